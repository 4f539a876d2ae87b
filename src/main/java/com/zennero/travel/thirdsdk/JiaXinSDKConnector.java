/*
 * Connects the app to a customer-service chat SDK. onAppCreate initializes JXImManager, and
 * startChat opens ChatActivity. That activity runs the MCS init request, chooses a workgroup (the
 * one from isNeedRequest, or else the first fetched from the server), and adds a chat fragment
 * with a function panel. The static key and name fields hold the chosen workgroup's id and display
 * name and are shared by the activity and exit(), which closes the session by that name. An
 * IdleTimer built in the singleton constructor calls exit() after fifteen minutes. ChatActivity
 * stops it while open and restarts it on destroy, so getInstance must have run before the activity
 * is created.
 */
package com.zennero.travel.thirdsdk;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.zennero.base.lifecycle.LifecycleListener;
import com.zennero.base.util.ToastUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.util.DialogHelper;
import com.zennero.travel.util.timer.IdleTimer;
import com.zennero.travel.ui.fragment.NoticeDialogFragment;
import com.jxccp.im.chat.manager.JXImManager;
import com.jxccp.im.chat.mcs.entity.JXWorkgroup;
import com.jxccp.im.exception.JXException;
import com.jxccp.ui.AccountHelper;
import com.jxccp.ui.listeners.JXChatGeneralCallback;
import com.jxccp.ui.view.JXChatFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class JiaXinSDKConnector extends LifecycleListener {
    private static final String TAG = JiaXinSDKConnector.class.getSimpleName();
    /**
     * Created lazily on the first getInstance call and kept for the process lifetime.
     */
    private static JiaXinSDKConnector mJiaXinSDKConnector;
    /**
     * Set only by the constructor; ChatActivity stops it in onCreate and restarts it in onDestroy,
     * and its timeout calls exit().
     */
    private static IdleTimer specialTask;
    /**
     * Workgroup id and display name chosen by ChatActivity's init path; read when building
     * fragment arguments and by exit() to close the session.
     */
    private static String key;
    private static String name;

    private static String APP_KEY = "YOUR_JIAXIN_APP_KEY";

    /**
     * Full-screen chat host: onResume triggers init until a workgroup is chosen, then addFragment
     * attaches the SDK chat fragment and wires this activity as its general callback.
     */
    public static class ChatActivity extends FragmentActivity implements JXChatGeneralCallback {
        /**
         * Static so the static MyChatFragment can use it as its dialog host; it outlives a single
         * activity instance, hence the ownership check in onDestroy.
         */
        private static JXChatFragment chatFragment;
        public ProgressDialog progressDialog;
        /**
         * Becomes true only after a workgroup is chosen; until then every onResume re-runs init.
         */
        boolean isInit;
        /**
         * Parallel to functionName: entry i pairs this drawable with name i, and both are rebuilt
         * together in addFragment.
         */
        List<Integer> functionImages = new ArrayList<>();
        List<String> functionName = new ArrayList<>();

        @Override
        public void onChatSession(boolean status) {

        }

        /**
         * Leaves out the super call, so the base class writes nothing into outState; after
         * recreation, isInit starts false and init rebuilds the chat.
         */
        @Override
        protected void onSaveInstanceState(Bundle outState) {
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.layout_jiaxin);
            ButterKnife.bind(this);
            // Pauses the idle countdown while the chat screen is open.
            specialTask.stop();
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }

        @Override
        protected void onDestroy() {
            // Clears the shared fragment only if it belongs to this activity, so a newer
            // ChatActivity's fragment is not dropped.
            if (chatFragment != null && chatFragment.getActivity() == this) {
                chatFragment = null;
            }
            super.onDestroy();
            // Restarts the idle countdown so exit() runs if the user stays away from chat.
            specialTask.start(0);
        }

        @Override
        protected void onResume() {
            super.onResume();
            if (!isInit) {
                init();
            }
        }

        private void init() {
            showProgress();
            //初始化接口
            AccountHelper.getInstance().initMcsRequest(App.getContext(), new AccountHelper.OnInitMcsRequestCallback() {
                @Override
                public void onInitMcsResult(int i) {
                    // Only result 1805 is handled; any other code leaves the progress dialog up
                    // and isInit false, so the next onResume tries again.
                    switch (i) {
                        case 1805: //初始化成功
                            // A non-null workgroup here is used directly; null falls back to
                            // fetching the list from the server.
                            JXWorkgroup result = JXImManager.McsUser.getInstance().isNeedRequest();
                            if (result != null) {
                                key = result.getMcsId();
                                name = result.getDisplayName();
                                isInit = true;
                                addFragment();
                            } else {
                                fetchWorkGroupFromServer();
                            }
                            break;
                    }
                }
            });
        }

        /**
         * Hops to the UI thread, then waits 500 ms before building the fragment; the isDestroyed
         * check skips the work if the activity finished during the delay.
         */
        private void addFragment() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isDestroyed()) {
                                chatFragment = new MyChatFragment();
                                Bundle bd = new Bundle();
                                bd.putString("jx_username", key);
                                bd.putString("jx_skills_displayName", name);
                                chatFragment.setArguments(bd);
                                chatFragment.setProgress(progressDialog);
                                // The add runs after a delay, possibly after state was saved, and
                                // commitAllowingStateLoss avoids the IllegalStateException a plain
                                // commit would throw then.
                                getSupportFragmentManager().beginTransaction().add(R.id.content_frame, chatFragment).commitAllowingStateLoss();
                                functionImages.clear();
                                functionName.clear();
                                // The panel order is quick questions, evaluation, album, camera.
                                // With no quick questions and satisfaction off, it has two entries
                                // (album, camera). With both present, it has four.
                                if (!JXImManager.McsUser.getInstance().getQuickQuestions().isEmpty()) {
                                    functionImages.add(R.drawable.bg_quick_question_click);
                                    functionName.add("快捷提问");
                                }
                                if (JXImManager.McsUser.getInstance().isVisitorSatisfyOpen()) {
                                    functionImages.add(R.drawable.bg_chat_evaluate_click);
                                    functionName.add("满意度评价");
                                }
                                functionImages.add(R.drawable.bg_image_click);
                                functionName.add("相册");
                                functionImages.add(R.drawable.bg_take_photo_click);
                                functionName.add("拍照");
                                // The panel is configured a further 200 ms later; the null check
                                // covers onDestroy clearing chatFragment in between.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (chatFragment != null) {
                                            chatFragment.configFunctionPanel(functionImages, functionName);
                                        }
                                    }
                                }, 200);
                                chatFragment.setJXChatGeneralCallback(ChatActivity.this);
                                hideProgress();
                            }
                        }
                    }, 500);
                }
            });
        }

        /**
         * Calls getCustomerServices on a background thread and handles the result on the UI
         * thread. The failed flag is set only when that call throws.
         */
        private void fetchWorkGroupFromServer() {
            new AsyncTask() {
                boolean failed = false;

                @Override
                protected void onPreExecute() {

                }

                @Override
                protected Object doInBackground(Object[] params) {
                    return fetchCustomerServices();
                }

                @Override
                protected void onPostExecute(Object result) {
                    List<JXWorkgroup> groups = (List<JXWorkgroup>) result;
                    // A null or empty list, or a thrown exception, shows a server-error toast and
                    // hides progress unless destroyed. isInit stays false, so the next onResume
                    // retries init.
                    if (groups == null || groups.isEmpty() || failed) {//fetch customer services failed or returned none.
                        ToastUtils.showMessage(App.getContext().getString(R.string.server_error));
                        if (!isDestroyed()) {
                            hideProgress();
                        }
                    } else {
                        // Uses the first workgroup in the returned list.
                        key = groups.get(0).getMcsId();
                        name = groups.get(0).getDisplayName();
                        isInit = true;
                        addFragment();
                    }
                }

                private List<JXWorkgroup> fetchCustomerServices() {
                    List<JXWorkgroup> groups = null;
                    try {
                        groups = JXImManager.McsUser.getInstance().getCustomerServices();
                    } catch (Exception e) {
                        e.printStackTrace();
                        failed = true;
                    }
                    return groups;
                }
            }.execute();
        }

        @Override
        public void onFunctionItemClick(int position, int imageSrc) {
            if (imageSrc == R.drawable.bg_chat_evaluate_click) {
                chatFragment.showEvaluateWindow(null, false);
            } else if (imageSrc == R.drawable.bg_quick_question_click) {
                chatFragment.showQuickQuestionWindows();
            } else if (imageSrc == R.drawable.bg_image_click) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.setType("image/*");
                intent.putExtra("return-data", true);
                // Started from the fragment so the picked image's result is delivered to the
                // fragment rather than this activity.
                chatFragment.startActivityForResult(intent, 16);
            } else if (imageSrc == R.drawable.bg_take_photo_click) {
                // The camera entry does nothing while chatting with the robot.
                if (!chatFragment.isChatWithRobot) {
                    if (android.os.Environment.getExternalStorageState().equals(
                            android.os.Environment.MEDIA_MOUNTED)) {
                        try {
                            // Any exception while preparing the directory, file or intent is
                            // caught and reported with a toast.
                            File dir = getExternalFilesDir("cameraPhoto");
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                            // Names the photo after the current time in milliseconds and stores
                            // the file on the fragment before launching; EXTRA_OUTPUT tells the
                            // camera app to write to that path.
                            chatFragment.cameraPhoto = new File(dir, System.currentTimeMillis() + ".jpg");
                            Uri imageUri = Uri.fromFile(chatFragment.cameraPhoto);
                            intent.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            chatFragment.startActivityForResult(intent, 20);
                        } catch (Exception e) {
                            Toast toast = Toast.makeText(this, "没有找到储存目录", Toast.LENGTH_LONG);
                            if (toast instanceof Toast) {
                                VdsAgent.showToast(toast);
                            } else {
                                toast.show();
                            }
                        }

                    } else {
                        Toast toast = Toast.makeText(this, "没有储存卡", Toast.LENGTH_LONG);
                        if (toast instanceof Toast) {
                            VdsAgent.showToast(toast);
                        } else {
                            toast.show();
                        }
                    }
                }
            }
        }

        /**
         * Creates the dialog on first use and shows it through VdsAgent only when it is not
         * already showing, so repeated calls do not stack dialogs.
         */
        public void showProgress() {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(this.getString(R.string.wait));
            }
            if (!progressDialog.isShowing()) {
                if (progressDialog instanceof ProgressDialog) {
                    VdsAgent.showDialog((ProgressDialog) progressDialog);
                } else {
                    progressDialog.show();
                }
            }
        }

        /**
         * Also creates the dialog if it is missing, so the isShowing check never dereferences
         * null.
         */
        public void hideProgress() {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(this.getString(R.string.wait));
            }
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onBackPressed() {
            finish();
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }

        /**
         * Replaces the close-session click with a Yes/No notice dialog; closeSession runs only on
         * confirm, and cancel or dismiss leave the session open.
         */
        public static class MyChatFragment extends JXChatFragment {
            @Override
            protected void OnCloseSessionClick() {
                DialogHelper.showNoticeDialog(R.drawable.img_icon_info,
                        getString(R.string.exit),
                        R.string.Yes,
                        R.string.No,
                        chatFragment,
                        new NoticeDialogFragment.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                closeSession();
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onDismiss() {

                            }
                        });
            }
        }
    }

    /**
     * Builds the idle timer with a Handler on the constructing thread's looper. Both durations are
     * 15 * 60 * 1000 = 900000 ms, or fifteen minutes.
     */
    private JiaXinSDKConnector() {
        specialTask = new IdleTimer(new Handler(), new IdleTimer.OnTimeoutListener() {
            @Override
            public void onTimeout() {
                // 超时关闭会话
                exit();
            }
        }, null, 15 * 60 * 1000, 15 * 60 * 1000);
    }

    public static JiaXinSDKConnector getInstance() {
        if (mJiaXinSDKConnector == null) {
            mJiaXinSDKConnector = new JiaXinSDKConnector();
        }
        return mJiaXinSDKConnector;
    }


    /**
     * Closes the session for the stored display name, logging a JXException instead of rethrowing.
     * The timer is stopped whether or not the close succeeded.
     */
    public void exit() {
        try {
            JXImManager.McsUser.getInstance().closeSession(name);
        } catch (JXException e) {
            e.printStackTrace();
        }
        if (specialTask != null) {
            specialTask.stop();
        }
    }

    @Override
    public void onAppCreate(Application application) {
        // Initializes the SDK with the application context and APP_KEY, then turns its debug mode
        // off.
        JXImManager.getInstance().init(App.getContext(), APP_KEY);
        //关闭调试模式
        JXImManager.getInstance().setDebugMode(false);
    }

    /**
     * This connector does nothing on main-activity result, pause, resume, new intent, stop,
     * destroy or start.
     */
    @Override
    public void onMainActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onMainActivityPause() {

    }

    @Override
    public void onMainActivityResume() {

    }

    @Override
    public void onMainActivityNewIntent(Intent newIntent) {

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
     * context rather than from an activity.
     */
    public void startChat() {
        Intent intent = new Intent(App.getContext(), ChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getContext().startActivity(intent);
    }

    @Override
    public void onMainActivityStop() {

    }

    @Override
    public void onMainActivityDestroy() {

    }

    @Override
    public void onMainActivityOnStart() {

    }
}

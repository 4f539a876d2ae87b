/*
 * Shows a follow-us page with two rows, one for WeChat and one for Weibo, both handled by this
 * fragment's onClick. Tapping WeChat copies a fixed account string to the clipboard and opens a
 * notice dialog. That dialog's OK button launches WeChat through WeChatSDKConnector, or swaps to
 * an install notice when WeChat is not available. Tapping Weibo opens a fixed profile in the Weibo
 * app when its package is installed, and otherwise opens the profile in a browser. Both dialogs
 * are kept in fields so isDisplayable can dismiss whichever one is showing.
 */
package com.zennero.travel.ui.fragment;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.travel.R;
import com.zennero.travel.thirdsdk.WeChatSDKConnector;
import com.zennero.travel.util.HeaderStyleUtil;
import com.zennero.travel.util.MapNavigator;

@Deprecated
public class FollowUsFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @BindView(R.id.wechat_layout)
    RelativeLayout wechatLayout;

    @BindView(R.id.weibo_layout)
    RelativeLayout weiboLayout;

    /**
     * Each field holds the most recent dialog of its kind. Every show call builds a new dialog and
     * overwrites the field, so only the latest one is reachable from isDisplayable.
     */
    private AlertDialog wechatDialog;
    private AlertDialog installDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("FollowUsFragment");
        View view = inflater.inflate(R.layout.fragment_follow_us, container, false);
        // Binding must come first, because the click listeners, title and back button below all
        // use bound fields that stay null until ButterKnife fills them. The returned Unbinder goes
        // into the inherited unbinder field.
        unbinder = ButterKnife.bind(this, view);
        setClickListeners();
        setTitle(mTitleTv, getString(R.string.follow_us));
        setBackButton(mBackIv);
        HeaderStyleUtil.applyEmptyStyle(view);
        return view;
    }

    private void setClickListeners() {
        wechatLayout.setOnClickListener(this);
        weiboLayout.setOnClickListener(this);
    }

    @Override
    public boolean isDisplayable() {
        // Checks the WeChat dialog before the install dialog and dismisses at most one per call.
        // It returns true only when a dialog was showing and got dismissed, and false when neither
        // field is set or neither dialog is visible.
        if (wechatDialog != null) {
            if (wechatDialog.isShowing()) {
                wechatDialog.dismiss();
                return true;
            }
        }
        if (installDialog != null) {
            if (installDialog.isShowing()) {
                installDialog.dismiss();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void openWeibo(String uid, String url) {
        // Decides by package. With the Weibo app present, it targets the profile activity by
        // explicit component and passes uid as an extra. Otherwise it falls back to a VIEW intent
        // on url.
        if (MapNavigator.isAppInstalled(activity, "com.sina.weibo")) {
            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.sina.weibo", "com.sina.weibo.page.ProfileInfoActivity");
            // NEW_TASK starts the external app's activity in its own task instead of on this app's
            // back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(comp);
            intent.putExtra("uid", uid);
            startActivity(intent);
        } else {
            Uri uri = Uri.parse(url);
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(i);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Dispatches on the clicked view's id; any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.wechat_layout:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText(null, "ExampleAccount");
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                // The account text is already on the clipboard when the dialog appears.
                showWeChatDialog();
                break;
            case R.id.weibo_layout:
                // Both arguments are fixed here: the uid is used when the app is installed, and
                // the URL otherwise.
                openWeibo("0000000000", "http://weibo.com/u/0000000000");
                break;
        }
    }

    public void showWeChatDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        String title = getString(R.string.wechat_notice);
        builder.setTitle(title);
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                // When WeChat is not available, this dialog is dismissed and the install notice is
                // created and stored in installDialog, so the next isDisplayable call can close
                // it.
                if (WeChatSDKConnector.getInstance().isWXAvailable()) {
                    WeChatSDKConnector.getInstance().openWeChat();
                } else {
                    dialog.dismiss();
                    showInstallWeChatDialog();
                }
            }
        });
        // The dialog is stored before it is displayed, so isDisplayable can find and dismiss it.
        wechatDialog = builder.create();
        if (wechatDialog instanceof AlertDialog) {
            VdsAgent.showDialog(wechatDialog);
        } else {
            wechatDialog.show();
        }
    }

    public void showInstallWeChatDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        String title = getString(R.string.wechat_notice_install);
        builder.setTitle(title);
        // The install notice only informs the user; its single OK button just dismisses it.
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        });
        installDialog = builder.create();
        if (installDialog instanceof AlertDialog) {
            VdsAgent.showDialog(installDialog);
        } else {
            installDialog.show();
        }
    }

}

/*
 * A dialog that shares a description and a link through WeChat, WeChat Moments or other apps. The
 * constructor stores the texts and starts a background thread that writes the app's launcher image
 * as a PNG into a hidden folder and then sets imagePath. shareToApp reads imagePath later, so a
 * share made before that thread finishes, or after it fails, attaches no image stream. onCreate
 * inflates and binds the layout. onClick turns each tapped view into a ShareTarget for shareToApp,
 * which checks that the package is installed and then routes to the WeChat SDK, to a chooser
 * filtered by package, or to a send intent.
 */
package com.zennero.travel.util;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.travel.R;
import com.zennero.travel.thirdsdk.WeChatSDKConnector;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

public class AndroidShare extends Dialog {

    /**
     * Both constructors overwrite this, so a null argument leaves it null.
     */
    private String shareDescription = "";
    private String shareLink;
    private String shareSubject;
    /**
     * Written by the constructor's background thread and read in shareToApp. It stays null until
     * the file is ready, and also if writing fails.
     */
    private String imagePath;
    private Handler handler = new Handler();
    Context context;

    public AndroidShare(Context context, String shareDescription, String shareLink) {
        // The three-argument form uses the share_title string as the subject.
        this(context, shareDescription, shareLink, context.getString(R.string.share_title));
    }

    public AndroidShare(Context context, String shareDescription, String shareLink, String shareSubject) {
        super(context, R.style.shareDialogTheme);
        this.shareSubject = shareSubject;
        this.context = context;
        this.shareDescription = shareDescription;
        this.shareLink = shareLink;
        // Decoding, compressing and writing the bitmap is disk work, so it runs off the UI thread.
        // The dialog can be shown before it finishes.
        new Thread(new Runnable() {
            @Override
            public final void run() {
                try {
                    File dir = getImageDir();
                    String logoUrl = "http://www.travel-share.example/images/surprise/logo-v2.png";
                    // The file name is the URL's hashCode followed by the extension after its last
                    // dot. For a URL ending in ".png", the name is that hash plus ".png". The same
                    // URL always gives the same name, so later dialogs find the file already
                    // there.
                    File file = new File(dir, logoUrl.hashCode() + logoUrl.substring(logoUrl.lastIndexOf(".")));
                    // An existing file is reused as it is and never rewritten.
                    if (!file.exists()) {
                        // The bytes come from the launcher drawable, not from the URL; the URL
                        // only names the file.
                        Bitmap bitmap = BitmapFactory.decodeResource(AndroidShare.this.context.getResources(), R.drawable.launcher_no_corner);
                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality value 100 is ignored.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                        InputStream input = new ByteArrayInputStream(output.toByteArray());
                        FileOutputStream fileOutput = new FileOutputStream(file);
                        try {
                            FileUtil.copy(input, fileOutput);
                        } finally {
                            input.close();
                            fileOutput.close();
                        }
                    }
                    // Reached only once the file already existed or has just been written.
                    imagePath = file.getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    // hidden folder named after the package, on external storage if mounted, else in the cache dir
    private File getImageDir() {
        File dir;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dir = new File(Environment.getExternalStorageDirectory() + "/." + getContext().getPackageName());
        } else {
            dir = new File(getContext().getCacheDir().getAbsolutePath() + "/."
                    + getContext().getPackageName());
        }
        if (!dir.exists()) {
            // The result of mkdirs isn't checked. If the folder can't be made, opening the output
            // file throws inside the constructor's thread.
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 分享
     *
     * @param context 上下文
     * @param message 分享的内容
     * @param link    分享的链接
     * @param target  应用程序目标
     */
    private void shareToApp(Context context, String message, String link, ShareTarget target) {
        Intent intent;

        boolean isExist = false;

        // 判断是否安装该应用程序
        if (!target.packageName.isEmpty()) {

            Context _context = this.getContext();
            String packageToMatch = target.packageName;
            PackageManager pkManager = _context.getPackageManager();

            // Flag 0 asks for the bare package list. The loop below compares names
            // case-insensitively and stops at the first match.
            List<PackageInfo> pkgAppsList = pkManager.getInstalledPackages(0);

            for (int i = 0; i < pkgAppsList.size(); i++) {
                PackageInfo pkgInfo = pkgAppsList.get(i);

                if (pkgInfo.packageName.equalsIgnoreCase(packageToMatch)) {
                    isExist = true;
                    break;
                }
            }

            if (!isExist) {
                // The toast text is the install notice string with the target's label appended.
                Toast toast = Toast.makeText(this.getContext(), this.context.getString(R.string.share_install_notice) + target.label, Toast.LENGTH_SHORT);
                if (toast instanceof Toast) {
                    VdsAgent.showToast(toast);
                } else {
                    toast.show();
                }
                return;
            }
        }

        intent = new Intent(Intent.ACTION_SEND);

        // A null or empty link makes the intent plain text. Otherwise a PNG stream is attached
        // only when imagePath is set and names an existing regular file; if it doesn't, the intent
        // keeps no type.
        if (link == null || link.equals("")) {
            intent.setType("text/plain");
        } else if (imagePath != null) {
            File imageFile = new File(imagePath);
            if (imageFile.exists() && imageFile.isFile()) {
                intent.setType("image/png");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
            }
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, this.shareSubject);
        intent.putExtra(Intent.EXTRA_TEXT, this.shareSubject + "\n" + message + "\n" + link);
        // Needed because context may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The WeChat and Moments cases call the SDK and don't use the intent built above. The
        // Weibo and QQ cases pass the joined text to shareImageToChooser. All other cases send the
        // intent.
        switch (target.activityName) {
            case "com.tencent.mm.ui.tools.ShareImgUI":
                // 微信
                WeChatSDKConnector.getInstance().shareWebPagerToFriend(link, shareSubject, message, null);
                // Only the two WeChat cases close the dialog after sharing.
                dismiss();
                break;
            case "com.tencent.mm.ui.tools.ShareToTimeLineUI":
                // 朋友圈
                WeChatSDKConnector.getInstance().shareWebPagerToMoments(link, shareSubject, message, null);
                dismiss();
                break;
            case "com.sina.weibo.EditActivity":
                // 微博
                shareImageToChooser(target.packageName, this.shareSubject + "\n" + message + "\n" + link);
                break;
            //  QQ
            case "com.tencent.mobileqq.activity.JumpActivity":
                shareImageToChooser(target.packageName, this.shareSubject + "\n" + message + "\n" + link);
                break;
            default:
                // 判断是否需要其他处理，没有处理直接用默认
                if (!target.packageName.isEmpty()) {
                    // A non-empty package names the exact activity to start. An empty package
                    // falls through to the system chooser.
                    intent.setComponent(new ComponentName(target.packageName, target.activityName));

                    context.startActivity(intent);
                } else {
                    // pop up dialog for choose which app you want to share.

                    context.startActivity(Intent.createChooser(intent, this.shareSubject));
                }
                break;
        }
    }

    /**
     * 通过选择器分享到指定的应用
     *
     * @param packageName APP包名
     * @param message     分享的内容
     */
    private void shareImageToChooser(String packageName, String message) {
        boolean found = false;

        Intent share = new Intent(Intent.ACTION_SEND);
        // The type image/jpeg is only used to find apps that accept images. No image stream is
        // attached to this intent.
        share.setType("image/jpeg");

        // 查找能处理该分享的应用
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(share, 0);
        if (!resInfo.isEmpty()) {
            for (ResolveInfo info : resInfo) {
                // Matches when the lowercased package or activity name contains packageName as
                // given. The first match wins, and setPackage pins the intent to that app.
                if (info.activityInfo.packageName.toLowerCase().contains(packageName) ||
                        info.activityInfo.name.toLowerCase().contains(packageName)) {
                    share.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                    share.putExtra(Intent.EXTRA_TEXT, message);

                    share.setPackage(info.activityInfo.packageName);
                    found = true;
                    break;
                }
            }
            // When no app matches, the method returns silently without telling the user.
            if (!found) {
                return;
            }
            // Because setPackage has narrowed the intent, the chooser offers only the matched
            // app's activities.
            context.startActivity(Intent.createChooser(share, "Select"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View shareLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_share, null, false);
        setContentView(shareLayout);
        // Bind after setContentView so the three click views come from this layout.
        ButterKnife.bind(this, shareLayout);
    }

    @Override
    public void show() {
        super.show();
    }

    @OnClick({R.id.wechat_layout, R.id.share_cl, R.id.wechat_moments_layout})
    @Instrumented
    public void onClick(View view) {
        // The click is reported to VdsAgent first, for every view, including share_cl.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.wechat_layout:
                // Both WeChat targets use package com.tencent.mm. Their activity names decide
                // which SDK call shareToApp makes.
                ShareTarget weixinApp = new ShareTarget(context.getString(R.string.wechat), R.drawable.img_color_wechat,
                        "com.tencent.mm.ui.tools.ShareImgUI", "com.tencent.mm");
                shareToApp(getContext(), shareDescription, shareLink, weixinApp);
                break;
            case R.id.wechat_moments_layout:
                ShareTarget timeLineApp = new ShareTarget(context.getString(R.string.moments), R.drawable.img_color_moments,
                        "com.tencent.mm.ui.tools.ShareToTimeLineUI", "com.tencent.mm");
                shareToApp(getContext(), shareDescription, shareLink, timeLineApp);
                break;
            // share_cl only closes the dialog; nothing is shared.
            case R.id.share_cl:
                dismiss();
                break;
        }
    }

    /**
     * label is used in the install notice, and activityName chooses the route in shareToApp.
     * packageName drives the install check and the explicit component, and an empty packageName
     * means any app through the chooser.
     */
    private final class ShareTarget {
        String label;
        int iconRes;
        String activityName;
        String packageName;

        public ShareTarget(String label, int iconRes, String activityName, String packageName) {
            this.label = label;
            this.iconRes = iconRes;
            this.activityName = activityName;
            this.packageName = packageName;
        }
    }
}

/*
 * Shows bottom selector sheets of share targets as icon-and-label items. Each static entry point
 * pairs a new ShareFragment1 with a SharePresenter, which is passed in or built from a bitmap or
 * from text. It adds an IndexSelectListener that maps the tapped index to a presenter share call.
 * Tapping an item does not close the sheet; the presenter's share listener calls dismiss once
 * onShared fires. The callback variant keeps a static ShareCallback that supplies the bitmap after
 * each tap, hears when the sheet is shown, and is told and cleared when any instance is dismissed.
 * bindOption and onAddContent restyle the items and their container.
 */
package com.zennero.travel.ui.fragment;

import android.graphics.Bitmap;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.presenter.SharePresenter;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.view.ImageTextView1;
import com.zennero.travel.view.LoadingDialog;
import com.zennero.travel.weex.module.NativeModule;

public class ShareFragment1 extends BottomSelectorFragment {

    /**
     * Fragment-manager tag used by every show in this class.
     */
    private static String TAG2 = "ShareFragment1";
    /**
     * Static, so it is shared by every instance. Only showBitmapShareDialogWithCallback sets it,
     * replacing any earlier callback, and onDismissed of any instance notifies and clears it.
     */
    private static ShareCallback shareCallback;

    /**
     * Uses the caller's presenter and overwrites its share listener with one that dismisses this
     * sheet.
     */
    public static void showPresenterShareDialog(MainActivity mainActivity, final SharePresenter sharePresenter, final boolean isPhoto) {

        final ShareFragment1 shareFragment = new ShareFragment1();
        // Keeps the sheet open after a tap, so it closes through the presenter's onShared rather
        // than on selection.
        shareFragment.setDismissOnSelect(false);

        sharePresenter.setShareListener(new SharePresenter.ShareListener() {
            @Override
            public void onShared() {
                shareFragment.dismiss();
            }
        });

        // Insertion order defines the indexes handled below: 0 WeChat, 1 Moments, 2 QQ, then QQ
        // Zone if added, then Weibo.
        shareFragment.options = new BottomSelectorFragment.ImageTextOptions()
                .addItemWithIcon(App.getContext().getString(R.string.wechat), R.drawable.summary_wechat)
                .addItemWithIcon(App.getContext().getString(R.string.moments), R.drawable.summary_moments)
                .addItemWithIcon(App.getContext().getString(R.string.qq), R.drawable.summary_qq);

        // QQ空间选项只在没有图片时加入，之后的选项序号随之后移
        final boolean hasQZone = !sharePresenter.hasImage();
        if (hasQZone) {
            ((ImageTextOptions)shareFragment.options).addItemWithIcon(App.getContext().getString(R.string.q_zone), R.drawable.summary_qzone);
        }

        ((ImageTextOptions)shareFragment.options).addItemWithIcon(App.getContext().getString(R.string.wei_bo), R.drawable.summary_weibo);

        shareFragment.listener = new IndexSelectListener() {
            @Override
            public void onSelect(int index) {
                // Example: a presenter with an image gives four items and Weibo at index 3, so
                // case 3 takes the else branch. Without an image there are five items, index 3 is
                // QQ Zone and index 4 is Weibo.
                switch (index) {
                    case 0:
                        sharePresenter.shareToWeChatFriend();
                        break;
                    case 1:
                        sharePresenter.shareToWeChatMoments();
                        break;
                    case 2:
                        sharePresenter.shareToQQFriend();
                        break;
                    case 3:
                        if (hasQZone) {
                            sharePresenter.shareToQQZone();
                        } else {
                            sharePresenter.shareToWeibo(isPhoto);
                        }
                        break;
                    case 4:
                        sharePresenter.shareToWeibo(isPhoto);
                        break;
                    default:
                        break;
                }
            }
        };
        // A DialogFragment is shown through VdsAgent so the analytics agent records it. Any other
        // instance uses plain show. Both use the same manager and tag.
        FragmentManager manager = mainActivity.getSupportFragmentManager();
        String tag = TAG2;
        if (!(shareFragment instanceof DialogFragment)) {
            shareFragment.show(manager, tag);
        } else {
            VdsAgent.showDialogFragment((DialogFragment) shareFragment, manager, tag);
        }
    }

    /**
     * Bitmap sheet with a new presenter and four fixed items, without QQ Zone.
     */
    public static void showBitmapShareDialog(MainActivity mainActivity, Bitmap bitmap, final boolean isPhoto) {

        final ShareFragment1 shareFragment = new ShareFragment1();
        final SharePresenter sharePresenter = new SharePresenter(bitmap);
        shareFragment.setDismissOnSelect(false);

        sharePresenter.setShareListener(new SharePresenter.ShareListener() {
            @Override
            public void onShared() {
                shareFragment.dismiss();
            }
        });

        shareFragment.options = new BottomSelectorFragment.ImageTextOptions()
                .addItemWithIcon(App.getContext().getString(R.string.wechat), R.drawable.summary_wechat)
                .addItemWithIcon(App.getContext().getString(R.string.moments), R.drawable.summary_moments)
                .addItemWithIcon(App.getContext().getString(R.string.qq), R.drawable.summary_qq)
                .addItemWithIcon(App.getContext().getString(R.string.wei_bo), R.drawable.summary_weibo);

        // Indexes 0 to 3 match the four items in the order added.
        shareFragment.listener = new IndexSelectListener() {
            @Override
            public void onSelect(int index) {
                switch (index) {
                    case 0:
                        sharePresenter.shareToWeChatFriend();
                        break;
                    case 1:
                        sharePresenter.shareToWeChatMoments();
                        break;
                    case 2:
                        sharePresenter.shareToQQFriend();
                        break;
                    case 3:
                        sharePresenter.shareToWeibo(isPhoto);
                        break;
                    default:
                        break;
                }
            }
        };
        FragmentManager manager = mainActivity.getSupportFragmentManager();
        String tag = TAG2;
        if (!(shareFragment instanceof DialogFragment)) {
            shareFragment.show(manager, tag);
        } else {
            VdsAgent.showDialogFragment((DialogFragment) shareFragment, manager, tag);
        }
    }

    /**
     * Like showBitmapShareDialog, except the image actually shared comes from the callback after
     * each tap. The bitmap argument only seeds the presenter.
     */
    public static void showBitmapShareDialogWithCallback(MainActivity mainActivity, Bitmap bitmap, final boolean isPhoto
            , ShareCallback callback) {
        // Stored before the sheet is built, so onShown below and onDismissed later reach this
        // callback.
        shareCallback = callback;

        final ShareFragment1 shareFragment = new ShareFragment1();
        final SharePresenter sharePresenter = new SharePresenter(bitmap);
        shareFragment.setDismissOnSelect(false);

        sharePresenter.setShareListener(new SharePresenter.ShareListener() {
            @Override
            public void onShared() {
                shareFragment.dismiss();
            }
        });

        shareFragment.options = new BottomSelectorFragment.ImageTextOptions()
                .addItemWithIcon(App.getContext().getString(R.string.wechat), R.drawable.summary_wechat)
                .addItemWithIcon(App.getContext().getString(R.string.moments), R.drawable.summary_moments)
                .addItemWithIcon(App.getContext().getString(R.string.qq), R.drawable.summary_qq)
                .addItemWithIcon(App.getContext().getString(R.string.wei_bo), R.drawable.summary_weibo);

        shareFragment.listener = new IndexSelectListener() {
            @Override
            public void onSelect(final int index) {
                // The bitmap is fetched after the tap; the final index is captured for the later
                // callback.
                // Without a callback no bitmap is requested and nothing is shared.
                if (shareCallback != null) {
                    // The loading indicator stays up until onBitmapReady hides it.
                    LoadingDialog.showLoading();
                    shareCallback.requestBitmap(new NativeModule.BitmapCallback() {
                        @Override
                        public void onBitmapReady(Bitmap bitmap) {
                            LoadingDialog.hideLoading();
                            // The returned bitmap replaces the presenter's image before the share,
                            // so each tap shares whatever the callback delivered.
                            sharePresenter.setImage(bitmap);
                            switch (index) {
                                case 0:
                                    sharePresenter.shareToWeChatFriend();
                                    break;
                                case 1:
                                    sharePresenter.shareToWeChatMoments();
                                    break;
                                case 2:
                                    sharePresenter.shareToQQFriend();
                                    break;
                                case 3:
                                    sharePresenter.shareToWeibo(isPhoto);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }
            }
        };
        FragmentManager manager = mainActivity.getSupportFragmentManager();
        String tag = TAG2;
        if (!(shareFragment instanceof DialogFragment)) {
            shareFragment.show(manager, tag);
        } else {
            VdsAgent.showDialogFragment((DialogFragment) shareFragment, manager, tag);
        }
        // Re-checked because the callback argument may be null. onShown runs after the show
        // request is made.
        if (shareCallback != null) {
            shareCallback.onShown();
        }
    }

    @Override
    void onDismissed() {
        // Base dismissal runs first, then the stored callback, which is then cleared.
        super.onDismissed();
        if (shareCallback != null) {
            shareCallback.onDismissed();
            shareCallback = null;
        }
    }

    public static void showTextShareDialog(MainActivity mainActivity, String text, final boolean isPhoto) {

        final ShareFragment1 shareFragment = new ShareFragment1();
        // The cast selects the Bitmap constructor, so the presenter starts without an image and
        // then carries the text.
        final SharePresenter sharePresenter = new SharePresenter((Bitmap) null);
        sharePresenter.setText(text);
        shareFragment.setDismissOnSelect(false);

        // As in the other entry points, the presenter's share completion is what closes the sheet.
        sharePresenter.setShareListener(new SharePresenter.ShareListener() {
            @Override
            public void onShared() {
                shareFragment.dismiss();
            }
        });

        shareFragment.options = new BottomSelectorFragment.ImageTextOptions()
                .addItemWithIcon(App.getContext().getString(R.string.wechat), R.drawable.summary_wechat)
                .addItemWithIcon(App.getContext().getString(R.string.moments), R.drawable.summary_moments)
                .addItemWithIcon(App.getContext().getString(R.string.qq), R.drawable.summary_qq)
                .addItemWithIcon(App.getContext().getString(R.string.wei_bo), R.drawable.summary_weibo);

        shareFragment.listener = new IndexSelectListener() {
            @Override
            public void onSelect(int index) {
                switch (index) {
                    case 0:
                        sharePresenter.shareToWeChatFriend();
                        break;
                    case 1:
                        sharePresenter.shareToWeChatMoments();
                        break;
                    case 2:
                        sharePresenter.shareToQQFriend();
                        break;
                    case 3:
                        sharePresenter.shareToWeibo(isPhoto);
                        break;
                    default:
                        break;
                }
            }
        };
        FragmentManager manager = mainActivity.getSupportFragmentManager();
        String tag = TAG2;
        if (!(shareFragment instanceof DialogFragment)) {
            shareFragment.show(manager, tag);
        } else {
            VdsAgent.showDialogFragment((DialogFragment) shareFragment, manager, tag);
        }
    }

    @Override
    public void bindOption(View itemView, Option option, int index) {
        // Only ImageTextView1 items are restyled. Other item views keep their built styling.
        if (itemView instanceof ImageTextView1) {
            ImageTextView1 itemTv = (ImageTextView1) itemView;
            // Margin of 8 dp converted to pixels, plus a fixed color and a text size of 13 for
            // each item.
            itemTv.setMargin(ScreenUtil.dpToPx(8));
            itemTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
            itemTv.setTextSize(13);
        }
    }

    @Override
    public void onAddContent(ViewGroup container) {
        // Sets the container to 125 dp tall with 15 dp of side padding and centers the items
        // vertically. A container that is not a LinearLayout is left unchanged.
        if (container instanceof LinearLayout) {
            LinearLayout containerV = (LinearLayout) container;
            // Reuses the container's current params object and sets it back after changing the
            // height, so the new height is applied.
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            layoutParams.height = ScreenUtil.dpToPx(125);
            container.setPadding(ScreenUtil.dpToPx(15), 0, ScreenUtil.dpToPx(15), 0);

            containerV.setLayoutParams(layoutParams);
            containerV.setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * Contract for the callback sheet: requestBitmap is called once per item tap and must answer
     * through onBitmapReady for a share to happen. onShown follows the show request, and
     * onDismissed is called once before the callback is cleared.
     */
    public interface ShareCallback {
        void requestBitmap(final NativeModule.BitmapCallback callback);

        void onDismissed();

        void onShown();
    }

}

/*
 * Holds one piece of shareable content, an image, a web page or text, and sends it to WeChat,
 * Weibo or QQ through their SDK connectors. The constructors pick the kind of content and, for
 * image or thumbnail urls, start an asynchronous Picasso load that fills image or thumbnail later,
 * so a share called before the load finishes sees only what is set by then. Each share method
 * checks image first, then webUrl, then text (WeChat only), and calls notifyShared after handing
 * the content to the SDK, not after the SDK reports completion.
 */
package com.zennero.travel.presenter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.zennero.base.util.ImageLoader;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.ShareInfo;
import com.zennero.travel.share.ShareHandler;
import com.zennero.travel.thirdsdk.QQSDKConnector;
import com.zennero.travel.thirdsdk.WeChatSDKConnector;
import com.zennero.travel.thirdsdk.WeiBoSDKConnector;
import com.zennero.travel.util.QrCodeDialog;
import com.zennero.travel.util.StringUtils;

public class SharePresenter {

    /**
     * When non-null, every share method sends this image and ignores webUrl and text.
     */
    private Bitmap image;
    private String imageUrl;
    private String webUrl;
    /**
     * Defaults used by the url and bitmap constructors; the web constructors overwrite them.
     */
    private String title = ResourceUtil.getString(R.string.app_name);
    private String description = ResourceUtil.getString(R.string.app_name);
    private String thumbUrl;
    private String text;
    private Bitmap thumbnail;
    /**
     * Kept in a field so the Target stays reachable while the Picasso load runs.
     */
    private Target imageTarget;
    private ShareListener shareListener;
    private com.zennero.travel.share.ShareListener sdkCallback;

    /**
     * True as soon as a non-blank url is given, before the load finishes; a failed load nulls
     * imageUrl, which makes it false unless an image was set.
     */
    public boolean hasImage() {
        return !StringUtils.isBlank(imageUrl) || image != null;
    }

    public String getWebUrl() {
        return webUrl;
    }

    // share image url
    public SharePresenter(final String imageUrl) {
        this.imageUrl = imageUrl;
        // A blank url is normalized to null and starts no load.
        if (!StringUtils.isBlank(this.imageUrl)) {
            imageTarget = new Target() {
                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }

                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // scaleThumbnail only changes thumbnail, which this constructor leaves null,
                    // so the image is shared at full size.
                    image = bitmap;
                    scaleThumbnail();
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    SharePresenter.this.imageUrl = null;
                }
            };
            ImageLoader.getPicasso(App.mCurrentActivity).load(this.imageUrl).into(imageTarget);
        } else {
            this.imageUrl = null;
        }
    }

    // share image
    public SharePresenter(Bitmap shareImage) {
        this.image = shareImage;
    }

    // share web
    public SharePresenter(String webUrl, String title, String description, String thumbUrl) {
        this.webUrl = webUrl;
        this.title = title;
        this.description = description;
        this.thumbUrl = thumbUrl;

        // Loads the thumbnail on the UI thread of App.mCurrentActivity; until it arrives, shares
        // go out with a null thumbnail.
        if (!StringUtils.isBlank(this.thumbUrl)) {
            try {
                App.mCurrentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ImageLoader.getPicasso(App.mCurrentActivity).load(SharePresenter.this.thumbUrl).into(new Target() {

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {
                                LogUtil.info("SharePresenter", "onPrepareLoad: ");
                            }

                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                thumbnail = bitmap;
                                scaleThumbnail();
                            }

                            @Override
                            public void onBitmapFailed(Drawable errorDrawable) {
                                SharePresenter.this.thumbUrl = null;
                            }
                        });
                    }
                });
            } catch (Exception e) {
                LogUtil.error("SharePresenter", "SharePresenter: " + e.getMessage().toString());
            }
        } else {
            // A blank thumb url is stored as null, which the QQ shares then receive.
            this.thumbUrl = null;
        }
    }

    // share web
    public SharePresenter(String webUrl, String title, String description) {
        this.webUrl = webUrl;
        this.title = title;
        this.description = description;
    }

    /**
     * Used only by the WeChat share methods; the others always create a ShareHandler.
     */
    public void setSdkCallback(com.zennero.travel.share.ShareListener callback) {
        this.sdkCallback = callback;
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    private void notifyShared() {
        if (shareListener != null) {
            shareListener.onShared();
        }
    }

    /**
     * An image wins over a web page, which wins over text; with none of them set, nothing is sent
     * and no listener is notified.
     */
    public SharePresenter shareToWeChatFriend() {
        if (image != null) {
            WeChatSDKConnector.getInstance().shareImageToFriend(image, sdkCallback != null ? sdkCallback : ShareHandler.newInstance());
            notifyShared();
        } else if (webUrl != null) {
            // thumbnail is null until the async load completes, and by then it is already scaled
            // to at most 80 pixels.
            if (thumbnail == null) {
                WeChatSDKConnector.getInstance().shareWebPagerToFriend(webUrl, title, description, null, sdkCallback != null ? sdkCallback : ShareHandler.newInstance());
                notifyShared();
            } else {
                WeChatSDKConnector.getInstance().shareWebPagerToFriend(webUrl, title, description, thumbnail, sdkCallback != null ? sdkCallback : ShareHandler.newInstance());
                notifyShared();
            }
        } else if (text != null) {
            WeChatSDKConnector.getInstance().shareTextToFriend(text);
            notifyShared();
        }

        return this;
    }

    /**
     * There is no text branch here; isStory is passed only with image shares.
     */
    public SharePresenter shareToWeibo(boolean isStory) {
        if (image != null) {
            WeiBoSDKConnector.getInstance().shareImage(image, ShareHandler.newInstance(), isStory);
            notifyShared();
        } else if (webUrl != null) {
            if (thumbnail == null) {
                WeiBoSDKConnector.getInstance().shareWebPage(webUrl, title, description, null, ShareHandler.newInstance());
                notifyShared();
            } else {
                WeiBoSDKConnector.getInstance().shareWebPage(webUrl, title, description, thumbnail, ShareHandler.newInstance());
                notifyShared();
            }
        }
        return this;
    }

    public SharePresenter shareToQQFriend() {
        if (image != null) {
            QQSDKConnector.getInstance().shareBitmapToFriend(image, ShareHandler.newInstance());
            notifyShared();
        } else if (webUrl != null) {
            // QQ receives the thumbnail url rather than the bitmap, or null if the url was blank
            // or failed to load.
            QQSDKConnector.getInstance().shareToFriend(webUrl, title, description, thumbUrl, ShareHandler.newInstance());
            notifyShared();
        }

        return this;
    }

    public SharePresenter shareToQQZone() {
        if (image != null) {
            QQSDKConnector.getInstance().shareBitmapToZone(image, ShareHandler.newInstance());
            notifyShared();
        } else if (webUrl != null) {
            QQSDKConnector.getInstance().shareToZone(webUrl, title, description, thumbUrl, ShareHandler.newInstance());
            notifyShared();
        }
        return this;
    }

    /**
     * Makes the same choices as shareToWeChatFriend but sends to moments instead.
     */
    public SharePresenter shareToWeChatMoments() {
        if (image != null) {
            WeChatSDKConnector.getInstance().shareImageToMoments(image, sdkCallback != null ? sdkCallback : ShareHandler.newInstance());
            notifyShared();
        } else if (webUrl != null) {
            if (thumbnail == null) {
                WeChatSDKConnector.getInstance().shareWebPagerToMoments(webUrl, title, description, null, sdkCallback != null ? sdkCallback : ShareHandler.newInstance());
                notifyShared();
            } else {
                WeChatSDKConnector.getInstance().shareWebPagerToMoments(webUrl, title, description, thumbnail, sdkCallback != null ? sdkCallback : ShareHandler.newInstance());
                notifyShared();
            }
        } else if (text != null) {
            WeChatSDKConnector.getInstance().shareTextToMoments(text);
            notifyShared();
        }
        return this;
    }

    public void showQrCode(ShareInfo.QrCodeBean qrCodeBean) {
        QrCodeDialog.showQrCodeDialog(App.mCurrentActivity, qrCodeBean);
    }


    /**
     * Setting an image after construction makes every share method send it instead of the web page
     * or text.
     */
    public void setImage(Bitmap image) {
        this.image = image;
    }

    /**
     * Text is shared only by the WeChat methods, and only when neither image nor webUrl is set.
     */
    public void setText(String text) {
        this.text = text;
    }

    // Scales the thumbnail so that its longer side is at most 80 pixels
    private void scaleThumbnail() {
        if (thumbnail != null) {
            int height = thumbnail.getHeight();
            int width = thumbnail.getWidth();
            // Example: 200 wide and 100 high becomes 80 by (100*80)/200 = 40; 50 wide and 120 high
            // becomes (50*80)/120 = 33 by 80, as integer division rounds down. Anything up to 80
            // on its longer side is left as it is.
            int max = Math.max(height, width);
            if (max > 80) {
                if (max == height) {
                    thumbnail = Bitmap.createScaledBitmap(thumbnail, (width * 80) / height, 80, false);
                } else {
                    thumbnail = Bitmap.createScaledBitmap(thumbnail, 80, (height * 80) / width, false);
                }
            }
        }
    }

    /**
     * Called by each share method right after the content is handed to an SDK.
     */
    public interface ShareListener {
        void onShared();
    }
}

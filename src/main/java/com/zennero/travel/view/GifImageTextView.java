/*
 * Builds a widget that stacks an image (a GifImageView from the android-gif-drawable library)
 * above a single-line label, with a small badge pinned to the image's top right. The look has two
 * states: the enabled flag picks between the normal and disabled image resource and text color,
 * and refresh applies whichever pair is current. Refresh can load a remote image through
 * ImageLoader instead of the local drawable. Several setters only store a field, so their effect
 * waits until the next setter that calls refresh.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennero.base.util.ImageLoader;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import android.view.View;
import com.zennero.travel.R;
import com.fenvotor.view.sharpview.SharpTextView;

import pl.droidsonroids.gif.GifImageView;

public class GifImageTextView extends RelativeLayout {

    private GifImageView gifImageView;
    private TextView textView;

    /**
     * -2 marks that no disabled color was chosen; refresh replaces it with textColor, so a
     * disabled view falls back to the normal color.
     */
    int disabledTextColor = -2;

    /**
     * -1 marks that no disabled image was chosen; refresh then copies imageRes into it.
     */
    int disabledImageRes = -1;

    int imageRes;

    int textColor;

    /**
     * Held in sp: initAttributes divides the pixel dimension by scaledDensity, and refresh applies
     * it through TextView.setTextSize(float), which reads sp. A value of 0 or below leaves the
     * label's size untouched.
     */
    float textSize;

    boolean enabled = true;

    private SharpTextView badgeView;

    private int badgeCount;

    /**
     * Stores the color and redraws at once; an empty img means the local drawable, and a non-empty
     * one is loaded as an image.
     */
    public void setDisabledTextColor(int disabledTextColor, String img) {
        this.disabledTextColor = disabledTextColor;
        refresh(img);
    }

    public GifImageTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    /**
     * Only stores the id; the image changes on the next call that runs refresh, unlike
     * setImageResource.
     */
    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    /**
     * Only flips the flag; setEnableState also redraws.
     */
    public void setEnable(boolean enable) {
        this.enabled = enable;
    }

    public void setDisableImageRes(int disableImageRes) {
        this.disabledImageRes = disableImageRes;
    }

    public void setEnableState(boolean enable, String img) {
        this.enabled = enable;
        refresh(img);
    }

    /**
     * The cast holds because initAttributes gave the image RelativeLayout params; this replaces
     * the bottom margin read from the attributes.
     */
    public void setMargin(int margin) {
        LayoutParams layoutParams = (LayoutParams) gifImageView.getLayoutParams();
        layoutParams.bottomMargin = margin;
        gifImageView.setLayoutParams(layoutParams);
    }

    public GifImageTextView(Context context) {
        this(context, null, 0);
    }

    public GifImageTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageTextView, defStyle, defStyle);
        // Index 2 holds the normal image and index 0, the disabled one, falls back to it, just as
        // the disabled color at index 1 falls back to the normal color at index 6.
        imageRes = typedArray.getResourceId(2, R.drawable.img_color_wechat);
        disabledImageRes = typedArray.getResourceId(0, imageRes);
        String text = typedArray.getString(5);
        textColor = typedArray.getColor(6, 0);
        disabledTextColor = typedArray.getColor(1, textColor);
        boolean showBadge = typedArray.getBoolean(4, false);
        // Example: a 28px dimension at scaledDensity 2.0 becomes 14sp.
        textSize = typedArray.getDimension(7, 0) / context.getResources().getDisplayMetrics().scaledDensity;
        float imageMarginBottom = typedArray.getDimension(3, ScreenUtil.dpToPx(2.0F));

        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        gifImageView = new GifImageView(getContext());
        gifImageView.setId(View.generateViewId());
        textView = new TextView(getContext());
        textView.setSingleLine();

        // The image box is 20 by 30dp; the 10dp top padding set below comes out of that height.
        LayoutParams imageParams = new LayoutParams(ScreenUtil.dpToPx(20.0F), ScreenUtil.dpToPx(30.0F));
        imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        imageParams.bottomMargin = (int) imageMarginBottom;
        imageParams.rightMargin = ScreenUtil.dpToPx(2.0F);
        gifImageView.setLayoutParams(imageParams);
        gifImageView.setPadding(0, ScreenUtil.dpToPx(10.0F), 0, 0);

        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        textView.setLayoutParams(textParams);
        // Added after setLayoutParams but to the same params object, so the rule still takes
        // effect at layout time.
        textParams.addRule(RelativeLayout.BELOW, gifImageView.getId());
        addView(gifImageView);
        addView(textView);
        badgeView = new SharpTextView(context);
        badgeView.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
        badgeView.setTextSize(9.0F);
        badgeView.setGravity(Gravity.CENTER);
        badgeView.getRenderProxy().setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_FA9B00));
        LayoutParams badgeViewParams = new LayoutParams(ScreenUtil.dpToPx(16.0F), ScreenUtil.dpToPx(16.0F));
        badgeViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        // RIGHT_OF relies on the id generated earlier for the image view.
        badgeViewParams.addRule(RelativeLayout.RIGHT_OF, gifImageView.getId());
        badgeView.setLayoutParams(badgeViewParams);
        addView(badgeView);
        // INVISIBLE rather than GONE keeps the badge's 16dp slot in the layout.
        badgeView.setVisibility(showBadge ? VISIBLE : INVISIBLE);

        setText(text);
        // An empty img makes refresh set the local drawable for the current state.
        refresh("");
        typedArray.recycle();
    }

    public void hideBadge() {
        badgeView.setVisibility(GONE);
    }

    /**
     * Always makes the badge visible. A count of 1 or more gives a 16dp circle with an 8dp radius
     * showing the number, capped so 150 reads "99+". A count of 0 gives a bare 8dp dot. A negative
     * count changes only visibility and keeps the previous size and text.
     */
    public void setBadgeCount(int count) {
        badgeView.setVisibility(VISIBLE);
        badgeCount = count;
        if (count >= 1) {
            LayoutParams badgeViewParams = new LayoutParams(ScreenUtil.dpToPx(16.0F), ScreenUtil.dpToPx(16.0F));
            badgeViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
            badgeViewParams.addRule(RelativeLayout.RIGHT_OF, gifImageView.getId());
            badgeView.setLayoutParams(badgeViewParams);
            badgeView.getRenderProxy().setRadius((float) ScreenUtil.dpToPx(8.0F));
            if (count > 99) {
                badgeView.setText("99+");
            } else {
                badgeView.setText("" + count);
            }
        } else if (count == 0) {
            LayoutParams badgeViewParams = new LayoutParams(ScreenUtil.dpToPx(8.0F), ScreenUtil.dpToPx(8.0F));
            badgeViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
            badgeViewParams.addRule(RelativeLayout.RIGHT_OF, gifImageView.getId());
            badgeView.getRenderProxy().setRadius((float) ScreenUtil.dpToPx(4.0F));
            badgeView.setLayoutParams(badgeViewParams);
            badgeView.setText("");
        }
    }

    /**
     * Resolves the sentinel values first, so later calls see concrete colors and ids. Then it
     * applies the color, size and image for the current enabled state. A non-empty img is loaded
     * with the state's drawable passed as the placeholder.
     */
    private void refresh(String img) {
        if (disabledTextColor == -2)
            disabledTextColor = textColor;
        if (disabledImageRes == -1)
            disabledImageRes = imageRes;
        textView.setTextColor(enabled ? textColor : disabledTextColor);
        if (textSize > 0)
            textView.setTextSize(textSize);
        if (TextUtils.isEmpty(img)) {
            gifImageView.setImageResource(enabled ? imageRes : disabledImageRes);
        } else {
            loadImage(img, enabled ? imageRes : disabledImageRes);
        }
    }

    public void setImageResource(@DrawableRes int resId) {
        this.imageRes = resId;
        refresh("");
    }

    /**
     * Ignores the enabled state; any later refresh replaces this bitmap.
     */
    public void setImageBitmap(Bitmap bm) {
        gifImageView.setImageBitmap(bm);
    }

    public void loadImage(String url, int placeholderResource) {
        ImageLoader.loadImage(gifImageView, url, placeholderResource);
    }

    public void setText(@StringRes int resId) {
        textView.setText(getContext().getString(resId));
    }

    public void setText(String text) {
        // A null text leaves the label empty.
        textView.setText(text);
    }

    public void setEnabledTextColor(int textColor, String img) {
        this.textColor = textColor;
        refresh(img);
    }

    public void setTextSize(float textSize, String img) {
        this.textSize = textSize;
        refresh(img);
    }
}

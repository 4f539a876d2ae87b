/*
 * Lays out a 50dp square rounded image centered above a single-line label, reading image, text,
 * color and size from the same ImageTextView attribute set. Each setter writes straight through to
 * its child view, with no enabled or disabled state.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennero.base.util.ScreenUtil;
import android.view.View;
import com.zennero.travel.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ImageTextView1 extends RelativeLayout {

    private ImageView imageView;
    private TextView textView;

    public ImageTextView1(Context context) {
        this(context, null);
    }

    public ImageTextView1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTextView1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    /**
     * Exposes the inner RoundedImageView so callers can load into it or change it directly.
     */
    public ImageView getImageView() {
        return imageView;
    }

    /**
     * The cast holds because initAttributes gave the image RelativeLayout params; this overrides
     * the 15dp default bottom margin.
     */
    public void setMargin(int margin) {
        LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
        layoutParams.bottomMargin = margin;
        imageView.setLayoutParams(layoutParams);
    }


    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageTextView, defStyle, defStyle);
        int imageRes = typedArray.getResourceId(2, R.drawable.img_color_wechat);
        String text = typedArray.getString(5);
        // Without the attribute the color is 0, which is fully transparent.
        int textColor = typedArray.getColor(6, 0);
        // Kept in pixels and applied with COMPLEX_UNIT_PX below, so no density conversion is
        // needed; a value of 0 keeps the TextView default.
        float textSize = typedArray.getDimension(7, 0.0F);

        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        imageView = new RoundedImageView(getContext());
        imageView.setId(View.generateViewId());
        textView = new TextView(getContext());
        textView.setSingleLine();

        LayoutParams imageParams = new LayoutParams(ScreenUtil.dpToPx(50.0F), ScreenUtil.dpToPx(50.0F));
        imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        imageParams.bottomMargin = ScreenUtil.dpToPx(15.0F);
        imageView.setLayoutParams(imageParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        textView.setLayoutParams(textParams);
        // Added after setLayoutParams but to the same params object, so the rule still applies.
        textParams.addRule(RelativeLayout.BELOW, imageView.getId());

        addView(imageView);
        addView(textView);

        setTextColor(textColor);
        if (textSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        setText(text);
        setImageResource(imageRes);
        typedArray.recycle();
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    public void setImageBitmap(Bitmap bm) {
        imageView.setImageBitmap(bm);
    }

    public void setText(@StringRes int resId) {
        textView.setText(getContext().getString(resId));
    }

    public void setText(String text) {
        // A null text leaves the label empty.
        textView.setText(text);
    }

    public void setTextColor(int textColor) {
        textView.setTextColor(textColor);
    }

    /**
     * Takes sp, unlike the pixel value used while parsing attributes.
     */
    public void setTextSize(float textSize) {
        textView.setTextSize(textSize);
    }
}

/*
 * Draws a map marker bubble off screen. A layout is inflated once, updateContent fills in price,
 * city, recommend icon and focused or unfocused colours, and renderBitmap measures, lays out and
 * draws the layout into a bitmap. Only one bitmap is kept and each render recycles the previous
 * one, so a caller must finish with a returned bitmap before the next call, and one instance must
 * not be rendered from two threads at once.
 */
package com.zennero.travel.mvp.where_to_go_fifth.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.clusterutil.ui.RotationLayout;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.R;

public class MarkerBubbleView {

    private Context context;
    /**
     * Quarter turns from 0 to 3. Nothing in this class assigns it, so it stays 0 and bitmaps are
     * drawn unrotated.
     */
    private int rotation;
    private float anchorX = 0.5f;
    private float anchorY = 1f;
    /**
     * The last bitmap handed out; this class recycles it at the start of the next render.
     */
    private Bitmap cachedBitmap;

    private ViewGroup container;
    private RelativeLayout bubbleLayout;
    private RotationLayout rotationLayout;
    private TextView priceText;
    private TextView cityText;
    private ImageView recommendIcon;
    private View dotView;

    public MarkerBubbleView(Context context, int resourceId) {
        this.context = context;
        // Inflated with a null parent, so no parent layout params apply. The first child must be a
        // RotationLayout or the cast throws ClassCastException.
        container = (ViewGroup) LayoutInflater.from(this.context).inflate(resourceId, null);
        rotationLayout = (RotationLayout) container.getChildAt(0);
        priceText = container.findViewById(R.id.price_tv);
        cityText = container.findViewById(R.id.city_tv);
        recommendIcon = container.findViewById(R.id.recommend_iv);
        bubbleLayout = container.findViewById(R.id.bubble_layout);
        dotView = container.findViewById(R.id.dot_view);
    }

    /**
     * Every call sets the icon visibility, dot, colours, background and both texts, so nothing
     * carries over from the previous bubble.
     */
    public Bitmap updateContent(String title, String subTitle, boolean isFocused, boolean isRecommend) {
        recommendIcon.setVisibility(isRecommend?View.VISIBLE:View.GONE);
        if (isFocused){
            dotView.setBackgroundResource(R.drawable.blue_white_circle);
            cityText.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
            priceText.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
            bubbleLayout.setBackground(ResourceUtil.getDrawable(R.drawable.pic_flightlist_cityview));
        }else {
            dotView.setBackgroundResource(R.drawable.white_blue_circle);
            priceText.setTextColor(ResourceUtil.getColor(R.color.text_color_283283));
            cityText.setTextColor(ResourceUtil.getColor(R.color.text_color_333333));
            bubbleLayout.setBackground(ResourceUtil.getDrawable(R.drawable.bg_citymap_city_normal));
        }

        cityText.setText(subTitle);
        priceText.setText(title);

        return renderBitmap();
    }

    public Bitmap renderBitmap() {
        // release the previously rendered bitmap
        if (cachedBitmap != null && !cachedBitmap.isRecycled()){
            cachedBitmap.recycle();
            cachedBitmap = null;
        }

        // UNSPECIFIED lets the layout take its natural size. Layout must follow measure so that
        // draw has real bounds.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        container.measure(spec, spec);

        int width = container.getMeasuredWidth();
        int height = container.getMeasuredHeight();
        container.layout(0, 0, width, height);

        int measuredWidth;
        int measuredHeight;

        // For a quarter or three-quarter turn the bitmap takes the rotated size, so 120x40 content
        // gives a 40x120 bitmap.
        if (rotation == 1 || rotation == 3) {
            // swap w & h
            measuredWidth = container.getMeasuredHeight();
            measuredHeight = container.getMeasuredWidth();
        } else {
            measuredWidth = container.getMeasuredWidth();
            measuredHeight = container.getMeasuredHeight();
        }


        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = 2;
        // ARGB_4444 uses 2 bytes per pixel, so a 200x80 bubble takes 32,000 bytes.
        cachedBitmap = Bitmap.createBitmap(measuredWidth , measuredHeight , Bitmap.Config.ARGB_4444);
        // Cleared to transparent so pixels outside the bubble shape show the map beneath.
        cachedBitmap.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(cachedBitmap);

        // Case 1 shifts by the width, then rotates 90 degrees so the content lands inside the
        // swapped canvas; default covers 3 and any other value.
        switch (rotation) {
            case 0:
                break;
            case 1:
                canvas.translate(measuredWidth, 0);
                canvas.rotate(90);
                break;
            case 2:
                canvas.rotate(180, measuredWidth / 2, measuredHeight / 2);
                break;
            default:
                canvas.translate(0, measuredHeight);
                canvas.rotate(270);
                break;
        }

        container.draw(canvas);
        return cachedBitmap;
    }
}

// Stand-in for com.baidu.mapapi.clusterutil.ui.IconGenerator (Baidu map SDK's cluster utilities, as
// the app uses them): not served by Maven Central. Renders for real: it puts the texts into the
// content view's text views, in view order, and draws the view into a bitmap.
package com.baidu.mapapi.clusterutil.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class IconGenerator {

    private final View contentView;

    public IconGenerator(Context context, int layoutRes) {
        this(LayoutInflater.from(context).inflate(layoutRes, null));
    }

    public IconGenerator(View contentView) {
        this.contentView = contentView;
    }

    public void setTextAppearance(int resId) {
        for (TextView textView : textViews(contentView, new ArrayList<TextView>())) {
            textView.setTextAppearance(resId);
        }
    }

    public Bitmap makeIcon(String... texts) {
        List<TextView> textViews = textViews(contentView, new ArrayList<TextView>());
        for (int i = 0; i < texts.length && i < textViews.size(); i++) {
            textViews.get(i).setText(texts[i]);
        }
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentView.measure(spec, spec);
        int width = Math.max(1, contentView.getMeasuredWidth());
        int height = Math.max(1, contentView.getMeasuredHeight());
        contentView.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        contentView.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static List<TextView> textViews(View view, List<TextView> found) {
        if (view instanceof TextView) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                textViews(group.getChildAt(i), found);
            }
        }
        return found;
    }
}

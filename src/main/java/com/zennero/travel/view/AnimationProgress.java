/*
 * Builds a loading overlay in code: a 50 dp square AnimationView centred in the layout, a label
 * below it coloured from R.color.text_color_FFFFFF, and a background colour from resources behind
 * both. The overlay also swallows every touch. The label starts with a string read from the
 * AnimationView styleable attributes and can be changed or hidden through setProgressText. Showing
 * or hiding the overlay passes the same visibility to the inner AnimationView, and that is what
 * makes it decode or release its frames.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.R;
import com.zennero.travel.util.StringUtils;

public class AnimationProgress extends RelativeLayout {
    AnimationView animationView;
    TextView textView;
    String progressText;

    public AnimationProgress(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public AnimationProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public AnimationProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Reads position 0 of the AnimationView styleable array as the label text; getString gives
        // null when that attribute is absent, and the one-argument constructor passes null attrs
        // here.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AnimationView, defStyleAttr, defStyleAttr);
        progressText = typedArray.getString(0);
        animationView = new AnimationView(getContext());
        RelativeLayout.LayoutParams params = new LayoutParams(ScreenUtil.dpToPx(50.0F), ScreenUtil.dpToPx(50.0F));
        // -1 is RelativeLayout.TRUE, which switches the verb rule on; the same value turns on
        // CENTER_HORIZONTAL for the label below.
        params.addRule(CENTER_IN_PARENT, -1);
        // The fixed id is what the label's BELOW rule points at, so it has to be set before
        // params2 is built.
        animationView.setId(R.id.load_wld);
        animationView.setLayoutParams(params);
        animationView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Frames loading_dot1 to loading_dot40 at 30 ms each make one loop of 40 × 30 = 1200 ms;
        // nothing is decoded until the inner view is made visible through setVisibility.
        animationView.setFrames(40, 30, "loading_dot");

        textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(progressText);
        textView.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
        LayoutParams params2 = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.BELOW, animationView.getId());
        params2.addRule(CENTER_HORIZONTAL, -1);
        params2.topMargin = ScreenUtil.dpToPx(10.0F);
        textView.setLayoutParams(params2);
        textView.setTextSize(17);

        addView(animationView);
        addView(textView);
        setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_000000_70));
        // Consume all touches so the content underneath the overlay is blocked
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        typedArray.recycle();
    }

    @Override
    public void setVisibility(int visibility) {
        // Forwarded first so the inner view's own override loads frames when shown and recycles
        // them when hidden; passing VISIBLE again reloads them.
        animationView.setVisibility(visibility);
        super.setVisibility(visibility);
    }

    public void setProgressText(String progressText) {
        // Blank text removes the label with GONE so it takes no space below the animation, instead
        // of leaving an empty line.
        if (!StringUtils.isBlank(progressText)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(progressText + "");
        } else
            textView.setVisibility(View.GONE);
    }

}

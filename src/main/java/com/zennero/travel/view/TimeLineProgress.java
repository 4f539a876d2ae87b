/*
 * A RelativeLayout with an inflated bar and icon, where the bar width is a fraction of the screen
 * width and its alpha pulses with that fraction. setDuration drives both and depends on the
 * children that only the attribute constructor inflates.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;

public class TimeLineProgress extends RelativeLayout {

    Paint paint = new Paint();
    Rect bounds = new Rect();
    ImageView progressView;
    ImageView progressIcon;
    private int color = 0xffc1f4fc;
    private float duration;

    public TimeLineProgress(Context context) {
        super(context);
    }

    public TimeLineProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The views are looked up in the inflated content: this view itself carries the id
        // progress_view in the pages' layouts, and findViewById would return it first.
        View content = LayoutInflater.from(context).inflate(R.layout.layout_timeline_progress, this, false);
        addView(content);
        progressView = content.findViewById(R.id.progress_view);
        progressIcon = content.findViewById(R.id.progress_icon);
    }

    public TimeLineProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * v is the fraction of screen width; 0 hides the icon and any positive value shows it again.
     */
    public void setDuration(float v) {
        if (v == 0) {
            progressIcon.setVisibility(GONE);
        }
        if (v > 0 && progressIcon.getVisibility() == GONE) {
            progressIcon.setVisibility(VISIBLE);
        }
        duration = v;
        ViewGroup.LayoutParams lp = progressView.getLayoutParams();
        // Example: a 1080 px screen and 0.25 give a 270 px bar.
        lp.width = (int) (ScreenUtil.getScreenWidth(App.mCurrentActivity) * duration);
        progressView.setLayoutParams(lp);
        // A triangle wave over the fraction with a period of 0.333: thousandths mod 333, folded at
        // 167. Example: 0.25 gives 250, folded to 83, so 0.83, and the alpha is 0.83 * 0.7 + 0.3 =
        // 0.881.
        float alpha = (int) (duration * 1000) % 333;
        if (alpha > 167) {
            alpha = 333 - alpha;
        }
        alpha = alpha / 100;
        progressView.setAlpha((float) (alpha * 0.7) + 0.3F);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}

/*
 * A text view that counts its displayed number from a start value to an end value with a
 * ValueAnimator. A setter picks the mode and stores the range: setFloatRange for decimals, and
 * setIntRange or setIntRangeFormat for whole numbers. start() then launches the matching animator.
 * Each animator rewrites the text on every frame. Once the animated fraction reaches 1, it returns
 * the state to STOPPED and calls the optional OnEndListener. The state field stops start() from
 * launching a second animation while one is in progress.
 */
package com.zennero.travel.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.text.DecimalFormat;

import org.jetbrains.annotations.Nullable;

public class RiseNumberTextView extends AppCompatTextView {

    private static final int STOPPED = 0;
    private static final int RUNNING = 1;

    /**
     * start() sets this to RUNNING, and the update listener sets it back to STOPPED on the
     * finishing frame. start() does nothing while it is RUNNING.
     */
    private int state = STOPPED;
    private long duration = 1500;

    private float startFloat;
    private float endFloat;
    private int startInt, endInt, digitCount;
    private String numberString;
    private String numberFormat;
    /**
     * Chooses the animator in start(): 3 runs animateInt, 1 runs animateDigits, and any other
     * value runs animateFloat. It begins at 2, so an unconfigured view animates the float range.
     */
    private int animType = 2;

    /**
     * Shows floats with at least one integer digit and exactly two decimals, so 3.14159 shows as
     * 3.14 and 0.5 as 0.50.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("##0.00");

    private OnEndListener endListener = null;

    public RiseNumberTextView(Context context) {
        this(context, null);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isRunning() {
        return (this.state == RUNNING);
    }

    private void animateFloat() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(startFloat, endFloat);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value goes through its string form back to a float before it is
                // formatted.
                RiseNumberTextView.this.setText(decimalFormat.format(Float.parseFloat(animation.getAnimatedValue().toString())));

                // The end-of-animation work runs inside the update callback, on the frame whose
                // fraction has reached 1.
                if (animation.getAnimatedFraction() >= 1) {
                    RiseNumberTextView.this.state = STOPPED;
                    if (null != endListener) {
                        endListener.onEnd();
                    }
                }

            }
        });
        valueAnimator.start();
    }

    private void animateInt() {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startInt, endInt);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (!TextUtils.isEmpty(numberFormat)) {
                    // The animated int is passed to the format as a string argument, so the
                    // format's placeholder must accept a string, for example %s.
                    RiseNumberTextView.this.setText(String.format(numberFormat, animation.getAnimatedValue().toString()));
                } else {
                    RiseNumberTextView.this.setText(animation.getAnimatedValue().toString());
                }

                if (animation.getAnimatedFraction() >= 1) {
                    RiseNumberTextView.this.state = STOPPED;
                    if (null != endListener) {
                        endListener.onEnd();
                    }
                }

            }
        });
        valueAnimator.start();
    }

    private void animateDigits() {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 9);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Builds the text digit by digit from numberString. Each position shows the
                // current counter (0 to 9) until the counter reaches that digit, then shows the
                // real digit. For numberString 502 and counter 3 the text is 302. By counter 9
                // every digit is final.
                String digits = "";
                for (int i = 0; i < digitCount; i++) {
                    int digit = Integer.valueOf(numberString.substring(i, i + 1));
                    if (digit > (Integer) animation.getAnimatedValue()) {
                        digits += (Integer) animation.getAnimatedValue();
                    } else {
                        digits += Integer.valueOf(numberString.substring(i, i + 1));
                    }
                }

                if (!TextUtils.isEmpty(numberFormat)) {
                    RiseNumberTextView.this.setText(String.format(numberFormat, digits));
                } else {
                    RiseNumberTextView.this.setText(digits);
                }

                if (animation.getAnimatedFraction() >= 1) {
                    RiseNumberTextView.this.state = STOPPED;
                    if (null != endListener) {
                        endListener.onEnd();
                    }
                }

            }
        });
        valueAnimator.start();
    }

    public void start() {
        // Calls made while an animation is running are ignored, so a range or duration set
        // meanwhile only takes effect on the next start().
        if (!isRunning()) {
            this.state = RUNNING;
            if (animType == 1) {
                animateDigits();
            } else if (animType == 3) {
                animateInt();
            } else {
                animateFloat();
            }
        }
    }

    public void setFloatRange(float start, float end) {
        this.endFloat = end;
        this.animType = 2;
        this.startFloat = start;
    }

    public void setIntRange(int start, int end) {
        this.endInt = end;
        // numberString and digitCount feed animateDigits; for end 1200 they are "1200" and 4.
        this.numberString = String.valueOf(end);
        this.digitCount = String.valueOf(end).length();
        this.animType = 3;
        this.startInt = start;
    }

    public void setIntRangeFormat(int start, int end, @Nullable String format) {
        this.endInt = end;
        this.numberString = String.valueOf(end);
        this.digitCount = String.valueOf(end).length();
        this.animType = 3;
        this.startInt = start;
        // A null or empty format makes animateInt show the bare number.
        this.numberFormat = format;
    }

    public interface OnEndListener {
        void onEnd();
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setOnEndListener(OnEndListener callback) {
        this.endListener = callback;
    }
}

/*
 * Draws a vertical strip of index entries and reports which entry a finger is over. onDraw splits
 * the view height evenly among the entries in letters and draws each one as text, or as a small
 * dot for "*", "#" and multi-character entries. dispatchTouchEvent maps the touch y onto the same
 * slots, updates choose, passes the lower-cased entry to the listener and shows it in the overlay.
 * choose is shared by both methods: it marks the highlighted slot and stops repeat callbacks while
 * the finger stays in one slot. The overlay and the listener are optional and both are
 * null-checked.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.App;
import com.zennero.travel.R;

import java.util.ArrayList;
import java.util.List;

public class SideBar extends View {

    private List<String> letters = new ArrayList<>();

    /**
     * Index of the highlighted slot, or -1 for none; lifting the finger sets it back to -1.
     */
    private int choose = -1;
    private Paint paint = new Paint();
    private CornerTextView overlayView;
    private OnTouchingLetterChangedListener listener;
    /**
     * When true, the "*" entry keeps its slot but nothing is drawn in it.
     */
    private boolean historyHidden = false;


    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getChoose() {
        return choose;
    }

    public void setChoose(int choose) {
        this.choose = choose;
        invalidate();
    }

    public List<String> getLetters() {
        return letters;
    }

    public void setLetters(List<String> letters) {
        this.letters = letters;
        invalidate();
    }

    /**
     * Unlike setLetters, this also decides whether the "*" dot is drawn.
     */
    public void updateLetters(List<String> letters, boolean hide) {
        this.letters = letters;
        historyHidden = hide;
        invalidate();
    }


    public void setTextView(CornerTextView overlayView) {
        this.overlayView = overlayView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        if (letters.size() == 0) {
            return;
        }
        // Integer division, so a height of 500 with 7 entries gives 71 px per slot and leaves the
        // bottom 3 px empty.
        int singleHeight = height / letters.size();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(Color.GRAY);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(20);
            if (i == choose) {
                paint.setColor(Color.BLACK);
                paint.setFakeBoldText(true);
            }
            // Vertical centre of slot i, used as the text baseline; with 71 px slots, slot 2 gives
            // 142 + 35 = 177.
            float y = (float) (singleHeight * i) + singleHeight / 2;
            String letter = letters.get(i);
            if (letter.equals("*")) {
                if (!historyHidden) {
                    canvas.drawCircle(width / 2 - paint.getStrokeWidth() / 2, y, 10, paint);
                }
            } else if (letter.equals("#")) {
                canvas.drawCircle(width / 2 - paint.getStrokeWidth() / 2, y, 10, paint);
            } else if (letter.length() > 1) {
                canvas.drawCircle(width / 2 - paint.getStrokeWidth() / 2, y, 10, paint);
            } else {
                canvas.drawText(letter, width / 2 - paint.measureText(letter) / 2, y, paint);
            }
            // Clearing the paint drops the black and bold set for the chosen slot, and the next
            // pass sets gray, bold typeface and size 20 again.
            paint.reset();

        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        int action = event.getAction();
        float y = event.getY();
        int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = this.listener;
        // Scales y to the entry count: y 180 in a 500 px view with 7 entries gives 2.52, truncated
        // to slot 2. A touch above or below the view gives an index outside 0..size-1, which the
        // range check below ignores.
        final int letterIndex = (int) (y / getHeight() * letters.size());
        switch (action) {
            // Lifting the finger clears the highlight and hides the overlay without calling the
            // listener.
            case MotionEvent.ACTION_UP:
                this.choose = -1;
                invalidate();
                if (overlayView != null) {
                    overlayView.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // Acts only when the slot changes, so moving inside one slot produces a single
                // callback.
                if (oldChoose != letterIndex) {
                    if (letterIndex >= 0 && letterIndex < letters.size()) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(letters.get(letterIndex).toLowerCase());
                        }
                        if (overlayView != null) {
                            String text = "";
                            if (letters.get(letterIndex).equals("*")) {
                                // "*" and "#" appear in the overlay as string resources rather
                                // than as the raw symbols.
                                text = App.getContext().getResources().getString(R.string.history);
                            } else if (letters.get(letterIndex).equals("#")) {
                                text = App.getContext().getResources().getString(R.string.hot_city);
                            } else {
                                text = letters.get(letterIndex);
                            }
                            overlayView.setText(text);
                            overlayView.setVisibility(View.VISIBLE);
                        }
                        this.choose = letterIndex;
                        invalidate();
                    }
                }
                break;
        }
        // Consumes every event so the view keeps receiving the move and up events of the gesture.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.listener = onTouchingLetterChangedListener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String city);
    }
}

/*
 * Shows a tappable date card inflated from the object_view layout. A large line shows month and
 * day and a small line shows the year, or placeholder texts appear when no date is set. Flags and
 * text sizes come from the ObjectView styleable in init. updateView redraws every child from those
 * fields and the stored Calendar, and each setter calls it. The date is orange only when the view
 * is active and highlighted, otherwise blue. Clicks on the inner button go to this view's own
 * click listener, and getDate hands out a separate Calendar object.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.LanguageUtils;
import com.rey.material.widget.Button;

import java.util.Calendar;

public class DateView extends RelativeLayout {

    /**
     * Defaults to true in init, which makes updateView pick blue over orange.
     */
    private boolean isInactive;
    private boolean showIv;
    private boolean isHighlighted;
    /**
     * Owned by this view: setDate writes into this view's own instance and getDate returns a
     * different one, so callers never hold this object.
     */
    private Calendar date;
    private float bigTextSize;
    private float smallTextSize;
    private Button button;
    private TextView smallTextView;
    private TextView bigTextView;
    private ImageView imageView;

    private void updateView() {
        int colorId;
        // Both flags default to true, so a view with no attributes set is inactive and draws its
        // date in blue.
        if (!isInactive && isHighlighted) {
            colorId = R.color.orange;
        } else {
            colorId = R.color.blue;
        }
        Context context = App.getContext();
        bigTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bigTextSize);
        smallTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
        imageView.setImageResource(R.drawable.img_date);
        imageView.setVisibility(showIv ? VISIBLE : GONE);

        // With no date, the big line shows a gray placeholder and the year line shows a prompt to
        // select one.
        if (date == null) {
            bigTextView.setTextColor(App.getContext().getResources().getColor(R.color.text_gray));
            bigTextView.setText(App.getContext().getString(R.string.date));
            smallTextView.setText(App.getContext().getString(R.string.select_date));
        } else {
            bigTextView.setTextColor(App.getContext().getResources().getColor(colorId));
            String bigDateString = DateUtils.formatDate(date.getTime(), context.getResources().getString(R.string.month_day));
            String smallDateString = DateUtils.formatDate(date.getTime(), context.getString(R.string.day_format));
            SpannableString langSpan = new SpannableString(bigDateString);

            // The big text is styled in segments so only the day part takes the highlight. For
            // example, in a 6-character string whose day text starts at index 3, indices 0-3 get
            // the small style, 3-5 the color span and the last character the small style again.
            if (LanguageUtils.isChinese()) {
                int bigDateLength = langSpan.length();
                // lastIndexOf takes the last occurrence of the day text inside the month-day
                // string, so an identical run earlier in the string is skipped.
                int indexOfDate = bigDateString.lastIndexOf(smallDateString);

                // day part is highlighted, the trailing character keeps the small style
                langSpan.setSpan(new TextAppearanceSpan(context, R.style.black_small_text), 0, indexOfDate, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                langSpan.setSpan(new TextAppearanceSpan(context, colorId), indexOfDate, bigDateLength - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                langSpan.setSpan(new TextAppearanceSpan(context, R.style.black_small_text), bigDateLength - 1, bigDateLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                bigTextView.setText(langSpan, TextView.BufferType.SPANNABLE);
            } else {
                int dateLength = langSpan.length();
                // The first space splits the string: text before it gets the small style, and text
                // from the space to the end gets the color span.
                int first = bigDateString.indexOf(" ");

                langSpan.setSpan(new TextAppearanceSpan(context, R.style.black_small_text), 0, first, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                langSpan.setSpan(new TextAppearanceSpan(context, colorId), first, dateLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                bigTextView.setText(langSpan, TextView.BufferType.SPANNABLE);
            }
            // In both branches the small line is replaced with the year.
            smallTextView.setText(DateUtils.formatDate(date.getTime(), App.getContext().getString(R.string.year_format)));
        }
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Inflated without attaching, so it is added exactly once by the addView call below, after
        // its children are bound.
        View view = LayoutInflater.from(context).inflate(R.layout.object_view, this, false);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ObjectView, defStyle, defStyle);

        // Indices follow the ObjectView styleable array. Missing booleans default to true and
        // missing sizes to 0.
        isInactive = a.getBoolean(2, true);
        showIv = a.getBoolean(1, true);
        isHighlighted = a.getBoolean(3, true);
        bigTextSize = a.getDimension(4, 0);
        smallTextSize = a.getDimension(5, 0);
        a.recycle();

        button = view.findViewById(R.id.btn);
        smallTextView = view.findViewById(R.id.small_tv);
        bigTextView = view.findViewById(R.id.big_tv);
        imageView = view.findViewById(R.id.iv);

        // The inner button receives the touches, so its click is forwarded through callOnClick to
        // whatever listener is set on this DateView.
        button.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                callOnClick();
            }
        });

        addView(view);
        // Must run after the children are looked up, because updateView uses each of them.
        updateView();
    }

    public Calendar getDate() {
        if (date == null)
            return null;
        // A fresh instance, so changes the caller makes do not reach the stored date.
        Calendar calendar = Calendar.getInstance();
        DateUtils.setCalendarToDate(calendar, date.getTime());
        return calendar;
    }

    public void setDate(Calendar date) {
        // Allocates the stored Calendar on first use. A null argument then drops it, which brings
        // back the placeholder texts.
        if (this.date == null)
            this.date = Calendar.getInstance();
        if (date != null) {
            DateUtils.setCalendarToDate(this.date, date.getTime());
        } else
            this.date = null;
        updateView();
    }

    /**
     * Switches the calendar icon between VISIBLE and GONE; GONE also frees the icon's layout
     * space.
     */
    public void setIsShowIv(boolean isShowIv) {
        this.showIv = isShowIv;
        updateView();
    }

    public DateView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public DateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public DateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public DateView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context, attrs, defStyle);
    }
}

/*
 * Renders each entry of TripType.getList() as one tab of the WaterLightView strip, and maps the
 * selected strip position back to a TripType. createChildView builds each tab as a centered label
 * over a rounded blue underline. updateChildView toggles that underline so only the tab at
 * getCurrentPosition() shows it. Positions are indexes into TripType.getList(), and getTripType
 * and setTripType convert between a TripType and a strip position through that list.
 */
package com.zennero.travel.view.zennero;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennero.base.util.ScreenUtil;
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.R;
import com.zennero.travel.model.TripType;
import com.zennero.travel.view.gallery.WaterLightView;

public class TripTypeView extends WaterLightView {
    public TripTypeView(Context context) {
        super(context);
    }

    public TripTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TripTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final View createChildView(int position) {
        RelativeLayout container = new RelativeLayout(getContext());
        TextView tab = new TextView(getContext());
        tab.setTag("TEXT_TAG");
        // position is used directly as an index into TripType.getList(), so it must be below that
        // list's size.
        tab.setText(TripType.getList().get(position).toString());
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(getResources().getColor(R.color.text_black));
        tab.setTextSize(13f);
        container.addView(tab, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Underline marking the selected tab
        CornerTextView line = new CornerTextView(getContext());
        line.setBackgroundColor(getResources().getColor(R.color.blue));
        // updateChildView finds the underline by this tag, so renaming it in one place only makes
        // findViewWithTag return null.
        line.setTag("LINE_TAG");
        // A 2dp radius on the 4dp-high bar set below is half its height, so the bar has fully
        // rounded ends.
        line.setRadius(ScreenUtil.dpToPx(2f));
        RelativeLayout.LayoutParams lineLP = new RelativeLayout.LayoutParams(ScreenUtil.dpToPx(85f),
                ScreenUtil.dpToPx(4f));
        lineLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        lineLP.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        container.addView(line, lineLP);

        return container;
    }

    @Override
    protected final void updateChildView(int position, View tab) {
        // Hidden tabs use GONE, so the bar takes no layout space in them, and only the tab whose
        // position equals the current one shows it.
        tab.findViewWithTag("LINE_TAG").setVisibility(position == getCurrentPosition() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected View getAheadArrowView() {
        return null;
    }

    @Override
    protected View getBackArrowView() {
        return null;
    }

    public TripType getTripType() {
        return TripType.getList().get(getCurrentPosition());
    }

    public void setTripType(TripType tt) {
        if (tt != null) {
            // indexOf relies on TripType equality to find the position, and a null argument leaves
            // the selection unchanged.
            setCurrentPosition(TripType.getList().indexOf(tt));
        }
    }
}

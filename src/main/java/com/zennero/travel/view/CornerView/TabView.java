/*
 * Builds a segmented tab row. Titles are queued with addTitle, then setupTabs creates one
 * equal-width CornerTextView per title in a horizontal row, with divider views of the border width
 * between them. The selection lives in selectedPosition: updateTabs recolors every tab from it,
 * and a tab click sets it, recolors the tabs and then notifies the listener. In init the view's
 * own background is set to the border color and padded by the border width, so the frame and the
 * dividers together draw lines around and between the tabs. setupTabs must run after all addTitle
 * calls.
 */
package com.zennero.travel.view.CornerView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.travel.R;

import java.util.ArrayList;
import java.util.List;

public class TabView extends CornerLayout {

    /**
     * Filled only by addTitle and read once by setupTabs, so titles added later get no tab.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Matches titles by index once setupTabs has run; it is empty before that, and then updateTabs
     * does nothing.
     */
    private List<CornerTextView> tabViews = new ArrayList<>();

    /**
     * Defaults to 0, so the first tab starts selected. A value outside the tab range leaves every
     * tab in the unselected colors.
     */
    private int selectedPosition;
    private int selectedTextColor;
    private int unselectedTextColor;

    private int selectedBgColor;
    private int unselectedBgColor;

    /**
     * Returns this so calls can be chained, e.g. addTitle(a).addTitle(b).setupTabs(l).
     */
    public final TabView addTitle(String title) {
        this.titles.add(title);
        return this;
    }

    private void updateTabs() {
        for (int i = 0; i < tabViews.size(); i++) {
            CornerTextView tab = tabViews.get(i);
            tab.setTextColor(selectedPosition == i ? selectedTextColor : unselectedTextColor);
            tab.setBackgroundColor(selectedPosition == i ? selectedBgColor : unselectedBgColor);
        }
    }

    public interface TabSelectListener {
        void onTabSelected(int position);
    }

    public final void setupTabs(final TabSelectListener listener) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        for (int i = 0; i < titles.size(); i++) {
            // A divider goes before every tab except the first, so n titles give n-1 dividers,
            // each border pixels wide.
            if (i != 0) {
                View divider = new View(getContext());
                divider.setBackgroundColor(border_color);
                linearLayout.addView(divider, new ViewGroup.LayoutParams((int) border, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            CornerTextView cornerTextView = new CornerTextView(getContext());
            cornerTextView.setTextColor(selectedPosition == i ? selectedTextColor : unselectedTextColor);
            cornerTextView.setBackgroundColor(selectedPosition == i ? selectedBgColor : unselectedBgColor);
            cornerTextView.setText(titles.get(i));
            tabViews.add(cornerTextView);
            // Only the outer corners are rounded, so the row matches the rounded frame. With a
            // single title both branches run and that tab gets all four corners.
            if (i == 0) {
                cornerTextView.setBottom_left_radius(radius);
                cornerTextView.setTop_left_radius(radius);
            }
            if (i == titles.size() - 1) {
                cornerTextView.setBottom_right_radius(radius);
                cornerTextView.setTop_right_radius(radius);
            }
            // A final copy is needed because the anonymous listener cannot capture the changing
            // loop variable.
            final int position = i;
            cornerTextView.setOnClickListener(new OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    selectedPosition = position;
                    updateTabs();
                    // The listener runs only on clicks, not from setSelectPosition, and it may be
                    // null.
                    if (listener != null)
                        listener.onTabSelected(selectedPosition);
                }
            });
            // Zero width with weight 1 splits the row's width equally among the tabs.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            linearLayout.addView(cornerTextView, layoutParams);
        }
        addView(linearLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // In the layout editor no attributes are read, so the colors, border and radius stay 0.
        if (!isInEditMode()) {
            final TypedArray a = context.obtainStyledAttributes(
                    attrs, R.styleable.TabView, defStyle, defStyle);

            // Indices follow the TabView styleable array: 0 radius, 1 border color, 2 border
            // width, 3-4 tab backgrounds, 5-6 text colors.
            border = a.getDimension(2, 0);
            border_color = a.getColor(1, 0);

            selectedBgColor = a.getColor(3, 0);
            unselectedBgColor = a.getColor(4, 0);

            selectedTextColor = a.getColor(5, 0);
            unselectedTextColor = a.getColor(6, 0);

            this.radius = a.getDimension(0, 0);

            setBackgroundColor(border_color);
            setRadius(this.radius);
            // Padding by the border width leaves that much of the border-colored background
            // visible around the tab row, which forms the outer frame.
            setPadding((int) border, (int) border, (int) border, (int) border);
            a.recycle();
        }
    }

    /**
     * Before setupTabs this only stores the position, which setupTabs then uses for the initial
     * colors.
     */
    public void setSelectPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        updateTabs();
    }

    public TabView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public TabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

}

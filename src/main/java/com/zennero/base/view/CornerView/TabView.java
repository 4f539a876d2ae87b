/*
 * Lays out a rounded frame whose own background is the border color and whose padding equals the
 * border width, leaving a ring of that color around its children. Tabs are held in tabViews.
 * setSelectPosition records an index and recolors every tab, so only the one at that index uses
 * the selected text and background colors.
 */
package com.zennero.base.view.CornerView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.zennero.base.R;

import java.util.ArrayList;
import java.util.List;

public class TabView extends CornerRelativeLayout {

    private int selectBg;
    private int unSelectBg;

    private int selectTextColor;
    private int unSelectTextColor;
    /**
     * Defaults to 0, but no tab is recolored until setSelectPosition is called.
     */
    private int selectPosition;

    public int getSelectPosition() {
        return selectPosition;
    }


    private List<String> titles = new ArrayList<>();

    private List<CornerTextView> tabViews = new ArrayList<>();

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        // In the layout editor the attributes are skipped, so the fields keep their defaults and
        // no background or padding is set.
        if (isInEditMode()) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabView, defStyle, 0);
        // border, borderColor and radius belong to CornerRelativeLayout; they are filled here and
        // then passed back through its setters.
        border = typedArray.getDimension(R.styleable.TabView_border, 0.0f);
        borderColor = typedArray.getColor(R.styleable.TabView_borderColor, 0x0);
        selectBg = typedArray.getColor(R.styleable.TabView_select_bg, 0x0);
        unSelectBg = typedArray.getColor(R.styleable.TabView_un_select_bg, 0x0);
        selectTextColor = typedArray.getColor(R.styleable.TabView_select_text_color, 0x0);
        unSelectTextColor = typedArray.getColor(R.styleable.TabView_un_select_text_color, 0x0);
        radius = typedArray.getDimension(R.styleable.TabView_radius, 0);

        setBackgroundColor(borderColor);
        setRadius(radius);
        // Padding is the border width on every side, truncated to an int, e.g. a 3.5 px border
        // gives 3 px on each side.
        setPadding((int) border, (int) border, (int) border, (int) border);
        typedArray.recycle();
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        updateTabs();
    }

    /**
     * Compares each index with selectPosition. With three tabs and selectPosition 1, tab 1 gets
     * the selected colors and tabs 0 and 2 the unselected ones. An index outside the list leaves
     * every tab unselected.
     */
    private void updateTabs() {
        for (int i = 0; i < tabViews.size(); i++) {
            CornerTextView textView = tabViews.get(i);
            textView.setTextColor(selectPosition == i ? selectTextColor : unSelectTextColor);
            textView.setBackgroundColor(selectPosition == i ? selectBg : unSelectBg);
        }
    }
}

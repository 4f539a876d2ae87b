/*
 * A horizontal row of tabs. Each tab is a vertical stack of an optional icon, its title text and a
 * short underline bar. A single floating indicator bar slides to the selected tab. Styling comes
 * from XML attributes at construction. setTitles or setTitlesWithIcons then builds the tabs and
 * tags their children so moveIndicator can find them. moveIndicator recolours every tab and swaps
 * icons. It places the indicator over the selected tab's line, or, before layout has given
 * positions, shows that tab's own line. Clicking a different tab selects it and notifies the
 * listener; setPosition and selectTab select without notifying.
 */
package com.zennero.travel.view.zennero;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.R;
import com.fenvotor.view.sharpview.SharpTextView;

import java.util.ArrayList;
import java.util.List;

public class MyTabLayout extends FrameLayout {

    private OnTabSelectListener tabSelectListener;

    private LinearLayout tabContainer;
    /**
     * This bar is a sibling of tabContainer inside this FrameLayout, and it is placed with
     * translations rather than margins. initViews replaces it, and setTextView can swap it.
     */
    private SharpTextView indicator;
    private Paint dividerPaint = new Paint();
    /**
     * Index into tabViews. Setters do not check its range; moveIndicator ignores values at or past
     * the end.
     */
    private int currentPosition;
    private String[] titles;

    private int lineMargin = 0;
    private float textSize = 12;
    private int selectTextColor;
    private int unselectTextColor;
    private int itemMargin;
    private boolean textBold, unselectTextBold, showDivider, showSeparator = false;
    private int dividerColor;
    private TextGravity textGravity;
    /**
     * Width in pixels of each tab's line and of the indicator. The attribute overrides it, and 100
     * is kept when the attribute is absent.
     */
    private int lineLength = 100;
    /**
     * initAttributes always replaces this with two colours. An array set later with one colour
     * gives solid bars, and any other length gives a gradient.
     */
    private int[] lineColor = {ResourceUtil.getColor(R.color.bg_color_283282),
            ResourceUtil.getColor(R.color.bg_color_283282)};
    @DrawableRes
    private int[] iconResIds;
    @DrawableRes
    private int[] selectedIconResIds;
    private int iconWidth;
    private int iconHeight;
    private int iconBottomMargin;

    /**
     * A value of -1 means not set. Tabs then fall back to 3 dp padding and get no minimum width.
     */
    private int tabPadding = -1;
    private int tabMinWidth = -1;

    /**
     * One entry per title, in title order. Separators go only into tabContainer, so these indexes
     * match title indexes but not tabContainer's child indexes.
     */
    List<View> tabViews = new ArrayList<>();

    public MyTabLayout(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    public int getCount() {
        return titles != null ? titles.length : 0;
    }

    public int getLineMargin() {
        return lineMargin;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getSelectTextColor() {
        return selectTextColor;
    }

    public int getUnSelectTextColor() {
        return unselectTextColor;
    }

    public int getItemMargin() {
        return itemMargin;
    }

    public int getLineLength() {
        return lineLength;
    }

    public LinearLayout getLinearLayout() {
        return tabContainer;
    }

    public TextGravity getLinePosition() {
        return textGravity;
    }

    public int[] getLineColor() {
        return lineColor;
    }

    /**
     * These setters only store the value. Colours and boldness take effect on the next
     * moveIndicator or refresh. lineMargin, textSize and itemMargin need setTitles or rebuild.
     * lineLength reaches the indicator only through rebuild or reset.
     */
    public void setLineMargin(int lineMargin) {
        this.lineMargin = lineMargin;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setSelectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
    }

    public void setUnSelectTextColor(int unSelectTextColor) {
        this.unselectTextColor = unSelectTextColor;
    }

    public void setItemMargin(int itemMargin) {
        this.itemMargin = itemMargin;
    }

    public void setTextBold(boolean textBold) {
        this.textBold = textBold;
    }

    public void setUnSelectTextBold(boolean unselectTextBold) {
        this.unselectTextBold = unselectTextBold;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setLineLength(int lineLength) {
        this.lineLength = lineLength;
    }

    /**
     * Swaps the view that moveIndicator moves and colours. This method does not add that view to
     * the layout.
     */
    public void setTextView(SharpTextView textView) {
        this.indicator = textView;
    }

    public void setPosition(int position) {
        this.currentPosition = position;
        refresh();
    }

    /**
     * Passing true for offset slides the indicator, but only if it has already been placed once.
     */
    public void selectTab(int position, boolean offset) {
        this.currentPosition = position;
        moveIndicator(offset);
    }

    public void setLineColor(int[] color) {
        this.lineColor = color;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Divider lines are drawn after the children, so they sit on top, one between each pair of
        // neighbouring tabs. x is half of itemMargin past the tab's right edge, so a tab ending at
        // 200 with a margin of 30 gives 215. The line spans the text view's top to bottom.
        if (showDivider) {
            dividerPaint.setColor(dividerColor);
            dividerPaint.setStrokeWidth(ScreenUtil.dpToPx(0.5f));
            for (int i = 0; i < tabViews.size() - 1; i++) {
                int x = tabViews.get(i).getRight() + itemMargin / 2;
                int bottom = tabViews.get(i).findViewWithTag("TEXT_TAG").getBottom();
                int top = tabViews.get(i).findViewWithTag("TEXT_TAG").getTop();
                canvas.drawLine(x, top, x, bottom, dividerPaint);
            }
        }
    }

    public void setTitles(String[] items) {
        setTitlesWithIcons(items, null, null);
    }

    /**
     * Throws away all existing tabs and builds new ones. items must not be null. Icons are
     * optional per index: a tab gets an icon only if its index falls inside iconResIds.
     */
    public void setTitlesWithIcons(String[] items, @DrawableRes int[] iconResIds, @DrawableRes int[] selectedIconResIds) {
        this.titles = items;
        tabContainer.removeAllViews();
        tabViews.clear();

        this.iconResIds = iconResIds;
        this.selectedIconResIds = selectedIconResIds;

        for (int i = 0; i < items.length; i++) {
            LinearLayout tabView = new LinearLayout(getContext());
            if (tabPadding >= 0) {
                tabView.setPadding(tabPadding, tabPadding, tabPadding, tabPadding);
            } else {
                tabView.setPadding(ScreenUtil.dpToPx(3), ScreenUtil.dpToPx(3), ScreenUtil.dpToPx(3), ScreenUtil.dpToPx(3));
            }
            tabView.setOrientation(LinearLayout.VERTICAL);
            if (this.iconResIds != null && i < this.iconResIds.length) {
                ImageView iconView = new ImageView(getContext());
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconWidth, iconHeight);
                iconParams.bottomMargin = iconBottomMargin;
                iconView.setImageResource(this.iconResIds[i]);
                iconView.setTag("ICON_TAG");
                tabView.addView(iconView, iconParams);
            }
            TextView textView = new TextView(getContext());

            switch (textGravity) {
                case LEFT:
                    tabView.setGravity(Gravity.LEFT);
                    textView.setGravity(Gravity.LEFT);
                    break;
                case MIDDLE:
                    tabView.setGravity(Gravity.CENTER);
                    textView.setGravity(Gravity.CENTER);
                    break;
                case RIGHT:
                    tabView.setGravity(Gravity.RIGHT);
                    textView.setGravity(Gravity.RIGHT);
                    break;
            }
            textView.setTag("TEXT_TAG");
            textView.setText(items[i]);
            // textSize holds pixels, read with getDimension, so it is converted back to sp for
            // TextView.setTextSize.
            textView.setTextSize(ScreenUtil.pxToSp(textSize));
            if (tabMinWidth != -1) {
                tabView.setMinimumWidth(tabMinWidth);
            }

            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT);

            // lineMargin is the gap between the text and the underline below it.
            textParams.bottomMargin = lineMargin;
            tabView.addView(textView, textParams);

            SharpTextView line = new SharpTextView(getContext());
            // The shared indicator is coloured here too, so it matches the per-tab lines. Only a
            // one-element array gives a solid colour.
            if (lineColor.length == 1) {
                line.getRenderProxy().setGradientColors(null);
                line.getRenderProxy().setBackgroundColor(lineColor[0]);
                indicator.getRenderProxy().setGradientColors(null);
                indicator.getRenderProxy().setBackgroundColor(lineColor[0]);
            } else {
                line.getRenderProxy().setGradientColors(lineColor);
                indicator.getRenderProxy().setGradientColors(lineColor);
            }
            line.setTag("LINE_TAG");
            line.getRenderProxy().setRadius((float) ScreenUtil.dpToPx(2));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(lineLength, ScreenUtil.dpToPx(4));
            tabView.addView(line, params);
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Clicking the tab that is already selected does nothing and does not notify
                    // the listener.
                    if (position != currentPosition) {
                        currentPosition = position;
                        refresh();
                        if (tabSelectListener != null) {
                            tabSelectListener.onTabSelected();
                        }
                    }
                }
            });
            tabViews.add(tabView);
            LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT);
            // Only tabs after the first get a left margin, so itemMargin acts purely as the gap
            // between tabs.
            if (i != 0) {
                tabParams.leftMargin = itemMargin;
            }
            // A zero-width, weight-1 spacer before each tab after the first shares out any spare
            // container width equally between the gaps.
            if (showSeparator && i > 0) {
                View separator = new View(getContext());
                LinearLayout.LayoutParams separatorParams = new LinearLayout.LayoutParams(0, 1);
                separatorParams.weight = 1;
                tabContainer.addView(separator, separatorParams);
            }
            tabContainer.addView(tabView, tabParams);
        }
        // Placed without animation. Before the first layout the tab tops are 0, so the tab's own
        // line is shown instead of the indicator.
        moveIndicator(false);
    }


    public void refresh() {
        moveIndicator(true);
    }

    /**
     * Recreates the container and indicator so settings such as lineLength apply, then rebuilds
     * the tabs from the stored titles. It needs setTitles to have run first.
     */
    public void rebuild() {
        removeAllViews();
        initViews(this.getContext());
        setTitlesWithIcons(titles, iconResIds, selectedIconResIds);
    }

    /**
     * Leaves an empty container and a hidden indicator. titles and tabViews keep their old
     * contents.
     */
    public void reset() {
        removeAllViews();
        initViews(this.getContext());
    }

    public void moveIndicator(boolean offset) {

        if (currentPosition >= tabViews.size()) {
            return;
        }
        // Resets every tab to the unselected look before the selected one is highlighted.
        for (View i : tabViews) {
            i.findViewWithTag("LINE_TAG").setVisibility(INVISIBLE);
            ((TextView) i.findViewWithTag("TEXT_TAG")).setTextColor(unselectTextColor);
            ((TextView) i.findViewWithTag("TEXT_TAG")).setTypeface(unselectTextBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        View tv = tabViews.get(currentPosition);
        View line = tv.findViewWithTag("LINE_TAG");
        int tvTop = tv.getTop();
        int lineTop = line.getTop();
        int tvLeft = tv.getLeft();
        int lineLeft = line.getLeft();
        // The indicator and tabContainer both start at this layout's origin, so the translation
        // equals the tab's offset plus the line's offset within it. Example: a tab left of 150 and
        // a line left of 20 give a translationX of 170.
        int top = tvTop + lineTop;
        int left = tvLeft + lineLeft;
        // top stays 0 until layout has run. In that case the indicator is not moved, and the tab's
        // own line is made visible instead.
        if (top > 0) {
            // The indicator slides for 150 ms only when offset is requested and it already has a
            // non-zero Y. Its first placement jumps straight into position rather than sliding in
            // from the corner.
            if (indicator.getTranslationY() != 0 && offset) {
                indicator.animate().translationY(top).translationX(left).setDuration(150).start();
            } else {
                indicator.setTranslationX(left);
                indicator.setTranslationY(top);
            }
            indicator.setVisibility(View.VISIBLE);
        } else {
            tabViews.get(currentPosition).findViewWithTag("LINE_TAG").setVisibility(VISIBLE);
        }
        ((TextView) tabViews.get(currentPosition).findViewWithTag("TEXT_TAG")).setTextColor(selectTextColor);
        ((TextView) tabViews.get(currentPosition).findViewWithTag("TEXT_TAG")).setTypeface(textBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);


        for (int i = 0; i < tabViews.size(); i++) {
            ImageView tabItemIcon = (ImageView) tabViews.get(i).findViewWithTag("ICON_TAG");

            if (tabItemIcon != null) {
                // The selected tab uses its selectedIconResIds entry and the other tabs use
                // iconResIds. A missing entry leaves the image the tab already shows.
                if (i == currentPosition && selectedIconResIds != null && i < selectedIconResIds.length) {
                    tabItemIcon.setImageResource(selectedIconResIds[i]);
                } else if (i != currentPosition && iconResIds != null && i < iconResIds.length) {
                    tabItemIcon.setImageResource(iconResIds[i]);
                }
            }
        }
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        // attributes are read by their index in R.styleable.MyTabLayout
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyTabLayout, defStyle, defStyle);
        // Unset colours default to 0. The unselected text colour falls back to the selected one,
        // and both gradient ends default to the same colour.
        lineMargin = (int) ta.getDimension(11, 0);
        lineLength = (int) ta.getDimension(10, lineLength);
        textSize = ta.getDimension(16, 12f);
        selectTextColor = ta.getColor(13, 0);
        unselectTextColor = ta.getColor(18, selectTextColor);
        itemMargin = (int) ta.getDimension(5, 0);
        textBold = ta.getBoolean(15, false);
        unselectTextBold = ta.getBoolean(17, false);
        showDivider = ta.getBoolean(14, false);
        dividerColor = ta.getColor(1, 0);
        showSeparator = ta.getBoolean(0, false);

        lineColor = new int[]{
                ta.getColor(9, ResourceUtil.getColor(R.color.bg_color_283282)),
                ta.getColor(8, ResourceUtil.getColor(R.color.bg_color_283282))
        };
        iconWidth = ta.getDimensionPixelSize(4, 0);
        iconHeight = ta.getDimensionPixelSize(2, 0);
        iconBottomMargin = ta.getDimensionPixelSize(3, 0);

        tabPadding = ta.getDimensionPixelSize(7, -1);
        tabMinWidth = ta.getDimensionPixelSize(6, -1);
        // When the attribute is absent, the default of 2 gives centred text.
        switch (ta.getInt(12, 2)) {
            case 1:
                textGravity = TextGravity.LEFT;
                break;
            case 2:
                textGravity = TextGravity.MIDDLE;
                break;
            case 3:
                textGravity = TextGravity.RIGHT;
                break;
        }
        // initViews comes after the attributes are read because it sizes the indicator from
        // lineLength.
        ta.recycle();
        initViews(context);
    }


    /**
     * Builds a fresh container and a hidden indicator. The indicator is added second so it draws
     * above the tabs.
     */
    private void initViews(Context context) {
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        indicator = new SharpTextView(context);
        indicator.getRenderProxy().setRadius((float) ScreenUtil.dpToPx(2));
        indicator.setVisibility(View.GONE);
        this.addView(tabContainer);
        this.addView(indicator, new FrameLayout.LayoutParams(lineLength, ScreenUtil.dpToPx(4)));
    }

    private enum TextGravity {
        LEFT,
        MIDDLE,
        RIGHT
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setOnTabSelectListener(OnTabSelectListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    public OnTabSelectListener getOnTabSelectListener() {
        return tabSelectListener;
    }

    public interface OnTabSelectListener {
        void onTabSelected();
    }
}

/*
 * A gallery that resizes its own height to fit the page on screen and shows a strip of titled
 * cells as its page indicator. On the first measure pass, onMeasure stores each page's height as
 * its first child's height plus the header height. It also moves the indicator down below the
 * header. onPageSelected calls updateHeight, which applies the stored height for the current
 * position. The strip marks the cell at the current position with a blue background and white
 * text, and leaves the other cells transparent with grey text.
 */
package com.zennero.travel.view.zennero;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.util.ViewUtils;
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.R;
import com.zennero.travel.view.gallery.GalleryView;
import com.zennero.travel.view.gallery.WaterLightView;

import java.util.ArrayList;
import java.util.List;

public class MainViewPager extends GalleryView {

    /**
     * Page heights in pixels, in page order. They are measured once, on the first pass, and never
     * measured again, so a page whose content later changes size keeps its first height.
     */
    private int[] itemHeights;
    private List<Integer> titleResIds = new ArrayList<>();

    public MainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs on every measure pass so the indicator always starts below the header. The cast
        // requires the indicator's parent to be a RelativeLayout.
        if (pageIndicator != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pageIndicator.getLayoutParams();
            params.topMargin = headerView.getMeasuredHeight();
            pageIndicator.setLayoutParams(params);
        }
        // Each page's view must be a ViewGroup with at least one child. Example: a first child 400
        // px tall under a 120 px header gives a page height of 520 px.
        if (itemHeights == null) {
            itemHeights = new int[pages.size()];
            for (int i = 0;i < pages.size(); i ++) {
                itemHeights[i] =  ((ViewGroup)(pages.get(i).getView())).getChildAt(0).getMeasuredHeight() +
                        headerView.getMeasuredHeight();
            }
        }
    }

    @Override
    public WaterLightView getWaterLightView() {
        WaterLightView waterLightView = new WaterLightView(getContext()) {
            @Override
            protected void updateChildView(int i, View view) {
                // Index 1 is the title, because createChildView adds the dark strip first and the
                // title second.
                CornerTextView wrapper = (CornerTextView) ((RelativeLayout) view).getChildAt(1);
                wrapper.setBackgroundColor(ResourceUtil.getColor(i == getCurrentPosition() ? R.color.bg_color_0096FF : R.color
                        .bg_color_000000_0));
                wrapper.setTextColor(ResourceUtil.getColor(i == getCurrentPosition() ? R.color.text_color_FFFFFF : R.color
                        .text_color_969696));
            }

            @Override
            protected View getBackArrowView() {
                return null;
            }

            @Override
            protected View getAheadArrowView() {
                return null;
            }

            @Override
            protected View createChildView(int i) {
                // Each cell stacks a 35 dp title with rounded top corners over a 30 dp translucent
                // dark strip that is aligned to the cell's bottom.
                RelativeLayout layout = new RelativeLayout(getContext());

                View blackBack = new View(getContext());
                blackBack.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_000000_70));
                RelativeLayout.LayoutParams blackBackParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                        .MATCH_PARENT, ScreenUtil.dpToPx(30));
                blackBackParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                layout.addView(blackBack, blackBackParams);

                CornerTextView title = new CornerTextView(getContext());
                title.setTop_left_radius(ScreenUtil.dpToPx(5));
                title.setTop_right_radius(ScreenUtil.dpToPx(5));
                title.setTextSize(13);
                title.setPadding(0, ScreenUtil.dpToPx(5), 0, 0);
                // Pages without an entry in titleResIds get no title text.
                if (i < titleResIds.size()) {
                    title.setText(ResourceUtil.getString(titleResIds.get(i)));
                }

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                        .MATCH_PARENT, ScreenUtil.dpToPx(35));
                // Only the outer cells get a 5 dp margin, which insets the strip from both edges.
                // With a single page, only the left margin is applied because the first branch
                // wins.
                if (i == 0) {
                    params.leftMargin = ScreenUtil.dpToPx(5);
                } else if (i == MainViewPager.this.getPageCount() - 1) {
                    params.rightMargin = ScreenUtil.dpToPx(5);
                }
                layout.addView(title, params);

                return layout;
            }
        };
        waterLightView.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_000000_0));
        waterLightView.setChildLayoutType(WaterLightView.ChildLayoutType.TYPE_DIVIDE_PARENT);
        waterLightView.setIsShowArrow(false);
        waterLightView.setItemClickable(true);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(35));
        waterLightView.setLayoutParams(params);
        ViewUtils.applyTouchFeedback(waterLightView);
        return waterLightView;
    }

    @Override
    protected void onPageSelected(int position) {
        updateHeight();
    }

    /**
     * Must run after onMeasure has filled itemHeights and after the view has layout params.
     * Example: selecting page 2 sets this view's height to itemHeights[2].
     */
    public void updateHeight() {
        ViewGroup.LayoutParams params = this.getLayoutParams();
        params.height = itemHeights[getCurrentPosition()];
        this.setLayoutParams(params);
    }


}

/*
 * Lays out a horizontal row of child views built by a subclass, lets updateChildView mark the
 * current one, and slides optional arrow views over the current and previous positions. setCount
 * is the entry point: it rebuilds the row and the arrows from the layout settings then in force,
 * and ends in resetIndicator. Later changes, from setCurrentPosition or a tap on a child, also go
 * through resetIndicator, which updates every child and moves the arrows after the next layout
 * pass. currentPosition and lastPosition are shared by the click handlers, the arrow moves and
 * subclasses.
 */
package com.zennero.travel.view.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 指示条：一排子视图（圆点或标签），当前位置的子视图由子类通过 updateChildView 标出；
 * getAheadArrowView 给出的视图会滑到当前子视图上方（流水灯效果），getBackArrowView 留在上一个位置。
 * 子类返回 null 表示不要该箭头。
 */
public abstract class WaterLightView extends RelativeLayout {

    public enum Direction {
        UP, DOWN, LEFT, RIGHT
    }

    public enum ChildLayoutType {
        /**
         * 子视图保持自身给定的大小，之间隔 margin；没有给定大小的子视图（如标签）平分父视图的宽度
         */
        TYPE_WRAP_CONTENT,
        /**
         * 子视图平分父视图的宽度
         */
        TYPE_DIVIDE_PARENT
    }

    public interface DotPositionListener {
        void onDotPositionChanged(int position);
    }

    private LinearLayout childContainer;
    private final List<View> childViews = new ArrayList<>();
    private View aheadArrow;
    private View backArrow;
    private int count;
    private int currentPosition;
    private int lastPosition;
    private int margin;
    private boolean showArrow = true;
    private boolean itemClickable = true;
    private ChildLayoutType childLayoutType = ChildLayoutType.TYPE_WRAP_CONTENT;
    private DotPositionListener dotPositionListener;

    public WaterLightView(Context context) {
        super(context);
        init();
    }

    public WaterLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WaterLightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The row fills this RelativeLayout, and the arrows are added after it, so they draw above it
     * and are centred vertically.
     */
    private void init() {
        childContainer = new LinearLayout(getContext());
        childContainer.setOrientation(LinearLayout.HORIZONTAL);
        childContainer.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(childContainer, params);
    }

    /**
     * Called once for each position on every rebuild; in TYPE_WRAP_CONTENT mode only the width and
     * height of any layout params on the returned view are kept.
     */
    protected abstract View createChildView(int position);

    protected abstract void updateChildView(int position, View view);

    /**
     * Returning null leaves that arrow out; both arrows are fetched again on each rebuild while
     * showArrow is true.
     */
    protected abstract View getAheadArrowView();

    protected abstract View getBackArrowView();

    /**
     * 重新建立 count 个子视图，当前位置超出范围时回到 0
     */
    public void setCount(int count) {
        // A position past the new count falls back to 0, and lastPosition follows it so the back
        // arrow starts on the current child; for example, going from count 5 to 3 with position 4
        // gives 0 for both. A count of 0 or less builds no children and no arrows.
        this.count = count;
        if (currentPosition >= count) {
            currentPosition = 0;
        }
        lastPosition = currentPosition;
        buildChildren();
    }

    public int getCount() {
        return count;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * 不在 [0, count) 内的位置被忽略；不通知 DotPositionListener（只有点击子视图才通知）
     */
    public void setCurrentPosition(int position) {
        if (position < 0 || position >= count) {
            return;
        }
        // lastPosition takes the old value, so the back arrow stays where the indicator was while
        // the ahead arrow moves to the new child.
        lastPosition = currentPosition;
        currentPosition = position;
        resetIndicator();
    }

    /**
     * Margin, layout type and showArrow are read only in buildChildren, so they take effect at the
     * next setCount.
     */
    public void setMargin(int margin) {
        this.margin = margin;
    }

    public void setChildLayoutType(ChildLayoutType childLayoutType) {
        this.childLayoutType = childLayoutType;
    }

    public void setIsShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    public void setItemClickable(boolean itemClickable) {
        this.itemClickable = itemClickable;
    }

    public void setOnDotPositionChange(DotPositionListener listener) {
        this.dotPositionListener = listener;
    }

    public View getChildViewAt(int position) {
        return position >= 0 && position < childViews.size() ? childViews.get(position) : null;
    }

    private void buildChildren() {
        // Old children and arrows are dropped first, so repeated setCount calls never stack views.
        childContainer.removeAllViews();
        childViews.clear();
        if (aheadArrow != null) {
            removeView(aheadArrow);
            aheadArrow = null;
        }
        if (backArrow != null) {
            removeView(backArrow);
            backArrow = null;
        }
        for (int i = 0; i < count; i++) {
            View child = createChildView(i);
            LinearLayout.LayoutParams params;
            ViewGroup.LayoutParams given = child.getLayoutParams();
            // Width 0 with weight 1 splits the container width evenly. In TYPE_WRAP_CONTENT mode,
            // only a child without layout params is stretched this way.
            if (childLayoutType == ChildLayoutType.TYPE_DIVIDE_PARENT || given == null) {
                params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            } else {
                params = new LinearLayout.LayoutParams(given.width, given.height);
            }
            // The gap goes before every child but the first, so n children get n-1 gaps, and only
            // in TYPE_WRAP_CONTENT mode.
            if (i > 0 && childLayoutType == ChildLayoutType.TYPE_WRAP_CONTENT) {
                params.leftMargin = margin;
            }
            final int position = i;
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored when clicking is off or the child is already current, so
                    // the listener hears only real changes, and only after the indicator has
                    // moved.
                    if (!itemClickable || position == currentPosition) {
                        return;
                    }
                    setCurrentPosition(position);
                    if (dotPositionListener != null) {
                        dotPositionListener.onDotPositionChanged(position);
                    }
                }
            });
            childContainer.addView(child, params);
            childViews.add(child);
        }
        // The back arrow is added first, so the ahead arrow draws on top when both sit on the same
        // child.
        if (showArrow && count > 0) {
            backArrow = addArrow(getBackArrowView());
            aheadArrow = addArrow(getAheadArrowView());
        }
        resetIndicator();
    }

    private View addArrow(View arrow) {
        if (arrow == null) {
            return null;
        }
        ViewGroup.LayoutParams given = arrow.getLayoutParams();
        LayoutParams params = given != null ? new LayoutParams(given.width, given.height)
                : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_VERTICAL, TRUE);
        addView(arrow, params);
        return arrow;
    }

    /**
     * 按当前位置刷新每个子视图，并把箭头移到当前（和上一个）子视图上
     */
    public void resetIndicator() {
        // Children update at once, but the arrows move in a posted task because their x depends on
        // offsets and widths that are only known after layout.
        for (int i = 0; i < childViews.size(); i++) {
            updateChildView(i, childViews.get(i));
        }
        post(new Runnable() {
            @Override
            public void run() {
                moveArrow(aheadArrow, currentPosition, true);
                moveArrow(backArrow, lastPosition, false);
            }
        });
    }

    private void moveArrow(View arrow, int position, boolean animate) {
        View target = getChildViewAt(position);
        if (arrow == null || target == null) {
            return;
        }
        // Centres the arrow on the target in this view's coordinates; for example, container left
        // 0, child left 40, child width 20 and arrow width 10 give x = 45.
        float x = childContainer.getLeft() + target.getLeft() + (target.getWidth() - arrow.getWidth()) / 2f;
        // Only the ahead arrow animates, over 200 ms; the back arrow jumps straight to its place.
        if (animate) {
            arrow.animate().translationX(x).setDuration(200).start();
        } else {
            arrow.setTranslationX(x);
        }
    }
}

/*
 * Hosts a ViewPager of item pages with an optional page indicator and timed auto-advance. Callers
 * fill itemViews (through addImage, addItem or directly), set options, then call refreshViews.
 * That call binds click handlers, builds the adapter and the indicator, and starts the timer. In
 * loop mode the adapter has count + 2 pages: pages 1..count show itemViews and the two end pages
 * show copies from loopViews. pageView and toPosition convert between adapter pages and real
 * positions, and currentPosition drives the indicator and the select listener.
 */
package com.zennero.travel.view.gallery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennero.base.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：每一项是一张图片（addImage）或调用方放进 itemViews 的视图，refreshViews 之后显示。
 * 循环时首尾各多一页（loopViews 里的副本），滑到副本上再悄悄跳回对应的真实页。
 * 指示条由 getWaterLightView 给出，页码变化时同步。
 */
public class GalleryView extends RelativeLayout {

    /**
     * 自动轮播的间隔（毫秒）
     */
    private static final long AUTO_INTERVAL = 3000L;

    public interface OnItemClickListener {
        /**
         * @param view 被点击的 GalleryView 本身，可用 getItemView(position) 取到该项
         */
        void onItemClick(int position, View view);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position, View itemView);
    }

    public interface OnItemSelectListener {
        void onItemSelected(int position, View itemView);
    }

    /**
     * 图片项的 tag：地址、占位图和旋转角度
     */
    public static class ImageTag {
        public String url;
        public int placeholder;
        public float rotation;

        public ImageTag(String url, int placeholder) {
            this.url = url;
            this.placeholder = placeholder;
        }

        @Override
        public String toString() {
            return "ImageTag{url=" + url + ", placeholder=" + placeholder + ", rotation=" + rotation + "}";
        }
    }

    /**
     * Real pages in order; their number is the page count.
     */
    public List<View> itemViews = new ArrayList<>();
    /**
     * Holds one copy per item for the wrapped end pages. A View can have only one parent, and the
     * pager may hold a copy and its real page at the same time, so one view cannot serve both.
     * Loop mode is used only when this list is as long as itemViews.
     */
    public List<View> loopViews = new ArrayList<>();
    /**
     * Set by getWaterLightView and replaced in refreshViews; null until the first of these runs.
     */
    protected WaterLightView pageIndicator;
    /**
     * 子类指示条的当前项和其余项颜色
     */
    protected int selectedColor = Color.WHITE;
    protected int normalColor = 0x7FFFFFFF;

    private PagerView viewPager;
    private boolean allowAuto;
    private boolean allowManual = true;
    private boolean showDot = true;
    private boolean loop;
    /**
     * The loop mode actually in effect, fixed in refreshViews from loop and the list sizes; loop
     * alone is only the request.
     */
    private boolean looping;
    private boolean vertical;
    private int imgRadius;
    private int dotViewMargin;
    private WaterLightView.Direction dotPosition = WaterLightView.Direction.DOWN;
    private WaterLightView.Direction direction = WaterLightView.Direction.RIGHT;
    /**
     * Real item position in 0..count-1, not the adapter page.
     */
    private int currentPosition;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemSelectListener onItemSelectListener;
    /**
     * Main-looper handler so auto-advance runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoRunnable = new Runnable() {
        @Override
        public void run() {
            int count = getPageCount();
            // Returning without reposting ends the chain; it starts again only through
            // refreshViews or reattachment.
            if (!allowAuto || count < 2) {
                return;
            }
            // LEFT and UP step backwards; any other direction steps forwards.
            int step = direction == WaterLightView.Direction.LEFT || direction == WaterLightView.Direction.UP ? -1 : 1;
            int next = currentPosition + step;
            if (looping) {
                // The adapter page is position + 1, so next + 1 may be page 0 or count + 1, a copy
                // page, and the idle handler then jumps to the real page. For example, with count
                // 3 at position 2 going forward, this goes to page 4, which shows item 0.
                viewPager.setCurrentItem(next + 1, true);
            } else {
                // Wraps within 0..count-1; with count 3, position 2 forward gives 0 and position 0
                // backward gives 2.
                viewPager.setCurrentItem((next + count) % count, true);
            }
            handler.postDelayed(this, AUTO_INTERVAL);
        }
    };

    public GalleryView(Context context) {
        super(context);
        init();
    }

    public GalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GalleryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = 21)
    public GalleryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        viewPager = new PagerView(getContext());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                int position = toPosition(page);
                // Skips the updates when the real position is unchanged. Examples are the silent
                // jump from a copy page to its real page, and selecting page 1 in refreshViews
                // while currentPosition is already 0.
                if (position != currentPosition) {
                    currentPosition = position;
                    if (pageIndicator != null) {
                        pageIndicator.setCurrentPosition(position);
                    }
                    if (onItemSelectListener != null) {
                        onItemSelectListener.onItemSelected(position, getItemView(position));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 停在首尾的副本上时跳回真实页
                if (state == ViewPager.SCROLL_STATE_IDLE && looping && getPageCount() > 1) {
                    int page = viewPager.getCurrentItem();
                    if (page == 0 || page == getPageCount() + 1) {
                        // onPageSelected has already set currentPosition from the copy, so + 1
                        // lands on the matching real page, and jumping without animation keeps it
                        // unseen. For example, with count 3 settled on page 0, currentPosition is
                        // 2, so the pager moves to page 3.
                        viewPager.setCurrentItem(currentPosition + 1, false);
                    }
                }
            }
        });
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 默认是圆点指示条；子类可换成自己的 WaterLightView
     */
    public WaterLightView getWaterLightView() {
        // Creates the default dot indicator on first use; a subclass override may return another
        // view, which refreshViews swaps in.
        if (pageIndicator == null) {
            pageIndicator = new WaterLightDot(getContext());
        }
        return pageIndicator;
    }

    public void setAllowAuto(boolean allowAuto) {
        // Also checked on each tick, so turning it off stops the timer at its next run; turning it
        // on needs refreshViews or reattachment to start the timer.
        this.allowAuto = allowAuto;
    }

    public void setAllowManual(boolean allowManual) {
        // Read by PagerView on every touch, so a change applies at once.
        this.allowManual = allowManual;
    }

    public void setShowDot(boolean showDot) {
        this.showDot = showDot;
    }

    /**
     * Used only when the indicator is first added in refreshViews; an indicator that is already
     * attached keeps its old placement.
     */
    public void setDotPosition(WaterLightView.Direction dotPosition) {
        this.dotPosition = dotPosition;
    }

    /**
     * 自动轮播的方向：RIGHT/DOWN 向后翻，LEFT/UP 向前翻
     */
    public void setDirection(WaterLightView.Direction direction) {
        this.direction = direction;
    }

    public void setDotViewMargin(int dotViewMargin) {
        this.dotViewMargin = dotViewMargin;
    }

    /**
     * Read in refreshViews, so a change shows after the next call.
     */
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public void setImgRadius(int imgRadius) {
        // Read when an image view is created, so set it before addImage or addItem.
        this.imgRadius = imgRadius;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    /**
     * 加一张图片；url 为空时只显示 placeholder
     */
    public void addImage(String url, int placeholder) {
        // Builds a separate copy for loopViews so that loop mode has its end pages; both views
        // load the same url.
        itemViews.add(createImageView(url, placeholder));
        loopViews.add(createImageView(url, placeholder));
    }

    /**
     * 加一张带文字标签的图片，标签压在图片底部
     */
    public void addItem(String label, String url, int placeholder) {
        itemViews.add(createLabelledView(label, url, placeholder));
        loopViews.add(createLabelledView(label, url, placeholder));
    }

    private View createLabelledView(String label, String url, int placeholder) {
        FrameLayout frame = new FrameLayout(getContext());
        frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(createImageView(url, placeholder));
        TextView labelTv = new TextView(getContext());
        labelTv.setText(label);
        frame.addView(labelTv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        return frame;
    }

    public void clearImages() {
        itemViews.clear();
        loopViews.clear();
    }

    public int getPageCount() {
        return itemViews.size();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int position) {
        // Out-of-range positions are ignored. The move is not animated, and onPageSelected then
        // updates currentPosition and the listeners.
        if (position < 0 || position >= getPageCount()) {
            return;
        }
        viewPager.setCurrentItem(looping && getPageCount() > 1 ? position + 1 : position, false);
    }

    public View getItemView(int position) {
        return position >= 0 && position < itemViews.size() ? itemViews.get(position) : null;
    }

    /**
     * 按 itemViews 重建页面和指示条，从第一页开始，允许时开始自动轮播
     */
    public void refreshViews() {
        handler.removeCallbacks(autoRunnable);
        final int count = getPageCount();
        // Loop mode needs a copy for every item; items added straight to itemViews without a copy
        // turn loop mode off.
        looping = loop && loopViews.size() == count;
        for (int i = 0; i < count; i++) {
            // Copies get the same real position, so tapping a copy page reports the item it
            // mirrors.
            bindItem(itemViews.get(i), i);
            if (i < loopViews.size()) {
                bindItem(loopViews.get(i), i);
            }
        }
        // Reset before the new adapter so that selecting the first page below fires no select
        // callback.
        currentPosition = 0;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Loop mode with one item shows it as a single page without copies.
                return looping && count > 1 ? count + 2 : count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int page) {
                View view = pageView(page);
                // addView throws for a view that still has a parent, such as one left in the pager
                // by an earlier adapter, so it is detached first.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int page, Object object) {
                container.removeView((View) object);
            }
        });
        // Loop mode starts on page 1, the real first item, not the copy of the last.
        viewPager.setCurrentItem(looping && count > 1 ? 1 : 0, false);

        WaterLightView indicator = getWaterLightView();
        // Removes an indicator that a subclass has replaced, so only one is attached.
        if (pageIndicator != null && pageIndicator != indicator) {
            removeView(pageIndicator);
        }
        pageIndicator = indicator;
        if (indicator.getParent() == null) {
            addView(indicator, indicatorParams(indicator));
        }
        // Hidden when dots are turned off or there is only one page.
        indicator.setVisibility(showDot && count > 1 ? VISIBLE : GONE);
        indicator.setCount(count);
        indicator.setCurrentPosition(0);
        indicator.setOnDotPositionChange(new WaterLightView.DotPositionListener() {
            @Override
            public void onDotPositionChanged(int position) {
                // Tapping a dot moves the pager to that item without animation.
                setCurrentPosition(position);
            }
        });
        // Earlier callbacks were removed at the top, so only one timer chain runs.
        if (allowAuto && count > 1) {
            handler.postDelayed(autoRunnable, AUTO_INTERVAL);
        }
    }

    /**
     * 点击某一项时调用（在 OnItemClickListener 之前），此时 getCurrentPosition() 就是被点的项
     */
    protected void onItemClick() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removed first so that reattaching never starts a second chain.
        handler.removeCallbacks(autoRunnable);
        if (allowAuto && getPageCount() > 1) {
            handler.postDelayed(autoRunnable, AUTO_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer while the view is off the window so it does not keep posting for a
        // hidden view.
        handler.removeCallbacks(autoRunnable);
        super.onDetachedFromWindow();
    }

    private View pageView(int page) {
        int count = getPageCount();
        // Without loop mode the page index is the position.
        if (!looping || count < 2) {
            return itemViews.get(page);
        }
        if (page == 0) {
            // Page 0 shows the last item's copy and page count + 1 shows the first item's copy;
            // with count 3, pages 0..4 show copy 2, items 0, 1, 2, then copy 0.
            return loopViews.get(count - 1);
        }
        if (page == count + 1) {
            return loopViews.get(0);
        }
        return itemViews.get(page - 1);
    }

    private int toPosition(int page) {
        int count = getPageCount();
        if (!looping || count < 2) {
            return page;
        }
        // Inverse of pageView; with count 3, page 0 gives 2, page 4 gives 0 and page 2 gives 1.
        return (page - 1 + count) % count;
    }

    private void bindItem(View view, final int position) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
                if (onItemClickListener != null) {
                    // Passes the gallery itself, not the item view; the long-click listener gets
                    // the item view instead.
                    onItemClickListener.onItemClick(position, GalleryView.this);
                }
            }
        });
        view.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener == null) {
                    // With no listener the long press is not consumed.
                    return false;
                }
                onItemLongClickListener.onItemLongClick(position, v);
                return true;
            }
        });
    }

    private ImageView createImageView(String url, int placeholder) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setTag(new ImageTag(url, placeholder));
        if (imgRadius > 0) {
            final int radius = imgRadius;
            imageView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Uses the view's current size each time the outline is computed, so the
                    // rounding follows layout changes.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            imageView.setClipToOutline(true);
        }
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholder);
        } else {
            ImageLoader.loadImage(imageView, url, placeholder);
        }
        return imageView;
    }

    private LayoutParams indicatorParams(WaterLightView indicator) {
        ViewGroup.LayoutParams given = indicator.getLayoutParams();
        LayoutParams params = given != null ? new LayoutParams(given.width, given.height)
                : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the top margin is carried over from the indicator's own params. LEFT, RIGHT and
        // DOWN then set their side margin from dotViewMargin, while UP adds dotViewMargin to the
        // kept top margin.
        if (given instanceof MarginLayoutParams) {
            params.topMargin = ((MarginLayoutParams) given).topMargin;
        }
        switch (dotPosition) {
            case UP:
                params.addRule(ALIGN_PARENT_TOP, TRUE);
                params.addRule(CENTER_HORIZONTAL, TRUE);
                params.topMargin += dotViewMargin;
                break;
            case LEFT:
                params.addRule(ALIGN_PARENT_LEFT, TRUE);
                params.addRule(CENTER_VERTICAL, TRUE);
                params.leftMargin = dotViewMargin;
                break;
            case RIGHT:
                params.addRule(ALIGN_PARENT_RIGHT, TRUE);
                params.addRule(CENTER_VERTICAL, TRUE);
                params.rightMargin = dotViewMargin;
                break;
            case DOWN:
            default:
                params.addRule(ALIGN_PARENT_BOTTOM, TRUE);
                params.addRule(CENTER_HORIZONTAL, TRUE);
                params.bottomMargin = dotViewMargin;
                break;
        }
        return params;
    }

    /**
     * 不允许手动滑动时不处理触摸
     */
    private class PagerView extends ViewPager {
        PagerView(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // With manual swiping off, neither touch method claims events, while setCurrentItem
            // from code still moves the pager.
            return allowManual && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return allowManual && super.onTouchEvent(ev);
        }
    }
}

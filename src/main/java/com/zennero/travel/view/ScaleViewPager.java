/*
 * A ViewPager that shows a caller-supplied list of page views and scales each page by its distance
 * from the centre, so neighbouring pages appear smaller beside the current one. Pages come either
 * ready-made through setPageData or inflated from a layout and filled by an ItemBinder through
 * setItems. Both replace the list the inner PageAdapter reads, then notify it. Once attached, the
 * pager turns off clipping on its nearest ViewGroup parent and listens for touches there. A tap on
 * a side page beyond the pager's bounds then moves to that page.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zennero.travel.R;

import java.util.ArrayList;
import java.util.List;

public class ScaleViewPager extends ViewPager {

    /**
     * Upper bound for setOffscreenPageLimit when a page list is installed.
     */
    private final int maxOffscreen = 5;

    private List<View> pageViews;

    private float maxScale = 1f;

    private float minScale = 0.7f;

    private int pageMarginPx = 0;

    private PageAdapter adapter;

    public ScaleViewPager(Context context) {
        super(context);
        init();
    }

    /**
     * Attribute index 0 is the largest scale, 2 the smallest, and 1 the page margin in pixels.
     * They are read before init(), so init applies the margin. The one-argument constructor skips
     * this and keeps the defaults.
     */
    public ScaleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ScaleViewPager);
        maxScale = array.getFloat(0, maxScale);
        minScale = array.getFloat(2, minScale);
        pageMarginPx = array.getDimensionPixelSize(1, pageMarginPx);
        array.recycle();
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void init() {
        setVerticalFadingEdgeEnabled(false);
        setHorizontalFadingEdgeEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // The true flag reverses the drawing order of pages; the transformer applies the scaling
        // on every scroll.
        setPageTransformer(true, new ScalePageTransformer());
        setPageMargin(pageMarginPx);
        adapter = new PageAdapter();
        setAdapter(adapter);
    }

    /**
     * 设置两个页面之间的留白.
     *
     * @param widthDp in dp.
     */
    public void setPageMarginDp(int widthDp) {
        int widthPx = (int) (getContext().getResources().getDisplayMetrics().density * widthDp);
        setPageMargin(widthPx);
    }

    /**
     * Detaching and re-attaching the same adapter makes the pager rebuild its pages, so the
     * transformer runs again with the new bounds.
     */
    public void setScaleRange(float max, float min) {
        maxScale = max;
        minScale = min;
        setAdapter(null); //Force refresh
        setAdapter(adapter);
    }

    /**
     * 设置数据
     */
    public void setPageData(List<View> pageViews) {
        this.pageViews = pageViews;
        // Keeps at most five pages alive on each side. Three views give a limit of 3, eight views
        // give 5, and a null list gives 5. ViewPager raises a limit below 1 to 1, which covers an
        // empty list.
        int cacheCount = (pageViews == null || pageViews.size() >= maxOffscreen) ? maxOffscreen : pageViews.size();
        setOffscreenPageLimit(cacheCount);
        adapter.notifyDataSetChanged();
    }

    /**
     * 绑定数据.
     *
     * @param layoutRid item布局id
     * @param datas     数据
     * @param binder    绑定器
     * @param <T>       Bean
     */
    public <T> void setItems(int layoutRid, List<T> datas, ItemBinder<T> binder) {
        // Always a fresh list, so an earlier list passed to setPageData is no longer read. The
        // binder is called once per item with its index, in list order.
        pageViews = new ArrayList<>();
        int cacheCount = (datas == null || datas.size() >= maxOffscreen) ? maxOffscreen : datas.size();
        setOffscreenPageLimit(cacheCount);
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                // Inflated with no parent so the adapter can add the root to the pager later.
                View root = LayoutInflater.from(getContext()).inflate(layoutRid, null);
                binder.bind(i, root, datas.get(i));
                pageViews.add(root);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, because the parent chain is only in place from this point.
        attachTouchListener(this);
    }

    /**
     * Walks up from the given view to the first ViewGroup parent and stops there. A view with no
     * parent ends the walk with no change.
     */
    private void attachTouchListener(final View view) {
        if (view.getParent() == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            // 父布局不裁剪子View, 并把两侧边缘的点击交给本控件处理
            ((ViewGroup) view.getParent()).setClipChildren(false);
            ((ViewGroup) view.getParent()).setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return handleEdgeTouch(event);
                }
            });
        } else if (view.getParent() instanceof View) {
            attachTouchListener((View) view.getParent());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Asks ancestors not to intercept, so drags that begin on the pager stay with it instead
        // of being taken by a scrolling parent.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    private boolean handleEdgeTouch(MotionEvent event) {
        // Only DOWN and UP are examined. Returning true for a DOWN inside the pager's band keeps
        // the parent's listener receiving the rest of that gesture, including the UP that changes
        // the page.
        if (event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        int[] location = new int[2];
        getLocationOnScreen(location);
        // Only touches within the pager's vertical band on screen count. Raw coordinates are used
        // because the listener sits on the parent, whose local coordinates differ from the
        // pager's.
        if (event.getRawY() > location[1] && event.getRawY() < location[1] + getHeight()) {
            if (event.getRawX() < location[0]) { 
                //点击了左侧边缘
                if (getCurrentItem() - 1 >= 0 && getCurrentItem() - 1 < getAdapter().getCount() && event.getAction() == MotionEvent.ACTION_UP) {
                    setCurrentItem(getCurrentItem() - 1, true);
                }
            } else if (event.getRawX() > location[0] + getWidth()) { 
                //点击了右侧边缘
                if (getCurrentItem() + 1 >= 0 && getCurrentItem() + 1 < getAdapter().getCount() && event.getAction() == MotionEvent.ACTION_UP) {
                    setCurrentItem(getCurrentItem() + 1, true);
                }
            }
            return true;
        }
        return false;
    }

    private class ScalePageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            // Position is clamped to [-1, 1], and tempScale is 1 minus its absolute value. With
            // the defaults (max 1, min 0.7), the centred page gets 1.0 and a page half a width
            // away gets 0.85. A page one width or more away gets 0.7.
            if (position < -1) {
                position = -1;
            } else if (position > 1) {
                position = 1;
            }
            float tempScale = position < 0 ? 1 + position : 1 - position;
            float slope = (maxScale - minScale);
            float scaleValue = minScale + tempScale * slope;
            view.setScaleX(scaleValue);
            view.setScaleY(scaleValue);
        }
    }

    private class PageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews == null ? 0 : pageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same View instance from pageViews is added and returned as the key. That is why
            // isViewFromObject compares identity and destroyItem removes the key itself.
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Called by setItems for each inflated page to fill it from its data item.
     */
    public interface ItemBinder<T> {
        void bind(int position, View item, T data);
    }

}

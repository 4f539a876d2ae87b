/*
 * Wraps one content view in a pull-to-refresh container: a header inflated in the constructors
 * sits behind the content, and dispatchTouchEvent turns a vertical drag into a top margin on the
 * content, which reveals the header. A drag only counts while the attached list is scrolled to its
 * top. Releasing past maxHeight calls setLoading(true), which pins the content at maxHeight,
 * blocks all touches and fires the listener a second later. A shorter release, or the caller's
 * setLoading(false), shows the finish image and brings the content back after half a second.
 * moveHeader is the one place that writes the content and icon margins.
 */
package com.zennero.travel.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennero.base.util.ScreenUtil;
import com.zennero.base.util.ViewUtils;
import com.zennero.travel.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * 类名:下拉刷新
 * 功能:监听view的滑动事件，下拉滑动后，拦截所有事件不向下传递.
 */
public class PullLoadingLayout extends RelativeLayout {

    /**
     * Pull distance in pixels that sizes the loading image and marks the release threshold; a
     * refresh pins the content at this offset.
     */
    private final int maxHeight = ScreenUtil.dpToPx(50.0F);
    private final float iconOffset = ScreenUtil.dpToPx(20.0F);
    /**
     * Damped drag distance summed over one gesture; cast to int it becomes the content's top
     * margin, and up, cancel and setRefreshEnable reset it to 0.
     */
    private float pullOffset = 0;
    float moveDelta;
    /**
     * Last touch position truncated to whole pixels; a downY of 0 means no gesture is in progress,
     * so moves are ignored until the next down.
     */
    private float downX = 0;
    private float downY = 0;
    /**
     * Baseline for the list being at its top, and the fallback top when the list has no children.
     */
    private int listPaddingTop = 0;

    /**
     * While true, dispatchTouchEvent drops every event, so neither this layout nor its children
     * get touches until setLoading(false).
     */
    private boolean refreshing = false;

    // ui
    View contentView;
    private ViewGroup listView;
    RelativeLayout headerLayout;
    TextView pullIcon;
    GifImageView loadingGif;
    private GifImageView finishGif;
    private View finishText;

    /**
     * True once the current gesture has pushed pullOffset past 3 pixels; from then on this layout
     * consumes the events itself.
     */
    boolean pulled;
    private boolean needReset = true;
    private boolean finished = false;
    private boolean refreshEnable;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public OnRefreshListener loadingListener;

    public PullLoadingLayout(Context context) {
        super(context);
        initView();
    }

    public PullLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PullLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @SuppressLint("NewApi")
    public PullLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public void setIsRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //取第二个子节点作为contentView
        if (getChildCount() > 2) {
            try {
                throw new Exception("child view more than 2,you can add only one child view additional");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Index 0 is the header added in initView, so index 1 is the declared child; bringing it
        // to front makes it draw over the header it slides down to reveal.
        contentView = getChildAt(1);
        contentView.bringToFront();
    }

    public void setListView(ViewGroup listView) {
        if (listView == null) return;
        this.listView = listView;

        // Read once here; every later top check compares against this value.
        listPaddingTop = this.listView.getPaddingTop();

    }

    public void setRefreshEnable(boolean refreshEnable) {
        this.refreshEnable = refreshEnable;
        // Clearing the coordinates makes moves be ignored until a fresh down.
        downX = 0;
        downY = 0;
        pullOffset = 0;
    }

    /**
     * 初始化view
     */
    private void initView() {
        if (isInEditMode()) return;

        headerLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.loading_hearder, null);
        pullIcon = headerLayout.findViewById(R.id.pull_iv);
        loadingGif = headerLayout.findViewById(R.id.load_wld);
        finishGif = headerLayout.findViewById(R.id.load_finish);
        finishText = headerLayout.findViewById(R.id.load_finish_tv);
        headerLayout.setVisibility(View.INVISIBLE);
        // Added at index 0, so the declared child lands at index 1, which onLayout relies on.
        addView(headerLayout, 0);

        ViewGroup.LayoutParams layoutParams = loadingGif.getLayoutParams();
        layoutParams.height = maxHeight;
        loadingGif.setLayoutParams(layoutParams);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false without dispatching drops the event for the children too, so the list
        // can't be touched during a refresh.
        if (refreshing) {
            return false;
        }
        if (!refreshEnable) {
            return super.dispatchTouchEvent(ev);
        }

        //列表第一个子项的顶部位置，没有子项时取列表的顶部padding
        int listTop = listPaddingTop;
        if (listView != null && listView.getChildCount() > 0) {
            listTop = listView.getChildAt(0).getTop();
        }
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Each gesture starts with list scrolling on and no pull, whatever the last
                // gesture left behind.
                ViewUtils.setScrollEnabled(listView, true);
                pulled = false;
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY > 0) {
                    // Moves that are mostly horizontal leave moveDelta as it was, so they add
                    // nothing to the pull.
                    if (Math.abs(ev.getX() - downX) < Math.abs(ev.getY() - downY)) {
                        moveDelta = ev.getY() - downY;
                    }
                    // Steps of 3 pixels or less are skipped. A 10-pixel downward step becomes 8,
                    // then shrinks with the pull so far: at pullOffset 250 it is 8 * 140 / 250 =
                    // 4.48, at 180 it is 5.6, at 120 it is 6.4, and below 100 it stays 8.
                    if (Math.abs(moveDelta) > 3) {
                        moveDelta = moveDelta * 0.8f;
                        if (moveDelta > 0 && pullOffset > 200) {
                            moveDelta = moveDelta * 140 / pullOffset;
                        } else if (moveDelta > 0 && pullOffset > 150) {
                            moveDelta = moveDelta * 0.7f;
                        } else if (moveDelta > 0 && pullOffset > 100) {
                            moveDelta = moveDelta * 0.8f;

                        }
                        pullOffset += moveDelta;
                        moveDelta = 0;
                    }
                    // Each step is measured from the previous event, not from the down.
                    downX = (int) ev.getX();
                    downY = (int) ev.getY();

                    // With the list scrolled away from its top, the pull is dropped so the drag
                    // scrolls the list instead.
                    if (listTop < listPaddingTop) {
                        pullOffset = 0;
                    }
                    // Past 3 pixels the list stops scrolling so the drag moves only the content;
                    // at or below 3, scrolling resumes.
                    if (pullOffset > 3) {
                        pulled = true;
                        ViewUtils.setScrollEnabled(listView, false);
                    } else {
                        pulled = false;
                        ViewUtils.setScrollEnabled(listView, true);
                    }
                    if (pulled) {
                        headerLayout.setVisibility(View.VISIBLE);
                        moveHeader((int) pullOffset);
                    }

                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture puts the content back and ends the pull without refreshing.
                if (pulled && contentView != null) {
                    moveHeader(0);
                    headerLayout.setVisibility(View.INVISIBLE);
                }
                ViewUtils.setScrollEnabled(listView, true);
                pulled = false;
                downX = 0;
                downY = 0;
                pullOffset = 0;
                break;
            case MotionEvent.ACTION_UP:
                if (!pulled) {
                    downX = 0;
                    downY = 0;
                    pullOffset = 0;
                    return super.dispatchTouchEvent(ev);
                }

                if (contentView != null) {
                    if (isPullOverThreshold()) {
                        setLoading(true);
                        // The callback runs a second later and only if the loading image is still
                        // visible, so a setLoading(false) within that second skips it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingListener != null && loadingGif.getVisibility() == VISIBLE) {
                                    loadingListener.onRefresh();
                                }
                            }
                        }, 1000);
                    } else {
                        // A release short of the threshold still goes through setLoading(false)
                        // and shows the finish image before the content slides back.
                        setLoading(false);
                    }
                }
                downX = 0;
                downY = 0;
                pullOffset = 0;

                break;
        }

        // While pulling, every event is consumed here and never reaches the children.
        if (pulled) {
            return pulled;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    public synchronized void setLoading(final boolean refreshing) {
        // The flag is kept even before the first layout: a list shown only once loaded (its
        // layout gone until then) takes touches after setLoading(false).
        this.refreshing = refreshing;
        // Before the first layout there is no content view to move, so only the flag changes.
        if (contentView == null) return;
        contentView.setVisibility(VISIBLE);

        if (refreshing) {
            moveHeader(maxHeight);
            headerLayout.setVisibility(VISIBLE);
            loadingGif.setVisibility(VISIBLE);
        } else {
            // Half a second later the finish image and text are hidden and the content returns to
            // the top.
            contentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    headerLayout.setVisibility(INVISIBLE);
                    finishGif.clearAnimation();
                    finishGif.setVisibility(GONE);
                    finishText.setVisibility(GONE);
                    moveHeader(0);
                }
            }, 500);

            finishGif.setImageResource(R.drawable.refresh_polldown_end_purple);

            finishGif.setVisibility(VISIBLE);
            finishGif.animate();
            finishText.setVisibility(VISIBLE);
            loadingGif.setVisibility(INVISIBLE);
        }
        needReset = true;
        finished = false;
        pullIcon.setVisibility(INVISIBLE);

        if (refreshing) {
            scrollListToTop();
        }
    }

    /**
     * Jumps a RecyclerView to its first item and scrolls a ListView there smoothly; other list
     * types stay where they are.
     */
    private void scrollListToTop() {
        if (listView instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) listView;
            rv.scrollToPosition(0);
        } else if (listView instanceof ListView) {
            ListView lv = (ListView) listView;
            lv.smoothScrollToPosition(0);
        }
    }

    /**
     * 判断内容视图的顶部偏移是否超过了阀值。
     */
    private boolean isPullOverThreshold() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        // Strictly greater, so a margin exactly equal to maxHeight does not start a refresh.
        return params.topMargin > maxHeight;
    }


    private void moveHeader(int distance) {

        LayoutParams iconParams = (LayoutParams) pullIcon.getLayoutParams();
        LayoutParams contentParams = (LayoutParams) contentView.getLayoutParams();
        // Icon visibility is decided from the margin before this call updates it, so it lags one
        // move behind the new distance.
        if (contentParams.topMargin > maxHeight) {
            pullIcon.setVisibility(VISIBLE);
        } else {
            pullIcon.setVisibility(INVISIBLE);
        }

        contentParams.topMargin = distance;

        contentView.setLayoutParams(contentParams);
        if (pullIcon.getVisibility() == VISIBLE) {
            // A visible icon drops by the pull beyond maxHeight: a margin 30 pixels past maxHeight
            // puts it 30 pixels below iconOffset.
            iconParams.topMargin = (int) (iconOffset + contentParams.topMargin - maxHeight);
        } else {
            iconParams.topMargin = (int) iconOffset;
        }

        pullIcon.setLayoutParams(iconParams);

    }


    public void setOnLoadingListener(OnRefreshListener listener) {
        this.loadingListener = listener;
    }


    //消耗触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claiming every event that reaches this view keeps the rest of a gesture coming to this
        // layout even when no child takes the down.
        return true;
    }
}

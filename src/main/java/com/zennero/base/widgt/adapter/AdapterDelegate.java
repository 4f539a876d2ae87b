/*
 * Wraps another RecyclerView adapter and adds one footer row after its items while loading is both
 * enabled and visible. Positions before the footer map one to one onto the inner adapter, so
 * counts, view types, holders, binding and ids are passed to it, and only the position after its
 * items is handled here. The footer asks the listener for more data either each time it is bound
 * (auto load) or when it is tapped.
 */
package com.zennero.base.widgt.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 包在原适配器外面，在列表末尾加一个“加载更多”的底部条目。
 * 自动加载时底部条目一出现就回调，否则点击底部条目才回调。
 */
public class AdapterDelegate extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 底部条目的类型，避开原适配器常用的小整数类型
     */
    static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    /**
     * The wrapped adapter; this class observes it from construction on and forwards its change
     * notices.
     */
    private final RecyclerView.Adapter inner;
    private int layoutRes;
    private Listener listener;
    private boolean loadingEnabled;
    /**
     * The footer shows only when this flag and loadingEnabled are both true; loadingEnabled starts
     * false, so there is no footer until loading is enabled.
     */
    private boolean loadingVisible = true;
    private boolean autoLoad = true;

    public interface Listener {
        void onLoadMore(LoadMoreFooter footer);
    }

    /**
     * 底部条目
     */
    public static class LoadMoreFooter extends RecyclerView.ViewHolder {
        LoadMoreFooter(View itemView) {
            super(itemView);
        }
    }

    public AdapterDelegate(RecyclerView.Adapter adapter) {
        this.inner = adapter;
        // 原适配器的数据变化一律整体刷新，位置由本类重新计算
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            // Range notices pass through with the same positions, because the footer comes after
            // every inner item, so inner and outer positions are equal.
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is reported as a full refresh instead of a move of the same range.
                notifyDataSetChanged();
            }
        });
    }

    public void setLayoutRes(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    public void setLoadingEnabled(boolean enabled) {
        // An unchanged value returns early, which avoids a needless full refresh.
        if (loadingEnabled != enabled) {
            loadingEnabled = enabled;
            // 开启加载时底部条目重新显示 (关闭时 AdapterHelper 已把它隐藏)
            loadingVisible |= enabled;
            notifyDataSetChanged();
        }
    }

    public void setLoadingVisible(boolean visible) {
        if (loadingVisible != visible) {
            loadingVisible = visible;
            notifyDataSetChanged();
        }
    }

    /**
     * Both flags are needed; disabling loading hides the footer even while loadingVisible stays
     * true.
     */
    boolean hasFooter() {
        return loadingEnabled && loadingVisible;
    }

    @Override
    public int getItemCount() {
        // E.g. 10 inner items with the footer shown give 11 rows, and the footer is at position
        // 10.
        return inner.getItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasFooter() && position == inner.getItemCount()) {
            return TYPE_FOOTER;
        }
        return inner.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // Without a layout the footer is an empty FrameLayout, so it still triggers loading
            // but shows nothing.
            View view = layoutRes != 0
                    ? LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false)
                    : new FrameLayout(parent.getContext());
            final LoadMoreFooter footer = new LoadMoreFooter(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps load only in manual mode; in auto mode binding already loads.
                    if (!autoLoad && listener != null) {
                        listener.onLoadMore(footer);
                    }
                }
            });
            return footer;
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadMoreFooter) {
            // Each bind calls the listener again, e.g. when the footer scrolls back into view
            // after being recycled; the listener receives the holder.
            if (autoLoad && listener != null) {
                listener.onLoadMore((LoadMoreFooter) holder);
            }
            return;
        }
        inner.onBindViewHolder(holder, position);
    }

    @Override
    public long getItemId(int position) {
        // The footer has no stable id; every other row keeps the inner adapter's id.
        return getItemViewType(position) == TYPE_FOOTER ? RecyclerView.NO_ID : inner.getItemId(position);
    }
}

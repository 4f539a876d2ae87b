/*
 * Shows recent searches as a horizontally scrolling row of cards inside one horizontal
 * LinearLayout. bindHistory rebuilds the row from a HistoryDataSource: one card for each unexpired
 * entry up to a cap, then a last card restyled as a clear-all label. A click on a card reports its
 * loop index to the OnItemClickListener, with a flag that is true for that last card.
 */
package com.zennero.travel.view.zennero;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.view.CornerView.CornerRelativeLayout;
import com.zennero.travel.App;
import com.zennero.travel.R;

public class SearchHistoryView extends HorizontalScrollView {
    /**
     * This is the single child the HorizontalScrollView holds, and bindHistory adds and removes
     * cards here.
     */
    LinearLayout layout;
    private OnItemClickListener onItemClickListener;

    public SearchHistoryView(Context context) {
        super(context);
        initViews();
    }

    public SearchHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SearchHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * All three constructors call this, so layout exists before bindHistory can run.
     */
    private void initViews() {
        setPadding(ScreenUtil.dpToPx(20), 0, ScreenUtil.dpToPx(20), ScreenUtil.dpToPx(20));
        layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        addView(layout);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void bindHistory(final HistoryDataSource historyDataSource) {
        // Cards from the previous bind are dropped first, so a second call replaces the row
        // instead of appending to it. An empty source leaves the row empty.
        layout.removeAllViews();
        int historyDateSize = historyDataSource.getHistoryDateSize();
        if (historyDateSize == 0) return;

        final int count = 5;
        // The loop runs min(count, size) + 1 times. With 3 entries, i goes 0..2 for entries and 3
        // is the clear-all card. With 8 entries, i goes 0..4 and 5 is clear-all, so at most five
        // entries show.
        for (int i = 0; i <= count && i <= historyDateSize; i++) {

            CornerRelativeLayout rootView = (CornerRelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.card_search_history, layout, false);
            ViewHolder holder = new ViewHolder(rootView);

            // position is the loop index. After an expired entry is skipped, later cards still
            // report their index in the data source, not their place in the row.
            int position = i;
            rootView.setOnClickListener(new OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    App.isDoubleRequest(v);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, position == count || position == historyDateSize);
                    }
                }
            });

            // Only the last pass reaches this branch, because i equals count or the size only
            // there.
            if (i == count || i == historyDateSize) {
                holder.viewMoreTv.setText(R.string.clear_all1);
                holder.viewMoreTv.setBackground(null);
                holder.viewMoreTv.setTextColor(ResourceUtil.getColor(R.color.text_color_273182));
            } else {
                HistoryDataSource iHistoryData = historyDataSource.getIHistoryData(i);
                // An expired entry gets no card: continue jumps past addView, and the card already
                // inflated for it is discarded.
                if (iHistoryData.isExpire()) continue;

                String lineText = iHistoryData.getLineText(1);
                holder.viewMoreTv.setText(lineText);
                holder.viewMoreTv.setTextColor(ResourceUtil.getColor(R.color.text_color_6973A0));
            }
            layout.addView(rootView);
        }
    }

    /**
     * The same type serves as the list and as each entry. bindHistory calls the size and
     * getIHistoryData on the outer object, and isExpire and getLineText on the objects it returns.
     */
    public interface HistoryDataSource {
        int getHistoryDateSize();

        HistoryDataSource getIHistoryData(int index);

        boolean isExpire();

        String getLineText(int line);
    }

    public interface OnItemClickListener {
        /**
         * isClearAll is true only for the card built on the last pass of bindHistory.
         */
        void onItemClick(int position, boolean isClearAll);
    }

    static
    class ViewHolder {
        @BindView(R.id.image_iv_1)
        ImageView imageIv1;
        @BindView(R.id.text_1)
        TextView text1;
        @BindView(R.id.image_iv_2)
        ImageView imageIv2;
        @BindView(R.id.text_2)
        TextView text2;
        @BindView(R.id.image_iv_3)
        ImageView imageIv3;
        @BindView(R.id.text_3)
        TextView text3;
        @BindView(R.id.view_more_tv)
        TextView viewMoreTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

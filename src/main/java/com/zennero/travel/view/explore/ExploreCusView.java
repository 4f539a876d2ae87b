/*
 * Renders one explore section as a single image card. populateView inflates the card layout and
 * sizes its image panel from the screen width. It fills the titles, tag and image from the
 * section's first data item. It can also attach a click that notifies the banner listener and logs
 * an analytics event. The section, and any listener, must be set on the base view before
 * populateView, since both are read there.
 */
package com.zennero.travel.view.explore;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.util.ImageLoader;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.model.response.ExploreData;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvotor.view.sharpview.SharpTextView;

public class ExploreCusView extends ExploreModelView {

    public ExploreCusView(@NonNull Context context) {
        super(context);
    }

    public ExploreCusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExploreCusView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void populateView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_home_cus, this, false);
        ViewHolder holder = new ViewHolder(view);
        // Casts the context to an Activity to read the screen width, then subtracts 40dp.
        int panelWidth = ScreenUtil.getScreenWidth((Activity)getContext()) - ScreenUtil.dpToPx(40f);
        ViewGroup.LayoutParams params = holder.mContentRl.getLayoutParams();
        // Keeps a 670:376 aspect ratio. For example, a 960 px panel gets 960 * 376 / 670 = 538 px
        // of height after integer division.
        params.height = panelWidth * 376 / 670;
        holder.mContentRl.setLayoutParams(params);

        // Only the first item is shown, and it must be a DataBean or the cast throws.
        ExploreData.SectionsBean.DataBean dataBean = (ExploreData.SectionsBean.DataBean) section.getData().get(0);
        holder.mTitleTv.setText(dataBean.getTitle());
        holder.mTitleTv2.setText(dataBean.getTitle());
        holder.mTag.setText(dataBean.getTag());
        // With a tag, the second title shows beside it and the first title is GONE. Without a tag,
        // the first title shows and the second stays INVISIBLE, keeping its space.
        holder.mTitleTv.setVisibility(!StringUtils.isEmpty(dataBean.getTitle()) && StringUtils.isEmpty(dataBean.getTag()) ? VISIBLE : GONE);
        holder.mTitleTv2.setVisibility(!StringUtils.isEmpty(dataBean.getTitle()) && !StringUtils.isEmpty(dataBean.getTag()) ? VISIBLE : INVISIBLE);
        holder.mTag.setVisibility(StringUtils.isEmpty(dataBean.getTag()) ? GONE : VISIBLE);
        // The placeholder image depends on whether the second title is showing.
        int defaultRes = holder.mTitleTv2.getVisibility() == VISIBLE ? R.drawable.img_atricle_default : R.drawable.img_atricle_notitle_default;
        ImageLoader.loadImage(holder.mCusRiv, dataBean.getImageUrl(), defaultRes);

        // If no listener is set by this point, the card gets no click handler here at all.
        if (bannerClickListener != null) {
            setOnClickListener(new OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    bannerClickListener.onHotSaleClick(dataBean);
                    Analytics.logEvent("operation_click", "explore_click", dataBean.getItemId());
                }
            });
        }
        // inflate was told not to attach the card, so it is added here after its contents are
        // filled.
        addView(view);
    }

    /**
     * Holds the card's child views, filled in by ButterKnife when the holder is built.
     */
    static class ViewHolder {
        @BindView(R.id.title_tv) TextView mTitleTv;
        @BindView(R.id.title_tv2) TextView mTitleTv2;
        @BindView(R.id.tag) SharpTextView mTag;
        @BindView(R.id.content_rl) RelativeLayout mContentRl;
        @BindView(R.id.cus_riv) RoundedImageView mCusRiv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

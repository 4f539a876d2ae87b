/*
 * Renders one promotional card from the first item of an explore section. The item comes from the
 * find-flight section after the base class's setData sets useCustomData, and from sectionData
 * otherwise. Which of the title, second title, tag and cover are shown depends on which of title
 * and tag are non-empty. The image placeholder follows the second title's visibility.
 */
package com.zennero.travel.mvp.explore;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ImageLoader;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.model.response.ExploreData;
import com.zennero.travel.util.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvotor.view.sharpview.SharpTextView;

import java.util.List;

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
    void render() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_home_cus, this, false);
        ViewHolder holder = new ViewHolder(view);
        // The source list is chosen by useCustomData, which only the base class's setData turns
        // on.
        final List<ExploreData.SectionsBean.DataBean> _bean = useCustomData ? findFlightSection.getCustomData() : sectionData.getData();
        // get(0) needs a non-empty list.
        final ExploreData.SectionsBean.DataBean item = _bean.get(0);
        holder.mTitleTv.setText(item.getTitle());
        holder.mTitleTv2.setText(item.getTitle());
        holder.mTag.setText(item.getTag());
        // Worked cases. Title only: mTitleTv visible, mTitleTv2 invisible, tag gone, cover
        // invisible. Title and tag: mTitleTv gone, while mTitleTv2, the tag and the cover are
        // visible. Tag only: mTitleTv gone, mTitleTv2 invisible, tag visible, cover invisible.
        holder.mTitleTv.setVisibility(!StringUtils.isEmpty(item.getTitle())&& StringUtils.isEmpty(item.getTag()) ?View.VISIBLE:View.GONE);
        holder.mTitleTv2.setVisibility(!StringUtils.isEmpty(item.getTitle())&& !StringUtils.isEmpty(item.getTag()) ?View.VISIBLE:View.INVISIBLE);
        holder.mTag.setVisibility(!StringUtils.isEmpty(item.getTag()) ?View.VISIBLE:View.GONE);
        holder.mCoverView.setVisibility(StringUtils.isEmpty(item.getTitle())|| StringUtils.isEmpty(item.getTag()) ?View.INVISIBLE:View.VISIBLE);
        // Read after mTitleTv2's visibility is set, so cards with both title and tag get the
        // article placeholder and all others get the no-title one.
        int defaultRes = holder.mTitleTv2.getVisibility() == View.VISIBLE ? R.drawable.img_atricle_default : R.drawable.img_atricle_notitle_default;
        ImageLoader.loadImage(holder.mCusRiv, item.getImageUrl(), defaultRes);

        // Checked at render time, so a listener registered after render adds no click handler to
        // this card.
        if (bannerClickListener != null) {
            setOnClickListener(new OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (App.isDoubleRequest(v)) {
                        return;
                    }
                    bannerClickListener.onHotSaleClick(item);
                    // Tracked only after the listener has handled the click, with the item id as
                    // the parameter.
                    Analytics.trackEventWithParam("operation_click", "explore_click", item.getItemId());
                }
            });
        }

        addView(view);
    }

    static class ViewHolder {
        @BindView(R.id.title_tv)
        TextView mTitleTv;
        @BindView(R.id.title_tv2)
        TextView mTitleTv2;
        @BindView(R.id.tag)
        SharpTextView mTag;
        @BindView(R.id.cus_riv)
        RoundedImageView mCusRiv;
        @BindView(R.id.cover_view)
        View mCoverView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

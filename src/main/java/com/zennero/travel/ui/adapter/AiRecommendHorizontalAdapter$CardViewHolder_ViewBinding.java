/*
 * Connects the fields of an AiRecommendHorizontalAdapter.CardViewHolder to the views inside one
 * inflated recommendation card, and clears those fields again on unbind. The constructor runs once
 * per holder. It stores the holder, then fills every field by looking up an id under the source
 * view. unbind reverses this by nulling the same fields. Lookups marked required must find their
 * id under the source, or binding stops at once. The optional lookups and the two plain
 * findViewById calls leave their field null when the id is absent.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.AiTextView;
import com.zennero.travel.view.FractionFrameLayout;
import com.zennero.travel.view.SpiderView;

public class AiRecommendHorizontalAdapter$CardViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder that is being filled. It is set by the constructor and set back to null by unbind,
     * which is how a repeated unbind is detected.
     */
    private AiRecommendHorizontalAdapter.CardViewHolder target;

    /**
     * Must run on the UI thread because it walks the view tree under source. The quoted field name
     * given to each lookup only labels the exception raised when a required view is missing or has
     * the wrong class.
     */
    @UiThread
    public AiRecommendHorizontalAdapter$CardViewHolder_ViewBinding(AiRecommendHorizontalAdapter.CardViewHolder target, View source) {
        this.target = target;

        // Required lookups, from here through mSpiderViewSv. A missing id, or a view that is not
        // of the named class, throws before the remaining fields are set, so the card layout has
        // to contain all of them.
        target.mFlightContainerLl = Utils.findRequiredViewAsType(source, R.id.row_ai_recommnd_flight_container_ll, "field 'mFlightContainerLl'", LinearLayout.class);
        target.mFlightTitleTv = Utils.findRequiredViewAsType(source, R.id.row_ai_recommnd_fight_title_tv, "field 'mFlightTitleTv'", TextView.class);
        target.mFlightDescriptionTv = Utils.findRequiredViewAsType(source, R.id.row_ai_recommnd_flight_description, "field 'mFlightDescriptionTv'", TextView.class);
        target.mDetailInfo = Utils.findRequiredViewAsType(source, R.id.row_ai_recommend_flight_detail_info_tv, "field 'mDetailInfo'", AiTextView.class);
        // Bound as a plain View with no type check, so a view of any class may carry this id.
        target.mShareBtnIv = Utils.findRequiredView(source, R.id.row_ai_recommnd_share_btn_ll, "field 'mShareBtnIv'");
        target.mAlikeFlightTv = Utils.findRequiredViewAsType(source, R.id.row_ai_recommnd_alike_flight_btn_tv, "field 'mAlikeFlightTv'", LinearLayout.class);
        target.mBookingBtnTv = Utils.findRequiredViewAsType(source, R.id.row_ai_recommnd_booking_btn_tv, "field 'mBookingBtnTv'", TextView.class);
        target.mFavorBtnIv = Utils.findRequiredViewAsType(source, R.id.row_ai_recommnd_favor_btn_iv, "field 'mFavorBtnIv'", ImageView.class);
        target.mSpiderViewSv = Utils.findRequiredViewAsType(source, R.id.row_ai_recommnd_spider_sv, "field 'mSpiderViewSv'", SpiderView.class);
        // Optional lookups start here. When the layout lacks one of these ids the field is simply
        // left null, so any code that touches these fields must cope with null for a layout that
        // omits them.
        target.mAttitudeBtn = Utils.findOptionalViewAsType(source, R.id.row_ai_recommend_attitude_btn_ll, "field 'mAttitudeBtn'", LinearLayout.class);
        target.mAttitudeContainer = Utils.findOptionalViewAsType(source, R.id.row_ai_recommend_attitude_container_ll, "field 'mAttitudeContainer'", LinearLayout.class);
        target.mAttitudeCurrentIv = Utils.findOptionalViewAsType(source, R.id.row_ai_recommend_attitude_current_iv, "field 'mAttitudeCurrentIv'", ImageView.class);
        target.mAttitudeCurrentTv = Utils.findOptionalViewAsType(source, R.id.row_ai_recommend_attitude_current_tv, "field 'mAttitudeCurrentTv'", TextView.class);
        target.mAttitudeLikeBtn = Utils.findOptionalViewAsType(source, R.id.row_ai_recommend_attitude_like_btn_iv, "field 'mAttitudeLikeBtn'", ImageView.class);
        target.mAttitudeDislikeBtn = Utils.findOptionalViewAsType(source, R.id.row_ai_recommend_attitude_dislike_btn_iv, "field 'mAttitudeDislikeBtn'", ImageView.class);
        target.mAttitudeNormalBtn = Utils.findOptionalViewAsType(source, R.id.row_ai_recommend_attitude_normal_btn_iv, "field 'mAttitudeNormalBtn'", ImageView.class);
        // Uses findViewById directly rather than Utils, so there is no type check and no error
        // message. A missing id gives null, the same as an optional lookup.
        target.mRoot = source.findViewById(R.id.row_ai_recommend_root);
        target.mFlightDateTv = Utils.findOptionalViewAsType(source, R.id.row_ai_recommend_flight_date_tv, "field 'mFlightDateTv'", TextView.class);
        target.mMaskBlock = source.findViewById(R.id.row_ai_recommend_mask_block_ll);
        target.mMaskDesc = Utils.findOptionalViewAsType(source, R.id.row_ai_recommend_mask_description_tv, "field 'mMaskDesc'", TextView.class);
        target.mMaskConfirmBtn = Utils.findOptionalViewAsType(source, R.id.row_ai_recommend_mask_comfirm_btn_tv, "field 'mMaskConfirmBtn'", TextView.class);
        target.mMaskBar = Utils.findOptionalViewAsType(source, R.id.row_ai_recommend_mask_bar_fl, "field 'mMaskBar'", TextView.class);
        target.mMaskFlightIv = Utils.findOptionalViewAsType(source, R.id.row_ai_recommend_mask_flight_iv, "field 'mMaskFlightIv'", ImageView.class);
        // The chart fields use the chart sub-layout ids rather than the row ids, but they are
        // still searched for under the same source view. So the chart must be part of the inflated
        // card hierarchy for them to be found.
        target.mChartView = Utils.findOptionalViewAsType(source, R.id.layout_ai_chart_root_fl, "field 'mChartView'", LinearLayout.class);
        target.mChartLeftValue = Utils.findOptionalViewAsType(source, R.id.layout_ai_chart_left_value, "field 'mChartLeftValue'", TextView.class);
        target.mChartLeftBar = Utils.findOptionalViewAsType(source, R.id.layout_ai_chart_left_bar, "field 'mChartLeftBar'", FractionFrameLayout.class);
        target.mChartLeftLabel = Utils.findOptionalViewAsType(source, R.id.layout_ai_chart_left_label, "field 'mChartLeftLabel'", TextView.class);
        target.mChartLeftAxis = Utils.findOptionalViewAsType(source, R.id.layout_ai_chart_left_axis, "field 'mChartLeftAxis'", TextView.class);
        target.mChartRightValue = Utils.findOptionalViewAsType(source, R.id.layout_ai_chart_right_value, "field 'mChartRightValue'", TextView.class);
        target.mChartRightBar = Utils.findOptionalViewAsType(source, R.id.layout_ai_chart_right_bar, "field 'mChartRightBar'", FractionFrameLayout.class);
        target.mChartRightLabel = Utils.findOptionalViewAsType(source, R.id.layout_ai_chart_right_label, "field 'mChartRightLabel'", TextView.class);
        target.mChartRightAxis = Utils.findOptionalViewAsType(source, R.id.layout_ai_chart_right_axis, "field 'mChartRightAxis'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the holder into a local so that this.target can be cleared before the fields are
        // reset. A second call sees null and throws instead of touching a holder that was already
        // released.
        AiRecommendHorizontalAdapter.CardViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops every reference the constructor set, so the holder stops keeping the card's views
        // reachable once this binding is released.
        target.mFlightContainerLl = null;
        target.mFlightTitleTv = null;
        target.mFlightDescriptionTv = null;
        target.mDetailInfo = null;
        target.mShareBtnIv = null;
        target.mAlikeFlightTv = null;
        target.mBookingBtnTv = null;
        target.mFavorBtnIv = null;
        target.mSpiderViewSv = null;
        target.mAttitudeBtn = null;
        target.mAttitudeContainer = null;
        target.mAttitudeCurrentIv = null;
        target.mAttitudeCurrentTv = null;
        target.mAttitudeLikeBtn = null;
        target.mAttitudeDislikeBtn = null;
        target.mAttitudeNormalBtn = null;
        target.mRoot = null;
        target.mFlightDateTv = null;
        target.mMaskBlock = null;
        target.mMaskDesc = null;
        target.mMaskConfirmBtn = null;
        target.mMaskBar = null;
        target.mMaskFlightIv = null;
        target.mChartView = null;
        target.mChartLeftValue = null;
        target.mChartLeftBar = null;
        target.mChartLeftLabel = null;
        target.mChartLeftAxis = null;
        target.mChartRightValue = null;
        target.mChartRightBar = null;
        target.mChartRightLabel = null;
        target.mChartRightAxis = null;
    }
}

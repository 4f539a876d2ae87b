/*
 * Shows a blurred dialog that renders either a coupon summary or an announcement from an
 * AnnouceResponse passed in the fragment arguments. newInstance stores the response in a Bundle.
 * onCreateView binds the views, gets the response back through CouponPresenter and CouponModel,
 * and calls renderContent if one was found. renderContent picks the layout by the response type
 * and fills contentFl with one card per coupon or a single announcement text. It then sizes the
 * scroll area, shows or hides the bottom mask, and attaches the confirm button that dismisses the
 * dialog.
 */
package com.zennero.travel.mvp.coupon;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.R;
import com.zennero.travel.model.response.AnnouceResponse;
import com.zennero.travel.ui.fragment.BlurDialogFragment;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.SpanUtils;
import com.zennero.travel.util.StringUtils;

public class CouponFragment extends BlurDialogFragment implements CouponContract.View2 {

    @BindView(R.id.scroll)
    ScrollView mScrollView;

    @BindView(R.id.content_fl)
    LinearLayout contentFl;

    @BindView(R.id.confirm_btn)
    View mConfirmBtn;

    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @BindView(R.id.coupon_dialog_mask)
    View mBottomMask;

    @BindView(R.id.coupon_dialog_header_iv)
    ImageView mHeaderIv;

    /**
     * Null until onCreateView loads it; renderContent assumes it is set.
     */
    private AnnouceResponse response;
    private CouponContract.Presenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.coupon, container, false);
        ButterKnife.bind(this, view);

        presenter = new CouponPresenter(this);
        // If getArguments() is null the model returns null, so nothing is rendered and the confirm
        // button's click listener is not attached either.
        response = presenter.loadResponse(getArguments());
        if (response != null) {
            renderContent();
        }
        return view;
    }

    public static CouponFragment newInstance(AnnouceResponse response) {
        CouponFragment fragment = new CouponFragment();
        Bundle bundle = new Bundle();
        // The key must match the one CouponModel reads back.
        bundle.putParcelable("ACCOUNCEMENT", response);
        fragment.setArguments(bundle);

        return fragment;
    }

    private void renderContent() {
        // Clears earlier cards so a second render does not stack duplicates.
        contentFl.removeAllViews();

        // The type is lowercased, so its case does not matter; a type other than coupon or
        // announcement leaves the content empty but still wires the confirm button.
        switch (response.getResult().getType().toLowerCase()) {
            case "coupon":
                // A cashback with a non-zero balance selects the two-value title, where the coupon
                // count and the ¥ balance are both coloured with bg_color_FF7800. Otherwise the
                // one-value title shows and colours only the count.
                if (response.getResult().getCashback() != null && response.getResult().getCashback().getBalance() != 0) {
                    mTitleTv.setText(SpanUtils.applySpans(getContext(),
                            String.format(ResourceUtil.getString(R.string.flight_coupon_dialog_title_2), response.getResult().getCoupon().getTotalCount(),
                                    response.getResult().getCashback().getBalance()),
                            new SpanUtils.SpanStyleMap()
                                    .addColorRes(SpanUtils.SpanType.FOREGROUND_COLOR, response.getResult().getCoupon().getTotalCount() + "", R.color.bg_color_FF7800)
                                    .addColorRes(SpanUtils.SpanType.FOREGROUND_COLOR, "¥" + response.getResult().getCashback().getBalance(), R.color.bg_color_FF7800)
                    ));
                } else {
                    mTitleTv.setText(SpanUtils.applySpans(getContext(),
                            String.format(ResourceUtil.getString(R.string.flight_coupon_dialog_title_1), response.getResult().getCoupon().getTotalCount()),
                            new SpanUtils.SpanStyleMap()
                                    .addColorRes(SpanUtils.SpanType.FOREGROUND_COLOR, response.getResult().getCoupon().getTotalCount() + "", R.color.bg_color_FF7800)
                    ));
                }

                for (int i = 0; i < response.getResult().getCoupon().getCouponeList().size(); i ++) {
                    final AnnouceResponse.ResultBean.CouponBean.CouponeListBean couponBean =
                            response.getResult().getCoupon().getCouponeList().get(i);

                    final View itemView;
                    // Chinese locales use a different card layout from all other languages.
                    if (LanguageUtils.isChinese()) {
                        itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_coupon, contentFl, false);
                    } else {
                        itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_coupon_en, contentFl, false);
                    }

                    final TextView priceTv = itemView.findViewById(R.id.price_tv);
                    final TextView titleTv = itemView.findViewById(R.id.title_tv);
                    final TextView descTv = itemView.findViewById(R.id.desc_tv);
                    final TextView expireTv = itemView.findViewById(R.id.expire_tv);
                    final TextView timeTv = itemView.findViewById(R.id.time_tv);
                    final TextView offTv = itemView.findViewById(R.id.off_tv);

                    // Cash coupons show the amount after ¥, and percentage coupons reveal the off
                    // label; any other discount type leaves the price text as it was inflated.
                    if (couponBean.getDiscountType().equals("CASH_COUPON")) {
                        priceTv.setText("¥ " + couponBean.getDiscountValue());
                    } else if (couponBean.getDiscountType().equals("PERCENTAGE_COUPON")) {
                        offTv.setVisibility(View.VISIBLE);
                        if (LanguageUtils.isChinese()) {
                            priceTv.setText(couponBean.getDiscountPercentage() + "");
                        } else {
                            // Outside Chinese the value is shown as percent off: a
                            // discountPercentage of 8 gives 100 - 80 = 20, which goes through
                            // formatTwoDecimalTrimmed and is followed by %.
                            priceTv.setText(StringUtils.formatTwoDecimalTrimmed(100 - (couponBean.getDiscountPercentage() * 10)) + "%");
                        }
                    }
                    titleTv.setText(couponBean.getDisplayName());

                    if (TextUtils.isEmpty(couponBean.getCouponInstruction())) {
                        descTv.setVisibility(View.GONE);
                    } else {
                        descTv.setVisibility(View.VISIBLE);
                        descTv.setText(couponBean.getCouponInstruction());
                    }

                    // Hyphens inside both dates become dots, and the two dates are then joined by
                    // a single hyphen to form a range; the expiry label is always hidden here.
                    timeTv.setText(couponBean.getEffectiveDate().replaceAll("-", ".") + "-"
                            + couponBean.getEffectiveEnd().replaceAll("-", "."));
                    expireTv.setVisibility(View.GONE);

                    // Inflating with contentFl as parent but without attaching gives the card
                    // LinearLayout params, which the cast relies on. Every card after the first
                    // gets a negative top margin of find_flight_img_margin, so it overlaps the
                    // card above.
                    final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                    if (i > 0) {
                        layoutParams.topMargin = - getContext().getResources().getDimensionPixelSize(R.dimen.find_flight_img_margin);
                    }
                    contentFl.addView(itemView, layoutParams);
                }
                // With exactly one card, the scroll view shrinks to its content, loses its bottom
                // margin and hides the mask; with zero or several cards the mask stays visible.
                if (contentFl.getChildCount() == 1) {
                    final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mScrollView.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.bottomMargin = 0;
                    mScrollView.setLayoutParams(layoutParams);
                    mBottomMask.setVisibility(View.GONE);
                } else {
                    mBottomMask.setVisibility(View.VISIBLE);
                }

                mHeaderIv.setImageResource(R.drawable.ic_find_flight_dialog_header);
                break;
            case "announcement":
                final TextView announceTv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_annoucement, contentFl, false);
                announceTv.setText(response.getResult().getAnnouncement().getTitle());
                contentFl.addView(announceTv);

                // Posting defers the check until after layout, when both heights are measured; if
                // the text is shorter than the scroll area, the scroll view shrinks to wrap it.
                contentFl.post(new Runnable() {
                    @Override
                    public void run() {
                        if (contentFl.getHeight() < mScrollView.getHeight()) {
                            final ViewGroup.LayoutParams layoutParams = mScrollView.getLayoutParams();
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            mScrollView.setLayoutParams(layoutParams);
                        }
                    }
                });

                mBottomMask.setVisibility(View.GONE);
                mTitleTv.setVisibility(View.GONE);
                mHeaderIv.setImageResource(R.drawable.ic_find_flight_dialog_header_announce);
                break;
        }

        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the GrowingIO agent before closing the dialog.
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });
    }

}

/*
 * Shows fare rules for a flight offer in a full-screen fragment. showPolicy packs the rule lists,
 * city titles, price, multi-city flag and an optional supplier price into the arguments and adds
 * the fragment over the caller. onCreateView then binds the views, reads those arguments back and
 * fills the screen through showNoResult. Up to two rule lists fill two blocks of change, refund,
 * baggage and other text, and up to three city titles fill the leg rows. The bottom booking bar
 * appears only when a supplier price was passed, and pressing book makes getExtraBundle hand the
 * arguments back.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseActivity;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.R;
import com.zennero.travel.model.RuleList;
import com.zennero.travel.model.SupplierPrice;
import com.zennero.travel.util.HeaderStyleUtil;
import com.zennero.travel.util.LanguageUtils;

import java.util.ArrayList;

/**
 * Bound views form two rule blocks (suffix 1 and 2), three leg rows with a label and a city text,
 * the header, and the bottom price bar.
 */
@Deprecated
public class PolicyFragment extends BaseFragment {
    @BindView(R.id.bottom_rl)
    View bottomRl;
    @BindView(R.id.change_conditions_tv_1)
    TextView changeTv;
    @BindView(R.id.refund_conditions_tv_1)
    TextView refundTv;
    @BindView(R.id.baggage_restrictions_tv_1)
    TextView baggageTV;
    @BindView(R.id.other_conditions_tv_1)
    TextView otherTv;
    @BindView(R.id.change_conditions_tv_2)
    TextView changeTv2;
    @BindView(R.id.refund_conditions_tv_2)
    TextView refundTv2;
    @BindView(R.id.baggage_restrictions_tv_2)
    TextView baggageTV2;
    @BindView(R.id.other_conditions_tv_2)
    TextView otherTv2;
    @BindView(R.id.depart_city_tv)
    TextView departCityTv;
    @BindView(R.id.return_city_tv)
    TextView returnCityTv;
    @BindView(R.id.policy_ll_1)
    View policyLl1;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_options_btn)
    CornerButton closeBtn;
    @BindView(R.id.return_rl)
    View returnRl;
    @BindView(R.id.third_rl)
    View thirdRl;
    @BindView(R.id.price_tv)
    TextView mPriceTv;
    @BindView(R.id.depart_tv)
    TextView mDepartTv;
    @BindView(R.id.return_tv)
    TextView mReturnTv;
    @BindView(R.id.third_tv)
    TextView mThirdTv;
    @BindView(R.id.third_city_tv)
    TextView thirdCityTv;
    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;
    /**
     * Copied out of the arguments in onCreateView; showNoResult reads all four, so they must be
     * set before it runs.
     */
    private ArrayList<RuleList> ruleLists;
    private String displayPrice;
    private ArrayList<String> cityTitles;
    /**
     * When true, the three leg labels become numbered legs in place of whatever text the layout
     * shows.
     */
    private boolean multiCity;

    @Override
    public boolean isDisplayable() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_policy, container, false);
        // Views must be bound before showNoResult writes into them.
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // getArguments must be non-null and carry these keys, so the fragment only works when
        // created through showPolicy or with the same keys.
        ruleLists = bundle.getParcelableArrayList("RULE_LISTS");
        cityTitles = bundle.getStringArrayList("CITY_TITLES");
        displayPrice = bundle.getString("DISPLAY_PRICE");
        multiCity = bundle.getBoolean("MULTI_CITY");
        setTitle(titleTv, ResourceUtil.getString(R.string.ticket_policy2));
        setBackButton(mBackIv);
        showNoResult();
        HeaderStyleUtil.applyEmptyStyle(view);
        return view;
    }

    /**
     * Builds the argument bundle and adds the fragment above baseFragment through its activity.
     * supplierPrice is stored only when non-null, and the presence of that key later decides
     * whether the booking bar shows. slideBottom only changes the transition; both branches add
     * the fragment the same way.
     */
    public static void showPolicy(BaseFragment baseFragment, ArrayList<RuleList> ruleLists, ArrayList<String> cityTitles,
                                  String displayPrice, SupplierPrice supplierPrice, boolean slideBottom, boolean multiCity) {
        BaseActivity mActivity = baseFragment.activity;
        Bundle bundle = new Bundle();
        PolicyFragment policyFragment = new PolicyFragment();
        bundle.putString("DISPLAY_PRICE", displayPrice);
        bundle.putParcelableArrayList("RULE_LISTS", ruleLists);
        bundle.putStringArrayList("CITY_TITLES", cityTitles);
        bundle.putBoolean("MULTI_CITY", multiCity);

        if (supplierPrice != null) {
            bundle.putParcelable("SUPPLIER_PRICE", supplierPrice);
        }
        policyFragment.setArguments(bundle);
        // Transitions are set before the add so that they apply to it.
        if (slideBottom) {
            policyFragment.setSlideBottomTransitions();
            mActivity.addFragmentView(policyFragment, baseFragment);
        } else {
            mActivity.addFragmentView(policyFragment, baseFragment);
        }
    }

    /**
     * Set only by the book button, so closing through the close button leaves getExtraBundle
     * returning null.
     */
    private boolean booked;

    @OnClick({R.id.book_btn, R.id.right_options_btn})
    @Instrumented
    public void onClick(View v){
        // Reports the click to the VdsAgent hook before handling it.
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.book_btn:
                // Set before goBack so that any getExtraBundle call made while leaving already
                // sees the booking.
                booked = true;
                goBack();
                break;
            case R.id.right_options_btn:
                goBack();
                break;
        }
    }

    @Override
    protected Bundle getExtraBundle() {
        // Returns the whole argument bundle, including SUPPLIER_PRICE when present, after a book
        // click; otherwise null.
        return booked ? getArguments() : null;
    }

    /**
     * Fills the rule text, price, booking-bar visibility and leg rows. Two or more rule lists fill
     * both blocks from items 0 and 1, and later items are ignored. Exactly one list fills only
     * block 2 and hides block 1. A null or empty list leaves both blocks as the layout has them.
     */
    private void showNoResult() {
        if (ruleLists != null && ruleLists.size() > 1) {
            if (ruleLists.get(0).getRebook() != null) {
                // Every rule field follows the same rule: null keeps the layout's text, an empty
                // string shows normal_conditions, and anything else is shown as is. For example,
                // rebook "" gives the normal_conditions string and rebook "Fee 50" shows "Fee 50".
                changeTv.setText(ruleLists.get(0).getRebook().equals("") ? getString(R.string.normal_conditions) : ruleLists.get(0).getRebook());
            }
            if (ruleLists.get(0).getRefund() != null) {
                refundTv.setText(ruleLists.get(0).getRefund().equals("") ? getString(R.string.normal_conditions) : ruleLists.get(0).getRefund());
            }
            if (ruleLists.get(0).getBaggage() != null) {
                baggageTV.setText(ruleLists.get(0).getBaggage().equals("") ? getString(R.string.normal_conditions) : ruleLists.get(0).getBaggage());
            }
            if (ruleLists.get(0).getOther() != null) {
                otherTv.setText(ruleLists.get(0).getOther().equals("") ? getString(R.string.normal_conditions) : ruleLists.get(0).getOther());
            }

            if (ruleLists.get(1).getRebook() != null) {
                changeTv2.setText(ruleLists.get(1).getRebook().equals("") ? getString(R.string.normal_conditions) : ruleLists.get(1).getRebook());
            }
            if (ruleLists.get(1).getRefund() != null) {
                refundTv2.setText(ruleLists.get(1).getRefund().equals("") ? getString(R.string.normal_conditions) : ruleLists.get(1).getRefund());
            }
            if (ruleLists.get(1).getBaggage() != null) {
                baggageTV2.setText(ruleLists.get(1).getBaggage().equals("") ? getString(R.string.normal_conditions) : ruleLists.get(1).getBaggage());
            }
            if (ruleLists.get(1).getOther() != null) {
                otherTv2.setText(ruleLists.get(1).getOther().equals("") ? getString(R.string.normal_conditions) : ruleLists.get(1).getOther());
            }
            // With two rule blocks, the second leg's label and city get 5 dp of top and bottom
            // padding.
            mReturnTv.setPadding(0, ScreenUtil.dpToPx(5.0F), 0, ScreenUtil.dpToPx(5.0F));
            returnCityTv.setPadding(0, ScreenUtil.dpToPx(5.0F), 0, ScreenUtil.dpToPx(5.0F));
        } else if (ruleLists != null && ruleLists.size() >= 1) {
            if (ruleLists.get(0).getRebook() != null) {
                changeTv2.setText(ruleLists.get(0).getRebook().equals("") ? getString(R.string.normal_conditions) : ruleLists.get(0).getRebook());
            }
            if (ruleLists.get(0).getRefund() != null) {
                refundTv2.setText(ruleLists.get(0).getRefund().equals("") ? getString(R.string.normal_conditions) : ruleLists.get(0).getRefund());
            }
            if (ruleLists.get(0).getBaggage() != null) {
                baggageTV2.setText(ruleLists.get(0).getBaggage().equals("") ? getString(R.string.normal_conditions) : ruleLists.get(0).getBaggage());
            }
            if (ruleLists.get(0).getOther() != null) {
                otherTv2.setText(ruleLists.get(0).getOther().equals("") ? getString(R.string.normal_conditions) : ruleLists.get(0).getOther());
            }
            policyLl1.setVisibility(View.GONE);
        }

        mPriceTv.setText(displayPrice);
        // The booking bar depends on whether showPolicy stored a supplier price, not on that
        // price's value.
        if(!getArguments().containsKey("SUPPLIER_PRICE")) {
            bottomRl.setVisibility(View.GONE);
        }

        // cityTitles must be non-null here; its size decides which leg rows show.
        int size = cityTitles.size();

        if (multiCity) {
            // Leg labels use the legs1 format with a Chinese numeral or an English ordinal,
            // depending on LanguageUtils.isChinese.
            mDepartTv.setText(String.format(ResourceUtil.getString(R.string.legs1), LanguageUtils.isChinese() ? "一" : "1st"));
            mReturnTv.setText(String.format(ResourceUtil.getString(R.string.legs1), LanguageUtils.isChinese() ? "二" : "2nd"));
            mThirdTv.setText(String.format(ResourceUtil.getString(R.string.legs1), LanguageUtils.isChinese() ? "三" : "3rd"));
        }

        // Size 3 reveals the third row and size 1 hides the return row; size 2 keeps the layout's
        // visibility for both.
        if (size == 3) {
            thirdRl.setVisibility(View.VISIBLE);
        }
        if (size == 1) {
            returnRl.setVisibility(View.GONE);
        }
        // Titles fill the depart, return and third city views in order, so this loop relies on at
        // most three titles.
        TextView[] cityTvs = new TextView[]{departCityTv, returnCityTv, thirdCityTv};
        for (int i = 0; i < size; i++) {
            cityTvs[i].setText(cityTitles.get(i));
        }
    }
}

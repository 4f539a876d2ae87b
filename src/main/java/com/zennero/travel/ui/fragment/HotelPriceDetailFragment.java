/*
 * Builds a read-only price breakdown screen from two parcelables in the fragment arguments: an
 * order detail and a major product. onCreateView inflates the layout, binds the views, then fills
 * each row in turn: payment method, amount to pay, total, signed discount, one row per night, and
 * optional coupon, cashback, extra fee, coupon package and lounge rows. Rows whose value is empty
 * or zero are hidden. Nearly all of this runs only when both parcelables are present, but the
 * notice and sales-tax step needs only the major product. That step runs after the fee label is
 * first set, so it can overwrite it.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.NumberFormatUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.R;
import com.zennero.travel.model.response.OrderDetailResponse;
import com.zennero.travel.model.response.hotel.HotelDetailMajorProduct;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.StringUtils;

import java.math.BigDecimal;
import java.util.Calendar;

public class HotelPriceDetailFragment extends BaseFragment {

    @BindView(R.id.room_night_tv)
    TextView roomNightTv;

    @BindView(R.id.notice_tv)
    TextView mNoticeTv;

    @BindView(R.id.room_night_lv)
    LinearLayout roomNightLv;

    @BindView(R.id.discount_tv)
    TextView discountTv;

    @BindView(R.id.discount_text)
    TextView discountText;

    @BindView(R.id.discount_rl)
    RelativeLayout discountRl;

    @BindView(R.id.coupon_tv)
    TextView couponTv;

    @BindView(R.id.coupon_rl)
    RelativeLayout couponRl;

    @BindView(R.id.total_tv)
    TextView totalTv;

    @BindView(R.id.account_total_tv)
    TextView accountTotalTv;

    @BindView(R.id.extra_fee_tv)
    TextView mExtraFeeTv;
    @BindView(R.id.extra_fee_rl)
    RelativeLayout mExtraFeeRl;

    @BindView(R.id.extra_fee_text)
    TextView mExtraFeeText;

    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;

    @BindView(R.id.cashback_rl)
    RelativeLayout mCashbackRl;

    @BindView(R.id.cashback_tv)
    TextView mCashbackTv;

    @BindView(R.id.pay_method_tv)
    TextView mPayTv;

    @BindView(R.id.divider)
    View divider;

    @BindView(R.id.coupon_pack_layout)
    View mCounponPackageLayout;

    @BindView(R.id.coupon_pack_price_tv)
    TextView mCouponPackagePriceTv;

    @BindView(R.id.lounge_price_layout)
    View mLoungePriceLayout;

    @BindView(R.id.lounge_price_tv)
    TextView mLoungePriceTv;

    /**
     * Always reports false; what that changes depends on how BaseFragment uses isDisplayable.
     */
    @Override
    public boolean isDisplayable() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_price, container, false);
        // Binding must come before any view access below, since every bound field is null until
        // ButterKnife.bind runs; unbinder is an inherited field.
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        OrderDetailResponse mOrderDetail = bundle.getParcelable("HOTEL_ORDER_DETAIL");

        HotelDetailMajorProduct hotelDetailMajorProduct = bundle.getParcelable("HotelOrderDetailFragment.HOTEL_MAJOR_PRODUCT");

        // Both parcelables are needed for this block; with either one missing, the bound views
        // keep their layout defaults.
        if (hotelDetailMajorProduct != null && mOrderDetail != null) {
            HotelDetailMajorProduct.HotelOrder data = hotelDetailMajorProduct.getData();

            // A missing payment type name hides the method line together with its divider;
            // otherwise the name is inserted into the pay_method format string.
            if (TextUtils.isEmpty(mOrderDetail.getResult().getPayTypeName())) {
                mPayTv.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            } else {
                mPayTv.setText(String.format(ResourceUtil
                        .getString(R.string.pay_method), mOrderDetail.getResult().getPayTypeName()));
            }
            // Amounts are shown as the currency sign followed by NumberFormatUtil.formatAmountUp
            // output; numeric values are turned into strings by concatenating them with an empty
            // string.
            String total = String.format("%s%s", "\u00a5", NumberFormatUtil.formatAmountUp(mOrderDetail.getResult().getPriceToPay()));
            totalTv.setText(total);

            String accountTotal = String.format("%s%s", "\u00a5", NumberFormatUtil.formatAmountUp( hotelDetailMajorProduct.getTotalPrice() + ""));
            accountTotalTv.setText(accountTotal);


            // The discount is formatted once, then its sign picks the row. Positive is labelled
            // with the taxes string and gets the currency sign after its '+'. Negative is labelled
            // as a discount and gets the sign after its '-'. Zero hides the row. The replace call
            // changes every '+' or '-' in the text, not only the first.
            String discount = NumberFormatUtil.formatAmountUp("" + data.getDiscount());
            if (data.getDiscount() > 0) {

                discount = discount.replace("+", "+" + "\u00a5");

                discountText.setText(R.string.taxes);
            } else if (data.getDiscount() < 0) {

                discount = discount.replace("-", "-" + "\u00a5");

                discountText.setText(R.string.hotel_discount);
            } else {
                discountRl.setVisibility(View.GONE);
            }
            // Runs on all three branches, so a zero discount still sets text on the hidden row.
            discountTv.setText(discount);


            Calendar inDate = DateUtils.parseCalendar(data.getCheckInDate(), "yyyy-MM-dd");
            Calendar outDate = DateUtils.parseCalendar(data.getCheckOutDate(), "yyyy-MM-dd");
            // The night count is the day difference between check-in and check-out with times
            // ignored, so a check-out three days after check-in gives 3; the format string
            // receives the night count, then the room count.
            int diffDay = DateUtils.dayDifferenceIgnoringTime(inDate.getTime(), outDate.getTime());

            roomNightTv.setText(String.format(ResourceUtil.getString(R.string.hotel_price), diffDay, data.getRoomCount()));

            // Adds one row per nightly rate, and a null list adds none; the null check is repeated
            // each time the condition is tested.
            for (int i = 0; data.getNightlyRates() != null && i < data.getNightlyRates().size(); i++) {
                Calendar date = DateUtils.parseCalendar(data.getNightlyRates().get(i).getDate(), "yyyy-MM-dd");
                String dateStr = DateUtils.formatCalendar(date, getString(R.string.month_day));
                double price = data.getNightlyRates().get(i).getPrice();
                // Each night's price covers all rooms: 300.0 a night with 2 rooms shows the
                // formatted 600.0.
                price *= data.getRoomCount();
                String priceStr = "\u00a5" + NumberFormatUtil.formatAmountUp( price + "");
                RelativeLayout item = new RelativeLayout(getContext());
                item.setGravity(Gravity.CENTER);
                item.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
                item.setPadding(0, 0, 0, ScreenUtil.dpToPx(17));

                TextView date_tv = new TextView(getContext());
                date_tv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
                date_tv.setTextSize(14);

                TextView price_tv = new TextView(getContext());
                price_tv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
                price_tv.setTextSize(14);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Pins the price to the right edge, while the date, with default params, stays at
                // the left.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

                price_tv.setLayoutParams(layoutParams);
                // The date is added first and the price second; the getChildAt(0) and
                // getChildAt(1) casts below depend on this order.
                item.addView(date_tv);
                item.addView(price_tv);

                ((TextView) item.getChildAt(0)).setText(dateStr);
                ((TextView) item.getChildAt(1)).setText(priceStr);

                roomNightLv.addView(item);
            }

            // The coupon row appears only for non-empty text that parses to a nonzero number, and
            // Double.parseDouble throws NumberFormatException for non-numeric text. The text
            // itself is shown unformatted after '-' and the currency sign.
            if (!TextUtils.isEmpty(hotelDetailMajorProduct.getCouponDiscount()) && Double.parseDouble(hotelDetailMajorProduct.getCouponDiscount()) != 0) {
                couponRl.setVisibility(View.VISIBLE);
                couponTv.setText("-" + "\u00a5" + hotelDetailMajorProduct.getCouponDiscount());
            }

            // Cashback is skipped when empty or exactly "0" or "0.00", so another zero spelling
            // such as "0.0" still shows the row. The value is rounded half up to one decimal, so
            // "12.35" shows as -¥12.4; new BigDecimal throws for non-numeric text.
            if (!TextUtils.isEmpty(mOrderDetail.getResult().getCashBackUsed()) && !mOrderDetail.getResult().getCashBackUsed().equals("0.00") && !mOrderDetail.getResult().getCashBackUsed().equals("0")) {
                mCashbackRl.setVisibility(View.VISIBLE);
                String cashBackUsed = new BigDecimal(mOrderDetail.getResult().getCashBackUsed()).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString();
                mCashbackTv.setText("-" + "\u00a5" + cashBackUsed);
            }

            // A null fee label hides the extra fee row; otherwise the label and the fee text are
            // shown as given.
            if (hotelDetailMajorProduct.getData().getFeeText() == null) {
                mExtraFeeRl.setVisibility(View.GONE);
            } else {
                mExtraFeeText.setText(hotelDetailMajorProduct.getData().getFeeText());
                mExtraFeeTv.setText(hotelDetailMajorProduct.getData().getFee());
            }

            // The coupon package and lounge rows show only for strictly positive prices; zero and
            // negative values hide them.
            if (mOrderDetail.getResult().getCouponPackagePrice() > 0) {
                mCounponPackageLayout.setVisibility(View.VISIBLE);
                mCouponPackagePriceTv.setText(String.format("%s%s", "\u00a5", NumberFormatUtil.formatAmountUp(mOrderDetail.getResult().getCouponPackagePrice() + "")));
            } else {
                mCounponPackageLayout.setVisibility(View.GONE);
            }

            if (mOrderDetail.getResult().getLoungePrice() > 0) {
                mLoungePriceLayout.setVisibility(View.VISIBLE);
                mLoungePriceTv.setText(String.format("%s%s", "\u00a5", NumberFormatUtil.formatAmountUp(mOrderDetail.getResult().getLoungePrice() + "")));
            } else {
                mLoungePriceLayout.setVisibility(View.GONE);
            }
        }

        // Runs even when the order detail was missing. A non-null fee string becomes the notice. A
        // positive sales tax then replaces the extra fee label set above, floored to one decimal
        // by StringUtils.formatFloorOneDecimal, even when that row was hidden.
        if (hotelDetailMajorProduct != null && hotelDetailMajorProduct.getData().getHotelFeeStr() != null) {
            mNoticeTv.setVisibility(View.VISIBLE);
            mNoticeTv.setText(hotelDetailMajorProduct.getData().getHotelFeeStr());
            if (hotelDetailMajorProduct.getData().getSalesTax() > 0) {
                mExtraFeeText.setText(String.format(ResourceUtil.getString(R.string.salestax), StringUtils.formatFloorOneDecimal(hotelDetailMajorProduct.getData().getSalesTax())));
            }
        } else {
            mNoticeTv.setVisibility(View.GONE);
        }

        setBackButton(mBackIv);
        return view;
    }
}

/*
 * Shows one hotel order's details from a HotelDetailMajorProduct passed in the arguments: the
 * room, stay dates, night count, cancellation policy and check-in instructions. onCreateView binds
 * the views and fills them when the product is present. It then lets a long press on the hotel
 * name or address copy that text. Cancellation text comes from the order's own policy text when
 * set; otherwise it is built from the dated charge list. The instructions block is shown only when
 * at least one of its two texts is not blank.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.InputUtil;
import com.zennero.base.util.NumberFormatUtil;
import com.zennero.travel.R;
import com.zennero.travel.model.response.hotel.HotelDetailMajorProduct;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.view.HotelStarView;

import java.util.Calendar;
import java.util.List;

/**
 * 已废弃
 */
@Deprecated
public class HotelInfoFragment extends BaseFragment implements View.OnLongClickListener {

    /**
     * Views bound by ButterKnife in onCreateView.
     */
    @BindView(R.id.hotel_name_tv)
    TextView hotelNameTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.city_tv)
    TextView cityTv;
    @BindView(R.id.star_view)
    HotelStarView starView;
    @BindView(R.id.room_type_tv)
    TextView roomTypeTv;
    @BindView(R.id.bed_type_tv)
    TextView bedTypeTv;
    @BindView(R.id.quantity_tv)
    TextView quantityTv;
    @BindView(R.id.breakfast_tv)
    TextView breakfastTv;
    @BindView(R.id.check_in_tv)
    TextView checkInTv;
    @BindView(R.id.check_out_tv)
    TextView checkOutTv;
    @BindView(R.id.night_tv)
    TextView nightTv;
    @BindView(R.id.cancellation_policy_tv)
    TextView cancellationPolicyTv;
    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;
    @BindView(R.id.instruction_tv)
    TextView instructionsTv;
    @BindView(R.id.instructions_text)
    TextView instructionsText;
    @BindView(R.id.instructions_ll)
    View instructionsLl;
    @BindView(R.id.instructions1_tv)
    TextView instructions1Tv;
    @BindView(R.id.instructions1_text)
    TextView instructions1Text;
    @BindView(R.id.instructions_divider)
    View instructionsDivider;

    @Override
    public boolean isDisplayable() {
        // Returns false for the base class's displayable check.
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Gives the back arrow the base class's back behaviour.
        setBackButton(mBackIv);

        // The product is read under this exact key. A missing key gives null and leaves every view
        // as the layout set it.
        HotelDetailMajorProduct product = getArguments().getParcelable("HotelOrderDetailFragment.HOTEL_MAJOR_PRODUCT");

        if (product != null) {
            HotelDetailMajorProduct.HotelOrder orderData = product.getData();

            hotelNameTv.setText(orderData.getHotelNameNew());
            addressTv.setText(orderData.getHotelAddressNew());
            cityTv.setText(orderData.getCityNameNew());
            // The star rating is cast to int, dropping any fraction, so 4.5 shows 4 stars.
            starView.setStarCount((int) orderData.getHotelStar());

            roomTypeTv.setText(orderData.getRoomType());

            bedTypeTv.setText(orderData.getBedTypeNew());

            // Concatenating with "" turns the count into text; an int passed alone would be taken
            // as a resource id.
            quantityTv.setText(orderData.getRoomCount() + "");
            // Here setText gets a string resource id, chosen by the breakfast flag.
            breakfastTv.setText(orderData.isBreakFast() ? R.string.breakfast_yes : R.string.breakfast_no);
            checkInTv.setText(orderData.getCheckInDate());
            checkOutTv.setText(orderData.getCheckOutDate());

            // Both dates are parsed as yyyy-MM-dd so the nights between them can be counted.
            Calendar checkInCalendar = DateUtils.parseCalendar(orderData.getCheckInDate(), "yyyy-MM-dd");
            Calendar checkOutCalendar = DateUtils.parseCalendar(orderData.getCheckOutDate(), "yyyy-MM-dd");
            // Counts whole days, ignoring clock time. A 3-day gap shows 3 with the plural unit,
            // while 1 or 0 use the singular unit.
            int night = DateUtils.dayDifferenceIgnoringTime(checkInCalendar.getTime(), checkOutCalendar.getTime());
            nightTv.setText(night + getString(night > 1 ? R.string.nights : R.string.night));

            // Stays empty when the order has no cancellation object, so the no-cancellation text
            // is shown below.
            String policyText = "";
            if (orderData.getCancellationNew() != null) {
                // A blank policy text falls back to building one from the dated charge list.
                if (StringUtils.isBlank(orderData.getCancellationNew().getPolicyText())) {
                    List<HotelDetailMajorProduct.HotelOrder.Cancellation.CancelDate> policyList = orderData.getCancellationDate();
                    String date;
                    if (policyList != null) {
                        for (int i = 0; policyList.size() > i; i++) {
                            // Each entry's date is reformatted with the year_month_day pattern and
                            // its charge is passed through formatAmountUp. The formatted line is
                            // then appended with no separator between entries.
                            date = DateUtils.formatCalendar(DateUtils.parseCalendar(policyList.get(i).getDate(), "yyyy-MM-dd"), getString(R.string.year_month_day));
                            policyText = policyText + String.format(getString(R.string.cancellation_policy_content), date, NumberFormatUtil.formatAmountUp(policyList.get(i).getCharge() + ""));
                        }
                    }
                } else {
                    policyText = orderData.getCancellationNew().getPolicyText();
                }
            }
            // A blank result, including one from an empty charge list, shows the no-cancellation
            // string.
            cancellationPolicyTv.setText(StringUtils.isBlank(policyText) ? getString(R.string.no_cancellation) : policyText);
            // When both texts are blank, the whole instructions block and its divider are hidden.
            if (StringUtils.isBlank(orderData.getCheckInInstructionsNew()) && StringUtils.isBlank(orderData.getSpecialCheckInInstructionsNew())) {
                instructionsLl.setVisibility(View.GONE);
                instructionsDivider.setVisibility(View.GONE);
            } else {
                instructionsLl.setVisibility(View.VISIBLE);
                instructionsDivider.setVisibility(View.VISIBLE);
                // Each text is rendered as HTML only when it is not blank.
                if (!StringUtils.isBlank(orderData.getCheckInInstructionsNew())) {
                    instructionsTv.setText(Html.fromHtml(orderData.getCheckInInstructionsNew()));
                }
                if (!StringUtils.isBlank(orderData.getSpecialCheckInInstructionsNew())) {
                    instructions1Tv.setText(Html.fromHtml(orderData.getSpecialCheckInInstructionsNew()));
                }
                // Each instruction view and its companion show only when their own text is
                // present, so one part can show without the other.
                instructionsTv.setVisibility(StringUtils.isBlank(orderData.getCheckInInstructionsNew()) ? View.GONE : View.VISIBLE);
                instructionsText.setVisibility(StringUtils.isBlank(orderData.getCheckInInstructionsNew()) ? View.GONE : View.VISIBLE);
                instructions1Tv.setVisibility(StringUtils.isBlank(orderData.getSpecialCheckInInstructionsNew()) ? View.GONE : View.VISIBLE);
                instructions1Text.setVisibility(StringUtils.isBlank(orderData.getSpecialCheckInInstructionsNew()) ? View.GONE : View.VISIBLE);
            }
        }

        // The listeners are set even when the product was null, and then copy whatever text the
        // views hold.
        hotelNameTv.setOnLongClickListener(this);
        addressTv.setOnLongClickListener(this);

        return view;
    }


    @Override
    public void onDestroyView() {
        // Only defers to the base class.
        super.onDestroyView();
    }

    @Override
    public boolean onLongClick(View v) {
        // Only the name and address views copy their text; any other id falls through.
        switch (v.getId()) {
            case R.id.hotel_name_tv:
            case R.id.address_tv:
                InputUtil.copyToClipboard(((TextView) v).getText().toString(), R.string.copied);
                break;
        }

        // Returns true for every view, consuming the long press.
        return true;
    }
}

/*
 * Shows a coupon offered after payment and can open hotel suggestions for the flight's
 * destination. createContentView reads the order detail and coupon from the arguments, shows the
 * Chinese or English title, fills the expiry text and whole-number price, and logs an analytics
 * event. The hotel button derives a check-in/check-out window from the flight steps, stores it as
 * JSON in Weex storage under "xsell" and, once storage reports back, asks MainActivity to show the
 * hotel view; the close icon calls tryClose.
 */
package com.zennero.travel.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.model.City;
import com.zennero.travel.model.Flight;
import com.zennero.travel.model.HotelRecommendModel;
import com.zennero.travel.model.response.AfterPayCouponResp;
import com.zennero.travel.model.response.OrderDetailResponse;
import com.zennero.travel.model.response.flight.FlightDetailMajorProduct;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.LocationUtils;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.appfram.storage.IWXStorageAdapter;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

@Deprecated
public class CouponNoticeFragment extends BlurFragment {
  /**
   * Argument key for the coupon, which is read as Serializable, while the order detail is read as
   * Parcelable.
   */
  private static String AFTER_PAY_COUPON_KEY = "AfterPayCouponResp";

  OrderDetailResponse orderDetail;
  AfterPayCouponResp afterPayCoupon;

  @BindView(R.id.zh_title)
  View mZhTitle;
  @BindView(R.id.en_title)
  View mEnTitle;
  @BindView(R.id.effective_tv)
  TextView mEffectiveTv;
  @BindView(R.id.price_tv)
  TextView mPriceTv;
  @BindView(R.id.symbol_tv)
  TextView mSymbolTv;

  @Override
  public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_coupon_notice, container, false);
    unbinder = ButterKnife.bind(this, rootView);

    // Both arguments must be present: afterPayCoupon is dereferenced below, and orderDetail later
    // in openHotelRecommend.
    orderDetail = getArguments().getParcelable("ORDER_DETAIL");
    afterPayCoupon = (AfterPayCouponResp) getArguments().getSerializable(AFTER_PAY_COUPON_KEY);

    if (LanguageUtils.isChinese()) {
      mZhTitle.setVisibility(View.VISIBLE);
      mEnTitle.setVisibility(View.GONE);
    } else {
      mZhTitle.setVisibility(View.GONE);
      mEnTitle.setVisibility(View.VISIBLE);
    }
    // The label and the end date are joined directly, with no separator added here.
    mEffectiveTv.setText(ResourceUtil.getString(R.string.effective_to) + afterPayCoupon.getEffectiveEnd());
    // The cast truncates the discount: 12.9 shows as "12".
    mPriceTv.setText("" + (int) afterPayCoupon.getDiscountValue());

    Analytics.trackEvent("coupon_popup");

    return rootView;
  }

  @OnClick({R.id.go_hotel_btn, R.id.cancel_iv})
  @Instrumented
  public void onClick(View view) {
    // Reports the click to the GrowingIO agent before handling it.
    VdsAgent.onClick(this, view);
    switch (view.getId()) {
      case R.id.go_hotel_btn:
        openHotelRecommend(orderDetail);
        Analytics.trackEvent("view_the_hotel_botton");
        break;
      case R.id.cancel_iv:
        tryClose();
        Analytics.trackEvent("delete_popup");
        break;
    }
  }

  private void openHotelRecommend(OrderDetailResponse model) {
    Date _checkInDate;
    Date _checkOutDate;
    // The major product is cast to a flight, and its first step supplies both the date and,
    // through parseFlight, the destination city.
    FlightDetailMajorProduct majorProduct = (FlightDetailMajorProduct) model.getResult().getMajorProduct();
    Flight parseFlight = majorProduct.getSteps().get(0);
    String _departureDate = majorProduct.getSteps().get(0).getDsttime();
    Date userDepartureDate = DateUtils.parseDate(_departureDate, "yyyy-MM-dd HH:mm");
    // A time already past gives a one-night stay starting tomorrow: on day 10 it yields check-in
    // day 11 and check-out day 12, at the current time of day.
    if (userDepartureDate.before(new Date())) {
      Calendar checkInDateCalendar = Calendar.getInstance();
      Calendar checkOutDateCalendar = Calendar.getInstance();
      checkInDateCalendar.add(Calendar.DATE, 1);
      _checkInDate = checkInDateCalendar.getTime();
      checkOutDateCalendar.setTime(_checkInDate);
      checkOutDateCalendar.add(Calendar.DATE, 1);
      _checkOutDate = checkOutDateCalendar.getTime();
    } else {
      // Otherwise check-in is the parsed flight time, and a one-way trip gets one night.
      _checkInDate = userDepartureDate;
      parseFlight = majorProduct.getSteps().get(0);
      if (((FlightDetailMajorProduct) model.getResult().getMajorProduct()).isOneWay()) {
        Calendar checkInDateCalendar = Calendar.getInstance();
        checkInDateCalendar.setTime(userDepartureDate);
        checkInDateCalendar.add(Calendar.DATE, 1);
        _checkOutDate = checkInDateCalendar.getTime();
      } else {
        // For a round trip the second step's getDeptime is compared by the text before the space:
        // the same date gives one night, a later date makes that time the check-out.
        String _backDate = ((FlightDetailMajorProduct) model.getResult().getMajorProduct()).getSteps().get(1).getDeptime();
        if (_departureDate.split(" ")[0].equals(_backDate.split(" ")[0])) {
          Calendar checkInDateCalendar = Calendar.getInstance();
          checkInDateCalendar.setTime(userDepartureDate);
          checkInDateCalendar.add(Calendar.DATE, 1);
          _checkOutDate = checkInDateCalendar.getTime();
        } else {
          _checkOutDate = DateUtils.parseDate(_backDate, "yyyy-MM-dd HH:mm");
        }
      }
    }
    HotelRecommendModel hotelRecommendEntity = new HotelRecommendModel();
    // A known city for the destination code is used as is; otherwise a City is built from the
    // code, with the flight's destination name as both city name and name.
    if (LocationUtils.findCity(parseFlight.getToCode()) != null) {
      hotelRecommendEntity.setCity(LocationUtils.findCity(parseFlight.getToCode()));
    } else {
      City aCityModel = new City(parseFlight.getToCode());
      aCityModel.setCityName(parseFlight.getToCity());
      aCityModel.setName(parseFlight.getToCity());
      hotelRecommendEntity.setCity(aCityModel);
    }
    // A window over 28 days is cut to one night: check-in day 1 and check-out day 31 become day 1
    // and day 2.
    if (DateUtils.dayDifferenceIgnoringTime(_checkInDate, _checkOutDate) > 28) {
      Calendar checkInDateCalendar = Calendar.getInstance();
      checkInDateCalendar.setTime(_checkInDate);
      checkInDateCalendar.add(Calendar.DATE, 1);
      _checkOutDate = checkInDateCalendar.getTime();
    }
    // The window above is stored, formatted "yyyy-MM-dd".
    hotelRecommendEntity.setCheckInDate(DateUtils.formatDate(_checkInDate, "yyyy-MM-dd"));
    hotelRecommendEntity.setCheckOutDate(DateUtils.formatDate(_checkOutDate, "yyyy-MM-dd"));
    // The save is asynchronous, and the hotel view is shown only from this callback, after storage
    // has reported back.
    WXSDKEngine.getIWXStorageAdapter().setItem("xsell", hotelRecommendEntity.toJson(), new IWXStorageAdapter.OnResultReceivedListener() {
      @Override
      public void onReceived(Map<String, Object> data) {
        // The view switch is posted to the UI thread. getActivity() is read when the callback
        // fires, and nothing is shown if the fragment is no longer attached then.
        Activity hostActivity = getActivity();
        if (hostActivity == null) {
          return;
        }
        hostActivity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            ((MainActivity)activity).showHotelView(true);
          }
        });
      }
    });
  }
}

/*
 * Shows the screen after a flight order is paid. It reads the order detail from the arguments,
 * sets the ticket-issuing tip and sends analytics events. It then fetches the order detail again
 * after one second, together with a payment reward request; the reward reply fills the price,
 * coupon, cashback, reward, WeChat, cut-price and voucher blocks. The first flight step supplies
 * the destination, and its departure date plus one day is kept in fields that all three hotel
 * search handlers share. A completion counter kept in preferences decides when a satisfaction
 * dialog appears, which leads either to a store rating prompt or to feedback. Network callbacks
 * check getView() first, because a reply can arrive after the view is gone.
 */
package com.zennero.travel.ui.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.ui.WeexFragment;
import com.zennero.base.util.ImageLoader;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.NumberFormatUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.api.AnnouncementApi;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.MemberApi;
import com.zennero.travel.api.OrderApi2;
import com.zennero.travel.event.DismissEvent;
import com.zennero.travel.event.HotelRecommendEvent;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.City;
import com.zennero.travel.model.CouponParcelDetail;
import com.zennero.travel.model.CutPriceResponse;
import com.zennero.travel.model.Flight;
import com.zennero.travel.model.HotelRedirect;
import com.zennero.travel.model.HotelSearchData;
import com.zennero.travel.model.InviteEntranceConfResponse;
import com.zennero.travel.model.request.OrderDetailRequest;
import com.zennero.travel.model.request.OrderRequest;
import com.zennero.travel.model.response.OrderDetailResponse;
import com.zennero.travel.model.response.flight.FlightDetailMajorProduct;
import com.zennero.travel.model.response.flight.FlightsPaymentRewardResponse;
import com.zennero.travel.model.weex.WeChatData;
import com.zennero.travel.mvp.flightorderdetails.FlightsOrderDetailFragment;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.presenter.PatchPresenter;
import com.zennero.travel.thirdsdk.FeedbackSDKConnector;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.adapter.HotRecommandAdapter;
import com.zennero.travel.util.CutPriceRulesDialog;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.DialogUtils;
import com.zennero.travel.util.HeaderStyleUtil;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.LocationUtils;
import com.zennero.travel.util.PreferenceUtils;
import com.zennero.travel.util.SpanUtils;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.util.TabAdUtils;
import com.zennero.travel.view.ViewPagerSlide;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the hotel click callback, so a recommended hotel opens its detail view using the
 * destination and dates taken from the first flight step.
 */
public class FlightOrderCompletedFragment extends BaseFragment implements HotRecommandAdapter.HotelClickListener {

	@BindView(R.id.bottom_line)
	View mBottomLine;
	@BindView(R.id.recommend_hotel_viewpager2)
	ViewPagerSlide mViewPager;
	@BindView(R.id.recommend_hotel_tab2)
	TabLayout mTabLayout;
	@BindView(R.id.hotel_ll)
	LinearLayout mHotelLl;
	@BindView(R.id.title_tv)
	TextView mTitleTv;
	@BindView(R.id.layout_header)
	View mLayoutHeader;

	// Cut Price
	@BindView(R.id.cut_price_container_ll)
	LinearLayout mCutPriceBlockLl;
	@BindView(R.id.cut_price_subtitle_tv)
	TextView mCutPriceSubtitleTv;
	@BindView(R.id.cut_price_icon_iv)
	ImageView mCutPriceIconIv;
	@BindView(R.id.cut_price_title_tv)
	TextView mCutPriceTitleTv;
	@BindView(R.id.cut_price_arrow_iv)
	ImageView mCutPriceArrowIv;
	@BindView(R.id.cut_price_order_status_tv)
	TextView mCutPriceOrderStatusTv;
	@BindView(R.id.cut_price_cutted_money)
	TextView mCutPriceMoneyTv;

	/**
	 * Set by showCutPrice only when the cut-price entrance is displayed. Both cut-price click
	 * cases read it and do nothing while it is null.
	 */
	private CutPriceResponse cutPriceInfo;

	/**
	 * Parsed from the first step's getDsttime, and returnDate is one calendar day later. Both are
	 * set only when the order has a major product, and they become the check-in and check-out
	 * dates of every hotel search started here.
	 */
	private Date departDate;
	private Date returnDate;
	@BindView(R.id.recommend_city_tv)
	TextView mRecommendTv;

	@BindView(R.id.fl_wechat_ll)
	LinearLayout mLinkWechatLl;
	@BindView(R.id.link_wechat_tv)
	TextView mLinkWechat;

	@BindView(R.id.coupon_layout)
	View couponLayout;

	@BindView(R.id.coupon_tv)
	TextView couponTv;

	@BindView(R.id.coupon_expired_tv)
	TextView couponExpiredTv;

	@BindView(R.id.balance_layout)
	View balanceRl;

	@BindView(R.id.balance_tv)
	TextView balanceTv;

	@BindString(R.string.month_day)
	String monthdayStr;

	@BindString(R.string.week)
	String weekStr;

	@BindView(R.id.order_complete_tip_tv)
	TextView mCompleteTip;

	@BindView(R.id.price_tv)
	TextView mPriceTv;

	@BindView(R.id.fm_balance_sll)
	View fmBalanceSll;

	@BindView(R.id.fm_layout)
	View fmLayout;

	@BindView(R.id.fm_tv)
	TextView fmTv;
	@BindView(R.id.card_coupon_tip_root)
	View mNewVoucherTipBlock;
	@BindView(R.id.card_coupon_tip_description_tv)
	TextView mNewVoucherDescriptionTv;

	/**
	 * Comes from the ORDER_DETAIL argument. Its meta order id keys both the detail refresh and the
	 * payment reward request.
	 */
	private OrderDetailResponse orderDetail;
	private List<HotelRecommendContentFragment> hotelRecommendFragments = new ArrayList<>();

	/**
	 * First step of the major product. It gives the destination code and city name for every hotel
	 * search this screen starts.
	 */
	private Flight firstFlight;
	/**
	 * Running count of completed orders, read from preferences and written back in onCreateView.
	 * showSatisfactionPrompt uses it to decide whether to ask.
	 */
	private int completeCount;
	/**
	 * Destination city plus a one-night check-in and check-out pair, built by setupHotelBooking.
	 */
	private HotelRedirect.BookingInfo bookingInfo;
	/**
	 * Set only after the store intent starts. onResume then sends the user on to flight search.
	 */
	private boolean hasOpenedMarket = false;

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setPageName("FlightOrderCompleted");
		final View view = inflater.inflate(R.layout.fragment_flight_order_completed, container, false);
		unbinder = ButterKnife.bind(this, view);

		// Without an ORDER_DETAIL argument, the activity switches to the full order list instead.
		final Bundle bundle = getArguments();
		if (bundle != null && bundle.containsKey("ORDER_DETAIL")) {
			orderDetail = bundle.getParcelable("ORDER_DETAIL");
		} else {
			((MainActivity) activity).showOrderList("ALL");
		}
		setTitle(mTitleTv, getString(R.string.complete));
		mBottomLine.setVisibility(View.GONE);
		mLayoutHeader.setBackgroundResource(R.color.bg_color_F0F0F0);
		EventBus.getDefault().post(new DismissEvent());

		// The stored count goes up each time this view is created, so a recreated view counts
		// again. For example, a stored 3 becomes 4, which is one of the counts that show the
		// survey.
		completeCount = (int) PreferenceUtils.getAppPreference("share_member", "ORDER_COMPLETE_TIME", 0);
		completeCount++;
		PreferenceUtils.putAppPreference("share_member", "ORDER_COMPLETE_TIME", completeCount);

		Analytics.trackEvent("main_completed_view");
		// At most one trip-type event is sent, checked in the order one-way, round-trip,
		// multi-city.
		if (orderDetail.getResult().getMajorProduct() != null) {
			if (((FlightDetailMajorProduct) orderDetail.getResult().getMajorProduct()).isOneWay()) {
				Analytics.trackEvent("findflights_ow_completed_view");
			} else if (((FlightDetailMajorProduct) orderDetail.getResult().getMajorProduct()).isRoundTrip()) {
				Analytics.trackEvent("findflights_rt_completed_view");
			} else if (((FlightDetailMajorProduct) orderDetail.getResult().getMajorProduct()).isMultiCity()) {
				Analytics.trackEvent("findflights_mc_completed_view");
			}

			// Step times use the pattern yyyy-MM-dd HH:mm. Calendar.add moves the time forward one
			// day, so the last day of a month rolls into the next month.
			departDate = DateUtils.parseDate(((FlightDetailMajorProduct) orderDetail.getResult().getMajorProduct()).getSteps().get(0).getDsttime(), "yyyy-MM-dd HH:mm");
			firstFlight = ((FlightDetailMajorProduct) orderDetail.getResult().getMajorProduct()).getSteps().get(0);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(departDate);
			calendar.add(Calendar.DATE, 1);
			returnDate = calendar.getTime();
			// Any exception while building the tip is only printed, and the tip keeps the text it
			// already has.
			try {
				final FlightDetailMajorProduct majorProduct = ((FlightDetailMajorProduct) orderDetail.getResult().getMajorProduct());
				if (majorProduct.isMagic()) {
					mCompleteTip.setText(ResourceUtil.getString(R.string.ticket_issuing_fare));
				} else {
					// An order OTA of exactly TC gets the cloud tip. Other OTAs get a tip naming
					// the airlines.
					if ("TC".equals(majorProduct.getOrderOta())) {
						mCompleteTip.setText(ResourceUtil.getString(R.string.ticket_issuing_cloud));
					} else {
						// Joins the icon names with the ideographic comma and no trailing
						// separator. For example, [A, B, C] gives A、B、C, and an empty list gives
						// an empty string.
						String airLineNames = "";
						for (int i = 0; i < majorProduct.getIconsName().size(); i++) {
							String tmp = majorProduct.getIconsName().get(i);
							if (i != (majorProduct.getIconsName().size() - 1)) {
								airLineNames += tmp + "、";
							} else {
								airLineNames += tmp;
							}
						}
						mCompleteTip.setText(String.format(ResourceUtil.getString(R.string.ticket_issuing), airLineNames));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// hide hotel booking
		setupHotelBooking();

		HeaderStyleUtil.applyEmptyStyle(view);

		// The order detail and payment reward requests wait one second, while the invite entrance
		// request below is sent at once.
		loadOrderDetail();

		loadInviteEntrance();

		// The pay-success ad loads only when the current activity is a MainActivity.
		if (App.mCurrentActivity instanceof MainActivity) {
			TabAdUtils.loadAd(((MainActivity) App.mCurrentActivity), MainActivity.PAY_SUCCESS_AD);
		}

		return view;
	}

	@BindView(R.id.card_invite_entrance_container)
	View mInviteEntranceContainer;
	@BindView(R.id.card_invite_entrance_iv)
	ImageView mInviteEntranceIv;

	/**
	 * Fetches the invite entrance config. A reply goes to showInviteEntrance, which decides
	 * visibility itself, and any network error hides the block.
	 */
	private void loadInviteEntrance() {
		ApiHelper.sendRequest(MemberApi.fetchInviteEntranceConfig(new Response.Listener<InviteEntranceConfResponse>() {
			@Override
			public void onResponse(InviteEntranceConfResponse response) {
				showInviteEntrance(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				hideInviteEntrance();
			}
		}), null);
	}

	/**
	 * The block appears only when the view still exists, the entrance is open with a non-empty
	 * URL, the member is logged in and the language is Chinese. Every other case, including a null
	 * reply, hides it. A click opens the entrance URL in an H5Fragment.
	 */
	public void showInviteEntrance(final InviteEntranceConfResponse response) {
		if (getContext() != null && getView() != null &&
				response != null
				&& response.getData() != null && response.getData().getEntrance() != null && response.getData().getEntrance().isOpen()
				&& !TextUtils.isEmpty(response.getData().getEntrance().getUrl()) && MemberAccount.isLogin() && LanguageUtils.isChinese()) {
			mInviteEntranceContainer.setVisibility(View.VISIBLE);
			ImageLoader.loadImage(mInviteEntranceIv, response.getData().getEntrance().getPicture(), R.color.bg_color_FFFFFF);
			mInviteEntranceContainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.addFragmentView(H5Fragment.newInstance(response.getData().getEntrance().getUrl(), true, false, ""));
				}
			});
		} else {
			hideInviteEntrance();
		}
	}

	/**
	 * The null check lets this run from a network error that arrives after ButterKnife has unbound
	 * the views.
	 */
	public void hideInviteEntrance() {
		if (mInviteEntranceContainer != null) {
			mInviteEntranceContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds the detail request now, but sends it and starts the reward request only after one
	 * second. The delay runs on a Handler tied to the looper of the calling thread. The progress
	 * overlay shown here is hidden by the success listener.
	 */
	protected void loadOrderDetail() {
		activity.showProgressLayout();

		final GsonRequest request = OrderApi2.getOrderDetail("FLIGHTS-DEFAULT",
				new OrderDetailRequest(orderDetail.getResult().getMetaOrderId()),
				createOrderDetailListener(),
				createErrorListener());
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				ApiHelper.sendRequest(request, FlightOrderCompletedFragment.this);
				loadPaymentReward();
			}
		}, 1000);
	}

	/**
	 * A null reply or a result code other than 200 shows the error dialog, whose button leads
	 * back. Otherwise the price is the transaction price plus the extra payment fee, with commas
	 * stripped and a missing part counted as 0. For example, "1,200.50" and "30" add to 1230.50,
	 * which goes through formatAmountUp and is prefixed with the transaction symbol. Text that
	 * does not parse as a number leaves the price blank.
	 */
	private Response.Listener<OrderDetailResponse> createOrderDetailListener() {
		return new Response.Listener<OrderDetailResponse>() {
			@Override
			public void onResponse(OrderDetailResponse response) {
				if (getView() == null) {
					return;
				}
				activity.hideProgressLayout();
				if (response == null || response.getResultCode() != 200) {
					showErrorDialog(response == null ? "" : response.getPromptMessage());
					return;
				}
				if (response.getResult() != null) {
					String total1 = response.getResult().getTransactionPrice();
					String total2 = response.getResult().getTransactionExtraPaymentFee();

					total1 = total1 != null ? total1.replace(",", "") : "0";
					total2 = total2 != null ? total2.replace(",", "") : "0";
					try {
						String amountUp = NumberFormatUtil.formatAmountUp(new BigDecimal(total1).add(new BigDecimal(total2)).toString());
						mPriceTv.setText(response.getResult().getTransactionSymbol() + amountUp);
					} catch (Exception e) {
						e.printStackTrace();
						mPriceTv.setText("");
					}
				} else {
					mPriceTv.setText("");
				}

			}
		};
	}

	/**
	 * Overrides the base error listener, so a failed detail request shows the generic error dialog
	 * unless the view is already gone.
	 */
	@Override
	protected Response.ErrorListener createErrorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (getView() == null) {
					return;
				}
				showErrorDialog(null);
			}
		};
	}

	/**
	 * A blank or null message falls back to the order error string. The single OK button calls
	 * goBack.
	 */
	private void showErrorDialog(String message) {
		message = StringUtils.isBlank(message) ? getString(R.string.order_has_error) : message;
		ArrayList<String> actions = new ArrayList<String>();
		actions.add(getString(R.string.ok));
		BlurNoticeDialog.showHorizontal(FlightOrderCompletedFragment.this, actions, message, false, "FLIGHTS-DEFAULT", new BlurNoticeDialog.OnButtonClickListener() {
			@Override
			public void onButtonClick(int type) {
				goBack();
			}
		});
	}

	/**
	 * Requests reward data for the meta order. A null reply or a code other than 200 hides the
	 * coupon row, the balance group and the cashback row. Otherwise each block is shown or hidden
	 * from its own field. showFragment calls this again after an H5Fragment is shown.
	 */
	private void loadPaymentReward() {
		AnnouncementApi.requestFlightsPaymentReward(new OrderRequest(orderDetail.getResult().getMetaOrderId()), new Response.Listener<FlightsPaymentRewardResponse>() {
			@Override
			public void onResponse(final FlightsPaymentRewardResponse response) {
				if (getView() == null) {
					return;
				}
				if (response == null || !(response.getResultCode() == 200)) {
					couponLayout.setVisibility(View.GONE);
					fmBalanceSll.setVisibility(View.GONE);
					balanceRl.setVisibility(View.GONE);
					return;
				}
				boolean showBalance = false;
				// The WeChat row appears only in Chinese on the China site. With notifications
				// off, it reads as a link and gets a click handler. With notifications on, it
				// shows the second text in another colour and no handler is set here.
				if (LanguageUtils.isChinese() && MemberAccount.isChinaSite()) {
					mLinkWechatLl.setVisibility(View.VISIBLE);
					if (!response.isWechatNotification()) {
						mLinkWechat.setText(ResourceUtil.getString(R.string.link_wechat));
						mLinkWechat.setTextColor(ResourceUtil.getColor(R.color.text_color_00BEDC));
						mLinkWechatLl.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Returns early when App.isDoubleRequest reports the tap as a
								// repeat.
								if (App.isDoubleRequest(v)) {
									return;
								}
								// The Weex page receives the WeChat state as Gson JSON in the
								// nativeQueryData query parameter, along with the member's phone
								// number and bind state.
								final WeChatData data = new WeChatData();
								data.setFromPage("FinishPay");
								data.setIsOpenWechatService(response.isWechatNotification() ? 1 : 0);
								data.setPhone(MemberAccount.getPhoneNumber());
								data.setBindWechat(MemberAccount.isWechatBound());
								String nativeQueryData = new Gson().toJson(data);

								WeexFragment.open(PatchPresenter.getInstance().getFlyaPath() + "/weex/dist-flya/weex/views/member/memberWechatMainPage.js?nativeQueryData="+nativeQueryData, false);
							}
						});
					} else {
						mLinkWechat.setText(ResourceUtil.getString(R.string.link_wechat1));
						mLinkWechat.setTextColor(ResourceUtil.getColor(R.color.text_color_FF8532));
					}
				}

				// The coupon row needs both the coupon text and its expiry text. If either is
				// empty, the row is hidden.
				if (TextUtils.isEmpty(response.getCoupon()) || TextUtils.isEmpty(response.getCouponExpired())) {
					couponLayout.setVisibility(View.GONE);
				} else {
					couponLayout.setVisibility(View.VISIBLE);
					couponTv.setText(response.getCoupon());
					couponExpiredTv.setText(response.getCouponExpired());
				}

				// Cashback must be non-empty and parse to a non-zero number. For example, "0.00"
				// hides the row and "12.5" shows it. A non-numeric string makes parseDouble throw
				// NumberFormatException.
				if (!TextUtils.isEmpty(response.getCashBack()) && Double.parseDouble(response.getCashBack()) != 0) {
					showBalance = true;
					balanceTv.setText(String.format(ResourceUtil.getString(R.string.receive_cashback), response.getCashBack()));
					balanceRl.setVisibility(View.VISIBLE);
				} else {
					balanceRl.setVisibility(View.GONE);
				}
				if (response.getFlyRice() > 0 && response.getFlyRice() != 0) {
					showBalance = true;
					fmLayout.setVisibility(View.VISIBLE);
					// The value goes through a string, is multiplied by 0.00000001, then passed to
					// formatAmountDown with trailing zeros trimmed. For example, 150000000 becomes
					// about 1.5 before formatting.
					String fm = "" + response.getFlyRice();
					fm = NumberFormatUtil.trimTrailingZeros(NumberFormatUtil.formatAmountDown("" + Double.valueOf(fm) * 0.00000001));
					fmTv.setText(String.format(ResourceUtil.getString(R.string.freme_flights_reward1), fm));
				} else {
					fmLayout.setVisibility(View.GONE);
				}

				// The shared balance group is shown when either the cashback row or the reward row
				// is shown.
				fmBalanceSll.setVisibility(showBalance ? View.VISIBLE : View.GONE);

				// The cut-price and voucher blocks are filled last, from the same reply.
				showCutPrice(response);

				showNewVoucher(response);
			}
		}, new Response.ErrorListener() {
			// On a network error, only the coupon row and the balance group are hidden. The
			// cashback row, WeChat row and cut-price block keep whatever state they had.
			@Override
			public void onErrorResponse(VolleyError error) {
				if (getView() == null) {
					return;
				}
				couponLayout.setVisibility(View.GONE);
				fmBalanceSll.setVisibility(View.GONE);
			}
		});

	}

	/**
	 * Shows the block only when the reply asks for the entrance, and keeps the reply in
	 * cutPriceInfo for the click handlers. With an empty icon URL, the icon keeps its layout
	 * image. With no bottom comment, the subtitle is hidden. The arrow follows isAllowNextPage,
	 * which also gates the container click.
	 */
	private void showCutPrice(FlightsPaymentRewardResponse response) {
		if (response != null && response.getCutPriceOutput() != null && response.getCutPriceOutput().isDisplayEntrance()) {
			cutPriceInfo = response.getCutPriceOutput();
			mCutPriceBlockLl.setVisibility(View.VISIBLE);
			CutPriceResponse cutPriceOutput = response.getCutPriceOutput();
			if (!TextUtils.isEmpty(cutPriceOutput.getIconUrl())) {
				ImageLoader.loadImage(mCutPriceIconIv, cutPriceOutput.getIconUrl(), R.drawable.ic_cut_price_icon);
			}
			mCutPriceTitleTv.setText(cutPriceOutput.getTitle());
			if (!TextUtils.isEmpty(cutPriceOutput.getBottomComment())) {
				mCutPriceSubtitleTv.setVisibility(View.VISIBLE);
				mCutPriceSubtitleTv.setText(cutPriceOutput.getBottomComment());
			} else {
				mCutPriceSubtitleTv.setVisibility(View.GONE);
			}
			mCutPriceOrderStatusTv.setText(cutPriceOutput.getStatusValue());
			// A cut sum above zero is prefixed with ¥, formatted by formatAmountDown and appended
			// to the total label. Only that money text gets the orange foreground span. A sum of
			// zero or less hides the amount.
			if (cutPriceOutput.getCutSum() > 0) {

				mCutPriceMoneyTv.setVisibility(View.VISIBLE);
				String moneyText = "¥" + NumberFormatUtil.formatAmountDown(cutPriceOutput.getCutSum() + "");
				String text = getContext().getString(R.string.cut_price_total) + moneyText;
				mCutPriceMoneyTv.setText(SpanUtils.applySpans(getContext(), text, new SpanUtils.SpanStyleMap().addColorRes(SpanUtils.SpanType.FOREGROUND_COLOR, moneyText, R.color.bg_color_FF7800)));
			} else {
				mCutPriceMoneyTv.setVisibility(View.GONE);
			}
			LogUtil.error("flightcompletecutprice", response.getCutPriceOutput().toJson());
			mCutPriceArrowIv.setVisibility(cutPriceOutput.isAllowNextPage() ? View.VISIBLE : View.GONE);
		} else {
			mCutPriceBlockLl.setVisibility(View.GONE);
			LogUtil.error("flightcompletecutprice", "hide");
		}
	}

	/**
	 * Check-in is the first 10 characters of the first step's time, which is the yyyy-MM-dd part.
	 * Check-out is the next day from DateUtils.nextDay. The hotel block itself is hidden, so these
	 * values are only stored in bookingInfo.
	 */
	private void setupHotelBooking() {
		if (orderDetail == null || orderDetail.getResult().getMajorProduct() == null) {
			return;
		}
		FlightDetailMajorProduct majorProduct = (FlightDetailMajorProduct) orderDetail.getResult().getMajorProduct();
		String wForCity = majorProduct.getSteps().get(0).getToCode();
		String wForCityName = majorProduct.getSteps().get(0).getToCity();
		String checkInDate = majorProduct.getSteps().get(0).getDsttime().substring(0, 10);
		String checkOutDate = DateUtils.formatDate(DateUtils.nextDay(DateUtils.parseDate(checkInDate, "yyyy-MM-dd")), "yyyy-MM-dd");

		bookingInfo = new HotelRedirect.BookingInfo();
		bookingInfo.setCity(wForCity);
		bookingInfo.setCityName(wForCityName);
		bookingInfo.setCheckIn(checkInDate);
		bookingInfo.setCheckOut(checkOutDate);

		activity.showProgressLayout();
		// hide hotel booking
		mHotelLl.setVisibility(View.GONE);
	}

	/**
	 * With no parcel detail, it returns and leaves the block unchanged. Otherwise the block shows
	 * only when isShowEntrance is true, and each string from getStrongList is set in bold within
	 * the description.
	 */
	private void showNewVoucher(final FlightsPaymentRewardResponse response) {
		if (response == null || response.getCouponParcelDetail() == null) {
			return;
		}
		final CouponParcelDetail couponParcelDetail = response.getCouponParcelDetail();
		if (couponParcelDetail.isShowEntrance()) {
			mNewVoucherTipBlock.setVisibility(View.VISIBLE);
			mNewVoucherDescriptionTv.setText(SpanUtils.applySpans(getContext(), couponParcelDetail.getDesc(), new SpanUtils.SpanStyleMap().addStyleList(SpanUtils.SpanType.STYLE, couponParcelDetail.getStrongList(), new StyleSpan(Typeface.BOLD))));
		} else {
			mNewVoucherTipBlock.setVisibility(View.GONE);
		}
	}

	/**
	 * Besides returning true, it hides the progress overlay and runs showSatisfactionPrompt, so
	 * each call can navigate to flight search or open the survey dialog.
	 */
	@Override
	public boolean isDisplayable() {
		activity.hideProgressLayout();
		showSatisfactionPrompt();
		return true;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@OnClick({R.id.done_btn, R.id.find_more, R.id.view_order_btn, R.id.cut_price_info_tv, R.id.cut_price_container_ll, R.id.card_coupon_tip_use_btn_ll})
	public void onClick(View v) {
		// Repeat taps are dropped before the switch on the view id.
		if (App.isDoubleRequest(v)) {
			return;
		}
		switch (v.getId()) {
			case R.id.find_more:
				Analytics.trackEvent("paid_morehotel");
				// Uses the destination City from LocationUtils when one is found. Otherwise it
				// builds one from the code and the city name. The dates are departDate and the day
				// after it.
				HotelSearchData hotelSearchData = HotelSearchData.loadHotelSearchData();
				if (LocationUtils.findCity(firstFlight.getToCode()) != null) {
					hotelSearchData.setCity(LocationUtils.findCity(firstFlight.getToCode()));
				} else {
					City city = new City(firstFlight.getToCode());
					city.setCityName(firstFlight.getToCity());
					city.setName(firstFlight.getToCity());
					hotelSearchData.setCity(city);
				}
				hotelSearchData.setCheckInDate(DateUtils.formatDate(departDate, "yyyy-MM-dd"));
				hotelSearchData.setCheckOutDate(DateUtils.formatDate(returnDate, "yyyy-MM-dd"));
				hotelSearchData.setPoiData(new HotelSearchData.PoiDataEntity());
				hotelSearchData.setMapShow(false);
				HotelSearchData.saveHotelSearchData(hotelSearchData);
				((MainActivity) activity).showHotelView(true);
				break;
			case R.id.done_btn:
				showSatisfactionPrompt();
				break;
			case R.id.view_order_btn:
				// Goes home, switches to the order tab, then pushes the detail fragment keyed by
				// the order number, with its transition turned off.
				FlightsOrderDetailFragment fragment = new FlightsOrderDetailFragment();
				Bundle bundle = new Bundle();
				bundle.putString("ORDER_NUMBER", ((FlightDetailMajorProduct) orderDetail.getResult().getMajorProduct()).getOrderNo());
				fragment.setArguments(bundle);
				activity.showProgressLayout();
				activity.goHome();
				fragment.setTransitionEnabled(false);
				((MainActivity) activity).switchFragment(MainActivity.ORDER);
				activity.addFragmentView(fragment);
				break;
			// Opens the cut-price H5 page with the meta order id and orderType FLIGHTS, but only
			// when a next page is allowed.
			case R.id.cut_price_container_ll:
				if (cutPriceInfo != null && orderDetail != null && cutPriceInfo.isAllowNextPage()) {
					activity.addFragmentView(H5Fragment.newInstance(ApiUrl.getInstance().getCutPriceUrl() + "?orderId=" + orderDetail.getResult().getMetaOrderId() + "&orderType=FLIGHTS", true, false, null));
				}
				break;
			case R.id.cut_price_info_tv:
				if (cutPriceInfo != null) {
					CutPriceResponse info = cutPriceInfo;
					CutPriceRulesDialog.showRules(getContext(), info.getTitle(), info.getActivityRule());
				}
				break;
			case R.id.card_coupon_tip_use_btn_ll:
				((MainActivity) getActivity()).showHotelView();
				break;
		}
	}

	/**
	 * If RATED is already stored, it goes straight to flight search. Otherwise the survey appears
	 * at completion counts 1, 4, 7, 10 and so on, where (count - 1) % 3 == 0, and other counts go
	 * to flight search. When DialogUtils reports a dialog already showing, nothing is shown and no
	 * navigation happens.
	 */
	private void showSatisfactionPrompt() {
		if ((boolean) PreferenceUtils.getAppPreference("share_member", "RATED", false)) {
			((MainActivity) activity).showFindFlight();
		} else if (completeCount == 1 || (completeCount - 1) % 3 == 0) {
			if (!DialogUtils.isShowing()) {
				DialogUtils.showPersistentNotice(R.drawable.img_icon_info,
						R.string.are_you_satisfied,
						R.string.satisfied,
						R.string.not_satisfied,
						this,
						new NoticeDialogFragment.NoticeListener() {
							@Override
							public void onOkClick() {
								// Satisfied leads to the rating prompt, and not satisfied leads to
								// the feedback prompt.
								showRatePrompt();
							}

							@Override
							public void onCancelClick() {
								showFeedbackPrompt();
							}

							@Override
							public void onDialogDismissed() {

							}
						});
			}
		} else {
			((MainActivity) activity).showFindFlight();
		}
	}

	/**
	 * Accepting stores RATED as true before opening the store, so later completions skip the
	 * survey. Declining goes to flight search. Nothing opens while another dialog is showing.
	 */
	private void showRatePrompt() {
		if (!DialogUtils.isShowing()) {
			DialogUtils.showPersistentNotice(R.drawable.img_icon_info,
					R.string.thanks_for_satisfied,
					R.string.go_rating,
					R.string.later_rating,
					this,
					new NoticeDialogFragment.NoticeListener() {
						@Override
						public void onOkClick() {
							PreferenceUtils.putAppPreference("share_member", "RATED", true);
							openMarket(activity, activity.getPackageName());
						}

						@Override
						public void onCancelClick() {
							((MainActivity) activity).showFindFlight();
						}

						@Override
						public void onDialogDismissed() {

						}
					});
		}
	}

	/**
	 * Both buttons go to flight search. OK also starts the feedback SDK after the switch.
	 */
	private void showFeedbackPrompt() {
		if (!DialogUtils.isShowing()) {
			DialogUtils.showPersistentNotice(R.drawable.img_icon_info,
					R.string.sorry_for_not_satisfied,
					R.string.ok,
					R.string.later_rating,
					this,
					new NoticeDialogFragment.NoticeListener() {
						@Override
						public void onOkClick() {
							((MainActivity) activity).showFindFlight();
							FeedbackSDKConnector.getInstance().start();
						}

						@Override
						public void onCancelClick() {
							((MainActivity) activity).showFindFlight();
						}

						@Override
						public void onDialogDismissed() {

						}
					});
		}
	}

	/**
	 * Opens the store page for the package through a market: URI in a new task. hasOpenedMarket is
	 * set only when startActivity does not throw. If no store app is found, the exception is just
	 * printed.
	 */
	private void openMarket(Activity activity, String packageName) {
		Uri uri = Uri.parse("market://details?id=" + packageName);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			activity.startActivity(intent);
			hasOpenedMarket = true;
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns nothing. It wraps the order detail as ORDER_DETAIL and adds the fragment to
	 * App.mCurrentActivity directly.
	 */
	public static void newInstance(OrderDetailResponse orderDetailResponse) {
		final FlightOrderCompletedFragment fragment = new FlightOrderCompletedFragment();
		final Bundle args = new Bundle();
		args.putParcelable("ORDER_DETAIL", orderDetailResponse);
		fragment.setArguments(args);
		App.mCurrentActivity.addFragmentView(fragment);
	}

	@Override
	public void onResume() {
		// On every resume after the store has been opened, it moves on to flight search before the
		// base resume runs.
		if (hasOpenedMarket) {
			((MainActivity) activity).showFindFlight();
		}
		super.onResume();
	}

	/**
	 * Uses the same destination and dates as the find-more path, plus one room, two adults, no
	 * children and the chosen hotel id, then opens the native hotel detail view. firstFlight and
	 * departDate must already be set, which needs a major product.
	 */
	@Override
	public void onHotelSelected(HotelRedirect hotelRedirect) {
		HotelSearchData hotelSearchData = HotelSearchData.loadHotelSearchData();
		if (LocationUtils.findCity(firstFlight.getToCode()) != null) {
			hotelSearchData.setCity(LocationUtils.findCity(firstFlight.getToCode()));
		} else {
			City city = new City(firstFlight.getToCode());
			city.setCityName(firstFlight.getToCity());
			city.setName(firstFlight.getToCity());
			hotelSearchData.setCity(city);
		}
		hotelSearchData.setCheckInDate(DateUtils.formatDate(departDate, "yyyy-MM-dd"));
		hotelSearchData.setCheckOutDate(DateUtils.formatDate(returnDate, "yyyy-MM-dd"));
		hotelSearchData.setPoiData(new HotelSearchData.PoiDataEntity());
		hotelSearchData.setRoom(1);
		hotelSearchData.setAdult(2);
		hotelSearchData.setChild(0);
		hotelSearchData.setChildAge(new ArrayList<String>());
		hotelSearchData.setMapShow(false);
		hotelSearchData.setHotelId(hotelRedirect.getHotelId());

		HotelSearchData.saveHotelSearchData(hotelSearchData);

		((MainActivity) activity).showHotelDetailView();
	}

	@Override
	public void onStart() {
		super.onStart();
		// The EventBus registration spans onStart to onStop, so recommend events arrive only while
		// the fragment is started.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	/**
	 * Builds the same search as onHotelSelected from event.hotel, but opens the Weex hotel detail
	 * page under the hotel patch path instead of the native view.
	 */
	@Subscribe
	public void onHotelRecommendEvent(HotelRecommendEvent event) {

		HotelSearchData hotelSearchData = HotelSearchData.loadHotelSearchData();
		if (LocationUtils.findCity(firstFlight.getToCode()) != null) {
			hotelSearchData.setCity(LocationUtils.findCity(firstFlight.getToCode()));
		} else {
			City city = new City(firstFlight.getToCode());
			city.setCityName(firstFlight.getToCity());
			city.setName(firstFlight.getToCity());
			hotelSearchData.setCity(city);
		}
		hotelSearchData.setCheckInDate(DateUtils.formatDate(departDate, "yyyy-MM-dd"));
		hotelSearchData.setCheckOutDate(DateUtils.formatDate(returnDate, "yyyy-MM-dd"));
		hotelSearchData.setPoiData(new HotelSearchData.PoiDataEntity());
		hotelSearchData.setMapShow(false);
		hotelSearchData.setHotelId(event.hotel.getHotelId());
		hotelSearchData.setRoom(1);
		hotelSearchData.setAdult(2);
		hotelSearchData.setChild(0);
		hotelSearchData.setChildAge(new ArrayList<String>());
		HotelSearchData.saveHotelSearchData(hotelSearchData);
		WeexFragment.open(PatchPresenter.getInstance().getHotelPath() + "/weex/dist/weex/views/HotelResultDetail.js", false);
	}

	/**
	 * When an H5Fragment is shown through this fragment, the reward request runs again and refills
	 * the reward blocks.
	 */
	@Override
	protected void showFragment(Class<? extends BaseFragment> fragmentClass, Bundle args) {
		super.showFragment(fragmentClass, args);
		if (fragmentClass == H5Fragment.class) {
			loadPaymentReward();
		}
	}
}

/*
 * Shows the booking form for a chosen flight offer: route header, passenger list, contact, coupon
 * entry, price summary and a submit action that creates an order. onCreateView reads the
 * SurpriseData argument, renders the parts that need only local state, and sends a GET for a
 * VerifyPriceResponse. Its success handler stores that response and fills the price and OTA views;
 * the passenger, contact, terms and OTA screens open only once it is set. Coupon edits are
 * debounced through a shared Timer and a one-second ValidateCouponTask, and every coupon change
 * redraws the prices. A successful order moves to a PaymentFragment, and server failures replace
 * the content with an ErrorFragment.
 */
package com.zennero.travel.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.travel.App;
import com.zennero.travel.AppConfig;
import com.zennero.travel.R;
import com.zennero.travel.api.ZenneroApi;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.travel.model.Contact;
import com.zennero.travel.model.CouponResponse;
import com.zennero.travel.model.CreateOrderResponse;
import com.zennero.travel.model.Flight;
import com.zennero.travel.model.FlightDetailData;
import com.zennero.travel.model.OtaItem;
import com.zennero.travel.model.Passenger;
import com.zennero.travel.model.SurpriseData;
import com.zennero.travel.model.ValidateCouponResponse;
import com.zennero.travel.model.VerifyPriceResponse;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.WrappingLinearLayoutManager;
import com.zennero.travel.ui.adapter.PassengerAdapter;
import com.zennero.travel.util.DialogUtils;
import com.zennero.travel.util.ImageUtils;
import com.zennero.travel.util.Language;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.util.TaskUtils;
import com.zennero.travel.util.TimerUtil.NumberUtils;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.rey.material.widget.Button;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the click listener for every tappable layout on the form. It is also the callback
 * target for the passenger and contact screens, which return their results through the two
 * listener interfaces.
 */
public class SurpriseFragment extends BaseFragment implements View.OnClickListener,
        ContactsFragment.IContactSubmitListener, PassengerFragment.IOrderPassengersSubmitListener {
    private static final String TAG = "SurpriseFragment";
    private MainActivity mMainActivity;
    /**
     * Holds the offer being booked, taken from the SURPRISE_DATA argument. It also carries the
     * read-and-accept flag that the terms checkbox toggles.
     */
    private SurpriseData mSurpriseData;
    /**
     * Holds member coupons from the login-only request and is passed as MY_COUPONS to the coupon
     * list screen. It stays null for guests and until the response arrives.
     */
    private CouponResponse mCouponResponse;

    @Bind(R.id.surprise_info_sv)
    View mSurpriseInfoSv;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.departure_code_tv)
    TextView departureCodeTv;//出発機場顯示

    @Bind(R.id.round_trip_iv)
    ImageView roundTripIv;//是否機票图片

    @Bind(R.id.return_code_tv)
    TextView returnCodeTv;//抵达机场显示

    @Bind(R.id.read_accept_iv)
    ImageView acceptIv;//同意与否icon

    @Bind(R.id.read_accept_layout)
    RelativeLayout readAcceptLayout;//同意与否layout

    @Bind(R.id.add_passenger_button_layout)
    RelativeLayout addPassengerButtonLayout;//添加旅客layout

    @Bind(R.id.edit_passenger_button_layout)
    RelativeLayout editPassengerButtonLayout;//编辑旅客layout

    @Bind(R.id.passenger_recycler_view)
    RecyclerView passengerRecyclerView;//旅客列表

    @Bind(R.id.add_contact_layout)
    LinearLayout addContactLayout;//添加联系人layout

    @Bind(R.id.selected_contact_layout)
    LinearLayout selectedContactLayout;//联系人已添加layout

    @Bind(R.id.edit_contact_layout)
    LinearLayout editContactLayout;//编辑联系人layout

    @Bind(R.id.contact_name_tv)
    TextView contactNameTv;//联系人姓名

    @Bind(R.id.contact_phone_tv)
    TextView contactPhoneTv;//联系人電話

    @Bind(R.id.terms_condition_layout)
    RelativeLayout termsLayout;//条款Layout

    @Bind(R.id.flight_info_layout)
    RelativeLayout flightInfoLayout;

    @Bind(R.id.coupon_price_tv)
    TextView couponPriceTv;//-$100
    @Bind(R.id.coupon_rate_tv)
    TextView couponRateTv;

    @Bind(R.id.coupon_amount_tv)
    TextView couponCountTv;

    @Bind(R.id.coupon_cancel_btn)
    Button couponCancelBtn;

    @Bind(R.id.coupon_progress_bar)
    CircleProgressBar couponProgressBar;

    @Bind(R.id.coupon_et)
    EditText couponEt;

    @Bind(R.id.original_price_tv)
    TextView originalPriceTv;//$200

    @Bind(R.id.amount_price_tv)
    TextView amountPriceTv;//$200

    @Bind(R.id.total_price_tv)
    TextView totalPriceTv;//$200

    @Bind(R.id.total_amount_tv)
    TextView totalAmountTv;//2adults+1child

    @Bind(R.id.my_coupons_layout)
    LinearLayout myCouponsLayout;

    @Bind(R.id.coupon_error_tv)
    TextView couponErrorTv;

    @Bind(R.id.submit_btn)
    Button submitBtn;

    //ota
    @Bind(R.id.ota_image1)
    ImageView otaImage1;

    @Bind(R.id.ota_image2)
    ImageView otaImage2;

    @Bind(R.id.ota_text2)
    TextView otaText2;

    @Bind(R.id.ota_layout)
    LinearLayout otaLayout;

    /**
     * A single Timer shared by all coupon checks. It is created in setData and cancelled and
     * nulled in onDestroyView; after that the text watcher schedules nothing.
     */
    private Timer mTimer;
    /**
     * The most recently scheduled coupon check, kept so that the next edit can cancel it before it
     * fires.
     */
    private ValidateCouponTask mValidateCouponTask;
    /**
     * Kept so that renderCouponView can detach the previous watcher before setting text itself.
     * Otherwise its own setText calls would schedule a fresh coupon check.
     */
    private TextWatcher mCouponWatcher;
    private PassengerAdapter mPassengerAdapter;
    private Contact mSelectedContact;
    /**
     * Null until the go-booking request succeeds; onOrderPassengersSubmit may replace it later.
     * renderPriceView, renderOtaView and getTotalPrice read it directly, so they must run only
     * after it is set.
     */
    private VerifyPriceResponse mVerifyPriceResponse;

    /**
     * A coupon counts as applied only when mCouponPrice is above zero and the code or the label is
     * non-empty (see hasCoupon). When mCouponID is not blank, the order sends it instead of
     * mCouponCode.
     */
    protected Float mCouponPrice = 0f;
    protected String mCouponCode = "";
    protected String mCouponLabel = "";
    protected String mCouponID = "";
    private List<Passenger> mPassengers = new ArrayList<>();
    /**
     * Set in onDestroyView so that an order response arriving later stops before it touches views.
     */
    private boolean mIsDestroyed = false;

    /**
     * The argument is read only while mSurpriseData is null, so a rebuilt view keeps the same
     * offer object. ButterKnife.bind must run before any view field is used. setData runs on every
     * view creation, so each time the passenger list is emptied and the accept flag is set back to
     * true.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setFragmentName("SurpriseFragment");
        if (mSurpriseData == null)
            mSurpriseData = getArguments().getParcelable("SURPRISE_DATA");
        View view = inflater.inflate(R.layout.fragment_surprise, container, false);
        ButterKnife.bind(this, view);
        mMainActivity = (MainActivity) getActivity();
        mSwipeRefreshLayout.setColorSchemeResources(AppConfig.getColors());
        // Pull-to-refresh is turned off; the layout only shows a spinner while the go-booking
        // request is pending.
        mSwipeRefreshLayout.setEnabled(false);
        // setRefreshing is posted to run after the current pass, once the view is attached. Both
        // go-booking handlers turn the spinner off again.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        setFragmentTitle(view, getString(R.string.book));
        this.setData();
        this.renderView();
        this.setOnClickListener();

        // Fetches the VerifyPriceResponse that the price summary, the OTA section and the child
        // screens need.
        requestForGoBooking();

        // Guests skip the coupon fetch, which leaves mCouponResponse null.
        if (App.isLogin()) {
            executeRequest(ZenneroApi.getMemberCoupon(this
                    .memberCouponResponseListener(), this.errorListener()));
        }

        return view;
    }

    /**
     * Stores the response and shows the number of active coupons. The null check covers a response
     * that arrives after unbind has cleared couponCountTv. Errors go to errorListener().
     */
    private Response.Listener memberCouponResponseListener() {
        return new Response.Listener<CouponResponse>() {
            @Override
            public void onResponse(CouponResponse response) {
                mCouponResponse = response;
                if (couponCountTv != null)
                    couponCountTv.setText(String.format("%d", response.getActive().size()));
            }
        };
    }

    /**
     * Runs on every onCreateView: it makes a fresh Timer, marks the terms as accepted and empties
     * the passenger list.
     */
    private void setData() {
        mTimer = new Timer();
        mSurpriseData.setReadAccept(true);
        this.setPassengerData();
    }


    /**
     * Each view starts with no passengers; the list is filled only through
     * onOrderPassengersSubmit.
     */
    public void setPassengerData() {
        mPassengers = new ArrayList<>();
    }

    /**
     * Switches between the add-contact prompt and the selected contact's details. The phone is
     * shown through getMobileHiddenText, and both texts are cleared when no contact is set.
     */
    public void renderContactView() {
        if (mSelectedContact != null) {
            selectedContactLayout.setVisibility(View.VISIBLE);
            addContactLayout.setVisibility(View.GONE);
            editContactLayout.setVisibility(View.VISIBLE);
            contactNameTv.setText(mSelectedContact.fullName());
            contactPhoneTv.setText(mSelectedContact.getMobileHiddenText());
        } else {
            selectedContactLayout.setVisibility(View.GONE);
            addContactLayout.setVisibility(View.VISIBLE);
            editContactLayout.setVisibility(View.GONE);
            contactNameTv.setText("");
            contactPhoneTv.setText("");
        }
    }

    /**
     * Builds a new adapter on every call instead of notifying the old one, so it still works after
     * mPassengers has been replaced by another list. Nested scrolling is off, so the list does not
     * scroll on its own inside the surrounding layout.
     */
    public void renderPassengerView() {
        mPassengerAdapter = new PassengerAdapter(mPassengers);
        mPassengerAdapter.setIsShowPassengerNumber(true);
        mPassengerAdapter.setIsShowArrowImg(false);
        passengerRecyclerView.setLayoutManager(new WrappingLinearLayoutManager(getContext()));
        passengerRecyclerView.setNestedScrollingEnabled(false);
        passengerRecyclerView.setHasFixedSize(false);
        passengerRecyclerView.setAdapter(mPassengerAdapter);
        // An empty list shows only the add button. A non-empty list shows the list and the edit
        // button; both buttons open the same passenger screen.
        if (mPassengers.isEmpty()) {
            passengerRecyclerView.setVisibility(View.GONE);
            addPassengerButtonLayout.setVisibility(View.VISIBLE);
            editPassengerButtonLayout.setVisibility(View.GONE);
        } else {
            passengerRecyclerView.setVisibility(View.VISIBLE);
            addPassengerButtonLayout.setVisibility(View.GONE);
            editPassengerButtonLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the total after the coupon, computed by VerifyPriceResponse from the current
     * passengers. The go-booking response must already be set.
     */
    public Float getTotalPrice() {
        return mVerifyPriceResponse.getTotalPriceWithCoupon(mPassengers, mCouponPrice);
    }

    /**
     * Each listener routes into onClick, which dispatches on the view id.
     */
    public void setOnClickListener() {
        readAcceptLayout.setOnClickListener(this);
        editPassengerButtonLayout.setOnClickListener(this);
        addPassengerButtonLayout.setOnClickListener(this);
        editContactLayout.setOnClickListener(this);
        addContactLayout.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        flightInfoLayout.setOnClickListener(this);
        termsLayout.setOnClickListener(this);
        couponCancelBtn.setOnClickListener(this);
        myCouponsLayout.setOnClickListener(this);
        otaLayout.setOnClickListener(this);
    }

    /**
     * Both route labels come from the departure flight: its origin and its destination. Chinese
     * locales get airport names, and all others get codes.
     */
    public void renderView() {
        final Flight departureFlight = mSurpriseData.getDepartureFlight();
        final Flight returnFlight = mSurpriseData.getReturnFlight();
        if (Language.isZH(getContext())) {
            this.departureCodeTv.setText(departureFlight.getOrgName());
            this.returnCodeTv.setText(departureFlight.getDstName());
        } else {
            this.departureCodeTv.setText(departureFlight.getOrgCode());
            this.returnCodeTv.setText(departureFlight.getDstCode());
        }

        Resources resources = getResources();
        // The icon depends only on whether a return flight exists: the round-trip image when it
        // does, the single-plane image otherwise.
        this.roundTripIv.setImageDrawable(returnFlight != null ?
                resources.getDrawable(R.drawable.img_roundtrip_plane)
                : resources.getDrawable(R.drawable.img_plane_title));
        // Price and OTA views are not rendered here because they need the go-booking response.
        this.renderContactView();
        this.renderPassengerView();
        this.renderCouponView();
    }

    /**
     * Hidden unless the response is marked magic. In that case it shows up to two OTA logos loaded
     * from app assets, the second one together with otaText2. Lists longer than two show only the
     * first two, and views not made visible here keep their layout default.
     */
    private void renderOtaView() {
        if (!mVerifyPriceResponse.isMagic()) {
            otaLayout.setVisibility(View.GONE);
        } else {
            otaLayout.setVisibility(View.VISIBLE);
            int otaSize = mVerifyPriceResponse.getOtas().size();
            final Context context = getContext();
            if (otaSize >= 1) {
                OtaItem ota = mVerifyPriceResponse.getOtas().get(0);
                otaImage1.setVisibility(View.VISIBLE);
                otaImage1.setImageBitmap(ImageUtils.getImageFromAssetsFile(context, ota.getImageName()));
            }
            if (otaSize >= 2) {
                OtaItem ota = mVerifyPriceResponse.getOtas().get(1);
                otaImage2.setVisibility(View.VISIBLE);
                otaImage2.setImageBitmap(ImageUtils.getImageFromAssetsFile(context, ota.getImageName()));
                otaText2.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * The original price is the passenger total before the coupon; the total and amount views both
     * show the price after it. The currency symbol is prefixed with no space through "%s%s", so
     * "$" and "200" give "$200".
     */
    public void renderPriceView() {
        final String currency = mSurpriseData.getOtaPrice().getSymbol();
        final String format = "%s%s";
        originalPriceTv.setText(String.format(format, currency,
                StringUtils.formatFloat(mVerifyPriceResponse.getTotalPrice(mPassengers))));
        if (hasCoupon()) {
            couponPriceTv.setText(String.format("-%s%s", currency,
                    StringUtils.formatFloat(mCouponPrice)));
            // The percentage is computed against the passenger total without the coupon.
            couponRateTv.setText(String.format("(%s%% off)",
                    NumberUtils.calPercent(mCouponPrice, mVerifyPriceResponse.getTotalPrice(mPassengers))));
        } else {
            // setText(null) leaves both coupon lines empty when no coupon applies.
            couponPriceTv.setText(null);
            couponRateTv.setText(null);
        }
        float totalPrice = mVerifyPriceResponse.getTotalPriceWithCoupon(mPassengers, mCouponPrice);
        String strTotalPrice = String.format(format, currency, StringUtils.formatFloat(totalPrice));
        final String strTotalAmount = Passenger.getPassengerAmountText(mPassengers);
        totalAmountTv.setText(strTotalAmount);

        totalPriceTv.setText(strTotalPrice);
        amountPriceTv.setText(strTotalPrice);

    }

    /**
     * Detaching the old watcher first keeps the setText calls below from scheduling a coupon
     * check. The new watcher is attached only at the end.
     */
    public void renderCouponView() {
        if (mCouponWatcher != null)
            couponEt.removeTextChangedListener(mCouponWatcher);
        if (hasCoupon()) {
            myCouponsLayout.setVisibility(View.GONE);
            couponCancelBtn.setVisibility(View.VISIBLE);
            couponEt.setHint(null);
            // With a label but no code, the label is shown read-only and any earlier error is
            // hidden. With a code, the code is shown with a check icon at the end of the field.
            if (StringUtils.isBlank(mCouponCode)) {
                couponEt.setText(mCouponLabel);
                couponErrorTv.setVisibility(View.GONE);
                couponEt.setEnabled(false);
            } else {
                couponEt.setText(mCouponCode);
                Drawable img = getResources().getDrawable(R.drawable.img_44x_check);
                // setCompoundDrawables draws using the drawable's own bounds, so they are first
                // set to its minimum size; a drawable without bounds would not appear.
                if (img != null)
                    img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                couponEt.setCompoundDrawables(null, null, img, null);
            }
        } else {
            // With no coupon, the field is emptied and editable again, so the user can type a code
            // or pick one from the coupon list.
            myCouponsLayout.setVisibility(View.VISIBLE);
            couponCancelBtn.setVisibility(View.GONE);
            couponEt.setText(null);
            couponEt.setEnabled(true);
            couponEt.setHint(getString(R.string.enter_your_coupon_number));
            couponEt.setCompoundDrawables(null, null, null, null);
        }
        couponEt.invalidate();
        mCouponWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An edit triggers a check only when no labelled coupon is applied. Each edit
                // cancels the pending check and schedules a new one 1000 ms later, so the check
                // runs once typing pauses for a second. A fresh task is needed each time because a
                // cancelled TimerTask cannot be scheduled again.
                if (StringUtils.isBlank(mCouponLabel)) {
                    couponErrorTv.setVisibility(View.GONE);
                    couponProgressBar.setVisibility(View.VISIBLE);
                    // After onDestroyView, mTimer is null and an edit only shows the progress bar.
                    if (mTimer != null) {
                        if (mValidateCouponTask != null) {
                            mValidateCouponTask.cancel();
                        }
                        mValidateCouponTask = new ValidateCouponTask();
                        mTimer.schedule(mValidateCouponTask, 1000);
                    }
                }
            }
        };
        couponEt.addTextChangedListener(mCouponWatcher);
        couponProgressBar.setCircleBackgroundEnabled(false);
    }

    /**
     * Needs both a positive price and a non-empty code or label. Example: code "AB1234567" with
     * price 0 is not applied, while a label "Welcome" with price 20 is.
     */
    private boolean hasCoupon() {
        return !StringUtils.isEmpty(mCouponCode + mCouponLabel) && mCouponPrice > 0;
    }

    /**
     * Consumes the back press only to dismiss the activity's loading overlay; otherwise it returns
     * false and leaves the press unhandled here.
     */
    @Override
    public boolean onBackPressed() {
        if (mMainActivity.findFlightsLoadingLayout.getVisibility()
                == View.VISIBLE) {
            mMainActivity.hideFindFlightsLoading();
            return true;
        } else {
            return false;
        }
    }


    /**
     * The flag is set and the timer cancelled before unbinding. This drops any scheduled
     * ValidateCouponTask and makes the order callback see the fragment as gone. ButterKnife.unbind
     * then nulls the view fields.
     */
    @Override
    public void onDestroyView() {
        mIsDestroyed = true;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The flag is stored on mSurpriseData, and the icon is switched to match its new
            // value.
            case R.id.read_accept_layout:
                boolean readAccept = mSurpriseData.isReadAccept();
                mSurpriseData.setReadAccept(!readAccept);
                Drawable drawable = mSurpriseData.isReadAccept() ?
                        getResources().getDrawable(R.drawable.img_36x_check_activated)
                        : getResources().getDrawable(R.drawable.img_36_check);
                acceptIv.setImageDrawable(drawable);
                break;
            // Both buttons open the same passenger screen with the current list and the verify
            // response. Nothing happens until that response has arrived.
            case R.id.add_passenger_button_layout:
            case R.id.edit_passenger_button_layout:
                PassengerFragment mPassengerFragment = new PassengerFragment();
                if (mVerifyPriceResponse != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("SURPRISE_DATA", mSurpriseData);
                    // The cast relies on mPassengers being an ArrayList. That holds for lists
                    // created here, and a list passed to onOrderPassengersSubmit must be one too.
                    bundle.putParcelableArrayList("PASSENGERS", (ArrayList<? extends Parcelable>) mPassengers);
                    bundle.putParcelable("VERIFY_PRICE_RESPONSE", mVerifyPriceResponse);
                    bundle.putStringArrayList("SUPPORT_CARD", (ArrayList<String>) mVerifyPriceResponse.getSupportCards());
                    bundle.putBoolean("SHOW_EDIT_VIEW", true);
                    bundle.putBoolean("SHOW_CHECK_BOX", true);
                    mPassengerFragment.setArguments(bundle);
                    mMainActivity.addFragmentView(R.id.content_frame, this, mPassengerFragment);
                }
                break;
            // Both contact buttons open the contact screen with the form fields from the verify
            // response and the current selection, which may be null.
            case R.id.add_contact_layout:
            case R.id.edit_contact_layout:
                ContactsFragment mSurpriseContactsFragment = new ContactsFragment();
                if (mVerifyPriceResponse != null) {
                    Bundle contactBundle = new Bundle();
                    contactBundle.putParcelableArrayList("CONTACT_FIELDS",
                            (ArrayList<? extends Parcelable>) mVerifyPriceResponse.getContactFields());
                    contactBundle.putParcelable("SELECTED_CONTACT", mSelectedContact);
                    contactBundle.putBoolean("SHOW_RADIO_BUTTON", true);
                    contactBundle.putBoolean("SHOW_EDIT_VIEW", true);
                    mSurpriseContactsFragment.setArguments(contactBundle);
                    mMainActivity.addFragmentView(R.id.content_frame, this, mSurpriseContactsFragment);
                }
                break;
            // validate runs first and shows its own error dialog. An order is created only when
            // validation passes and the verify response carried result code 200.
            case R.id.submit_btn:
                if (!validate() && mVerifyPriceResponse.getResultCode() == 200) {
                    requestForCreateOrder();
                }
                break;
            // Clears all four coupon fields, then redraws the input and the prices.
            // renderCouponView re-enables the input because hasCoupon is now false.
            case R.id.coupon_cancel_btn:
                mCouponPrice = 0f;
                mCouponCode = "";
                mCouponLabel = "";
                mCouponID = "";
                renderCouponView();
                renderPriceView();
                break;
            // Opens the member coupon list with the stored CouponResponse, which is null when the
            // user is not logged in or the coupons have not loaded yet.
            case R.id.my_coupons_layout:
                Bundle couponsBundle = new Bundle();
                couponsBundle.putParcelable("MY_COUPONS", mCouponResponse);
                couponsBundle.putBoolean("SHOW_ACTIVE_COUPONS", true);
                MemberShipCouponFragment memberShipCouponFragment = new MemberShipCouponFragment();
                memberShipCouponFragment.setArguments(couponsBundle);
                mMainActivity.addFragmentView(R.id.content_frame, this, memberShipCouponFragment);
                break;
            // An empty terms URL from the server falls back to TermsAndConditionFragment;
            // otherwise the URL is passed to jumpTo.
            case R.id.terms_condition_layout:
                if (mVerifyPriceResponse != null) {
                    String termsUrl = mVerifyPriceResponse.getTermUrl();
                    if (StringUtils.isEmpty(termsUrl)) {
                        TermsAndConditionFragment mTermsAndConditionFragment = new TermsAndConditionFragment();
                        mMainActivity.addFragmentView(R.id.content_frame, this, mTermsAndConditionFragment);
                    } else {
                        jumpTo(termsUrl);
                    }
                }
                break;
            // The braces give this case its own scope for a second local named bundle. The
            // return-flight entry is null for one-way offers.
            case R.id.flight_info_layout: {
                FlightsDetailFragment mFlightsDetailFragment = new FlightsDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("DEPARTURE_FLIGHT", new FlightDetailData(mSurpriseData.getDepartureFlight()));
                bundle.putParcelable("RETURN_FLIGHT", mSurpriseData.getReturnFlight() == null ? null :
                        new FlightDetailData(mSurpriseData.getReturnFlight()));
                bundle.putParcelable("VERIFY_PRICE_RESPONSE", mVerifyPriceResponse);
                mFlightsDetailFragment.setArguments(bundle);
                mFlightsDetailFragment.setPreviousFragment(this);
                mMainActivity.addFragmentView(R.id.content_frame, this, mFlightsDetailFragment);
                break;
            }
            // The OTA item list is derived from the verify response and the offer's price, then
            // shown on the disclaimer screen.
            case R.id.ota_layout:
                if (mVerifyPriceResponse != null) {
                    Bundle disclaimerBundle = new Bundle();
                    disclaimerBundle.putParcelableArrayList("OTA_ITEMS", (ArrayList<? extends
                            Parcelable>) mVerifyPriceResponse.getOtaItemList(mSurpriseData.getOtaPrice()));
                    DisclaimerFragment disclaimerFragment = new DisclaimerFragment();
                    disclaimerFragment.setArguments(disclaimerBundle);
                    mMainActivity.addFragmentView(R.id.content_frame, this, disclaimerFragment);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the URL from the system language, the token and the offer's fid. No request is sent
     * without a token, and the spinner posted in onCreateView then stays on.
     */
    private void requestForGoBooking() {
        final Context context = getContext();
        final String token = ZenneroApi.getToken();
        if (!StringUtils.isEmpty(token)) {
            final GsonRequest request = new GsonRequest<>(Request.Method.GET,
                    ZenneroApi.getGoBookingUrl(Language.systemLanguage(context), token, mSurpriseData
                            .getOtaPrice().getFid()), VerifyPriceResponse.class,
                    ZenneroApi.getRequestHeaderWithToken(),
                    this.goBookingResponseListener(), this.goBookingErrorListener());
            executeRequest(request);
        }
    }

    /**
     * Sends the text of couponEt together with the offer fid and the passengers, so the coupon is
     * checked against this booking. Without a token nothing is sent and the coupon state is left
     * unchanged.
     */
    private void requestForValidateCoupon() {
        final Context context = getContext();
        final String token = ZenneroApi.getToken();
        if (!StringUtils.isEmpty(token)) {
            final String coupon = couponEt.getText().toString();
            final GsonRequest request = new GsonRequest<>(Request.Method.GET,
                    ZenneroApi.getValidateCouponUrl(Language.systemLanguage(context), token, coupon,
                            mSurpriseData.getOtaPrice().getFid(), mPassengers),
                    ValidateCouponResponse.class,
                    ZenneroApi.getRequestHeaderWithToken(),
                    this.validateCouponResponseListener(), this.validateCouponErrorListener());
            executeRequest(request);
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is reported: passengers, then
     * contact, then terms acceptance. Example: with no passengers and no contact, only the
     * passenger error appears. Returns true on error, so callers negate it.
     */
    private boolean validate() {
        int errorMsgId = R.string.error;
        boolean error = true;

        if (mPassengers.isEmpty()) {
            errorMsgId = R.string.error_please_add_passenger;
        } else if (mSelectedContact == null) {
            errorMsgId = R.string.error_please_add_contact;
        } else if (!mSurpriseData.isReadAccept()) {
            errorMsgId = R.string.error_please_read_and_accept;
        } else {
            error = false;
        }

        // On failure the submit button switches to the red background and a notice dialog appears,
        // with callbacks that do nothing.
        if (error) {
            submitBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_corners));
            DialogUtils.showNoticeDialog(R.drawable.img_icon_error, errorMsgId, R.string.ok,
                    getFragmentManager(), new NoticeDialogFragment.NoticeDialogListener() {
                        @Override
                        public void onOkBtnClick() {
                        }

                        @Override
                        public void onDismiss() {
                        }
                    });
        }
        return error;
    }

    /**
     * Shows the activity's booking overlay. The response handler or goBookingErrorListener hides
     * it, and onBackPressed can dismiss it.
     */
    private void requestForCreateOrder() {
        final Context context = getContext();
        final String token = ZenneroApi.getToken();
        final String lang = Language.systemLanguage(context);

        mMainActivity.showFindFlightsLoading(getResources().getString(
                R.string.booking));

        String couponCode;
        // A non-blank coupon ID takes precedence over the typed code; with neither, the empty code
        // is sent.
        if (!StringUtils.isBlank(mCouponID))
            couponCode = mCouponID;
        else
            couponCode = mCouponCode;
        final GsonRequest request = new GsonRequest<>(Request.Method.GET,
                ZenneroApi.getCreateOrderUrl(lang, token, mSurpriseData.getOtaPrice()
                        .getFid(), mSelectedContact, mPassengers, mVerifyPriceResponse, couponCode),
                CreateOrderResponse.class, ZenneroApi.getRequestHeaderWithToken(),
                this.createOrderResponseListener(), this.goBookingErrorListener());
        executeRequest(request);

    }

    /**
     * The result is posted to the UI thread from a background task. The run body returns early
     * when the activity is null or the view was destroyed, because it touches submitBtn and
     * fragment navigation.
     */
    private Response.Listener<CreateOrderResponse> createOrderResponseListener() {
        return new Response.Listener<CreateOrderResponse>() {
            @Override
            public void onResponse(final CreateOrderResponse response) {
                TaskUtils.executeAsyncTask(new AsyncTask<Object, Object, Object>() {
                    @Override
                    protected Object doInBackground(Object... params) {
                        mMainActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mMainActivity == null || mIsDestroyed) return;
                                mMainActivity.hideFindFlightsLoading();
                                if (response != null && response.getResultCode() == 200) {
                                    submitBtn.setBackgroundColor(getResources()
                                            .getColor(R.color.deep_alpha_blue));
                                    PaymentFragment paymentFragment = new PaymentFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("VERIFY_PRICE_RESPONSE", mVerifyPriceResponse);
                                    bundle.putParcelable("CREATE_ORDER_RESPONSE", response);
                                    bundle.putParcelable("SURPRISE_DATA", mSurpriseData);
                                    bundle.putParcelableArrayList("PASSENGERS", (ArrayList<? extends Parcelable>) mPassengers);
                                    paymentFragment.setArguments(bundle);
                                    // back2FrontPage runs before the payment screen is added. The
                                    // payment screen is attached to the activity's current
                                    // view-pager fragment rather than to this one.
                                    mMainActivity.back2FrontPage();
                                    mMainActivity.addFragmentView(R.id.content_frame,
                                            mMainActivity.getCurrentViewPagerFragment(), paymentFragment);
                                    mMainActivity.mFragmentStartTime = 0;
                                } else {
                                    // Codes 310, 302 and 307 get their own messages. Any other
                                    // code, or a null response, shows the generic 500 message; for
                                    // example, code 307 yields api_error_307.
                                    String errorInfo = getString(R.string.error_500);
                                    mMainActivity.hideFindFlightsLoading();
                                    if (response != null) {
                                        Integer code = response.getResultCode();
                                        if (code == 310) {
                                            errorInfo = getString(R.string.api_error_310);
                                        } else if (code == 302) {
                                            errorInfo = getString(R.string.api_error_302);
                                        } else if (code == 307) {
                                            errorInfo = getString(R.string.api_error_307);
                                        }
                                    }
                                    showError(errorInfo);
                                }
                            }
                        });
                        return null;
                    }
                });
            }
        };
    }

    /**
     * Shared by the go-booking and create-order requests. The overlay is hidden before the view
     * check because it belongs to the activity; the spinner and error screen need this fragment's
     * view.
     */
    private Response.ErrorListener goBookingErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mMainActivity.hideFindFlightsLoading();
                if (getView() == null) return;
                mSwipeRefreshLayout.setRefreshing(false);
                showError(getString(R.string.error_500));
            }
        };
    }

    /**
     * Ignores responses that arrive after the view is gone. A non-200 result replaces the screen
     * with an error, using the same code mapping as order creation. A 200 reveals the form and
     * stores the response before rendering prices and OTA, which read it. The spinner stops in
     * both cases.
     */
    private Response.Listener<VerifyPriceResponse> goBookingResponseListener() {
        return new Response.Listener<VerifyPriceResponse>() {
            @Override
            public void onResponse(VerifyPriceResponse response) {
                if (getView() == null) return;
                if (response == null || response.getResultCode() != 200) {
                    String errorInfo = getString(R.string.error_500);
                    if (response != null) {
                        Integer code = response.getResultCode();
                        if (code == 310) {
                            errorInfo = getString(R.string.api_error_310);
                        } else if (code == 302) {
                            errorInfo = getString(R.string.api_error_302);
                        } else if (code == 307) {
                            errorInfo = getString(R.string.api_error_307);
                        }
                    }
                    showError(errorInfo);
                } else {

                    mSurpriseInfoSv.setVisibility(View.VISIBLE);
                    Log.e(TAG, response.getResultCode() + "");

                    mVerifyPriceResponse = response;
                    renderPriceView();
                    renderOtaView();
                }
                mSwipeRefreshLayout.setRefreshing(false);
            }
        };
    }

    /**
     * Replaces rather than adds, so this form is swapped out of the content frame.
     */
    private void showError(String errorInfo) {
        ErrorFragment errorFragment = new ErrorFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ERROR_INFO", errorInfo);
        errorFragment.setArguments(bundle);
        mMainActivity.replaceFragmentView(R.id.content_frame, errorFragment);
    }

    /**
     * Result code "C01" marks an accepted coupon. Its money string is parsed as the discount, so
     * it must be numeric, and the code is stored and the input redrawn. Any other result, or null,
     * resets the coupon through showCouponError. Prices are redrawn in both cases, and all of this
     * is skipped when the fragment has no activity.
     */
    private Response.Listener<ValidateCouponResponse> validateCouponResponseListener() {
        return new Response.Listener<ValidateCouponResponse>() {
            @Override
            public void onResponse(final ValidateCouponResponse response) {
                TaskUtils.executeAsyncTask(new AsyncTask<Object, Object, Object>() {
                    @Override
                    protected Object doInBackground(Object... params) {
                        FragmentActivity fragmentActivity = getActivity();
                        if (fragmentActivity != null)
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (response != null && response.getResultCode().equals("C01")) {
                                        mCouponPrice = Float.parseFloat(response.getCouponMoney());
                                        mCouponCode = response.getCouponCode();
                                        renderCouponView();
                                    } else {
                                        showCouponError();
                                    }
                                    renderPriceView();
                                }
                            });
                        return null;
                    }
                });
            }
        };
    }


    /**
     * Shows the error text and resets the price and code, which makes hasCoupon false. The label,
     * the ID and the typed text are left as they are.
     */
    private void showCouponError() {
        couponErrorTv.setVisibility(View.VISIBLE);
        couponEt.setCompoundDrawables(null, null, null, null);
        couponCancelBtn.setVisibility(View.GONE);
        mCouponPrice = 0f;
        mCouponCode = "";
    }

    /**
     * A network failure is handled like a rejected coupon.
     */
    private Response.ErrorListener validateCouponErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showCouponError();
                renderPriceView();
            }
        };
    }

    /**
     * Takes the list and verify response from the passenger screen as the new state, then rebuilds
     * the list views and prices. The parameter names shadow the fields, so the assignments use
     * this.
     */
    @Override
    public void onOrderPassengersSubmit(List<Passenger> mPassengers, VerifyPriceResponse mVerifyPriceResponse) {
        this.mPassengers = mPassengers;
        this.mVerifyPriceResponse = mVerifyPriceResponse;
        renderPassengerView();
        renderPriceView();
    }

    /**
     * The contact may be null, which brings the add-contact prompt back.
     */
    @Override
    public void onContactSubmit(Contact mSelectedContact) {
        this.mSelectedContact = mSelectedContact;
        renderContactView();
    }


    /**
     * Runs on the Timer's thread, so all view work is posted to the UI thread.
     */
    class ValidateCouponTask extends TimerTask {
        @Override
        public void run() {
            FragmentActivity fragmentActivity = getActivity();
            // the fragment may already be detached when the delayed check fires
            if (fragmentActivity == null) return;
            fragmentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String newCoupon = couponEt.getText().toString();
                    int len = newCoupon.length();
                    couponProgressBar.setVisibility(View.GONE);
                    // The text length decides the action. Exactly 9 characters asks the server,
                    // unless App.isDoubleRequest() returns true. Empty clears the discount, and
                    // any other length is rejected locally. Example: "ABC" shows the coupon error
                    // and resets the price.
                    if (len == 9) {
                        if (!App.isDoubleRequest())
                            requestForValidateCoupon();
                    } else if (len == 0) {
                        mCouponPrice = 0f;
                        // newCoupon is empty here, so this clears the stored code.
                        mCouponCode = newCoupon;
                        couponErrorTv.setVisibility(View.GONE);
                        couponEt.setCompoundDrawables(null, null, null, null);
                        renderPriceView();
                    } else {
                        showCouponError();
                        renderPriceView();
                    }
                }
            });
        }
    }

}

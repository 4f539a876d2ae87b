/*
 * Shows a list of alternative offers for an already chosen flight and moves the user on to order
 * creation. In normal mode, setupAdapter sends one express price-verification request per supplier
 * except the current one. Each reply lands in verifyResponses on success or otaPrices on failure,
 * and the shared adapter is refreshed from both maps. When the failure count reaches the
 * threshold, handlePriceResult either shows a retry dialog or, if nothing verified on a
 * non-multi-city search, loads similar flights and swaps in a new adapter. Tapping an offer builds
 * a Bundle for CreateOrderFragment. The searchAgain flag, set on every exit path, drives
 * isDisplayable.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.BaseApp;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.FlightPollingApi;
import com.zennero.travel.api.OrderApi;
import com.zennero.travel.event.LogoutEvent;
import com.zennero.travel.model.Contact;
import com.zennero.travel.model.Flight;
import com.zennero.travel.model.FlightManager;
import com.zennero.travel.model.Passenger;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.SupplierPrice;
import com.zennero.travel.model.SurpriseData;
import com.zennero.travel.model.request.FlightsVerifyPriceExpressRequest;
import com.zennero.travel.model.response.FlightsPriceVerifyExpressResponse;
import com.zennero.travel.model.response.GenerateFormResponse;
import com.zennero.travel.model.response.SimilarFlightsResponse;
import com.zennero.travel.mvp.order.create_order.CreateOrderFragment;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.adapter.FlightsPriceVerifyExpressAdapter;
import com.zennero.travel.ui.decoration.DividerDecoration;
import com.rey.material.widget.Button;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class FlightsPriceVerifyExpressFragment extends BlurFragment implements FlightsPriceVerifyExpressAdapter.FlightClickListener {

    /**
     * Offers passed in through the "SUPPLIERS" argument; every supplier that does not match
     * currentSupplier gets one verification request.
     */
    private ArrayList<SupplierPrice> supplierPrices = new ArrayList<>();

    /**
     * Successful verification replies keyed by supplier.getOta(); two suppliers with the same ota
     * value overwrite each other.
     */
    private Map<String, FlightsPriceVerifyExpressResponse> verifyResponses = new HashMap<>();

    /**
     * Suppliers whose verification failed or errored, keyed by getOta(); its size is compared with
     * supplierPrices to decide when every request has failed.
     */
    private Map<String, SupplierPrice> otaPrices = new HashMap<>();

    /**
     * Compared case-insensitively with each supplier's otaCode to skip the supplier the user came
     * from.
     */
    private String currentSupplier = "";
    private int adultCount;
    private int childCount;
    private int infantCount;
    public SurpriseData surpriseData;
    /**
     * Set on every path that leaves this screen; isDisplayable returns its negation.
     */
    private boolean searchAgain = false;
    private int searchType = 21;
    private ArrayList<Passenger> passengers = new ArrayList<>();
    private Contact contact;
    private SearchData searchData;
    /**
     * The similar-flight offer picked in onSimilarClick, read later by openSimilarOrder when it
     * builds the order data.
     */
    private SupplierPrice selectedPrice;
    private boolean isSimilar;
    /**
     * Non-null when the screen opens in similar mode or after findSimilarFlights returns flights;
     * it feeds the similar-mode adapter.
     */
    private SimilarFlightsResponse similarResponse = null;
    private String sessionId;
    /**
     * Session id sent with verifyPriceExpress and generateForm; the separate sessionId field is
     * only used for findSimilarFlights.
     */
    private String surpriseSessionId = "";

    @BindView(R.id.ota_info_rv)
    RecyclerView mOtaInfoRv;

    @BindView(R.id.search_other)
    Button mSearchOther;

    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.info_tv)
    TextView mTextView;
    @BindView(R.id.cardview)
    CardView mCardView;

    private FlightsPriceVerifyExpressAdapter adapter;

    /**
     * Captured only in normal mode; the delayed layout check returns early while it is null, so in
     * similar mode the bottom bar is not adjusted.
     */
    private RelativeLayout.LayoutParams otaInfoLayoutParams;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_multi_verify, container, false);
        ButterKnife.bind(this, v);
        // Without arguments every field keeps its initializer. With arguments, a missing int key
        // reads as 0 and a missing object key as null, so searchType becomes 0 if "SEARCH_TYPE" is
        // absent.
        Bundle bd = getArguments();
        if (bd != null) {
            supplierPrices = bd.getParcelableArrayList("SUPPLIERS");
            currentSupplier = bd.getString("CURRENT_SUPPLIER");
            adultCount = bd.getInt("Adult");
            childCount = bd.getInt("Child");
            infantCount = bd.getInt("Infant");
            surpriseData = bd.getParcelable("SURPRISE_DATA");
            searchType = bd.getInt("SEARCH_TYPE");
            passengers = bd.getParcelableArrayList("PASSENGERS");
            contact = bd.getParcelable("CONTACT");
            searchData = bd.getParcelable("SEARCH_DATA");
            isSimilar = bd.getBoolean("SIMILAR", false);
            similarResponse = bd.getParcelable("SIMILAR_RESPONSE");
            sessionId = bd.getString("SESSION_ID");
            if (searchData != null) {
                surpriseSessionId = surpriseData.getSessionId();
            }
        }
        // Runs after ButterKnife.bind because setupAdapter writes to the bound text view and
        // RecyclerView.
        setupAdapter();
        return v;
    }

    /**
     * Picks the list mode and starts the network work. Similar mode shows similarResponse
     * directly. Normal mode fires one request per non-current supplier, and the replies arrive in
     * any order through the anonymous listeners.
     */
    private void setupAdapter() {
        if (isSimilar) {
            adapter = new FlightsPriceVerifyExpressAdapter(true, similarResponse);
            adapter.setListener(this);
            mTextView.setText(ResourceUtil.getString(R.string.similar_flight));
        } else {
            adapter = new FlightsPriceVerifyExpressAdapter(false, supplierPrices, verifyResponses, otaPrices, currentSupplier);
            adapter.setListener(this);
            // Verify the price at every supplier except the current one
            for (final SupplierPrice supplier : supplierPrices) {
                // The match is a substring test, so every supplier whose lowercased otaCode
                // appears anywhere in the lowercased currentSupplier is skipped, not just an exact
                // match.
                if (!currentSupplier.toLowerCase().contains(supplier.getOtaCode().toLowerCase())) {
                    FlightsVerifyPriceExpressRequest request = new FlightsVerifyPriceExpressRequest();
                    request.setAdultCount(adultCount);
                    request.setChildCount(childCount);
                    request.setInfantCount(infantCount);
                    request.setComboCode("FLIGHTS-DEFAULT");
                    request.setProductId(supplier.getProductId());
                    // The member token is attached only when one exists, so guests send the
                    // request without it.
                    if (!TextUtils.isEmpty(MemberAccount.getToken())) {
                        request.setToken(MemberAccount.getToken());
                    }
                    ApiHelper.sendRequest(OrderApi.verifyPriceExpress(
                            surpriseSessionId,
                            request,
                            new Response.Listener<FlightsPriceVerifyExpressResponse>() {
                                @Override
                                public void onResponse(FlightsPriceVerifyExpressResponse response) {
                                    // Ignores replies that arrive after the view has been
                                    // destroyed; the bound views and adapter would no longer be on
                                    // screen.
                                    if (getView() != null) {
                                        // A supplier counts as verified only when both the price
                                        // check and the form generation outputs exist and both
                                        // report 200; anything else goes to handlePriceResult with
                                        // the server's prompt.
                                        if (response.getPriceVerificationOutput() != null &&
                                                response.getComboFormGenerationOutput() != null &&
                                                response.getPriceVerificationOutput().getResultCode() == 200 &&
                                                response.getComboFormGenerationOutput().getResultCode() == 200) {
                                            verifyResponses.put(supplier.getOta(), response);
                                            adapter.updatePrices(verifyResponses, otaPrices);
                                        } else {
                                            handlePriceResult(supplier, response.getPromptMessage());
                                        }
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    if (getView() != null) {
                                        // A network error is treated like a failed verification,
                                        // but with an empty prompt, so a retry dialog would fall
                                        // back to the default failure text.
                                        handlePriceResult(supplier, "");
                                    }
                                }
                            }
                    ), this);
                }
            }

            // Normal mode adds 15dp side margins to the list; the same params object is reused by
            // the delayed check below.
            otaInfoLayoutParams = (RelativeLayout.LayoutParams) mOtaInfoRv.getLayoutParams();
            if (otaInfoLayoutParams != null) {
                otaInfoLayoutParams.leftMargin = ScreenUtil.dpToPx(15.0F);
                otaInfoLayoutParams.rightMargin = ScreenUtil.dpToPx(15.0F);
                mOtaInfoRv.setLayoutParams(otaInfoLayoutParams);
            }

        }
        mOtaInfoRv.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setAutoMeasureEnabled(true);
        mOtaInfoRv.setLayoutManager(layoutManager);
        mOtaInfoRv.addItemDecoration(new DividerDecoration(getActivity(), R.drawable.gray_divider));
        // Show the bottom bar only when the list is long enough to scroll
        mOtaInfoRv.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (otaInfoLayoutParams == null || ll1 == null) {
                    return;
                }
                if (ViewCompat.canScrollVertically(mOtaInfoRv, 1)) {
                    ll1.setVisibility(View.GONE);
                    ll2.setVisibility(View.VISIBLE);
                    // Reserves 51dp at the bottom so the last rows are not hidden behind the bar
                    // in ll2.
                    otaInfoLayoutParams.bottomMargin = ScreenUtil.dpToPx(51.0F);
                    mOtaInfoRv.setLayoutParams(otaInfoLayoutParams);
                } else {
                    ll1.setVisibility(View.VISIBLE);
                    ll2.setVisibility(View.GONE);
                    ViewGroup.LayoutParams params = mCardView.getLayoutParams();
                    ViewGroup.MarginLayoutParams margin;
                    if (params instanceof ViewGroup.MarginLayoutParams) {
                        margin = (ViewGroup.MarginLayoutParams) params;
                    } else {
                        margin = new ViewGroup.MarginLayoutParams(params);
                    }
                    // For a short list, the card keeps 30dp side margins and the list loses its
                    // bottom margin, because no bar overlaps it.
                    margin.setMargins(ScreenUtil.dpToPx(30.0F), ScreenUtil.dpToPx(0.0F), ScreenUtil.dpToPx(30.0F), ScreenUtil.dpToPx(0.0F));
                    mCardView.setLayoutParams(margin);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mOtaInfoRv.getLayoutParams();
                    layoutParams.bottomMargin = ScreenUtil.dpToPx(0.0F);
                    mOtaInfoRv.setLayoutParams(layoutParams);
                }
            }
        }, 50);
    }

    /**
     * Records one failed supplier and decides whether the failures are exhausted. With four
     * suppliers, one of them current, three requests go out and the branch runs on the third
     * failure, since 3 >= 4 - 1. Before that, it only refreshes the adapter.
     */
    private void handlePriceResult(final SupplierPrice supplier, final String promptMessage) {
        otaPrices.put(supplier.getOta(), supplier);

        if (otaPrices.size() >= supplierPrices.size() - 1) {
            // Multi-city searches never fall back to similar flights; they go straight to the
            // retry dialog.
            if (searchData.isMultiCity()) {
                showRetryDialog(promptMessage);
            } else {
                if (verifyResponses.size() == 0) {
                    // No supplier could verify the price: offer similar flights instead
                    mTextView.setText(ResourceUtil.getString(R.string.similar_flight));

                    // Uses the adult and child counts from searchData, not the fragment's own
                    // counts, together with sessionId.
                    ApiHelper.sendRequest(FlightPollingApi.findSimilarFlights(searchData.getAdult(), searchData.getChild(), "FLIGHTS-DEFAULT", sessionId, new Response.Listener<SimilarFlightsResponse>() {
                        @Override
                        public void onResponse(SimilarFlightsResponse response) {
                            LogUtil.debug("FlightsPriceVerify", "onResponse: " + response);
                            if (getView() == null) {
                                return;
                            }
                            // A 200 result with at least one flight replaces the supplier adapter
                            // with a similar-mode one; anything else leads to the retry dialog.
                            if (response != null && response.getResultCode() == 200 && response.getFlights().size() > 0) {
                                similarResponse = response;
                                adapter = new FlightsPriceVerifyExpressAdapter(true, similarResponse);
                                mOtaInfoRv.setAdapter(adapter);
                                adapter.setListener(FlightsPriceVerifyExpressFragment.this);
                                // Repeats the bottom-bar check for the new content. Unlike the
                                // first check, it also resets the list's side margins to 0.
                                mOtaInfoRv.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (ll1 == null) {
                                            return;
                                        }
                                        if (mOtaInfoRv.canScrollVertically(1)) {
                                            ll1.setVisibility(View.GONE);
                                            ll2.setVisibility(View.VISIBLE);
                                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mOtaInfoRv.getLayoutParams();
                                            layoutParams.bottomMargin = ScreenUtil.dpToPx(51.0F);
                                            layoutParams.leftMargin = ScreenUtil.dpToPx(0.0F);
                                            layoutParams.rightMargin = ScreenUtil.dpToPx(0.0F);
                                            mOtaInfoRv.setLayoutParams(layoutParams);
                                        } else {
                                            ll1.setVisibility(View.VISIBLE);
                                            ll2.setVisibility(View.GONE);
                                            ViewGroup.LayoutParams params = mCardView.getLayoutParams();
                                            ViewGroup.MarginLayoutParams margin;
                                            if (params instanceof ViewGroup.MarginLayoutParams) {
                                                margin = (ViewGroup.MarginLayoutParams) params;
                                            } else {
                                                margin = new ViewGroup.MarginLayoutParams(params);
                                            }
                                            margin.setMargins(ScreenUtil.dpToPx(30.0F), ScreenUtil.dpToPx(0.0F), ScreenUtil.dpToPx(30.0F), ScreenUtil.dpToPx(0.0F));
                                            mCardView.setLayoutParams(margin);
                                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mOtaInfoRv.getLayoutParams();
                                            layoutParams.bottomMargin = ScreenUtil.dpToPx(0.0F);
                                            layoutParams.leftMargin = ScreenUtil.dpToPx(0.0F);
                                            layoutParams.rightMargin = ScreenUtil.dpToPx(0.0F);
                                            mOtaInfoRv.setLayoutParams(layoutParams);
                                        }
                                    }
                                }, 50);
                            } else {
                                showRetryDialog(promptMessage);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // No view check is needed here because showRetryDialog itself returns
                            // when the fragment is detached or has no view.
                            showRetryDialog(promptMessage);
                        }
                    }), this);
                }
            }
        } else {
            adapter.updatePrices(verifyResponses, otaPrices);
            LogUtil.debug("FlightsPriceVerify", "onResponse fail: " + supplier.getOtaCode());
        }

    }

    /**
     * Shows a single-button dialog after a 500ms delay, with the server prompt or
     * R.string.verify_fail_2 when the prompt is empty.
     */
    private void showRetryDialog(final String promptMessage) {
        if (!isAdded() || getView() == null) {
            return;
        }
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the runnable because the fragment can be removed during the
                // delay.
                if (!isAdded()) {
                    return;
                }

                final ArrayList<String> list = new ArrayList<>();
                String msg = TextUtils.isEmpty(promptMessage) ?
                        getString(R.string.verify_fail_2) :
                        promptMessage;
                list.add(getString(R.string.retry));
                BlurNoticeDialog.show(FlightsPriceVerifyExpressFragment.this, list, msg, false, false, new BlurNoticeDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(int position) {
                        if (position > 1 || position < 0) {
                            return;
                        }
                        String status = list.get(position);
                        // Retry marks the screen as left, posts a LogoutEvent on the default
                        // EventBus, and goes back.
                        if (status.equals(App.getContext().getString(R.string.retry))) {
                            searchAgain = true;
                            EventBus.getDefault().post(new LogoutEvent());
                            goBack();
                        }
                    }
                });
                activity.checkNetworkIsEnable();
            }
        }, 500);
    }

    @OnClick({R.id.search_other, R.id.search_other2})
    public void onClick(View v) {
        // Ignores repeated taps that App.isDoubleRequest flags for this view.
        if (App.isDoubleRequest(v)) {
            return;
        }
        switch (v.getId()) {
            // Both search buttons behave the same: they mark the screen as left and ask
            // MainActivity to run the flight search again.
            case R.id.search_other:
            case R.id.search_other2:
                searchAgain = true;
                ((MainActivity) activity).findFlightAgain();
                break;
        }
    }

    @Override
    public void onStop() {
        // Clears the blur before the superclass stop handling runs.
        clearBlur();
        super.onStop();
    }

    @Override
    public boolean isDisplayable() {
        return !searchAgain;
    }

    @Override
    public void onExpressClick(FlightsPriceVerifyExpressResponse flightsPriceVerifyResponse, SupplierPrice supplierPrice) {
        searchAgain = true;

        CreateOrderFragment createOrderFragment = new CreateOrderFragment();
        Bundle bd = new Bundle();
        SurpriseData orderSurpriseData = new SurpriseData();
        orderSurpriseData.setFlightList(surpriseData.getFlightList());
        orderSurpriseData.setReadAccept(surpriseData.isReadAccept());
        orderSurpriseData.setTripType(surpriseData.getTripType());
        orderSurpriseData.setOtaPrice(supplierPrice);
        bd.putParcelable("SURPRISE_DATA", orderSurpriseData);
        bd.putParcelable("SEARCH_DATA", searchData);
        bd.putParcelable("GENERATE_FORM_RESPONSE", flightsPriceVerifyResponse.getComboFormGenerationOutput());
        bd.putParcelable("VERIFY_PRICE_RESPONSE", flightsPriceVerifyResponse.getPriceVerificationOutput());
        bd.putInt("SEARCH_TYPE", searchType);
        bd.putParcelableArrayList("SUPPLIERS", supplierPrices);
        bd.putParcelableArrayList("PASSENGERS", passengers);
        bd.putParcelable("CONTACT", contact);
        createOrderFragment.setArguments(bd);
        activity.replaceFragmentView(createOrderFragment, false);
    }

    @Override
    public void onSimilarClick(SimilarFlightsResponse response, final SimilarFlightsResponse.Flight flight) {
        similarResponse = response;
        selectedPrice = flight.getItem();
        // Reads selectedPrice, which is assigned just above, so its productId belongs to the
        // tapped flight.
        ApiHelper.sendRequest(OrderApi.generateForm(surpriseSessionId,
                selectedPrice.getProductId(),
                new Response.Listener<GenerateFormResponse>() {
                    @Override
                    public void onResponse(GenerateFormResponse response) {
                        if (getView() != null) {
                            if (response != null && response.getResultCode() == 200) {
                                openSimilarOrder(response, flight);
                            } else {
                                String promptMessage = response == null ? "" : response.getPromptMessage();
                                activity.hideProgressLayout();
                                showRetryDialog(promptMessage);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getView() != null) {
                    // The error path and a failed reply hide the progress layout here.
                    activity.hideProgressLayout();
                    showRetryDialog("");
                }
            }
        }), this);
        activity.showProgressLayout();
    }

    /**
     * Stops and hides the progress layout when the activity reports no network. Otherwise it turns
     * the similar flight's voyages and item into a flight list and opens order creation. Unlike
     * onExpressClick, this Bundle has no verify-price response, passengers or contact.
     */
    private void openSimilarOrder(GenerateFormResponse formResponse, SimilarFlightsResponse.Flight flight) {
        if (!activity.checkNetworkIsEnable()) {
            activity.hideProgressLayout();
            return;
        }
        CreateOrderFragment createOrderFragment = new CreateOrderFragment();
        Bundle bd = new Bundle();

        List<Flight> flightList = FlightManager.convertFlightList(flight.getVoyages(), flight.getItem());
        SurpriseData data = new SurpriseData();
        data.setOtaPrice(selectedPrice);
        data.setFlightList(flightList);
        data.setReadAccept(surpriseData.isReadAccept());
        data.setTripType(surpriseData.getTripType());
        bd.putParcelable("SURPRISE_DATA", data);
        bd.putParcelable("SEARCH_DATA", searchData);
        bd.putParcelable("GENERATE_FORM_RESPONSE", formResponse);
        bd.putInt("SEARCH_TYPE", searchType);
        bd.putParcelable("SEARCH_DATA", searchData);
        bd.putParcelableArrayList("SUPPLIERS", supplierPrices);

        createOrderFragment.setArguments(bd);
        // Transitions are turned off for this order screen only.
        createOrderFragment.setTransitionEnabled(false);
        activity.replaceFragmentView(createOrderFragment, false);
    }
}

/*
 * Lets the user pick a round-trip departure and return day from two price calendars and then start
 * a flight search for that pair. Two child When2GoCalendarFragment instances share one area, only
 * one visible at a time; loadDays posts a price request, keeps items with a positive price and
 * hands them to a calendar. The calendars call back through DateSelectListener, which updates the
 * header and triggers more price loads or a day-detail check, whose success reveals the search
 * button. onCreateView must run first, since it reads the arguments and creates both calendars
 * every other method uses.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.App;
import com.zennero.travel.AppSettings;
import com.zennero.travel.R;
import com.zennero.travel.api.ApiClient;
import com.zennero.travel.api.ApiConfig;
import com.zennero.travel.api.When2GoUrls;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.model.City;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.TripType;
import com.zennero.travel.model.When2GoData;
import com.zennero.travel.model.request.When2GoDayDetailRequest;
import com.zennero.travel.model.response.When2GoDayDetailResponse;
import com.zennero.travel.model.response.When2GoDayResponse;
import com.zennero.travel.ui.MainActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Receives date events from both calendars as their DateSelectListener; the calendars' selected
 * dates are the state that all loads and the search read.
 */
public class When2GoDayFragment extends BaseFragment implements When2GoCalendarFragment.DateSelectListener {

    @BindColor(R.color.text_black) int blackColor;
    @BindColor(R.color.white) int whiteColor;
    @Bind(R.id.departure_calendar_FrameLayout) FrameLayout departureCalendarLayout;
    @Bind(R.id.return_calendar_FrameLayout) FrameLayout returnCalendarLayout;
    @Bind(R.id.select_departure_tv) TextView selectDepartureTv;
    @Bind(R.id.departure_price_tv) TextView departurePriceTv;
    @Bind(R.id.departure_date_tv) TextView departureDateTv;
    @Bind(R.id.departure_layout) RelativeLayout departureLayout;
    @Bind(R.id.select_return_tv) TextView selectReturnTv;
    @Bind(R.id.return_price_tv) TextView returnPriceTv;
    @Bind(R.id.return_date_tv) TextView returnDateTv;
    @Bind(R.id.return_layout) RelativeLayout returnLayout;
    @Bind(R.id.header_layout) LinearLayout headerLayout;
    @Bind(R.id.departure_return_tv) TextView departureReturnTv;
    @Bind(R.id.flight_time_tv) TextView flightTimeTv;
    @Bind(R.id.find_flights_layout) RelativeLayout findFlightsLayout;
    @Bind(R.id.loading_layout) RelativeLayout loadingLayout;
    @Bind(R.id.search_btn) CornerButton mSearchBtn;
    MainActivity mainActivity;

    /**
     * Route, seat class and direct-only flag from the arguments; read by every request builder and
     * by the search.
     */
    private When2GoData whenToGoData;
    /**
     * Created in onCreateView and wired to each other's price data; a null departureCalendar makes
     * the network callbacks return early.
     */
    When2GoCalendarFragment departureCalendar, returnCalendar;
    /**
     * Month whose prices are requested when no date is selected on the opposite calendar; set from
     * the W2G_MONTH_TIME argument.
     */
    private Calendar monthCalendar;
    /**
     * Last currency symbol seen, empty before any result; kept between calls so a calendar without
     * a dayResult still shows the previous symbol.
     */
    private String currencySymbol = "";
    /**
     * Holds the request body built by the latest loadDays call.
     */
    private String requestUrl;

    /**
     * Fetches day prices for one calendar, with the opposite calendar's selection picking the
     * request. With nothing selected there, prices for the whole month in monthCalendar are asked
     * for; with a date selected there, prices tied to that date are asked for. A successful
     * response replaces the target calendar's dayResult and makes it the visible one.
     */
    private void loadDays(final boolean isDeparture) {
        // Both calendars are hidden and the loading view shown until a successful response calls
        // showCalendar.
        departureCalendarLayout.setVisibility(View.INVISIBLE);
        returnCalendarLayout.setVisibility(View.INVISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);

        final String requestUrl;
        final String url;
        if (isDeparture) {
            // An empty selected date on the return calendar means no return day is chosen yet.
            if (returnCalendar.getSelectedDate().equals("")) {
                url = When2GoUrls.getMonthPriceUrl(isDeparture);
                // to get the month departure price
                requestUrl = When2GoUrls.buildMonthPriceBody(whenToGoData, monthCalendar.get(Calendar.YEAR), monthCalendar.get(Calendar.MONTH) + 1);
            } else { // to get selected return Date price
                url = When2GoUrls.getDayPriceUrl(isDeparture);
                // The selected date comes as yyyy-MM-dd; removing the dashes yields the yyyyMMdd
                // form passed to the body builder.
                requestUrl = When2GoUrls.buildDayPriceBody(whenToGoData, returnCalendar.getSelectedDate().replace("-", ""));
            }
        } else {
            if (departureCalendar.getSelectedDate().equals("")) {
                // get month return price
                url = When2GoUrls.getMonthPriceUrl(isDeparture);
                // Calendar.MONTH counts from zero, so +1 sends a 1-based month: a monthCalendar in
                // March gives 2 and sends 3.
                requestUrl = When2GoUrls.buildMonthPriceBody(whenToGoData, monthCalendar.get(Calendar.YEAR), monthCalendar.get(Calendar.MONTH) + 1);
            } else {
                // get selected departure date return price
                url = When2GoUrls.getDayPriceUrl(isDeparture);
                requestUrl = When2GoUrls.buildDayPriceBody(whenToGoData, departureCalendar.getSelectedDate().replace("-", ""));
            }
        }

        this.requestUrl = requestUrl;

        // Posted with ApiClient headers and the built body; GsonRequest parses the reply into
        // When2GoDayResponse, and addRequest below queues it.
        GsonRequest daysRequest = new GsonRequest(Request.Method.POST, url, When2GoDayResponse.class,
                requestUrl, ApiClient.getHeaders(),
                new Response.Listener<When2GoDayResponse>() {
                    @Override
                    public void onResponse(When2GoDayResponse response) {
                        // The response can arrive after onDestroyView has unbound the views;
                        // returning when there is no view avoids touching the nulled fields.
                        if (departureCalendar == null || getView() == null) {
                            return;
                        }
                        When2GoDayResponse.WhenToGoDayResponseResult result = response.getResult();
                        // filter out the price = 0 item
                        When2GoDayResponse.WhenToGoDayResponseResult tempResult = new When2GoDayResponse.WhenToGoDayResponseResult();
                        // Min price and symbol are copied unchanged; only the item list is
                        // filtered.
                        tempResult.setMinPrice(result.getMinPrice());
                        tempResult.setSymbol(result.getSymbol());
                        List<When2GoDayResponse.WhenToGoDayResponseResult.WhenToGoDayResultItem> tempItems = new ArrayList<>();
                        int resultSize = result.getData().size();
                        for (int i = 0; i < resultSize; i++) {
                            When2GoDayResponse.WhenToGoDayResponseResult.WhenToGoDayResultItem tempItem = result.getData().get(i);
                            // Example: items priced 0, 120 and 0 leave a list holding only the 120
                            // item; negative prices are dropped as well.
                            if (tempItem.getPrice() > 0) {
                                tempItems.add(tempItem);
                            }
                        }
                        tempResult.setData(tempItems);
                        // refresh calendar ui
                        if (isDeparture) {
                            // setDayResult receives the filtered copy, so the calendar never sees
                            // zero-price days; showCalendar then switches the visible calendar to
                            // the one just filled.
                            departureCalendar.setDayResult(tempResult);
                            showCalendar(isDeparture);
                        } else {
                            returnCalendar.setDayResult(tempResult);
                            showCalendar(isDeparture);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (departureCalendar == null) {
                            return;
                        }
                        // Shows the shared error screen on mainActivity for any network or parse
                        // failure.
                        CommonErrorFragment.show(mainActivity);
                    }
                });
        addRequest(daysRequest);
    }

    /**
     * Checks the currently selected departure and return pair with the day-detail service. Both
     * calendars must hold a selected date, since both are converted into the request. isDeparture
     * only says which side to reload if the service returns no result.
     */
    private void loadDayDetail(final boolean isDeparture) {
        String language = LanguageUtils.getLanguageCode();
        final When2GoDayDetailRequest when2GoDayDetailRequest = new When2GoDayDetailRequest();
        when2GoDayDetailRequest.setLang(language);
        when2GoDayDetailRequest.setCurrency(AppSettings.getCurrency());
        when2GoDayDetailRequest.setFrom(whenToGoData.getFromCity().getCode());
        when2GoDayDetailRequest.setFromType(whenToGoData.getFromCity().getType());
        when2GoDayDetailRequest.setTo(whenToGoData.getToCity().getCode());
        when2GoDayDetailRequest.setToType(whenToGoData.getToCity().getType());
        when2GoDayDetailRequest.setSeatClass(whenToGoData.getSeatClass().getMessage());
        // The flag is sent as the text true or false rather than as a boolean.
        String isDirectOnly = whenToGoData.isDirectFlight()? "true" : "false";
        when2GoDayDetailRequest.setIsDirectOnly(isDirectOnly);
        // Current time in milliseconds since the epoch.
        when2GoDayDetailRequest.setTimestamp(new Date().getTime());
        // DateUtils.convert turns yyyy-MM-dd into yyyyMMdd, the same compact form loadDays builds
        // by stripping dashes.
        when2GoDayDetailRequest.setDepartDate(DateUtils.convert(departureCalendar.getSelectedDate(), "yyyy-MM-dd", "yyyyMMdd"));
        when2GoDayDetailRequest.setReturnDate(DateUtils.convert(returnCalendar.getSelectedDate(), "yyyy-MM-dd", "yyyyMMdd"));

        GsonRequest dayDetailRequest = new GsonRequest(Request.Method.POST,
                ApiConfig.getInstance().when2GoDayDetailUrl, When2GoDayDetailResponse.class,
                when2GoDayDetailRequest.toJson(), ApiClient.getHeaders(),
                new Response.Listener<When2GoDayDetailResponse>() {
                    @Override
                    public void onResponse(When2GoDayDetailResponse response) {
                        if (departureCalendar == null) {
                            return;
                        }
                        // Only a live view gets updated; without one the response is dropped.
                        if (getView() != null) {
                            // A non-null result confirms the pair: the header dates are joined as
                            // departure-return into flightTimeTv and the search button appears,
                            // the only place in this class that makes it visible.
                            if (response.getResult() != null) {
                                findFlightsLayout.setVisibility(View.VISIBLE);
                                StringBuffer flightTimeBuffer = new StringBuffer();
                                flightTimeBuffer.append(departureDateTv.getText()).append("-").append(returnDateTv.getText());
                                flightTimeTv.setText(flightTimeBuffer.toString());
                                mSearchBtn.setVisibility(View.VISIBLE);
                            } else {
                                // A null result wipes both selections before reloading, so
                                // loadDays takes its whole-month branch for the side that last
                                // changed.
                                resetSelection();

                                // no detail for the chosen dates: reload the day prices
                                loadDays(isDeparture);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (departureCalendar == null) {
                            return;
                        }
                        CommonErrorFragment.show(mainActivity);
                    }
                });

        addRequest(dayDetailRequest);
    }

    /**
     * Shows one calendar and colours the header to match: blue with the departure tab active,
     * orange with the return tab active. The inactive tab turns gray_dark and the active one
     * transparent so the header colour shows through. The other calendar becomes INVISIBLE rather
     * than GONE, so both frames keep their layout space.
     */
    void showCalendar(boolean isDeparture) {
        loadingLayout.setVisibility(View.GONE);
        if (isDeparture) {
            departureCalendarLayout.setVisibility(View.VISIBLE);
            returnCalendarLayout.setVisibility(View.INVISIBLE);
            headerLayout.setBackgroundColor(getResources().getColor(R.color.blue));
            returnLayout.setBackgroundColor(getResources().getColor(R.color.gray_dark));
            departureLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {
            returnCalendarLayout.setVisibility(View.VISIBLE);
            departureCalendarLayout.setVisibility(View.INVISIBLE);
            headerLayout.setBackgroundColor(getResources().getColor(R.color.orange));
            departureLayout.setBackgroundColor(getResources().getColor(R.color.gray_dark));
            returnLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    /**
     * Replaces the select prompt with the chosen date and price. Chinese locales show the raw
     * yyyy-MM-dd text; others get dd MMM, yyyy. The currency symbol is taken from the departure
     * calendar's dayResult when one exists.
     */
    private void setDepartureDate(String date, float price) {
        selectDepartureTv.setVisibility(View.GONE);
        departureDateTv.setVisibility(View.VISIBLE);
        departurePriceTv.setVisibility(View.VISIBLE);
        if(LanguageUtils.isChinese())
            departureDateTv.setText(date);
        else
            departureDateTv.setText(DateUtils.convert(date, "yyyy-MM-dd", "dd MMM, yyyy"));
        if (departureCalendar.dayResult != null) {
            currencySymbol = departureCalendar.dayResult.getSymbol();
        }
        // The cast truncates: a price of 1234.9 is formatted from 1234.
        String priceString = currencySymbol + StringUtils.formatPrice((int)price);
        departurePriceTv.setText(priceString);
    }

    /**
     * Mirror of setDepartureDate for the return header, reading the symbol from the return
     * calendar; both write the shared currencySymbol, so the last one read wins.
     */
    private void setReturnDate(String date, float price) {
        selectReturnTv.setVisibility(View.GONE);
        returnDateTv.setVisibility(View.VISIBLE);
        returnPriceTv.setVisibility(View.VISIBLE);
        if(LanguageUtils.isChinese())
            returnDateTv.setText(date);
        else
            returnDateTv.setText(DateUtils.convert(date, "yyyy-MM-dd", "dd MMM, yyyy"));

        if (returnCalendar.dayResult != null) {
            currencySymbol = returnCalendar.dayResult.getSymbol();
        }

        String priceString = currencySymbol + StringUtils.formatPrice((int)price);
        returnPriceTv.setText(priceString);
    }

    /**
     * Hides the search button and summary; loadDayDetail's success path is what shows them again.
     */
    private void hideSearchResult() {
        mSearchBtn.setVisibility(View.GONE);
        findFlightsLayout.setVisibility(View.GONE);
        flightTimeTv.setText("");
    }

    /**
     * Brings back the departure prompt and hides its date and price views; their text is left as
     * it was.
     */
    private void resetDeparture() {
        selectDepartureTv.setVisibility(View.VISIBLE);
        departureDateTv.setVisibility(View.GONE);
        departurePriceTv.setVisibility(View.GONE);
    }

    private void resetReturn() {
        selectReturnTv.setVisibility(View.VISIBLE);
        returnDateTv.setVisibility(View.GONE);
        returnPriceTv.setVisibility(View.GONE);
    }

    /**
     * Answers false in every case.
     */
    @Override
    public boolean isDateDisabled() {
        return false;
    }

    /**
     * Sets the departure header, then asks the day-detail service about the pair of selected
     * dates; true means a failed check reloads departure prices.
     */
    @Override
    public void onDepartureDateChanged(String date, float price) {
        setDepartureDate(date, price);
        loadDayDetail(true);
    }

    @Override
    public void onReturnDateChanged(String date, float price) {
        setReturnDate(date, price);
        loadDayDetail(false);
    }

    /**
     * Clears both sides, not just departure, then reloads departure prices; with nothing selected
     * on the return calendar, loadDays requests the whole month.
     */
    @Override
    public void onDepartureCleared() {
        resetSelection();
        loadDays(true);
    }

    @Override
    public void onReturnCleared() {
        resetSelection();
        loadDays(false);
    }

    /**
     * Loads return prices first: with the departure date selected in its calendar, loadDays(false)
     * asks for day prices tied to it, and its response switches the view to the return calendar.
     * The header update runs while that request is still pending.
     */
    @Override
    public void onDepartureDateSelected(String date, float price) {
        loadDays(false);
        setDepartureDate(date, price);
    }

    /**
     * Updates the return header, then loads departure prices tied to the chosen return date.
     */
    @Override
    public void onReturnDateSelected(String date, float price) {
        setReturnDate(date, price);
        loadDays(true);
    }

    /**
     * Resets the header texts, hides the search result and clears the selection in both calendars,
     * so the next loadDays on either side uses the month branch.
     */
    public void resetSelection() {
        hideSearchResult();
        resetReturn();
        resetDeparture();
        departureCalendar.clearSelection();
        returnCalendar.clearSelection();
    }

    /**
     * Handles the three header buttons; the view binder routes clicks on these ids here.
     */
    @OnClick({R.id.search_btn, R.id.return_btn, R.id.departure_btn})
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before any handling.
        VdsAgent.onClick(this, v);
        // Returns without acting when App.isDoubleRequest reports true for this view.
        if(App.isDoubleRequest(v)) return;
        switch (v.getId()) {
            case R.id.search_btn:
                // Starts from the default search data and overrides seat class, trip type, both
                // legs and the direct flag from whenToGoData. Both calendars need a selected date
                // here for DateUtils.parse; the button is made visible only after loadDayDetail
                // has confirmed a pair.
                SearchData searchData = SearchData.getDefaultSearchData();
                searchData.setSeatClass(whenToGoData.getSeatClass());
                City fromCity = whenToGoData.getFromCity();
                City toCity = whenToGoData.getToCity();
                searchData.setTripType(TripType.ROUND_TRIP);
                Calendar departDate = Calendar.getInstance();
                departDate.setTimeInMillis(DateUtils.parse(departureCalendar.getSelectedDate(), "yyyy-MM-dd").getTime());
                Calendar arrivalDate = Calendar.getInstance();
                arrivalDate.setTimeInMillis(DateUtils.parse(returnCalendar.getSelectedDate(), "yyyy-MM-dd").getTime());
                // Index 0 is the outbound leg from fromCity to toCity; index 1 is the return leg
                // with the cities swapped, dated by the return calendar.
                searchData.setSearchItem(departDate, fromCity, toCity, 0);
                searchData.setSearchItem(arrivalDate, toCity, fromCity, 1);
                searchData.setIsDirect(whenToGoData.isDirectFlight());
                mainActivity.startSearch(searchData);
                break;
            case R.id.departure_btn:
                // Does nothing if the departure calendar is already on screen. Otherwise it reuses
                // an existing dayResult instead of requesting again, so a repeat tap on the tab
                // costs no network call.
                if(!departureCalendarLayout.isShown()) {
                    if (departureCalendar.dayResult == null )// load the month data
                        loadDays(true);
                    else
                        showCalendar(true);
                }
                break;
            // Same choice for the return calendar: request prices only when none were loaded yet.
            case R.id.return_btn:
                if(!returnCalendarLayout.isShown()) {
                    if (returnCalendar.dayResult == null)
                        loadDays(false);// load the month data
                    else
                        showCalendar(false);
                }
                break;
        }
    }

    /**
     * Builds the screen once per view: binds views, reads the route and month from arguments,
     * fills the title row and coloured route text, attaches both calendars and starts the first
     * departure price load. whenToGoData is used unconditionally below, so the arguments must
     * carry WHEN_TO_GO_DATA.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("When2GoDayFragment");
        View rootView = inflater.inflate(R.layout.fragment_when2go_day, container, false);
        ButterKnife.bind(this, rootView);
        final Bundle args = getArguments();
        if (args != null) {
            whenToGoData = args.getParcelable("WHEN_TO_GO_DATA");
            // The month arrives as epoch milliseconds and is rebuilt into a Calendar for loadDays.
            long timestamp= args.getLong("W2G_MONTH_TIME");
            monthCalendar = Calendar.getInstance();
            monthCalendar.setTimeInMillis(timestamp);
        }
        // Chinese locales show city names, others city codes; the same strings feed the titles and
        // the route text.
        String from, to;
        if(LanguageUtils.isChinese()) {
            from = whenToGoData.getFromCity().getName();
            to = whenToGoData.getToCity().getName();
        } else {
            from = whenToGoData.getFromCity().getCode();
            to = whenToGoData.getToCity().getCode();
        }
        ImageView planeImageView = (ImageView) rootView.findViewById(R.id.plane_title_iv);
        TextView departureTitle = (TextView) rootView.findViewById(R.id.departure_title_tv);
        TextView arrivalTitle = (TextView) rootView.findViewById(R.id.arrive_title_tv);
        planeImageView.setImageResource(R.drawable.img_roundtrip_plane);
        departureTitle.setTextColor(blackColor);
        departureTitle.setText(from);
        arrivalTitle.setText(to);
        arrivalTitle.setTextColor(blackColor);
        // mainActivity is assigned here and later used for the span styles, error screens and the
        // search.
        mainActivity = (MainActivity) getActivity();
        SpannableString spannableString;
        String fromToStr;
        if(LanguageUtils.isChinese()) {
            fromToStr = from + " - " + to;
            spannableString = new SpannableString(fromToStr);
            // Offsets use the city name lengths: a two-character from name is blue over 0–2, the
            // 3-character separator gray over 2–5, and the to name orange from 5 on.
            spannableString.setSpan(new TextAppearanceSpan(mainActivity, R.style.blue_text), 0, whenToGoData.getFromCity().getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TextAppearanceSpan(mainActivity, R.style.gray_text), whenToGoData.getFromCity().getName().length(), whenToGoData.getFromCity().getName().length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TextAppearanceSpan(mainActivity, R.style.orange_text), whenToGoData.getFromCity().getName().length() + 3, whenToGoData.getFromCity().getName().length() + 3 + whenToGoData.getToCity().getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            departureReturnTv.setText(spannableString, TextView.BufferType.SPANNABLE);
        }else{
            fromToStr = from + " - " + to;
            spannableString = new SpannableString(fromToStr);
            // Offsets follow the code lengths: the from code, then the 3-character " - "
            // separator, then the to code.
            spannableString.setSpan(new TextAppearanceSpan(mainActivity, R.style.blue_text), 0, from.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TextAppearanceSpan(mainActivity, R.style.gray_text), from.length(), from.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TextAppearanceSpan(mainActivity, R.style.orange_text), from.length() + 3, from.length() + 3 + to.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            departureReturnTv.setText(spannableString, TextView.BufferType.SPANNABLE);
        }

        //初始化两个 calendar
        departureCalendar = new When2GoCalendarFragment();
        returnCalendar = new When2GoCalendarFragment();
        // 初始化 两个对应的日历的Price Data
        departureCalendar.initPriceData(returnCalendar.priceData, true);
        // Each calendar is given the other's priceData object, so both must exist before either
        // initPriceData call; the flag is true only for the departure calendar.
        returnCalendar.initPriceData(departureCalendar.priceData, false);
        // Both calendars report back to this fragment.
        departureCalendar.dateSelectListener = this;
        returnCalendar.dateSelectListener = this;
        // commitAllowingStateLoss commits even when the activity state is already saved, accepting
        // that the transaction may be lost on restore.
        getChildFragmentManager().beginTransaction()
                .add(R.id.departure_calendar_FrameLayout, departureCalendar)
                .add(R.id.return_calendar_FrameLayout, returnCalendar)
                .commitAllowingStateLoss();
        // The first load targets departure; with no return date chosen it asks for monthCalendar's
        // whole month, and the resets below put the header into its empty-selection state.
        loadDays(true);
        hideSearchResult();
        resetReturn();
        resetDeparture();
        return rootView;
    }

    /**
     * Unbinding nulls the view fields; pending price responses rely on getView() being null to
     * skip their updates.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}

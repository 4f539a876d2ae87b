/*
 * Shows a user's trips in a RecyclerView as date groups: each group is a header row followed by
 * its flight or hotel rows, with an optional last row that pages in more history. tripGroups and
 * the parallel expanded list define the rows. getItemCount counts them and caches the total in
 * itemCount, and findPosition turns a flat position back into a group and child. getItemViewType,
 * onCreateViewHolder and onBindViewHolder share the type codes 0 header, 1 flight, 2 hotel and 3
 * footer. Tapping the footer calls loadHistoryTrips, which appends the next page through MyTripApi
 * and rebinds every row.
 */
package com.zennero.travel.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ImageLoader;
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.api.MyTripApi;
import com.zennero.travel.event.SearchKeywordEvent;
import com.zennero.travel.model.City;
import com.zennero.travel.model.HotelSearchData;
import com.zennero.travel.model.request.MyTripRequest;
import com.zennero.travel.model.response.MyTripResponse;
import com.zennero.travel.mvp.flightorderdetails.FlightsOrderDetailFragment;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.fragment.HotelOrderDetailFragment;
import com.zennero.travel.ui.fragment.MyTripFlightsFragment;
import com.zennero.travel.ui.fragment.MyTripHotelFragment;
import com.zennero.travel.util.ImageUrls;
import com.zennero.travel.view.AnimationView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Works in one of two modes fixed at construction. History shows past trips with paging; otherwise
 * current trips are shown without it. The mode also picks the analytics event names and the
 * duration colour.
 */
@Deprecated
public class TripAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Groups in display order; each group's orders supply its child rows, and loadHistoryTrips
     * appends later pages to this same list.
     */
    private List<MyTripResponse.TripGroup> tripGroups;
    /**
     * Only history adapters can start with paging on, since the constructor reads morePages only
     * in that mode.
     */
    private final boolean history;
    /**
     * Last page requested or loaded: 1 after construction in history mode, 0 otherwise. It goes up
     * by one per load and back down on error.
     */
    private int page = 0;
    /**
     * When true, one extra footer row is appended after all groups.
     */
    private boolean morePages = false;
    private boolean loadingHistory = false;
    /**
     * One flag per group, index-aligned with tripGroups, and a false entry would count its group
     * as the header alone. resetExpanded sets every entry to true, and findPosition and
     * getItemCount assume both lists have the same size.
     */
    List<Boolean> expanded = new ArrayList<>();

    /**
     * Set by getItemCount. onBindViewHolder and getItemViewType compare positions with itemCount -
     * 1, so they rely on getItemCount having run after the latest data change.
     */
    private int itemCount = 0;

    public TripAdapter(final MyTripResponse myTripResponse, final boolean history) {
        this.history = history;
        // In current-trip mode morePages stays false and page stays 0, so no footer row is ever
        // shown and the UI never reaches loadHistoryTrips.
        if (history) {
            morePages = myTripResponse.isMorePages();
            page = 1;
        }
        tripGroups = myTripResponse.getOrders();
        // expanded must be rebuilt after tripGroups is set, or getItemCount and findPosition would
        // index lists of different sizes.
        resetExpanded();
    }

    /**
     * Clears and refills so the flag count equals tripGroups.size(); for example, three groups
     * give [true, true, true].
     */
    private void resetExpanded() {
        expanded.clear();
        for (int i = 0; i < tripGroups.size(); i++) {
            expanded.add(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The codes match getItemViewType: 0 header, 1 flight, 2 hotel, 3 load-more footer. Any
        // other code leaves holder null.
        if (viewType == 0) {
            final View groupView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_trip_groupitem, parent, false);
            holder = new GroupHolder(groupView);
        } else if (viewType == 1) {
            final View subFlightsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_trip_flights_subitem, parent, false);
            holder = new SubFlightsHolder(subFlightsView);
        } else if (viewType == 2) {
            final View subHotelView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_trip_hotel_subitem, parent, false);
            holder = new SubHotelHolder(subHotelView);
        } else if (viewType == 3) {
            final View historyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_trip_more_history, parent, false);
            holder = new FooterHolder(historyView);
        }


        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This is checked before findPosition because the footer position lies past the last trip
        // and belongs to no group. Each bind resets the footer to show its text and hide
        // loadAnimaiton, so a rebind after a failed load brings the tap target back.
        if (position == itemCount - 1 && morePages) {
            final FooterHolder footerHolder = (FooterHolder) holder;
            // The event is recorded every time the footer is bound, not only when it is tapped.
            Analytics.trackEvent("trips_history_moretrips");
            footerHolder.mMoreHistoryTripsTv.setVisibility(View.VISIBLE);
            footerHolder.loadAnimaiton.setVisibility(View.GONE);
            footerHolder.mMoreHistoryTripsTv.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Hiding the text while loading also keeps it from being tapped again until
                    // the next rebind.
                    footerHolder.mMoreHistoryTripsTv.setVisibility(View.GONE);
                    footerHolder.loadAnimaiton.setVisibility(View.VISIBLE);
                    loadHistoryTrips();
                }
            });
            return;
        }
        // Every non-footer position maps through findPosition. The group is fetched first because
        // header and child rows both need it.
        final RowPosition rowPosition = findPosition(position);
        final MyTripResponse.TripGroup tripGroup = tripGroups.get(rowPosition.getGroupIndex());
        if (rowPosition.getType() == 0) {
            final GroupHolder groupHolder = (GroupHolder) holder;
            // The spacer above a header appears only on the very first row of the list.
            if (position == 0) {
                groupHolder.mHeaderBlankView.setVisibility(View.VISIBLE);
            } else {
                groupHolder.mHeaderBlankView.setVisibility(View.GONE);
            }
            // A non-empty days-after value is shown in parentheses, so "2" becomes "(2)". An empty
            // or null value clears the text, so a recycled row keeps no old label.
            if (!TextUtils.isEmpty(tripGroup.getDaysAfter())) {
                groupHolder.mDayAfterWeekTv.setText("(" + tripGroup.getDaysAfter() + ")");
            } else {
                groupHolder.mDayAfterWeekTv.setText("");
            }
            groupHolder.mGroupDateTv.setText(tripGroup.getDate());
            groupHolder.mGroupWeekTv.setText(tripGroup.getWeekday());
        } else if (rowPosition.getType() == 1) {
            final SubFlightsHolder subFlightsHolder = (SubFlightsHolder) holder;
            final MyTripResponse.TripGroup.Trip trip = tripGroup.getOrders().get(rowPosition.getChildIndex());
            ImageLoader.loadImage(subFlightsHolder.mAirlineIv, ImageUrls.airlineImageUrl(trip.getAirlineCode()), R.drawable.img_airlines_null);
            subFlightsHolder.mFlightsCodeTv.setText(trip.getFlightCode());
            subFlightsHolder.mAirlineTv.setText(trip.getAirlineName());
            subFlightsHolder.mArriveAirportTv.setText(trip.getArrivalAirport());
            subFlightsHolder.mArriveCityTv.setText(trip.getArrivalCity());
            subFlightsHolder.mArriveDayMoreTv.setText(trip.getArrivalDayMore());
            subFlightsHolder.mArriveTimeTv.setText(trip.getArrivalTime());
            subFlightsHolder.mDepartureAirportTv.setText(trip.getDepartureAirport());
            subFlightsHolder.mDepartureCityTv.setText(trip.getDepartureCity());
            subFlightsHolder.mDepartureTimeTv.setText(trip.getDepartureTime());
            // The status code is prefixed with "#" and parsed as a colour, so it must be hex
            // digits that Color.parseColor accepts: "3CB371" becomes "#3CB371", and other text
            // makes parseColor throw.
            if (!TextUtils.isEmpty(trip.getFlightStatus())) {
                subFlightsHolder.mStatusTv.setText(trip.getFlightStatus());
                subFlightsHolder.mStatusTv.setTextColor(Color.parseColor("#" + trip.getStatusCode()));
            } else {
                subFlightsHolder.mStatusTv.setText("");
            }
            // Only the final row shows footerView. When morePages is set, the final row is the
            // load-more footer, so no flight row shows it.
            if (position == itemCount - 1) {
                subFlightsHolder.footerView.setVisibility(View.VISIBLE);
            } else
                subFlightsHolder.footerView.setVisibility(View.GONE);
            // Listeners are replaced on every bind, so each one refers to the trip at the current
            // position, captured as a final local.
            subFlightsHolder.mCheckOrderTv.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Clicks for which App.isDoubleRequest reports true are dropped before any
                    // tracking or navigation.
                    if (App.isDoubleRequest(v)) {
                        return;
                    }
                    if (history) {
                        Analytics.trackEvent("trips_history_to_flightorder");
                    } else {
                        Analytics.trackEvent("trips_current_to_flightorder");
                    }
                    // App.mCurrentActivity must be set when the tap happens, since the selected
                    // fragment is taken from it.
                    FlightsOrderDetailFragment.open(App.mCurrentActivity.getSelectedFragment(), trip.getOrderId(), false);
                }
            });
            // HotelClickListener keeps only the position and looks the trip up again on click,
            // unlike the inline listeners that capture the trip.
            subFlightsHolder.mBookHotelTv.setOnClickListener(new HotelClickListener(position));
            subFlightsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (App.isDoubleRequest(v)) {
                        return;
                    }
                    if (history) {
                        Analytics.trackEvent("trips_history_to_flightdetails");
                    } else {
                        Analytics.trackEvent("trips_current_to_flightdetails");
                    }
                    // Only the segment id and the mode reach the flight details screen.
                    MyTripFlightsFragment.newInstance(trip.getSegmentId(), history);
                }
            });
        } else if (rowPosition.getType() == 2) {
            final SubHotelHolder subHotelHolder = (SubHotelHolder) holder;
            final MyTripResponse.TripGroup.Trip trip = tripGroup.getOrders().get(rowPosition.getChildIndex());
            subHotelHolder.mCheckInDateTv.setText(trip.getCheckin());
            subHotelHolder.mCheckOutDateTv.setText(trip.getCheckout());
            subHotelHolder.mDurationTv.setText(trip.getDuration());
            // The duration colour marks the mode: colorBlack for history, colorOrange for current
            // trips.
            subHotelHolder.mDurationTv.setTextColor(history ? subHotelHolder.colorBlack : subHotelHolder.colorOrange);
            subHotelHolder.mHotelCityTv.setText(trip.getCity());
            subHotelHolder.mHotelNameTv.setText(trip.getName());
            subHotelHolder.mHotelNameEnTv.setText(trip.getNameEn());
            subHotelHolder.mAddressCardTv.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (App.isDoubleRequest(v)) {
                        return;
                    }
                    if (history) {
                        Analytics.trackEvent("trips_history_to_hoteladdresscard");
                    } else {
                        Analytics.trackEvent("trips_current_to_hoteladdresscard");
                    }
                    // The hotel id goes out as a SearchKeywordEvent on the default EventBus, to be
                    // handled by whichever subscriber is registered.
                    EventBus.getDefault().post(new SearchKeywordEvent(trip.getHotelId()));
                }
            });
            subHotelHolder.mCheckOrderTv.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (App.isDoubleRequest(v)) {
                        return;
                    }
                    if (history) {
                        Analytics.trackEvent("trips_history_to_hoteltorder");
                    } else {
                        Analytics.trackEvent("trips_current_to_hoteltorder");
                    }
                    HotelOrderDetailFragment.openOrderDetail(trip.getOrderId(), false, null);
                }
            });
            subHotelHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    MyTripHotelFragment.newInstance(trip, history);
                }
            });
            // Same last-row rule as for flight rows: footerView shows only on the final position.
            if (position == itemCount - 1) {
                subHotelHolder.footerView.setVisibility(View.VISIBLE);
            } else
                subHotelHolder.footerView.setVisibility(View.GONE);
        }
    }

    // Maps an adapter position to its group header or the trip inside a group
    private RowPosition findPosition(int position) {
        // Defaults are type 0, group 0 and child -1, so a header result keeps childIndex at -1.
        RowPosition rowPosition = new RowPosition();
        // index walks the groups, and count is the flat position where group index's header sits.
        int index = 0;
        int count = 0;
        while (index < expanded.size()) {
            // A header sits exactly at this position, so the result is type 0 for group index.
            if (count == position) {
                rowPosition.setType(0);
                rowPosition.setGroupIndex(index);
                break;
            }

            // Overshot: the position lies among the previous group's children. With group sizes
            // [2, 1], position 2 reaches index 1 with count 3, giving group 0 and child 2 - (3 -
            // 2) = 1.
            if (count > position) {
                rowPosition.setGroupIndex(index - 1);
                rowPosition.setChildIndex(position - (count - tripGroups.get(index - 1).getOrders().size()));
                if (tripGroups.get(index - 1).getOrders().get(rowPosition.getChildIndex()).isFlights()) {
                    rowPosition.setType(1);
                } else
                    rowPosition.setType(2);
                break;
            }

            // Add one for the header, plus the children only when the group is expanded.
            count++;
            if (expanded.get(index)) {
                count = count + tripGroups.get(index).getOrders().size();
            }
            index++;

        }
        // Reached only when the loop ran out without a break, so the position lies among the last
        // group's children. With sizes [2, 1], position 4 ends with index 2 and count 5, giving
        // group 1 and child 4 - (5 - 1) = 0. Callers test for the footer position first, so it
        // never gets here.
        if (index >= expanded.size()) {
            rowPosition.setGroupIndex(index - 1);
            rowPosition.setChildIndex(position - (count - tripGroups.get(index - 1).getOrders().size()));
            if (tripGroups.get(index - 1).getOrders().get(rowPosition.getChildIndex()).isFlights()) {
                rowPosition.setType(1);
            } else
                rowPosition.setType(2);

        }
        return rowPosition;
    }

    @Override
    public int getItemViewType(int position) {
        //add more history pages more trips footer view
        if (position == itemCount - 1 && morePages) {
            return 3;
        } else
            return findPosition(position).getType();
    }

    @Override
    public int getItemCount() {
        // With no groups the count is 0 even when morePages is true, so no footer row appears.
        if (expanded.size() == 0) {
            return 0;
        }
        int count = 0;
        int i = 0;
        // Each group counts its header plus, when expanded, its orders. With sizes [2, 1] and
        // morePages set, the total is 3 + 2 + 1 = 6.
        while (i < tripGroups.size()) {
            if (expanded.get(i)) {
                count = count + tripGroups.get(i).getOrders().size() + 1;
            } else
                count++;
            i++;
        }
        if (morePages) {
            count = count + 1;
        }
        // Cached for the itemCount - 1 checks made while binding.
        itemCount = count;
        return itemCount;
    }

    /**
     * Requests the next history page and merges it into the list; it is called from the footer's
     * click.
     */
    protected void loadHistoryTrips() {
        final MyTripRequest request = new MyTripRequest();
        request.setHistory(true);
        // Advanced before sending, and stepped back if the request fails.
        page = page + 1;
        request.setPage(page);
        MyTripApi.getMyTrips(request, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((MyTripResponse) response);
            }

            public void handleResponse(final MyTripResponse myTripResponse) {
                // A null response or a result code other than 200 changes nothing and triggers no
                // rebind, so the footer stays in its loading state.
                if (myTripResponse != null && myTripResponse.getResultCode() == 200) {
                    // An empty page adds no rows; only morePages is updated and the rows rebound.
                    if ((myTripResponse.getOrders().size() == 0)) {
                        morePages = myTripResponse.isMorePages();
                        notifyDataSetChanged();
                        return;
                    }
                    // New groups go after the existing ones, and expanded is rebuilt so every
                    // group, old and new, is shown expanded.
                    tripGroups.addAll(myTripResponse.getOrders());
                    resetExpanded();
                    morePages = myTripResponse.isMorePages();
                    // The full rebind recomputes itemCount and resets the footer; if morePages
                    // became false, the footer row disappears.
                    notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The rebind that follows resets the footer to show its text again, so tapping it
                // asks for the same page once more.
                page = page - 1;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Result of findPosition. type uses the adapter codes 0 to 2, groupIndex indexes tripGroups,
     * and childIndex indexes that group's orders, staying -1 for headers.
     */
    private static class RowPosition {
        private int type;
        private int groupIndex = 0;
        private int childIndex = -1;

        public RowPosition() {
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getGroupIndex() {
            return groupIndex;
        }

        public void setGroupIndex(int groupIndex) {
            this.groupIndex = groupIndex;
        }

        public int getChildIndex() {
            return childIndex;
        }

        public void setChildIndex(int childIndex) {
            this.childIndex = childIndex;
        }
    }

    /**
     * Header row holder. ButterKnife.bind fills its package-visible fields through
     * TripAdapter$GroupHolder_ViewBinding, so the fields must not be private.
     */
    public static class GroupHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.group_date_tv)
        TextView mGroupDateTv;
        @BindView(R.id.group_week_tv)
        TextView mGroupWeekTv;
        @BindView(R.id.day_after_week_tv)
        TextView mDayAfterWeekTv;
        @BindView(R.id.header_blank_view)
        View mHeaderBlankView;

        public GroupHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Flight row holder, filled by TripAdapter$SubFlightsHolder_ViewBinding when the constructor
     * calls ButterKnife.bind.
     */
    public static class SubFlightsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.airline_iv)
        ImageView mAirlineIv;
        @BindView(R.id.airline_tv)
        TextView mAirlineTv;
        @BindView(R.id.flights_code_tv)
        TextView mFlightsCodeTv;
        @BindView(R.id.departure_time_tv)
        TextView mDepartureTimeTv;
        @BindView(R.id.departure_city_tv)
        TextView mDepartureCityTv;
        @BindView(R.id.departure_airport_tv)
        TextView mDepartureAirportTv;
        @BindView(R.id.status_tv)
        TextView mStatusTv;
        @BindView(R.id.relative_layout)
        RelativeLayout mRelativeLayout;
        @BindView(R.id.arrive_time_tv)
        TextView mArriveTimeTv;
        @BindView(R.id.arrive_city_tv)
        TextView mArriveCityTv;
        @BindView(R.id.arrive_airport_tv)
        TextView mArriveAirportTv;
        @BindView(R.id.arrive_day_more_tv)
        CornerTextView mArriveDayMoreTv;
        @BindView(R.id.divider)
        View mDivider;
        @BindView(R.id.book_hotel_tv)
        TextView mBookHotelTv;
        @BindView(R.id.check_order_tv)
        TextView mCheckOrderTv;
        @BindView(R.id.flight_result_card_view)
        LinearLayout mFlightResultCardView;
        @BindView(R.id.footer_view)
        View footerView;

        public SubFlightsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class SubHotelHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.hotel_city_tv)
        TextView mHotelCityTv;
        @BindView(R.id.duration_tv)
        TextView mDurationTv;
        @BindView(R.id.hotel_name_tv)
        TextView mHotelNameTv;
        @BindView(R.id.hotel_name_en_tv)
        TextView mHotelNameEnTv;
        @BindView(R.id.check_in_date_tv)
        TextView mCheckInDateTv;
        @BindView(R.id.check_in_tv)
        TextView mCheckInTv;
        @BindView(R.id.relative_layout)
        RelativeLayout mRelativeLayout;
        @BindView(R.id.check_out_date_tv)
        TextView mCheckOutDateTv;
        @BindView(R.id.check_out_tv)
        TextView mCheckOutTv;
        @BindView(R.id.divider)
        View mDivider;
        @BindView(R.id.address_card_tv)
        TextView mAddressCardTv;
        @BindView(R.id.check_order_tv)
        TextView mCheckOrderTv;
        @BindView(R.id.flight_result_card_view)
        LinearLayout mFlightResultCardView;
        @BindView(R.id.footer_view)
        View footerView;
        @BindColor(R.color.bg_color_323232)
        int colorBlack;
        @BindColor(R.color.bg_color_FF7846)
        int colorOrange;

        public SubHotelHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Load-more footer holder; mMoreHistoryTripsTv and loadAnimaiton take turns being visible.
     */
    public static class FooterHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.more_history_trips_tv)
        TextView mMoreHistoryTripsTv;
        @BindView(R.id.load_wld)
        AnimationView loadAnimaiton;

        public FooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Non-static so it can read history and tripGroups and call findPosition on the enclosing
     * adapter.
     */
    private class HotelClickListener implements View.OnClickListener {

        private int position;

        /**
         * position is the adapter position at bind time, and the click-time lookup assumes rows
         * have not shifted since then.
         */
        public HotelClickListener(int position) {
            this.position = position;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Dropped taps skip the final switch to the hotel view. That switch casts
            // App.mCurrentActivity to MainActivity, so a MainActivity must be current when the tap
            // happens.
            if (App.isDoubleRequest(v)) {
                return;
            }
            // History taps only record the event. Current taps also save a hotel search pre-filled
            // from the trip's preFill dates and city before switching.
            if (history) {
                Analytics.trackEvent("trips_history_to_hotel");
            } else {
                Analytics.trackEvent("trips_current_to_hotel");
                final HotelSearchData hotelSearchData = HotelSearchData.getDefaultHotelSearchData();
                final RowPosition rowPosition = findPosition(position);
                final MyTripResponse.TripGroup.Trip trip = tripGroups.get(rowPosition.getGroupIndex()).getOrders().get(rowPosition.getChildIndex());
                hotelSearchData.setCheckInDate(trip.getPreFill().getCheckinDate());
                hotelSearchData.setCheckOutDate(trip.getPreFill().getCheckoutDate());
                hotelSearchData.setCity(new City(trip.getPreFill().getCityCode(), trip.getPreFill().getCityName(), trip.getPreFill().isIsInternational()));
                HotelSearchData.saveHotelSearchData(hotelSearchData);
            }
            ((MainActivity) App.mCurrentActivity).showHotelView();
        }
    }
}

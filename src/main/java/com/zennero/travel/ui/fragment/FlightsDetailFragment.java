/*
 * Builds a flight detail screen from the fragment arguments, rendering flights through a
 * FlightDetailRender attached to the flight_detail_ly view. It reads an optional rule list under
 * MAGIC_POLICY, then renders either the booked product from ORDER_DETAIL or the flights in
 * SURPRISE_DATA, choosing a rule for each leg by trip type. Only after rendering does ButterKnife
 * bind the title view, and then the header style is applied.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennero.base.ui.BaseFragment;
import com.zennero.travel.R;
import com.zennero.travel.model.Flight;
import com.zennero.travel.model.RuleList;
import com.zennero.travel.model.SurpriseData;
import com.zennero.travel.model.TripType;
import com.zennero.travel.model.response.OrderDetailResponse;
import com.zennero.travel.model.response.flight.FlightDetailMajorProduct;
import com.zennero.travel.util.HeaderStyleUtil;
import com.zennero.travel.view.FlightDetailRender;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class FlightsDetailFragment extends BaseFragment {

    FlightDetailRender flightDetailRender;

    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_flights_detail, container, false);
        // getArguments is used without a null check, so the fragment must be created with an
        // arguments bundle.
        Bundle bundle = this.getArguments();
        // Starts empty so a missing MAGIC_POLICY acts like no rules; getParcelableArrayList can
        // still replace it with null, hence the null checks further down.
        List<RuleList> ruleLists = new ArrayList<>();
        if (bundle.containsKey("IS_MAGIC")) {
            bundle.getBoolean("IS_MAGIC");
        }
        if (bundle.containsKey("MAGIC_POLICY")) {
            ruleLists = bundle.getParcelableArrayList("MAGIC_POLICY");
        }
        if (bundle.containsKey("ORDER_DETAIL")) {
            OrderDetailResponse orderDetailResponse = bundle.getParcelable("ORDER_DETAIL");
            // The cast requires the order's major product to be a FlightDetailMajorProduct; any
            // other type throws ClassCastException.
            FlightDetailMajorProduct majorProduct = (FlightDetailMajorProduct) orderDetailResponse.getResult().
                    getMajorProduct();
            flightDetailRender = new FlightDetailRender(view.findViewById(R.id.flight_detail_ly));
            if (majorProduct.isMultiCity()) {
                // Multi-city binds every step with the first rule only, so the order's rule list
                // must not be empty.
                flightDetailRender.bindFlights(majorProduct.getSteps(), majorProduct.getRuleList().get(0));
            } else if (majorProduct.isRoundTrip()) {
                // For a round trip, two rules give one per leg; any other count leaves the
                // outbound leg without a rule and gives the return leg the first rule. Steps must
                // hold at least two entries.
                flightDetailRender.bindFlight(majorProduct.getSteps().get(0),
                        majorProduct.getRuleList().size() == 2 ? majorProduct.getRuleList().get(0) : null);
                flightDetailRender.bindReturnFlight(majorProduct.getSteps().get(1),
                        majorProduct.getRuleList().size() == 2 ? majorProduct.getRuleList().get(1) : majorProduct
                                .getRuleList().get(0));
            } else {
                flightDetailRender.bindFlight(majorProduct.getSteps().get(0), majorProduct.getRuleList().get(0));
            }
        }

        if (bundle.containsKey("SURPRISE_DATA")) {
            // If both ORDER_DETAIL and SURPRISE_DATA are present, this second renderer replaces
            // the first in flightDetailRender.
            flightDetailRender = new FlightDetailRender(view.findViewById(R.id.flight_detail_ly));
            SurpriseData surpriseData = bundle.getParcelable("SURPRISE_DATA");
            flightDetailRender.setSeatClass(surpriseData.getSeatClass());
            RuleList firstLuggage = null;
            RuleList secondLuggage = null;
            // Takes up to two rules: with one rule only firstLuggage is set, and with three or
            // more only the first is used while secondLuggage stays null.
            if (ruleLists != null && ruleLists.size() > 0) {
                firstLuggage = ruleLists.get(0);
                if (ruleLists.size() == 2) {
                    secondLuggage = ruleLists.get(1);
                }
            }
            if (surpriseData.getTripType() == TripType.MULTI_CITY) {
                flightDetailRender.bindFlights(surpriseData.getFlightList(),
                        firstLuggage);
            } else if (surpriseData.getTripType() == TripType.ROUND_TRIP) {
                // Same split as for orders: a two-rule list gives rule 0 outbound and rule 1 for
                // the return, while a one-rule list gives null outbound and rule 0 for the return.
                flightDetailRender.bindFlight(surpriseData.getFlightList().get(0),
                        ruleLists != null && ruleLists.size() == 2 ? firstLuggage : null);
                flightDetailRender.bindReturnFlight(surpriseData.getFlightList().get(1),
                        ruleLists != null && ruleLists.size() == 2 ? secondLuggage : firstLuggage);
            } else {
                flightDetailRender.bindFlight(surpriseData.getFlightList().get(0), firstLuggage);
            }
        }

        // Binding runs after rendering, and the returned Unbinder is stored in unbinder.
        unbinder = ButterKnife.bind(this, view);
        setTitle(mTitleTv, getString(R.string.flight_details));
        HeaderStyleUtil.applyHeaderStyle(view);
        return view;
    }

    @Override
    public boolean isDisplayable() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}

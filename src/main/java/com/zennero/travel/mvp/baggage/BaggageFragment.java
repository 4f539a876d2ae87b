/*
 * Shows a passenger's baggage choices in a list and, when the right-hand options button is
 * pressed, publishes the chosen options on the default EventBus and goes back. Arguments given at
 * creation supply the form response, surprise data, passenger and position, which are all handed
 * to the adapter. While started, the fragment listens for BaggageOptionsEvent, which replaces the
 * remembered position and options. On submit, a non-empty option map on the passenger takes
 * precedence over those.
 */
package com.zennero.travel.mvp.baggage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennero.base.ui.BaseFragment;
import com.zennero.travel.R;
import com.zennero.travel.event.BaggageOptionsEvent;
import com.zennero.travel.event.BaggageOptionsUpdateEvent;
import com.zennero.travel.model.BaggageOptionInfo;
import com.zennero.travel.model.Passenger;
import com.zennero.travel.model.SurpriseData;
import com.zennero.travel.model.response.GenerateFormResponse;
import com.zennero.travel.ui.adapter.BaggageAdapter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

public class BaggageFragment extends BaseFragment {
    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @BindView(R.id.baggage_recycler_view)
    RecyclerView baggageRv;
    @BindView(R.id.right_options_btn)
    View submitCv;

    private GenerateFormResponse formResponse;
    private SurpriseData surpriseData;
    private Passenger passenger;
    private BaggageAdapter adapter;

    /**
     * Index of the passenger being edited, sent back with the update event; Bundle.getInt yields 0
     * when the key is absent.
     */
    private int position;
    /**
     * Starts empty rather than null so the size check in btnClick works before any event has
     * arrived.
     */
    private Map<Integer, BaggageOptionInfo> baggageOptions = new HashMap<>();

    @Override
    public boolean isDisplayable() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_baggage, container, false);
        unbinder = ButterKnife.bind(this, view);

        setTitle(mTitleTv, getString(R.string.baggage));
        // Must run before showNoResult, which attaches the adapter created here; in the other
        // order the list would get a null adapter.
        loadArguments();
        showNoResult();
        return view;
    }

    private void showNoResult() {
        submitCv.setVisibility(View.VISIBLE);
        baggageRv.setLayoutManager(new LinearLayoutManager(getContext()));
        baggageRv.setNestedScrollingEnabled(false);
        baggageRv.setHasFixedSize(false);
        baggageRv.setAdapter(adapter);
    }

    private void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            formResponse = arguments.getParcelable("GENERATE_FORM_RESPONSE");
            surpriseData = arguments.getParcelable("SURPRISE_DATA");
            passenger = arguments.getParcelable("PASSENGER");
            position = arguments.getInt("POSITION");
        }
        // Built even without arguments, in which case it receives null models and position 0.
        adapter = new BaggageAdapter(formResponse, surpriseData, position, passenger);
    }

    @OnClick(R.id.right_options_btn)
    public void btnClick(View view) {
        // The passenger's own map wins when it has entries; otherwise the map from the last
        // BaggageOptionsEvent is kept, so a passenger map with two entries replaces an event map
        // with five.
        if(passenger!=null && passenger.getBaggageOptionInfoMap()!=null && passenger.getBaggageOptionInfoMap().size()>0){
            this.baggageOptions = passenger.getBaggageOptionInfoMap();
        }
        // No update is posted for an empty map, but the screen still closes.
        if(this.baggageOptions.size()>0){
            EventBus.getDefault().post(new BaggageOptionsUpdateEvent(this.baggageOptions,this.position));
        }
        goBack();
    }

    @Subscribe
    public void onBaggagePriceEvent(BaggageOptionsEvent event) {
        this.position = event.passengerIndex;
        this.baggageOptions = event.optionsByPassenger;
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so events arrive only while the fragment is started.
        EventBus.getDefault().register(this);
    }
}

/*
 * Shows up to two insurance passenger lists, one for accident cover and one for delay cover, built
 * from the arguments. onCreateView runs showNoResult before setupViews, because setupViews depends
 * on the fields that showNoResult fills. With view type 19, a done button appears that posts the
 * selected passengers as a PassengerListsEvent and closes the page. The info icons open insurance
 * notice pages in an H5Fragment. The fragment is registered with the default EventBus only between
 * onStart and onStop.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennero.base.ui.BaseFragment;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.event.PassengerListsEvent;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.Passenger;
import com.zennero.travel.model.response.flight.FlightDetailMinorProduct;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.ui.adapter.InsuranceAdapter;
import com.zennero.travel.ui.decoration.DividerDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class InsuranceDetailFragment extends BaseFragment {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.right_options_btn)
    CornerButton cornerButton;
    @BindView(R.id.accident_rv)
    RecyclerView topRecyclerView;
    @BindView(R.id.delay_rv)
    RecyclerView bottomRecyclerView;
    @BindView(R.id.accident_tv)
    TextView accidentTv;
    @BindView(R.id.delay_tv)
    TextView delayTv;
    @BindView(R.id.accident_tv2)
    TextView accidentTv2;
    @BindView(R.id.delay_tv2)
    TextView delayTv2;
    @BindView(R.id.accident_ll)
    LinearLayout accidentLl;
    @BindView(R.id.delay_ll)
    LinearLayout delayLl;

    // data
    private ArrayList<Passenger> passengers = new ArrayList<>();
    // passengers
    private ArrayList<Passenger> availablePassengers = new ArrayList<>();
    // passengers
    private ArrayList<Passenger> delayPassengers = new ArrayList<>();
    /**
     * 19 selects the passenger-selection path in showNoResult and shows the done button in
     * setupViews; any other value reads a minor product instead.
     */
    private int insuranceViewType;
    /**
     * Read only when the view type is not 19 and passed to both adapters; stays null otherwise.
     */
    private FlightDetailMinorProduct minorProduct;
    // 选中的旅客
    private ArrayList<Passenger> accidentResult = new ArrayList<>();
    /**
     * Stays the empty list created here unless the view type is 19, in which case it is the same
     * list as selectedDelayPassengers.
     */
    private ArrayList<Passenger> delayResult = new ArrayList<>();
    private ArrayList<Passenger> selectedAccidentPassengers = new ArrayList<>();
    private ArrayList<Passenger> selectedDelayPassengers = new ArrayList<>();

    private boolean showAccident = false;
    private boolean showDelay = false;

    /**
     * Multiplier for the amounts in the two info lines: steps 2 gives 30 * 2 = 60 for accident and
     * 20 * 2 = 40 for delay. With no arguments it stays 0.
     */
    private int steps;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        setPageName("BaseFragment");
        View view = inflater.inflate(R.layout.fragment_insurance_detail, container, false);
        unbinder = ButterKnife.bind(this, view);

        setTitle(mTitleTv, getString(R.string.insurances));

        // Must run before setupViews, which reads steps, both flags and the lists that this call
        // sets.
        showNoResult();
        setupViews();
        return view;
    }

    // 准备data
    private void showNoResult() {
        // Without arguments every field keeps its default, so both flags stay false and setupViews
        // hides both sections.
        Bundle bundle = getArguments();
        if (bundle != null) {
            insuranceViewType = bundle.getInt("INSURANCE_VIEW_TYPE");
            passengers = bundle.getParcelableArrayList("PASSENGER_LIST");
            steps = bundle.getInt("STEPS");
            showAccident = bundle.getBoolean("ACCIDENT");
            showDelay = bundle.getBoolean("DELAY");
            if (insuranceViewType == 19)  {
                availablePassengers = bundle.getParcelableArrayList("AVAILABLE_PASSENGER_LIST");
                delayPassengers = bundle.getParcelableArrayList("DELAY_PASSENGER_LIST");
                // Preselected passengers are copied into the selection lists rather than used
                // directly, and a missing list leaves that selection empty.
                ArrayList<Passenger> preselectedAccidentPassengers = bundle.getParcelableArrayList("SELECTED_ACCIDENT_PASSENGER_LIST");
                if (preselectedAccidentPassengers != null) {
                    selectedAccidentPassengers.addAll(preselectedAccidentPassengers);
                }
                ArrayList<Passenger> preselectedDelayPassengers = bundle.getParcelableArrayList("SELECTED_DELAY_PASSENGER_LIST");
                if (preselectedDelayPassengers != null) {
                    selectedDelayPassengers.addAll(preselectedDelayPassengers);
                }
                // The result lists are the same lists the adapters edit, starting with the
                // preselected passengers. They are what the done button posts.
                accidentResult = selectedAccidentPassengers;
                delayResult = selectedDelayPassengers;
            } else {
                minorProduct = bundle.getParcelable("MINOR_PRODUCT");
            }
        }
    }

    private void setupViews() {
        accidentTv.setText(App.getContext().getString(R.string.accident_info2));
        delayTv.setText(App.getContext().getString(R.string.delay_info2));
        accidentTv2.setText(String.format(App.getContext().getString(R.string.accident_info1), 30 * steps));
        delayTv2.setText(String.format(App.getContext().getString(R.string.delay_info1), 20 * steps));

        // Only view type 19 touches the done button; for other types it keeps the visibility the
        // layout gives it.
        if (insuranceViewType == 19) {
            cornerButton.setVisibility(View.VISIBLE);
            cornerButton.setText(App.getContext().getString(R.string.done2));
        }
        if (showAccident) {
            // The accident adapter gets the available passengers, the accident selection and 101;
            // the delay adapter below gets the delay passengers, the delay selection and 102. The
            // full passenger list goes to both.
            InsuranceAdapter insuranceAdapter = new InsuranceAdapter(passengers,
                    availablePassengers,selectedAccidentPassengers, insuranceViewType, minorProduct, 101);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            // Auto-measure lets the layout manager size the list to its rows when the RecyclerView
            // wraps its content.
            layoutManager.setAutoMeasureEnabled(true);
            topRecyclerView.setLayoutManager(layoutManager);
            topRecyclerView.setAdapter(insuranceAdapter);
            topRecyclerView.addItemDecoration(new DividerDecoration(getActivity(), R.drawable.gray_divider));
        } else {
            // With the flag off, the accident_ll container is hidden and no adapter is built for
            // the list.
            accidentLl.setVisibility(View.GONE);
        }
        if (showDelay) {
            InsuranceAdapter insuranceAdapter = new InsuranceAdapter(passengers,
                    delayPassengers,selectedDelayPassengers, insuranceViewType, minorProduct, 102);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setAutoMeasureEnabled(true);
            bottomRecyclerView.setLayoutManager(layoutManager);
            bottomRecyclerView.setAdapter(insuranceAdapter);
            bottomRecyclerView.addItemDecoration(new DividerDecoration(getActivity(), R.drawable.gray_divider));
        } else {
            delayLl.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.accident_iv, R.id.delay_iv, R.id.right_options_btn})
    public void onClick(View view) {
        // Clicks that App.isDoubleRequest reports are ignored.
        if (App.isDoubleRequest(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.accident_iv:
                // Each icon opens the insurance page for its own code from ApiUrl.getInsuranceUrl,
                // added to the hosting activity.
                H5Fragment fragment1 = H5Fragment.newInstance(ApiUrl.getInstance().getInsuranceUrl("LegalNotices_YW001"), false, false, null);
                activity.addFragmentView(fragment1);
                break;
            case R.id.delay_iv:
                H5Fragment fragment2 = H5Fragment.newInstance(ApiUrl.getInstance().getInsuranceUrl("LegalNotices_YW002"), false, false, null);
                activity.addFragmentView(fragment2);
                break;
            case R.id.right_options_btn:
                // Posts both result lists, then leaves the page; outside view type 19, both lists
                // are still the empty ones created with the fields.
                EventBus.getDefault().post(new PassengerListsEvent(accidentResult, delayResult));
                goBack();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isDisplayable() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregisters on every stop to match the register in onStart, so no event is delivered
        // while the fragment is stopped.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }
}

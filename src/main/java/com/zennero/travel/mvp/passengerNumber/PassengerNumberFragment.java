/*
 * Shows a bottom sheet for choosing adult and child counts and reports the result to the rest of
 * the app. On creation it binds views, builds its presenter, seeds the counters from search data
 * in the arguments, then redraws. Each button click changes one counter and redraws; the redraw
 * clamps children and enables or disables buttons. Done posts the counts on the default EventBus
 * and closes the sheet.
 */
package com.zennero.travel.mvp.passengerNumber;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.travel.R;
import com.zennero.travel.event.SizeEvent;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.ui.fragment.BottomSlideFragment;

import org.greenrobot.eventbus.EventBus;

public class PassengerNumberFragment extends BottomSlideFragment implements PassengerNumberContract.PassengerNumberView {

    @BindView(R.id.adult_tv)
    TextView mAdultTv;
    @BindView(R.id.child_tv)
    TextView mChildTv;
    @BindView(R.id.adult_minus_iv)
    ImageView mAdultMinusIv;
    @BindView(R.id.adult_add_iv)
    ImageView mAdultAddIv;
    @BindView(R.id.child_minus_iv)
    ImageView mChildMinusIv;
    @BindView(R.id.child_add_iv)
    ImageView mChildAddIv;

    /**
     * Defaults used when no search data arrives: one adult, no children.
     */
    private int adultCount = 1;
    private int childCount = 0;

    private SearchData searchData;

    PassengerNumberContract.PassengerNumberPresenter presenter;

    @Override
    public View createContentView() {
        // container and unbinder are inherited from the base sheet; the unbinder is kept so the
        // bindings can be released later.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_passenger_number, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Created before readArguments, which depends on it to turn the arguments into search
        // data.
        presenter = new PassengerNumberPresenterImpl(this);
        readArguments();
        refreshCounters();
        return view;
    }

    private void readArguments() {
        searchData = presenter.getSearchData(getArguments());
        if (searchData != null) {
            adultCount = searchData.getAdult();
            childCount = searchData.getChild();
        }
    }

    private void refreshCounters() {
        // Keeps children between 0 and twice the adults. Example: 2 adults and 5 children become
        // min(5, 4) = 4; a count of -1 becomes 0.
        childCount = Math.max(Math.min(childCount, adultCount * 2), 0);

        mChildTv.setText("" + childCount);

        mAdultTv.setText("" + adultCount);

        // Nine travellers in total is the cap: at 9 both add buttons are disabled, so clicks
        // cannot raise the total further.
        final int totalCount = adultCount + childCount;
        mAdultAddIv.setImageResource(totalCount < 9 ? R.drawable.btn_add : R.drawable.add_disable);
        mAdultAddIv.setEnabled(totalCount < 9);
        // Adults cannot go below one through this button, because it is disabled once the count
        // reaches 1.
        mAdultMinusIv.setImageResource(adultCount > 1 ? R.drawable.btn_minus : R.drawable.minus_disable);
        mAdultMinusIv.setEnabled(adultCount > 1);
        // Needs room under both limits. Example: 3 adults and 6 children give a total of 9 and 6 =
        // 3*2, so child add is disabled.
        mChildAddIv.setImageResource(totalCount < 9 && adultCount * 2 > childCount ? R.drawable.btn_add : R.drawable.add_disable);
        mChildAddIv.setEnabled(totalCount < 9 && adultCount * 2 > childCount);
        mChildMinusIv.setImageResource(childCount > 0 ? R.drawable.btn_minus : R.drawable.minus_disable);
        mChildMinusIv.setEnabled(childCount > 0);
    }

    /**
     * Counters change first and are then redrawn, so the clamp in refreshCounters may correct
     * children. Example: 2 adults with 4 children; adult minus gives 1 adult, and the redraw
     * lowers children to 2.
     */
    @OnClick({R.id.close_iv, R.id.adult_minus_iv, R.id.adult_add_iv, R.id.child_minus_iv, R.id.child_add_iv, R.id.done_btn})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.close_iv:
                dismiss();
                break;
            case R.id.adult_minus_iv:
                adultCount--;
                refreshCounters();
                break;
            case R.id.adult_add_iv:
                adultCount++;
                refreshCounters();
                break;
            case R.id.child_minus_iv:
                childCount--;
                refreshCounters();
                break;
            case R.id.child_add_iv:
                childCount++;
                refreshCounters();
                break;
            case R.id.done_btn:
                // Subscribers receive the counts as shown on screen; dismissal follows the post,
                // so the sheet closes after listeners are notified.
                EventBus.getDefault().post(new SizeEvent(adultCount, childCount));
                dismiss();
                break;
        }
    }
}

/*
 * Screen shown after an order completes, holding a flight order id and an order id that open
 * passes in. Its two buttons either return to flight search in MainActivity or open
 * BrbOrderDetailFragment for those ids. isDisplayable opens the same detail screen with an extra
 * true flag.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.LogUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.mvp.brbOrderDetails.BrbOrderDetailFragment;
import com.zennero.travel.ui.MainActivity;

public class BrbOrderCompletedFragment extends BaseFragment {

    private String brbOrderId;
    private String originalFlightOrderId;

    /**
     * The ids travel in the arguments Bundle so they are restored with the fragment; onCreateView
     * reads them back under the same keys.
     */
    public static void open(String originalFlightOrderId, String brbOrderId) {
        BrbOrderCompletedFragment fragment = new BrbOrderCompletedFragment();

        Bundle bundle = new Bundle();
        bundle.putString("original_flight_order_id", originalFlightOrderId);
        bundle.putString("brb_order_id", brbOrderId);
        fragment.setArguments(bundle);

        App.mCurrentActivity.addFragmentView(fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brb_order_completed, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Precondition: the fragment was built through open. Without arguments, getArguments
        // returns null and this line throws.
        Bundle args = getArguments();
        brbOrderId = args.getString("brb_order_id");
        originalFlightOrderId = args.getString("original_flight_order_id");

        return view;
    }

    @OnClick({R.id.back_to_home_btn, R.id.view_brb_order_btn})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Taps flagged by App.isDoubleRequest are dropped before any navigation.
        if (App.isDoubleRequest(v)) {
            return;
        }

        switch (v.getId()) {
            // Casts the host activity to MainActivity, so this button only works inside that
            // activity.
            case R.id.back_to_home_btn:
                ((MainActivity)activity).showFindFlight();
                break;
            case R.id.view_brb_order_btn:
                LogUtil.debug("Robin", "flightOrderId: " + originalFlightOrderId + " brbOrderId: " + brbOrderId);
                BrbOrderDetailFragment.start(originalFlightOrderId, brbOrderId);
                break;
        }
    }

    @Override
    public boolean isDisplayable() {
        // Opens the detail screen with the third argument set to true and always reports true.
        BrbOrderDetailFragment.start(originalFlightOrderId, brbOrderId, true);

        return true;
    }
}

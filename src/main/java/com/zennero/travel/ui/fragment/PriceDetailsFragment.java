/*
 * Shows an order's price breakdown from an OrderDetailResponse passed in the arguments under
 * ORDER_DETAIL. It displays the discount as a negative yen amount, the passenger count text, the
 * total, and a per-supplier list. If the response is absent, every view keeps its layout default.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennero.travel.R;
import com.zennero.travel.model.OrderDetailResponse;
import com.zennero.travel.model.Passenger;
import com.zennero.travel.ui.WrappingLinearLayoutManager;
import com.zennero.travel.ui.adapter.SupplierOtaDetailAdapter;
import com.zennero.travel.util.StringUtils;

public class PriceDetailsFragment extends BaseFragment {
    private static final String TAG = "PriceDetailsFragment";
    @Bind(R.id.supplier_recycler_view)
    RecyclerView supplierRecyclerView;
    @Bind(R.id.coupon_price_tv)
    TextView couponPriceTv;
    @Bind(R.id.passenger_count_tv)
    TextView passengerCountTv;
    @Bind(R.id.total_price_tv)
    TextView totalPriceTv;

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setFragmentName(TAG);

        View rootView = inflater.inflate(R.layout.fragment_price_detail, container, false);

        ButterKnife.bind(this, rootView);

        setFragmentTitle(rootView, getString(R.string.price_details));

        // The Bundle itself must be non-null. Only the parcel inside may be missing.
        Bundle bundle = getArguments();
        OrderDetailResponse mOrderDetailResponse = bundle.getParcelable("ORDER_DETAIL");

        if (mOrderDetailResponse != null) {
            // Discount and total arrive as strings, and Float.parseFloat throws on null or
            // non-numeric text, so both must be numeric. For a discount of "20", the view shows
            // "-¥" followed by formatFloat(20.0f).
            couponPriceTv.setText(String.format("-%s%s", "\u00a5", StringUtils.formatFloat(Float.parseFloat(mOrderDetailResponse.getDiscount()))));
            // The passenger info list is converted to Passenger objects first, and the count text
            // is built from that list.
            passengerCountTv.setText(Passenger.getPassengerAmountText(Passenger.convertList(mOrderDetailResponse.getPassengerInfos())));
            totalPriceTv.setText(String.format("%s%s", "\u00a5", StringUtils.formatFloat(Float.parseFloat(mOrderDetailResponse.getTotal()))));

            SupplierOtaDetailAdapter mSupplierOtaDetailAdapter = new SupplierOtaDetailAdapter(mOrderDetailResponse.getSupplierOrderDetails());
            supplierRecyclerView.setLayoutManager(new WrappingLinearLayoutManager(getContext()));
            // Nested scrolling is off and fixed size is false, so the list does not pass scrolls
            // to a scrolling parent and may change height as its content changes.
            supplierRecyclerView.setNestedScrollingEnabled(false);
            supplierRecyclerView.setHasFixedSize(false);
            supplierRecyclerView.setAdapter(mSupplierOtaDetailAdapter);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.unbind(this);
    }
}

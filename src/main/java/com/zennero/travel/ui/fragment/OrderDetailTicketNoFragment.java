/*
 * Shows the ticket-number list of one order beneath a flat header with a back button. onCreateView
 * inflates the layout and binds the views with ButterKnife. It then reads a title, an
 * OrderDetailResponse and two flags from the arguments and hands the order and flags to a
 * TicketNoAdapter on a vertical list. With no arguments, the bound view is returned without a
 * title, adapter or back button.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.R;
import com.zennero.travel.model.response.OrderDetailResponse;
import com.zennero.travel.ui.adapter.TicketNoAdapter;

public class OrderDetailTicketNoFragment extends BaseFragment {

    @BindView(R.id.ticket_no_recycler_view)
    RecyclerView mTicketNoRecyclerView;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.header_layout)
    RelativeLayout headerRl;
    @BindView(R.id.bottom_line)
    View bottomLine;
    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;

    @Override
    public boolean isNeedLogin() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_detail_ticket_no, container, false);
        // The Unbinder is stored in the unbinder field that is not declared here, so it comes from
        // BaseFragment.
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            // Any exception while reading arguments or building the list is logged. The page
            // then stays set up only up to the failing step.
            try {
                String title = getArguments().getString("TITLE");
                // If the key is absent this is null, and it is passed to the adapter as it is.
                OrderDetailResponse orderDetail = getArguments().getParcelable("ORDER_DETAIL");
                // A missing IS_PNR or IS_BAGGAGE key reads as false.
                boolean isPnr = getArguments().getBoolean("IS_PNR", false);
                boolean isBaggage = getArguments().getBoolean("IS_BAGGAGE", false);

                setPageName("OrderDetailTicketNoFragment");
                setTitle(mTitleTv, title);
                // The header gets a flat color_f0f0f0 background and its bottom divider is hidden.
                headerRl.setBackgroundColor(ResourceUtil.getColor(R.color.color_f0f0f0));
                bottomLine.setVisibility(View.GONE);

                TicketNoAdapter adapter = new TicketNoAdapter(orderDetail, isPnr, isBaggage);
                mTicketNoRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                // Nested scrolling is turned off so the list does not scroll on its own inside an
                // enclosing scrolling parent.
                mTicketNoRecyclerView.setNestedScrollingEnabled(false);
                // false tells the RecyclerView that its own size may change as the adapter content
                // changes.
                mTicketNoRecyclerView.setHasFixedSize(false);
                mTicketNoRecyclerView.setAdapter(adapter);

                // The back button is wired last, so a failure in an earlier step leaves it
                // unwired.
                setBackButton(mBackIv);
            } catch (Exception e) {
                LogUtil.error("OrderDetailTicketNoFragment", "Failed to set up ticket number list", e);
            }
        }
        return view;
    }

    /**
     * This adds nothing beyond the superclass.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}

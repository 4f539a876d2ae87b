/*
 * Shows a list of ticket numbers for an order under a title, using arguments supplied by the page
 * that opens it. onCreateView binds the views, reads the title, the order detail and the PNR and
 * baggage flags, and hands them to a TicketNoAdapter in a vertical list. The header is turned
 * light grey, its bottom line is hidden and the back arrow is wired up.
 */
package com.zennero.travel.mvp.order.order_detail_ticket_no;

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
    public boolean isDisplayable() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        View view = paramLayoutInflater.inflate(R.layout.fragment_order_detail_ticket_no, paramViewGroup, false);
        unbinder = ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        // With no arguments the bare inflated layout is returned, with no title, list or back
        // button set up.
        if (bundle != null) {
            try {
                String title = bundle.getString("TITLE");
                OrderDetailResponse result = bundle.getParcelable("ORDER_DETAIL");
                // Both flags default to false when their keys are absent.
                boolean isPnr = bundle.getBoolean("IS_PNR", false);
                boolean isBaggage = bundle.getBoolean("IS_BAGGAGE", false);
                setPageName("OrderDetailTicketNoFragment");
                setTitle(mTitleTv, title);
                headerRl.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_F0F0F1));
                bottomLine.setVisibility(View.GONE);
                TicketNoAdapter ticketNoAdapter = new TicketNoAdapter(result, isPnr, isBaggage);
                mTicketNoRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                // Nested scrolling is turned off, so the list scrolls together with its parent
                // instead of on its own.
                mTicketNoRecyclerView.setNestedScrollingEnabled(false);
                // The list's size is allowed to change with its content, so each adapter change
                // triggers a new layout pass.
                mTicketNoRecyclerView.setHasFixedSize(false);
                mTicketNoRecyclerView.setAdapter(ticketNoAdapter);
                setBackButton(mBackIv);
            }catch (Exception e){
                LogUtil.error("OrderDetailTicketNoFragment", "Failed to set up ticket number list", e);
            }
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}

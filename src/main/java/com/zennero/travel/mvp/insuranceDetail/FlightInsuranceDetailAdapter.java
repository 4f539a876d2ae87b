/*
 * Renders each insurance or service detail item as a card holding a title, a stack of label/value
 * rows built by hand inside the card, and an optional lost tip. Every bind clears and re-inflates
 * the rows. Copy buttons are wired to the clipboard, and entrance buttons to either a Weex page or
 * an H5 page with request headers. Entrance buttons take the passenger value from the
 * passengerName field, which bindDetailHolder resets for each item.
 */
package com.zennero.travel.mvp.insuranceDetail;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.WeexFragment;
import com.zennero.base.util.InputUtil;
import com.zennero.base.util.LogUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.mvp.insuranceDetail.FlightInsuranceDetailFragment.InsuranceDetailItem;
import com.zennero.travel.mvp.insuranceDetail.FlightInsuranceDetailFragment.InsuranceDetailItem.InsuranceDetailRow;
import com.zennero.travel.presenter.PatchPresenter;
import com.zennero.travel.thirdsdk.WAFSDKConnector;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlightInsuranceDetailAdapter extends RecyclerView.Adapter < RecyclerView.ViewHolder > {

    /**
     * Reset on each bind: the value of the last passenger row seen in the item being bound. It
     * is carried into entrance buttons bound after that row in the same item.
     */
    private String passengerName;

    /**
     * Held by reference, as passed in. getItemCount treats a null list as empty.
     */
    private List<InsuranceDetailItem> items;

    public FlightInsuranceDetailAdapter(List<InsuranceDetailItem> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Only DetailHolder instances are ever created, so the cast holds for every position.
        bindDetailHolder((DetailHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return createDetailHolder(parent, viewType);
    }

    @NonNull
    public DetailHolder createDetailHolder(@NonNull final ViewGroup parent, final int viewType) {
        // viewType is ignored: every item uses the same card layout.
        return new DetailHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                .adapter_insurance_info, parent, false));
    }

    public void bindDetailHolder(@NonNull final DetailHolder holder, final int position) {
        final InsuranceDetailItem item = items.get(position);
        if (item.isTitleVisible()) {
            holder.mTitle.setVisibility(View.VISIBLE);
            holder.mTitle.setText(item.getTitle());
        } else {
            holder.mTitle.setVisibility(View.GONE);
        }
        // Holders are reused across positions, so the previous item's rows are removed before this
        // item's rows are added.
        holder.mRowContainer.removeAllViews();
        // Reset here so a passenger value from another item never reaches this item's entrance
        // buttons.
        passengerName = null;
        for (InsuranceDetailRow row : item.getRows()) {
            final View itemView = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.item_insurance_info,
                holder.mRowContainer, false);
            final RowHolder rowHolder = new RowHolder(itemView);
            rowHolder.name.setText(row.getName());
            // A null or empty value shows as an empty string.
            rowHolder.value.setText(TextUtils.isEmpty(row.getValue()) ? "" : row.getValue());
            // Example: a copyable row with an empty value gets no copy button, while one with
            // value X gets a button that copies X.
            if (row.isCopyable() && !TextUtils.isEmpty(row.getValue())) {
                rowHolder.copyBtn.setVisibility(View.VISIBLE);
                rowHolder.copyBtn.setOnClickListener(new CopyClickListener(row.getValue()));
            } else {
                rowHolder.copyBtn.setVisibility(View.GONE);
            }

            // Passenger rows are found by comparing the row name with the
            // luggage_service_passenger string, so the match follows the current locale's text.
            // For example, rows [passenger Li, claim] give the claim button Li, while [claim,
            // passenger Li] give it null.
            if (row.getName().equals(App.getContext().getResources().getString(R.string.luggage_service_passenger))) {
                passengerName = row.getValue();
            }

            if (row.hasEntrance()) {
                rowHolder.entranceBtn.setVisibility(View.VISIBLE);
                // The listener captures its values at bind time, so later changes to passengerName
                // do not affect buttons already bound.
                rowHolder.entranceBtn.setOnClickListener(new EntranceClickListener(row.getUrl(), passengerName, item.getOrderNum(), row.isWeex()));
                rowHolder.entranceBtn.setText(row.getEntranceText());
            } else {
                rowHolder.entranceBtn.setVisibility(View.GONE);
            }
            holder.mRowContainer.addView(itemView);
        }
        // The tip hides when it is empty or null. setText still runs, so a reused holder never
        // keeps the previous item's tip.
        holder.brbLostTip.setVisibility(TextUtils.isEmpty(item.getLostTip()) ? View.GONE : View.VISIBLE);
        holder.brbLostTip.setText(item.getLostTip());
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class DetailHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.insurance_info_title_tv)
        TextView mTitle;

        @BindView(R.id.insurance_info_container_ll)
        LinearLayout mRowContainer;

        @BindView(R.id.brb_lost_tip)
        TextView brbLostTip;

        public DetailHolder(@NonNull final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Used only to look up the views in each inflated row; it is never handed to RecyclerView
     * itself.
     */
    public class RowHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_insurance_info_name)
        TextView name;

        @BindView(R.id.item_insurance_info_value)
        TextView value;

        @BindView(R.id.item_insurance_info_copy)
        TextView copyBtn;

        @BindView(R.id.item_insurance_info_entrance)
        TextView entranceBtn;

        public RowHolder(@NonNull final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private class CopyClickListener implements View.OnClickListener {
        /**
         * Holds the row value passed in by bindDetailHolder, which onClick copies with the copied
         * string resource.
         */
        private String url;

        public CopyClickListener(final String url) {
            this.url = url;
        }

        @Override
        @Instrumented
        public void onClick(final View v) {
            VdsAgent.onClick(this, v);
            InputUtil.copyToClipboard(url, R.string.copied);
        }
    }

    private class EntranceClickListener implements View.OnClickListener {
        private String url;
        private String passengerName;
        private String orderNum;
        private boolean isWeex;

        public EntranceClickListener(final String url, final String passengerName, final String orderNum, final boolean isWeex) {
            this.url = url;
            this.passengerName = passengerName;
            this.orderNum = orderNum;
            this.isWeex = isWeex;
        }

        @Override
        @Instrumented
        public void onClick(final View v) {
            VdsAgent.onClick(this, v);
            // Repeated taps that App.isDoubleRequest flags are dropped before any page opens.
            if (App.isDoubleRequest(v)) return;
            if (isWeex) {
                // Values are inserted unencoded. For passenger Li and order 123 the query is
                // passengerName=Li&metaOrderIds=123, and a null passenger becomes the text null.
                final String param = "passengerName=" + passengerName + "&metaOrderIds=" + orderNum;
                LogUtil.debug("Mira", "passengerName = " + passengerName + " metaOrderIds = " + orderNum);
                // This branch opens a fixed script under the path PatchPresenter reports. The
                // row's url is used only by the web branch.
                WeexFragment.open(PatchPresenter.getInstance().getFlyaPath() + "/weex/dist-flya/weex/views/common/" + "baggageReport.js",
                        null, param, false);
            } else {
                Map<String, String> headers = new HashMap<> ();
                headers.putAll(ApiHelper.getJsonHeaders());
                String wToken = WAFSDKConnector.getInstance().getWToken(null);
                // An empty string is used when no token is available, so the header is always
                // present.
                headers.put("wToken", TextUtils.isEmpty(wToken) ? "" : wToken);
                App.mCurrentActivity.addFragmentView(H5Fragment.newInstanceWithParams(url, true, false, "", headers, true));
            }
        }
    }
}

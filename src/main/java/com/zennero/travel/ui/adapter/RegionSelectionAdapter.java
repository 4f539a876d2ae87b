/*
 * Shows a list of Country entries as selectable RecyclerView rows. Each row can carry a group
 * heading, a highlighted name, a location icon and a divider. onCreateViewHolder inflates one row
 * layout and wraps it in a CountryHolder, whose views ButterKnife binds. onBindViewHolder fills
 * those views from the country at that position. Tapping a row's container passes the index, and
 * the country read from the current list, to the registered OnCountrySelectedListener.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.travel.R;
import com.zennero.travel.model.Country;
import com.zennero.travel.util.SpanUtils;

import java.util.List;

public class RegionSelectionAdapter extends RecyclerView.Adapter {

    private List<Country> countries;
    private OnCountrySelectedListener countryListener;

    public RegionSelectionAdapter(List<Country> countries) {
        this.countries = countries;
    }

    /**
     * Only swaps the list reference; nothing is notified here, so rows already on screen change
     * only when they are bound again.
     */
    public void setCountries(List<Country> countries) {
        this.countries = countries;
    }

    public void setCountryListener(OnCountrySelectedListener countryListener) {
        this.countryListener = countryListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_region_selection_country, parent, false);
        return new CountryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Country country = countries.get(position);
        CountryHolder countryHolder = (CountryHolder) holder;
        // SpanUtils builds the name text, using a foreground-colour style made from the country's
        // highlight list and one colour resource.
        countryHolder.mCountryName.setText(SpanUtils.applySpans(holder.itemView.getContext(), country.getName(),
            new SpanUtils.SpanStyleMap().addColorResList(SpanUtils.SpanType.FOREGROUND_COLOR, country.getHightLightList(), R.color.bg_color_283282)));
        // A new click listener is set on every bind, so a recycled row reports the position it was
        // most recently bound to.
        countryHolder.mCountryContainer.setOnClickListener(new CountryClickListener(position));

        // Every visibility choice here sets both states, because a recycled holder would otherwise
        // keep the previous row's state. The icon needs both flags to show; otherwise it is set to
        // GONE and takes no space.
        if (country.isTopRegion() && country.isFromLocation()) {
            countryHolder.mIcon.setVisibility(View.VISIBLE);
        } else {
            countryHolder.mIcon.setVisibility(View.GONE);
        }

        if (country.isGroupHeader()) {
            countryHolder.mGroupName.setVisibility(View.VISIBLE);
            countryHolder.mGroupName.setText(country.getGroupHeaderName());
        } else {
            countryHolder.mGroupName.setVisibility(View.GONE);
        }

        // INVISIBLE hides the divider on a group's footer row but keeps the space it takes up.
        if (country.isGroupFooter()) {
            countryHolder.mDivider.setVisibility(View.INVISIBLE);
        } else {
            countryHolder.mDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data arrives.
        return countries == null ? 0 : countries.size();
    }

    /**
     * Holds the position from bind time; the country itself is read from the list when the click
     * happens.
     */
    private class CountryClickListener implements View.OnClickListener {

        private int position;

        public CountryClickListener(int position) {
            this.position = position;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            // The click is reported to VdsAgent first. Without a listener, nothing else happens.
            VdsAgent.onClick(this, v);
            if (countryListener != null) {
                countryListener.onCountrySelected(position,countries.get(position));
            }
        }
    }

    public static class CountryHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_region_selection_group_name_tv)
        TextView mGroupName;

        @BindView(R.id.item_region_selection_location_iv)
        ImageView mIcon;

        @BindView(R.id.item_region_selection_country_name)
        TextView mCountryName;

        @BindView(R.id.item_region_selection_divider)
        View mDivider;

        @BindView(R.id.item_region_selection_country_container)
        View mCountryContainer;

        public CountryHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Receives the adapter position and the Country at that position in the list as it is at click
     * time.
     */
    public interface OnCountrySelectedListener {
        void onCountrySelected(int index, Country country);
    }
}

/*
 * Shows the airports of a flight filter as one list of check rows, grouped under origin, arrival
 * and transfer headers. The ticked airports are kept in three mutable lists, one per group. Every
 * row uses the same layout, and binding decides from the position whether it shows a header part
 * or an airport part. A click toggles the airport in its group's list and reports the whole list
 * to the listener with a group code: 0 for origin, 1 for arrival, 2 for transfer. It then rebinds
 * all rows so that icons and colors follow the new state.
 */
package com.zennero.travel.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.NumberFormatUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.R;
import com.zennero.travel.model.Airport;
import com.zennero.travel.model.Airports;
import com.zennero.travel.util.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

public class AirportAdapter extends RecyclerView.Adapter<AirportAdapter.ViewHolder> {

    /**
     * Airports offered in each group. Row positions are computed from its list sizes, so a change
     * here must go through updateAirports to refresh the rows.
     */
    private Airports airports;
    /**
     * The three selection lists are toggled in place with add and remove, so the lists passed to
     * the constructor must be mutable. clearSelections and selectAll replace them with new lists,
     * so callers should read the current lists through the getters.
     */
    private List<Airport> originAirports;
    private List<Airport> destAirports;
    private List<Airport> transferAirports;

    private final boolean roundTrip;

    private String currency;

    private AirportSelectListener listener;

    public List<Airport> getOriginAirports() {
        return originAirports;
    }

    public List<Airport> getDestAirports() {
        return destAirports;
    }

    public List<Airport> getTransferAirports() {
        return transferAirports;
    }

    public AirportAdapter(final String currency, final Airports airports, List<Airport> origins, List<Airport> dest, List<Airport> transfer, boolean roundTrip) {
        this.airports = airports;
        this.originAirports = origins;
        this.destAirports = dest;
        this.transferAirports = transfer;
        this.roundTrip = roundTrip;
        this.currency = currency;
    }

    /**
     * Swaps the offered airports and the currency but keeps the current selections, then redraws
     * every row.
     */
    public void updateAirports(String currency, Airports airports) {
        this.airports = airports;
        this.currency = currency;
        notifyDataSetChanged();
    }


    /**
     * Must be set before any airport row is clicked, because the click handlers call it directly.
     */
    public void setListener(AirportSelectListener listener) {
        this.listener = listener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateAirportViewHolder(parent, viewType);
    }

    /**
     * viewType is ignored: headers and airport rows share one layout, and binding shows or hides
     * its parts.
     */
    public ViewHolder onCreateAirportViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_airport_v2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        onBindAirportViewHolder(holder, position);
    }

    public void onBindAirportViewHolder(ViewHolder holder, final int position) {
        LogUtil.error("AirportAdapter", position + "");
        // Layout when origin or arrival has airports: position 0 is the origin header, then
        // originSize origin rows, an arrival header, destSize arrival rows, a transfer header and
        // the transfer rows. Example with 2 origins, 1 arrival and 2 transfers: 0 is a header, 1-2
        // are origins, 3 is a header, 4 is the arrival, 5 is a header, 6-7 are transfers.
        final int originSize = airports.getOrigin().size();
        final int destSize = airports.getDest().size();
        // With no origin and no arrival airports the list holds only transfer rows, with no
        // header, and position indexes the transfer list directly.
        if (originSize == 0 && destSize == 0) {
            // Both parts get an explicit visibility because a recycled row may last have shown a
            // header.
            holder.mAirportLl.setVisibility(View.GONE);
            holder.mAirportRl.setVisibility(View.VISIBLE);

            final Airport airport = airports.getTransfer().get(position);
            final boolean transferChecked = transferAirports.contains(airport);
            // A Chinese locale shows the city and the airport name; other locales show the city
            // with the airport code in parentheses. The code text view carries this description,
            // and the name text view carries the currency and the lowest price.
            String airportDesc = LanguageUtils.isChinese() ? airport.getCityName() + " " + airport.getAirportName() :
                    airport.getCityName() + "(" + airport.getCode() + ")";
            holder.mAirportCodeTv.setText(airportDesc);
            holder.mAirportNameTv.setText(currency + " " + NumberFormatUtil.formatAmountUp(String.valueOf(airport.getLowestPrice())));
            holder.mAirportCheckIv.setImageResource(transferChecked ? R.drawable.btn_fliter_switch_selected1 : R.drawable.btn_fliter_switch_normal1);
            holder.mAirportNameTv.setTextColor(transferChecked ? ResourceUtil.getColor(R.color.text_color_283282) : ResourceUtil.getColor(R.color.bg_color_6973A0));
            holder.mAirportCodeTv.setTextColor(transferChecked ? ResourceUtil.getColor(R.color.text_color_283282) : ResourceUtil.getColor(R.color.bg_color_323232));

            holder.mAirportRl.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    transferAirports = toggleAirport(transferAirports, airport);
                    listener.onSelectionChanged(transferAirports, 2);
                    // A full refresh rebinds every row, so check icons and text colors reflect the
                    // toggled list.
                    notifyDataSetChanged();
                }
            });

        } else {
            if (position == 0) {
                holder.mAirportLl.setVisibility(View.VISIBLE);
                holder.mAirportDivider.setVisibility(View.GONE);
                holder.mAirportTypeTv.setVisibility(View.VISIBLE);
                holder.mAirportTypeTv.setText(R.string.origin_airports);
                holder.mAirportRl.setVisibility(View.GONE);
            } else if (position == originSize + 1) {
                holder.mAirportLl.setVisibility(View.VISIBLE);
                holder.mAirportDivider.setVisibility(View.VISIBLE);
                holder.mAirportTypeTv.setVisibility(View.VISIBLE);
                holder.mAirportTypeTv.setText(R.string.arrival_airports);
                holder.mAirportRl.setVisibility(View.GONE);
            } else if (position == originSize + destSize + 2) {
                if (airports.getTransfer().size() > 0) {
                    holder.mAirportLl.setVisibility(View.VISIBLE);
                    holder.mAirportDivider.setVisibility(View.VISIBLE);
                    holder.mAirportTypeTv.setVisibility(View.VISIBLE);
                    holder.mAirportTypeTv.setText(R.string.transfer_airports);
                    holder.mAirportRl.setVisibility(View.GONE);
                } else {
                    holder.mAirportLl.setVisibility(View.GONE);
                    holder.mAirportRl.setVisibility(View.GONE);
                }
            } else {
                holder.mAirportLl.setVisibility(View.GONE);
                holder.mAirportRl.setVisibility(View.VISIBLE);


                final Airport airport;
                final boolean checked;
                final int type;
                // Positions 1..originSize map to origin index position - 1. The arrival range
                // skips the two headers before it (position - originSize - 2), and the transfer
                // range skips all three (position - originSize - destSize - 3).
                if (position <= originSize) {
                    airport = airports.getOrigin().get(position - 1);
                    checked = originAirports.contains(airport);
                    type = 0;
                } else if (position <= originSize + destSize + 1) {
                    airport = airports.getDest().get(position - originSize - 2);
                    checked = destAirports.contains(airport);
                    type = 1;
                } else {
                    airport = airports.getTransfer().get(position - originSize - destSize - 3);
                    checked = transferAirports.contains(airport);
                    type = 2;
                }

                String airportDesc = LanguageUtils.isChinese() ? airport.getCityName() + " " + airport.getAirportName() :
                        airport.getCityName() + "(" + airport.getCode() + ")";
                holder.mAirportCodeTv.setText(airportDesc);
                holder.mAirportNameTv.setText(currency + " " + NumberFormatUtil.formatAmountUp(String.valueOf(airport.getLowestPrice())));
                holder.mAirportCheckIv.setImageResource(checked ? R.drawable.btn_fliter_switch_selected1 : R.drawable.btn_fliter_switch_normal1);
                holder.mAirportNameTv.setTextColor(checked ? ResourceUtil.getColor(R.color.text_color_283282) : ResourceUtil.getColor(R.color.bg_color_6973A0));
                holder.mAirportCodeTv.setTextColor(checked ? ResourceUtil.getColor(R.color.text_color_283282) : ResourceUtil.getColor(R.color.bg_color_323232));

                // type and the airport are final locals captured by the click handler, so each row
                // toggles the airport it was last bound to.
                final Airport clicked = airport;
                holder.mAirportRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (type == 0) {
                            originAirports = toggleAirport(originAirports, clicked);
                            listener.onSelectionChanged(originAirports, type);
                        } else if (type == 1) {
                            destAirports = toggleAirport(destAirports, clicked);
                            listener.onSelectionChanged(destAirports, type);
                        } else {
                            transferAirports = toggleAirport(transferAirports, clicked);
                            listener.onSelectionChanged(transferAirports, type);
                        }
                        notifyDataSetChanged();
                    }
                });

            }
        }
    }

    /**
     * Adds the airport if it is absent and otherwise removes it, changing the given list in place
     * and returning it. Membership uses the list's contains and remove, so it follows
     * Airport.equals.
     */
    private List<Airport> toggleAirport(List<Airport> airports, Airport airport) {
        if (airports.contains(airport)) {
            airports.remove(airport);
        } else {
            airports.add(airport);
        }
        return airports;
    }

    @Override
    public int getItemCount() {
        // Must match the layouts in onBindAirportViewHolder: no headers when only transfers exist,
        // otherwise three header slots, with the transfer slot counted even when that group is
        // empty. Example: 2 origins, 1 arrival and 2 transfers give 8.
        if (airports.getOrigin().size() == 0 && airports.getDest().size() == 0) {
            return airports.getOrigin().size() + airports.getDest().size() + airports.getTransfer().size();
        } else {
            return airports.getOrigin().size() + airports.getDest().size() + airports.getTransfer().size() + 3;

        }
    }

    /**
     * Receives the whole current list of one group after each toggle, with type 0 for origin, 1
     * for arrival and 2 for transfer.
     */
    public interface AirportSelectListener {
        void onSelectionChanged(List<Airport> airports, int type);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.airport_divider)
        View mAirportDivider;
        @BindView(R.id.airport_type_tv)
        TextView mAirportTypeTv;
        @BindView(R.id.airport_ll)
        LinearLayout mAirportLl;
        @BindView(R.id.airport_check_iv)
        ImageView mAirportCheckIv;
        @BindView(R.id.airport_name_tv)
        TextView mAirportNameTv;
        @BindView(R.id.airport_code_tv)
        TextView mAirportCodeTv;

        @BindView(R.id.airport_rl)
        RelativeLayout mAirportRl;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Replaces the lists rather than clearing them, so a list a caller obtained earlier keeps its
     * old contents.
     */
    public void clearSelections() {
        originAirports = new ArrayList<>();
        destAirports = new ArrayList<>();
        transferAirports = new ArrayList<>();
        notifyDataSetChanged();
    }

    public boolean hasNoSelection() {
        // A null list counts as empty, so this also returns true when no lists were supplied.
        return (originAirports == null || originAirports.size() == 0)
                && (destAirports == null || destAirports.size() == 0)
                && (transferAirports == null || transferAirports.size() == 0);
    }

    /**
     * Fresh lists are filled with every offered airport, so later toggles leave the Airports lists
     * unchanged.
     */
    public void selectAll() {
        originAirports = new ArrayList<>();
        destAirports = new ArrayList<>();
        transferAirports = new ArrayList<>();
        originAirports.addAll(airports.getOrigin());
        destAirports.addAll(airports.getDest());
        transferAirports.addAll(airports.getTransfer());
        notifyDataSetChanged();
    }
}

/*
 * Lays out flight search results in a RecyclerView, mixing flight rows with AI recommendation ad
 * rows, a direct flight tips row, a schedule header and a footer once every flight has loaded.
 * updateData swaps in the flights and the flags that decide which extra rows exist. getItemCount,
 * getItemViewType and onBindViewHolder each recompute that same layout from these fields, so a
 * change to one must be matched in the other two. Binding maps a position back to a flight index
 * by subtracting the extra rows before it, and a tapped flight goes to the ItemClickListener.
 */
package com.zennero.travel.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.PollingFlight;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.response.PollingResponse;
import com.zennero.travel.mvp.aiRecommend.AiRecommendFragment;
import com.zennero.travel.view.FlightResultView;
import com.zennero.travel.view.zennero.DirectFlightTipsView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FlightResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PollingFlight> flights;
    private ItemClickListener itemClickListener;

    /**
     * View type ids from getItemViewType; onCreateViewHolder checks every one but TYPE_ITEM, which
     * falls through to a flight row like any unknown id.
     */
    private final static int TYPE_ITEM = 2;
    private final static int TYPE_AI_ENTRANCE_AD = 1;
    private final static int TYPE_DIRECT_FLIGHT = 4;
    private final static int TYPE_FOOTER = 3;
    private final static int TYPE_SCHEDULE_HEADER = 5;
    /**
     * Ad row positions when no tips row exists: before the first flight, after the 10th and after
     * the 30th.
     */
    private static Integer[] specialPositions = {0, 11, 32};
    /**
     * Expected flight total; once flights reaches it, and it is above zero, a footer row is
     * appended.
     */
    private int pollingCount = 0;
    /**
     * Starts true, so until updateData says otherwise row 0 is a schedule header and no ad or tips
     * rows appear, since both of those checks require it to be false.
     */
    private boolean hasHeader = true;
    private final SearchData searchData;
    private int tripType;
    private String cabinCode;
    private String multiAirlineText;
    private String aiRecommendKey;
    private boolean showDirectTips;
    private PollingResponse.PollingStep.LatestDirectBean latestDirect;
    private List<PollingResponse.PollingStep.NearestDirectBean> nearestDirects;
    private int stopCount = 0;

    public FlightResultAdapter(List<PollingFlight> flights, int tripType, SearchData searchData, String cabinCode,
                               boolean showDirectTips) {
        this.flights = flights;
        this.searchData = searchData;
        this.tripType = tripType;
        this.cabinCode = cabinCode;
        this.showDirectTips = showDirectTips;
    }

    /**
     * Tips and schedule header types share DirectFlightViewHolder, differing only in layout; any
     * other type gets a FlightResultView row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (viewType == TYPE_AI_ENTRANCE_AD) {
            View aiAdView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_ai_recommend_ad, parent, false);
            return new AIADViewHolder(aiAdView);
        }
        if (viewType == TYPE_DIRECT_FLIGHT) {
            DirectFlightTipsView directFlightTipsView = new DirectFlightTipsView(context);
            return new DirectFlightViewHolder(directFlightTipsView);
        }
        if (viewType == TYPE_SCHEDULE_HEADER) {
            DirectFlightTipsView directFlightTipsView = new DirectFlightTipsView(context, R.layout.layout_direct_flight_tip_header);
            return new DirectFlightViewHolder(directFlightTipsView);
        }
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_timeline_footer, parent, false);
            return new FooterViewHolder(view);
        }
        multiAirlineText = context.getResources().getString(R.string.multiple_air_lines);
        FlightResultView flightResultView = new FlightResultView(context);
        return new ViewHolder(flightResultView);
    }

    /**
     * E.g. pollingCount 20 with 20 flights counts as loaded; a pollingCount of 0 never does, so an
     * empty result shows no footer.
     */
    private boolean isAllLoaded() {
        return flights.size() == pollingCount && pollingCount > 0;
    }

    /**
     * Ads need a non-empty recommendation key, tips enabled, tripType 0, a single-city search
     * outside multi-compare mode and no header.
     */
    private boolean shouldShowDirectTips() {
        return !TextUtils.isEmpty(aiRecommendKey)
                && showDirectTips
                && tripType == 0
                && !searchData.isMultiCity()
                && !hasHeader
                && !searchData.isMultiCmpMode();
    }

    /**
     * Here && binds tighter than ||, so latest-direct dates alone, comments alone or any
     * nearest-direct entry is enough, while a header or multi-compare mode still hides the row.
     */
    private boolean hasNearestDirect() {
        boolean hasDirectTipData = ((latestDirect != null
                && (latestDirect.getDates() != null && latestDirect.getDates().size() != 0
                || latestDirect.getComments() != null && latestDirect.getComments().size() != 0))
                || nearestDirects != null && nearestDirects.size() != 0) && !hasHeader
                && !searchData.isMultiCmpMode();
        return hasDirectTipData;
    }

    /**
     * Every row is refreshed at once because new flags or tips data can shift every position.
     */
    public void updateData(PollingResponse.PollingStep.LatestDirectBean latestDirect, List<PollingResponse.PollingStep.NearestDirectBean> nearestDirects, List<PollingFlight> flights, String cabinCode,
                           String aiRecommendKey, int pollingCount, boolean showDirectTips, boolean hasHeader, int stopCount) {
        this.latestDirect = latestDirect;
        this.nearestDirects = nearestDirects;
        this.flights = flights;
        this.hasHeader = hasHeader;
        notifyDataSetChanged();
        this.cabinCode = cabinCode;
        this.aiRecommendKey = aiRecommendKey;
        this.pollingCount = pollingCount;
        this.showDirectTips = showDirectTips;
        this.stopCount = stopCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The ad at position 0 shows the first entrance image; later ads show the second.
        if (holder instanceof AIADViewHolder) {
            if (i == 0) {
                ((AIADViewHolder) holder).aiAdIv.setImageResource(R.drawable.pic_ai_entance);
            } else {
                ((AIADViewHolder) holder).aiAdIv.setImageResource(R.drawable.pic_ai_entance2);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Ignores the tap when App.isDoubleRequest reports it as a repeat.
                    if (App.isDoubleRequest(view)) {
                        return;
                    }

                    // aiRecommendKey is read at tap time, so the key from the latest updateData is
                    // used.
                    AiRecommendFragment.showWithSearchData(aiRecommendKey, searchData);
                }
            });
            return;
        }
        // Tips and header rows get the same data; with no return here, control reaches the check
        // below, which such a holder never passes.
        if (holder instanceof DirectFlightViewHolder) {
            ((DirectFlightViewHolder) holder).tipsView.bindData(latestDirect, nearestDirects, searchData, true);
        }
        if (holder instanceof ViewHolder) {
            // Map the adapter position to a flight index, skipping inserted ad, tips and header rows
            int position = i;
            // Ads on, tips off: ads sit at 0, 11 and 32, so position 5 maps to flight 4, 12 to
            // flight 10 and 33 to flight 30.
            if (shouldShowDirectTips()) {
                // The tips row at 4 pushes the ads to 12 and 33, so one more row is subtracted
                // past each: position 5 maps to flight 3 and 13 to flight 10.
                if (hasNearestDirect()) {
                    if (i > 33) {
                        position = i - 4;
                    } else if (i > 12) {
                        position = i - 3;
                    } else if (i > 4) {
                        position = i - 2;
                    } else {
                        position = i - 1;
                    }
                } else {
                    if (i > 32) {
                        position = i - 3;
                    } else if (i > 11) {
                        position = i - 2;
                    } else {
                        position = i - 1;
                    }
                }
            } else {
                // Without ads the tips row sits at 3, so later positions drop by one; the header,
                // which never coexists with tips, shifts every flight by one instead.
                if (hasNearestDirect() && i > 3) {
                    position = i - 1;
                }
                if (hasHeader) {
                    position = position - 1;
                }
            }
            // The index stays in range only while getItemCount and getItemViewType place the same
            // extra rows as the mapping above.
            final PollingFlight flight = flights.get(position);
            ((ViewHolder) holder).flightResultView.bindFlight(flight, searchData, cabinCode, tripType, showDirectTips, stopCount);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // setItemClickListener must have been called before a flight row is tapped.
                    itemClickListener.onFlightSelected(flight);
                }
            });
        }
    }

    /**
     * Ads add one, two or three rows by flight count, then footer, tips and header add one each.
     * E.g. ads on, no tips, 15 flights all loaded: 15 + 2 + 1 = 18 rows, footer at 17.
     */
    @Override
    public int getItemCount() {
        int itemCount;
        if (shouldShowDirectTips()) {
            if (flights.size() > 30) {
                itemCount = flights.size() + 3;
            } else if (flights.size() > 10) {
                itemCount = flights.size() + 2;
            } else {
                itemCount = flights.size() + 1;
            }
        } else {
            itemCount = flights.size();
        }
        if (isAllLoaded()) {
            itemCount++;
        }
        if (hasNearestDirect()) {
            itemCount++;
        }
        if (hasHeader) {
            itemCount++;
        }

        return itemCount;
    }

    /**
     * A tips row at 4 pushes the second and third ads down one slot.
     */
    private Integer[] getSpecialPositions() {
        if (hasNearestDirect()) {
            return new Integer[]{0, 12, 33};
        }
        return specialPositions;
    }

    @Override
    public int getItemViewType(int position) {
        ArrayList<Integer> range = new ArrayList<>(Arrays.asList(getSpecialPositions()));
        // Checks run in priority order: ad slot, footer, tips row, flight. With ads the tips row
        // is at 4, without them at 3; with fewer than 3 flights it follows the last flight, e.g. 2
        // flights and no ads put it at 2.
        if (hasNearestDirect()) {
            if (shouldShowDirectTips() && range.contains(position) && position != getItemCount() - 1) {
                return TYPE_AI_ENTRANCE_AD;
            } else if (position == getItemCount() - 1 && isAllLoaded()) {
                return TYPE_FOOTER;
            } else if (shouldShowDirectTips() && (position == 4 || flights.size() < 3 && flights.size() + 1 == position)) {
                return TYPE_DIRECT_FLIGHT;
            } else if (!shouldShowDirectTips() && (position == 3 || flights.size() < 3 && flights.size() == position)) {
                return TYPE_DIRECT_FLIGHT;
            } else {
                return TYPE_ITEM;
            }
        } else {
            // The last position is never an ad: 10 flights all loaded give 12 rows, and slot 11
            // stays the footer.
            if (shouldShowDirectTips() && range.contains(position) && position != getItemCount() - 1) {
                return TYPE_AI_ENTRANCE_AD;
            } else if (position == 0 && hasHeader) {
                return TYPE_SCHEDULE_HEADER;
            } else if (position == getItemCount() - 1 && isAllLoaded()) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public static class AIADViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ai_ad_iv)
        ImageView aiAdIv;
        View adRootView;

        public AIADViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            adRootView = itemView;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        FlightResultView flightResultView;

        @BindString(R.string.multiple_air_lines)
        String multiAirline;

        public ViewHolder(View itemView) {
            super(itemView);
            flightResultView = (FlightResultView) itemView;

        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class DirectFlightViewHolder extends RecyclerView.ViewHolder {

        DirectFlightTipsView tipsView;

        public DirectFlightViewHolder(View itemView) {
            super(itemView);
            tipsView = (DirectFlightTipsView) itemView;
        }
    }

    public interface ItemClickListener {

        void onFlightSelected(PollingFlight flight);
    }
}

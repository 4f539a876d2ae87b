/*
 * Shows a filter list with one alliance header row at position 0, followed by one selectable row
 * per airline. Selection lives in two lists. selectedAirLines is held by reference and changed in
 * place. selectedAlliances is derived from it by updateAlliances. Row clicks go through
 * updateAllianceSelection and header clicks go through updateAirLinesByAlliance, which keeps the
 * two lists in step. Each of these then redraws everything and passes selectedAirLines to the
 * listener.
 */
package com.zennero.travel.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ImageLoader;
import com.zennero.base.util.NumberFormatUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.R;
import com.zennero.travel.model.AirLine;
import com.zennero.travel.util.ImageUrls;
import com.zennero.travel.util.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

public class AirLineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Airline at index i is drawn at adapter position i + 1, because the header takes position 0.
     */
    private List<AirLine> airLines;
    /**
     * May hold airlines that are absent from airLines after a refresh, so the counting code checks
     * membership in airLines before it counts them.
     */
    private List<AirLine> selectedAirLines;
    private List<String> availableAlliances;  //航司联盟
    private List<String> selectedAlliances; //选中的航司联盟
    /**
     * Prefixed, followed by a space, to every price shown in the airline rows.
     */
    private String currency;

    private OnSelectionChangedListener listener;

    /**
     * Only position 0 gets TYPE_ALLIANCE, and every other position gets TYPE_AIRLINE.
     */
    private final static int TYPE_ALLIANCE = 1;
    private final static int TYPE_AIRLINE = 3;

    private final boolean selectable;

    /**
     * The lists are kept by reference, so clicks change the caller's selectedAirLines. The
     * alliance state is derived at once so the first bind can use it.
     */
    public AirLineAdapter(String currency, List<AirLine> airLines, List<AirLine> selectedAirLines,
                          List<String> availableAlliances, boolean selectable) {
        this.airLines = airLines;
        this.availableAlliances = availableAlliances;
        this.selectedAirLines = selectedAirLines;
        this.selectable = selectable;
        this.currency = currency;
        updateAlliances();
    }

    /**
     * Keeps the current airline selection and recomputes alliance state against the new airline
     * list before redrawing all rows.
     */
    public void refresh(String currency, List<AirLine> airLines, List<String> availableAlliances) {
        this.airLines = airLines;
        this.availableAlliances = availableAlliances;
        this.currency = currency;
        updateAlliances();
        notifyDataSetChanged();
    }

    // An alliance counts as selected only when every one of its airlines is selected
    private void updateAlliances() {
        selectedAlliances = new ArrayList<>();
        // Step one collects each distinct alliance of any selected airline, whether or not that
        // airline is still in airLines.
        for(AirLine airLine: selectedAirLines) {
            if(!selectedAlliances.contains(airLine.getAlliance()))
                selectedAlliances.add(airLine.getAlliance());
        }

        // Step two drops an alliance when any airline of it in airLines is unselected. Example:
        // selected {A1}, airLines {A1, A2}, both in oneworld. Oneworld is added for A1 and then
        // removed because A2 is unselected.
        for(AirLine airLine: airLines) {
            if(!selectedAirLines.contains(airLine) &&
                    selectedAlliances.contains(airLine.getAlliance())) {
                selectedAlliances.remove(airLine.getAlliance());
            }
        }
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header row gets the alliance layout, and every other view type gets the airline row
        // layout.
        if(viewType == TYPE_ALLIANCE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_aliance_v2, parent, false);

            return new AllianceViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_airline_v2, parent, false);

            return new AirLineViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof AirLineViewHolder) {
            final AirLineViewHolder airLineHolder = (AirLineViewHolder) holder;
            // Subtract one to skip the header row.
            final AirLine airLine = airLines.get(position - 1);
            final boolean selected = selectedAirLines.contains(airLine);
            String imageName = airLine.getImageName();

            ImageLoader.loadImage(airLineHolder.airLineIv, ImageUrls.airlineImageUrl(imageName),
                    R.drawable.img_airlines_null);

            // The name gets a budget suffix, in Chinese or English depending on
            // LanguageUtils.isChinese.
            String airLineCode = airLine.getName();
            if(airLine.isBudgetAir()){
                airLineCode = LanguageUtils.isChinese() ? airLineCode + "(廉航)" : airLineCode + "(LCC)";
            }
            airLineHolder.airLineCodeTv.setText(airLineCode);
            // Shows the currency, a space, and the lowest price as formatted by
            // NumberFormatUtil.formatAmountUp.
            airLineHolder.airLineNameTv.setText(currency + " " + NumberFormatUtil.formatAmountUp(String.valueOf(airLine.getLowestPrice())));

            // The selection state picks the check icon and both text colours for this row.
            airLineHolder.airLineCheckIv.setImageResource(selected?R.drawable.btn_fliter_switch_selected1:R.drawable.btn_fliter_switch_normal1);
            airLineHolder.airLineCodeTv.setTextColor(selected?ResourceUtil.getColor(R.color.text_color_283282):ResourceUtil.getColor(R.color.bg_color_323232));
            airLineHolder.airLineNameTv.setTextColor(selected?ResourceUtil.getColor(R.color.text_color_283282):ResourceUtil.getColor(R.color.bg_color_6973A0));
            // A new listener is attached on every bind and captures this row's airline. A recycled
            // view therefore acts on the airline it was last bound to.
            airLineHolder.airlineRl.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Toggles the airline. updateAllianceSelection then calls
                    // notifyDataSetChanged, which lets the header reflect a completed or broken
                    // alliance.
                    if(selectedAirLines.contains(airLine)) {
                        selectedAirLines.remove(airLine);
                        updateAllianceSelection(airLine, false);
                    }
                    else {
                        selectedAirLines.add(airLine);
                        updateAllianceSelection(airLine, true);
                    }

                    // The listener is called without a null check, so
                    // setOnSelectionChangedListener must be called before rows can be clicked.
                    listener.onSelectionChanged(selectedAirLines);
                }
            });
        }

        if(holder instanceof AllianceViewHolder) {
            AllianceViewHolder allianceHolder = (AllianceViewHolder) holder;
            //填充航司联盟的数据
            if(availableAlliances.contains("oneworld")) {
                allianceHolder.oneCb.setEnabled(true);
                if(selectedAlliances.contains("oneworld")) {
                    allianceHolder.oneCb.setBorderColor(ResourceUtil.getColor(R.color.bg_color_283282));
                    allianceHolder.oneCb.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_283282));
                    allianceHolder.oneCb.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
                } else{
                    allianceHolder.oneCb.setBorderColor(ResourceUtil.getColor(R.color.bg_color_6973A0));
                    allianceHolder.oneCb.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_FFFFFF));
                    allianceHolder.oneCb.setTextColor(ResourceUtil.getColor(R.color.text_color_333333));
                }
            } else {

                allianceHolder.oneCb.setEnabled(false);
                allianceHolder.oneCb.setBorderColor(ResourceUtil.getColor(R.color.bg_color_E6E6E6));
                allianceHolder.oneCb.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_FFFFFF));
                allianceHolder.oneCb.setTextColor(ResourceUtil.getColor(R.color.text_color_E6E6E6));
            }

            if(availableAlliances.contains("skyteam")) {
                allianceHolder.skyCb.setEnabled(true);
                if(selectedAlliances.contains("skyteam")) {
                    allianceHolder.skyCb.setBorderColor(ResourceUtil.getColor(R.color.bg_color_283282));
                    allianceHolder.skyCb.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_283282));
                    allianceHolder.skyCb.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
                } else{
                    allianceHolder.skyCb.setBorderColor(ResourceUtil.getColor(R.color.bg_color_6973A0));
                    allianceHolder.skyCb.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_FFFFFF));
                    allianceHolder.skyCb.setTextColor(ResourceUtil.getColor(R.color.text_color_333333));
                }
            } else{
                allianceHolder.skyCb.setEnabled(false);
                allianceHolder.skyCb.setBorderColor(ResourceUtil.getColor(R.color.bg_color_E6E6E6));
                allianceHolder.skyCb.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_FFFFFF));
                allianceHolder.skyCb.setTextColor(ResourceUtil.getColor(R.color.text_color_E6E6E6));
            }

            if(availableAlliances.contains("star alliance")) {
                allianceHolder.starCb.setEnabled(true);
                if(selectedAlliances.contains("star alliance")) {
                    allianceHolder.starCb.setBorderColor(ResourceUtil.getColor(R.color.bg_color_283282));
                    allianceHolder.starCb.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_283282));
                    allianceHolder.starCb.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
                }else{
                    allianceHolder.starCb.setBorderColor(ResourceUtil.getColor(R.color.bg_color_6973A0));
                    allianceHolder.starCb.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_FFFFFF));
                    allianceHolder.starCb.setTextColor(ResourceUtil.getColor(R.color.text_color_333333));
                }
            } else {
                allianceHolder.starCb.setEnabled(false);
                allianceHolder.starCb.setBorderColor(ResourceUtil.getColor(R.color.bg_color_E6E6E6));
                allianceHolder.starCb.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_FFFFFF));
                allianceHolder.starCb.setTextColor(ResourceUtil.getColor(R.color.text_color_E6E6E6));
            }

            // A header click flips the alliance in selectedAlliances and then adds or removes its
            // airlines. The order matters little here, because updateAirLinesByAlliance redraws
            // afterwards.
            allianceHolder.oneCb.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if(selectedAlliances.contains("oneworld"))
                    {
                        selectedAlliances.remove("oneworld");
                        // Deselecting removes every selected airline of this alliance, including
                        // ones no longer in airLines.
                        updateAirLinesByAlliance("oneworld", false);
                    }
                    else
                    {
                        selectedAlliances.add("oneworld");
                        updateAirLinesByAlliance("oneworld", true);
                    }

                    listener.onSelectionChanged(selectedAirLines);
                }
            });

            allianceHolder.skyCb.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if(selectedAlliances.contains("skyteam"))
                    {
                        selectedAlliances.remove("skyteam");
                        updateAirLinesByAlliance("skyteam", false);
                    }
                    else
                    {
                        selectedAlliances.add("skyteam");
                        updateAirLinesByAlliance("skyteam", true);
                    }

                    listener.onSelectionChanged(selectedAirLines);
                }
            });

            allianceHolder.starCb.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if(selectedAlliances.contains("star alliance"))
                    {
                        selectedAlliances.remove("star alliance");
                        updateAirLinesByAlliance("star alliance", false);
                    }
                    else
                    {
                        selectedAlliances.add("star alliance");
                        updateAirLinesByAlliance("star alliance", true);
                    }

                    listener.onSelectionChanged(selectedAirLines);
                }
            });
        }
    }

    /**
     * After a select, the alliance becomes selected only when its selected airlines that are
     * present in airLines match its total in airLines. Example: 3 skyteam airlines with 2
     * selected; selecting the third gives 3 == 3, so skyteam is added. Deselecting any airline of
     * a selected alliance unselects that alliance.
     */
    private void updateAllianceSelection(AirLine airLine, boolean selected) {
        if(selected) {
            int count = 0;
            int selectCount = 0;
            for(AirLine airLine1 : airLines) {
                if(airLine1.getAlliance().equals(airLine.getAlliance()))
                    count++;
            }

            for(AirLine airLine1 : selectedAirLines) {
                if(airLine1.getAlliance().equals(airLine.getAlliance()) && airLines.contains(airLine1))
                    selectCount++;
            }

            if(selectCount == count) {
                selectedAlliances.add(airLine.getAlliance());
            }
        } else if(selectedAlliances.contains(airLine.getAlliance())) {
            selectedAlliances.remove(airLine.getAlliance());
        }
        notifyDataSetChanged();
    }

    /**
     * Selecting adds only the airlines of this alliance that are in airLines and not yet selected,
     * which avoids duplicates.
     */
    private void updateAirLinesByAlliance(String alliance, boolean selected) {
        if(selected) {
            for (AirLine airLine: airLines) {
                if(!selectedAirLines.contains(airLine) && alliance.equals(airLine.getAlliance()))
                    selectedAirLines.add(airLine);
            }
        } else {
            // Matches are gathered first and removed afterwards, because removing from
            // selectedAirLines while iterating over it would throw
            // ConcurrentModificationException. This local list shadows the field.
            ArrayList<AirLine> airLines = new ArrayList<>();
            for(AirLine airLine: selectedAirLines) {
                if(alliance.equals(airLine.getAlliance()))
                    airLines.add(airLine);
            }

            for(AirLine airLine: airLines) {
               selectedAirLines.remove(airLine);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The extra item is the header, so an empty airline list still shows the alliance row.
        return airLines.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0?TYPE_ALLIANCE:TYPE_AIRLINE;
    }

    /**
     * Replaces the list instead of clearing it, so a list obtained earlier from
     * getSelectedAirLines or passed to the constructor keeps its old contents. updateAlliances
     * then yields no selected alliance.
     */
    public void clearSelection() {
        selectedAirLines = new ArrayList<>();
        updateAlliances();
        notifyDataSetChanged();
    }

    public boolean isSelectionEmpty() {
        // A null selection also counts as empty.
        return selectedAirLines == null || selectedAirLines.size() == 0;
    }

    /**
     * Selects a fresh copy of all current airlines. updateAlliances then marks each alliance that
     * has at least one airline.
     */
    public void selectAll() {
        selectedAirLines = new ArrayList<>();
        selectedAirLines.addAll(airLines);
        updateAlliances();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made by the caller alter the adapter's selection.
     */
    public List<AirLine> getSelectedAirLines() {
        return selectedAirLines;
    }

    /**
     * Receives the live selection list after every user toggle of a row or an alliance.
     */
    public interface OnSelectionChangedListener {
        void onSelectionChanged(List<AirLine> selectedAirLines);
    }

    /**
     * The three fields are filled by ButterKnife.bind through the matching binding class. The
     * itemView field holds the same view as the inherited itemView.
     */
    public static class AllianceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.one_cb)
        CornerButton oneCb;
        @BindView(R.id.star_cb)
        CornerButton starCb;
        @BindView(R.id.sky_cb)
        CornerButton skyCb;

        View itemView;

        public AllianceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }

    /**
     * ButterKnife.bind fills the five row views when the holder is constructed, and the itemView
     * field keeps the row's root view.
     */
    public static class AirLineViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.airline_iv)
        ImageView airLineIv;
        @BindView(R.id.airline_code_tv)
        TextView airLineCodeTv;
        @BindView(R.id.airline_name_tv)
        TextView airLineNameTv;
        @BindView(R.id.airline_check_iv)
        ImageView airLineCheckIv;
        @BindView(R.id.airline_rl)
        RelativeLayout airlineRl;

        View itemView;

        public AirLineViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}

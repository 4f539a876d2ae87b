/*
 * Displays travel preferences as selectable chips in a RecyclerView, in single-select or
 * multi-select mode depending on multiSelect. Selection lives in adapter fields alongside the
 * holders currently painted as selected, so click handlers can repaint earlier choices directly
 * without a rebind. In multi-select mode the last item is exclusive: choosing it clears all
 * others, and choosing another item while only the last is selected clears it. Each click reports
 * to the OnPreferenceSelectListener.
 */
package com.zennero.travel.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.travel.R;
import com.zennero.travel.model.Where2GoPreference;

import java.util.ArrayList;
import java.util.List;

public class Where2GoPreferenceAdapter extends RecyclerView.Adapter<Where2GoPreferenceAdapter.ViewHolder> {

    private List<Where2GoPreference> preferenceList = new ArrayList<>();
    private Context context;
    private OnPreferenceSelectListener listener;
    /**
     * Single-select state is the chosen preference (or null) and the holder painted as selected.
     * The two are set and cleared together.
     */
    private Where2GoPreference selectedPreference;
    /**
     * Multi-select state is kept in step by index: entries are added and removed in pairs, so
     * selectedHolders.get(0) belongs to selectedList.get(0).
     */
    private List<Where2GoPreference> selectedList = new ArrayList<>();
    private ViewHolder selectedHolder;
    private List<ViewHolder> selectedHolders = new ArrayList<>();
    private boolean multiSelect;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.row_where2go_preference,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Where2GoPreference preference = preferenceList.get(position);
        // Each bind paints the unselected style first, because a recycled holder may still show
        // the selected look of an earlier item.
        holder.preferenceTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        holder.preferenceLayout.setBackgroundColor(holder.bgColor);
        holder.preferenceTv.setTextColor(holder.tvColor);
        holder.preferenceTv.setText(preference.name);
        if (multiSelect) {
            if (selectedList.contains(preference)) {
                holder.preferenceTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                holder.preferenceLayout.setBackgroundColor(holder.selectBgColor);
                holder.preferenceTv.setTextColor(holder.selectTvColor);
            }
            holder.preferenceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (!selectedList.contains(preference)) {
                        holder.preferenceTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        holder.preferenceLayout.setBackgroundColor(holder.selectBgColor);
                        holder.preferenceTv.setTextColor(holder.selectTvColor);
                        // Tapping the last item while others are selected repaints their holders
                        // as unselected and clears both lists, so the last item becomes the only
                        // selection.
                        if (position + 1 == getItemCount() && selectedList.size() > 0) {
                            for (ViewHolder item : selectedHolders) {
                                item.preferenceTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                item.preferenceLayout.setBackgroundColor(holder.bgColor);
                                item.preferenceTv.setTextColor(holder.tvColor);
                            }
                            selectedHolders.clear();
                            selectedList.clear();
                        }
                        // When the last item is the only selection, picking any other item
                        // deselects it first. With items A, B and C where only C is selected,
                        // tapping B leaves just B selected.
                        if (selectedList.size() == 1 && selectedList.get(0) == preferenceList.get(getItemCount() - 1)) {
                            selectedHolders.get(0).preferenceTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            selectedHolders.get(0).preferenceLayout.setBackgroundColor(holder.bgColor);
                            selectedHolders.get(0).preferenceTv.setTextColor(holder.tvColor);
                            selectedHolders.clear();
                            selectedList.clear();
                        }
                        selectedList.add(preference);
                        selectedHolders.add(holder);
                    } else {
                        // Tapping an item that is already selected toggles it off and drops its
                        // holder from the tracked list.
                        selectedList.remove(preference);
                        selectedHolders.remove(holder);
                        holder.preferenceTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        holder.preferenceLayout.setBackgroundColor(holder.bgColor);
                        holder.preferenceTv.setTextColor(holder.tvColor);
                    }
                    // The listener gets the tapped preference whether it was just added or
                    // removed, so the callback alone does not say which happened.
                    listener.onPreferenceSelected(preference);
                }
            });
        } else {
            // Rebinding the selected preference captures its new holder, so selectedHolder keeps
            // pointing at the view that shows it.
            if (selectedPreference == preference) {
                holder.preferenceTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                holder.preferenceLayout.setBackgroundColor(holder.selectBgColor);
                holder.preferenceTv.setTextColor(holder.selectTvColor);
                selectedHolder = holder;
            }
            holder.preferenceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // There are three cases. Switching from another selection repaints the old
                    // holder and paints this one. Tapping the current selection clears it. With
                    // nothing selected, this item becomes the selection.
                    if (selectedPreference != null && selectedPreference != preference) {
                        selectedHolder.preferenceTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        selectedHolder.preferenceLayout.setBackgroundColor(holder.bgColor);
                        selectedHolder.preferenceTv.setTextColor(holder.tvColor);
                        holder.preferenceTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        holder.preferenceLayout.setBackgroundColor(holder.selectBgColor);
                        holder.preferenceTv.setTextColor(holder.selectTvColor);
                        selectedPreference = preference;
                        selectedHolder = holder;
                    } else if (selectedPreference == preference) {
                        selectedHolder.preferenceTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        selectedHolder.preferenceLayout.setBackgroundColor(holder.bgColor);
                        selectedHolder.preferenceTv.setTextColor(holder.tvColor);
                        selectedPreference = null;
                        selectedHolder = null;
                    } else {
                        holder.preferenceTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        holder.preferenceLayout.setBackgroundColor(holder.selectBgColor);
                        holder.preferenceTv.setTextColor(holder.selectTvColor);
                        selectedPreference = preference;
                        selectedHolder = holder;
                    }
                    // In single-select mode the listener receives the resulting selection, which
                    // is null after a deselect.
                    listener.onPreferenceSelected(selectedPreference);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return preferenceList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.preference_tv)
        TextView preferenceTv;
        @BindView(R.id.preference_layout)
        View preferenceLayout;
        /**
         * The generated binding resolves these colours when the holder is built, so binds and
         * clicks reuse cached ints.
         */
        @BindColor(R.color.bg_color_01BEDC)
        int selectBgColor;
        @BindColor(R.color.bg_color_F2F2F2)
        int bgColor;
        @BindColor(R.color.bg_color_FFFFFF)
        int selectTvColor;
        @BindColor(R.color.bg_color_666666)
        int tvColor;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called after each preference tap; in multi-select mode the argument is the tapped item, and
     * in single-select mode it is the current selection.
     */
    public interface OnPreferenceSelectListener {
        void onPreferenceSelected(Where2GoPreference preference);
    }

}

/*
 * Displays WhereToGoPreference entries as icon-and-label tiles, with the same choose-flag styling
 * and click forwarding as the text-only preference adapter. It adds an icon chosen from each
 * entry's id. The list reference passed in is kept as it is, so the owner toggles choose flags on
 * it and then calls notifyDataSetChanged. Its OnItemClickListener is a separate interface from the
 * text adapter's, so listeners must be written against this one.
 */
package com.zennero.travel.mvp.where_to_go_fifth.preference;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.travel.R;
import com.zennero.travel.model.WhereToGoPreference;

import java.util.List;

public class WhereToGo5TopicAdapter extends RecyclerView.Adapter<WhereToGo5TopicAdapter.ViewHolder> {
    private List<WhereToGoPreference> preferences;
    private OnItemClickListener listener;
    private Context context;

    public WhereToGo5TopicAdapter(Context context, List<WhereToGoPreference> preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    /**
     * Looked up on every tap, so setting or replacing the listener after rows are created takes
     * effect for later taps.
     */
    public void setListener(WhereToGo5TopicAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public WhereToGo5TopicAdapter.OnItemClickListener getListener() {
        return listener;
    }

    @Override
    @NonNull
    public WhereToGo5TopicAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_where2go3_topic, parent, false);
        // Passing the adapter lets each holder reach whatever listener is current when a tap
        // arrives.
        return new WhereToGo5TopicAdapter.ViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull WhereToGo5TopicAdapter.ViewHolder holder, int position) {
        // Text, color and typeface are set in both cases because a recycled holder keeps the last
        // row's look.
        WhereToGoPreference preference = preferences.get(position);

        holder.preferenceTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        holder.preferenceLayout.setBackgroundColor(preference.choose? holder.selectBgColor : holder.bgColor);
        holder.preferenceTv.setTextColor(preference.choose? holder.selectTvColor : holder.tvColor);
        holder.preferenceTv.setText(preference.name);
        holder.preferenceTv.setTypeface(preference.choose ? Typeface.defaultFromStyle(Typeface.BOLD) :
                Typeface.defaultFromStyle(Typeface.NORMAL));

        // Ids are matched ignoring case, and each icon pair has a highlight drawable for chosen
        // tiles and a normal one otherwise; for example, id "dive" with choose true shows
        // icon_theme_diving_highlight.
        if ("SKI".equalsIgnoreCase(preference.id)) {
            holder.preferenceIv.setImageResource(preference.choose? R.drawable.icon_theme_ski_highlight: R.drawable.icon_theme_ski_normal);
        } else if ("HIKE".equalsIgnoreCase(preference.id)) {
            holder.preferenceIv.setImageResource(preference.choose? R.drawable.icon_theme_walk_highlight: R.drawable.icon_theme_walk_normal);
        } else if ("ISLAND".equalsIgnoreCase(preference.id)) {
            holder.preferenceIv.setImageResource(preference.choose? R.drawable.icon_theme_island_highlight: R.drawable.icon_theme_island_normal);
        } else if ("HUMAN".equalsIgnoreCase(preference.id)) {
            holder.preferenceIv.setImageResource(preference.choose? R.drawable.icon_theme_humanities_highlight: R.drawable.icon_theme_humanities_normal);
        } else if ("ARCHIT".equalsIgnoreCase(preference.id)) {
            holder.preferenceIv.setImageResource(preference.choose? R.drawable.icon_theme_buliding_highlight: R.drawable.icon_theme_buliding_normal);
        } else if ("DIVE".equalsIgnoreCase(preference.id)) {
            holder.preferenceIv.setImageResource(preference.choose? R.drawable.icon_theme_diving_highlight: R.drawable.icon_theme_diving_normal);
        } else if (WhereToGoPreference.UNLIMITED.equalsIgnoreCase(preference.id)) {
            holder.preferenceIv.setImageResource(preference.choose? R.drawable.icon_theme_unlimited_highlight: R.drawable.icon_theme_unlimited_normal);
        } else {
            holder.preferenceIv.setImageResource(preference.choose? R.drawable.icon_theme_unlimited_highlight: R.drawable.icon_theme_unlimited_normal);
        }

    }

    @Override
    public int getItemCount() {
        // A null list means an empty grid.
        return preferences == null? 0 : preferences.size();
    }

    /**
     * Holds a tile's label, icon and container plus the four colors; one holder is created per
     * inflated row and reused for any position.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.where2go3_topic_tv)
        TextView preferenceTv;

        @BindView(R.id.where2go3_topic_iv)
        ImageView preferenceIv;

        @BindView(R.id.where2go3_topic_ll)
        View preferenceLayout;

        /**
         * Resolved color ints, filled when the constructor binds the holder; the select pair
         * styles chosen tiles.
         */
        @BindColor(R.color.bg_color_283282)
        int selectBgColor;

        @BindColor(R.color.bg_color_F3F6F8)
        int bgColor;

        @BindColor(R.color.text_color_FFFFFF)
        int selectTvColor;

        @BindColor(R.color.text_color_333333)
        int tvColor;

        public ViewHolder(View itemView, final WhereToGo5TopicAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // Taps are dropped while no listener is set; the layout position passed on
                    // indexes the owner's list.
                    VdsAgent.onClick(this, v);
                    if (adapter.getListener() != null) {
                        adapter.getListener().onItemClick(getLayoutPosition());
                    }
                }
            });
        }
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}

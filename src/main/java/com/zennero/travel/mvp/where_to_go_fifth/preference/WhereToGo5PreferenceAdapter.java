/*
 * Displays a list of WhereToGoPreference entries as text tiles in a RecyclerView, highlighting
 * each entry whose choose flag is set. The adapter keeps the list reference it was given, so its
 * owner edits choose flags in place and calls notifyDataSetChanged to restyle the rows. Taps
 * travel from each row's click listener to this adapter's OnItemClickListener, carrying the row's
 * layout position.
 */
package com.zennero.travel.mvp.where_to_go_fifth.preference;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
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
import com.zennero.travel.model.WhereToGoPreference;

import java.util.List;

public class WhereToGo5PreferenceAdapter extends RecyclerView.Adapter<WhereToGo5PreferenceAdapter.ViewHolder> {
    private List<WhereToGoPreference> preferences;
    private OnItemClickListener listener;
    private Context context;

    public WhereToGo5PreferenceAdapter(Context context, List<WhereToGoPreference> preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    /**
     * May be set after rows exist, because each holder looks the listener up at click time instead
     * of capturing it.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public OnItemClickListener getListener() {
        return listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    @NonNull
    public com.zennero.travel.mvp.where_to_go_fifth.preference.WhereToGo5PreferenceAdapter.ViewHolder
    onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_where2go3_preference, parent, false);
        return new ViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull WhereToGo5PreferenceAdapter.ViewHolder holder, int position) {
        // Each property below is set for both the chosen and the unchosen case, since a recycled
        // holder still carries the previous row's styling.
        WhereToGoPreference preference = preferences.get(position);

        holder.preferenceTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        holder.preferenceLayout.setBackgroundColor(preference.choose? holder.selectBgColor : holder.bgColor);
        holder.preferenceTv.setTextColor(preference.choose? holder.selectTvColor : holder.tvColor);
        holder.preferenceTv.setText(preference.name);
        holder.preferenceTv.setTypeface(preference.choose ? Typeface.defaultFromStyle(Typeface.BOLD) :
                Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never asked to index into it.
        return preferences == null? 0 : preferences.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.where2go3_preference_tv)
        TextView preferenceTv;

        @BindView(R.id.where2go3_preference_layout)
        View preferenceLayout;

        /**
         * Filled when the constructor binds the holder; the select pair styles chosen rows and the
         * other pair styles unchosen ones.
         */
        @BindColor(R.color.bg_color_283282)
        int selectBgColor;

        @BindColor(R.color.bg_color_F3F6F8)
        int bgColor;

        @BindColor(R.color.text_color_FFFFFF)
        int selectTvColor;

        @BindColor(R.color.text_color_333333)
        int tvColor;

        public ViewHolder(View itemView,
                          final WhereToGo5PreferenceAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // With no listener set, the tap ends after VdsAgent.onClick; getLayoutPosition
                    // gives the position as currently laid out, and the fragment uses it to index
                    // its list.
                    VdsAgent.onClick(this, v);
                    if (adapter.getListener() != null) {
                        adapter.getListener().onItemClick(getLayoutPosition());
                    }
                }
            });
        }
    }

}

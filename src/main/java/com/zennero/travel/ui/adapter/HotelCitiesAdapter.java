/*
 * Splits a flat list of City objects into recent, hot and remaining cities and shows them in a
 * RecyclerView with sticky group headers. Adapter positions run recent rows first, then hot rows,
 * then one row per remaining city. groupCities sets recentRowCount and hotRowCount, which every
 * position method uses as offsets to map a position back to a list index. Recent and hot rows pack
 * up to three cities each. Tapping an enabled city posts a CityClickEvent on the default EventBus,
 * and updateCities regroups the list and refreshes all of it.
 */
package com.zennero.travel.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.view.CornerView.CornerRelativeLayout;
import com.zennero.travel.R;
import com.zennero.travel.event.CityClickEvent;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.model.City;
import com.zennero.travel.model.CityGroup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Hotel cities adapter
 */

public final class HotelCitiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    /**
     * The three values only need to differ from each other; getItemViewType returns them and
     * onCreateViewHolder switches on them.
     */
    private static final int VIEW_TYPE_RECENT_CITY = 101;
    private static final int VIEW_TYPE_HOT_CITY = 102;
    private static final int VIEW_TYPE_NORMAL_CITY = 103;

    private List<City> hotCities = new ArrayList<>();
    /**
     * Holds every city whose group is neither HOT nor RECENT, in input order, one adapter row
     * each.
     */
    public List<City> cities = new ArrayList<>();
    private List<City> recentCities = new ArrayList<>();
    /**
     * Row counts, not city counts; they stay in step with the lists because groupCities sets both
     * together.
     */
    public int recentRowCount = 0;
    public int hotRowCount = 0;

    public HotelCitiesAdapter(List<City> hotelCities) {
        groupCities(hotelCities);
    }

    /**
     * Replaces all three lists with new ones instead of clearing them, then recomputes both row
     * counts. An empty input leaves every list empty and both counts zero, and a null input throws
     * at size(). Each city lands in exactly one list, checked HOT first, then RECENT, and input
     * order is kept within each list.
     */
    private void groupCities(List<City> hotelCities) {
        hotCities = new ArrayList<>();
        cities = new ArrayList<>();
        recentCities = new ArrayList<>();

        if (hotelCities.size() > 0) {
            for (final City city : hotelCities) {
                if (CityGroup.HOT.equals(city.getGroup())) {
                    hotCities.add(city);
                    continue;
                }

                if (CityGroup.RECENT.equals(city.getGroup())) {
                    recentCities.add(city);
                    continue;
                }

                cities.add(city);
            }
        }

        // recent and hot cities are shown three per row
        recentRowCount = recentCities.size() / 3 + (recentCities.size() % 3 == 0 ? 0 : 1);
        // Both counts divide by three and round up: 4 hot cities give 4/3 = 1 plus 1 for the
        // remainder, so 2 rows; 3 give 1 row; 0 give 0.
        hotRowCount = hotCities.size() / 3 + (hotCities.size() % 3 == 0 ? 0 : 1);
    }

    /**
     * Each call installs a fresh listener that captures this city, replacing any listener a
     * recycled view had. The click is passed to VdsAgent before the event is posted.
     */
    private void bindCityClick(final City city, View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public final void onClick(View v) {
                VdsAgent.onClick(this, v);
                EventBus.getDefault().post(new CityClickEvent(city));
            }
        });
    }

    /**
     * Sets the slot VISIBLE first, because a recycled row may have hidden this slot when it was
     * last bound to a shorter row.
     */
    private void bindCityItem(City city, View cityItemLayout, TextView cityNameTv) {
        cityItemLayout.setVisibility(View.VISIBLE);
        cityNameTv.setText(city.getName());
        bindCityClick(city, cityItemLayout);
    }

    /**
     * notifyDataSetChanged is needed because the counts and position mapping all change at once.
     */
    public void updateCities(List<City> hotelCities) {
        groupCities(hotelCities);
        notifyDataSetChanged();
    }

    /**
     * Recent and hot rows inflate the same layout, so it must carry city_name_located_tv for the
     * recent holder's binding. Any other view type returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        // inflate recent city layout
        if (viewType == VIEW_TYPE_RECENT_CITY) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_hotel_hot_city, parent, false);
            viewHolder = new RecentCityViewHolder(v);
        }

        // inflate hot city layout
        if (viewType == VIEW_TYPE_HOT_CITY) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_hotel_hot_city, parent, false);
            viewHolder = new HotCityViewHolder(v);
        }

        // inflate normal city layout
        if (viewType == VIEW_TYPE_NORMAL_CITY) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_hotel_city_list, parent, false);
            viewHolder = new CityViewHolder(v);

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof CityViewHolder) {
            CityViewHolder holder = (CityViewHolder) viewHolder;
            // Normal rows follow all recent and hot rows, so subtracting both counts gives the
            // index into cities: with 1 recent and 2 hot rows, position 5 maps to cities.get(2).
            position -= hotRowCount + recentRowCount;
            City city = cities.get(position);

            // The stripe follows the index within cities, so the first normal city is light gray
            // however many rows come before it.
            if (position % 2 == 0) {
                holder.cityLayout.setBackgroundColor(holder.mLightGrayColor);
            } else {
                holder.cityLayout.setBackgroundColor(holder.mWhiteColor);
            }

            String airportShow = "";
            // Only a three-character code is shown, wrapped as "(PEK)"; any other or empty code
            // clears the text so recycled rows show nothing stale.
            if (!TextUtils.isEmpty(city.getCode())
                    && city.getCode().length() == 3) {
                airportShow = "(" + city.getCode() + ")";
            }
            holder.cityCodeText.setText(airportShow);

            // With a country present, the city name gets a trailing comma so it reads before the
            // country name.
            if (!StringUtils.isEmpty((CharSequence) city.getCountryName())) {
                holder.countryNameText.setVisibility(View.VISIBLE);
                holder.countryNameText.setText(city.getCountryName());

                String cityShow = city.getCityName() + ",";
                holder.cityNameText.setText(cityShow);
            } else {
                holder.countryNameText.setVisibility(View.GONE);
                holder.cityNameText.setText(city.getCityName());
            }

            // A DISABLED city shows the coming-soon text and loses its listener, so a recycled row
            // cannot keep firing a click for an earlier city.
            if (!TextUtils.isEmpty(city.getStatus())
                    && city.getStatus().equals("DISABLED")) {
                holder.cityStatusText.setText(R.string.coming_soon);
                holder.cityLayout.setOnClickListener(null);
            } else {
                holder.cityStatusText.setText("");
                bindCityClick(city, holder.cityLayout);
            }
        }

        if (viewHolder instanceof HotCityViewHolder) {
            HotCityViewHolder holder = (HotCityViewHolder) viewHolder;

            // Hot rows follow the recent rows, so this gives the hot row index. For example, with
            // 4 hot cities and position - recentRowCount = 1, slot 1 gets index 3, and 3 < 4 - 1
            // is false, so slots 2 and 3 are hidden.
            position -= recentRowCount;
            bindCityItem(hotCities.get(position * 3), holder.cityItemLayout1, holder.cityNameTv1);
            // Slots are set INVISIBLE rather than GONE, so a short last row keeps its three-column
            // spacing.
            if (position * 3 < hotCities.size() - 1) {
                bindCityItem(hotCities.get(position * 3 + 1), holder.cityItemLayout2, holder.cityNameTv2);
                if (position * 3 < hotCities.size() - 2) {
                    bindCityItem(hotCities.get(position * 3 + 2), holder.cityItemLayout3, holder.cityNameTv3);
                } else {
                    holder.cityItemLayout3.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.cityItemLayout2.setVisibility(View.INVISIBLE);
                holder.cityItemLayout3.setVisibility(View.INVISIBLE);
            }

            // The divider appears only under the last hot row, separating the hot block from what
            // follows.
            if (position == hotRowCount - 1) {
                holder.dividerLayout.setVisibility(View.VISIBLE);
            } else {
                holder.dividerLayout.setVisibility(View.GONE);
            }
        }

        // Recent rows come first, so the position is already the recent row index and needs no
        // offset.
        if (viewHolder instanceof RecentCityViewHolder) {
            RecentCityViewHolder holder = (RecentCityViewHolder) viewHolder;
            City city = recentCities.get(position * 3);
            // Both name views are toggled on every bind, because a recycled row may last have
            // shown the other one.
            if (city.isLocatedCity()) {
                holder.cityNameLocatedTv.setVisibility(View.VISIBLE);
                holder.cityNameTv1.setVisibility(View.GONE);
                bindCityItem(city, holder.cityItemLayout1, holder.cityNameLocatedTv);
            } else {
                holder.cityNameLocatedTv.setVisibility(View.GONE);
                holder.cityNameTv1.setVisibility(View.VISIBLE);
                bindCityItem(city, holder.cityItemLayout1, holder.cityNameTv1);
            }
            if (position * 3 < recentCities.size() - 1) {
                bindCityItem(recentCities.get(position * 3 + 1), holder.cityItemLayout2, holder.cityNameTv2);
                if (position * 3 < recentCities.size() - 2) {
                    bindCityItem(recentCities.get(position * 3 + 2), holder.cityItemLayout3, holder.cityNameTv3);
                } else {
                    holder.cityItemLayout3.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.cityItemLayout2.setVisibility(View.INVISIBLE);
                holder.cityItemLayout3.setVisibility(View.INVISIBLE);
            }

            if (position == recentRowCount - 1) {
                holder.dividerLayout.setVisibility(View.VISIBLE);
            } else {
                holder.dividerLayout.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        // Counts rows, not cities: recent and hot cities take one row per three, and each other
        // city takes one row.
        return recentRowCount + hotRowCount + cities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Order must match the offsets in onBindViewHolder: recent rows first, then hot rows, then
        // normal rows.
        return position < recentRowCount ?
                VIEW_TYPE_RECENT_CITY :
                position < recentRowCount + hotRowCount ?
                        VIEW_TYPE_HOT_CITY :
                        VIEW_TYPE_NORMAL_CITY;
    }

    static class CityViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.city_layout)
        CornerRelativeLayout cityLayout;
        @Bind(R.id.city_code_tv)
        TextView cityCodeText;
        @Bind(R.id.country_name_tv)
        TextView countryNameText;
        @Bind(R.id.city_name_tv)
        TextView cityNameText;
        @Bind(R.id.city_status_tv)
        TextView cityStatusText;

        @BindString(R.string.all_airports)
        String allAirportsStr;

        @BindColor(R.color.white)
        int mWhiteColor;
        @BindColor(R.color.white_smoke2)
        int mLightGrayColor;

        public CityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class HotCityViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.city_item_layout1)
        View cityItemLayout1;
        @Bind(R.id.city_item_layout2)
        View cityItemLayout2;
        @Bind(R.id.city_item_layout3)
        View cityItemLayout3;
        @Bind(R.id.city_name_tv1)
        TextView cityNameTv1;
        @Bind(R.id.city_name_tv2)
        TextView cityNameTv2;
        @Bind(R.id.city_name_tv3)
        TextView cityNameTv3;
        @Bind(R.id.divider_layout)
        View dividerLayout;

        View rowView;

        public HotCityViewHolder(View v) {
            super(v);
            rowView = v;
            ButterKnife.bind(this, rowView);
        }
    }

    static class RecentCityViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.city_item_layout1)
        View cityItemLayout1;
        @Bind(R.id.city_item_layout2)
        View cityItemLayout2;
        @Bind(R.id.city_item_layout3)
        View cityItemLayout3;
        @Bind(R.id.city_name_located_tv)
        TextView cityNameLocatedTv;
        @Bind(R.id.city_name_tv1)
        TextView cityNameTv1;
        @Bind(R.id.city_name_tv2)
        TextView cityNameTv2;
        @Bind(R.id.city_name_tv3)
        TextView cityNameTv3;
        @Bind(R.id.divider_layout)
        View dividerLayout;

        View rowView;

        public RecentCityViewHolder(View v) {
            super(v);
            rowView = v;
            ButterKnife.bind(this, rowView);
        }
    }

    /**
     * All cities in the recent or hot list share one group, so any index below that list's size
     * gives that group. The row index is used directly, which is always below the city count. NONE
     * maps to -1, and any other group maps to its string resource id, so every row of a group
     * shares one header id.
     */
    @Override
    public long getHeaderId(int position) {
        CityGroup group;
        if (position < recentRowCount) {
            group = recentCities.get(position).getGroup();
        } else if (position < recentRowCount + hotRowCount) {
            group = hotCities.get(position - recentRowCount).getGroup();
        } else {
            group = cities.get(position - recentRowCount - hotRowCount).getGroup();
        }

        return CityGroup.NONE.equals(group) ? -1 : CityGroup.getGroupStringId(group);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.header_city_list, parent, false);

        return new HeaderViewHolder(v);
    }

    /**
     * Finds the row's group the same way getHeaderId does. A NONE group hides the whole header
     * view, and any other group sets the header text to that group's string resource.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        CityGroup group;
        if (position < recentRowCount) {
            group = recentCities.get(position).getGroup();
        } else if (position < recentRowCount + hotRowCount) {
            group = hotCities.get(position - recentRowCount).getGroup();
        } else {
            group = cities.get(position - recentRowCount - hotRowCount).getGroup();
        }

        if (CityGroup.NONE.equals(group)) {
            headerHolder.rowView.setVisibility(View.GONE);
        } else {
            int resId = CityGroup.getGroupStringId(group);
            headerHolder.text.setText(resId);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.city_header_tv)
        TextView text;

        /**
         * Keeps the inflated root so the adapter can hide the whole header, not just its text.
         */
        View rowView;

        public HeaderViewHolder(View v) {
            super(v);
            rowView = v;
            ButterKnife.bind(this, rowView);
        }
    }
}

/*
 * Feeds a sticky-header list of cities. Each row shows a city's code and name, and each header
 * shows the localized name of that city's group. Rows and headers both reuse recycled views
 * through holders stored as view tags and bound by ButterKnife. The list starts empty and is
 * swapped whole by restore, which also tells the list to redraw. The code color is blue or orange
 * and is fixed at construction by the location flag.
 */
package com.zennero.travel.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennero.travel.R;
import com.zennero.travel.model.City;
import com.zennero.travel.model.CityGroup;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class CityAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private LayoutInflater inflater;
    private List<City> cities = new ArrayList<City>();
    /**
     * Chooses the city code color for every row: true gives blue, false orange.
     */
    private boolean isFromLocation;

    public CityAdapter(Context context, boolean isFromLocation) {
        this.inflater = LayoutInflater.from(context);
        this.isFromLocation = isFromLocation;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        // A new view gets its holder stored as the tag; a recycled view already carries one, so
        // the cast below relies on header views only ever coming from this method.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.header_city_list, parent, false);
            holder = new HeaderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        // Visibility is set on both branches because a recycled header may have been hidden for an
        // earlier city in the NONE group.
        CityGroup currentCityGroup= cities.get(position).getGroup();
        if (CityGroup.NONE.equals(currentCityGroup)) {
            convertView.setVisibility(View.GONE);
        } else {
            convertView.setVisibility(View.VISIBLE);
        }
        Resources resources = inflater.getContext().getResources();
        int id = getGroupStringId(currentCityGroup);
        final String headerChar = resources.getString(id);
        holder.text.setText(headerChar);
        return convertView;
    }

    /**
     * Maps a group to its header string resource; any group not listed, NONE included, falls back
     * to the hot-city string, e.g. NONE yields R.string.hot_city.
     */
    private int getGroupStringId(CityGroup currentCityGroup) {
        int id = R.string.hot_city;
        switch (currentCityGroup) {
            case ASIA:
                id = R.string.asia;
                break;
            case AMERICA:
                id = R.string.america;
                break;
            case EUROPE:
                id = R.string.europe;
                break;
            case AFRICA:
                id = R.string.africa;
                break;
            case OCEANIA:
                id = R.string.oceania;
                break;
            case JLBH:
                id = R.string.jlbh;
                break;
            case DNY:
                id = R.string.dny;
                break;
        }
        return id;
    }

    @Override
    public long getHeaderId(final int position) {
        // The id is the ordinal of the group, so every city in a group maps to the same header and
        // each group gets its own header.
        final CityGroup currentCityGroup = cities.get(position).getGroup();
        return currentCityGroup.ordinal();
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public City getItem(int position) {
        return cities.get(position);
    }

    /**
     * Ids are positions, so they change whenever restore swaps the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_city_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Text and color are set on every call because the view may be recycled from another row.
        holder.cityCodeText.setText(cities.get(position).getCode());
        final Resources resources = inflater.getContext().getResources();

        if (isFromLocation) {
            holder.cityCodeText.setTextColor(resources.getColor(R.color.blue));
        } else {
            holder.cityCodeText.setTextColor(resources.getColor(R.color.orange));
        }
        holder.cityNameText.setText(cities.get(position).getName());

        return convertView;
    }


    /**
     * Stores the passed list reference and notifies observers so rows and headers are rebuilt; a
     * null list would make getCount throw.
     */
    public void restore(List<City> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    static class HeaderViewHolder {
        @Bind(R.id.city_header_tv) TextView text;

        public HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolder {
        @Bind(R.id.city_code_tv) TextView cityCodeText;
        @Bind(R.id.city_name_tv) TextView cityNameText;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

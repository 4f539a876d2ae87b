/*
 * Lists City objects in a list widget, one row per city showing the city name, an optional country
 * name and the code in brackets. getView reuses a passed-in row when there is one, keeping its
 * ViewHolder in the view's tag, and inflates a new row only when convertView is null. getCity
 * gives callers typed access to the same entries that getItem returns.
 */
package com.zennero.travel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennero.travel.R;
import com.zennero.travel.model.City;

import java.util.List;

public class Where2GoCityAdapter extends BaseAdapter {

    private List<City> cities;
    private LayoutInflater inflater;

    public Where2GoCityAdapter(Context context, List<City> cities) {
        this.cities = cities;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    public City getCity(int position) {
        return cities.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getCity(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change if the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final City city = cities.get(position);

        // A new row is inflated and its holder stored as the tag once; recycled rows already carry
        // their holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_city_list, parent, false);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        final ViewHolder viewHolder = (ViewHolder) convertView.getTag();

        viewHolder.cityCodeText.setText("(" + city.getCode() + ")");

        // The location icon is hidden on every row.
        viewHolder.locationIv.setVisibility(View.GONE);

        // With a country name the city name gets a trailing comma, so "Paris" becomes "Paris,"
        // beside the country text. Both branches set visibility and text, so a recycled row never
        // keeps the previous city's country.
        if (cities.get(position).getCountryName() != null) {
            viewHolder.countryNameText.setVisibility(View.VISIBLE);
            viewHolder.countryNameText.setText(city.getCountryName());

            viewHolder.cityNameText.setText(city.getCityName() + ",");
        } else {
            viewHolder.countryNameText.setVisibility(View.GONE);
            viewHolder.cityNameText.setText(city.getCityName());
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.city_layout)
        View cityLayout;
        @BindView(R.id.location_iv)
        ImageView locationIv;
        @BindView(R.id.city_code_tv)
        TextView cityCodeText;
        @BindView(R.id.country_name_tv)
        TextView countryNameText;
        @BindView(R.id.city_name_tv)
        TextView cityNameText;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

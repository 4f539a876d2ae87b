/*
 * Feeds a RecyclerView city picker that has sticky section headers. Without search results it
 * shows rows of up to three recent cities, then rows of up to three hot cities, then one row per
 * local city; with search results it shows one row per result. groupCities splits the input into
 * recent and hot lists and derives recentRowCount and hotRowCount, and every position mapping
 * (view type, binding, header id, section lookup) subtracts these counts, so updateCities and
 * setSearchCities reset them before calling notifyDataSetChanged. Tapping an enabled city posts a
 * CitySelectEvent2 on the default EventBus.
 */
package com.zennero.travel.ui.adapter;

import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.R;
import com.zennero.travel.event.CitySelectEvent2;
import com.zennero.travel.model.City;
import com.zennero.travel.model.CityGroup;
import com.zennero.travel.model.LocalCity;
import com.zennero.travel.model.response.SearchHotelCitiesResponse;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.StringUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HotCitiesAdapter extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    private static final String TAG = "HotCitiesAdapter";

    /**
     * Both lists are replaced with new instances by each groupCities call and are read three
     * cities per row.
     */
    private List<City> hotCities = new ArrayList<>();
    private List<City> recentCities = new ArrayList<>();

    /**
     * These counts are rows, not cities: ceil(size / 3), so 7 recent cities give 3 rows.
     */
    private int recentRowCount = 0;
    private int hotRowCount = 0;
    /**
     * Kept as the list the caller passed; index 0 is read by updateCities to set foreignCountry.
     */
    List<LocalCity> localCities = new ArrayList<>();
    /**
     * When non-empty, this list drives the whole adapter: item count, view type and row binding
     * all read it instead of the grouped lists.
     */
    List<City> searchCities = new ArrayList<>();
    /**
     * Here this list is only cleared and checked for size; a non-empty list sets the item count
     * and turns every row into a list-type row.
     */
    List<SearchHotelCitiesResponse.HotelCity> hotelCities = new ArrayList<>();
    /**
     * Set in updateCities; when true, local rows get a trailing comma after the city name and a
     * visible country label.
     */
    private boolean foreignCountry = false;
    private boolean isDepart = false;
    /**
     * When true, local city rows are left out of the item count, search rows hide both icons and
     * show only a restricted code, and tapped grid labels use the second color.
     */
    private boolean hideLocationIcons = false;
    /**
     * Read only inside groupCities; the constructor groups before updateCities can ever set it, so
     * that first grouping sees false.
     */
    private boolean hideRecent = false;

    /**
     * These two values are copied into every CitySelectEvent2 posted from a tap.
     */
    private int sourcePage = 17;
    private int sourceCode = 9;

    /**
     * Cities are grouped before the other fields are stored; foreignCountry stays false until
     * updateCities runs.
     */
    public HotCitiesAdapter(List<City> cities, List<LocalCity> localCities, boolean isDepart, boolean hideLocationIcons) {
        groupCities(cities);
        this.isDepart = isDepart;
        this.localCities = localCities;
        this.hideLocationIcons = hideLocationIcons;
    }

    /**
     * Recent and hot rows inflate the same three-cell layout and differ only in holder class; list
     * rows use row_city_list.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == ITEM_VIEW_TYPE_RECENT_CITY) {
            final View rootLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_hot_city, parent, false);
            viewHolder = new RecentCityViewHolder(rootLayout);
        }
        if (viewType == ITEM_VIEW_TYPE_HOT_CITY) {
            final View rootLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_hot_city, parent, false);
            viewHolder = new HotCityViewHolder(rootLayout);
        }
        if (viewType == ITEM_VIEW_TYPE_ALL_CITY) {
            final View rootLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_city_list, parent, false);
            viewHolder = new CityViewHolder(rootLayout);
        }
        return viewHolder;
    }


    /**
     * Each holder gets an index into its own list by subtracting the rows in front of it. Example:
     * with 2 recent rows and 3 hot rows, position 4 is hot row 2 and position 7 is local city 2.
     * In search mode both counts are zero, so the position is used as it stands.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CityViewHolder) {
            int cityPosition = position - hotRowCount - recentRowCount;
            bindCity((CityViewHolder) holder, cityPosition);
        }
        if (holder instanceof HotCityViewHolder) {
            int hotCityPosition = position - recentRowCount;
            bindHotCity((HotCityViewHolder) holder, hotCityPosition);
        }
        if (holder instanceof RecentCityViewHolder) {
            bindRecentCity((RecentCityViewHolder) holder, position);
        }

    }

    /**
     * Making the cell visible again matters because a reused holder may have had this cell hidden
     * for a short last row.
     */
    private void bindCityItem(final City city, final View cityItemView, TextView cityNameView) {
        cityItemView.setVisibility(View.VISIBLE);
        cityNameView.setText(city.getName());
        setCityClickListener(city, cityItemView, cityNameView, true);
    }

    /**
     * Taps on cities with a non-empty status other than "ENABLED" are ignored; a null or empty
     * status counts as enabled. List rows pass colorize false with a null label, so the label is
     * only touched for grid cells.
     */
    private void setCityClickListener(final City city, final View cityItemView, final TextView cityNameView, final boolean colorize) {
        cityItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // This runs before the status check, so ignored taps still reach VdsAgent.
                VdsAgent.onClick(this, v);
                if (!TextUtils.isEmpty(city.getStatus()) && !city.getStatus().equals("ENABLED")) {
                    return;
                }
                if (colorize) {
                    if (!hideLocationIcons) {
                        cityNameView.setTextColor(ResourceUtil.getColor(R.color.text_color_283282));
                    } else {
                        cityNameView.setTextColor(ResourceUtil.getColor(R.color.text_color_149696));
                    }
                }
                CitySelectEvent2 citySelectEvent2 = new CitySelectEvent2(city, isDepart, sourcePage, sourceCode);
                EventBus.getDefault().post(citySelectEvent2);
            }

        });
    }

    /**
     * Row n starts at city index 3n, so row 1 shows cities 3, 4 and 5. Only the first cell can be
     * the located city, which swaps in the marker icon and the alternate label.
     */
    private void bindRecentCity(final RecentCityViewHolder holder, final int position) {
        int cityPosition1 = position * 3;

        City city1 = recentCities.get(cityPosition1);
        if (city1.isLocatedCity()) {
            holder.locatedIv.setVisibility(View.VISIBLE);
            holder.cityNameLocatedTv.setVisibility(View.VISIBLE);
            holder.cityNameTv1.setVisibility(View.GONE);
            bindCityItem(city1, holder.cityItemLayout1, holder.cityNameLocatedTv);
            holder.locatedIv.setImageResource(R.drawable.img_city_depart);
        } else {
            holder.locatedIv.setVisibility(View.GONE);
            holder.cityNameLocatedTv.setVisibility(View.GONE);
            holder.cityNameTv1.setVisibility(View.VISIBLE);
            bindCityItem(city1, holder.cityItemLayout1, holder.cityNameTv1);
        }

        // The checks leave cells past the end of the list INVISIBLE rather than GONE, so the row
        // keeps its three-column spacing. Example: with 5 recent cities, row 1 has index 3 < 4, so
        // city 4 is shown, but 3 < 3 fails, so the third cell is hidden.
        if (cityPosition1 < recentCities.size() - 1) {
            City city2 = recentCities.get(cityPosition1 + 1);
            bindCityItem(city2, holder.cityItemLayout2, holder.cityNameTv2);

            if (cityPosition1 < recentCities.size() - 2) {
                City city3 = recentCities.get(cityPosition1 + 2);
                bindCityItem(city3, holder.cityItemLayout3, holder.cityNameTv3);
            } else {
                holder.cityItemLayout3.setVisibility(View.INVISIBLE);
            }

        } else {
            holder.cityItemLayout2.setVisibility(View.INVISIBLE);
            holder.cityItemLayout3.setVisibility(View.INVISIBLE);
        }

        // Only the last recent row shows both the divider line and the spacer, separating it from
        // the hot rows below.
        if (position == (recentRowCount - 1)) {
            holder.dividerView.setVisibility(View.VISIBLE);
            holder.dividerLayout.setVisibility(View.VISIBLE);
        } else {
            holder.dividerView.setVisibility(View.GONE);
            holder.dividerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same three-per-row scheme over hotCities; the caller has already taken recentRowCount off
     * the position.
     */
    private void bindHotCity(final HotCityViewHolder holder, final int position) {
        int cityPosition1 = position * 3;

        City city1 = hotCities.get(cityPosition1);
        bindCityItem(city1, holder.cityItemLayout1, holder.cityNameTv1);

        if (cityPosition1 < hotCities.size() - 1) {
            City city2 = hotCities.get(cityPosition1 + 1);
            bindCityItem(city2, holder.cityItemLayout2, holder.cityNameTv2);

            if (cityPosition1 < hotCities.size() - 2) {
                City city3 = hotCities.get(cityPosition1 + 2);
                bindCityItem(city3, holder.cityItemLayout3, holder.cityNameTv3);
            } else {
                holder.cityItemLayout3.setVisibility(View.INVISIBLE);
            }

        } else {
            holder.cityItemLayout2.setVisibility(View.INVISIBLE);
            holder.cityItemLayout3.setVisibility(View.INVISIBLE);
        }

        // The last hot row adds only the spacer; the divider line is hidden in every hot row.
        if (position == (hotRowCount - 1)) {
            holder.dividerView.setVisibility(View.GONE);
            holder.dividerLayout.setVisibility(View.VISIBLE);
        } else {
            holder.dividerView.setVisibility(View.GONE);
            holder.dividerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * In search mode the position indexes searchCities; otherwise it indexes localCities, and
     * onBindViewHolder has already subtracted the grouped rows.
     */
    private void bindCity(final CityViewHolder holder, final int position) {
        if (searchCities.size() > 0) {
            LogUtil.debug(TAG, "onBindCityViewHolder: 2");
            // Search rows stop the holder from being recycled and local rows turn recycling back
            // on, because the same holder class serves both modes.
            holder.setIsRecyclable(false);
            City city = searchCities.get(position);
            setCityClickListener(city, holder.cityLayout, null, false);
            // Airports show the airport icon and their name; multi-airport cities show the "all
            // airports" label; other cities show the location icon only when their group is NONE.
            if (city.isAirport()) {
                holder.locationIv.setVisibility(View.GONE);
                holder.airportIv.setVisibility(View.VISIBLE);
                holder.airportNameText.setVisibility(View.VISIBLE);
                String airportNameStr = city.getName() + ",";
                holder.airportNameText.setText(airportNameStr);
            } else {
                holder.airportIv.setVisibility(View.GONE);
                if (city.isMultiAirport()) {
                    holder.locationIv.setVisibility(View.VISIBLE);
                    holder.airportNameText.setVisibility(View.VISIBLE);
                    holder.airportNameText.setText(holder.allAirportsStr + ",");
                } else {
                    if (city.getGroup().equals(CityGroup.NONE)) {
                        holder.locationIv.setVisibility(View.VISIBLE);
                    } else {
                        holder.locationIv.setVisibility(View.GONE);
                    }
                    holder.airportNameText.setVisibility(View.GONE);
                    holder.airportNameText.setText("");
                }
            }

            // With hideLocationIcons, a disabled city shows the coming-soon text in parentheses,
            // and otherwise only a three-character code that is not a signed integer is shown;
            // "ABC" becomes "(ABC)", while "AB" or "123" leave the code empty. Without it, any
            // non-empty code is shown.
            String cityCode = "";
            if (hideLocationIcons) {
                if (!TextUtils.isEmpty(city.getStatus()) && !city.getStatus().equals("ENABLED")) {
                    cityCode = "(" + ResourceUtil.getString(R.string.coming_soon) + ")";
                } else if (!TextUtils.isEmpty(city.getCode()) && !StringUtils.isSignedInteger(city.getCode()) && city.getCode().length() == 3) {
                    cityCode = "(" + city.getCode() + ")";
                } else {
                    holder.cityCodeText.setText("");
                }
                // This overrides the icon visibility chosen above, so no icon appears in this mode
                // whatever the city type.
                holder.locationIv.setVisibility(View.GONE);
                holder.airportIv.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(city.getCode())) {
                    cityCode = "(" + city.getCode() + ")";
                }
                holder.locationIv.setImageResource(R.drawable.img_city_depart);
                holder.airportIv.setImageResource(R.drawable.img_airport_depart);
            }
            holder.cityCodeText.setText(cityCode);

            // With a country name the city label gets a trailing comma so the two labels read as
            // "City, Country".
            if (!StringUtils.isEmpty((CharSequence) city.getCountryName())) {
                holder.countryNameText.setVisibility(View.VISIBLE);
                holder.countryNameText.setText(city.getCountryName());
                String cityNameStr = city.getCityName() + ",";
                holder.cityNameText.setText(cityNameStr);
            } else {
                holder.countryNameText.setVisibility(View.GONE);
                holder.cityNameText.setText(city.getCityName());
            }
        } else {
            LogUtil.debug(TAG, "onBindCityViewHolder: 3");
            holder.setIsRecyclable(true);
            holder.locationIv.setVisibility(View.GONE);
            holder.airportIv.setVisibility(View.GONE);
            // Which LocalCity getter supplies the city name depends on the language check, and
            // foreignCountry adds the comma and picks the country getter.
            LocalCity localCity = localCities.get(position);
            if (LanguageUtils.isChinese()) {
                if (foreignCountry) {
                    holder.cityNameText.setText(localCity.getB() + ",");
                } else {
                    holder.cityNameText.setText(localCity.getB());
                }
            } else {
                if (foreignCountry) {
                    holder.cityNameText.setText(localCity.getC() + ",");
                } else {
                    holder.cityNameText.setText(localCity.getC());
                }
            }
            if (foreignCountry) {
                holder.countryNameText.setVisibility(View.VISIBLE);
                if (LanguageUtils.isChinese()) {
                    holder.countryNameText.setText(localCity.getF());
                } else {
                    holder.countryNameText.setText(localCity.getG());
                }
            } else {
                holder.countryNameText.setVisibility(View.GONE);
            }
            // The LocalCity is wrapped as a City so the tap posts the same event type as search
            // rows and the code can be read from it.
            City city = new City(localCity);
            setCityClickListener(city, holder.cityLayout, null, false);

            String cityCode = "";
            if (!TextUtils.isEmpty(city.getCode())) {
                cityCode = "(" + city.getCode() + ")";
            }
            holder.cityCodeText.setText(cityCode);
        }

    }

    /**
     * Rows with the same id share one sticky header. Recent and hot rows return their title string
     * resource id, so each group shares one header. Local rows return the character code of their
     * section letter; for example, a non-Chinese name starting with "b" gives 98. When search or
     * hotel lists are non-empty, rows in group NONE return -1.
     */
    @Override
    public long getHeaderId(final int position) {
        CityGroup cityGroup;
        if (position < recentRowCount) {
            cityGroup = recentCities.get(position).getGroup();
        } else if (position < (recentRowCount + hotRowCount)) {
            cityGroup = hotCities.get(position - recentRowCount).getGroup();
        } else {
            cityGroup = CityGroup.NONE;
        }

        if (CityGroup.NONE.equals(cityGroup)) {
            if (searchCities.size() > 0 || hotelCities.size() > 0) {
                return -1;
            } else {
                String sectionName = getSectionLetter(position);
                return sectionName.charAt(0);
            }
        } else {
            return getGroupTitleRes(cityGroup);
        }
    }

    /**
     * RECENT maps to the recent title; every other group, HOT included, falls back to the hot-city
     * title.
     */
    private int getGroupTitleRes(CityGroup cityGroup) {
        int headerRes = R.string.hot_city;
        switch (cityGroup) {
            case RECENT:
                headerRes = R.string.recent;
                break;
            default:
                break;
        }
        return headerRes;
    }

    /**
     * Reads the first character of the local city behind this position: getD uppercased for
     * Chinese, getC unchanged otherwise. That string must be non-empty, or substring throws.
     */
    private String getSectionLetter(int position) {
        String sectionName;
        if (LanguageUtils.isChinese()) {
            sectionName = localCities.get(position - recentRowCount - hotRowCount).getD().substring(0, 1).toUpperCase();
        } else {
            sectionName = localCities.get(position - recentRowCount - hotRowCount).getC().substring(0, 1);
        }
        return sectionName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(final ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_city_list, parent, false);
        return new HeaderViewHolder(view);
    }

    /**
     * Picks the group the same way as getHeaderId so the header text matches its id: letter
     * headers get a light gray background, group headers white.
     */
    @Override
    public void onBindHeaderViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

        CityGroup cityGroup;
        if (position < recentRowCount) {
            cityGroup = recentCities.get(position).getGroup();
        } else if (position < (recentRowCount + hotRowCount)) {
            cityGroup = hotCities.get(position - recentRowCount).getGroup();
        } else {
            cityGroup = CityGroup.NONE;
        }

        if (CityGroup.NONE.equals(cityGroup)) {
            String sectionName = getSectionLetter(position);
            headerViewHolder.text.setText(sectionName);
            headerViewHolder.headerRl.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_F2F2F2));
        } else {
            int headerRes = getGroupTitleRes(cityGroup);
            headerViewHolder.text.setText(headerRes);
            headerViewHolder.headerRl.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_FFFFFF));
        }
    }


    /**
     * These values are only compared with each other, never used as layout ids.
     */
    public static final int ITEM_VIEW_TYPE_RECENT_CITY = 101;
    public static final int ITEM_VIEW_TYPE_HOT_CITY = 102;
    public static final int ITEM_VIEW_TYPE_ALL_CITY = 103;

    /**
     * Any non-empty search or hotel list turns every position into a list row, which skips the
     * grouped recent and hot rows.
     */
    @Override
    public int getItemViewType(int position) {
        if (searchCities.size() > 0 || hotelCities.size() > 0) {
            return ITEM_VIEW_TYPE_ALL_CITY;
        } else {
            if (position < recentRowCount) {
                return ITEM_VIEW_TYPE_RECENT_CITY;
            } else if (position < (recentRowCount + hotRowCount)) {
                return ITEM_VIEW_TYPE_HOT_CITY;
            } else {
                return ITEM_VIEW_TYPE_ALL_CITY;
            }
        }
    }


    /**
     * Search results win over hotel cities, which win over the grouped layout. Example: 7 recent,
     * 5 hot and 20 local cities give 3 + 2 + 20 = 25 rows, or 5 when hideLocationIcons is set.
     */
    @Override
    public int getItemCount() {
        int count;
        if (searchCities.size() > 0) {
            count = searchCities.size();
        } else if (hotelCities.size() > 0) {
            count = hotelCities.size();
        } else {
            if (hideLocationIcons) {
                count = hotRowCount + recentRowCount;
            } else {
                count = hotRowCount + recentRowCount + localCities.size();
            }
        }
        return count;
    }

    /**
     * Leaves search mode by clearing both search lists. hideRecent is stored before grouping so it
     * takes effect on this call. An empty cities list zeroes both counts and leaves the old
     * grouped lists in place, which the zero counts keep from being read.
     */
    public void updateCities(List<City> cities, List<LocalCity> localCities, boolean hideRecent) {
        this.hideRecent = hideRecent;
        this.searchCities.clear();
        this.hotelCities.clear();
        this.localCities = localCities;

        if (cities.size() > 0) {
            groupCities(cities);
        } else {
            hotRowCount = 0;
            recentRowCount = 0;
        }
        // foreignCountry changes only when local cities exist; with an empty list it keeps its
        // previous value.
        if (this.localCities.size() > 0)
            this.foreignCountry = !this.localCities.get(0).getG().equals("China");

        notifyDataSetChanged();
    }

    /**
     * Empties the previous search list object and then keeps the caller's list by reference.
     * Zeroing both counts makes every position index the search list directly; these counts stay
     * zero until updateCities regroups.
     */
    public synchronized void setSearchCities(List<City> cities) {
        this.searchCities.clear();
        this.searchCities = cities;
        recentRowCount = 0;
        hotRowCount = 0;
        notifyDataSetChanged();
    }

    /**
     * Cities whose group is neither HOT nor RECENT are dropped. For empty input the lists are
     * reset but the counts are left as they were, so callers reset them themselves.
     */
    private void groupCities(List<City> cities) {

        hotCities = new ArrayList<>();
        recentCities = new ArrayList<>();

        if (cities.size() > 0) {
            for (City City : cities) {
                if (CityGroup.HOT.equals(City.getGroup()))
                    hotCities.add(City);
                else if (CityGroup.RECENT.equals(City.getGroup())) {
                    if (!hideRecent) {
                        recentCities.add(City);
                    }

                }
            }

            // Integer ceiling of size / 3: 7 cities give 2 + 1 = 3 rows, and 6 give 2 + 0 = 2.
            recentRowCount = recentCities.size() / 3 + (recentCities.size() % 3 == 0 ? 0 : 1);
            hotRowCount = hotCities.size() / 3 + (hotCities.size() % 3 == 0 ? 0 : 1);
        }
    }

    /**
     * ButterKnife.bind fills the annotated fields from the inflated header view when the holder is
     * created.
     */
    static public class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.city_header_tv)
        TextView text;
        @BindView(R.id.header_rl)
        RelativeLayout headerRl;

        View rootView;

        public HeaderViewHolder(final View itemView) {
            super(itemView);
            this.rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One row of the single-column list, used for both search results and local cities;
     * allAirportsStr supplies the multi-airport label.
     */
    static class CityViewHolder extends RecyclerView.ViewHolder {
        @BindColor(R.color.bg_color_FFFFFF)
        int mWhiteColor;
        @BindColor(R.color.bg_color_F2F2F2)
        int mLightGrayColor;
        @BindView(R.id.city_layout)
        View cityLayout;
        @BindView(R.id.location_iv)
        ImageView locationIv;
        @BindView(R.id.airport_iv)
        ImageView airportIv;
        @BindView(R.id.city_code_tv)
        TextView cityCodeText;
        @BindView(R.id.country_name_tv)
        TextView countryNameText;
        @BindView(R.id.city_name_tv)
        TextView cityNameText;
        @BindView(R.id.airport_name_tv)
        TextView airportNameText;
        @BindView(R.id.divider_layout)
        View dividerLayout;
        @BindString(R.string.all_airports)
        String allAirportsStr;

        public CityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * A row of up to three hot-city cells; bindHotCity hides the cells that have no city.
     */
    static class HotCityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.city_name_tv1)
        TextView cityNameTv1;
        @BindView(R.id.city_item_layout1)
        View cityItemLayout1;
        @BindView(R.id.city_name_tv2)
        TextView cityNameTv2;
        @BindView(R.id.city_item_layout2)
        View cityItemLayout2;
        @BindView(R.id.city_name_tv3)
        TextView cityNameTv3;
        @BindView(R.id.city_item_layout3)
        View cityItemLayout3;
        @BindView(R.id.divider_view)
        View dividerView;
        @BindView(R.id.divider_layout)
        Space dividerLayout;

        View rootView;

        public HotCityViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Like the hot row, with a marker icon and an alternate label that bindRecentCity uses only
     * when the first city is the located one.
     */
    static class RecentCityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.city_name_tv1)
        TextView cityNameTv1;
        @BindView(R.id.city_item_layout1)
        View cityItemLayout1;
        @BindView(R.id.city_name_tv2)
        TextView cityNameTv2;
        @BindView(R.id.city_item_layout2)
        View cityItemLayout2;
        @BindView(R.id.city_name_tv3)
        TextView cityNameTv3;
        @BindView(R.id.city_item_layout3)
        View cityItemLayout3;
        @BindView(R.id.located_iv)
        ImageView locatedIv;
        @BindView(R.id.city_name_located_tv)
        TextView cityNameLocatedTv;
        @BindView(R.id.divider_view)
        View dividerView;
        @BindView(R.id.divider_layout)
        Space dividerLayout;

        View rootView;

        public RecentCityViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Recent rows give "*" and hot rows give "#". For local rows the loop walks localCities with
     * cityPosition tracking each city's adapter position, and returns a letter only when a city
     * repeats the previous city's first letter and the position lies before that city. Example:
     * letters a, a, b with no grouped rows give "A" for position 0.
     */
    public String getSectionTitle(int position) {
        if (position < recentRowCount) {
            return "*";
        }
        if (position < recentRowCount + hotRowCount) {
            return "#";
        }
        int cityPosition = recentRowCount + hotRowCount;
        String firstLetter;
        String lastLetter = "";
        for (LocalCity City : localCities) {
            if (LanguageUtils.isChinese()) {
                firstLetter = City.getD().substring(0, 1);
            } else {
                firstLetter = City.getC().substring(0, 1);
            }
            if (firstLetter.equals(lastLetter)) {
                if (position < cityPosition) {
                    return firstLetter.toUpperCase();
                }
            } else {
                lastLetter = firstLetter;
            }
            cityPosition++;
        }
        return "";
    }

    /**
     * '*' jumps to the first recent row and '#' to the first hot row. Other letters return the
     * adapter position of the first local city that starts with them. Chinese mode compares getD's
     * first character as it stands, while other languages lowercase getC's, so a lowercase letter
     * is needed to match there. Example: 2 recent rows, 3 hot rows and a first match at index 4
     * give 9; no match gives -1.
     */
    public int getPositionForSection(final char sectionLetter) {
        if (sectionLetter == '*') return 0;
        if (sectionLetter == '#') return recentRowCount;

        for (int i = 0; i < localCities.size(); i++) {
            char firstLetter;
            if (LanguageUtils.isChinese()) {
                firstLetter = localCities.get(i).getD().charAt(0);
            } else {
                firstLetter = Character.toLowerCase(localCities.get(i).getC().charAt(0));
            }
            if (firstLetter == sectionLetter) {
                return i + (recentRowCount + hotRowCount);
            }
        }
        return -1;
    }
}

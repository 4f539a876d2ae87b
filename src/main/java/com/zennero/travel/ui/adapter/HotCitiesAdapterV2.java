/*
 * Feeds a sticky-header RecyclerView with a city picker that has two modes. In browse mode the
 * positions run as follows: recent-city grid rows, an optional located-city row, hot-city grid
 * rows, then one row per local city. groupCities computes those row counts, and every position
 * lookup reuses them. Headers come from each city's group or from a local entry's first letter.
 * When updateCities or updateHotelCities supplies search results, the row counts drop to zero and
 * every position becomes one result row. Taps on bound cities post a CitySelectEvent2 on the
 * default EventBus.
 */
package com.zennero.travel.ui.adapter;

import android.support.v4.widget.Space;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.R;
import com.zennero.travel.event.CitySelectEvent2;
import com.zennero.travel.model.City;
import com.zennero.travel.model.CityGroup;
import com.zennero.travel.model.LocalCity;
import com.zennero.travel.model.response.SearchHotelCitiesResponse;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.SpannableUtils;
import com.zennero.travel.view.AutoResizeTextView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HotCitiesAdapterV2 extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Non-empty means search results from updateCities; getItemCount, getItemViewType and
     * getHeaderId check this list before anything else.
     */
    List<City> cities = new ArrayList<>();
    private boolean isSearchMode;
    /**
     * Passed into each CitySelectEvent2; the value 3 also makes groupCities drop recent airports.
     */
    private int pageType = 17;
    private boolean noHighlight;
    private boolean filterRecent = false;
    List<LocalCity> localCities = new ArrayList<>();
    List<SearchHotelCitiesResponse.HotelCity> hotelCities = new ArrayList<>();
    private boolean international = false;
    private boolean localHidden = false;
    /**
     * A grid row holds up to four cities, so each count is the list size divided by four, rounded
     * up.
     */
    private int locateRows = 0;
    private int recentRows = 0;
    private int hotRows = 0;
    private List<City> hotCities = new ArrayList<>();
    private List<City> recentCities = new ArrayList<>();
    private City locatedCity;
    private String keyword = "";

    public HotCitiesAdapterV2(List<City> hotCities, boolean isSearchMode, int pageType) {
        groupCities(hotCities);
        this.isSearchMode = isSearchMode;
        this.pageType = pageType;
    }

    // viewType: 100 定位城市, 101 最近城市, 102 热门城市, 103 城市列表
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Recent and hot rows share the row_hot_city_v2 layout but get different holder classes,
        // so onBindViewHolder can tell them apart by instanceof. An unknown view type leaves
        // holder null.
        RecyclerView.ViewHolder holder = null;
        if (viewType == 101) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_hot_city_v2, parent, false);
            holder = new RecentCityViewHolder(view);
        }

        if (viewType == 102) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_hot_city_v2, parent, false);
            holder = new HotCityViewHolder(view);
        }

        if (viewType == 103) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_city_list_v2, parent, false);
            holder = new CityViewHolder(view);
        }

        if (viewType == 100) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_locate_city, parent, false);
            holder = new LocateCityViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each branch turns the adapter position into an index for its own list. Hot rows subtract
        // the recent and locate rows before them. Recent rows come first and need no shift. While
        // search results are shown all row counts are zero, so a result's index is the position
        // itself.
        if (holder instanceof CityViewHolder) {
            bindCityViewHolder((CityViewHolder) holder, position - hotRows - recentRows);
        }
        if (holder instanceof HotCityViewHolder) {
            bindHotCities((HotCityViewHolder) holder, position - recentRows - locateRows);
        }
        if (holder instanceof RecentCityViewHolder) {
            bindRecentCities((RecentCityViewHolder) holder, position);
        }
        if (holder instanceof LocateCityViewHolder) {
            bindLocateCity((LocateCityViewHolder) holder, position - locateRows);
        }
    }

    private void bindLocateCity(LocateCityViewHolder holder, int position) {
        if (locatedCity != null) {
            bindCityItem(locatedCity, holder.cityItemLayout1, holder.cityNameTv1, 6);
        }
    }

    /**
     * Forces the slot visible because a reused holder may still be INVISIBLE from a shorter row;
     * size 15 is in scaled pixels, the default unit of setTextSize.
     */
    private void bindCityItem(final City city, final View cityView, TextView textView, int sourceType) {
        cityView.setVisibility(View.VISIBLE);
        textView.setTextSize(15);
        textView.setText(city.getName());
        setCityClickListener(city, cityView, textView, true,sourceType);
    }

    // sourceType: 5 最近, 6 定位, 7 热门, 8 搜索列表
    private void setCityClickListener(final City city, final View cityView, final TextView textView, final boolean isAutoResize, final int sourceType) {
        // Reports the tap to VdsAgent and tints a CardView slot grey unless noHighlight is set. It
        // then posts the selection. The listener captures city and sourceType, so rebinding a slot
        // replaces it with the new city.
        cityView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (cityView instanceof CardView && !noHighlight) {
                    ((CardView) cityView).setCardBackgroundColor(ResourceUtil.getColor(R.color.bg_color_C8C8C8));
                }
                EventBus.getDefault().post(new CitySelectEvent2(city, isSearchMode, pageType, sourceType, noHighlight));
            }
        });
    }

    /**
     * The argument is stored as noHighlight unchanged, so passing true disables the tap tint.
     */
    public void setNoHighlight(boolean highlight) {
        noHighlight = highlight;
    }

    /**
     * Maps grid row r to recentCities indices 4r to 4r+3. Each extra slot is filled only if its
     * index exists; otherwise it is hidden with INVISIBLE, which keeps its space. Example: with 6
     * recent cities, row 1 binds index 4 in slot 1 and index 5 in slot 2 because 4 < 5. Slots 3
     * and 4 are hidden because 4 < 4 and 4 < 3 fail.
     */
    private void bindRecentCities(RecentCityViewHolder holder, int position) {
        // Rows from index 8 on, past 32 recent cities, return before binding anything.
        if (position >= 8) {
            return;
        }
        City city = recentCities.get(position * 4);
        holder.cityNameTv1.setVisibility(View.VISIBLE);
        bindCityItem(city, holder.cityItemLayout1, holder.cityNameTv1, 5);
        if (position * 4 < recentCities.size() - 1) {
            bindCityItem(recentCities.get(position * 4 + 1), holder.cityItemLayout2, holder.cityNameTv2, 5);
            if (position * 4 < recentCities.size() - 2) {
                bindCityItem(recentCities.get(position * 4 + 2), holder.cityItemLayout3, holder.cityNameTv3, 5);
            } else {
                holder.cityItemLayout3.setVisibility(View.INVISIBLE);
            }
            if (position * 4 < recentCities.size() - 3) {
                bindCityItem(recentCities.get(position * 4 + 3), holder.cityItemLayout4, holder.cityNameTv4, 5);
            } else {
                holder.cityItemLayout4.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.cityItemLayout2.setVisibility(View.INVISIBLE);
            holder.cityItemLayout3.setVisibility(View.INVISIBLE);
            holder.cityItemLayout4.setVisibility(View.INVISIBLE);
        }
        // recentRows is 2 for six cities, so row 1 is the last one and shows the spacer; other
        // rows set it GONE.
        if (position == recentRows - 1) {
            holder.dividerLayout.setVisibility(View.VISIBLE);
        } else {
            holder.dividerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Works like the recent-row binder over hotCities with source 7, but with no row cap. The
     * caller passes the hot-row index, so row 0 maps to hotCities[0]. Example: 9 hot cities give 3
     * rows, and row 2 binds index 8 only; slots 2 to 4 are hidden because 8 < 8 fails.
     */
    private void bindHotCities(HotCityViewHolder holder, int position) {
        bindCityItem(hotCities.get(position * 4), holder.cityItemLayout1, holder.cityNameTv1, 7);
        if (position * 4 < hotCities.size() - 1) {
            bindCityItem(hotCities.get(position * 4 + 1), holder.cityItemLayout2, holder.cityNameTv2, 7);
            if (position * 4 < hotCities.size() - 2) {
                bindCityItem(hotCities.get(position * 4 + 2), holder.cityItemLayout3, holder.cityNameTv3, 7);
            } else {
                holder.cityItemLayout3.setVisibility(View.INVISIBLE);
            }
            if (position * 4 < hotCities.size() - 3) {
                bindCityItem(hotCities.get(position * 4 + 3), holder.cityItemLayout4, holder.cityNameTv4, 7);
            } else {
                holder.cityItemLayout4.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.cityItemLayout2.setVisibility(View.INVISIBLE);
            holder.cityItemLayout3.setVisibility(View.INVISIBLE);
            holder.cityItemLayout4.setVisibility(View.INVISIBLE);
        }
        if (position == hotRows - 1) {
            holder.dividerLayout.setVisibility(View.VISIBLE);
        } else {
            holder.dividerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds one search result. Hotel results take priority over city results when both lists hold
     * data, and with both lists empty the row is left untouched.
     */
    private void bindCityViewHolder(CityViewHolder holder, int position) {
        if (hotelCities.size() > 0) {
            LogUtil.debug("HotCitiesAdapter", "onBindCityViewHolder: 1");
            // The label below is made visible only for hotel entries and is never hidden again, so
            // recycling this holder for another entry would carry that state over.
            holder.setIsRecyclable(false);
            final SearchHotelCitiesResponse.HotelCity hotelCity = hotelCities.get(position);
            // The type is compared case-insensitively, and the name line appears only when
            // getCityZh is not empty.
            if (hotelCity.getType().toLowerCase().equals("hotel")) {
                if (!TextUtils.isEmpty(hotelCity.getCityZh())) {
                    holder.mCityNameTV.setVisibility(View.VISIBLE);
                    holder.mCityNameTV.setText(hotelCity.getCityZh());
                }
            }

            if (!TextUtils.isEmpty(hotelCity.getTypeDescription())) {
                String typeDescription = hotelCity.getTypeDescription();
                // For Chinese text longer than two characters, a line break goes after the second
                // character; a four-character description becomes two lines of two.
                if (typeDescription.length() > 2 && LanguageUtils.isChinese()) {
                    typeDescription = typeDescription.substring(0, 2) + "\n" + typeDescription.substring(2, typeDescription.length());
                }
                holder.mCityIcon.setText(typeDescription);
            }

            String hotelName = hotelCity.getFullNameZh();
            String city = hotelCity.getFullName();

            // Highlights the first case-insensitive match of keyword; the matched slice is cut
            // from the original string, so its case is kept. Example: name "Grand Paris" with
            // keyword "par" gives start 6. "Grand " and "is" get bg_color_323232, and "Par" gets
            // bg_color_283282.
            if (!hotelName.toLowerCase().contains(keyword.toLowerCase())) {
                holder.mCityTv.setText(hotelName);
            } else {
                int start = hotelName.toLowerCase().indexOf(keyword.toLowerCase());
                if (start > -1) {
                    SpannableUtils.SpannableBuilder spannableBuilder = SpannableUtils
                            .fromText(hotelName.substring(0, start))
                            .setForegroundColor(ResourceUtil.getColor(R.color.bg_color_323232))
                            .setText(hotelName.substring(start, keyword.length() + start))
                            .setForegroundColor(ResourceUtil.getColor(R.color.bg_color_283282))
                            .setText(hotelName.substring(start + keyword.length(), hotelName.length()))
                            .setForegroundColor(ResourceUtil.getColor(R.color.bg_color_323232));
                    holder.mCityTv.setText(spannableBuilder.build());
                }
            }

            if (!city.toLowerCase().contains(keyword.toLowerCase())) {
                holder.mCityCodeTv.setText(city);
            } else {
                int start = city.toLowerCase().indexOf(keyword.toLowerCase());
                if (start > -1) {
                    SpannableUtils.SpannableBuilder spannableBuilder = SpannableUtils
                            .fromText(city.substring(0, start))
                            .setForegroundColor(ResourceUtil.getColor(R.color.bg_color_323232))
                            .setText(city.substring(start, keyword.length() + start))
                            .setForegroundColor(ResourceUtil.getColor(R.color.bg_color_283282))
                            .setText(city.substring(start + keyword.length(), city.length()))
                            .setForegroundColor(ResourceUtil.getColor(R.color.bg_color_323232));
                    holder.mCityCodeTv.setText(spannableBuilder.build());
                }
            }

            holder.mFlightInfoRl.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The tapped hotel is wrapped in a new City. This event always sends
                    // isSearchMode false and source 8, whatever the adapter's own mode.
                    EventBus.getDefault().post(new CitySelectEvent2(new City(hotelCity), false, pageType, 8, noHighlight));
                }
            });
        } else if (cities.size() > 0) {
            LogUtil.debug("HotCitiesAdapter", "onBindCityViewHolder: 2");
            holder.setIsRecyclable(false);
            City city = cities.get(position);
            // The row container is a RelativeLayout, not a CardView, so a tap posts the event
            // without any tint.
            setCityClickListener(city, holder.mFlightInfoRl, null, false, 8);
            // Airports show the image icon and join city and airport names, with no space in
            // Chinese and one space otherwise ("Paris" and "Orly" give "Paris Orly"). The second
            // line is "country | code".
            if (city.isAirport()) {
                holder.mCityIcon.setVisibility(View.GONE);
                holder.mImageIcon.setVisibility(View.VISIBLE);
                String airportName;

                if (LanguageUtils.isChinese()) {
                    airportName = city.getCityName() + city.getName();
                } else {
                    airportName = city.getCityName() + " " + city.getName();
                }
                holder.mCityTv.setText(airportName);

                String countryName = city.getCountryName() + " | " + city.getCode();
                holder.mCityCodeTv.setText(countryName);
            } else {
                holder.mCityIcon.setVisibility(View.VISIBLE);
                holder.mImageIcon.setVisibility(View.GONE);
                holder.mCityTv.setText(city.getCityName());
                String cityName;
                // District replaces country on the second line only for domestic cities;
                // international cities always show the country.
                if (TextUtils.isEmpty(city.getDistrict())) {
                    cityName = city.getCountryName();
                } else {
                    cityName = city.getDistrict();
                }
                if (!city.isInternational()) {
                    holder.mCityCodeTv.setText(cityName + " | " + city.getCode());
                } else {
                    holder.mCityCodeTv.setText(city.getCountryName() + " | " + city.getCode());
                }
            }
        }
    }



    @Override
    public long getHeaderId(int position) {
        CityGroup group;
        if (position < recentRows) {
            group = recentCities.get(position).getGroup();
        } else if (position < recentRows + locateRows) {
            group = locatedCity.getGroup();
        } else if (position < locateRows + recentRows + hotRows) {
            group = hotCities.get(position - recentRows - locateRows).getGroup();
        } else {
            group = CityGroup.NONE;
        }

        if (CityGroup.NONE.equals(group)) {
            // Search results return -1, which the sticky-header library treats as having no
            // header.
            if (cities.size() > 0 || hotelCities.size() > 0) {
                return -1;
            }
            // A letter header id is the char value: 'B' gives 66, so all local cities starting
            // with B share one header.
            String headerPrefix = getHeaderLetter(position);
            //header的值为long类型，所以取首字母的字符值作为header id
            return headerPrefix.charAt(0);
        } else {
            return getGroupTitleRes(group);
        }
    }

    private int getGroupTitleRes(CityGroup group) {
        int res = R.string.hot_city;
        switch (group) {
            case RECENT:
                res = R.string.recent;
                break;
            case LOCATE:
                res = R.string.locate;
                break;
            default:
                break;
        }
        return res;
    }

    private String getHeaderLetter(int position) {
        // Subtracts all three row counts to get the localCities index. Chinese mode uppercases the
        // first character of getD; other languages take getC's first character unchanged.
        if (LanguageUtils.isChinese()) {
            return localCities.get(position - recentRows - hotRows - locateRows).getD().substring(0, 1).toUpperCase();
        } else {
            return localCities.get(position - recentRows - hotRows - locateRows).getC().substring(0, 1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.header_city_list_v2, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Resolves the group the same way getHeaderId does, so a header's text matches the id that
        // grouped it. Letter headers get bg_color_F2F2F2 and section titles get bg_color_FFFFFF.
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        CityGroup group;
        if (position < recentRows) {
            group = recentCities.get(position).getGroup();
        } else if (position < recentRows + locateRows) {
            group = locatedCity.getGroup();
        } else if (position < recentRows + locateRows + hotRows) {
            group = hotCities.get(position - recentRows - locateRows).getGroup();
        } else {
            group = CityGroup.NONE;
        }

        if (CityGroup.NONE.equals(group)) {
            String headerPrefix = getHeaderLetter(position);
            //设置header显示的首字母
            headerViewHolder.text.setText(headerPrefix);
            headerViewHolder.headerRl.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_F2F2F2));
        } else {
            int res = getGroupTitleRes(group);
            headerViewHolder.text.setText(res);
            headerViewHolder.headerRl.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_FFFFFF));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any search results make every position a plain result row, regardless of the row counts.
        int viewType = 103;
        if (cities.size() > 0 || hotelCities.size() > 0) {
            return viewType;
        }
        if (position < recentRows) {
            viewType = 101;
        } else if (position < recentRows + locateRows) {
            viewType = 100;
        } else if (position < hotRows + recentRows + locateRows) {
            viewType = 102;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        // City results take priority over hotel results, then the browse layout applies. Example:
        // 6 recent, one located, 9 hot and 20 local entries give 2 + 1 + 3 + 20 = 26 items.
        if (cities.size() > 0) {
            return cities.size();
        }
        if (hotelCities.size() > 0) {
            return hotelCities.size();
        }
        if (localHidden) {
            return hotRows + recentRows + locateRows;
        }
        return hotRows + recentRows + locateRows + localCities.size();
    }

    public void setData(List<City> hotGrouped, List<LocalCity> localsGrouped, boolean filterRecent) {
        // filterRecent is stored first because groupCities reads it. Clearing both search lists
        // returns the adapter to browse mode.
        this.filterRecent = filterRecent;
        cities.clear();
        hotelCities.clear();
        this.localCities = localsGrouped;
        if (hotGrouped.size() > 0) {
            groupCities(hotGrouped);
        } else {
            hotRows = 0;
            recentRows = 0;
            locateRows = 0;
        }
        if (this.localCities.size() > 0) {
            // The flag is true when the first local entry's getG value is anything but "China";
            // with no local entries it keeps its previous value.
            international = !this.localCities.get(0).getG().equals("China");
        }
        notifyDataSetChanged();
    }

    public synchronized void updateCities(List<City> cities) {
        // Zeroing the row counts makes each position index straight into the new list.
        this.cities.clear();
        this.cities = cities;
        recentRows = 0;
        hotRows = 0;
        locateRows = 0;
        notifyDataSetChanged();
    }

    public synchronized void updateHotelCities(List<SearchHotelCitiesResponse.HotelCity> cityList, String keyword) {
        LogUtil.debug("HotCitiesAdapter", "updateFromNetHotel: " + cityList.size());
        hotelCities.clear();
        hotelCities = cityList;
        // Rows are zeroed so positions index cityList directly; the keyword is kept for the
        // highlighting in bindCityViewHolder.
        recentRows = 0;
        hotRows = 0;
        locateRows = 0;
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    /**
     * 分为最近搜索、热门城市和定位城市
     */
    private void groupCities(List<City> cities) {
        // Fresh lists on each call, so no hot or recent city from an earlier grouping carries
        // over; locatedCity is only overwritten when a new located city appears.
        hotCities = new ArrayList<>();
        recentCities = new ArrayList<>();
        if (cities.size() > 0) {
            for (City city : cities) {
                if (CityGroup.HOT.equals(city.getGroup())) {
                    hotCities.add(city);
                } else if (CityGroup.RECENT.equals(city.getGroup())) {
                    if (!filterRecent) {
                        if (pageType == 3 && city.isAirport()) {
                            //该页面类型不添加机场
                        } else {
                            recentCities.add(city);
                        }
                    }
                } else {
                    // Cities of any other group count only if they are flagged as located. The
                    // City object itself is retagged LOCATE, which getHeaderId later reads.
                    if (city.isLocatedCity()) {
                        locatedCity = city;
                        locatedCity.setGroup(CityGroup.LOCATE);
                    }
                }
            }
        }
        locateRows = locatedCity == null ? 0 : 1;
        // Ceiling division by four slots per row: 9 hot cities give 9 / 4 = 2 plus 1 for the
        // remainder, so 3 rows, while 8 give exactly 2.
        recentRows = recentCities.size() / 4 + (recentCities.size() % 4 == 0 ? 0 : 1);
        hotRows = hotCities.size() / 4 +  (hotCities.size() % 4 == 0 ? 0 : 1);
    }


    /**
     * Walks localCities starting from index recentRows + hotRows and remembers the current first
     * letter. It returns that letter uppercased only when a letter repeats and the running index
     * is past sectionIndex. Example with 2 recent rows, 3 hot rows and letters a, a, b: index
     * starts at 5 and the first a sets the title. At the second a the check is 5 < 6, so
     * sectionIndex 5 gives "A". sectionIndex 6 reaches the end and gives "".
     */
    public String getSectionTitle(int sectionIndex) {
        if (sectionIndex < recentRows) {
            return "*";
        }
        if (sectionIndex < recentRows + hotRows) {
            return "#";
        }

        String title = "";
        int index = recentRows + hotRows;
        for (LocalCity localCity : localCities) {
            String name;
            if (LanguageUtils.isChinese()) {
                name = localCity.getD().substring(0, 1);
            } else {
                name = localCity.getC().substring(0, 1);
            }
            if (!title.equals(name)) {
                title = name;
            } else if (sectionIndex < index) {
                return title.toUpperCase();
            }
            index++;
        }

        return "";
    }

    public int getSectionPosition(char letter) {
        // '#' maps to recentRows, the first position after the recent rows, which is the
        // located-city row when one exists.
        if (letter == '*') {
            return 0;
        }
        if (letter == '#') {
            return recentRows;
        }

        for (int i = 0; i < localCities.size(); i++) {
            char c;
            // In Chinese, getD's first char must equal letter exactly; otherwise getC's first char
            // is lowercased, so callers pass a lowercase letter. The first match wins, and -1
            // means no local city starts with that letter.
            if (LanguageUtils.isChinese()) {
                c = localCities.get(i).getD().charAt(0);
            } else {
                c = Character.toLowerCase(localCities.get(i).getC().charAt(0));
            }
            if (c == letter) {
                // Adds the recent, located and hot row counts to turn a list index into an adapter
                // position.
                return i + (recentRows + hotRows + locateRows);
            }
        }
        return -1;
    }


    /**
     * Holder for one search result or local-city row. ButterKnife.bind fills its fields through
     * the matching _ViewBinding class, which throws if an id is missing from row_city_list_v2.
     */
    static class CityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.left_rl)
        RelativeLayout mLeftRl;
        @BindView(R.id.city_tv)
        TextView mCityTv;
        @BindView(R.id.city_name_tv)
        TextView mCityNameTV;
        @BindView(R.id.city_ll)
        LinearLayout mCityLl;
        @BindView(R.id.city_code_tv)
        TextView mCityCodeTv;
        @BindView(R.id.flight_info_rl)
        RelativeLayout mFlightInfoRl;
        @BindView(R.id.city_icon)
        CornerTextView mCityIcon;
        @BindView(R.id.image_icon)
        ImageView mImageIcon;

        public CityViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.city_header_tv)
        TextView text;
        @BindView(R.id.header_rl)
        RelativeLayout headerRl;
        View rootView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    static class RecentCityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.city_name_tv1)
        AutoResizeTextView cityNameTv1;
        @BindView(R.id.city_item_layout1)
        View cityItemLayout1;
        @BindView(R.id.city_name_tv2)
        AutoResizeTextView cityNameTv2;
        @BindView(R.id.city_item_layout2)
        View cityItemLayout2;
        @BindView(R.id.city_name_tv3)
        AutoResizeTextView cityNameTv3;
        @BindView(R.id.city_item_layout3)
        View cityItemLayout3;
        @BindView(R.id.city_name_tv4)
        AutoResizeTextView cityNameTv4;
        @BindView(R.id.city_item_layout4)
        View cityItemLayout4;
        @BindView(R.id.divider_layout)
        Space dividerLayout;
        View rootView;

        public RecentCityViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    static class HotCityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.city_name_tv1)
        AutoResizeTextView cityNameTv1;
        @BindView(R.id.city_item_layout1)
        View cityItemLayout1;
        @BindView(R.id.city_name_tv2)
        AutoResizeTextView cityNameTv2;
        @BindView(R.id.city_item_layout2)
        View cityItemLayout2;
        @BindView(R.id.city_name_tv3)
        AutoResizeTextView cityNameTv3;
        @BindView(R.id.city_item_layout3)
        View cityItemLayout3;
        @BindView(R.id.city_name_tv4)
        AutoResizeTextView cityNameTv4;
        @BindView(R.id.city_item_layout4)
        View cityItemLayout4;
        @BindView(R.id.divider_layout)
        Space dividerLayout;
        View rootView;

        public HotCityViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    static class LocateCityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.city_name_tv1)
        AutoResizeTextView cityNameTv1;
        @BindView(R.id.city_item_layout1)
        View cityItemLayout1;
        View rootView;

        public LocateCityViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

}

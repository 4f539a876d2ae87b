/*
 * Shows favourite hotels as a two-level RecyclerView list: one header row per city group, followed
 * by that group's hotel rows only while the group is expanded. Expansion lives in expandedFlags,
 * one Boolean per entry of favItems. getItemCount, getItemViewType and onBindViewHolder all derive
 * rows from those two lists, through locateItem, which turns a flat adapter position into a group
 * index and, for hotel rows, a child index. Tapping a header flips its flag and notifies an
 * insertion or removal of its hotel rows. Tapping a hotel saves search parameters and opens a Weex
 * detail page, and tapping its option area posts an event on the default EventBus.
 */
package com.zennero.travel.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.WeexFragment;
import com.zennero.base.util.ImageLoader;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.R;
import com.zennero.travel.event.FavoriteHotelEvent;
import com.zennero.travel.model.City;
import com.zennero.travel.model.HotelSearchData;
import com.zennero.travel.model.response.FavoritesHotelResponse;
import com.zennero.travel.presenter.PatchPresenter;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.LanguageUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FavHotelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private boolean expandAll = false;
    private boolean pendingFlag = false;
    private List<FavoritesHotelResponse.FavItem> favItems;
    /**
     * Parallel to favItems: index i says whether group i currently shows its hotels. Its size must
     * match favItems, since getItemCount reads both lists with the same index.
     */
    List<Boolean> expandedFlags = new ArrayList<>();

    /**
     * Keeps the response's group list and starts with only the first group expanded.
     */
    public FavHotelAdapter(FavoritesHotelResponse response) {
        this.favItems = response.getFavItems();
        this.initExpandedFlags();
    }

    public void setExpandAll(boolean expandAll) {
        this.expandAll = expandAll;
    }

    /**
     * Appends one flag per group, true for index 0 and false for the rest, so three groups give
     * [true, false, false]. It appends rather than resets, so callers must start from an empty
     * list.
     */
    private void initExpandedFlags() {
        for (int i = 0; i < this.favItems.size(); i++) {
            if (i == 0) {
                this.expandedFlags.add(true);
            } else {
                this.expandedFlags.add(false);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // View type 0 is a city header and 1 is a hotel row; locateItem only ever yields these
        // two.
        if (viewType == 0) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_fav_hotel_group, viewGroup, false);
            return new FavCityHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_fav_hotel_subitem, viewGroup, false);
            return new FavHotelHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Resolves the flat position to its group first, since both row kinds read their data from
        // the group's FavItem.
        final ItemPosition itemPosition = locateItem(position);
        final FavoritesHotelResponse.FavItem favItem = this.favItems.get(itemPosition.getGroupIndex());

        if (itemPosition.getType() == 0) {
            //将holder强转为group的viewholder
            final FavCityHolder cityHolder = (FavCityHolder) holder;
            cityHolder.mGroupTv.setText(favItem.getCityName());

            // An expanded header shows an up arrow and the stay dates, each converted from
            // yyyy-MM-dd to the holder's month-day pattern and joined with a hyphen. A collapsed
            // header shows a down arrow and hides the dates.
            final int groupIndex = itemPosition.getGroupIndex();
            if (!expandedFlags.get(groupIndex)) {
                //往下箭头
                cityHolder.mGroupIv.setImageResource(R.drawable.img_arrow_down);
                cityHolder.mHotelCheckInDateTv.setVisibility(View.GONE);
            } else {
                //往上的箭头
                cityHolder.mGroupIv.setImageResource(R.drawable.img_arrow_up);
                cityHolder.mHotelCheckInDateTv.setVisibility(View.VISIBLE);
                cityHolder.mHotelCheckInDateTv.setText(String.format(ResourceUtil.getString(R.string.check_in_date2),
                        DateUtils.convertDateFormat(favItem.getCheckInDate(), "yyyy-MM-dd", cityHolder.monthDayStr) + "-" + DateUtils.convertDateFormat(favItem.getCheckOutDate(), "yyyy-MM-dd", cityHolder.monthDayStr)));
            }
            //点击事件，当前位置的flag取反，然后刷新当前区域，更新箭头
            cityHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // The flag is changed before notifying because RecyclerView calls getItemCount
                    // during the notification, and the count must already include or exclude the
                    // group's hotels. The rows inserted or removed start just after this header's
                    // current adapter position, and there are as many of them as the group has
                    // hotels.
                    if (!expandedFlags.get(groupIndex)) {
                        expandedFlags.set(groupIndex, true);
                        //往上的箭头
                        cityHolder.mGroupIv.setImageResource(R.drawable.img_arrow_up);
                        cityHolder.mHotelCheckInDateTv.setVisibility(View.VISIBLE);
                        cityHolder.mHotelCheckInDateTv.setText(String.format(ResourceUtil.getString(R.string.check_in_date2),
                                DateUtils.convertDateFormat(favItem.getCheckInDate(), "yyyy-MM-dd", cityHolder.monthDayStr) + "-" + DateUtils.convertDateFormat(favItem.getCheckOutDate(), "yyyy-MM-dd", cityHolder.monthDayStr)));
                        notifyItemRangeInserted(cityHolder.getAdapterPosition() + 1, favItem.getHotels().size());
                    } else {
                        //往下的箭头
                        cityHolder.mGroupIv.setImageResource(R.drawable.img_arrow_down);
                        cityHolder.mHotelCheckInDateTv.setVisibility(View.GONE);
                        expandedFlags.set(groupIndex, false);
                        notifyItemRangeRemoved(cityHolder.getAdapterPosition() + 1, favItem.getHotels().size());
                    }
                }
            });
        } else if (itemPosition.getType() == 1) {
            //将holder强转为child的viewholder
            final FavHotelHolder hotelHolder = (FavHotelHolder) holder;
            // locateItem sets childIndex for hotel rows as an offset from the group's first hotel
            // row, so it indexes this group's hotel list.
            final FavoritesHotelResponse.FavItem.HotelsEntity hotel = favItem.getHotels().get(itemPosition.getChildIndex());
            //为控件绑定数据
            ImageLoader.loadImage(hotelHolder.mHotelIv, hotel.getImage(), R.drawable.img_where2g_default);
            hotelHolder.mHotelNameTv.setText(hotel.getHotelName());
            hotelHolder.mHotelNameEnTv.setText("(" + hotel.getHotelEnName() + ")");
            // With a star value the line reads star | score, then the description. With an empty
            // or null star, the star part and its separator are dropped.
            String starLevel;
            if (!TextUtils.isEmpty(hotel.getStar())) {
                starLevel = hotel.getStar() + " | " + hotel.getScore() + "  " + hotel.getDes();
            } else {
                starLevel = hotel.getScore() + "  " + hotel.getDes();
            }
            hotelHolder.mHotelStarLevelTv.setText(starLevel);
            hotelHolder.mHotelPoiTv.setText(hotel.getDistrict());

            // A reference price of zero or below counts as no price, and the no-price text
            // replaces the price block. Otherwise the price shows as the currency symbol followed
            // by the amount, with the Chinese or the English minimum-price label chosen by the
            // current language.
            if (hotel.getReferPrice() > 0) {
                hotelHolder.mNoFavPriceTv.setVisibility(View.GONE);
                hotelHolder.mHotelHasPriceLayout.setVisibility(View.VISIBLE);
                String priceText = String.format("%s%s", hotel.getSymbol(), hotel.getReferPrice());
                hotelHolder.mHotelPriceTv.setText(priceText);
                if (LanguageUtils.isChinese()) {
                    hotelHolder.mAtLeastCnTv.setVisibility(View.VISIBLE);
                    hotelHolder.mAtLeastEnTv.setVisibility(View.GONE);
                } else {
                    hotelHolder.mAtLeastEnTv.setVisibility(View.VISIBLE);
                    hotelHolder.mAtLeastCnTv.setVisibility(View.GONE);
                }
            } else {
                hotelHolder.mNoFavPriceTv.setVisibility(View.VISIBLE);
                hotelHolder.mHotelHasPriceLayout.setVisibility(View.GONE);
            }

            hotelHolder.favHotelOptionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The event carries the bottom edge of the more icon in window coordinates:
                    // its top y from getLocationInWindow plus its height. An icon at y 400 with
                    // height 48 gives 448.
                    int[] location = new int[2];
                    hotelHolder.mFavMoreIv.getLocationInWindow(location);
                    int[] target = new int[2];
                    hotelHolder.mFavMoreIv.getLocationOnScreen(target);
                    EventBus.getDefault().post(new FavoriteHotelEvent(favItem, hotel, location[1] + hotelHolder.mFavMoreIv.getHeight()));
                }
            });
            hotelHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Starts from the stored search data, then replaces the dates, city and hotel
                    // id with this favourite's values. It clears the point-of-interest data and
                    // resets occupancy to one room, two adults and no children. The data is saved
                    // before the Weex detail page under the hotel path is opened.
                    HotelSearchData hotelSearchData = HotelSearchData.loadHotelSearchData();
                    hotelSearchData.setCheckInDate(favItem.getCheckInDate());
                    hotelSearchData.setCheckOutDate(favItem.getCheckOutDate());
                    final City city = new City("");
                    city.setName(favItem.getCityName());
                    city.setInternational(favItem.isInternational());
                    city.setCode(favItem.getCityId());
                    hotelSearchData.setCity(city);
                    hotelSearchData.setHotelId(hotel.getHotelId());
                    hotelSearchData.setPoiData(new HotelSearchData.PoiDataEntity());
                    hotelSearchData.setRoom(1);
                    hotelSearchData.setAdult(2);
                    hotelSearchData.setChild(0);
                    hotelSearchData.setChildAge(new ArrayList<String>());
                    HotelSearchData.saveHotelSearchData(hotelSearchData);
                    WeexFragment.open(PatchPresenter.getInstance().getHotelPath() + "/weex/dist/weex/views/HotelResultDetail.js", false);
                }
            });
        }
    }


    /**
     * 根据itemposition去获取最终的位置
     */
    private ItemPosition locateItem(int position) {
        // Walks the groups while allPosition holds the flat position of the current group's
        // header; each step adds one for the header and, if the group is expanded, its hotel
        // count. Landing exactly on position means a header row. Overshooting means position lies
        // among the previous group's hotels, whose first row is at allPosition minus that group's
        // size. Example: with group A expanded with 2 hotels and group B collapsed, the headers
        // sit at 0 and 3, so position 2 gives group 0, child 2 - (3 - 2) = 1.
        ItemPosition itemPosition = new ItemPosition();
        mainloop:
        {
            int groupIdx = 0;
            int allPosition = 0;
            while (groupIdx < expandedFlags.size()) {
                if (allPosition == position) {
                    itemPosition.setType(0);
                    itemPosition.setGroupIndex(groupIdx);
                    break mainloop;
                } else if (allPosition > position) {
                    itemPosition.setType(1);
                    itemPosition.setGroupIndex(groupIdx - 1);
                    itemPosition.setChildIndex(position - (allPosition - favItems.get(groupIdx - 1).getHotels().size()));
                    break mainloop;
                }
                allPosition++;
                if (expandedFlags.get(groupIdx)) {
                    allPosition += favItems.get(groupIdx).getHotels().size();
                }
                groupIdx++;
            }
            // Reached only when the loop passed the last header without a match, since the
            // labelled breaks skip it. For a valid position this means a hotel row of the last,
            // expanded group. Example: with A collapsed and B expanded with 2 hotels, position 3
            // ends with allPosition 4, giving group 1, child 3 - (4 - 2) = 1.
            if (groupIdx >= expandedFlags.size()) {
                itemPosition.setGroupIndex(groupIdx - 1);
                itemPosition.setType(1);
                itemPosition.setChildIndex(position - (allPosition - favItems.get(groupIdx - 1).getHotels().size()));
            }
        }

        return itemPosition;
    }

    @Override
    public int getItemViewType(int position) {
        ItemPosition itemPosition = locateItem(position);
        return itemPosition.getType();
    }

    @Override
    public int getItemCount() {
        // Counts one row per header plus the hotel rows of each expanded group; A expanded with 2
        // hotels and B collapsed gives 3 + 1 = 4.
        int mCount = 0;
        if (0 == expandedFlags.size()) {
            return 0;
        }
        for (int i = 0; i < favItems.size(); i++) {
            if (expandedFlags.get(i)) {
                mCount += favItems.get(i).getHotels().size() + 1;
            } else {
                mCount++;
            }

        }
        return mCount;
    }

    /**
     * When the group count is unchanged, the old flags are kept by index even if the groups
     * themselves differ. Otherwise the flags are rebuilt with only the first group expanded, so
     * that getItemCount finds one flag per group. A full refresh follows in both cases.
     */
    public void updateData(FavoritesHotelResponse response) {
        if (favItems.size() == response.getFavItems().size()) {
            favItems = response.getFavItems();
            notifyDataSetChanged();
        } else {
            favItems = response.getFavItems();
            expandedFlags = new ArrayList<>();
            this.initExpandedFlags();
            notifyDataSetChanged();
        }
    }

    /**
     * Result of locateItem: type 0 for a header or 1 for a hotel row, the group index, and the
     * hotel index inside the group, which stays -1 for headers.
     */
    private static class ItemPosition {
        public ItemPosition() {
        }

        private int type;
        private int groupIndex = 0;
        private int childIndex = -1;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getGroupIndex() {
            return groupIndex;
        }

        public void setGroupIndex(int groupIndex) {
            this.groupIndex = groupIndex;
        }

        public int getChildIndex() {
            return childIndex;
        }

        public void setChildIndex(int childIndex) {
            this.childIndex = childIndex;
        }
    }

    /**
     * Header row views, filled by ButterKnife.bind in the constructor. monthDayStr is the pattern
     * used when formatting the stay dates.
     */
    public static class FavCityHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.group_tv)
        TextView mGroupTv;
        @BindView(R.id.group_iv)
        ImageView mGroupIv;
        @BindView(R.id.hotel_check_in_date_tv)
        TextView mHotelCheckInDateTv;
        @BindString(R.string.month_day3)
        String monthDayStr;

        public FavCityHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Hotel row views, filled by ButterKnife.bind. mFavMoreIv is measured when the option area is
     * tapped.
     */
    public static class FavHotelHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.hotel_iv)
        RoundedImageView mHotelIv;
        @BindView(R.id.fav_more_iv)
        ImageView mFavMoreIv;
        @BindView(R.id.fav_hotel_option_fl)
        FrameLayout favHotelOptionLayout;
        @BindView(R.id.hotel_name_tv)
        TextView mHotelNameTv;
        @BindView(R.id.hotel_name_en_tv)
        TextView mHotelNameEnTv;
        @BindView(R.id.hotel_star_level_tv)
        TextView mHotelStarLevelTv;
        @BindView(R.id.hotel_poi_tv)
        TextView mHotelPoiTv;
        @BindView(R.id.at_least_en_tv)
        TextView mAtLeastEnTv;
        @BindView(R.id.hotel_price_tv)
        TextView mHotelPriceTv;
        @BindView(R.id.at_least_cn_tv)
        TextView mAtLeastCnTv;
        @BindView(R.id.hotel_has_price_layout)
        LinearLayout mHotelHasPriceLayout;
        @BindView(R.id.no_fav_price_tv)
        TextView mNoFavPriceTv;
        @BindView(R.id.hotel_price_rl)
        RelativeLayout mHotelPriceRl;
        @BindView(R.id.hotel_poi_info_tv)
        TextView mHotelPoiInfoTv;


        public FavHotelHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Feeds a RecyclerView with packaged flight search results and places extra rows among them: an
 * optional header at position 0, AI ad rows at fixed positions, one direct-flight tips row and a
 * closing footer. getItemCount and getItemViewType work out which position holds which row from
 * state shared with onBindViewHolder. onBindViewHolder turns a flight row's position back into a
 * flights index by subtracting the extra rows before it. bindFlight fills price, labels, score and
 * the favorite control, and calls bindFlightDetails once for each leg panel. updateData replaces
 * that state, and a click listener must be set before any flight row is tapped.
 */
package com.zennero.travel.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.NumberFormatUtil;
import com.zennero.base.util.ImageLoader;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.util.ToastUtils;
import com.zennero.base.view.CornerView.CornerLinearLayout;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.api.FavoritesApi;
import com.zennero.travel.model.City;
import com.zennero.travel.model.FavorFlightParam;
import com.zennero.travel.model.PollingFlight;
import com.zennero.travel.model.Price;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.request.FavoritesRequest;
import com.zennero.travel.model.response.PackagedPollingResponse;
import com.zennero.travel.model.response.ResponseModel;
import com.zennero.travel.mvp.aiRecommend.AiRecommendFragment;
import com.zennero.travel.mvp.login.LoginFragment;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.ui.fragment.NoticeDialogFragment1;
import com.zennero.travel.util.ImageUrls;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.SpannableUtils;
import com.zennero.travel.view.zennero.DirectFlightTipsView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PackagedFlightResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds only flights, so a flight row's adapter position must have the header, ad and tips
     * rows before it subtracted before it indexes this list.
     */
    private List<PollingFlight> flights;
    private final SearchData searchData;
    private int tripType;
    private String currencySymbol;
    private boolean roundTrip;
    private OnFlightClickListener listener;
    private String searchKey;
    private String multiAirline;
    /**
     * Number of results expected in total; the footer row appears only once flights reaches
     * exactly this size and it is above zero.
     */
    private int flightCount = 0;
    /**
     * Together with nearestDirects, decides through hasDirectInfo whether the direct-flight tips
     * row exists, and is passed unchanged to that row's view.
     */
    private PackagedPollingResponse.LatestDirectBean latestDirect;
    private List<PackagedPollingResponse.NearestDirectBean> nearestDirects;
    /**
     * Starts true, so a fresh adapter shows a header at position 0. It hides the ad rows and the
     * tips row, because shouldShowTips and hasDirectInfo both require it to be false.
     */
    private boolean showHeader = true;
    /**
     * Ad row positions when there is no tips row: with 25 flights the ads sit at 0, 7 and 20. The
     * array is static, so every instance shares it.
     */
    private static Integer[] stopPositions = {0, 7, 20};
    /**
     * Only 0 lets bindFlight show the multi-compare route text inside the price labels.
     */
    private int tripIndex = 0;

    /**
     * searchKey stays null and flightCount 0 until updateData runs, so the first layout has no ad
     * rows and no footer.
     */
    public PackagedFlightResultAdapter(List<PollingFlight> flights, int tripType, SearchData searchData, String currencySymbol, boolean roundTrip) {
        this.flights = flights;
        this.searchData = searchData;
        this.tripType = tripType;

        this.currencySymbol = currencySymbol;
        this.roundTrip = roundTrip;
    }

    /**
     * Row types: 1 is an AI ad image, 3 the footer, 4 the tips view, 5 the same tips view built
     * with the header layout, and any other value, in practice 2, a flight row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ai_recommend_ad, parent, false);
            return new AIADViewHolder(view);
        } else if (viewType == 4) {
            DirectFlightTipsView directFlightTipsView = new DirectFlightTipsView(context);
            return new DirectTipsViewHolder(directFlightTipsView);
        } else if (viewType == 5) {
            DirectFlightTipsView directFlightTipsView = new DirectFlightTipsView(context, R.layout.layout_direct_flight_tip_header);
            return new DirectTipsViewHolder(directFlightTipsView);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_timeline_footer, parent, false);
            return new PackagedFlightResultAdapter.FooterViewHolder(view);
        } else {
            multiAirline = context.getResources().getString(R.string.multiple_air_lines);
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_packaged_flight_result, parent, false);
            return new PackagedFlightViewHolder(view);
        }
    }

    /**
     * With flightCount 30, the footer appears when flights holds 30 entries and not at 29. A
     * flightCount of 0 never adds one.
     */
    private boolean hasFooter() {
        return flights.size() == flightCount && this.flightCount > 0;
    }

    /**
     * True only when a search key is set, roundTrip is true, tripType is 0, the search is neither
     * multi-city nor multi-compare, and no header is shown. This condition alone turns on the AI
     * ad rows.
     */
    private boolean shouldShowTips(){
        return !TextUtils.isEmpty(searchKey) && roundTrip && tripType == 0 && !searchData.isMultiCity() && !showHeader && !searchData.isMultiCmpMode();
    }

    /**
     * True when the latest-direct data has any dates or comments, or there is at least one
     * nearest-direct entry. Like the ad rows, it also needs no header and no multi-compare mode.
     */
    private boolean hasDirectInfo() {
        return ((latestDirect != null && (latestDirect.getDates() != null && latestDirect.getDates().size() != 0 ||
                latestDirect.getComments() != null && latestDirect.getComments().size() != 0)) ||
                (nearestDirects != null && nearestDirects.size() != 0)) &&
                !showHeader && !searchData.isMultiCmpMode();
    }

    /**
     * Replaces all list state and asks for a full rebind. Row count, row types and index mapping
     * all come from these fields, so they should be passed together.
     */
    public void updateData(PackagedPollingResponse.LatestDirectBean latestDirect, List<PackagedPollingResponse.NearestDirectBean> nearestDirects, List<PollingFlight> flights, String currencySymbol, String searchKey, int flightCount, boolean roundTrip, boolean showHeader, int tripIndex) {
        this.latestDirect = latestDirect;
        this.nearestDirects = nearestDirects;
        this.flights = flights;
        this.showHeader = showHeader;
        notifyDataSetChanged();
        this.currencySymbol = currencySymbol;
        this.searchKey = searchKey;
        this.flightCount = flightCount;
        this.roundTrip = roundTrip;
        this.tripIndex = tripIndex;
    }

    /**
     * Ad rows get an image and a click handler and return early. Tips rows of type 4 and header
     * rows of type 5 are both DirectTipsViewHolder and get the same direct data. Footer rows get
     * nothing bound. Flight rows go through the index mapping below.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AIADViewHolder) {
            // The first ad row uses one image and every later ad row uses the second one.
            if (position == 0) {
                ((AIADViewHolder) holder).aiAdIv.setImageResource(R.drawable.pic_ai_entance);
            } else {
                ((AIADViewHolder) holder).aiAdIv.setImageResource(R.drawable.pic_ai_entance2);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Returns early when App.isDoubleRequest reports a repeated tap on this view,
                    // so a quick double tap opens the recommendation screen once.
                    if (App.isDoubleRequest(v)) {
                        return;
                    }
                    AiRecommendFragment.showWithSearchData(searchKey, searchData);
                }
            });
            return;
        } else if (holder instanceof DirectTipsViewHolder) {
            ((DirectTipsViewHolder) holder).tipsView.bindPackagedData(latestDirect, nearestDirects, searchData, false);
        }
        if (holder instanceof PackagedFlightViewHolder) {
            // With ad rows on, position counts one ad at 0, then one at 7 or 8 and one at 20 or
            // 21. With direct info, the tips row at 4 also comes before later flights.
            if (shouldShowTips()) {
                // With tips at 4 and ads at 0, 8 and 21: positions 1 to 3 give flights 0 to 2, 5
                // to 7 give 3 to 5, 9 to 20 give 6 to 17, and 22 gives 18.
                if (hasDirectInfo()) {
                    if (position >21) {
                        position = position -4;
                    } else if (position > 8) {
                        position = position - 3;
                    } else if (position > 4) {
                        position = position - 2;
                    } else {
                        position = position -1;
                    }
                } else {
                    // With ads at 0, 7 and 20: positions 1 to 6 give flights 0 to 5, 8 to 19 give
                    // 6 to 17, and 21 gives 18.
                    if (position >20) {
                        position = position -3;
                    } else if (position > 7) {
                        position = position - 2;
                    } else {
                        position = position -1;
                    }
                }
                // The flight is fixed in a final local so the click handler reports the flight
                // this row was bound to.
                final PollingFlight flight = flights.get(position);
                bindFlight(flight, (PackagedFlightViewHolder) holder);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // listener is only assigned by setOnFlightClickListener and is used here
                        // without a check, so it has to be set before rows can be tapped.
                        listener.onFlightClick(flight);
                    }
                });
            } else {
                // Without ad rows the tips row sits at position 3, so every later flight is one
                // lower: position 5 gives flight 4.
                if (hasDirectInfo() && position > 3) {
                    position = position - 1;
                }
                final PollingFlight flight;
                // A header can only be present when hasDirectInfo is false, so at most one of
                // these two subtractions applies: with a header, position 1 gives flight 0.
                if (showHeader) {
                    position = position - 1;
                }
                flight = flights.get(position);
                bindFlight(flight, (PackagedFlightViewHolder) holder);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        listener.onFlightClick(flight);
                    }
                });
            }
        }
    }

    /**
     * Fills one flight row. Both leg panels come first, then the price labels (only when tripType
     * is 0), discount, price, total label, cashback, score and favorite control. Every view is set
     * on each call because holders are reused for other flights.
     */
    private void bindFlight(final PollingFlight flight, final PackagedFlightViewHolder holder) {
        // bindFlightDetails reads the segments of the leg it is given, so both legs of the flight
        // must be present.
        bindFlightDetails(flight.getInbound(), holder, holder.outboundView, R.drawable.pic_roundtrip_dep);
        bindFlightDetails(flight.getOutbound(), holder, holder.inboundView, R.drawable.pic_roundtrip_ret);
        if(tripType == 0) {
            // Neither label is set, so the two label views are hidden. The third label is shown
            // only in multi-compare mode for trip 0, to carry the route text.
            if (TextUtils.isEmpty(flight.getLowestDirectLabel()) && TextUtils.isEmpty(flight.getLowestLabel())) {
                holder.mLow2.setVisibility(View.GONE);
                holder.mLow1.setVisibility(View.GONE);
                if(searchData.isMultiCmpMode() && tripIndex == 0 && flight.getInbound() != null && flight.getInbound().getSegments() != null && flight.getInbound().getSegments().size() > 0) {
                    holder.mLow3.setVisibility(View.VISIBLE);
                    TextView textView = (TextView) holder.mLow3.getChildAt(0);
                    String locationString = "";
                    // The origin list is tried first. Its match is checked against the first
                    // segment's origin, and the route reads the matched origin to the search's
                    // destination. The destination list is used only when the origin list is null
                    // or empty.
                    if (searchData.getSearchItem(0).getmMultiCmpFromCity() != null && searchData.getSearchItem(0).getmMultiCmpFromCity().size() > 0) {
                        for (City city : searchData.getSearchItem(0).getmMultiCmpFromCity()) {
                            // A city matches when its code equals the first segment's origin
                            // airport code or its origin city code. Chinese shows names and other
                            // languages show codes, separated by " - ".
                            if (city.getCode() != null && (city.getCode().equals(flight.getInbound().getSegments().get(0).getOrgAirportCode()) || city.getCode().equals(flight.getInbound().getSegments().get(0).getOrgCityCode()))) {
                                locationString = (LanguageUtils.isChinese() ? city.getName() : city.getCode()) + " - " + (LanguageUtils.isChinese() ? searchData.getSearchItem(0).getToCity().getName() : searchData.getSearchItem(0).getToCity().getCode());
                                break;
                            }
                        }
                    } else if (searchData.getSearchItem(0).getmMultiCmpToCity() != null && searchData.getSearchItem(0).getmMultiCmpToCity().size() > 0) {
                        // Here the match is checked against the last segment's destination, and
                        // the route reads the search's origin to the matched destination.
                        for (City city : searchData.getSearchItem(0).getmMultiCmpToCity()) {
                            if (city.getCode() != null && (city.getCode().equals(flight.getInbound().getSegments().get(flight.getInbound().getSegments().size() - 1).getDstAirportCode()) || city.getCode().equals(flight.getInbound().getSegments().get(flight.getInbound().getSegments().size() - 1).getDstCityCode()))) {
                                locationString = (LanguageUtils.isChinese() ? searchData.getSearchItem(0).getFromCity().getName() : searchData.getSearchItem(0).getFromCity().getCode()) + " - " + (LanguageUtils.isChinese() ? city.getName() : city.getCode());
                                break;
                            }
                        }
                    }
                    // No matching city leaves the string empty, and the text view is hidden
                    // instead of showing a blank label.
                    if (!TextUtils.isEmpty(locationString)) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(locationString);
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                } else {
                    holder.mLow3.setVisibility(View.GONE);
                }
            } else if (!TextUtils.isEmpty(flight.getLowestDirectLabel())) {
                // A lowest-direct label takes priority over a plain lowest label; when both are
                // set, only this second view is shown, with the same route logic in its text view.
                holder.mLow2.setVisibility(View.VISIBLE);
                TextView textView = (TextView) holder.mLow2.getChildAt(0);
                if (searchData.isMultiCmpMode() && tripIndex == 0 && flight.getInbound() != null && flight.getInbound().getSegments() != null && flight.getInbound().getSegments().size() > 0) {
                    String locationString = "";
                    if (searchData.getSearchItem(0).getmMultiCmpFromCity() != null && searchData.getSearchItem(0).getmMultiCmpFromCity().size() > 0) {
                        for (City city : searchData.getSearchItem(0).getmMultiCmpFromCity()) {
                            if (city.getCode() != null && (city.getCode().equals(flight.getInbound().getSegments().get(0).getOrgAirportCode()) || city.getCode().equals(flight.getInbound().getSegments().get(0).getOrgCityCode()))) {
                                locationString = (LanguageUtils.isChinese() ? city.getName() : city.getCode()) + " - " + (LanguageUtils.isChinese() ? searchData.getSearchItem(0).getToCity().getName() : searchData.getSearchItem(0).getToCity().getCode());
                                break;
                            }
                        }
                    } else if (searchData.getSearchItem(0).getmMultiCmpToCity() != null && searchData.getSearchItem(0).getmMultiCmpToCity().size() > 0) {
                        for (City city : searchData.getSearchItem(0).getmMultiCmpToCity()) {
                            if (city.getCode() != null && (city.getCode().equals(flight.getInbound().getSegments().get(flight.getInbound().getSegments().size() - 1).getDstAirportCode()) || city.getCode().equals(flight.getInbound().getSegments().get(flight.getInbound().getSegments().size() - 1).getDstCityCode()))) {
                                locationString = (LanguageUtils.isChinese() ? searchData.getSearchItem(0).getFromCity().getName() : searchData.getSearchItem(0).getFromCity().getCode()) + " - " + (LanguageUtils.isChinese() ? city.getName() : city.getCode());
                                break;
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(locationString)) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(locationString);
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                } else {
                    textView.setVisibility(View.GONE);
                }
                holder.mLow1.setVisibility(View.GONE);
                holder.mLow3.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(flight.getLowestLabel())) {
                // Reached only when the lowest label is set and the lowest-direct label is empty.
                holder.mLow1.setVisibility(View.VISIBLE);
                TextView textView = (TextView) holder.mLow1.getChildAt(0);
                if( searchData.isMultiCmpMode() && tripIndex == 0 && flight.getInbound().getSegments() != null && flight.getInbound().getSegments().size() > 0) {
                    String locationString = "";
                    if (searchData.getSearchItem(0).getmMultiCmpFromCity() != null && searchData.getSearchItem(0).getmMultiCmpFromCity().size() > 0) {
                        for (City city : searchData.getSearchItem(0).getmMultiCmpFromCity()) {
                            if (city.getCode() != null && (city.getCode().equals(flight.getInbound().getSegments().get(0).getOrgAirportCode()) || city.getCode().equals(flight.getInbound().getSegments().get(0).getOrgCityCode()))) {
                                locationString = (LanguageUtils.isChinese() ? city.getName() : city.getCode()) + " - " + (LanguageUtils.isChinese() ? searchData.getSearchItem(0).getToCity().getName() : searchData.getSearchItem(0).getToCity().getCode());
                                break;
                            }
                        }
                    } else if (searchData.getSearchItem(0).getmMultiCmpToCity() != null && searchData.getSearchItem(0).getmMultiCmpToCity().size() > 0) {
                        for (City city : searchData.getSearchItem(0).getmMultiCmpToCity()) {
                            if (city.getCode() != null && (city.getCode().equals(flight.getInbound().getSegments().get(flight.getInbound().getSegments().size() - 1).getDstAirportCode()) || city.getCode().equals(flight.getInbound().getSegments().get(flight.getInbound().getSegments().size() - 1).getDstCityCode()))) {
                                locationString = (LanguageUtils.isChinese() ? searchData.getSearchItem(0).getFromCity().getName() : searchData.getSearchItem(0).getFromCity().getCode()) + " - " + (LanguageUtils.isChinese() ? city.getName() : city.getCode());
                                break;
                            }
                        }
                    }
                    // Unlike the other two branches, the route text is trimmed before the empty
                    // check and before display.
                    if (!TextUtils.isEmpty(locationString.trim())) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(locationString.trim());
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                } else {
                    textView.setVisibility(View.GONE);
                }
                holder.mLow2.setVisibility(View.GONE);
                holder.mLow3.setVisibility(View.GONE);
            }
        } else {
            // Every other trip type hides all three label views.
            holder.mLow2.setVisibility(View.GONE);
            holder.mLow1.setVisibility(View.GONE);
            holder.mLow3.setVisibility(View.GONE);
        }
        // The discount string is formatted with the flight's discount value and shown only when
        // that value is positive.
        if (flight.getDiscount() > 0) {
            holder.mDiscountTv.setVisibility(View.VISIBLE);
            holder.mDiscountTv.setText(String.format(ResourceUtil.getString(R.string.discount_flight), flight.getDiscount()));
        } else {
            holder.mDiscountTv.setVisibility(View.GONE);
        }
        // The origin cabin price is used when present; otherwise the first entry of the cheapest
        // prices is used, so that list must not be empty when there is no origin cabin info.
        Price cheapestPrice;
        if (flight.getOriginCabinInfo() != null) {
            cheapestPrice = flight.getOriginCabinInfo();
        } else {
            cheapestPrice = flight.getCheapestPrices().get(0);
        }
        // The price is cut to whole units before formatting: 1234.9 is formatted as 1234.
        int priceInt = cheapestPrice.getPrice().intValue();
        String priceStr = currencySymbol + " " + NumberFormatUtil.formatAmountUp(priceInt+"");
        // A one-character symbol, the space and a five-character amount make 7 characters and use
        // the normal view; one more character switches to the long-price view.
        if (priceStr.length() > 7) {
            holder.mLongPriceTv.setVisibility(View.VISIBLE);
            holder.mPriceTv.setVisibility(View.GONE);
            holder.mLongPriceTv.setText(priceStr);
        } else {
            holder.mPriceTv.setVisibility(View.VISIBLE);
            holder.mLongPriceTv.setVisibility(View.GONE);
            holder.mPriceTv.setText(priceStr);
        }

        // Only the label resource changes here; the amount shown above is the same in both cases.
        if (roundTrip) {
            holder.mTotalPriceTv.setText(R.string.timeline_total_price_roundtrip_inter);
        } else {
            holder.mTotalPriceTv.setText(R.string.timeline_total_price_roundtrip);
        }

        // Read from the same source as the price, so cashback and price always describe the same
        // fare.
        Float cashBack;
        if (flight.getOriginCabinInfo() != null) {
            cashBack = flight.getOriginCabinInfo().getCashback();
        } else {
            cashBack = flight.getCheapestPrices().get(0).getCashback();
        }
        // The check uses the whole-unit value, so a cashback of 0.9 counts as zero. INVISIBLE
        // keeps the view's space in the layout.
        if (cashBack.intValue() == 0) {
            holder.mCashBackTv.setVisibility(View.INVISIBLE);
        } else if (LanguageUtils.isChinese()) {
            holder.mCashBackTv.setVisibility(View.VISIBLE);
            String cashBackStr = (LanguageUtils.isChinese() ? "返" : "") + cashBack.intValue();
            holder.mCashBackTv.setText(cashBackStr);
        } else {
            holder.mCashBackTv.setVisibility(View.INVISIBLE);
        }
        // The score block and the favorite label are shown only when roundTrip is true; the
        // favorite icon below is set either way.
        if (!roundTrip) {
            holder.mRateLayout.setVisibility(View.GONE);
            holder.mCollectTv.setVisibility(View.GONE);
        } else {
            holder.mRateLayout.setVisibility(View.VISIBLE);
            holder.mCollectTv.setVisibility(View.VISIBLE);
            // The score is shown with one decimal, and its icon is picked from bands. 8.0 and
            // above use the first icon, 6 to under 8 the second, and 4 to under 6 the third. So
            // 7.5 uses the second icon and 3.9 the last.
            holder.mRateTv.setText(String.format("%.1f", flight.getScore()));
            if (Float.valueOf(flight.getScore()) >= 8) {
                holder.mRateIv.setImageResource(R.drawable.icon_filter_score00);
            } else if (Float.valueOf(flight.getScore()) >= 6) {
                holder.mRateIv.setImageResource(R.drawable.icon_filter_score01);
            } else if (Float.valueOf(flight.getScore()) >= 4) {
                holder.mRateIv.setImageResource(R.drawable.icon_filter_score02);
            } else {
                holder.mRateIv.setImageResource(R.drawable.icon_filter_score03);
            }
        }
        // Icon, label and color come from the flight's favorite flag; addFavorite and
        // removeFavorite repeat these three lines after a successful request.
        holder.mCollectIv.setImageResource(flight.isFavor() ? R.drawable.btn_collect_selected : R.drawable.btn_collect_normal);
        holder.mCollectTv.setText(flight.isFavor() ? R.string.timeline_collected : R.string.timeline_uncollected);
        holder.mCollectTv.setTextColor(flight.isFavor() ? holder.orangeColor : holder.grayColor);
        // Taps are ignored when App.isDoubleRequest reports a repeat. A logged-out user gets a
        // confirm dialog and no request is sent. A logged-in tap removes the flight if it is a
        // favorite and adds it otherwise.
        holder.mCollectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (App.isDoubleRequest(v)) {
                    return;
                }
                if (!MemberAccount.isLogin()) {
                    // The right button opens the login screen in the current activity; the left
                    // button only closes the dialog.
                    NoticeDialogFragment1.showConfirm(App.mCurrentActivity.getSelectedFragment(), R.string.timeline_login, R.string.timeline_cancel_fav, ResourceUtil.getString(R.string.timeline_fav_login_toast), new NoticeDialogFragment1.ClickListener() {
                        @Override
                        public void onLeftClick() {

                        }

                        @Override
                        public void onRightClick() {
                            LoginFragment fragment = new LoginFragment();
                            App.mCurrentActivity.addFragmentView(fragment);
                        }
                    });
                    return;
                }
                if (flight.isFavor()) {
                    removeFavorite(flight, holder);
                } else {
                    addFavorite(flight, holder);
                }
            }
        });
    }

    /**
     * Fills one leg panel, looking up each child view inside containerView so the same code serves
     * both panels. It sets times, terminals, airport text, the airline line, stop text, duration,
     * plane and airline logos. The leg's first segment and the segment at index getStops() must
     * exist.
     */
    private void bindFlightDetails(PollingFlight flight, final PackagedFlightViewHolder holder, View containerView, int departureIconRes) {
        TextView stopTimelineTv = containerView.findViewById(R.id.stop_timeline_tv);
        View stopTimelineView = containerView.findViewById(R.id.stop_timeline_view);

        TextView changeAirportTv = containerView.findViewById(R.id.change_airport_tv);
        TextView departureCityTv = containerView.findViewById(R.id.departure_city_tv);
        TextView departureTimeTv = containerView.findViewById(R.id.departure_time_tv);
        ImageView departureIconIv = containerView.findViewById(R.id.departure_icon_iv);
        TextView departureTerminalTv = containerView.findViewById(R.id.departure_terminal_tv);
        TextView arriveTerminalTv = containerView.findViewById(R.id.arrive_terminal_tv);
        TextView arriveCityTv = containerView.findViewById(R.id.arrive_city_tv);
        TextView arriveTimeTv = containerView.findViewById(R.id.arrive_time_tv);
        TextView arriveDayTv = containerView.findViewById(R.id.arrive_day_tv);
        LinearLayout airlineLl = containerView.findViewById(R.id.airline_ll);
        TextView planeTv = containerView.findViewById(R.id.plane_tv);
        TextView durationTv = containerView.findViewById(R.id.duration_tv);
        TextView airlineTv = containerView.findViewById(R.id.airline_tv);
        TextView stopTv = containerView.findViewById(R.id.stop_tv);

        arriveTimeTv.setText(flight.getArriveHour());
        departureTimeTv.setText(flight.getDepartHour());
        departureIconIv.setImageResource(departureIconRes);
        // INVISIBLE rather than GONE keeps the arrival-day space, so the times stay aligned
        // whether or not a leg ends on a later day.
        if (!TextUtils.isEmpty(flight.getCrossDay())) {
            arriveDayTv.setVisibility(View.VISIBLE);
            arriveDayTv.setText(flight.getCrossDay());
        } else {
            arriveDayTv.setVisibility(View.INVISIBLE);
        }
        // The departure terminal comes from the first segment, and the view is removed from the
        // layout when it is empty.
        if (TextUtils.isEmpty(flight.getSegments().get(0).getOrgTerminal())) {
            departureTerminalTv.setVisibility(View.GONE);
        } else {
            departureTerminalTv.setVisibility(View.VISIBLE);
            departureTerminalTv.setText(flight.getSegments().get(0).getOrgTerminal());
        }
        // The arrival side reads the segment at index getStops(); with getStops() of 1 that is the
        // second segment.
        if (TextUtils.isEmpty(flight.getSegments().get(flight.getStops()).getDstTerminal())) {
            arriveTerminalTv.setVisibility(View.GONE);
        } else {
            arriveTerminalTv.setVisibility(View.VISIBLE);
            arriveTerminalTv.setText(flight.getSegments().get(flight.getStops()).getDstTerminal());
        }
        // When a leg both changes airport and is overnight, only the change-airport comment is
        // shown.
        if (flight.isOvernight() || flight.isChangeAirport()) {
            changeAirportTv.setVisibility(View.VISIBLE);
            if (flight.isChangeAirport()) {
                changeAirportTv.setText(flight.getChangeAirportComment());
            } else {
                changeAirportTv.setText(flight.getOvernightComment());
            }
        } else {
            changeAirportTv.setVisibility(View.GONE);
        }

        // Colored pieces are given to the builder in order and built into one text, which always
        // ends with a separator piece.
        SpannableUtils.SpannableBuilder builder = SpannableUtils.fromText("");
        // Single flight number. Chinese always shows the full airline name. Other languages show
        // the name only when roundTrip is true, capped at 10 characters. When roundTrip is false
        // the flight number is shown instead of a name.
        if (flight.getFlightNos().size() == 1) {
            if (LanguageUtils.isChinese()) {
                builder.setText(flight.getAirlineNames().get(0) + " ").setForegroundColor(ResourceUtil.getColor(R.color.bg_color_6973A0));
            } else if (roundTrip) {
                String airlineName = flight.getAirlineNames().get(0);
                // A 12-character name becomes its first 10 characters followed by "...", and a
                // name of 10 or fewer characters is kept as it is.
                if (airlineName.length() > 10) {
                    airlineName = airlineName.substring(0, 10) + "...";
                }
                builder.setText(airlineName + " ").setForegroundColor(ResourceUtil.getColor(R.color.bg_color_6973A0));
            }
            if (flight.isHasBudgetAir()) {
                builder.setText(ResourceUtil.getString(R.string.timeline_budget_air) + " ").setForegroundColor(ResourceUtil.getColor(R.color.bg_color_283282));
            }
            if (!roundTrip) {
                builder.setText(flight.getFlightNos().get(0) + " ").setForegroundColor(ResourceUtil.getColor(R.color.bg_color_6973A0));
            }
            if (flight.isHasCodeShare()) {
                builder.setText(ResourceUtil.getString(R.string.timeline_code_share) + " ").setForegroundColor(ResourceUtil.getColor(R.color.bg_color_283282));
            }
            builder.setText("  |").setForegroundColor(ResourceUtil.getColor(R.color.bg_color_6973A0));
            airlineTv.setText(builder.build());
        } else {
            // One airline with two flight numbers. When roundTrip is false, both numbers are
            // listed with a code-share mark per segment. When it is true, one flight-level
            // code-share mark is shown.
            if (flight.getAirlineNames().size() == 1 && flight.getFlightNos().size() == 2) {
                if (LanguageUtils.isChinese()) {
                    builder.setText(flight.getAirlineNames().get(0) + " ").setForegroundColor(ResourceUtil.getColor(R.color.bg_color_6973A0));
                } else if (roundTrip) {
                    String airlineName = flight.getAirlineNames().get(0);
                    if (airlineName.length() > 10) {
                        airlineName = airlineName.substring(0, 10) + "...";
                    }
                    builder.setText(airlineName + " ").setForegroundColor(ResourceUtil.getColor(R.color.bg_color_6973A0));
                }
                // The budget mark here comes from the first segment only, not from the
                // flight-level flag used for a single flight number.
                if (flight.getSegments().get(0).isBudgetAir()) {
                    builder.setText(ResourceUtil.getString(R.string.timeline_budget_air) + " ").setForegroundColor(ResourceUtil.getColor(R.color.bg_color_283282));
                }
                if (!roundTrip) {
                    builder.setText(flight.getFlightNos().get(0) + " ").setForegroundColor(ResourceUtil.getColor(R.color.bg_color_6973A0));
                    if (flight.getSegments().get(0).isCodeShare()) {
                        builder.setText(ResourceUtil.getString(R.string.timeline_code_share) + " ").setForegroundColor(ResourceUtil.getColor(R.color.bg_color_283282));
                    }
                    builder.setText("/" + flight.getFlightNos().get(1) + " ").setForegroundColor(ResourceUtil.getColor(R.color.bg_color_6973A0));
                    if (flight.getSegments().get(1).isCodeShare()) {
                        builder.setText(ResourceUtil.getString(R.string.timeline_code_share) + " ").setForegroundColor(ResourceUtil.getColor(R.color.bg_color_283282));
                    }
                } else {
                    if (flight.isHasCodeShare()) {
                        builder.setText(ResourceUtil.getString(R.string.timeline_code_share) + " ").setForegroundColor(ResourceUtil.getColor(R.color.bg_color_283282));
                    }
                }
                builder.setText("  |").setForegroundColor(ResourceUtil.getColor(R.color.bg_color_6973A0));
                airlineTv.setText(builder.build());
            } else {
                // Several airlines or more than two flight numbers: only the first airline is
                // named, and the name is shown in both modes.
                String airlineName;
                // In Chinese, several airlines are shown as the first name followed by a suffix
                // character. Otherwise the first name is shown, cut to 10 characters plus "..."
                // when longer.
                if (flight.getAirlineNames().size() > 1 && LanguageUtils.isChinese()) {
                    airlineName = flight.getAirlineNames().get(0) + "等";
                } else {
                    airlineName = flight.getAirlineNames().get(0);
                    if (airlineName.length() > 10) {
                        airlineName = airlineName.substring(0, 10) + "...";
                    }
                }
                builder.setText(airlineName + " ").setForegroundColor(ResourceUtil.getColor(R.color.bg_color_6973A0));
                if (flight.getSegments().get(0).isBudgetAir()) {
                    builder.setText(ResourceUtil.getString(R.string.timeline_budget_air) + " ").setForegroundColor(ResourceUtil.getColor(R.color.bg_color_283282));
                }
                if (flight.isHasCodeShare()) {
                    builder.setText(ResourceUtil.getString(R.string.timeline_code_share) + " ").setForegroundColor(ResourceUtil.getColor(R.color.bg_color_283282));
                }
                builder.setText("  |").setForegroundColor(ResourceUtil.getColor(R.color.bg_color_6973A0));
                airlineTv.setText(builder.build());
            }
        }
        // Other languages show airport codes and a stop count with a dot on the timeline. Chinese
        // shows airport names and a stop-type label instead of the dot.
        if (!LanguageUtils.isChinese()) {
            departureCityTv.setText(flight.getSegments().get(0).getOrgAirportCode());
            arriveCityTv.setText(flight.getSegments().get(flight.getStops()).getDstAirportCode());
            stopTimelineTv.setVisibility(View.GONE);
            // getStops2 drives the stop display: 2 shows "2" and the plural string, 1 the singular
            // string, and 0 hides the count and the timeline dot.
            if (flight.getStops2() > 1) {
                stopTv.setVisibility(View.VISIBLE);
                stopTv.setText(flight.getStops2()+ " " + holder.stopsStr);
                stopTimelineView.setVisibility(View.VISIBLE);
                stopTimelineView.setBackgroundResource(R.drawable.new_blue_circle);
            } else if (flight.getStops2() == 1) {
                stopTimelineView.setVisibility(View.VISIBLE);
                stopTimelineView.setBackgroundResource(R.drawable.new_blue_circle);
                stopTv.setVisibility(View.VISIBLE);
                stopTv.setText(flight.getStops2() + " " + holder.stopStr);
            } else {
                stopTimelineTv.setVisibility(View.GONE);
                stopTimelineView.setVisibility(View.GONE);
                stopTv.setVisibility(View.GONE);
            }
        } else {
            // Airport names have the airport suffix removed so the shorter place name fits the
            // panel.
            departureCityTv.setText(flight.getSegments().get(0).getOrgAirportName().replace("机场", ""));
            arriveCityTv.setText(flight.getSegments().get(flight.getStops()).getDstAirportName().replace("机场", ""));
            stopTimelineView.setVisibility(View.GONE);
            if (flight.getStops2() > 1) {
                stopTv.setVisibility(View.VISIBLE);
                stopTimelineTv.setVisibility(View.VISIBLE);
                stopTv.setText(flight.getStops2() + " " + holder.stopsStr);
                // For two or more stops, a leg with getStops() above 0 and isStop true gets the
                // transfer-and-stopover label. A leg with isStop false gets the transfer label. A
                // leg with isStop true but getStops() of 0 gets the stopover label.
                if (flight.getStops() > 0 && flight.isStop()) {
                    stopTimelineTv.setText(R.string.timeline_trans_stopover);
                } else if (!flight.isStop()) {
                    stopTimelineTv.setText(R.string.timeline_trans);
                } else {
                    stopTimelineTv.setText(R.string.timeline_stopover);
                }
            } else if (flight.getStops2() == 1) {
                stopTimelineTv.setVisibility(View.VISIBLE);
                stopTv.setVisibility(View.VISIBLE);
                // One stop: a stopover names the first stop unit's city, and hides the text when
                // there are none. A transfer names the first transfer city, so that list must have
                // an entry.
                if (flight.isStop()) {
                    stopTimelineTv.setText(R.string.timeline_stopover);
                    if (flight.getStopUnits() != null && flight.getStopUnits().size() > 0) {
                        stopTv.setText(flight.getStopUnits().get(0).getCityName());
                    } else {
                        stopTv.setVisibility(View.GONE);
                    }

                } else {
                    stopTimelineTv.setText(R.string.timeline_trans);
                    stopTv.setText(flight.getTransferCities().get(0));
                }
            } else {
                stopTv.setVisibility(View.GONE);
                stopTimelineView.setVisibility(View.GONE);
                stopTimelineTv.setVisibility(View.GONE);
            }
        }
        // Duration must be "hours:minutes". "02:05" gives "2h5m", "00:45" gives "45m" and "10:00"
        // gives "10h". An empty duration leaves the view's previous text in place.
        if (!TextUtils.isEmpty(flight.getDuration())) {
            String duration = flight.getDuration();
            String[] time = duration.split(":");
            durationTv.setText(
                    (TextUtils.isEmpty(stripLeadingZero(time[0])) ? "" : stripLeadingZero(time[0]) + "h") +
                            (TextUtils.isEmpty(stripLeadingZero(time[1])) ? "" : stripLeadingZero(time[1]) + "m")
            );
        }
        // The plane line appears only for single-segment legs that have a plane style, and reads
        // "| " then the style and, in Chinese, a size word.
        StringBuffer planeBuffer = new StringBuffer();
        if (flight.getSegments().size() == 1 && !TextUtils.isEmpty(flight.getSegments().get(0).getPlaneStyle())) {
            String planeSizeStr = "";
            if (LanguageUtils.isChinese()) {
                String planeSizeCode = flight.getSegments().get(0).getPlaneSize();
                // Only the codes S, M and L add a size word; any other code leaves the line with
                // the style alone.
                switch (planeSizeCode) {
                    case "S":
                        planeSizeStr = " " + holder.sStr;
                        break;
                    case "M":
                        planeSizeStr = " " + holder.mStr;
                        break;
                    case "L":
                        planeSizeStr = " " + holder.lStr;
                        break;
                }
            }
            planeBuffer.append("| ");
            planeBuffer.append(flight.getSegments().get(0).getPlaneStyle());
            planeBuffer.append(planeSizeStr);
            planeTv.setText(planeBuffer.toString());
            planeTv.setVisibility(View.VISIBLE);
        } else {
            planeTv.setVisibility(View.GONE);
        }
        // Holders are reused, so old logos are removed first; without this each rebind would add
        // another set.
        airlineLl.removeAllViews();
        for (String airlineCode : flight.getAirlineCodes()) {
            ImageView airlineImageView = new ImageView(App.getContext());
            // Each logo is a 13dp square with a 5dp right margin, and shows a placeholder until
            // its image loads or if it fails.
            LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams(ScreenUtil.dpToPx(13.0F), ScreenUtil.dpToPx(13.0F));
            imageViewLayoutParams.rightMargin = ScreenUtil.dpToPx(5.0F);
            airlineImageView.setLayoutParams(imageViewLayoutParams);
            airlineImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.loadImage(airlineImageView, ImageUrls.airlineImageUrl(airlineCode), R.drawable.img_airlines_null);
            airlineLl.addView(airlineImageView);
        }
    }

    /**
     * Two characters starting with '0' recurse on the second, so "05" becomes "5" and "00" becomes
     * "0" and then "". A lone "0" becomes "", and anything else, such as "10", is returned as it
     * is.
     */
    private String stripLeadingZero(String src) {
        if (src.length() == 2 && src.substring(0, 1).equals("0")) {
            return stripLeadingZero(src.substring(1, 2));
        } else if (src.length() == 1 && src.substring(0, 1).equals("0")) {
            return "";
        }
        return src;
    }

    /**
     * Sends the flight together with the search data. On success it marks the flight as a favorite
     * and redraws this holder's favorite icon, label and color in place, without an adapter
     * notify.
     */
    private void addFavorite(final PollingFlight flight, final PackagedFlightViewHolder holder) {
        FavoritesApi.addFavorite(new FavorFlightParam(flight, searchData), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((ResponseModel) response);
            }

            public void handleResponse(ResponseModel responseModel) {
                // Result 200 is success, 601 shows the list-full message, and every other code and
                // any network error shows the failure message, leaving the flag unchanged.
                switch (responseModel.getResultCode()) {
                    case 200:
                        ToastUtils.showMessage(R.string.ai_add_favor_success);
                        flight.setFavor(true);
                        holder.mCollectIv.setImageResource(flight.isFavor() ? R.drawable.btn_collect_selected : R.drawable.btn_collect_normal);
                        holder.mCollectTv.setText(flight.isFavor() ? R.string.timeline_collected : R.string.timeline_uncollected);
                        holder.mCollectTv.setTextColor(flight.isFavor() ? holder.orangeColor : holder.grayColor);
                        break;
                    case 601:
                        ToastUtils.showMessage(R.string.ai_add_favor_full);
                        break;
                    default:
                        ToastUtils.showMessage(R.string.ai_add_favor_fail);
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showMessage(R.string.ai_add_favor_fail);
            }
        });
    }

    /**
     * Sends a removal keyed by a value from the flight's first cheapest price. Only result 200
     * clears the favorite flag and redraws this holder's favorite controls; any other code shows
     * the failure message.
     */
    private void removeFavorite(final PollingFlight flight, final PackagedFlightViewHolder holder) {
        FavoritesRequest request = new FavoritesRequest();
        // The key always comes from the cheapest prices list, even when the row's price was taken
        // from the origin cabin info.
        request.fsk = flight.getCheapestPrices().get(0).getFsk();
        FavoritesApi.removeFavorites(request, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((ResponseModel) response);
            }

            public void handleResponse(ResponseModel responseModel) {
                switch (responseModel.getResultCode()) {
                    case 200:
                        ToastUtils.showLongMessage(ResourceUtil.getString(R.string.ai_remove_favor_success));
                        flight.setFavor(false);
                        holder.mCollectIv.setImageResource(flight.isFavor() ? R.drawable.btn_collect_selected : R.drawable.btn_collect_normal);
                        holder.mCollectTv.setText(flight.isFavor() ? R.string.timeline_collected : R.string.timeline_uncollected);
                        holder.mCollectTv.setTextColor(flight.isFavor() ? holder.orangeColor : holder.grayColor);
                        break;
                    default:
                        ToastUtils.showLongMessage(ResourceUtil.getString(R.string.ai_remove_favor_fail));
                        break;
                }
            }
        }, new Response.ErrorListener() {
            // A network error shows the failure message and leaves the favorite state unchanged.
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showLongMessage(ResourceUtil.getString(R.string.ai_remove_favor_fail));
            }
        });

    }

    /**
     * Adds up flights, the ad rows, the footer, the tips row and the header. With 19 flights, ads,
     * footer and tips it is 19 + 3 + 1 + 1 = 24, and onBindViewHolder's subtractions must match
     * these additions.
     */
    @Override
    public int getItemCount() {
        int count;
        if (shouldShowTips()) {
            // 19 or more flights reach the third ad at 20 or 21, so three ads are counted. 7 to 18
            // flights get two ads, and 6 or fewer get only the ad at 0.
            if (flights.size() > 18) {
                count = flights.size() + 3;
            } else {
                if (flights.size() > 6) {
                    count = flights.size() + 2;
                } else {
                    count = flights.size() + 1;
                }
            }
        } else {
            count = flights.size();
        }
        if (hasFooter()) {
            count = count + 1;
        }
        if (hasDirectInfo()) {
            ++count;
        }
        return showHeader ? count + 1 : count;
    }

    /**
     * The tips row at position 4 pushes the second and third ads down by one, while the first ad
     * stays at 0.
     */
    private Integer[] getStopPositions() {
        if (hasDirectInfo()) {
            return new Integer[]{0, 8, 21};
        }
        return stopPositions;
    }

    /**
     * Checks run in order. Ad positions come first unless the position is the last row. The footer
     * is the last row, then the tips row with direct info or the header without it. Every other
     * position is a flight row, type 2.
     */
    @Override
    public int getItemViewType(int position) {
        ArrayList<Integer> stopPositionList = new ArrayList<>(Arrays.asList(getStopPositions()));
        if (hasDirectInfo()) {
            // The last row is never an ad. With 6 flights, ads and a footer, the count is 8 and
            // position 7 is the footer, even though 7 is an ad position.
            if (shouldShowTips() && stopPositionList.contains(position) && position != getItemCount() -1) {
                return 1;
            } else if (position == getItemCount() -1 && hasFooter()) {
                return 3;
            } else if (shouldShowTips() && (position == 4 || flights.size() < 3 && flights.size() + 1 == position)) {
                return 4;
            } else if (!shouldShowTips() && (position == 3 || flights.size() < 3 && flights.size() == position)) {
                return 4;
            } else {
                return 2;
            }
        } else {
            if (shouldShowTips() && stopPositionList.contains(position) && position != getItemCount() -1) {
                return 1;
            } else if (position == 0 && this.showHeader) {
                return 5;
            } else if (position == getItemCount() -1 && hasFooter()) {
                return 3;
            } else {
                return 2;
            }
        }
    }

    /**
     * Required before any flight row is tapped, because the row click handlers call the listener
     * without a null check.
     */
    public void setOnFlightClickListener(OnFlightClickListener listener) {
        this.listener = listener;
    }

    /**
     * The footer layout is shown as inflated; this adapter binds no data into it.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class AIADViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ai_ad_iv)
        ImageView aiAdIv;

        /**
         * Keeps the row's root view; onBindViewHolder attaches its click handler through itemView
         * instead.
         */
        View rootView;
        public AIADViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }
    }

    /**
     * The item view passed in must be a DirectFlightTipsView, because the constructor casts it to
     * keep a typed reference for binding.
     */
    public static class DirectTipsViewHolder extends RecyclerView.ViewHolder {
        DirectFlightTipsView tipsView;
        public DirectTipsViewHolder(View itemView) {
            super(itemView);
            tipsView = (DirectFlightTipsView) itemView;
        }
    }

    /**
     * Holds the views and resources that bindFlight writes into. The two leg panels are looked up
     * further inside by bindFlightDetails on every bind, not here.
     */
    public static class PackagedFlightViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.low_fl)
        FrameLayout mLowFl;
        @BindView(R.id.low1)
        CornerLinearLayout mLow1;
        @BindView(R.id.low2)
        CornerLinearLayout mLow2;
        @BindView(R.id.low3)
        CornerLinearLayout mLow3;
        @BindView(R.id.discount_tv)
        TextView mDiscountTv;
        @BindView(R.id.divider)
        View mDivider;
        @BindView(R.id.rate_layout)
        View mRateLayout;
        @BindView(R.id.rate_iv)
        ImageView mRateIv;
        @BindView(R.id.rate_tv)
        TextView mRateTv;
        @BindView(R.id.collect_tv)
        TextView mCollectTv;
        @BindView(R.id.collect_iv)
        ImageView mCollectIv;
        @BindView(R.id.collect_layout)
        View mCollectLayout;
        @BindView(R.id.flight_desc_tv)
        TextView flightDescTv;
        @BindView(R.id.price_tv)
        TextView mPriceTv;
        @BindView(R.id.total_price_tv)
        TextView mTotalPriceTv;
        @BindView(R.id.long_price_tv)
        TextView mLongPriceTv;
        @BindView(R.id.stop_tv)
        TextView mStopTv;
        @BindView(R.id.flight_result_card_view)
        View mFlightResultCardView;
        @BindView(R.id.cash_back_tv)
        TextView mCashBackTv;
        @BindView(R.id.outbound_flight_info_view)
        View outboundView;
        @BindView(R.id.inbound_flight_info_view)
        View inboundView;

        /**
         * These colors and the strings below are resolved once when the holder is created.
         * bindFlight uses only the orange and gray colors and the stop and size strings.
         */
        @BindColor(R.color.bg_color_78C800)
        int highRateColor;
        @BindColor(R.color.bg_color_B43C46)
        int lowRateColor;
        @BindColor(R.color.bg_color_FF7800)
        int orangeColor;
        @BindColor(R.color.bg_color_6973A0)
        int grayColor;
        @BindString(R.string.timeline_on_time_rate)
        String onTimeRateStr;
        @BindString(R.string.timeline_lowest_price)
        String lowestPriceStr;
        @BindString(R.string.flight_type2)
        String flightTypeStr;
        @BindString(R.string.multiple_air_lines)
        String multiAirline;
        @BindString(R.string.timeline_stops)
        String stopsStr;
        @BindString(R.string.timeline_stop)
        String stopStr;
        @BindString(R.string.timeline_s)
        String sStr;
        @BindString(R.string.timeline_m)
        String mStr;
        @BindString(R.string.timeline_l)
        String lStr;
        @BindString(R.string.timeline_total_price)
        String totalPrice;
        @BindString(R.string.timeline_total_price_roundtrip)
        String roundTripTotalPrice;

        public PackagedFlightViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the flight bound to a row when that row is tapped. Ad, tips, header and footer rows
     * never call it.
     */
    public interface OnFlightClickListener {
        void onFlightClick(PollingFlight flight);
    }
}

/*
 * Backs a RecyclerView list that, depending on similarMode, shows either one row per supplier
 * price with its live verification state or one row per similar flight from a search response. All
 * rows of one adapter share a single view type (17 for express, 18 for similar), and
 * onCreateViewHolder inflates the matching layout. On each bind, an express row shows sold-out if
 * the query names its OTA code, a bookable price if expressResponses holds a verified output for
 * it, sold-out if priceMap holds its OTA, and a loading spinner otherwise. updatePrices swaps in
 * new result maps and redraws every row. Taps go out through FlightClickListener, which must be
 * set before the user taps.
 */
package com.zennero.travel.ui.adapter;

import com.zennero.travel.util.ImageUrls;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zennero.base.BaseApp;
import com.zennero.base.util.ImageLoader;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.PollingFlight;
import com.zennero.travel.model.PollingSegment;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.SeatClass;
import com.zennero.travel.model.SupplierPrice;
import com.zennero.travel.model.response.FlightsPriceVerifyExpressResponse;
import com.zennero.travel.model.response.SimilarFlightsResponse;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.DateUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;

public class FlightsPriceVerifyExpressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives booking and similar-flight taps from the click handlers set in onBindViewHolder.
     */
    private FlightClickListener listener;
    /**
     * Express-mode rows in display order; the adapter position indexes straight into this list.
     */
    private ArrayList<SupplierPrice> supplierPrices = new ArrayList<>();
    /**
     * Keyed by the value SupplierPrice.getOta() returns. An entry only counts for a row when its
     * price verification output is non-null.
     */
    private Map<String, FlightsPriceVerifyExpressResponse> expressResponses = new HashMap<>(); //各ota的express响应
    /**
     * Also keyed by getOta(). Any row whose OTA appears here as a key is drawn as sold out, unless
     * a verified express result matched it first.
     */
    private Map<String, SupplierPrice> priceMap = new HashMap<>();
    /**
     * Matched as a case-insensitive substring, and checked before either result map.
     */
    private String query; //包含其OTA代码时显示无票
    /**
     * Decides both which list the row count comes from and the single view type for all rows. It
     * is fixed at construction.
     */
    private boolean similarMode = false;
    /**
     * Only the first constructor sets it, and only similar mode reads it.
     */
    private SimilarFlightsResponse similarFlights;
    /**
     * Read through SearchData.getFromSP() in the similar-mode constructor. Its one-way flag
     * decides whether the second voyage block is shown.
     */
    private SearchData searchData;

    /**
     * Text placed after a stop count when a voyage has more than one stop. The similar-mode
     * constructor assigns it from resources directly.
     */
    @BindString(R.string.stops)
    String stopStr;


    public void setListener(FlightClickListener listener) {
        this.listener = listener;
    }

    /**
     * Similar-mode constructor: rows come from similarFlights.getFlights(), while the express list
     * and maps keep their empty defaults.
     */
    public FlightsPriceVerifyExpressAdapter(boolean similarMode, SimilarFlightsResponse similarFlights) {
        this.similarMode = similarMode;
        this.similarFlights = similarFlights;
        this.searchData = SearchData.getFromSP();
        this.stopStr = ResourceUtil.getString(R.string.stops);
    }

    /**
     * Express-mode constructor: the caller's list and maps are stored by reference, so later
     * changes to them show on the next rebind. similarFlights and searchData stay unset, so this
     * instance only suits express rows.
     */
    public FlightsPriceVerifyExpressAdapter(boolean similarMode, ArrayList<SupplierPrice> supplierPrices, Map<String, FlightsPriceVerifyExpressResponse> expressResponses, Map<String, SupplierPrice> priceMap, String query) {
        this.supplierPrices = supplierPrices;
        this.query = query;
        this.expressResponses = expressResponses;
        this.priceMap = priceMap;
        this.similarMode = similarMode;
    }

    /**
     * Picks the layout from viewType. getItemViewType only ever yields 17 or 18; any other value
     * would leave the holder null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // 17: express, 18: similar
        if (viewType == 17)
            holder = new ExpressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_express_verify, parent, false));

        if (viewType == 18)
            holder = new SimilarViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_similar_flight, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Express row: chooses among the sold-out, verified-price and loading states. Each
        // finished state returns early, so the loading fallback at the end runs only when nothing
        // matched.
        if (viewHolder instanceof ExpressViewHolder) {
            final SupplierPrice supplierPrice = supplierPrices.get(position);
            ExpressViewHolder holder = (ExpressViewHolder) viewHolder;
            // 加载gif
            GifDrawable gifDrawable = null;
            // The asset GIF is only a placeholder. If it cannot be opened, the stack trace is
            // printed and Glide gets a null placeholder.
            try {
                gifDrawable = new GifDrawable(App.getContext().getAssets(), "nodata.gif");
            } catch (IOException e) {
                e.printStackTrace();
            }
            // 加载Logo
            if (supplierPrice.isMagic()) {
                // Magic-fare rows get an orange price and a fixed logo URL.
                holder.mPriceTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FF7800));
                Glide
                        .with(BaseApp.getContext())
                        .load(ImageUrls.magicFareImageUrl())
                        .placeholder(gifDrawable)
                        .into(holder.mOtaIv);
            } else {
                holder.mPriceTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
                // Other rows use the first entry of getIcons(), lower-cased, to build the OTA logo
                // URL, so that list needs at least one code.
                Glide
                        .with(BaseApp.getContext())
                        .load(ImageUrls.otaImageUrl(supplierPrice.getIcons().get(0).toLowerCase()))
                        .placeholder(gifDrawable)
                        .into(holder.mOtaIv);
            }
            // 标签
            holder.mDescTv.setText(supplierPrice.getLabel());
            // 无票OTA
            if (query.toLowerCase().contains(supplierPrice.getOtaCode().toLowerCase())) {
                // Sold-out state for an OTA named in query. For example, a query of "ABC,XYZ" and
                // an OTA code of "xyz" match once both are lower-cased. The book button is greyed
                // and disabled, and the return keeps the later states from overwriting this one.
                holder.mLoadingRl.setVisibility(View.GONE);
                holder.mCashBackTv.setVisibility(View.GONE);
                holder.mResultRl.setVisibility(View.VISIBLE);
                holder.mPriceTv.setVisibility(View.GONE);
                holder.mCabinTv.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
                holder.mCabinTv.setText(ResourceUtil.getString(R.string.no_tickets));
                holder.mBookBtn.setTextColor(ResourceUtil.getColor(R.color.text_color_C8C8C8));
                holder.mBookBtn.setBg(ResourceUtil.getColor(R.color.bg_color_F0F0F0));
                holder.mBookBtn.setEnabled(false);
                return;
            }
            // 实时价格
            if (expressResponses.size() > 0) {
                // Walks every response looking for the key equal to this row's OTA. A matching key
                // whose verification output is null falls through to the priceMap check and then
                // to loading.
                for (Map.Entry<String, FlightsPriceVerifyExpressResponse> entry : expressResponses.entrySet()) {
                    if (supplierPrice.getOta().equals(entry.getKey())) {
                        if (entry.getValue().getPriceVerificationOutput() != null) {
                            final FlightsPriceVerifyExpressResponse response = entry.getValue();
                            // Verified price: shows the result panel, resets the price colour to
                            // dark (this replaces the orange set for magic rows above), and
                            // enables the orange book button.
                            holder.mLoadingRl.setVisibility(View.GONE);
                            holder.mResultRl.setVisibility(View.VISIBLE);
                            holder.mPriceTv.setVisibility(View.VISIBLE);
                            holder.mPriceTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
                            holder.mBookBtn.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
                            holder.mBookBtn.setBg(ResourceUtil.getColor(R.color.bg_color_FF7800));
                            holder.mBookBtn.setEnabled(true);
                            // The price text is formatted by the verification output with the yuan
                            // sign.
                            holder.mPriceTv.setText(response.getPriceVerificationOutput().getDisplayPrice("¥"));
                            // The handler captures this response and this supplier price. It
                            // returns early when App.isDoubleRequest(v) is true, before the
                            // listener is called.
                            holder.mBookBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (App.isDoubleRequest(v)) return;
                                    listener.onExpressClick(response, supplierPrice);
                                }
                            });
                            // A zero expected cash back hides the label. Otherwise the amount
                            // follows "¥", with "返" in front when the UI language is Chinese.
                            if (response.getPriceVerificationOutput().getExpectedCashBack() == 0) {
                                holder.mCashBackTv.setVisibility(View.GONE);
                            } else {
                                holder.mCashBackTv.setVisibility(View.VISIBLE);
                                String cashback = (LanguageUtils.isChinese() ? "返" : "") + "¥" + response.getPriceVerificationOutput().getExpectedCashBack();
                                holder.mCashBackTv.setText(cashback);
                            }
                            // In Chinese, each distinct cabin type of the multi-cabin list is
                            // appended once followed by " + ", and the last three characters drop
                            // the trailing separator. For example, ECONOMY, ECONOMY, BUSINESS
                            // yields two labels joined once. Other languages show a single
                            // mixed-cabin string.
                            List<String> cabinTypes = new ArrayList<>();
                            if (supplierPrice.getMultiCabinTypes() != null) {
                                holder.mCabinTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FF7800));
                                if (LanguageUtils.isChinese()) {
                                    StringBuilder cabinTypeBuilder = new StringBuilder();
                                    for (SupplierPrice.MultiCabinListBean bean : supplierPrice.getMultiCabinList()) {
                                        if (!cabinTypes.contains(bean.getCabinType())) {
                                            cabinTypeBuilder.append(App.getContext().getString(cabinTypeToStringRes(bean.getCabinType().toUpperCase())));
                                            cabinTypeBuilder.append(" + ");
                                            cabinTypes.add(bean.getCabinType());
                                        }
                                    }
                                    String cabinTypeText = cabinTypeBuilder.toString();
                                    holder.mCabinTv.setText(cabinTypeText.substring(0, cabinTypeText.length() - 3));
                                } else {
                                    holder.mCabinTv.setText(ResourceUtil.getString(R.string.mixed_cabin));
                                }
                            } else {
                                // Single cabin: setText receives the string resource id from
                                // cabinTypeToStringRes and shows it in grey.
                                holder.mCabinTv.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
                                holder.mCabinTv.setText(cabinTypeToStringRes(supplierPrice.getCabinType()));
                            }
                            // Returning here keeps the loading fallback from hiding the result
                            // panel that was just filled.
                            return;
                        }
                    }
                }
            }
            // 无票
            if (priceMap.size() > 0) {
                // Sold-out fallback: any priceMap key equal to the row's OTA draws the same
                // disabled state as the query check above.
                for (Map.Entry<String, SupplierPrice> entry : priceMap.entrySet()) {
                    if (supplierPrice.getOta().equals(entry.getKey())) {
                        holder.mLoadingRl.setVisibility(View.GONE);
                        holder.mCashBackTv.setVisibility(View.GONE);
                        holder.mResultRl.setVisibility(View.VISIBLE);
                        holder.mPriceTv.setVisibility(View.GONE);
                        holder.mCabinTv.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
                        holder.mCabinTv.setText(ResourceUtil.getString(R.string.no_tickets));
                        holder.mBookBtn.setTextColor(ResourceUtil.getColor(R.color.text_color_C8C8C8));
                        holder.mBookBtn.setBg(ResourceUtil.getColor(R.color.bg_color_F0F0F0));
                        holder.mBookBtn.setEnabled(false);
                        return;
                    }
                }
            }

            // loading
            holder.mLoadingRl.setVisibility(View.VISIBLE);
            // Loading state: the spinner panel shows and the result panel hides until updatePrices
            // supplies a result for this OTA.
            holder.mResultRl.setVisibility(View.GONE);

        }

        if (viewHolder instanceof  SimilarViewHolder) {
            // Similar row: the flight at this position supplies its voyages (index 0 is the
            // outbound one) and a SupplierPrice item that drives the price, supplier label and
            // cash back.
            final SimilarFlightsResponse.Flight flight = similarFlights.getFlights().get(position);
            List<PollingFlight> voyages = flight.getVoyages();
            SupplierPrice item = flight.getItem();

            // The divider is hidden only on the last row. Visibility is set in both branches
            // because holders are recycled.
            if (position == similarFlights.getFlights().size() - 1) {
                ((SimilarViewHolder) viewHolder).mDivider.setVisibility(View.GONE);
            } else {
                ((SimilarViewHolder) viewHolder).mDivider.setVisibility(View.VISIBLE);
            }

            SimilarViewHolder mHolder = (SimilarViewHolder) viewHolder;
            // Tapping the card passes the whole response and this flight to the listener, behind
            // the same repeat-tap guard as the book button.
            mHolder.mFlightResultCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (App.isDoubleRequest(v)) return;
                    listener.onSimilarClick(similarFlights, flight);
                }
            });

            // Supplier label: magic items show a fixed code, items with more than one supplier
            // name show the multi-supplier string, and the rest show their single supplier name.
            String otaCode = "";
            if (item.isMagic()) {
                otaCode = "zenneRoFare";
            } else {
                if (item.getSupplierNames().size() > 1) {
                    otaCode = ResourceUtil.getString(R.string.multi_supplier);
                } else {
                    otaCode = item.getSupplierNames().get(0);
                }
            }

            // The cash back shows as the response symbol plus its whole-number part, so 12.8 with
            // "¥" gives "¥12" ("返¥12" in Chinese). Zero hides the label.
            Float cashback = item.getCashback();
            if (cashback == 0) {
                mHolder.mCashBackTv.setVisibility(View.GONE);
            } else {
                mHolder.mCashBackTv.setVisibility(View.VISIBLE);
                String cashbackMoney = similarFlights.getSymbol();
                mHolder.mCashBackTv.setText((LanguageUtils.isChinese() ? "返" : "")+cashbackMoney + cashback.intValue());
            }

            // The first voyage fills the top block after the trip-type branch below, for both
            // one-way and other searches.
            PollingFlight depart = voyages.get(0);

            // One-way: hides the lower block, the voyage icon and the spacer, and shows the
            // airline strip with logos, the supplier label and the duration line.
            if (searchData.isOneWay()) {
                mHolder.mHintSeatClass2.setVisibility(View.GONE);
                mHolder.mHintSeatClass.setVisibility(View.VISIBLE);
                mHolder.mCodeShareIv.setVisibility(View.VISIBLE);
                mHolder.mVoyageIv.setVisibility(View.GONE);
                mHolder.mSpace.setVisibility(View.GONE);
                mHolder.mLowerRl.setVisibility(View.GONE);
                mHolder.mAirlineInfoLl.setVisibility(View.VISIBLE);
                mHolder.mStopoverIv.setVisibility(View.GONE);

                mHolder.mHintSeatClass.setTextColor(item.isMagic() ? ResourceUtil.getColor(R.color.text_color_FFA000) : ResourceUtil.getColor(R.color.text_color_969696));
                mHolder.mHintSeatClass.setText(otaCode);

                // Collects the distinct airline codes across every segment of every voyage,
                // lower-cased and in first-seen order. The first two codes get logos.
                List<String> codeShareAirlineCodes = new ArrayList<>();
                for (PollingFlight pollingFlight : voyages) {
                    for (PollingSegment s : pollingFlight.getSegments()) {
                        if (!codeShareAirlineCodes.contains(s.getAirlineCode().toLowerCase())) {
                            codeShareAirlineCodes.add(s.getAirlineCode().toLowerCase());
                        }
                    }
                }
                // One code shows the first segment's airline name, and two or more switch to a
                // multi-airline text. More than two put the count in the Chinese text, e.g. 5
                // codes give 等5个航司.
                String multiMsg = "";
                if (codeShareAirlineCodes.size() > 0) {
                    ImageLoader.loadImage(mHolder.mCodeShareIv, ImageUrls.airlineImageUrl(codeShareAirlineCodes.get(0)), R.drawable.img_airlines_null);
                    multiMsg = depart.getSegments().get(0).getAirlineName();
                }
                if (codeShareAirlineCodes.size() > 1) {
                    mHolder.mStopoverIv.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(mHolder.mStopoverIv, ImageUrls.airlineImageUrl(codeShareAirlineCodes.get(1)), R.drawable.img_airlines_null);
                    multiMsg = (LanguageUtils.isChinese() ? "共2个航司" : "Multiple Airlines");
                }
                if (codeShareAirlineCodes.size() > 2) {
                    multiMsg = (LanguageUtils.isChinese() ? "等" + codeShareAirlineCodes.size() + "个航司" : "Multiple Airlines");
                }
                // Every voyage's duration goes to DateUtils.formatTotalDuration, and the result
                // follows the airline text after a comma.
                List<String> durations = new ArrayList<>();
                for (PollingFlight voyage : voyages) {
                    durations.add(voyage.getDuration());
                }
                String totalDuration = DateUtils.formatTotalDuration(durations);
                mHolder.mDurationTv.setText(multiMsg + ", " + totalDuration);
            } else {
                // Not one-way: shows the second block and fills it from voyages.get(1), so such a
                // flight must carry at least two voyages.
                mHolder.mHintSeatClass2.setVisibility(View.VISIBLE);
                mHolder.mHintSeatClass.setVisibility(View.GONE);
                mHolder.mAirlineInfoLl.setVisibility(View.GONE);
                mHolder.mCodeShareIv.setVisibility(View.GONE);
                mHolder.mVoyageIv.setVisibility(View.VISIBLE);
                mHolder.mVoyageIv2.setVisibility(View.VISIBLE);
                mHolder.mSpace.setVisibility(View.VISIBLE);
                mHolder.mLowerRl.setVisibility(View.VISIBLE);
                mHolder.mStopoverIv.setVisibility(View.GONE);
                mHolder.mHintSeatClass2.setTextColor(item.isMagic() ? ResourceUtil.getColor(R.color.text_color_FFA000) : ResourceUtil.getColor(R.color.text_color_969696));
                mHolder.mHintSeatClass2.setText(otaCode);
                PollingFlight arrive = voyages.get(1);
                // The cross-day label appears only when the voyage gives non-empty text; otherwise
                // it is hidden so a recycled holder does not keep an old value.
                String crossDay_ = arrive.getCrossDay();
                if (!TextUtils.isEmpty(crossDay_)) {
                    mHolder.mArriveDayTv2.setVisibility(View.VISIBLE);
                    mHolder.mArriveDayTv2.setText(crossDay_);
                } else {
                    mHolder.mArriveDayTv2.setVisibility(View.GONE);
                }
                mHolder.mDepartureTimeTv2.setText(DateUtils.extractTime(arrive.getDepartTime()));
                // A Chinese UI shows airport names and other languages show codes. Departure uses
                // the first segment's origin and arrival uses the last segment's destination.
                String departureAirportCode2 = LanguageUtils.isChinese() ? arrive.getSegments().get(0).getOrgAirportName() : arrive.getSegments().get(0).getOrgAirportCode();
                mHolder.mZhDepartureCodeTv2.setText(departureAirportCode2);

                // With stops, the timeline switches to the stop drawable and shows the count. One
                // stop names the first segment's destination city; more stops replace that name,
                // so 2 gives "2 " plus stopStr.
                if (arrive.getStops() > 0) {
                    mHolder.mStopTv2.setVisibility(View.VISIBLE);
                    mHolder.mTimelineView2.setBackground(ResourceUtil.getDrawable(R.drawable.line_stop));
                    mHolder.mStopTimelineView2.setVisibility(View.VISIBLE);
                    mHolder.mStopTimelineView2.setText(String.valueOf(arrive.getStops()));
                    mHolder.mStopTv2.setText(arrive.getSegments().get(0).getDstCityName());
                    if (arrive.getStops() > 1) {
                        mHolder.mStopTv2.setText(arrive.getStops() + " " + stopStr);
                    }
                } else {
                    mHolder.mStopTv2.setVisibility(View.GONE);
                    mHolder.mTimelineView2.setBackground(ResourceUtil.getDrawable(R.drawable.line_non_stop));
                    mHolder.mStopTimelineView2.setVisibility(View.GONE);
                }

                mHolder.mArriveTimeTv2.setText(DateUtils.extractTime(arrive.getArriveTime()));
                String arrivalAirportCode2 = LanguageUtils.isChinese() ? arrive.getSegments().get(arrive.getSegments().size() - 1).getDstAirportName() : arrive.getSegments().get(arrive.getSegments().size() - 1).getDstAirportCode();
                mHolder.mZhArriveCodeTv2.setText(arrivalAirportCode2);

            }

            // Applies the same cross-day, time, airport and stop rules as the second block, this
            // time to the outbound voyage.
            String crossDay_ = depart.getCrossDay();
            if (!TextUtils.isEmpty(crossDay_)) {
                mHolder.mArriveDayTv.setVisibility(View.VISIBLE);
                mHolder.mArriveDayTv.setText(crossDay_);
            } else {
                mHolder.mArriveDayTv.setVisibility(View.GONE);
            }
            mHolder.mDepartureTimeTv.setText(DateUtils.extractTime(depart.getDepartTime()));
            String departureAirportCode = LanguageUtils.isChinese() ? depart.getSegments().get(0).getOrgAirportName() : depart.getSegments().get(0).getOrgAirportCode();
            mHolder.mZhDepartureCodeTv.setText(departureAirportCode);
            if (depart.getStops() > 0) {
                mHolder.mStopTv.setVisibility(View.VISIBLE);
                mHolder.mTimelineView.setBackground(ResourceUtil.getDrawable(R.drawable.line_stop));
                mHolder.mStopTimelineView.setVisibility(View.VISIBLE);
                mHolder.mStopTimelineView.setText(String.valueOf(depart.getStops()));
                mHolder.mStopTv.setText(depart.getSegments().get(0).getDstCityName());
                if (depart.getStops() > 1) {
                    mHolder.mStopTv.setText(depart.getStops() + " " + stopStr);
                }
            } else {
                mHolder.mStopTv.setVisibility(View.GONE);
                mHolder.mTimelineView.setBackground(ResourceUtil.getDrawable(R.drawable.line_non_stop));
                mHolder.mStopTimelineView.setVisibility(View.GONE);
            }
            mHolder.mArriveTimeTv.setText(DateUtils.extractTime(depart.getArriveTime()));
            String arrivalAirportCode = LanguageUtils.isChinese() ? depart.getSegments().get(depart.getSegments().size() - 1).getDstAirportName() : depart.getSegments().get(depart.getSegments().size() - 1).getDstAirportCode();
            mHolder.mZhArriveCodeTv.setText(arrivalAirportCode);

            // display total price
            String displayPrice = item.getDisplayPrice(similarFlights.getSymbol());
            // The item formats the price with the response's symbol, and magic items get the
            // brighter orange.
            mHolder.mFlightsPriceTv.setTextColor(item.isMagic() ? ResourceUtil.getColor(R.color.text_color_FFA000) : ResourceUtil.getColor(R.color.text_color_323232));
            mHolder.mFlightsPriceTv.setText(displayPrice);
            // display seat class
            List<String> cabinTypes = new ArrayList<>();
            // Seat class: each distinct cabin type gets its label once, joined by " + ", with the
            // last three characters trimmed. For example, ECONOMY, BUSINESS, ECONOMY yields two
            // labels. A single cabin goes straight through SeatClass.
            if (item.getMultiCabinTypes() != null) {
                StringBuilder cabinTypeBuilder = new StringBuilder();
                for (SupplierPrice.MultiCabinListBean bean : item.getMultiCabinList()) {
                    if (!cabinTypes.contains(bean.getCabinType())) {
                        cabinTypeBuilder.append(SeatClass.getSeatClass(bean.getCabinType()).toString());
                        cabinTypeBuilder.append(" + ");
                        cabinTypes.add(bean.getCabinType());
                    }
                }
                String cabinTypeText = cabinTypeBuilder.toString();
                mHolder.mSeatClassTv.setText(cabinTypeText.substring(0, cabinTypeText.length() - 3));
            } else {
                mHolder.mSeatClassTv.setText(SeatClass.getSeatClass(item.getCabinType()).toString());
            }

        }



    }

    /**
     * Maps a cabin type, ignoring case, to its string resource, with unknown values falling back
     * to economy. For example, "premiumeconomy" gives premium_economy and "LOUNGE" gives economy.
     */
    private int cabinTypeToStringRes(String cabinType) {
        switch (cabinType.toUpperCase()) {
            case "ECONOMY": return R.string.economy;
            case "PREMIUMECONOMY": return R.string.premium_economy;
            case "BUSINESS": return R.string.business;
            case "FIRST": return R.string.first_class;
        }
        return R.string.economy;
    }

    /**
     * Counts from the list that matches the mode; similar mode needs similarFlights to be set.
     */
    @Override
    public int getItemCount() {
        return similarMode ? similarFlights.getFlights().size() : supplierPrices.size();
    }

    /**
     * Replaces both result maps by reference and redraws every row. An express row leaves the
     * loading state once its OTA appears in either map.
     */
    public void updatePrices(Map<String, FlightsPriceVerifyExpressResponse> expressResponses, Map<String, SupplierPrice> priceMap) {
        this.expressResponses = expressResponses;
        this.priceMap = priceMap;
        notifyDataSetChanged();
    }

    /**
     * There is one view type per adapter, chosen by mode, so onCreateViewHolder only ever sees 17
     * or 18.
     */
    @Override
    public int getItemViewType(int position) {
        return similarMode ? 18 : 17;
    }

    /**
     * onExpressClick gets the verified response and the row's supplier price. onSimilarClick gets
     * the full similar-flights response and the tapped flight.
     */
    public interface FlightClickListener {
        void onExpressClick(FlightsPriceVerifyExpressResponse response, SupplierPrice price);
        void onSimilarClick(SimilarFlightsResponse response, SimilarFlightsResponse.Flight flight);
    }

    /**
     * Holder for express rows; ButterKnife.bind fills its annotated fields through the matching
     * ViewBinding class.
     */
    static class ExpressViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ota_iv)
        ImageView mOtaIv;
        @BindView(R.id.ota_tv)
        TextView mOtaTv;
        @BindView(R.id.book_btn)
        CornerButton mBookBtn;
        @BindView(R.id.price_tv)
        TextView mPriceTv;
        @BindView(R.id.cabin_tv)
        TextView mCabinTv;
        @BindView(R.id.result_rl)
        RelativeLayout mResultRl;
        @BindView(R.id.progressBar)
        ProgressBar mProgressBar;
        @BindView(R.id.loading_rl)
        RelativeLayout mLoadingRl;
        @BindView(R.id.desc_tv)
        TextView mDescTv;
        @BindView(R.id.cash_back_tv)
        TextView mCashBackTv;

        ExpressViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for similar rows: an outbound block plus a parallel set of fields ending in 2 for the
     * second voyage.
     */
    static class SimilarViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.arrow_iv)
        ImageView mArrowIv;
        @BindView(R.id.voyage_iv)
        ImageView mVoyageIv;
        @BindView(R.id.departure_time_tv)
        TextView mDepartureTimeTv;
        @BindView(R.id.zh_departure_code_tv)
        TextView mZhDepartureCodeTv;
        @BindView(R.id.timeline_view)
        ImageView mTimelineView;
        @BindView(R.id.change_airport_tv)
        TextView mChangeAirportTv;
        @BindView(R.id.stop_tv)
        TextView mStopTv;
        @BindView(R.id.relative_layout)
        RelativeLayout mRelativeLayout;
        @BindView(R.id.arrive_time_tv)
        TextView mArriveTimeTv;
        @BindView(R.id.arrive_day_tv)
        TextView mArriveDayTv;
        @BindView(R.id.zh_arrive_code_tv)
        TextView mZhArriveCodeTv;
        @BindView(R.id.voyage_iv2)
        ImageView mVoyageIv2;
        @BindView(R.id.departure_time_tv2)
        TextView mDepartureTimeTv2;
        @BindView(R.id.zh_departure_code_tv2)
        TextView mZhDepartureCodeTv2;
        @BindView(R.id.timeline_view2)
        ImageView mTimelineView2;
        @BindView(R.id.change_airport_tv2)
        TextView mChangeAirportTv2;
        @BindView(R.id.stop_tv2)
        TextView mStopTv2;
        @BindView(R.id.relative_layout2)
        RelativeLayout mRelativeLayout2;
        @BindView(R.id.arrive_time_tv2)
        TextView mArriveTimeTv2;
        @BindView(R.id.arrive_day_tv2)
        TextView mArriveDayTv2;
        @BindView(R.id.zh_arrive_code_tv2)
        TextView mZhArriveCodeTv2;
        @BindView(R.id.time_ll)
        LinearLayout mTimeLl;
        @BindView(R.id.flight_price_tv)
        TextView mFlightsPriceTv;
        @BindView(R.id.total_price_tv)
        TextView mTotalPriceTv;
        @BindView(R.id.seat_class_tv)
        TextView mSeatClassTv;
        @BindView(R.id.code_share_iv)
        ImageView mCodeShareIv;
        @BindView(R.id.stopover_iv)
        ImageView mStopoverIv;
        @BindView(R.id.duration_tv)
        TextView mDurationTv;
        @BindView(R.id.hint_seat_class)
        TextView mHintSeatClass;
        @BindView(R.id.hint_seat_class2)
        TextView mHintSeatClass2;
        @BindView(R.id.flight_result_card_view)
        RelativeLayout mFlightResultCardView;
        @BindView(R.id.upper_rl)
        RelativeLayout mUpperRl;
        @BindView(R.id.lower_rl)
        RelativeLayout mLowerRl;
        @BindView(R.id.space)
        Space mSpace;
        @BindView(R.id.stop_timeline_view)
        TextView mStopTimelineView;
        @BindView(R.id.stop_timeline_view2)
        TextView mStopTimelineView2;
        @BindView(R.id.airline_info_ll)
        RelativeLayout mAirlineInfoLl;
        @BindView(R.id.divider)
        View mDivider;
        @BindView(R.id.cash_back_tv)
        TextView mCashBackTv;

        SimilarViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}

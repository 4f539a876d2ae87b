/*
 * Fills a flight detail screen whose root holds up to three titled sections, each with a header
 * and a vertical list of segment rows. renderFlights maps flights 0 to 2 onto the three sections
 * with numbered icons. renderOutboundFlight and renderReturnFlight use only the first two
 * sections, with departure and return icons. Every path ends in bindSectionContent, which fills
 * the header, then inflates one row per segment, binds it through a ViewHolder and appends it.
 * Renderer fields such as showCabinInfo and the language flag are read during binding, so they
 * must hold the intended values before a render call.
 */
package com.zennero.travel.view;

import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ImageLoader;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.Flight;
import com.zennero.travel.model.SeatClass;
import com.zennero.travel.model.Segment;
import com.zennero.travel.model.Stop;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.ImageUrls;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.PreferenceUtils;
import com.zennero.travel.util.SpannableUtils;
import com.zennero.travel.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FlightDetailRender2 {

    /**
     * Kept from the constructor. In bindSectionHeader a parameter of the same name shadows it, so
     * there it means the section header, not this root.
     */
    private View rootView;

    /**
     * Containers for the segment rows of sections one to three. The constructors empty them, and
     * rendering only appends, so rendering the same section twice stacks two sets of rows.
     */
    @BindView(R.id.detail_flight_list_1)
    ViewGroup mDetailFlightList1;
    @BindView(R.id.detail_flight_list_2)
    ViewGroup mDetailFlightList2;
    @BindView(R.id.detail_flight_list_3)
    ViewGroup mDetailFlightList3;
    /**
     * Section header views. bindSectionHeader looks up its child views by id inside whichever of
     * these it is given, so each must contain the same set of ids.
     */
    @BindView(R.id.detail_title_1)
    View mDetailTitle1;
    @BindView(R.id.detail_title_2)
    View mDetailTitle2;
    @BindView(R.id.detail_title_3)
    View mDetailTitle3;
    /**
     * Separators shown when a second or third section is rendered. This class never hides them
     * again.
     */
    @BindView(R.id.divider1)
    View divider1;
    @BindView(R.id.divider2)
    View divider2;

    @BindString(R.string.flight_type2)
    String flightTypeStr;

    /**
     * Preference key under which the language toggle is stored. Only the three-argument
     * constructor sets it.
     */
    private String shareKey;

    /**
     * When true, bindSegmentRow turns airport, airline, flight number and duration text white and
     * greys the operating-carrier bar.
     */
    private boolean isHighlighted;
    /**
     * Chooses the switch_cn or switch_en image for the language switch. It defaults to true and is
     * flipped and persisted by the switch's click listener.
     */
    private boolean isChineseLanguage = true;
    /**
     * When false, rows hide the cabin line, headers hide the cabin icon and shift their text left,
     * and Chinese craft text uses size labels. Only renderOutboundFlight changes it, and the value
     * carries over to later calls.
     */
    private boolean showCabinInfo = true;

    /**
     * Fallback cabin text for segments whose own cabin is null. When this is null as well, the
     * cabin line is hidden.
     */
    private SeatClass seatClass;

    /**
     * Each holder created by addSegmentRows is appended here and nothing removes it, so the list
     * grows with every render call.
     */
    private List<ViewHolder> viewHolders = new ArrayList<>();
    private boolean showOrderNotice;

    /**
     * Binds the annotated fields, clears the three lists, then loads the language flag stored
     * under shareData in the share_data preferences, using true when nothing is stored. The result
     * is cast to Boolean, so a value of another type under that key throws.
     */
    public FlightDetailRender2(View rootView, String shareData, boolean showOrderNotice) {
        this.rootView = rootView;
        this.shareKey = shareData;
        this.showOrderNotice = showOrderNotice;
        ButterKnife.bind(this, rootView);
        mDetailFlightList1.removeAllViews();
        mDetailFlightList2.removeAllViews();
        mDetailFlightList3.removeAllViews();

        isChineseLanguage = (Boolean) PreferenceUtils.getAppPreference("share_data", shareKey, Boolean.valueOf(true));
    }

    /**
     * Same setup without a preference key: the language flag keeps its default of true and
     * shareKey stays null.
     */
    public FlightDetailRender2(View rootView, boolean showOrderNotice) {
        this.rootView = rootView;
        this.showOrderNotice = showOrderNotice;
        ButterKnife.bind(this, rootView);
        mDetailFlightList1.removeAllViews();
        mDetailFlightList2.removeAllViews();
        mDetailFlightList3.removeAllViews();
    }


    /**
     * Handles at most three flights; any beyond index 2 are skipped. Null or empty input changes
     * nothing. Each handled section is forced visible, headed with its own route and given a
     * numbered icon.
     */
    public void renderFlights(List<Flight> flights) {
        if (flights == null || flights.size() == 0) {
            return;
        }
        for (int i = 0; i < flights.size(); i++) {
            Flight flight = flights.get(i);

            if (i == 0) {
                // The route is built as from-city, space, dash, space, to-city, so fromCity
                // "Paris" and toCity "Rome" give "Paris - Rome".
                String city1 = flight.getFromCity() + " - " + flight.getToCity();
                bindSection(flight.getSegments(), flight.getStops(), true, flight.getDeptime(), flight.getFlyTime(), i, mDetailTitle1, mDetailFlightList1, city1);
            } else if (i == 1) {
                String city2 = flight.getFromCity() + " - " + flight.getToCity();
                bindSection(flight.getSegments(), flight.getStops(), true, flight.getDeptime(), flight.getFlyTime(), i, mDetailTitle2, mDetailFlightList2, city2);
                // The divider above a section appears only once that section exists, so one flight
                // shows no divider and three flights show both.
                divider1.setVisibility(View.VISIBLE);
            } else if (i == 2) {
                String city3 = flight.getFromCity() + " - " + flight.getToCity();
                bindSection(flight.getSegments(), flight.getStops(), true, flight.getDeptime(), flight.getFlyTime(), i, mDetailTitle3, mDetailFlightList3, city3);
                divider2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Draws into section one with the departure icon. showCabinInfo is set before the header is
     * bound, so the header and the rows both use the new value.
     */
    public void renderOutboundFlight(Flight flight, boolean isCabin) {
        if (null == flight) {
            return;
        }
        showCabinInfo = isCabin;
        String city = flight.getFromCity() + " - " + flight.getToCity();
        renderSegmentsSection(flight.getSegments(), flight.getStops(), true, flight.getDeptime(), flight.getFlyTime(), city);
    }

    /**
     * Draws into section two with the return icon and shows the divider above it. It leaves
     * showCabinInfo unchanged, so any value from an earlier outbound call still applies.
     */
    public void renderReturnFlight(Flight flight) {
        if (null == flight) {
            return;
        }
        String city = flight.getFromCity() + " - " + flight.getToCity();
        renderSegmentsSection(flight.getSegments(), flight.getStops(), false, flight.getDeptime(), flight.getFlyTime(), city);
        divider1.setVisibility(View.VISIBLE);
    }

    /**
     * @param segments   分段
     * @param isOutbound 去程 or 回程
     * @param deptime    发时
     * @param flyTime    飞行时间
     */
    private void renderSegmentsSection(List<? extends Segment> segments, List<Stop> stops, boolean isOutbound, String deptime, String flyTime, String city) {
        // isOutbound alone picks the section: true means section one and false means section two.
        // The -1 passed below selects the departure or return header styling instead of a numbered
        // icon.
        View titleView = isOutbound ? mDetailTitle1 : mDetailTitle2;
        ViewGroup segmentView = isOutbound ? mDetailFlightList1 : mDetailFlightList2;

        bindSectionContent(segments, stops, isOutbound, deptime, flyTime, titleView, segmentView, city, -1);
    }

    /**
     * Unlike renderSegmentsSection, this forces title and list visible first and passes the real
     * index, so the header gets a numbered icon.
     */
    private void bindSection(List<? extends Segment> segments, List<Stop> stops, boolean isOutbound, String deptime, String flyTime, int flightIndex, View titleView, View segmentView, String city) {
        titleView.setVisibility(View.VISIBLE);
        segmentView.setVisibility(View.VISIBLE);

        bindSectionContent(segments, stops, isOutbound, deptime, flyTime, titleView, segmentView, city, flightIndex);
    }

    private void bindSectionContent(List<? extends Segment> segments, List<Stop> stops, boolean isOutbound, String deptime, String flyTime, View titleView, View segmentView, String city, int flightIndex) {
        bindSectionHeader(isOutbound, deptime, flyTime, titleView, city, flightIndex);
        addSegmentRows(isOutbound, segments, stops, segmentView, flightIndex);
    }

    /**
     * When flightIndex is -1 the header uses the outbound/return styling; otherwise flightIndex is
     * a section index.
     * Only index 0 or the outbound section keeps the order notice and switch visible. Later
     * sections and the return section hide them even when the language rule below turned the
     * notice on.
     */
    private void bindSectionHeader(boolean isOutbound, String deptime, String flyTime, View rootView, String city, int flightIndex) {
        rootView.setVisibility(View.VISIBLE);

        // Formatted up front and written into the duration view at the end, after all visibility
        // decisions.
        String duration = DateUtils.formatDurationText(flyTime);

        TextView dateCityTv = rootView.findViewById(R.id.date_city_tv);
        TextView orderNoticeTv = rootView.findViewById(R.id.flight_order_notice);
        TextView durationTv = rootView.findViewById(R.id.duration_tv);
        TextView nameCityTv = rootView.findViewById(R.id.name_city_tv);
        ImageView cabinIv = rootView.findViewById(R.id.title_index_iv);
        final ImageView switchIv = rootView.findViewById(R.id.switch_iv);

        // Outside a Chinese locale the notice is shown regardless of showOrderNotice.
        if (!LanguageUtils.isChinese()) {
            orderNoticeTv.setVisibility(View.VISIBLE);
        } else {
            orderNoticeTv.setVisibility(showOrderNotice ? View.VISIBLE : View.GONE);
        }

        // Example: flightIndex 1 gives the two_flg icon and hides both notice and switch. An index
        // above 2 matches no case and keeps whatever icon the layout already had.
        if (flightIndex > -1) {//已填row num
            switch (flightIndex) {
                case 0:
                    cabinIv.setImageResource(R.drawable.one_flg);
                    break;
                case 1:
                    cabinIv.setImageResource(R.drawable.two_flg);
                    break;
                case 2:
                    cabinIv.setImageResource(R.drawable.three_flg);
                    break;
            }

            if (flightIndex == 0) {
                switchIv.setVisibility(View.VISIBLE);
                if (isChineseLanguage)
                    switchIv.setImageResource(R.drawable.switch_cn);
                else
                    switchIv.setImageResource(R.drawable.switch_en);
            } else {
                orderNoticeTv.setVisibility(View.GONE);
                switchIv.setVisibility(View.GONE);
            }
        } else {
            if (isOutbound) {
                cabinIv.setImageResource(R.drawable.dep);
                switchIv.setVisibility(View.VISIBLE);
                if (isChineseLanguage)
                    switchIv.setImageResource(R.drawable.switch_cn);
                else
                    switchIv.setImageResource(R.drawable.switch_en);
            } else {
                orderNoticeTv.setVisibility(View.GONE);
                cabinIv.setImageResource(R.drawable.ret);
                switchIv.setVisibility(View.GONE);
            }
        }

        // Without cabin info the icon is removed and both text views get a 10 dp left margin
        // instead. The LayoutParams casts require their parent to be a RelativeLayout.
        if (!showCabinInfo) {
            cabinIv.setVisibility(View.GONE);
            RelativeLayout.LayoutParams dateCityParams = (RelativeLayout.LayoutParams) dateCityTv.getLayoutParams();
            dateCityParams.leftMargin = ScreenUtil.dpToPx(10);
            dateCityTv.setLayoutParams(dateCityParams);

            RelativeLayout.LayoutParams nameCityParams = (RelativeLayout.LayoutParams) nameCityTv.getLayoutParams();
            nameCityParams.leftMargin = ScreenUtil.dpToPx(10);
            nameCityTv.setLayoutParams(nameCityParams);
        }

        // In a Chinese locale a listener is attached that flips the in-memory flag, stores it
        // under shareKey and swaps the image.
        if (LanguageUtils.isChinese()) {
            switchIv.setVisibility(View.VISIBLE);

            switchIv.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    isChineseLanguage = !isChineseLanguage;
                    PreferenceUtils.putAppPreference("share_data", shareKey, Boolean.valueOf(isChineseLanguage));
                    if (isChineseLanguage)
                        switchIv.setImageResource(R.drawable.switch_cn);
                    else
                        switchIv.setImageResource(R.drawable.switch_en);
                }
            });
        } else {
            switchIv.setVisibility(View.GONE);
        }

        //隐藏切换按钮
        switchIv.setVisibility(View.GONE);

        // deptime is parsed with the pattern yyyy-MM-dd HH:mm before being shown as month, day and
        // weekday. Segment times below use the same pattern.
        dateCityTv.setText(DateUtils.formatMonthDayWeek3(DateUtils.parseDate(deptime, "yyyy-MM-dd HH:mm")));
        durationTv.setText(duration);
        nameCityTv.setText(city);
    }

    private void addSegmentRows(boolean isOutbound, List<? extends Segment> segments, List<Stop> stops, View segmentView, int flightIndex) {
        segmentView.setVisibility(View.VISIBLE);

        // Rows are inflated from the application context with a null root. The XML root's layout
        // attributes are therefore dropped, and the row takes the container's default params when
        // appended.
        LayoutInflater inflater = LayoutInflater.from(App.getContext());

        // One row per segment, in list order. segments must not be null. An empty list adds no
        // rows but still leaves the container visible.
        for (int segmentIndex = 0; segmentIndex < segments.size(); segmentIndex++) {
            View row = inflater.inflate(R.layout.row_flights_detail_new, null, false);
            ViewHolder viewHolder = new ViewHolder(row);
            viewHolders.add(viewHolder);
            // This cast requires every segment list container to be a LinearLayout.
            bindSegmentRow((LinearLayout) segmentView, isOutbound, segments, stops, row, viewHolder, segmentIndex);
        }
    }

    /**
     * Fills one row from segments[index]. The whole list is passed because first and last rows are
     * styled differently, transfers compare with the previous segment, and day offsets are
     * measured from the first segment's start.
     */
    private void bindSegmentRow(LinearLayout segmentView, boolean isOutbound, final List<? extends Segment> segments, List<Stop> stops, View row, final ViewHolder viewHolder, final int index) {
        Segment segment = segments.get(index);

        // Timeline ends: the first row hides the stop header and the upper line, and the last row
        // hides the lower line but keeps its space. With three segments, rows 0 and 1 get
        // blue_circle4 as the lower dot and row 2 gets shape_gradient2. A single segment is both
        // first and last, so its lower dot ends as shape_gradient2.
        if (index == 0) {
            viewHolder.stopRl.setVisibility(View.GONE);
            viewHolder.mDividerTop.setVisibility(View.GONE);

            viewHolder.mDot2.setBackgroundResource(R.drawable.shape_gradient2);
            if (segments.size() > 0)
                viewHolder.mDot3.setBackgroundResource(R.drawable.blue_circle4);
        }

        if (index == segments.size() - 1) {
            viewHolder.mDividerBottom.setVisibility(View.INVISIBLE);
            viewHolder.mDot3.setBackgroundResource(R.drawable.shape_gradient2);
        } else if (index > 0) {
            viewHolder.mDot3.setBackgroundResource(R.drawable.blue_circle4);
        }

        // Small date labels for departure and arrival. They are made visible further down only
        // when the day differs from the first segment's start.
        viewHolder.mOrgTv.setText(DateUtils.formatDate(DateUtils.parseDate(segment.getStartTime(), "yyyy-MM-dd HH:mm"), ResourceUtil.getString(R.string.month_day4)));
        viewHolder.mDstTv.setText(DateUtils.formatDate(DateUtils.parseDate(segment.getEndTime(), "yyyy-MM-dd HH:mm"), ResourceUtil.getString(R.string.month_day4)));

        viewHolder.durationTv.setText(DateUtils.formatDurationText(segments.get(index).getDuration()));

        // Code-share rows with no operating carrier name show only the share_flight label. With a
        // name, the operating block shows that name, the carrier number and its logo. Rows that
        // are not code-share hide the operating bar and share icon.
        if (segments.get(index).isCodeShare()) {
            if (StringUtils.isBlank(segments.get(index).getCarName())) {
                viewHolder.actualAirlineChildLl.setVisibility(View.GONE);
                viewHolder.flightActualTv.setVisibility(View.VISIBLE);
                viewHolder.flightActualTv.setText(R.string.share_flight);
            } else {
                viewHolder.flightActualTv.setText(R.string.actual_airline);
                viewHolder.actualAirlineChildLl.setVisibility(View.VISIBLE);
                viewHolder.flightActualTv.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(segments.get(index).getCarName())) {
                    viewHolder.actualOrgAirlineTv.setVisibility(View.GONE);
                } else {
                    viewHolder.actualOrgAirlineTv.setText(segments.get(index).getCarName());
                }
                if (TextUtils.isEmpty(segments.get(index).getCar())) {
                    viewHolder.actualOrgAirlineNoTv.setVisibility(View.GONE);
                } else {
                    viewHolder.actualOrgAirlineNoTv.setText(segments.get(index).getCar());
                }

                String actualImageName = segments.get(index).getCarLineImageName();
                ImageLoader.loadImage(viewHolder.actualAirlineIv, ImageUrls.airlineImageUrl(actualImageName), R.drawable.img_airlines_null);
            }
        } else {
            viewHolder.actualAirlineRl.setVisibility(View.GONE);
            viewHolder.shareCodeIv.setVisibility(View.GONE);
        }
        String airLineImageName = segments.get(index).getAirLineImageName();
        ImageLoader.loadImage(viewHolder.airlineIv, ImageUrls.airlineImageUrl(airLineImageName), R.drawable.img_airlines_null);
        viewHolder.airlineTv.setText(segments.get(index).getAirLineName());
        final String craftType = segment.getCraftType();
        String rate = segment.getOnTimeRate();
        String flightYear = segment.getFlightYear();
        segment.isStop();

        String orgTerminal = segment.getOrgTerminal();
        String dstTerminal = segment.getDstTerminal();

        int budgetVisible = segment.isBudgetAir() ? View.VISIBLE : View.GONE;
        viewHolder.mBudgetAir.setVisibility(budgetVisible);

        // Stop units take precedence over the plain isStop flag, and each unit adds one 11 sp
        // line. An empty city gives the generic stopover text. A city whose interval is empty or
        // "0" gives stopover3 with the city. A city with any other interval gives stopover2 with
        // the city and the formatted interval.
        if (segment.getStopUnits() != null && segment.getStopUnits().size() > 0) {
            viewHolder.mStopOverLl.setVisibility(View.VISIBLE);
            for (Segment.StopUnit unit : segment.getStopUnits()) {
                String msg = "";
                if (TextUtils.isEmpty(unit.getCityName())) {
                    msg = ResourceUtil.getString(R.string.stopover);
                } else if (!TextUtils.isEmpty(unit.getIntervalTime()) && !unit.getIntervalTime().equals("0")) {
                    msg = String.format(ResourceUtil.getString(R.string.stopover2), unit.getCityName(),
                            DateUtils.formatDurationText(unit.getIntervalTime()));
                } else {
                    msg = String.format(ResourceUtil.getString(R.string.stopover3), unit.getCityName());
                }

                TextView stopTV = new TextView(App.getContext());
                stopTV.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
                stopTV.setTextSize(11);
                stopTV.setText(msg);
                stopTV.setPadding(0, ScreenUtil.dpToPx(2f), 0, 0);
                // Later lines replace the 2 dp top padding with a 14 dp left indent and no icon.
                if (segment.getStopUnits().indexOf(unit) == 0) {
                    stopTV.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(R.drawable.stopovers), null, null, null);
                    stopTV.setCompoundDrawablePadding(ScreenUtil.dpToPx(5));
                } else {
                    stopTV.setPadding(ScreenUtil.dpToPx(14), 0, 0, 0);
                }
                viewHolder.mStopOverLl.addView(stopTV);
            }
        } else if (segment.isStop()) {
            viewHolder.mStopOverLl.setVisibility(View.VISIBLE);

            TextView stopTV = new TextView(App.getContext());
            stopTV.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
            stopTV.setTextSize(11);
            stopTV.setText(ResourceUtil.getString(R.string.stopover));
            stopTV.setPadding(0, ScreenUtil.dpToPx(2f), 0, 0);
            stopTV.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(R.drawable.stopovers), null, null, null);
            stopTV.setCompoundDrawablePadding(ScreenUtil.dpToPx(5));
            viewHolder.mStopOverLl.addView(stopTV);
        }

        String cabinType;
        // Segment没有Cabin时使用外面的SeatClass
        if (segments.get(index).getCabin() == null) {
            cabinType = seatClass == null ? null : seatClass.toString();
        } else {
            cabinType = segments.get(index).getCabin();
        }

        // The cabin line appears only when there is text and showCabinInfo is on. A segment cabin
        // of "Economy" with showCabinInfo false is therefore hidden.
        if (!TextUtils.isEmpty(cabinType) && showCabinInfo) {
            viewHolder.flightClassTv2.setVisibility(View.VISIBLE);
            viewHolder.flightClassTv2.setText(cabinType);
        } else {
            viewHolder.flightClassTv2.setVisibility(View.GONE);
        }

        // Builds the aircraft line as craft text, then age, then on-time rate. Only the rate gets
        // a " | " separator, and only when something precedes it; craft and age are appended
        // directly. Craft and rate with no age give "<craft> | <rate>".
        StringBuilder info = new StringBuilder();
        if (!TextUtils.isEmpty(craftType)) {
            String craftText = "";
            // getPlaneSize must not be null here, because a switch on a String calls hashCode. Any
            // value other than "L", "M" or "S" leaves craftText empty, so the craft type is dropped.
            if (LanguageUtils.isChinese() && !showCabinInfo) {
                switch (segment.getPlaneSize()) {
                    case "L":
                        craftText = "大型机 " + craftType;
                        break;
                    case "M":
                        craftText = "中型机 " + craftType;
                        break;
                    case "S":
                        craftText = "小型机 " + craftType;
                        break;
                }
            } else {
                // Apart from the Chinese, no-cabin case above, the craft type goes into the
                // flight_type format whatever the plane size.
                craftText = String.format(ResourceUtil.getString(R.string.flight_type), craftType);
            }

            info.append(craftText);
        }
        if (!TextUtils.isEmpty(flightYear)) {
            info.append(String.format(ResourceUtil.getString(R.string.flight_age), flightYear));
        }
        if (!TextUtils.isEmpty(rate)) {
            String rateText = String.format(ResourceUtil.getString(R.string.flight_rate), rate);
            if (!TextUtils.isEmpty(info)) {
                info.append(" | ");
                info.append(rateText);
            } else {
                info.append(rateText);
            }
        }

        // An empty description hides the line instead of leaving a blank gap.
        if (TextUtils.isEmpty(info)) {
            viewHolder.mPlaneDesc.setVisibility(View.GONE);
        } else {
            viewHolder.mPlaneDesc.setVisibility(View.VISIBLE);
            viewHolder.mPlaneDesc.setText(info);
        }

        // Airport text is code, space, name and, when the trimmed terminal is non-blank, space and
        // terminal. Code "PEK", name "Capital" and terminal " T3 " give "PEK Capital T3"; a blank
        // terminal leaves "PEK Capital".
        SpannableUtils.SpannableBuilder org = SpannableUtils.fromText(segments.get(index).getOrgCode());
        org.setText(" ");
        org.setText(segments.get(index).getOrgName());
        if (orgTerminal != null && !TextUtils.isEmpty(orgTerminal.trim())) {
            org.setText(" ");
            org.setText(orgTerminal.trim());
        }
        viewHolder.orgAirportTv.setText(org.build());

        SpannableUtils.SpannableBuilder dst = SpannableUtils.fromText(segments.get(index).getDstCode());
        dst.setText(" ");
        dst.setText(segments.get(index).getDstName());
        if (dstTerminal != null && !TextUtils.isEmpty(dstTerminal.trim())) {
            dst.setText(" ");
            dst.setText(dstTerminal.trim());
        }
        viewHolder.dstAirportTv.setText(dst.build());
        viewHolder.orgTimeTv.setText(segments.get(index).getStartHour());
        viewHolder.dstTimeTv.setText(segments.get(index).getEndHour());
        viewHolder.flightNoTv.setText(segments.get(index).getFlightNumber());

        // Transfer block for each row after the first. It reads stops[index - 1], so stops needs
        // at least segments.size() - 1 entries, and the current segment's origin name must not be
        // null. transferInfo2 collects up to three notes joined by " | ": an airport change when
        // this origin name differs from the previous destination name, overnight in a Chinese
        // locale only, and a ticket change. An airport change plus a ticket change gives
        // "<change_airport> | <change_ticket>". With no notes the line is hidden.
        if (index > 0) {//转机
            viewHolder.exchangeTv.setVisibility(View.VISIBLE);

            viewHolder.transferInfo1.setText(String.format(ResourceUtil.getString(R.string.change_airport1), segments.get(index).getOrgCityName(), stops.get(index - 1).getStopTime()));
            if (!segments.get(index).getOrgName().equals(segments.get(index - 1).getDstName())) {
                viewHolder.transferInfo2.setText(viewHolder.changeAirportStr);
            }
            if (segments.get(index).isOvernight() && LanguageUtils.isChinese()) {
                String info2 = viewHolder.transferInfo2.getText().toString().isEmpty() ? viewHolder.overNightStr
                        : viewHolder.transferInfo2.getText().toString() + " | " + viewHolder.overNightStr;
                viewHolder.transferInfo2.setText(info2);
            }
            if (segments.get(index).isChangeTicket()) {
                String info2 = viewHolder.transferInfo2.getText().toString().isEmpty() ? viewHolder.changeTicketStr
                        : viewHolder.transferInfo2.getText().toString() + " | " + viewHolder.changeTicketStr;
                viewHolder.transferInfo2.setText(info2);
            }
            if (viewHolder.transferInfo2.getText().length() == 0) {
                viewHolder.transferInfo2.setVisibility(View.GONE);
            }
        }

        // Both offsets are measured from the first segment's departure, not this segment's own. A
        // nonzero result shows the matching date label, while zero leaves it as inflated.
        int orgD = DateUtils.dayDifferenceByPattern(segments.get(0).getStartTime(), segments.get(index).getStartTime());
        int dstD = DateUtils.dayDifferenceByPattern(segments.get(0).getStartTime(), segments.get(index).getEndTime());

        if (orgD != 0) {
            viewHolder.mOrgTv.setVisibility(View.VISIBLE);
        }

        if (dstD != 0) {
            viewHolder.mDstTv.setVisibility(View.VISIBLE);
        }

        // detaching any current parent first keeps the final addView from throwing for a view that
        // already has one.
        final ViewGroup parent = (ViewGroup) row.getParent();
        if (null != parent) {
            parent.removeView(row);
        }

        // Highlighting only recolours. The default colours come from the inflated layout.
        if (isHighlighted) {
            viewHolder.orgAirportTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
            viewHolder.dstAirportTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
            viewHolder.airlineTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
            viewHolder.flightNoTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
            viewHolder.durationTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));

            viewHolder.actualAirlineRl.setBackgroundResource(R.color.bg_color_969696);
            viewHolder.flightActualTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
            viewHolder.actualOrgAirlineTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));

        }

        //根据到达机场名称的行数来计算整个view的高度
        viewHolder.dstAirportTv.post(new Runnable() {
            @Override
            public void run() {
                // Runs once the row has been laid out, when heights and line counts are real. Read
                // before layout they would be zero.
                int originalHeight = viewHolder.mTimeRl.getHeight();

                // Only a destination airport spanning several lines needs adjustment. Example:
                // dstAirportTv is 60 px over 2 lines, so 30 px per line. The time block becomes
                // original - (60 - 30) + 5 dp high, and the dot and the divider get a bottom
                // margin of 30 * (2 - 1) + 2 dp, raising them by every line but the first.
                if (viewHolder.dstAirportTv.getLineCount() > 1) {
                    // New params drop the XML rules, so the BELOW rule is added again.
                    RelativeLayout.LayoutParams timeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    timeParams.addRule(RelativeLayout.BELOW, viewHolder.mStopFl.getId());

                    int newHeight = originalHeight - (viewHolder.dstAirportTv.getHeight() - viewHolder.dstAirportTv.getHeight() / viewHolder.dstAirportTv.getLineCount()) + ScreenUtil.dpToPx(5);

                    timeParams.height = newHeight;
                    viewHolder.mTimeRl.setLayoutParams(timeParams);

                    RelativeLayout.LayoutParams dotParams = new RelativeLayout.LayoutParams(ScreenUtil.dpToPx(7), ScreenUtil.dpToPx(7));
                    dotParams.addRule(RelativeLayout.RIGHT_OF, viewHolder.mTimeRl.getId());
                    dotParams.addRule(RelativeLayout.ALIGN_BOTTOM, viewHolder.mInfoLl.getId());
                    dotParams.leftMargin = ScreenUtil.dpToPx(5);
                    dotParams.bottomMargin = viewHolder.dstAirportTv.getHeight() / viewHolder.dstAirportTv.getLineCount() * (viewHolder.dstAirportTv.getLineCount() - 1) + ScreenUtil.dpToPx(2);
                    viewHolder.mDot3.setLayoutParams(dotParams);
                    viewHolder.mDot3.setBackgroundResource(R.drawable.blue_circle5);

                    RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(ScreenUtil.dpToPx(1), ViewGroup.LayoutParams.WRAP_CONTENT);
                    dividerParams.addRule(RelativeLayout.RIGHT_OF, viewHolder.mTimeRl.getId());
                    dividerParams.addRule(RelativeLayout.ALIGN_BOTTOM, viewHolder.mInfoLl.getId());
                    dividerParams.addRule(RelativeLayout.ALIGN_TOP, viewHolder.mTimeRl.getId());
                    dividerParams.leftMargin = ScreenUtil.dpToPx(8);
                    dividerParams.topMargin = ScreenUtil.dpToPx(10);
                    dividerParams.bottomMargin = viewHolder.dstAirportTv.getHeight() / viewHolder.dstAirportTv.getLineCount() * (viewHolder.dstAirportTv.getLineCount() - 1) + ScreenUtil.dpToPx(2);
                    viewHolder.mDivider.setLayoutParams(dividerParams);
                    viewHolder.mDivider.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    RelativeLayout.LayoutParams dividerBottomParams = (RelativeLayout.LayoutParams) viewHolder.mDividerBottom.getLayoutParams();
                    // The lower line is stretched to the full height of the airport text.
                    dividerBottomParams.height = viewHolder.dstAirportTv.getHeight();
                    viewHolder.mDividerBottom.setLayoutParams(dividerBottomParams);

                    // mDot3's background was just replaced, so the first-row and last-row choices
                    // from the first pass are applied again.
                    if (index == 0) {
                        viewHolder.stopRl.setVisibility(View.GONE);
                        viewHolder.mDividerTop.setVisibility(View.GONE);

                        viewHolder.mDot2.setBackgroundResource(R.drawable.shape_gradient2);
                        if (segments.size() > 0)
                            viewHolder.mDot3.setBackgroundResource(R.drawable.blue_circle4);
                    }

                    if (index == segments.size() - 1) {
                        viewHolder.mDividerBottom.setVisibility(View.INVISIBLE);
                        viewHolder.mDot3.setBackgroundResource(R.drawable.shape_gradient2);
                    } else if (index > 0) {
                        viewHolder.mDot3.setBackgroundResource(R.drawable.blue_circle4);
                    }
                }
            }
        });

        // The row is appended right away; the posted adjustment runs later on this same row.
        segmentView.addView(row);
    }

    /**
     * Holds the views of one segment row, looked up when it is constructed, plus three strings
     * from resources. One holder is made per inflated row and is not reused for another row.
     */
    class ViewHolder {

        @BindView(R.id.transfer_info1)
        TextView transferInfo1;
        @BindView(R.id.transfer_info2)
        TextView transferInfo2;
        @BindString(R.string.change_airport)
        String changeAirportStr;
        @BindString(R.string.change_ticket)
        String changeTicketStr;
        @BindString(R.string.overnight)
        String overNightStr;
        @BindView(R.id.flight_no_tv)
        TextView flightNoTv;
        @BindView(R.id.duration_tv)
        TextView durationTv;
        @BindView(R.id.exchange_tv)
        LinearLayout exchangeTv;
        @BindView(R.id.org_time_tv)
        TextView orgTimeTv;
        @BindView(R.id.org_airport_tv)
        TextView orgAirportTv;
        @BindView(R.id.airline_iv)
        ImageView airlineIv;
        @BindView(R.id.airline_tv)
        TextView airlineTv;
        @BindView(R.id.share_code_iv)
        ImageView shareCodeIv;
        @BindView(R.id.actual_airline_child_ll)
        LinearLayout actualAirlineChildLl;
        @BindView(R.id.actual_airline_iv)
        ImageView actualAirlineIv;
        @BindView(R.id.actual_org_airline_tv)
        TextView actualOrgAirlineTv;
        @BindView(R.id.actual_org_airline_no_tv)
        TextView actualOrgAirlineNoTv;
        @BindView(R.id.actual_airline_rl)
        RelativeLayout actualAirlineRl;
        @BindView(R.id.flight_actual_tv)
        TextView flightActualTv;
        @BindView(R.id.dst_airport_tv)
        TextView dstAirportTv;
        @BindView(R.id.dst_time_tv)
        TextView dstTimeTv;
        @BindView(R.id.stop_rl)
        View stopRl;
        @BindView(R.id.flight_class_tv2)
        TextView flightClassTv2;
        @BindView(R.id.stop_over_ll)
        LinearLayout mStopOverLl;
        @BindView(R.id.budgetAir_tv)
        TextView mBudgetAir;
        @BindView(R.id.divider_top)
        View mDividerTop;
        @BindView(R.id.divider_bottom)
        View mDividerBottom;
        @BindView(R.id.dot_top)
        View mDotTop;
        @BindView(R.id.dot2)
        View mDot2;
        @BindView(R.id.dot3)
        View mDot3;
        @BindView(R.id.org_time_tv2)
        TextView mOrgTv;
        @BindView(R.id.dst_time_tv2)
        TextView mDstTv;
        @BindView(R.id.plane_desc_tv)
        TextView mPlaneDesc;
        @BindView(R.id.time_layout)
        RelativeLayout mTimeRl;
        @BindView(R.id.divider_view)
        View mDivider;
        @BindView(R.id.stop_fl)
        CardView mStopFl;
        @BindView(R.id.flight_info_layout)
        LinearLayout mInfoLl;

        ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }
}

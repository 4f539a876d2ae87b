/*
 * Turns one AI flight-recommendation response into a list of display cards. getCardData branches
 * on the trip type: for "RT" each package flight becomes a card with two legs, for "OW" each
 * flight info becomes a card with one leg, any other value gives an empty list, and a null
 * response gives null. For each card, private helpers build the title, either the spider-chart
 * measures or the nearby-airport comparison chart, the per-leg details through fillFligtInfo, and
 * a FavorFlightParam built from the cheapest prices and segments. The nested AiCardData,
 * AiFlightInfo, AiAirLineInfo and AiChartInfo classes hold the results, and some of their setters
 * reformat values as they store them. Every card reads the two fields, response and sessionId,
 * which are set once in the constructor.
 */
package com.zennero.travel.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.NumberFormatUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.response.AiRecommendResp;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.ImageUrls;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the parsed response and its session id. Nothing here changes them after construction, so
 * the same wrapper can be asked repeatedly for normal or nearby-airport cards, and each call
 * builds new card objects.
 */
public class AiRecommendResultWrapper implements Serializable {

    private AiRecommendResp response;
    private String sessionId;

    /**
     * A null resp makes getCardData return null. sessionId is copied onto every card that is
     * built.
     */
    public AiRecommendResultWrapper(AiRecommendResp resp, String sessionId) {
        this.response = resp;
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        // Only the response is serialized and sessionId is left out. A new Gson instance is
        // created on each call.
        return new Gson().toJson(response);
    }

    /**
     * Builds cards from each bean's regular recommendation data rather than its nearby-airport
     * card.
     */
    public List<AiCardData> getCardData() {
        return getCardData(false);
    }

    /**
     * The flag chooses, for every bean, which RecommendDataBean feeds the card. It also decides
     * which of setMeasureData and setChartData writes anything, because each acts on only one
     * value of the flag. The result is null only when response is null. An unrecognised trip type
     * still returns an empty, non-null list.
     */
    public List<AiCardData> getCardData(boolean isNearbyAirport) {
        if (response != null) {
            List<AiCardData> cardDataList = new ArrayList<>();
            // The literal is on the left of equals, so a null trip type falls through both
            // branches and yields an empty list.
            if ("RT".equals(response.getData().getTripType())) {
                for (AiRecommendResp.PackageFlightsBean bean : response.getData().getPackageFlights()) {
                    AiCardData data = new AiCardData();
                    // The price shown is the first cheapest-price entry, so the list must hold at
                    // least one entry, and its order decides which price appears.
                    data.setPrice(bean.getCheapestPrices().get(0).getPrice());
                    data.setOneDirection(false);
                    // The currency symbol comes from the response-level data, so every card in one
                    // response shares it.
                    data.setPriceSymbol(response.getData().getSymbol());
                    data.setFavor(bean.isFavor());
                    // The nearby card is read here only, so the response bean keeps its own card.
                    AiRecommendResp.PackageFlightsBean.RecommendDataBean recommendData =
                            isNearbyAirport ? bean.getNearbyRecommendCard() : bean.getRecommendData();

                    setFlightTitle(data, recommendData);

                    data.setFlightDescription(recommendData.getDesc());
                    data.setAttitude(recommendData.getAttitude());

                    // The result id is response-wide, so all cards built in one call carry the
                    // same value.
                    data.setResultId(response.getData().getAiResultID());

                    data.setRecommendDetail(recommendData.getDetail());

                    // Only one of these two calls acts for a given flag. Both set rawMeasure and
                    // cardType from recommendData, so those fields are filled either way, provided
                    // measures exist on the normal path.
                    setMeasureData(isNearbyAirport, data, recommendData);
                    setChartData(isNearbyAirport, data, recommendData);

                    // Taken from the same index-0 entry as the price, so the card's price and fsk
                    // always describe the same fare.
                    data.setFsk(bean.getCheapestPrices().get(0).getFsk());

                    data.setSessionId(sessionId);

                    List<AiCardData.AiFlightInfo> aiFlightInfoList = new ArrayList<>();
                    // The inbound leg is added before the outbound one, so for round trips index 0
                    // of flightInfos is inbound and index 1 is outbound. Any code that reads legs
                    // by position relies on this order. The nearby airport name is passed so each
                    // leg can flag the endpoints that match it.
                    aiFlightInfoList.add(getFlightInfo(bean.getInbound(), recommendData.getNearbyAirport()));
                    aiFlightInfoList.add(getFlightInfo(bean.getOutbound(), recommendData.getNearbyAirport()));
                    data.setFlightInfos(aiFlightInfoList);

                    // Reads data.getFsk(), so setFsk above must run before this line or the
                    // favorite request would carry a null fsk.
                    data.setFavorParam(getFavorFlightParam(data.getFsk(), bean));
                    cardDataList.add(data);
                }
            } else if ("OW".equals(response.getData().getTripType())) {
                // The one-way branch mirrors the round-trip one, but each FlightInfosBean is
                // itself the single leg.
                for (AiRecommendResp.FlightInfosBean bean : response.getData().getFlightInfos()) {
                    AiCardData data = new AiCardData();
                    data.setPrice(bean.getCheapestPrices().get(0).getPrice());
                    data.setOneDirection(true);
                    data.setPriceSymbol(response.getData().getSymbol());
                    data.setFavor(bean.isFavor());
                    AiRecommendResp.PackageFlightsBean.RecommendDataBean recommendData =
                            isNearbyAirport ? bean.getNearbyRecommendCard() : bean.getRecommendData();

                    setFlightTitle(data, recommendData);

                    data.setFlightDescription(recommendData.getDesc());
                    data.setAttitude(recommendData.getAttitude());

                    data.setResultId(response.getData().getAiResultID());

                    data.setRecommendDetail(recommendData.getDetail());

                    setMeasureData(isNearbyAirport, data, recommendData);
                    setChartData(isNearbyAirport, data, recommendData);

                    data.setFsk(bean.getCheapestPrices().get(0).getFsk());

                    data.setSessionId(sessionId);

                    List<AiCardData.AiFlightInfo> aiFlightInfoList = new ArrayList<>();
                    // Only one leg is added, so one-way cards always have a flightInfos list of
                    // size one.
                    aiFlightInfoList.add(getFlightInfo(bean, recommendData.getNearbyAirport()));
                    data.setFlightInfos(aiFlightInfoList);

                    // Resolves to the FlightInfosBean overload, which builds items from this
                    // bean's own segments.
                    data.setFavorParam(getFavorFlightParam(data.getFsk(), bean));
                    cardDataList.add(data);
                }
            }

            // Indices are assigned after both loops and match positions in this list. For example,
            // three cards get 0, 1 and 2. The value stays with the card even if a caller later
            // reorders or filters the list.
            for (int i = 0; i < cardDataList.size(); i++) {
                cardDataList.get(i).setCardRawIndex(i);
            }

            return cardDataList;
        }
        return null;
    }

    /**
     * Builds the favorite request for a round-trip package. fskList holds every cheapest-price fsk
     * in list order, while originPrice and cabinType come from entry 0. Passenger counts come from
     * the stored search data. One item is added per segment, inbound segments first and then
     * outbound, each with its start time reduced to a "yyyyMMdd" date and with origin and
     * destination city codes.
     */
    private FavorFlightParam getFavorFlightParam(String fsk, AiRecommendResp.PackageFlightsBean resp) {
        FavorFlightParam param = new FavorFlightParam();
        param.setFsk(fsk);
        List<String> list = new ArrayList<>();
        for (AiRecommendResp.PackageFlightsBean.OriginCabinInfoBean priceBean : resp.getCheapestPrices()) {
            list.add(priceBean.getFsk());
        }
        param.setFskList(list);
        param.setOriginPrice(resp.getCheapestPrices().get(0).getPrice());
        // The user id is stamped here at build time. AiCardData.getFavorParam overwrites it again
        // on each read.
        param.setUserId(MemberAccount.getGuid());
        FavorFlightParam.QueryParamBean queryParamBean = new FavorFlightParam.QueryParamBean();
        queryParamBean.setAdultAmount(SearchData.getFromSP().getAdult());
        queryParamBean.setChildAmount(SearchData.getFromSP().getChild());
        // Both magic flags are set from the same hasMagic value, so they always agree.
        queryParamBean.setEnableMagic(resp.isHasMagic());
        queryParamBean.setMagicEnabled(resp.isHasMagic());
        queryParamBean.setSupplier(new ArrayList<>());
        FavorFlightParam.QueryParamBean.QueryObjBean queryObjBean = new FavorFlightParam.QueryParamBean.QueryObjBean();
        queryObjBean.setCabinType(resp.getCheapestPrices().get(0).getCabinType());
        List<FavorFlightParam.QueryParamBean.QueryObjBean.ItemBean> itemBeanList = new ArrayList<>();
        for (AiRecommendResp.SegmentsBean segmentsBean : resp.getInbound().getSegments()) {
            FavorFlightParam.QueryParamBean.QueryObjBean.ItemBean itemBean = new FavorFlightParam.QueryParamBean.QueryObjBean.ItemBean();
            // The date is parsed with "yyyy-MM-dd HH:mm" and rewritten as "yyyyMMdd", so the time
            // of day is dropped and each item carries only its departure day.
            itemBean.setDate(DateUtils.reformatParsed(segmentsBean.getStartTime(),
                    "yyyy-MM-dd HH:mm", "yyyyMMdd"));
            // Both endpoints are built from city codes, not airport codes, and paired with the
            // same fixed value "C".
            itemBean.setFrom(new FavorFlightParam.QueryParamBean.QueryObjBean.ItemBean.FromBean(segmentsBean.getOrgCityCode(), "C"));
            itemBean.setTo(new FavorFlightParam.QueryParamBean.QueryObjBean.ItemBean.FromBean(segmentsBean.getDstCityCode(), "C"));
            itemBeanList.add(itemBean);
        }
        for (AiRecommendResp.SegmentsBean segmentsBean : resp.getOutbound().getSegments()) {
            FavorFlightParam.QueryParamBean.QueryObjBean.ItemBean itemBean = new FavorFlightParam.QueryParamBean.QueryObjBean.ItemBean();
            itemBean.setDate(DateUtils.reformatParsed(segmentsBean.getStartTime(),
                    "yyyy-MM-dd HH:mm", "yyyyMMdd"));
            itemBean.setFrom(new FavorFlightParam.QueryParamBean.QueryObjBean.ItemBean.FromBean(segmentsBean.getOrgCityCode(), "C"));
            itemBean.setTo(new FavorFlightParam.QueryParamBean.QueryObjBean.ItemBean.FromBean(segmentsBean.getDstCityCode(), "C"));
            itemBeanList.add(itemBean);
        }
        queryObjBean.setItem(itemBeanList);
        // This overload is called only from the "RT" branch, so the trip type written here is
        // always "RT".
        queryObjBean.setTripType(response.getData().getTripType());
        queryParamBean.setQueryObj(queryObjBean);
        param.setQueryParam(queryParamBean);
        return param;
    }

    /**
     * One-way version of the builder above. It takes items from the bean's single segment list,
     * and the trip type written is always "OW" because only the "OW" branch calls it.
     */
    private FavorFlightParam getFavorFlightParam(String fsk, AiRecommendResp.FlightInfosBean resp) {
        FavorFlightParam param = new FavorFlightParam();
        param.setFsk(fsk);
        List<String> list = new ArrayList<>();
        for (AiRecommendResp.FlightInfosBean.OriginCabinInfoBean priceBean : resp.getCheapestPrices()) {
            list.add(priceBean.getFsk());
        }
        param.setFskList(list);
        param.setOriginPrice(resp.getCheapestPrices().get(0).getPrice());
        param.setUserId(MemberAccount.getGuid());
        FavorFlightParam.QueryParamBean queryParamBean = new FavorFlightParam.QueryParamBean();
        queryParamBean.setAdultAmount(SearchData.getFromSP().getAdult());
        queryParamBean.setChildAmount(SearchData.getFromSP().getChild());
        queryParamBean.setEnableMagic(resp.isHasMagic());
        queryParamBean.setMagicEnabled(resp.isHasMagic());
        queryParamBean.setSupplier(new ArrayList<>());
        FavorFlightParam.QueryParamBean.QueryObjBean queryObjBean = new FavorFlightParam.QueryParamBean.QueryObjBean();
        queryObjBean.setCabinType(resp.getCheapestPrices().get(0).getCabinType());
        List<FavorFlightParam.QueryParamBean.QueryObjBean.ItemBean> itemBeanList = new ArrayList<>();
        for (AiRecommendResp.SegmentsBean segmentsBean : resp.getSegments()) {
            FavorFlightParam.QueryParamBean.QueryObjBean.ItemBean itemBean = new FavorFlightParam.QueryParamBean.QueryObjBean.ItemBean();
            itemBean.setDate(DateUtils.reformatParsed(segmentsBean.getStartTime(),
                    "yyyy-MM-dd HH:mm", "yyyyMMdd"));
            itemBean.setFrom(new FavorFlightParam.QueryParamBean.QueryObjBean.ItemBean.FromBean(segmentsBean.getOrgCityCode(), "C"));
            itemBean.setTo(new FavorFlightParam.QueryParamBean.QueryObjBean.ItemBean.FromBean(segmentsBean.getDstCityCode(), "C"));
            itemBeanList.add(itemBean);
        }
        queryObjBean.setItem(itemBeanList);
        queryObjBean.setTripType(response.getData().getTripType());
        queryParamBean.setQueryObj(queryObjBean);
        param.setQueryParam(queryParamBean);
        return param;
    }

    /**
     * Unpacks a round-trip bound into the shared fillFligtInfo. The overload below does the same
     * for a one-way bean, which exposes the same getters.
     */
    private AiCardData.AiFlightInfo getFlightInfo(AiRecommendResp.PackageFlightsBean.BoundBean boundBean, String nearbyAirport) {
        AiCardData.AiFlightInfo info = new AiCardData.AiFlightInfo();
        fillFligtInfo(info, boundBean.getSegments(), boundBean.getStopUnits(), boundBean.getDepartTime(),
                boundBean.getOvernightComment(), boundBean.getChangeAirportComment(), boundBean.isIsOvernight(),
                boundBean.getArriveTime(), boundBean.getCrossDay(), boundBean.getDuration(), nearbyAirport);
        return info;
    }

    private AiCardData.AiFlightInfo getFlightInfo(AiRecommendResp.FlightInfosBean boundBean, String nearbyAirport) {
        AiCardData.AiFlightInfo info = new AiCardData.AiFlightInfo();
        fillFligtInfo(info, boundBean.getSegments(), boundBean.getStopUnits(), boundBean.getDepartTime(),
                boundBean.getOvernightComment(), boundBean.getChangeAirportComment(), boundBean.isIsOvernight(),
                boundBean.getArriveTime(), boundBean.getCrossDay(), boundBean.getDuration(), nearbyAirport);
        return info;
    }

    /**
     * segments must be non-empty, because both branches read get(0) and the last element. In
     * Chinese, airports are shown by name with the "机场" suffix removed. In other languages they
     * are shown by airport code. With more than two segments the transfer text is the
     * ai_tranfer_times string formatted with the number of connections, so 3 segments give 2. With
     * exactly two segments it is the city where the first segment lands.
     */
    private void fillFligtInfo(AiCardData.AiFlightInfo info, List<AiRecommendResp.SegmentsBean> segments,
                               List<AiRecommendResp.PackageFlightsBean.BoundBean.StopUnitBean> stopUnits,
                               String departTime, String overNightComment,
                               String changeAirportComment, boolean isOvernight, String arriveTime,
                               String crossDay, String duration, String nearbyAirport) {

        String startAirport = "";
        String endAirport = "";
        // Keeps only the clock time of the departure, parsed from "yyyy-MM-dd HH:mm" into "HH:mm".
        String startTime = DateUtils.reformatParsed(departTime,
                "yyyy-MM-dd HH:mm", "HH:mm");
        boolean isTransfer = false;
        String transferCityName = "";
        String description;

        if (LanguageUtils.isChinese()) {
            startAirport = segments.get(0).getOrgAirportName().replace("机场", "");
            endAirport = segments.get(segments.size() - 1).getDstAirportName().replace("机场", "");
            // The nearby flags compare the full, unstripped airport names with nearbyAirport in
            // both language branches. The name shown to the user may have its suffix removed, but
            // the match still uses the full name.
            info.setNearbyStartAirport(segments.get(0).getOrgAirportName().equals(nearbyAirport));
            info.setNearbyEndAirport(segments.get(segments.size() - 1).getDstAirportName().equals(nearbyAirport));
            if (segments.size() > 2) {
                // Formats through App.mCurrentActivity resources. The stop text further down uses
                // App.getContext() instead.
                transferCityName = String.format(App.mCurrentActivity.getResources().getString(R.string.ai_tranfer_times),
                        segments.size() - 1);
            } else if (segments.size() == 2) {
                transferCityName = segments.get(0).getDstCityName();
            }
            // A non-empty change-airport comment takes precedence over the overnight comment, and
            // only one of them is shown.
            description = !TextUtils.isEmpty(changeAirportComment) ? changeAirportComment : overNightComment;
            info.setOvernightDescription(description);
        } else {
            startAirport = segments.get(0).getOrgAirportCode();
            endAirport = segments.get(segments.size() - 1).getDstAirportCode();
            info.setNearbyStartAirport(segments.get(0).getOrgAirportName().equals(nearbyAirport));
            info.setNearbyEndAirport(segments.get(segments.size() - 1).getDstAirportName().equals(nearbyAirport));
            if (segments.size() > 2) {
                transferCityName = String.format(App.mCurrentActivity.getResources().getString(R.string.ai_tranfer_times),
                        segments.size() - 1);
            } else if (segments.size() == 2) {
                transferCityName = segments.get(0).getDstCityCode();
            }
            // Outside Chinese, the overnight description is always an empty string, whatever
            // comments the response carries.
            description = "";
            info.setOvernightDescription(description);
        }

        // For a single-segment leg, the stop flag starts from that segment and may be forced to
        // true by the stop-unit check below.
        if (segments.size() == 1) {
            info.setStop(segments.get(0).isStop());
        }
        // Stop units are used only when there is at most one segment. They replace any transfer
        // text: more than one stop gives the ai_stop string formatted with the stop count, and
        // exactly one gives that stop's city name in Chinese or its city code otherwise.
        if (stopUnits != null && stopUnits.size() >= 1 && segments.size() <= 1) {
            if (stopUnits.size() > 1) {
                transferCityName = String.format(App.getContext().getResources().getString(R.string.ai_stop),
                        stopUnits.size());
            } else {
                transferCityName = LanguageUtils.isChinese()
                        ? stopUnits.get(0).getCityName()
                        : stopUnits.get(0).getCityCode();
            }
            info.setStop(true);
        }

        info.setStartTime(startTime);
        info.setStartAirport(startAirport);

        info.setOverNight(isOvernight);

        // Transfer depends only on the segment count. A one-segment leg with stop units therefore
        // has isTransfer false but a non-empty transferCityName.
        isTransfer = segments.size() > 1;

        info.setTransfer(isTransfer);
        info.setTransferCityName(transferCityName);
        // The arrival time is cut to "HH:mm" in the same way as the departure. The cross-day text
        // below is stored unchanged, so the day offset is not lost.
        info.setEndTime(DateUtils.reformatParsed(arriveTime,
                "yyyy-MM-dd HH:mm", "HH:mm"));
        info.setEndAirport(endAirport);
        info.setCrossDayDescription(crossDay);

        List<AiCardData.AiFlightInfo.AiAirLineInfo> airLineInfoList = new ArrayList<>();
        boolean isShare = false;
        boolean isCheap = false;
        // One airline entry is created per segment, in segment order. The leg-level share and
        // cheap flags become true if any segment is code-share or budget.
        for (AiRecommendResp.SegmentsBean segmentsBean : segments) {
            AiCardData.AiFlightInfo.AiAirLineInfo airLineInfo = new AiCardData.AiFlightInfo.AiAirLineInfo();
            airLineInfo.setImgUrl(ImageUrls.airlineImageUrl(segmentsBean.getAirlineCode()));
            airLineInfo.setAirlineName(segmentsBean.getAirlineName());
            airLineInfo.setBudget(segmentsBean.isBudgetAir());
            airLineInfo.setShare(segmentsBean.isCodeShare());
            airLineInfo.setPlaneType(segmentsBean.getPlaneStyle(), segmentsBean.getPlaneSize());
            airLineInfoList.add(airLineInfo);
            if (segmentsBean.isCodeShare()) isShare = true;
            if (segmentsBean.isBudgetAir()) isCheap = true;
        }
        info.setShare(isShare);
        info.setCheap(isCheap);
        info.setAirlineInfo(airLineInfoList);

        // setDuration reformats the raw value as it stores it, so the card holds the "h/m" form.
        info.setDuration(duration);
    }

    /**
     * Joins the title lines with newlines and trims the result. For example, ["Best", "value"]
     * gives "Best\nvalue". A null title list gives an empty string, and trim also removes newlines
     * left by blank first or last lines.
     */
    private void setFlightTitle(AiCardData data, AiRecommendResp.PackageFlightsBean.RecommendDataBean recommendData) {
        String flightTitle = "";
        if (recommendData.getTitle() != null) {
            for (int i = 0; i < recommendData.getTitle().size(); i++) {
                if (i > 0)
                    flightTitle += "\n";
                flightTitle += recommendData.getTitle().get(i);
            }
        }
        data.setFlightTitle(flightTitle.trim());
    }

    /**
     * set spider measure chart data
     */
    private void setMeasureData(boolean isNearby, AiCardData data, AiRecommendResp.PackageFlightsBean.RecommendDataBean recommendData) {
        if (!isNearby && recommendData.getMeasures() != null) {
            List<Float> spiderValues = new ArrayList<>();
            spiderValues.add(recommendData.getMeasures().getSftime() / 100f);
            spiderValues.add(recommendData.getMeasures().getDuration() / 100f);
            spiderValues.add(recommendData.getMeasures().getPrice() / 100f);
            spiderValues.add(recommendData.getMeasures().getTransfer() / 100f);
            spiderValues.add(recommendData.getMeasures().getAirlines() / 100f);
            data.setSpiderValues(spiderValues);
            data.setRawMeasure(recommendData.getMeasures());
            data.setCardType(recommendData.getClusterLabel());
        }
    }

    /**
     * set nearby card chart data & enable show mask block view
     */
    private void setChartData(boolean isNearby, AiCardData data, AiRecommendResp.PackageFlightsBean.RecommendDataBean recommendData) {
        if (isNearby) {
            data.setNearbyFlight(true);
            data.setShowMaskBlock(true);
            List<AiCardData.AiChartInfo> list = new ArrayList<>();
            AiCardData.AiChartInfo info = new AiCardData.AiChartInfo();
            info.setAxis(recommendData.getMeasures().getOriginalText());

            String originalValue = "";
            String nearByValue = "";
            // Matches either the Chinese label or the code in any letter case. When the first
            // comparison fails, desc is upper-cased, so it must not be null here.
            if ("时长".equals(recommendData.getMeasures().getDesc())
                    || "DUR".equals(recommendData.getMeasures().getDesc().toUpperCase())) {
                int oValue = Integer.parseInt(recommendData.getMeasures().getOriginalValue());
                // Values are whole minutes shown as hours and minutes, with zero parts omitted.
                // For example, 125 gives "2h5m", 60 gives "1h", 45 gives "45m", and 0 gives an
                // empty string.
                originalValue = (oValue / 60 > 0 ? oValue / 60 + "h" : "") + (oValue % 60 > 0 ? oValue % 60 + "m" : "");
                int nValue = Integer.parseInt(recommendData.getMeasures().getNearByValue());
                nearByValue = (nValue / 60 > 0 ? nValue / 60 + "h" : "") + (nValue % 60 > 0 ? nValue % 60 + "m" : "");
            } else if ("价格".equals(recommendData.getMeasures().getDesc())
                    || "PC".equals(recommendData.getMeasures().getDesc().toUpperCase())) {
                // Price values get the response's currency symbol followed by
                // NumberFormatUtil.formatAmountDown of the raw value.
                originalValue = response.getData().getSymbol()
                        + NumberFormatUtil.formatAmountDown(recommendData.getMeasures().getOriginalValue());
                nearByValue = response.getData().getSymbol()
                        + NumberFormatUtil.formatAmountDown(recommendData.getMeasures().getNearByValue());
            } else {
                originalValue = recommendData.getMeasures().getOriginalValue();
                nearByValue = recommendData.getMeasures().getNearByValue();
            }
            info.setValue(originalValue);
            info.setLabel(recommendData.getMeasures().getDesc());

            list.add(info);

            info = new AiCardData.AiChartInfo();
            info.setAxis(recommendData.getMeasures().getNearByText());
            info.setValue(nearByValue);
            info.setLabel(recommendData.getMeasures().getDesc());
            float rate = 1;
            try {
                // The rate is nearby over original. For example, a nearby value of 300 against an
                // original of 400 gives 0.75. If either value fails to parse, the exception is
                // logged and the rate stays at 1.
                rate = (float) (Double.parseDouble(recommendData.getMeasures().getNearByValue())
                        / Double.parseDouble(recommendData.getMeasures().getOriginalValue()));
            } catch (Exception e) {
                LogUtil.error("error", e.getMessage());
            }
            // Rates below 0.3 are raised to 0.3. For example, nearby 100 against original 500
            // gives 0.2, which is stored as 0.3.
            info.setRate(rate < 0.3 ? 0.3f : rate);
            list.add(info);

            data.setChartInfos(list);

            // These two descriptions are set only on nearby cards and stay null on normal ones.
            data.setNearbyCardDesc(recommendData.getCardDesc());
            data.setNearbyListDesc(recommendData.getListCardDesc());

            data.setRawMeasure(recommendData.getMeasures());
            data.setCardType(recommendData.getClusterLabel());
        }
    }

    /**
     * One recommendation card. getCardData fills every field through setters, and the favorite
     * request is built per card alongside it.
     */
    public static class AiCardData {
        private List<AiFlightInfo> flightInfos;
        private String price;
        private String priceSymbol;
        private Attitude attitude;
        private String flightTitle;
        private AiRecommendResp.PackageFlightsBean.DescBean flightDescription;
        private List<Float> spiderValues;
        private List<AiRecommendResp.PackageFlightsBean.DescBean> recommendDetail;
        private String sessionId;
        private boolean isOneDirection;
        private boolean isFavor;
        private String fsk;
        private String resultId;
        private AiRecommendResp.PackageFlightsBean.RecommendDataBean.MeasuresBean rawMeasure;
        private FavorFlightParam favorParam;
        private boolean showMaskBlock;
        private List<AiChartInfo> chartInfos;
        private AiRecommendResp.PackageFlightsBean.RecommendDataBean.CardDescBean nearbyCardDesc;
        private AiRecommendResp.PackageFlightsBean.RecommendDataBean.CardDescBean nearbyListDesc;
        private int cardType;
        private boolean isNearbyFlight;
        private int cardRawIndex;

        public int getCardType() {
            return cardType;
        }

        public void setCardType(int cardType) {
            this.cardType = cardType;
        }

        public AiRecommendResp.PackageFlightsBean.RecommendDataBean.CardDescBean getNearbyCardDesc() {
            return nearbyCardDesc;
        }

        public void setNearbyCardDesc(AiRecommendResp.PackageFlightsBean.RecommendDataBean.CardDescBean nearbyCardDesc) {
            this.nearbyCardDesc = nearbyCardDesc;
        }

        public AiRecommendResp.PackageFlightsBean.RecommendDataBean.CardDescBean getNearbyListDesc() {
            return nearbyListDesc;
        }

        public void setNearbyListDesc(AiRecommendResp.PackageFlightsBean.RecommendDataBean.CardDescBean nearbyListDesc) {
            this.nearbyListDesc = nearbyListDesc;
        }

        /**
         * Stores the string exactly as given. The double overload further down formats the value
         * first.
         */
        public void setPrice(String price) {
            this.price = price;
        }

        public List<AiChartInfo> getChartInfos() {
            return chartInfos;
        }

        public void setChartInfos(List<AiChartInfo> chartInfos) {
            this.chartInfos = chartInfos;
        }

        public boolean isShowMaskBlock() {
            return showMaskBlock;
        }

        public void setShowMaskBlock(boolean showMaskBlock) {
            this.showMaskBlock = showMaskBlock;
        }

        public boolean isNearbyFlight() {
            return isNearbyFlight;
        }

        public void setNearbyFlight(boolean nearbyFlight) {
            isNearbyFlight = nearbyFlight;
        }

        /**
         * Wraps the stored measure under the key "measure", serializes it with Gson, and logs the
         * JSON before returning it.
         */
        public String getRawMeasureStr() {
            HashMap<String, Object> map = new HashMap<>();
            map.put("measure", rawMeasure);
            Gson gson = new Gson();
            String ret = gson.toJson(map);
            LogUtil.error("measureStr", ret);
            return ret;
        }

        /**
         * Returns a new map on each call, holding the measure, the card type id and a fixed app
         * version string. Changing the map does not affect the card.
         */
        public HashMap<String, Object> getRawMeasure() {
            HashMap<String, Object> map = new HashMap<>();
            map.put("measure", rawMeasure);
            map.put("cardTypeId", cardType);
            map.put("appVersion", "5.14.0");
            return map;
        }

        public void setRawMeasure(AiRecommendResp.PackageFlightsBean.RecommendDataBean.MeasuresBean rawMeasure) {
            this.rawMeasure = rawMeasure;
        }

        public int getCardRawIndex() {
            return cardRawIndex;
        }

        public void setCardRawIndex(int cardRawIndex) {
            this.cardRawIndex = cardRawIndex;
        }

        public String getResultId() {
            return resultId;
        }

        public void setResultId(String resultId) {
            this.resultId = resultId;
        }

        public Attitude getAttitude() {
            return attitude;
        }

        public void setAttitude(Attitude attitude) {
            this.attitude = attitude;
        }

        public boolean isOneDirection() {
            return isOneDirection;
        }

        public void setOneDirection(boolean oneDirection) {
            isOneDirection = oneDirection;
        }

        public boolean isFavor() {
            return isFavor;
        }

        public void setFavor(boolean favor) {
            isFavor = favor;
        }

        public List<AiFlightInfo> getFlightInfos() {
            return flightInfos;
        }

        public void setFlightInfos(List<AiFlightInfo> flightInfos) {
            this.flightInfos = flightInfos;
        }

        public String getPrice() {
            return price;
        }

        /**
         * Formats to two decimals and then trims zero decimals. For example, "99.00" becomes "99",
         * "12.50" becomes "12.5", and "12.05" stays as it is. Because the first replaceAll is not
         * anchored, any ".00" anywhere in the formatted string is removed.
         */
        public void setPrice(double price) {
            String status = StringUtils.formatTwoDecimal(price);
            status = status.replaceAll("\\.00", "").replaceAll("\\.([1-9])0", ".$1");
            this.price = status;
            LogUtil.error("price", "src:" + price + ",convert:" + this.price);
        }

        public String getPriceSymbol() {
            return priceSymbol;
        }

        public void setPriceSymbol(String priceSymbol) {
            this.priceSymbol = priceSymbol;
        }

        public String getFlightTitle() {
            return flightTitle;
        }

        public void setFlightTitle(String flightTitle) {
            this.flightTitle = flightTitle;
        }


        public AiRecommendResp.PackageFlightsBean.DescBean getFlightDescription() {
            return flightDescription;
        }

        public void setFlightDescription(AiRecommendResp.PackageFlightsBean.DescBean flightDescription) {
            this.flightDescription = flightDescription;
        }

        public List<Float> getSpiderValues() {
            return spiderValues;
        }

        public void setSpiderValues(List<Float> spiderValues) {
            this.spiderValues = spiderValues;
        }

        public List<AiRecommendResp.PackageFlightsBean.DescBean> getRecommendDetail() {
            return recommendDetail;
        }

        public void setRecommendDetail(List<AiRecommendResp.PackageFlightsBean.DescBean> recommendDetail) {
            this.recommendDetail = recommendDetail;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getFsk() {
            return fsk;
        }

        public void setFsk(String fsk) {
            this.fsk = fsk;
        }

        @Override
        public String toString() {
            // Only a subset of the fields is printed, so flags, ids other than fsk, and chart data
            // do not appear.
            return "AiCardData{" +
                    "flightInfos=" + flightInfos +
                    ", price='" + price + '\'' +
                    ", priceSymbol='" + priceSymbol + '\'' +
                    ", flightTitle='" + flightTitle + '\'' +
                    ", flightDescription='" + flightDescription + '\'' +
                    ", spiderValues=" + spiderValues +
                    ", recommendDetail=" + recommendDetail +
                    ", sessionId='" + sessionId + '\'' +
                    ", fsk='" + fsk + '\'' +
                    '}';
        }

        /**
         * Refreshes the user id from the current account on every read, so a login after the cards
         * were built still shows up. This changes the stored param in place and expects
         * setFavorParam to have run, which getCardData does for every card.
         */
        public FavorFlightParam getFavorParam() {
            favorParam.setUserId(MemberAccount.getGuid());
            return favorParam;
        }

        public void setFavorParam(FavorFlightParam favorParam) {
            this.favorParam = favorParam;
        }

        /**
         * Display data for one flight leg. Times are "HH:mm" strings and the duration is in "h/m"
         * form, both produced by fillFligtInfo and setDuration.
         */
        public static class AiFlightInfo {
            private String startTime;
            private String startAirport;
            private String endTime;
            private String endAirport;
            private boolean isTransfer;
            private boolean isOverNight;
            private String transferCityName;
            private String duration;
            private String crossDayDescription;
            private String overnightDescription;
            private List<AiAirLineInfo> airlineInfo;
            private boolean isShare;
            private boolean isCheap;
            private boolean isStop;
            private boolean nearbyStartAirport;
            private boolean nearbyEndAirport;

            public boolean isNearbyStartAirport() {
                return nearbyStartAirport;
            }

            public void setNearbyStartAirport(boolean nearbyStartAirport) {
                this.nearbyStartAirport = nearbyStartAirport;
            }

            public boolean isNearbyEndAirport() {
                return nearbyEndAirport;
            }

            public void setNearbyEndAirport(boolean nearbyEndAirport) {
                this.nearbyEndAirport = nearbyEndAirport;
            }

            public boolean isShare() {
                return isShare;
            }

            public void setShare(boolean share) {
                isShare = share;
            }

            public boolean isCheap() {
                return isCheap;
            }

            public void setCheap(boolean cheap) {
                isCheap = cheap;
            }

            public boolean isStop() {
                return isStop;
            }

            public void setStop(boolean stop) {
                isStop = stop;
            }

            public String getDuration() {
                return duration;
            }

            /**
             * Expects "hours:minutes" and stores an "h/m" form with zero parts left out. For
             * example, "2:05" becomes "2h5m", "0:45" becomes "45m", "3:00" becomes "3h", and
             * "0:00" becomes an empty string. Input without a colon, with non-numeric parts, or
             * null is caught, and the raw value is stored as it is.
             */
            public void setDuration(String duration) {
                try {
                    int dHour = Integer.parseInt(duration.split(":")[0]);
                    int dMin = Integer.parseInt(duration.split(":")[1]);
                    this.duration
                            = (dHour > 0 ? dHour
                            + "h" : "")
                            + (dMin > 0 ? dMin
                            + "m" : "");
                } catch (Exception e) {
                    e.printStackTrace();
                    this.duration = duration;
                }
            }

            public List<AiAirLineInfo> getAirlineInfo() {
                return airlineInfo;
            }

            public void setAirlineInfo(List<AiAirLineInfo> airlineInfo) {
                this.airlineInfo = airlineInfo;
            }

            public String getCrossDayDescription() {
                return crossDayDescription;
            }

            public void setCrossDayDescription(String crossDayDescription) {
                this.crossDayDescription = crossDayDescription;
            }

            public String getOvernightDescription() {
                return overnightDescription;
            }

            public void setOvernightDescription(String overnightDescription) {
                this.overnightDescription = overnightDescription;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getStartAirport() {
                return startAirport;
            }

            public void setStartAirport(String startAirport) {
                this.startAirport = startAirport;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getEndAirport() {
                return endAirport;
            }

            public void setEndAirport(String endAirport) {
                this.endAirport = endAirport;
            }

            public boolean isTransfer() {
                return isTransfer;
            }

            public void setTransfer(boolean transfer) {
                isTransfer = transfer;
            }

            public boolean isOverNight() {
                return isOverNight;
            }

            public void setOverNight(boolean overNight) {
                isOverNight = overNight;
            }

            public String getTransferCityName() {
                return transferCityName;
            }

            public void setTransferCityName(String transferCityName) {
                this.transferCityName = transferCityName;
            }

            @Override
            public String toString() {
                return "AiFlightInfo{" +
                        "startTime='" + startTime + '\'' +
                        ", startAirport='" + startAirport + '\'' +
                        ", endTime='" + endTime + '\'' +
                        ", endAirport='" + endAirport + '\'' +
                        ", isTransfer=" + isTransfer +
                        ", isOverNight=" + isOverNight +
                        ", transferCityName='" + transferCityName + '\'' +
                        '}';
            }

            public static class AiAirLineInfo {
                private String imgUrl;
                private String airlineName;
                private boolean isBudget;
                private boolean isShare;
                private String planeType;

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public String getAirlineName() {
                    return airlineName;
                }

                public void setAirlineName(String airlineName) {
                    this.airlineName = airlineName;
                }

                public boolean isBudget() {
                    return isBudget;
                }

                public void setBudget(boolean budget) {
                    isBudget = budget;
                }

                public boolean isShare() {
                    return isShare;
                }

                public void setShare(boolean share) {
                    isShare = share;
                }

                public String getPlaneType() {
                    return planeType;
                }

                /**
                 * Appends the size in parentheses to the plane style. In Chinese, the letters L, M
                 * and S become their words, so style "X" with size "M" gives "X(中)". Other letters
                 * are kept as they are, and outside Chinese "M" gives "X(M)". A null size leaves
                 * only the style.
                 */
                public void setPlaneType(String planeStyle, String planeTypeStr) {
                    String planeType;
                    String planeTypeTmp = "";
                    if (!LanguageUtils.isChinese() || planeTypeStr == null) {
                        if (planeTypeStr != null) {
                            planeTypeTmp = "(" + planeTypeStr + ")";
                        }
                    } else {
                        // size letter shown as its Chinese word
                        switch (planeTypeStr) {
                            case "L":
                                planeTypeStr = "大";
                                break;
                            case "M":
                                planeTypeStr = "中";
                                break;
                            case "S":
                                planeTypeStr = "小";
                                break;
                        }
                        planeTypeTmp = "(" + planeTypeStr + ")";
                    }
                    planeType = planeStyle + planeTypeTmp;
                    this.planeType = planeType;
                }

                @Override
                public String toString() {
                    return "AiAirLineInfo{" +
                            "imgUrl='" + imgUrl + '\'' +
                            ", airlineName='" + airlineName + '\'' +
                            ", isBudget=" + isBudget +
                            ", isShare=" + isShare +
                            ", planeType='" + planeType + '\'' +
                            '}';
                }
            }

        }

        /**
         * One bar in the nearby comparison chart. It holds the axis text, the formatted value, the
         * measure label, and the rate relative to the original flight, which setChartData sets to
         * at least 0.3 on the nearby bar.
         */
        public static class AiChartInfo {
            private String value;
            private String label;
            private String axis;
            private float rate;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getAxis() {
                return axis;
            }

            public void setAxis(String axis) {
                this.axis = axis;
            }

            public float getRate() {
                return rate;
            }

            public void setRate(float rate) {
                this.rate = rate;
            }

            @Override
            public String toString() {
                return "AiChartInfo{" +
                        "value='" + value + '\'' +
                        ", label='" + label + '\'' +
                        ", axis='" + axis + '\'' +
                        ", rate=" + rate +
                        '}';
            }
        }
    }

    /**
     * Copied from the recommendation data onto each card without change.
     */
    public enum Attitude {
        LIKE, DISLIKE, NORMAL
    }
}

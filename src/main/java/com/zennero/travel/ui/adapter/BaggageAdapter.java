/*
 * Lists the baggage choices of one passenger, with one row per route leg that carries baggage data
 * or a single row for the whole trip. The constructor reads the magic flag from the form response
 * and builds cityLists, which holds the departure and return city names for each row. Those names
 * come from the flight segments, with the cached city table as a fallback. Item count, view type
 * and binding all index the price verification's baggage list and cityLists by the same position.
 * Rows with options show a BaggageOptionView, and the rest show a plain no-baggage row with the
 * two city names.
 */
package com.zennero.travel.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennero.travel.R;
import com.zennero.travel.model.Cities;
import com.zennero.travel.model.City;
import com.zennero.travel.model.CityList;
import com.zennero.travel.model.Flight;
import com.zennero.travel.model.Passenger;
import com.zennero.travel.model.Segment;
import com.zennero.travel.model.SurpriseData;
import com.zennero.travel.model.response.GenerateFormResponse;
import com.zennero.travel.model.response.PriceVerificationResponse;
import com.zennero.travel.util.LocationUtils;
import com.zennero.travel.view.BaggageOptionView;

import java.util.ArrayList;
import java.util.List;

public class BaggageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private GenerateFormResponse formResponse;
    private SurpriseData surpriseData;
    /**
     * Copied from the major product in the constructor and never refreshed. It decides how rows
     * are counted and typed.
     */
    private boolean magic = false;
    private int passengerIndex;
    private Passenger passenger;
    private List<CityList> cityLists = new ArrayList<>();
    /**
     * Endpoints of every segment in flight order, origin then destination, used to turn airport
     * codes into city names.
     */
    List<SegmentInfo> segments = new ArrayList<>();

    public BaggageAdapter(GenerateFormResponse formResponse,SurpriseData surpriseData,int passengerIndex,Passenger passenger) {
        this.formResponse = formResponse;
        this.surpriseData = surpriseData;
        // buildCityLists runs here, so surpriseData's flight list and the form's major product
        // must already be filled.
        this.magic = this.formResponse.getMajorProduct().isMagic();
        this.passengerIndex = passengerIndex;
        this.passenger = passenger;
        buildCityLists();
    }


    /**
     * Code and city name of one segment endpoint.
     */
    static class SegmentInfo {
        String code;
        String cityName;
    }

    /**
     * Builds one CityList per row. Non-magic, and magic without a baggage list, use the whole
     * trip, from the first flight's origin city to the last flight's destination city, so the
     * flight list must not be empty.
     */
    private void buildCityLists() {
        // A connecting city appears twice, as one segment's destination and as the next segment's
        // origin. Lookups stop at the first match, so the duplicate never changes the result.
        for (int i = 0; i < surpriseData.getFlightList().size(); i++) {
            for (int j = 0; j < surpriseData.getFlightList().get(i).getSegments().size(); j++) {
                SegmentInfo src = new SegmentInfo();
                src.code = surpriseData.getFlightList().get(i).getSegments().get(j).getOrgCode();
                src.cityName = surpriseData.getFlightList().get(i).getSegments().get(j).getOrgCityName();
                SegmentInfo dst = new SegmentInfo();
                dst.code = surpriseData.getFlightList().get(i).getSegments().get(j).getDstCode();
                dst.cityName = surpriseData.getFlightList().get(i).getSegments().get(j).getDstCityName();
                segments.add(src);
                segments.add(dst);
            }
        }

        if (!magic || formResponse.getMajorProduct().getPriceVerification().getBaggage() == null) {
            CityList cityList = new CityList();
            cityList.setDepartureCity(surpriseData.getFlightList().get(0).getFromCity());
            cityList.setReturnCity(surpriseData.getFlightList().get(surpriseData.getFlightList().size() - 1).getToCity());
            cityLists.add(cityList);
        } else {
            for (int i = 0; i < formResponse.getMajorProduct().getPriceVerification().getBaggage().size(); i++) {
                CityList cityList = new CityList();
                // Fetched for every baggage entry, and used only when no segment endpoint has the
                // code.
                Cities cities = LocationUtils.getCachedFlightCities();
                // Each baggage entry's cities list needs at least two codes: index 0 is the leg's
                // origin and index 1 its destination.
                String cityOrig = formResponse.getMajorProduct().getPriceVerification().getBaggage().get(i).getCities().get(0);
                String cityDst = formResponse.getMajorProduct().getPriceVerification().getBaggage().get(i).getCities().get(1);

                for (SegmentInfo segmentInfo : segments) {
                    if (segmentInfo.code.equals(cityOrig)) {
                        cityList.setDepartureCity(segmentInfo.cityName);
                        break;
                    }
                }
                // The fallback order is the segment city name, then the cached city's name, then
                // the raw code. If the cache is null or empty, the departure city stays null.
                if (cityList.getDepartureCity() == null) {
                    if (cities != null && cities.getCities().size() > 0) {
                        City orgCity = Cities.findCityByCode(cityOrig, cities);
                        if (orgCity != null) {
                            cityList.setDepartureCity(orgCity.getCityName());
                        } else {
                            cityList.setDepartureCity(cityOrig);
                        }
                    }
                }

                for (SegmentInfo segmentInfo : segments) {
                    if (segmentInfo.code.equals(cityDst)) {
                        cityList.setReturnCity(segmentInfo.cityName);
                        break;
                    }
                }
                // The destination uses the same fallback and also stays null when there is no
                // cached city table.
                if (cityList.getReturnCity() == null) {
                    if (cities != null && cities.getCities().size() > 0) {
                        City dstCity = Cities.findCityByCode(cityDst, cities);
                        if (dstCity != null) {
                            cityList.setReturnCity(dstCity.getCityName());
                        } else {
                            cityList.setReturnCity(cityDst);
                        }
                    }
                }
                cityLists.add(cityList);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType produces only types 1 and 2; any other value returns null.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_baggage_content, parent, false);
            return new ContentViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_no_baggage, parent, false);
            return new NoBaggageViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position indexes both the baggage list and cityLists. In the magic case with baggage
        // data they have equal sizes; otherwise only position 0 exists.
        if (holder instanceof ContentViewHolder) {
            // The two branches differ only in the last bindOptions argument, which carries the
            // magic flag. In the non-magic case the single content row always shows baggage entry
            // 0, because the count is 1.
            if (magic) {
                ((ContentViewHolder) holder).mBaggageOptionView.setBaggageOptionListSize(formResponse.getMajorProduct().getPriceVerification().getBaggage().get(position).getBaggageOptions().size());
                ((ContentViewHolder) holder).mBaggageOptionView.bindOptions(formResponse.getMajorProduct().getPriceVerification().getBaggage().get(position).getBaggageOptions(), position, cityLists, passengerIndex, passenger, true);
            } else {
                ((ContentViewHolder) holder).mBaggageOptionView.setBaggageOptionListSize(formResponse.getMajorProduct().getPriceVerification().getBaggage().get(position).getBaggageOptions().size());
                ((ContentViewHolder) holder).mBaggageOptionView.bindOptions(formResponse.getMajorProduct().getPriceVerification().getBaggage().get(position).getBaggageOptions(), position, cityLists, passengerIndex, passenger, false);
            }
        } else if (holder instanceof NoBaggageViewHolder) {
            ((NoBaggageViewHolder) holder).noBaggageDepartureTv.setText(cityLists.get(position).getDepartureCity());
            ((NoBaggageViewHolder) holder).noBaggageReturnTv.setText(cityLists.get(position).getReturnCity());
        }
    }

    @Override
    public int getItemCount() {
        // Must stay in step with buildCityLists, which makes the same choice between one trip-wide
        // row and one row per baggage entry.
        if (!magic || formResponse.getMajorProduct().getPriceVerification().getBaggage() == null) {
            return 1;
        } else {
            return formResponse.getMajorProduct().getPriceVerification().getBaggage().size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Non-magic: a content row when the baggage list has any entry, which requires that list
        // to be non-null here. Magic: a content row only when the entry at this position has a
        // non-empty options list. Example: magic entries holding 2 and 0 options give types 1 and
        // 2.
        if (!magic) {
            if (formResponse.getMajorProduct().getPriceVerification().getBaggage().size() > 0) {
                return 1;
            } else {
                return 2;
            }
        } else {
            if (formResponse.getMajorProduct().getPriceVerification().getBaggage() != null && formResponse.getMajorProduct().getPriceVerification().getBaggage().get(position).getBaggageOptions() != null && formResponse.getMajorProduct().getPriceVerification().getBaggage().get(position).getBaggageOptions().size() > 0) {
                return 1;
            } else {
                return 2;
            }
        }
    }


    /**
     * Row for a leg without baggage options, showing its departure and return cities.
     */
    static class NoBaggageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.no_baggage_depature_tv)
        TextView noBaggageDepartureTv;
        @BindView(R.id.no_baggage_return_tv)
        TextView noBaggageReturnTv;

        NoBaggageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row holding the BaggageOptionView that draws one leg's options.
     */
    static class ContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.magicFareView)
        BaggageOptionView mBaggageOptionView;

        ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}

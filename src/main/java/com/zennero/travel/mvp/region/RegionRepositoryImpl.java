/*
 * Supplies the region picker's country list and per-country site info. When
 * LocationUtils.countryList already holds a list, fetchCountries serves a Gson deep copy of it.
 * Otherwise it loads the list with SiteApi, caches a copy and builds the result from the response.
 * buildCountryList sets pinyin for Chinese locales, marks hot countries, sorts the rest and puts
 * the hot ones first. Results and failures go to the RegionContract.Callback the caller passes in.
 */
package com.zennero.travel.mvp.region;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zennero.travel.api.SiteApi;
import com.zennero.travel.model.Country;
import com.zennero.travel.model.CountryListResponse;
import com.zennero.travel.model.SiteResponse;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.LocationUtils;
import com.calnodor.pinyin.core.PinyinUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RegionRepositoryImpl implements RegionContract.Model {

    @Override
    public void fetchCountries(final RegionContract.Callback<List<Country>> callback) {
        if (LocationUtils.countryList != null) {
            Gson gson = new Gson();
            // The JSON round trip gives a fresh object tree, so the sorting and flag changes in
            // buildCountryList never touch the cached list.
            CountryListResponse response = gson.fromJson(gson.toJson(LocationUtils.countryList), CountryListResponse.class);
            callback.onSuccess(buildCountryList(response));
        } else {
            SiteApi.countryList(new Response.Listener() {

                @Override
                public void onResponse(Object response) {
                    // The listener is raw-typed, so the response is cast to the type expected from
                    // this SiteApi call.
                    handleCountryList((CountryListResponse) response);
                }

                public void handleCountryList(CountryListResponse resp) {
                    // A missing body or results block counts as a failure and nothing is cached,
                    // so the next call goes to the network again.
                    if (resp == null || resp.getResults() == null) {
                        callback.onError();
                        return;
                    }
                    Gson gson = new Gson();
                    // The cache receives a copy made before buildCountryList mutates resp, so
                    // later calls start from the unsorted, unflagged list.
                    LocationUtils.countryList = gson.fromJson(gson.toJson(resp), CountryListResponse.class);
                    callback.onSuccess(buildCountryList(resp));
                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onError();
                }

            });
        }
    }

    @Override
    public void fetchSiteInfo(String countryCode, final RegionContract.Callback<SiteResponse> callback) {
        SiteApi.siteByCode(countryCode, new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                handleSiteResponse((SiteResponse) response);
            }

            public void handleSiteResponse(SiteResponse resp) {
                // The response is passed on without any check on its content.
                callback.onSuccess(resp);
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError();
            }

        });
    }

    /**
     * Returns the full country list, sorted, with the hot countries prepended; the returned object
     * is the response's own list, changed in place. In English, for example, hot [Japan] and
     * countries [Brazil, Åland, Chile] give [Japan, Åland, Brazil, Chile].
     */
    private List<Country> buildCountryList(CountryListResponse response) {
        List<Country> countryList = response.getResults().getCountryList();
        List<Country> hotCountryList = response.getResults().getHOT();
        if (LanguageUtils.isChinese()) {
            // Pinyin is filled in for both lists because, in Chinese locales, the sort and the
            // fragment's letter bar read it.
            for (Country country : countryList) {
                String pinyin = PinyinUtil.toPinyin(country.getCnName(), "");
                if (TextUtils.isEmpty(pinyin)) {
                    // A null or empty conversion is stored as "" so the comparator never calls
                    // compareToIgnoreCase on null.
                    pinyin = "";
                }
                country.setPinyin(pinyin);
            }
            for (Country country : hotCountryList) {
                String pinyin = PinyinUtil.toPinyin(country.getCnName(), "");
                if (TextUtils.isEmpty(pinyin)) {
                    pinyin = "";
                }
                country.setPinyin(pinyin);
            }
        }
        for (Country country : hotCountryList) {
            // The top-region flag lets the fragment group these under the top heading and leave
            // them out of search results.
            country.setTopRegion(true);
        }
        Collections.sort(countryList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareCountries((Country) o1, (Country) o2);
            }

            public int compareCountries(Country lhs, Country rhs) {
                if (LanguageUtils.isChinese()) {
                    return lhs.getPinyin().compareToIgnoreCase(rhs.getPinyin());
                } else {
                    // Å is read as A, so a name such as Åland sorts among the A entries rather
                    // than after Z.
                    return lhs.getEnName().replace("Å", "A").compareToIgnoreCase(rhs.getEnName().replace("Å", "A"));
                }
            }
        });
        // Hot countries go in front of the sorted part, keeping the order the response gave them.
        countryList.addAll(0, hotCountryList);
        return countryList;
    }
}

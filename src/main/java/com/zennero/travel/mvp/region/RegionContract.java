/*
 * Defines the three roles of the region picker: a presenter that loads and selects countries, a
 * view that shows the list, the no-result state or a site lookup, and a model that fetches both
 * asynchronously.
 */
package com.zennero.travel.mvp.region;

import com.zennero.travel.model.Country;
import com.zennero.travel.model.SiteResponse;

import java.util.List;

public interface RegionContract {

    interface Presenter {

        void loadCountries();

        void selectCountry(Country country);
    }

    interface View2 {

        void showCountries(List<Country> countries);

        void showNoResult();

        void showSiteResult(Country country, SiteResponse resp);
    }

    interface Model {

        void fetchCountries(Callback<List<Country>> callback);

        void fetchSiteInfo(String siteId, Callback<SiteResponse> callback);

    }

    /**
     * Model results arrive through onSuccess; onError carries no detail about the failure.
     */
    interface Callback<T> {

        void onSuccess(T t);

        void onError();
    }
}

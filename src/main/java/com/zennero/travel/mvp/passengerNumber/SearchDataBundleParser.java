/*
 * Reads the search data stored in the screen's arguments bundle.
 */
package com.zennero.travel.mvp.passengerNumber;

import android.os.Bundle;

import com.zennero.travel.model.SearchData;

public class SearchDataBundleParser implements PassengerNumberContract.BundleParser {

    @Override
    public SearchData getSearchData(Bundle bundle) {
        // A null bundle gives null, and so does a bundle without this key.
        return bundle != null ? (SearchData) bundle.getParcelable("SEARCH_DATA") : null;
    }
}

/*
 * Presenter for the passenger-number screen; it holds the view and hands argument parsing to a
 * bundle parser made at construction.
 */
package com.zennero.travel.mvp.passengerNumber;

import android.os.Bundle;

import com.zennero.travel.model.SearchData;

public class PassengerNumberPresenterImpl implements PassengerNumberContract.PassengerNumberPresenter {

    private PassengerNumberContract.PassengerNumberView view;

    private PassengerNumberContract.BundleParser parser;

    public PassengerNumberPresenterImpl(PassengerNumberContract.PassengerNumberView view) {
        this.view = view;
        // The parser is fixed here and cannot be replaced from outside.
        parser = new SearchDataBundleParser();
    }

    @Override
    public SearchData getSearchData(Bundle bundle) {
        return parser.getSearchData(bundle);
    }
}

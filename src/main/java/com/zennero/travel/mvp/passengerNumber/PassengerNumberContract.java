/*
 * Declares the parser, presenter and view roles that the passenger-number screen's fragment and
 * presenter use to read search data.
 */
package com.zennero.travel.mvp.passengerNumber;

import android.os.Bundle;

import com.zennero.base.view2.BaseView;
import com.zennero.travel.model.SearchData;

public interface PassengerNumberContract {

    interface BundleParser{
        SearchData getSearchData(Bundle bundle);
    }

    interface PassengerNumberPresenter {
        SearchData getSearchData(Bundle bundle);
    }

    interface PassengerNumberView extends BaseView {

    }
}

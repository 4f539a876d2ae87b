package com.zennero.travel.ui.fragment;

import com.android.volley.Response;
import com.zennero.base.util.AsyncTaskUtil;
import com.zennero.travel.model.response.SearchHotelCitiesResponse;

/**
 * Keeps the keyword the request was sent with so the result can be matched against the current
 * keyword. Processing moves to AsyncTaskUtil.
 */
final class SearchResponseListener implements Response.Listener {
    final HotelCityPickerFragment fragment;
    final String keyword;

    SearchResponseListener(HotelCityPickerFragment searchCityFragment, String keyword) {
        this.fragment = searchCityFragment;
        this.keyword = keyword;
    }

    @Override
    public final void onResponse(Object response) {
        SearchHotelCitiesResponse searchHotelCitiesResponse = (SearchHotelCitiesResponse) response;
        AsyncTaskUtil.executeParallel(new SearchTask(this, searchHotelCitiesResponse));
    }
}

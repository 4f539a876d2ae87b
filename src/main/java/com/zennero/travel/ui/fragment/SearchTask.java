/*
 * Checks a search response in the background and posts the matching UI update to the activity's
 * thread. It does nothing once the view is destroyed, or when the keyword has changed since the
 * request: for example, a late response for "par" is dropped once searchKeyword is "paris".
 */
package com.zennero.travel.ui.fragment;

import android.os.AsyncTask;

import com.zennero.travel.model.response.SearchHotelCitiesResponse;

final class SearchTask extends AsyncTask<Object, Object, Object> {
    final SearchResponseListener listener;
    final SearchHotelCitiesResponse response;

    SearchTask(SearchResponseListener searchResponseListener, SearchHotelCitiesResponse result) {
        this.listener = searchResponseListener;
        this.response = result;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        if (listener.fragment.viewDestroyed) {
            return null;
        }
        // Only handle the response for the keyword that is still current
        if (listener.keyword.equals(listener.fragment.searchKeyword) && response != null) {
            Integer code = response.getResultCode();

            if (listener.fragment.getActivity() != null) {
                // A result code of 200 with a non-null result goes to SearchResultRunnable, and
                // anything else shows the no-result state.
                if (code == 200 && response.getResult() != null) {
                    listener.fragment.getActivity().runOnUiThread(new SearchResultRunnable(this));
                } else {
                    listener.fragment.getActivity().runOnUiThread(new NoResultRunnable(listener.fragment));
                }
            }
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
    }
}

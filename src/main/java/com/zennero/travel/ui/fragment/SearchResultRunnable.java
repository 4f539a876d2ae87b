/*
 * Shows search results on the UI thread when the fragment still has a view: an empty result is
 * sent to NoResultRunnable, and otherwise the list shows the results, but only while the search
 * box still holds text.
 */
package com.zennero.travel.ui.fragment;

import android.text.TextUtils;
import android.view.View;

final class SearchResultRunnable implements Runnable {
    final SearchTask task;

    SearchResultRunnable(SearchTask searchTask) {
        this.task = searchTask;
    }

    @Override
    public final void run() {
        if (task.listener.fragment.getView() != null) {
            task.listener.fragment.resultFl.setVisibility(View.VISIBLE);
            if (task.listener.fragment.getView() != null) {
                if (task.response.getResult().isEmpty()) {
                    task.listener.fragment.getActivity().runOnUiThread(new NoResultRunnable(task.listener.fragment));
                } else {
                    // If the box was cleared before the response arrived, the index view stays as
                    // it is.
                    if (!TextUtils.isEmpty(task.listener.fragment.searchCityText.getText())) {
                        task.listener.fragment.mSideBar.setVisibility(View.INVISIBLE);
                        task.listener.fragment.showResultList();
                        task.listener.fragment.hotCitiesAdapter.setSearchResults(task.response.getResult());
                        task.listener.fragment.mHotCityRv.scrollToPosition(0);
                    }
                }
            }
        }
    }
}

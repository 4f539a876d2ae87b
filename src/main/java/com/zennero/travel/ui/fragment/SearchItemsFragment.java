/*
 * Edits a list of multi-city search items. start creates the fragment with the caller's items and
 * a result listener and asks MainActivity to show it. onCreateView fills SearchListView from those
 * items, and the add and done buttons either add a row or leave the screen. The edited items
 * return to the caller through shouldInterceptBack, which hands the list view's current items to
 * the listener each time it is called.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.SearchItem;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.view.CornerView.CornerButton;
import com.zennero.travel.view.SearchListView;

import java.util.List;

public class SearchItemsFragment extends BaseFragment {

    @Bind(R.id.right_options_btn)
    CornerButton mDoneBtn;
    @Bind(R.id.search_list_view)
    SearchListView mSearchListView;
    private SearchResultListener resultListener;
    List<SearchItem> searchItems;


    public interface SearchResultListener {

        void onResult(List<SearchItem> searchItems);
    }

    /**
     * A null items list shows no rows. If the caller's activity is not MainActivity, the new
     * fragment is never shown.
     */
    public static void start(final BaseFragment fragment, List<SearchItem> items,
                             SearchResultListener resultListener) {
        SearchItemsFragment searchItemsFragment = new SearchItemsFragment();
        // The fields are set directly before the fragment is opened, so onCreateView can read them
        // when the view is built.
        searchItemsFragment.resultListener = resultListener;
        searchItemsFragment.searchItems = items;
        if (fragment.getActivity() instanceof MainActivity) {
            ((MainActivity) fragment.getActivity()).openFragment(fragment, searchItemsFragment);
        }
    }

    @Override
    public final boolean shouldInterceptBack() {
        if (null != resultListener) {
            // Reports the list view's current items, which may differ from the list passed to
            // start. It then returns false so back navigation continues.
            resultListener.onResult(mSearchListView.getSearchItems());
        }
        return false;
    }

    @OnClick({R.id.add_btn, R.id.right_options_btn})
    public void onBtnClick(View v) {
        // Taps that App.isDoubleRequest flags are ignored, in addition to the binder's debounce.
        if (App.isDoubleRequest(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.right_options_btn:
                goBack();
                break;
            case R.id.add_btn:
                // addEmptyItem is followed by refreshViews so the list is redrawn with the new
                // row.
                mSearchListView.addEmptyItem();
                mSearchListView.refreshViews();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Cleared before setPageName so naming the page does not start tracking.
        autoTrackPage = false;
        setPageName("SearchItemsFragment");
        final View rootView = inflater.inflate(R.layout.fragment_search_items, container,
                false);
        ButterKnife.bind(this, rootView);
        setTitle(rootView, getString(R.string.multi_city));

        mDoneBtn.setVisibility(View.VISIBLE);
        mDoneBtn.setText(getString(R.string.done));

        if (searchItems != null) {
            for (int i = 0; i < searchItems.size(); i++) {
                // Each item is passed along with its list index as its position.
                mSearchListView.addSearchItem(searchItems.get(i), i);
            }
        }
        return rootView;
    }

}

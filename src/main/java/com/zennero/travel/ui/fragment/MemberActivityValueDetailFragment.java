/*
 * Lists the member's activity value entries in a RecyclerView, fetched page by page. loadNextPage
 * is called once when the view is created and again whenever scrolling reaches the last loaded
 * row. The loading and hasMore flags keep requests one at a time and stop them after the last
 * page. Each response appends to the items list shared with the adapter and then notifies it.
 * hasMore also drives the adapter's footer through the callback.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.ui.BaseFragment;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.api.MemberRightsApi;
import com.zennero.travel.model.response.MemberActivityValueDetailResponse;
import com.zennero.travel.ui.adapter.MemberActivityValueDetailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 活跃值明细: the member's activity value entries, loaded page by page as the list is scrolled
 * to its end. The footer under the last row shows once every page is loaded.
 */
public class MemberActivityValueDetailFragment extends BaseFragment {
    /**
     * Rows requested per page; a page shorter than this ends the paging.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;
    @BindView(R.id.activity_value_detail_rv)
    RecyclerView mValueRv;

    /**
     * The list handed to the adapter. onResponse appends pages to it and then calls
     * notifyDataSetChanged.
     */
    private final List<MemberActivityValueDetailResponse.DataBean.LivenessDtosBean> items = new ArrayList<>();
    private MemberActivityValueDetailAdapter adapter;
    /**
     * Count of pages loaded so far, so the next request asks for page pageNum + 1, starting at 1.
     */
    private int pageNum = 0;
    /**
     * Set while a request is in flight, so the many onScrolled events near the end start only one
     * request.
     */
    private boolean loading;
    /**
     * Cleared by a short page or a bad response; once false, loadNextPage does nothing.
     */
    private boolean hasMore = true;

    /**
     * Opens the page on top of the current one.
     */
    public static void showNoResult() {
        App.mCurrentActivity.addFragmentView(new MemberActivityValueDetailFragment());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_activity_value_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        setBackButton(mBackIv);
        adapter = new MemberActivityValueDetailAdapter(items, new MemberActivityValueDetailAdapter.ValueCallback2() {
            @Override
            public boolean shouldHideFooter() {
                // While more pages remain, the footer is hidden; it appears once hasMore turns
                // false.
                return hasMore;
            }
        });
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mValueRv.setLayoutManager(layoutManager);
        mValueRv.setAdapter(adapter);
        mValueRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // With 20 items and row 19 visible, 19 >= 19 triggers page 2. With no items, the
                // last position is -1, which also passes, and the loading guard keeps this from
                // doubling the initial request.
                if (layoutManager.findLastVisibleItemPosition() >= items.size() - 1) {
                    loadNextPage();
                }
            }
        });
        loadNextPage();
        return view;
    }

    private void loadNextPage() {
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        activity.showProgressLayout();
        MemberRightsApi.fetchMemberActivityValueDetail(pageNum + 1, PAGE_SIZE, new Response.Listener<MemberActivityValueDetailResponse>() {
            @Override
            public void onResponse(MemberActivityValueDetailResponse response) {
                loading = false;
                activity.hideProgressLayout();
                // The view may have been destroyed while the request ran; the bound fields are
                // null then.
                if (mValueRv == null) {
                    return;
                }
                // A null response, a non-200 code or missing data ends paging and refreshes the
                // adapter so the footer shows.
                if (response == null || response.getResultCode() != 200 || response.getData() == null) {
                    hasMore = false;
                    adapter.notifyDataSetChanged();
                    return;
                }
                List<MemberActivityValueDetailResponse.DataBean.LivenessDtosBean> page = response.getData().getLivenessDtos();
                // Example: a page of 20 keeps hasMore true, while 7 rows or a null list make it
                // false.
                pageNum++;
                // A short page is the last one.
                hasMore = page != null && page.size() >= PAGE_SIZE;
                if (page != null) {
                    items.addAll(page);
                }
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // hasMore is left as it was, so a later scroll to the end retries the same page.
                loading = false;
                activity.hideProgressLayout();
                activity.checkNetworkIsEnable();
            }
        });
    }
}

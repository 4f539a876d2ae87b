/*
 * Shows one page of recommendation labels as a two-column grid. When a ViewPagerSlide has been
 * assigned beforehand, the fragment also registers its view with that pager at its index.
 * Lifecycle and visibility callbacks are forwarded to VdsAgent after each superclass call.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.R;
import com.zennero.travel.model.response.HotelRecommendResponse;
import com.zennero.travel.ui.adapter.HotelRecommendAdapter;
import com.zennero.travel.ui.decoration.GridSpacingDecoration;
import com.zennero.travel.view.ViewPagerSlide;

@Instrumented
public class HotelRecommendContentFragment extends Fragment {

    @BindView(R.id.dst_content_rv)
    RecyclerView mContentRv;

    private Unbinder unbinder;

    private HotelRecommendResponse.LabelsBean labels;

    /**
     * Must be assigned by the caller before onCreateView for the view to be registered; if it is
     * left null, no page is added.
     */
    public ViewPagerSlide pager;

    /**
     * Position passed to pager.addPage; stays 0 when the fragment has no arguments.
     */
    private int index;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_recommend_content, container, false);

        unbinder = ButterKnife.bind(this, view);

        Bundle bundle = getArguments();

        // Without arguments, labels stays null and is still passed to the adapter.
        if (null != bundle) {
            this.labels = bundle.getParcelable("LABELS");
            this.index = bundle.getInt("INDEX");
        }

        HotelRecommendAdapter mAdapter = new HotelRecommendAdapter(labels, getActivity());
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getContext(), 2);
        // The span count of 2 here matches the two columns of the GridLayoutManager, with 10dp
        // converted to pixels as the spacing.
        mContentRv.addItemDecoration(new GridSpacingDecoration(2, ScreenUtil.dpToPx(10), false));
        mContentRv.setLayoutManager(mGridLayoutManager);
        mContentRv.setAdapter(mAdapter);
        // With nested scrolling off, the grid does not take part in nested scrolling with an
        // enclosing scrolling parent.
        mContentRv.setNestedScrollingEnabled(false);

        if (null != pager) {
            pager.addPage(view, index);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Guarded because unbinder is set only once onCreateView has run.
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}

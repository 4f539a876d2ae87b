/*
 * One page of a ViewPagerSlide, listing a single destination label group's recommendations in a
 * vertical RecyclerView. newInstance packs the labels and the page index into the arguments.
 * onCreateView reads them back, builds the adapter, and registers its root with pagerSlide at that
 * index if pagerSlide was assigned beforehand. The lifecycle overrides forward pause, resume,
 * hidden and user-visibility changes to GrowingIO's VdsAgent.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.travel.R;
import com.zennero.travel.model.response.DstRecommendResponse;
import com.zennero.travel.ui.adapter.DstRecommendAdapter;
import com.zennero.travel.view.ViewPagerSlide;

@Deprecated
@Instrumented
public class DstContentFragment extends Fragment {

    @BindView(R.id.dst_content_rv)
    RecyclerView mContentRv;
    private Unbinder unbinder;

    private DstRecommendResponse.LabelsBean labels;
    private int index;

    /**
     * Must be set before onCreateView runs. If it is set later, this page is never added to the
     * pager.
     */
    public ViewPagerSlide pagerSlide;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_when2go_city_content, container, false);
        unbinder = ButterKnife.bind(this, root);
        Bundle data = getArguments();
        // Without arguments, labels stays null and index stays 0, and the adapter is still built
        // with the null labels.
        if (data != null) {
            labels = data.getParcelable("LABELS");
            index = data.getInt("INDEX");
        }
        DstRecommendAdapter dstRecommendAdapter = new DstRecommendAdapter(labels, getActivity());
        mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mContentRv.setAdapter(dstRecommendAdapter);
        // Turns off nested scrolling so the list does not take part in a parent's nested scroll.
        mContentRv.setNestedScrollingEnabled(false);

        if (pagerSlide != null) {
            pagerSlide.addPage(root, index);
        }
        return root;
    }

    public static DstContentFragment newInstance(DstRecommendResponse.LabelsBean labels, int index) {
        DstContentFragment fragment = new DstContentFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("LABELS", labels);
        bundle.putInt("INDEX", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because unbinder is only set once onCreateView has run.
        if (unbinder != null) {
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

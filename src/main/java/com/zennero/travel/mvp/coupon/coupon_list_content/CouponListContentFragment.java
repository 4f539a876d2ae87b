/*
 * Shows one tab of a member's coupons: a pull-to-refresh RecyclerView filled through
 * CouponListContentPresenter, with a loading animation and an empty layout as the alternatives.
 * onCreateView binds the views, reads the status and order type from the arguments, builds the
 * list and starts the first load. reload disables pull refresh for each request, and
 * showCouponList or showLoadFailed enables it again. While started, the fragment listens on the
 * default EventBus: an AddressChangeEvent carrying an address sets the filter and reloads, and a
 * RefreshHotelsEvent redraws the list.
 */
package com.zennero.travel.mvp.coupon.coupon_list_content;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.travel.R;
import com.zennero.travel.event.AddressChangeEvent;
import com.zennero.travel.event.RefreshHotelsEvent;
import com.zennero.travel.model.Coupon;
import com.zennero.travel.model.response.CouponMessageResponse;
import com.zennero.travel.model.response.ListCouponsResponse;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.adapter.CouponAdapterNew;
import com.zennero.travel.view.AnimationView;
import com.zennero.travel.view.PullLoadingLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Instrumented
public class CouponListContentFragment extends Fragment implements CouponListContentContract.CouponListContentView {

    /**
     * Set in onCreateView before the adapter is built; showCouponList does nothing while it is
     * null.
     */
    private MainActivity mActivity;
    private String statusType;
    private String orderType;
    /**
     * The last messages and coupons received; applyCouponTypes needs both and runs whenever either
     * one arrives.
     */
    private List<CouponMessageResponse.CouponMessage> messages;
    private List<Coupon> coupons;
    private CouponAdapterNew adapter;
    @BindView(R.id.load_wld)
    AnimationView mLoadWld;
    @BindView(R.id.empty_list_layout)
    RelativeLayout mEmptyListLayout;
    @BindView(R.id.coupon_recycler_view)
    RecyclerView mCouponRecyclerView;
    @BindView(R.id.coupon_list_layout)
    RelativeLayout mCouponListLayout;
    @BindView(R.id.refresh_rl)
    RelativeLayout mRefreshRl;
    @BindView(R.id.refresh_pll)
    PullLoadingLayout mRefreshPll;

    private CouponListContentPresenter presenter;
    private Unbinder unbinder;
    /**
     * Scroll state saved just before the adapter gets new coupons and restored right after, so a
     * refresh keeps the position.
     */
    private Parcelable listState;
    /**
     * Starts as the text "null", not a null reference, and is sent in the deptCode position until
     * an AddressChangeEvent with a non-null address replaces it.
     */
    String couponType = "null";

    /**
     * Every instance gets its own presenter, including one the system recreates through this
     * no-argument constructor; arguments must therefore come through newInstance.
     */
    public CouponListContentFragment() {
        presenter = new CouponListContentPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_membership_coupons_content, container, false);
        // Binding must come first, because every view field used below is null until it runs.
        unbinder = ButterKnife.bind(this, view);
        readArguments();
        mRefreshPll.setRefreshEnable(true);
        // A pull posts an AddressChangeEvent with no address and then re-requests with the current
        // filter; this fragment's own handler ignores events without an address, so it does not
        // reload twice.
        mRefreshPll.setOnLoadingListener(new PullLoadingLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                EventBus.getDefault().post(new AddressChangeEvent(null));
                requestCoupons();
            }
        });

        // Assigned before setupRecyclerView because the adapter is constructed with it.
        mActivity = (MainActivity) getActivity();

        setupRecyclerView();
        reload();
        return view;
    }

    private void readArguments(){
        if (getArguments() != null){
            statusType = getArguments().getString("STATUS_TYPE");
            orderType = getArguments().getString("ORDER_TYPE");
        }
    }

    private void setupRecyclerView(){
        adapter = new CouponAdapterNew(mActivity);
        mCouponRecyclerView.setAdapter(adapter);
        mLoadWld.setVisibility(View.VISIBLE);
        mRefreshPll.setIsRefreshing(true);
        mRefreshPll.setListView(mCouponRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mCouponRecyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Hides both the list and the empty layout and disables pull refresh until showCouponList or
     * showLoadFailed restores them.
     */
    private void reload() {
        mLoadWld.setVisibility(View.VISIBLE);
        mRefreshPll.setRefreshEnable(false);
        mRefreshPll.setLoading(false);
        mCouponListLayout.setVisibility(View.GONE);
        mEmptyListLayout.setVisibility(View.GONE);
        requestCoupons();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null only if onCreateView never reached the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void requestCoupons(){
        // couponType travels in the deptCode position and orderType in the arrivalCode position.
        // statusType and orderType stay null when the fragment was given no arguments.
        presenter.loadCouponList(statusType, couponType, orderType);

    }

    private void showEmptyState() {
        mEmptyListLayout.setVisibility(View.VISIBLE);
        mCouponListLayout.setVisibility(View.GONE);
    }

    /**
     * Only redraws the adapter and re-requests no data. It is delivered only between onStart and
     * onStop, by which time the adapter exists.
     */
    @Subscribe
    public void onLoginOutEvent(RefreshHotelsEvent event) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * A null event or a null address is ignored; otherwise the address becomes the filter and the
     * list reloads from the loading state.
     */
    @Subscribe
    public void onCouponListEvent(AddressChangeEvent event) {
        if (event != null && event.address != null) {
            couponType = event.address;
            reload();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * The bundle keys must match those read in readArguments; the framework keeps arguments set
     * here when it recreates the fragment.
     */
    public static CouponListContentFragment newInstance(String statusType, String orderType){
        Bundle bundle = new Bundle();
        bundle.putString("STATUS_TYPE", statusType);
        bundle.putString("ORDER_TYPE", orderType);
        CouponListContentFragment fragment = new CouponListContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * If no coupon list has arrived yet, applyCouponTypes returns at once; the messages are kept
     * and applied when showCouponList runs.
     */
    public void showCouponMessage(CouponMessageResponse response) {
        messages = response.getResult();
        if (adapter != null){
            applyCouponTypes();
            adapter.setCoupons(coupons);
        }
    }

    /**
     * Compares every coupon with every message by assignment id; when several messages share an
     * id, the last one's type is the one kept. For example, 20 coupons and 5 messages make 100
     * comparisons.
     */
    private void applyCouponTypes(){
        if(messages == null || coupons == null){
            return;
        }

        for(Coupon coupon : coupons){
            for(CouponMessageResponse.CouponMessage message : messages){
                if(coupon.getCouponAssignmentId().equals(message.getCouponAssignmentId())){
                    coupon.setType(message.getType());
                }
            }
        }

    }

    @Override
    public void showCouponList(ListCouponsResponse response) {
        // getView() is null once the view is destroyed; a late response is then dropped, because
        // the bound fields are already null.
        if (getView() == null) {
            return;
        }
        // Undoes reload whatever the outcome: pull refresh is enabled again and the loading
        // animation is hidden.
        mRefreshPll.setRefreshEnable(true);
        mRefreshPll.setLoading(false);
        mLoadWld.setVisibility(View.GONE);
        if (mActivity != null) {
            // A missing response, a missing list, or any result code other than 200 all show the
            // empty layout.
            if (response == null || response.getCouponList() == null || response.getResultCode() != 200) {
                showEmptyState();
                return;
            }

            if (response.getCouponList().size() > 0){
                mEmptyListLayout.setVisibility(View.GONE);
                mCouponListLayout.setVisibility(View.VISIBLE);

                // The layout manager's state is taken before setCoupons and restored after it, so
                // the list stays at the same scroll position.
                listState = mCouponRecyclerView.getLayoutManager().onSaveInstanceState();

                coupons = response.getCouponList();

                applyCouponTypes();

                adapter.setCoupons(coupons);

                //获取缓存
                this.mCouponRecyclerView.getLayoutManager().onRestoreInstanceState(listState);

            }else{
                showEmptyState();
            }

        }
    }

    @Override
    public void showLoadFailed() {
        // Uses the same late-response guard as showCouponList, then shows a failure as the empty
        // layout.
        if (getView() == null) {
            return;
        }
        mLoadWld.setVisibility(View.GONE);
        mRefreshPll.setLoading(false);
        mRefreshPll.setRefreshEnable(true);
        showEmptyState();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }


    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    /**
     * The BaseView callbacks below are left empty; this fragment drives its loading and empty
     * states only from showCouponList and showLoadFailed.
     */
    @Override
    public void showToast(String message) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorCode(int errorCode) {

    }

    @Override
    public void showEmpty() {

    }
}

/*
 * Shows the user's bookings in a list with three filter tabs and pull-to-refresh. onCreateView
 * binds the views and builds the adapter. It then either requests all bookings or, when no stored
 * login response exists, hides the activity's progress layout and goes back. Every request, from a
 * tab click, a refresh or startup, goes through requestForBookings with a state filter derived
 * from mTab. Its success listener stops the spinner and passes items to the adapter on the UI
 * thread. Tapping a booking opens an order detail fragment keyed by order number.
 */
package com.zennero.travel.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.travel.AppConfig;
import com.zennero.travel.R;
import com.zennero.travel.api.ZenneroApi;
import com.zennero.travel.model.Booking;
import com.zennero.travel.model.response.MyBookingsResponse;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.adapter.BookingAdapter;
import com.zennero.travel.util.SPUtils;
import com.zennero.travel.util.TaskUtils;

public class MyBookingsFragment extends BaseFragment implements BookingAdapter.IOnBookingClick {
    private static final String TAG = "MyBookingsFragment";

    @Bind(R.id.finished_selected_tv)
    TextView finishedSelectedTv;
    @Bind(R.id.unfinished_selected_tv)
    TextView unfinishedSelectedTv;
    @Bind(R.id.all_selected_tv)
    TextView allSelectedTv;
    @Bind(R.id.order_recycler_view)
    RecyclerView orderRecyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Created in renderView and refilled by each successful response with result code 200.
     */
    private BookingAdapter mBookingAdapter;

    /**
     * Set from getActivity in renderView. It is used for the progress layout, back navigation,
     * posting to the UI thread and adding the detail fragment.
     */
    private MainActivity mMainActivity;

    // 0 = all, 1 = unfinished, 2 = finished
    private int mTab = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setFragmentName(TAG);
        View rootView = inflater.inflate(R.layout.fragment_my_bookings, container, false);
        ButterKnife.bind(this, rootView);

        setFragmentTitle(rootView, getString(R.string.my_bookings));

        mSwipeRefreshLayout.setColorSchemeResources(AppConfig.getColors());
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            // Maps the current tab to the request's state filter: tab 1 sends 0, tab 2 sends 1,
            // and tab 0 sends null. For example, refreshing on the finished tab asks for state 1.
            // These are the same values onViewClick sends.
            Integer bookingState;
            if (mTab == 1) {
                bookingState = 0;
            } else if (mTab == 2) {
                bookingState = 1;
            } else {
                bookingState = null;
            }
                executeRequest(ZenneroApi.requestForBookings(bookingState, bookingsResponseListener(), bookingsErrorListener()));
            }
        });

        // Must run before the request below, because the response listener uses mBookingAdapter
        // and mMainActivity, which renderView assigns.
        renderView();

        // A stored login response under this key counts as signed in. Without it no request is
        // sent and the fragment backs out through the activity.
        if (SPUtils.contains("share_member", "LOGIN_RESPONSE")) {
            // Resets to the all tab so mTab matches the null state filter sent below.
            mTab = 0;
            // Posting runs setRefreshing after the view is attached and laid out, not during
            // onCreateView.
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
            });
            executeRequest(ZenneroApi.requestForBookings(null, bookingsResponseListener(), bookingsErrorListener()));
        } else {
            mMainActivity.progressLayout.setVisibility(View.GONE);
            mMainActivity.onBackPressed();
        }

        return rootView;
    }

    /**
     * On failure it only logs and stops the spinner. The list keeps its previous items, and mTab
     * stays on whichever tab was just chosen.
     */
    private Response.ErrorListener bookingsErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Bookings request error :" + error.getMessage());
                mSwipeRefreshLayout.setRefreshing(false);
            }
        };
    }

    private Response.Listener<MyBookingsResponse> bookingsResponseListener() {
        return new Response.Listener<MyBookingsResponse>() {
            @Override
            public void onResponse(final MyBookingsResponse response) {
                // doInBackground does no work of its own. It only posts a Runnable back to the UI
                // thread, where the spinner is stopped and the list updated.
                TaskUtils.executeAsyncTask(new AsyncTask<Object, Object, Object>() {
                    @Override
                    protected Object doInBackground(Object... params) {
                        mMainActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mMainActivity != null) {
                                    mSwipeRefreshLayout.setRefreshing(false);

                                    // Only a non-null response with result code 200 replaces the
                                    // adapter's items. Any other code leaves the list unchanged,
                                    // though the spinner still stops.
                                    if (response != null && response.getResultCode() == 200) {
                                        mBookingAdapter.update(response.getItems());
                                    }
                                }
                            }
                        });

                        return null;
                    }

                    @Override
                    protected void onPostExecute(Object o) {
                        super.onPostExecute(o);
                    }
                });
            }
        };
    }

    /**
     * Wires the list to a new BookingAdapter and registers this fragment as its booking-click
     * callback, so bookingDetail receives taps.
     */
    private void renderView() {
        mMainActivity = ((MainActivity) getActivity());
        mBookingAdapter = new BookingAdapter(mMainActivity);
        mBookingAdapter.setIOnBookingClick(this);
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        orderRecyclerView.setAdapter(mBookingAdapter);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nulls the five bound view fields, so code that runs after this point reads them as null.
        ButterKnife.unbind(this);
    }

    /**
     * Each tab has a plain label and a selected-state label, and both ids share one case. Clicking
     * the already-active tab does nothing, so no duplicate request is sent. Otherwise the handler
     * sets mTab, shows only that tab's selected label, and requests with the filter null, 0 or 1
     * for all, unfinished or finished.
     */
    @OnClick({R.id.all_tv, R.id.unfinished_tv, R.id.finished_tv, R.id.finished_selected_tv, R.id.unfinished_selected_tv, R.id.all_selected_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.all_tv:
            case R.id.all_selected_tv:
                if (mTab != 0) {
                    mSwipeRefreshLayout.setRefreshing(true);
                    mTab = 0;

                    unfinishedSelectedTv.setVisibility(View.INVISIBLE);
                    finishedSelectedTv.setVisibility(View.INVISIBLE);
                    allSelectedTv.setVisibility(View.VISIBLE);

                    executeRequest(ZenneroApi.requestForBookings(null, bookingsResponseListener(), bookingsErrorListener()));
                }
                break;
            case R.id.unfinished_tv:
            case R.id.unfinished_selected_tv:
                if (mTab != 1) {
                    mSwipeRefreshLayout.setRefreshing(true);
                    mTab = 1;

                    unfinishedSelectedTv.setVisibility(View.VISIBLE);
                    finishedSelectedTv.setVisibility(View.INVISIBLE);
                    allSelectedTv.setVisibility(View.INVISIBLE);

                    executeRequest(ZenneroApi.requestForBookings(0, bookingsResponseListener(), bookingsErrorListener()));
                }
                break;
            case R.id.finished_tv:
            case R.id.finished_selected_tv:
                if (mTab != 2) {
                    mSwipeRefreshLayout.setRefreshing(true);
                    mTab = 2;

                    unfinishedSelectedTv.setVisibility(View.INVISIBLE);
                    finishedSelectedTv.setVisibility(View.VISIBLE);
                    allSelectedTv.setVisibility(View.INVISIBLE);

                    executeRequest(ZenneroApi.requestForBookings(1, bookingsResponseListener(), bookingsErrorListener()));
                }
                break;
            default:break;
        }
    }

    @Override
    public void bookingDetail(Booking booking) {
        // Only the order number is passed, under ORDER_NUMBER. The activity then adds the detail
        // fragment to content_frame, with this fragment as the current one.
        OrderDetailFragment orderDetailFragment = new OrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_NUMBER", booking.getOrderNo());
        orderDetailFragment.setArguments(bundle);
        mMainActivity.addFragmentView(R.id.content_frame, this, orderDetailFragment);
    }
}

/*
 * Shows the details of one Where2Go destination and lets the user start a round-trip flight search
 * for it. The caller must set detailData before the view is created, because its id, code and date
 * form the POST request sent from onCreateView. The response is handled on a background AsyncTask
 * that only posts a Runnable back to the UI thread. That Runnable fills in the title, name, tag
 * image, tags, description, photo banner and price lines. The bottom button then combines
 * where2GoData, detailData and the airport name taken from the response into a SearchData and
 * hands it to MainActivity.
 */
package com.zennero.travel.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.d;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.travel.CurrencyUtils;
import com.zennero.travel.R;
import com.zennero.travel.api.ApiClient;
import com.zennero.travel.model.City;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.Where2GoData;
import com.zennero.travel.model.Where2GoDetailData;
import com.zennero.travel.model.request.Where2GoDetailRequest;
import com.zennero.travel.model.response.ApiResponse;
import com.zennero.travel.model.response.Where2GoDetailResponse;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.travel.ui.MainActivity;
import com.zennero.base.util.AsyncTaskUtil;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.view.BannerImageHolder;
import com.rey.material.widget.Button;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class Where2GoDetailFragment extends BaseFragment {
    /**
     * Holds getActivity() cast to MainActivity, so this fragment may only be hosted by
     * MainActivity. Its progressLayout shows the loading state and its startSearch runs the
     * search.
     */
    MainActivity mainActivity2;
    private GsonRequest detailRequest;
    @Bind(R.id.detail_bottom_btn)
    Button mDetailBottomBtn;
    @Bind(R.id.destination_name_tv)
    TextView destinationNameTv;
    @Bind(R.id.destination_iv)
    ImageView destinationIv;
    @Bind(R.id.tags_tv)
    TextView tagsTv;
    @Bind(R.id.description_tv)
    TextView descriptionTv;
    @Bind(R.id.detail_bottom_tv1)
    TextView detailBottomTv1;
    @Bind(R.id.detail_bottom_tv2)
    TextView detailBottomTv2;
    @Bind(R.id.detail_search_iv)
    ImageView detailSearchIv;
    @Bind(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    /**
     * Read only when the bottom button is clicked, for the departure city and the direct-flight
     * flag, so it must be set before the user can tap.
     */
    Where2GoData where2GoData;
    /**
     * Must be non-null before onCreateView, where getId, getCode and getDate are read without a
     * check. Its price and trip time also fill the bottom text lines.
     */
    Where2GoDetailData detailData;
    /**
     * Starts empty and is replaced by the airport name from a successful response. If the button
     * is clicked before the response arrives, the arrival city is named with "".
     */
    String airportName = "";

    @Override
    public final boolean shouldInterceptBack() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("Where2GoDetailFragment");
        // The cast and ButterKnife.bind must run before the progress layout and the bound fields
        // are touched below.
        mainActivity2 = (MainActivity)getActivity();
        View rootView = inflater.inflate(R.layout.fragment_where2go_detail, container, false);
        ButterKnife.bind(this, rootView);
        mainActivity2.progressLayout.setVisibility(View.VISIBLE);
        String requestUrl = ApiResponse.getInstance().getWhereToGoDetailUrl();
        // The request carries the destination's id, code and date, plus the current epoch time in
        // milliseconds and the user's language and currency codes.
        Where2GoDetailData detail = detailData;
        Where2GoDetailRequest data = new Where2GoDetailRequest();
        data.setId(detail.getId());
        data.setCode(detail.getCode());
        data.setDate(detail.getDate());
        data.setTimestamp(new Date().getTime());
        data.setLang(LanguageUtils.getLanguageCode());
        data.setCurrency(CurrencyUtils.getCurrency());
        Class classname = Where2GoDetailResponse.class;
        String jsonData = data.toJson();
        Map headers = ApiClient.getHeaders();
        Response.ErrorListener errorListener = createErrorListener();
        Response.Listener listener = new Response.Listener() {
            @Override
            public final void onResponse(Object response) {
                final Where2GoDetailResponse detailResponse = (Where2GoDetailResponse)response;
                // If the view is already gone, the else branch only hides the spinner and the
                // response is dropped.
                if (getView() != null) {
                    // The background task does no work of its own. It posts a Runnable straight
                    // back to the UI thread, and nothing happens if the activity has gone.
                    AsyncTaskUtil.executeParallel(new AsyncTask<Object, Object, Object>() {
                        @Override
                        protected final Object doInBackground(Object[] params) {
                            FragmentActivity activity = getActivity();
                            if (activity != null && mainActivity2 != null) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public final void run() {
                                        mainActivity2.progressLayout.setVisibility(View.GONE);
                                        // The spinner is hidden first, so it never stays up. The
                                        // view is then checked again because it may have been
                                        // destroyed between posting and running.
                                        if (getView() == null) {
                                            return;
                                        }
                                        // A null response or any result code other than 200 leads
                                        // to goBack instead of showing partial data.
                                        if (detailResponse != null && detailResponse.getResultCode() == 200) {
                                            List<Where2GoDetailResponse.Where2GoDetailResult.Where2GoDetailResultItem> resultItemList = detailResponse.getResult().getWhereToGoDetailResultItemList();
                                            FragmentActivity activity = getActivity();
                                            // This local shadows the field. It is copied into the
                                            // field so detailBottomBtn can name the arrival city.
                                            String airportName = detailResponse.getResult().getAirportName();
                                            setTitle(getView(), airportName);
                                            destinationNameTv.setText(airportName);
                                            Where2GoDetailFragment.this.airportName = airportName;
                                            // Only the first result item is shown. With an empty
                                            // or null list the image, tags, description and banner
                                            // keep their layout defaults, but the title and the
                                            // price lines are still set.
                                            if (resultItemList != null && resultItemList.size() > 0) {
                                                Where2GoDetailResponse.Where2GoDetailResult.Where2GoDetailResultItem resultItem = resultItemList.get(0);
                                                destinationIv.setImageDrawable(resultItem.getTagImage(activity));
                                                tagsTv.setText(resultItem.getDisplayTags());
                                                descriptionTv.setText(resultItem.getDescription());
                                                ConvenientBanner convenientBanner2 = convenientBanner;
                                                // Returns a new BannerImageHolder on each call to
                                                // a().
                                                d holderCreator = new d(){
                                                    @Override
                                                    public final Object a() {
                                                        return new BannerImageHolder();
                                                    }
                                                };
                                                // Set the banner pages and rebuild the indicator dots with the current indicator images
                                                List<String> data = resultItem.getPhotoPath();
                                                // The holder creator and the photo paths are stored
                                                // on the banner, wrapped in a b_2 adapter and set on
                                                // g. So each call replaces the pages rather than
                                                // adding to them.
                                                convenientBanner2.a = holderCreator;
                                                convenientBanner2.b = data;
                                                convenientBanner2.f = new com.bigkoo.convenientbanner.b_2<>(convenientBanner2.a, convenientBanner2.b);
                                                convenientBanner2.g.setAdapter(convenientBanner2.f);
                                                convenientBanner2.g.setBoundaryCaching(true);
                                                // The dots are rebuilt only when an indicator image
                                                // pair was set earlier in c. Otherwise the banner
                                                // gets pages with no dots.
                                                if (convenientBanner2.c != null) {
                                                    final int[] pageIndicator = convenientBanner2.c;
                                                    convenientBanner2.h.removeAllViews();
                                                    convenientBanner2.d.clear();
                                                    convenientBanner2.c = pageIndicator;
                                                    if (convenientBanner2.b != null) {
                                                        int count = convenientBanner2.b.size();
                                                        // One dot is made per photo. Because d was just
                                                        // cleared, the first dot takes pageIndicator[1] and
                                                        // the rest take pageIndicator[0]; for 3 photos the
                                                        // dots are [1], [0], [0].
                                                        for (int i = 0; i < count; ++i) {
                                                            ImageView pointView = new ImageView(convenientBanner2.getContext());
                                                            pointView.setPadding(5, 0, 5, 0);
                                                            if (convenientBanner2.d.isEmpty()) {
                                                                pointView.setImageResource(pageIndicator[1]);
                                                            } else {
                                                                pointView.setImageResource(pageIndicator[0]);
                                                            }
                                                            convenientBanner2.d.add(pointView);
                                                            convenientBanner2.h.addView(pointView);
                                                        }
                                                        // A c_2 listener over the new dot list and image
                                                        // pair replaces any earlier page-change listener on
                                                        // g.
                                                        convenientBanner2.e = new com.bigkoo.convenientbanner.c_2(convenientBanner2.d, pageIndicator);
                                                        convenientBanner2.g.setOnPageChangeListener(convenientBanner2.e);
                                                    }
                                                }
                                                convenientBanner2.a(ConvenientBanner.a_2.DefaultTransformer);
                                            }
                                            // The price and time come from detailData, which the
                                            // caller set, not from the response. They are shown
                                            // even when the result list is empty.
                                            detailBottomTv1.setText(getString(R.string.round_trip)
                                                    + " : " + detailData.getDisplayPrice());
                                            detailBottomTv2.setText(detailData.getRoundTripTime());
                                        } else {
                                            goBack();
                                        }
                                    }
                                });
                            }
                            return null;
                        }
                    });
                } else {
                    mainActivity2.progressLayout.setVisibility(View.GONE);
                }
            }
        };
        // The POST body is the JSON built above, and the response is parsed into
        // Where2GoDetailResponse. The request is kept in detailRequest.
        detailRequest = new GsonRequest<>(Request.Method.POST, requestUrl, classname, jsonData, headers, listener, errorListener);
        sendRequest(detailRequest);
        mDetailBottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public final void onClick(View v) {
                // The click is passed to VdsAgent before the search starts.
                VdsAgent.onClick(this, v);
                Where2GoDetailFragment.this.detailBottomBtn();
            }
        });
        return rootView;
    }

    /**
     * Builds a two-leg search. Leg 0 flies from where2GoData's origin to the destination on the
     * departure date, and leg 1 flies back on the return date. The direct-flight flag comes from
     * where2GoData.
     */
    private void detailBottomBtn() {
        SearchData searchData = SearchData.getDefaultSearchData();
        City departCity = where2GoData.getFromCity();
        // The arrival city is built from the return city code, and both its names take the
        // response's airport name.
        City arriveCity = new City(detailData.getReturnCityCode());
        arriveCity.setCityName(airportName);
        arriveCity.setName(airportName);
        searchData.setSearchItem(detailData.getDepartureDate(), departCity, arriveCity, 0);
        searchData.setSearchItem(detailData.getReturnDate(), arriveCity, departCity, 1);
        searchData.setIsDirect(where2GoData.isDirectFlight());
        mainActivity2.startSearch(searchData);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields through the generated binder once the base class has finished
        // with the view.
        ButterKnife.unbind(this);
    }
}

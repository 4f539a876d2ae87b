/*
 * Lists departure cities for the where-to-go search, reports the tapped one to a CityPickCallback
 * and then closes. Cities come from CityDataHolder.originCities, or an empty list if those are not
 * loaded yet. The list is refreshed when a CitiesReadyEvent of type WHEN_WHERE_ORG_CITIES arrives,
 * and the fragment is subscribed to the EventBus only between onStart and onStop. A request error
 * passed to the error listener from createErrorListener hides the list and shows the no-result
 * text. setListener must be called before any city is tapped.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.R;
import com.zennero.travel.event.CitiesReadyEvent;
import com.zennero.travel.listener.CityPickCallback;
import com.zennero.travel.util.CityDataHolder;
import com.zennero.travel.model.City;
import com.zennero.travel.ui.adapter.Where2GoCityAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

public class Where2GoCityFragment extends BaseFragment {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.city_lv)
    ListView cityLv;
    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;

    @BindView(R.id.city_no_result_tv)
    TextView cityNoResultTv;
    @BindView(R.id.layout_header)
    RelativeLayout headerRl;

    /**
     * May be preset through setSelectedCity; a tap on a list item overwrites it.
     */
    private City selectedCity;

    private Where2GoCityAdapter cityAdapter;
    private CityPickCallback listener;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setPageName("Where2GoCityFragment");

        View v = inflater.inflate(R.layout.fragment_where2go_city,
                container, false);
        unbinder = ButterKnife.bind(this, v);

        // The header, title and status bar get a blue and white scheme.
        setTitleText(mTitleTv, getString(R.string.departure_city));
        mTitleTv.setTextColor(ResourceUtil.getColor(R.color.white));
        setStatusBarColor(ResourceUtil.getColor(R.color.blue));
        headerRl.setBackgroundColor(ResourceUtil.getColor(R.color.blue));

        FragmentActivity activity = getActivity();
        // Snapshot taken at view creation; onCitiesReadyEvent replaces it once the origin cities
        // are loaded.
        List<City> cities = loadCities();
        cityAdapter = new Where2GoCityAdapter(activity, cities);
        cityLv.setAdapter(cityAdapter);
        mBackIv.setImageResource(R.drawable.img_back_white);
        initBackButton(mBackIv);
        cityLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> av, View v, int position, long id) {
                VdsAgent.onItemClick(this, av, v, position, id);
                // The pick is stored, then reported, then the fragment closes, so the callback
                // runs while this fragment is still shown.
                selectedCity = cityAdapter.getCity(position);
                notifyListener();
                closeFragment();
            }
        });

        return v;
    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setSelectedCity(City selectedCity) {
        this.selectedCity = selectedCity;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void notifyListener() {
        // The first argument passed to the callback is always true here.
        listener.onCityPicked(true, selectedCity);
    }

    private void showNoResult() {
        // Posting to the UI thread lets the view changes be made whichever thread the error
        // arrives on.
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                cityLv.setVisibility(View.GONE);
                cityNoResultTv.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean isRootFragment() {
        return false;
    }

    public void setListener(CityPickCallback listener) {
        this.listener = listener;
    }

    @Override
    protected Response.ErrorListener createErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showNoResult();
            }
        };
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events posted while the fragment is stopped are missed; loadCities at view creation
        // covers data that was already loaded.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onCitiesReadyEvent(CitiesReadyEvent event) {
        // Other event types are ignored.
        if (event.type.equals("WHEN_WHERE_ORG_CITIES")) {
            cityAdapter.setCities(loadCities());
        }
    }

    private List<City> loadCities() {
        if (CityDataHolder.originCities != null) {
            return CityDataHolder.originCities.getCities();
        } else {
            return new ArrayList<>();
        }
    }
}

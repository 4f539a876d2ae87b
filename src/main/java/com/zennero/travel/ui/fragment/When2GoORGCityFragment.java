/*
 * Shows a list of cities read from the shared CityCache, lets the user pick one, and announces the
 * pick on the default EventBus as a CitySelectedEvent. onCreateView binds the views, reads the
 * arguments and builds the adapter, then styles the header in blue with white text. The adapter is
 * refilled from the cache each time the fragment starts, and again whenever a CitiesReadyEvent of
 * the matching type arrives while the fragment is registered. A GO_BACK argument decides whether a
 * pick also pops the back stack.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.R;
import com.zennero.travel.cache.CityCache;
import com.zennero.travel.event.CitiesReadyEvent;
import com.zennero.travel.model.City;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.adapter.Where2GoCityAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class When2GoORGCityFragment extends BaseFragment {
    @BindView(R.id.city_lv)
    ListView cityListView;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.layout_header)
    RelativeLayout headerRl;
    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;

    /**
     * Set in readArguments, which must run before initCityList because the adapter is built with
     * this activity and the cities list.
     */
    private MainActivity activity;
    private Where2GoCityAdapter cityAdapter;
    private List<City> cities;
    private City selectedCity;
    /**
     * Read from the "GO_BACK" argument, and false when the key is absent; when true, a tap posts
     * the event and then pops the back stack.
     */
    private boolean goBack;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        setPageName("When2GoORGCityFragment");
        View view = inflater.inflate(R.layout.fragment_when2go_city, container, false);
        unbinder = ButterKnife.bind(this, view);
        // readArguments has to come before initCityList, or the adapter would be created with a
        // null activity and null cities.
        readArguments();
        initCityList();

        setTitle(mTitleTv, getString(R.string.departure_city));
        mTitleTv.setTextColor(ResourceUtil.getColor(R.color.white));
        setStatusBarColor(ResourceUtil.getColor(R.color.blue));
        headerRl.setBackgroundColor(ResourceUtil.getColor(R.color.blue));
        mBackIv.setImageResource(R.drawable.img_back_white);
        initBackButton(mBackIv);

        return view;
    }

    private void initCityList() {
        cityAdapter = new Where2GoCityAdapter(activity, cities);
        AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // The adapter maps the tapped row to its city, and the event is posted before any
                // pop so subscribers receive the selection first.
                selectedCity = cityAdapter.getCity(position);
                postCitySelected();
                if (goBack) {
                    popBackStack();
                }
            }
        };
        cityListView.setOnItemClickListener(itemClickListener);
        cityListView.setAdapter(cityAdapter);
    }

    private void postCitySelected() {
        EventBus.getDefault().post(new CitySelectedEvent(selectedCity));
    }


    /**
     * Assumes the fragment was created with arguments, since getBoolean is called on the bundle
     * without a null check.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        activity = (MainActivity) getActivity();
        cities = loadCities();
        goBack = bundle.getBoolean("GO_BACK");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop. A CitiesReadyEvent posted while stopped is
        // not received, so the list is reloaded from the cache here.
        EventBus.getDefault().register(this);
        cityAdapter.setCities(loadCities());
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Only events whose type is "WHEN_WHERE_ORG_CITIES" reload the list; the type field is
     * dereferenced, so it must not be null.
     */
    @Subscribe
    public void onCitiesReadyEvent(CitiesReadyEvent message) {
        if (message.type.equals("WHEN_WHERE_ORG_CITIES")) {
            cityAdapter.setCities(loadCities());
        }
    }

    /**
     * When the cache has no orgCityData yet, this returns a fresh empty list, so the adapter
     * starts empty and is refilled later by onStart or a CitiesReadyEvent.
     */
    private List<City> loadCities() {
        List<City> cities = new ArrayList<>();
        if (CityCache.orgCityData != null) {
            cities = CityCache.orgCityData.getCities();
        }
        return cities;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * This is a non-static inner class, so each event holds a reference to the fragment that
     * posted it; subscribers read the public city field.
     */
    public class CitySelectedEvent {
        public City city;

        public CitySelectedEvent(City city) {
            this.city = city;
        }
    }
}

/*
 * Shows the origin or destination city list for the when-to-go flow as scrollable tabs, one for
 * each non-empty region group. When the view is created it reads its arguments, then has the
 * presenter set the title and subtitle and load the cities. The response comes back through
 * showCities, which rebuilds the tabs and pages. A pick made in the fallback city picker is posted
 * as a When2goCityEvent. The fragment closes whenever such an event arrives, and it is registered
 * with EventBus from attach to detach.
 */
package com.zennero.travel.mvp.whenToGoCityPicker;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.event.When2goCityEvent;
import com.zennero.travel.model.City;
import com.zennero.travel.model.When2GoData;
import com.zennero.travel.model.response.When2goCityResponse;
import com.zennero.travel.mvp.cityPicker.CityPickerFragmentV2;
import com.zennero.travel.share.CityResultListener;
import com.zennero.travel.ui.fragment.When2GoContentFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class When2GoORGCityV2Fragment extends BaseFragment implements When2GoCityContract.CityView2 {
	/**
	 * These views are bound by ButterKnife in onCreateView and set back to null by the binding's
	 * unbind.
	 */
	@BindView(R.id.when2go_city_title_tv) TextView mTitleTv;
	@BindView(R.id.when2go_city_tab_list) TabLayout mTabLayout;
	@BindView(R.id.when2go_city_pager) ViewPager mViewPager;
	@BindView(R.id.when2go_city_subtitle_tv) TextView mSubtitleTv;
	@BindView(R.id.when2go_city_tab_block) View mTabBlock;

	/**
	 * Pages and their tab titles match by index, so populateTabs clears and refills both lists
	 * together.
	 */
	private List<When2GoContentFragment> fragments = new ArrayList<>();
	private When2GoData searchData;
	private City selectedCity;

	private PagerAdapter pagerAdapter;
	private List<String> tabTitles = new ArrayList<>();
	private When2GoCityContract.CityPresenter cityPresenter;

	/**
	 * These defaults apply when the fragment has no arguments: origin mode, and not a detail page.
	 */
	private boolean	isOrg = true, isDetailPage = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setPageName("When2GoORGCityV2Fragmen");
		View view = inflater.inflate(R.layout.fragment_when2go_cityv2, container, false);
		// Binding and the presenter must both exist before showNoResult, which writes to the title
		// and subtitle views and starts the load.
		unbinder = ButterKnife.bind(this, view);
		cityPresenter = new CityPresenterImpl(this);
		showNoResult();
		return view;
	}

	private void showNoResult() {
		final Bundle args = getArguments();
		if (null != args) {
			// The keys match the ones written by newInstance.
			searchData = args.getParcelable("WHEN2GO_DATA");
			isOrg = args.getBoolean("IS_ORG");
			selectedCity = args.getParcelable("SELECT_CITY");
			isDetailPage = args.getBoolean("IS_DETAIL_PAGE", false);
		}
		mTitleTv.setText(cityPresenter.getTitle(isOrg));
		mSubtitleTv.setText(cityPresenter.getSubtitle(isOrg, selectedCity));
		// Results arrive later through showCities, or only through hideLoading if the request
		// fails.
		cityPresenter.loadCities(isOrg, searchData);
	}

	@Override
	public void showCities(When2goCityResponse response) {
		// The response can arrive after the view is gone, and then nothing is built.
		if(getView()==null){
			return;
		}
		populateTabs(response);
	}

	private void populateTabs(final When2goCityResponse response) {
		if (mViewPager == null) {
			return;
		}
		// A new adapter and cleared lists on each call mean a repeated response replaces the pages
		// rather than adding to them.
		pagerAdapter = new CityPagerAdapter(getChildFragmentManager());
		tabTitles.clear();
		fragments.clear();

		// A group gets a tab only when it has entries. Only the china group is null-checked, so
		// the others must be non-null lists. For example, with hot and asia non-empty and every
		// other group empty, tabTitles becomes hot, asia and there are two pages.
		if (response.getResult().getHot().size() > 0) {
			tabTitles.add(ResourceUtil.getString(R.string.hot));
			fragments.add(When2GoContentFragment
					.newInstance("hot", response.getResult().getHot(), isOrg, selectedCity, isDetailPage));
		}

		if(response.getResult().getChina()!=null&&response.getResult().getChina().size()>0){
			tabTitles.add(ResourceUtil.getString(R.string.when2go_china));
			fragments.add(When2GoContentFragment
					.newInstance("china", response.getResult().getChina(), isOrg, selectedCity, isDetailPage));
		}

		if (response.getResult().getAsia().size() > 0) {
			tabTitles.add(ResourceUtil.getString(R.string.asia1));
			fragments.add(When2GoContentFragment
					.newInstance("asia", response.getResult().getAsia(), isOrg, selectedCity, isDetailPage));
		}


		if (response.getResult().getDny().size() > 0) {
			tabTitles.add(ResourceUtil.getString(R.string.dny1));
			fragments.add(When2GoContentFragment
					.newInstance("dny", response.getResult().getDny(), isOrg, selectedCity, isDetailPage));
		}

		if (response.getResult().getAmerica().size() > 0) {
			tabTitles.add(ResourceUtil.getString(R.string.america1));
			fragments.add(When2GoContentFragment
					.newInstance("america", response.getResult().getAmerica(), isOrg, selectedCity, isDetailPage));

		}

		if (response.getResult().getEurope().size() > 0) {
			tabTitles.add(ResourceUtil.getString(R.string.europe1));
			fragments.add(When2GoContentFragment
					.newInstance("europe", response.getResult().getEurope(), isOrg, selectedCity, isDetailPage));
		}

		if (response.getResult().getOceania().size() > 0) {
			tabTitles.add(ResourceUtil.getString(R.string.oceania1));
			fragments.add(When2GoContentFragment
					.newInstance("oceania", response.getResult().getOceania(), isOrg, selectedCity, isDetailPage));
		}

		if (response.getResult().getAfrica().size() > 0) {
			tabTitles.add(ResourceUtil.getString(R.string.africa1));
			fragments.add(When2GoContentFragment
					.newInstance("africa", response.getResult().getAfrica(), isOrg, selectedCity, isDetailPage));
		}

		if (response.getResult().getJlbh().size() > 0) {
			tabTitles.add(ResourceUtil.getString(R.string.jlbh1));
			fragments.add(When2GoContentFragment
					.newInstance("jlbh", response.getResult().getJlbh(), isOrg, selectedCity, isDetailPage));
		}


		// The adapter is set only after both lists are filled, because getCount reads
		// fragments.size().
		mViewPager.setAdapter(pagerAdapter);

		mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

		final LayoutInflater inflater = activity.getLayoutInflater();
		// Old tabs are removed first. Each new tab gets a row_tab2 custom view whose title_tv and
		// divider_view the highlight code toggles.
		mTabLayout.removeAllTabs();
		// add tab
		for (int i = 0; i < tabTitles.size(); i++) {
			TabLayout.Tab tab = mTabLayout.newTab();
			View view = inflater.inflate(R.layout.row_tab2, null);
			tab.setCustomView(view);
			TextView titleTv = view.findViewById(R.id.title_tv);
			titleTv.setText(tabTitles.get(i));
			mTabLayout.addTab(tab);
			titleTv.setText(tabTitles.get(i));
		}

		// These two listeners keep the pager and the tabs in step in both directions.
		mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
		mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

		// A selected tab gets bold text and a visible divider. An unselected one returns to normal
		// text, and its divider is hidden but keeps its space (INVISIBLE).
		mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				highlightTab(tab);
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				View customView = tab.getCustomView();
				if (customView == null) {
					return;
				}
				TextView title_tv = customView.findViewById(R.id.title_tv);
				title_tv.getPaint().setFakeBoldText(false);
				final View divider_view = customView.findViewById(R.id.divider_view);
				divider_view.setVisibility(View.INVISIBLE);
				title_tv.invalidate();
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});

		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// highlightTab is called directly as well as select(), so the first tab is styled even
		// when selecting it fires no onTabSelected.
		selectTab(0);
		// A single origin group needs no tabs; without destinations, fall back to the city picker
		if (isOrg && fragments.size() == 1) {
			mTabBlock.setVisibility(View.GONE);
		} else if (!isOrg && (fragments.size() == 0 || !response.isReal())) {
			// For destinations, a response not marked real triggers the fallback just as an empty
			// list does. The return transition is cleared before this fragment closes and the
			// picker opens.
			setReturnTransition(null);
			activity.closeCurrentFragment();
			openCityPicker();
		}

	}

	/**
	 * Does nothing when the index is past the last tab, for example index 0 when no group had
	 * entries.
	 */
	private void selectTab(int index) {
		final TabLayout.Tab tab = mTabLayout.getTabAt(index);
		if (tab != null) {
			tab.select();
			highlightTab(tab);
		}
	}

	private void highlightTab(TabLayout.Tab tab) {
		View customView = tab.getCustomView();
		if (customView == null) {
			return;
		}
		final TextView title_tv = customView.findViewById(R.id.title_tv);
		title_tv.getPaint().setFakeBoldText(true);
		final View divider_view = customView.findViewById(R.id.divider_view);
		divider_view.setVisibility(View.VISIBLE);
		title_tv.invalidate();
	}

	/**
	 * Serves pages straight from the fragments list by position, so the list must not change
	 * without a new adapter being set.
	 */
	private class CityPagerAdapter extends FragmentStatePagerAdapter {

		CityPagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}

	/**
	 * Packs the four values under the keys that showNoResult reads. selectedCity may be null in
	 * origin mode, since getSubtitle ignores it there.
	 */
	public static When2GoORGCityV2Fragment newInstance(When2GoData searchData, boolean isOrg, City selectedCity, boolean isDetailPage) {
		When2GoORGCityV2Fragment fragment = new When2GoORGCityV2Fragment();
		final Bundle args = new Bundle();
		args.putParcelable("WHEN2GO_DATA", searchData);
		args.putParcelable("SELECT_CITY", selectedCity);
		args.putBoolean("IS_ORG", isOrg);
		args.putBoolean("IS_DETAIL_PAGE", isDetailPage);
		fragment.setArguments(args);
		return fragment;
	}

	@Subscribe
	public void onWhen2GoCityEvent(final When2goCityEvent event) {
		goBack();
	}

	@OnClick({R.id.when2go_city_back_iv, R.id.when2go_city_search_bar_ll})
	public void onClickView(View view) {
		if (App.isDoubleRequest(view)) {
			return;
		}
		switch (view.getId()) {
			case R.id.when2go_city_back_iv:
				goBack();
				break;
			case R.id.when2go_city_search_bar_ll:
				openCityPicker();
		}
	}


	private void openCityPicker() {
		// On a pick, the event carries this fragment's mode and detail flag. The listener's own
		// isOrg parameter is ignored, since the outer field is referenced explicitly.
		CityPickerFragmentV2
				.showCityPickerHideAirport(isOrg, true, new CityResultListener() {
					@Override
					public void onCitySelected(boolean isOrg, City city) {
						LogUtil.error("city pick", city.toJson());
						EventBus.getDefault().post(new When2goCityEvent(When2GoORGCityV2Fragment.this.isOrg, city, isDetailPage));
						activity.closeCurrentFragment();
			}
		});
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Paired with unregister in onDetach. The @Subscribe method receives events only while
		// this registration holds.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDetach() {
		EventBus.getDefault().unregister(this);
		super.onDetach();
	}

	@Override
	public boolean isDisplayable() {
		// Hides the progress layout as a side effect and always reports the fragment as not
		// displayable.
		activity.hideProgressLayout();
		return false;
	}

	@Override
	public void showEmpty() {
		// showEmpty and hideLoading both map to the host's progress layout, so "empty" here means
		// a load is in progress.
		activity.showProgressLayout();
	}

	@Override
	public void hideLoading() {
		activity.hideProgressLayout();
	}
}

/*
 * Base for fragments that pick cities and dates. Subclasses get four default city names and codes
 * filled from resources when bound. They must accept a chosen city for either end and a
 * depart/return calendar pair.
 */
package com.zennero.travel.ui.fragment;

import butterknife.BindString;

import com.zennero.travel.R;
import com.zennero.travel.model.City;

import java.util.Calendar;

public abstract class PickerFragment extends BaseFragment {
  @BindString(R.string.default_from_city) protected String defaultFromCity;
  @BindString(R.string.default_from_city_code) protected String defaultFromCityCode;
  @BindString(R.string.default_to_city) protected  String defaultToCity;
  @BindString(R.string.default_to_city_code) protected String defaultToCityCode;

  /**
   * Callback for reporting a chosen city, with isFrom telling which of the two ends it fills.
   */
  public interface ICityPickerListener {
    void onCityPicked(boolean isFrom, City city);
  }

  public abstract void setCity(boolean isFrom, City city);
  public abstract void setCalendar(boolean isDepart, Calendar departCalendar, Calendar returnCalendar);
}

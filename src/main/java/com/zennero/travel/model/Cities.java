/*
 * Keeps a list of City objects and caches it in app preferences as JSON. saveToSP writes the
 * BaseModel JSON, and getFromSP reads it back under a key built from the caller's key, the current
 * language code and the API version. A change of language or version therefore reads a different
 * entry and finds nothing, which returns null.
 */
package com.zennero.travel.model;

import com.google.gson.Gson;
import com.zennero.travel.util.ApiVersionUtils;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class Cities extends BaseModel{

    /**
     * Gson writes and reads this field under its own name, so renaming it breaks JSON already
     * saved by saveToSP.
     */
    public List<City> mCityList;

    public Cities() {
        mCityList = new ArrayList<>();
    }

    public List<City> getCities() {
        return mCityList;
    }

    public void setCities(List<City> mCityList) {
        this.mCityList = mCityList;
    }

    public void addCity (City city) {
        mCityList.add(city);
    }

    public List<City> filterCities(String nationCode){
        List<City> filteredList = new ArrayList<>();
        for (City city : mCityList) {
            if(!city.getCityName().equals(nationCode)){
                filteredList.add(city);
            }
        }
        return filteredList;
    }

    /**
     * Matches without regard to case by uppercasing both sides, so pek finds PEK. Returns the
     * first match, or null when code or cities is null or nothing matches.
     */
    public static City findCityByCode(String code, Cities cities){
        if (code == null || cities == null)
            return null;

        for (City city : cities.mCityList) {
            if(code.toUpperCase().equals(city.code.toUpperCase())){
                return city;
            }
        }
        return null;
    }

    /**
     * 取缓存的城市列表
     * @param key  城市列表类型
     * @return  返回城市列表，如果没有本地缓存返回null
     */
    public static Cities getFromSP(String key) {
        String json = (String) PreferenceUtils.getAppPreference("share_data",
                key+ LanguageUtils.getLanguageCode()+ ApiVersionUtils.getApiVersion(), "");
        Cities cities = null;
        if (json != null && json.length() > 0) {
                Gson gson = new Gson();
                 cities = gson.fromJson(json, Cities.class);
        }
        return cities;
    }

    /**
     * 保存城市列表到preference中
     * @param key  城市列表类型
     */
    public void saveToSP(String key) {

        PreferenceUtils.putAppPreference("share_data",
                key+LanguageUtils.getLanguageCode()+ ApiVersionUtils.getApiVersion(), toJson());
    }
}

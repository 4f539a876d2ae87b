/*
 * Parcelable country or region model that also keeps a process-wide static list of countries and
 * one pending selection listener. Static lookups search that list by code, ignoring case, or by
 * area code with an exact match, and the label helpers turn any list into display strings.
 * showCountryList stores a listener, shows the labels in a list dialog on the fragment manager of
 * the current activity's selected fragment, and passes back the country at the picked position.
 * The list starts empty, so lookups return null and the dialog has no entries until setCountries
 * has run.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennero.travel.App;
import com.zennero.travel.constant.Constant;
import com.zennero.travel.ui.fragment.ListDialogFragment;
import com.zennero.travel.util.DialogUtils;
import com.zennero.travel.util.LanguageUtils;
import java.util.ArrayList;
import java.util.List;

public class Country extends BaseModel implements Parcelable {
    private String pinyin;
    private boolean topRegion;
    private boolean groupHeader;
    private boolean groupFooter;
    private ArrayList<String> hightLightList;
    private boolean fromLocation;
    private String groupHeaderName;
    private String name;
    private String countryCode;
    private String code;
    private String enName;
    private String cnName;

    /**
     * 国家/地区列表（启动时由服务器或缓存给出）；选择国家的页面回调
     */
    private static List<Country> countries = new ArrayList<>();
    /**
     * Only one listener is held at a time; a later showCountryList call replaces an earlier
     * listener before that one fires.
     */
    private static OnCountrySelectListener mCountrySelectListener;

    public Country(String code, String enName, String cnName, String countryCode) {
        this.code = code;
        this.enName = enName;
        this.cnName = cnName;
        this.countryCode = countryCode;
    }

    public Country() {
    }

    /**
     * A non-null name always wins; otherwise the Chinese or English name is chosen from the
     * current language on every call, so the result changes if the language changes.
     */
    public String getName() {
        if (name != null) {
            return name;
        }
        return LanguageUtils.isChinese() ? cnName : enName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCode() {
        return code;
    }

    public String getEnName() {
        return enName;
    }

    public String getCnName() {
        return cnName;
    }

    public String getPinyin() {
        return pinyin;
    }

    public boolean isTopRegion() {
        return topRegion;
    }

    public boolean isFromLocation() {
        return fromLocation;
    }

    public ArrayList<String> getHightLightList() {
        return hightLightList;
    }

    public boolean isGroupHeader() {
        return groupHeader;
    }

    public String getGroupHeaderName() {
        return groupHeaderName;
    }

    public boolean isGroupFooter() {
        return groupFooter;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setTopRegion(boolean topRegion) {
        this.topRegion = topRegion;
    }

    public void setGroupHeader(boolean groupHeader) {
        this.groupHeader = groupHeader;
    }

    public void setGroupFooter(boolean groupFooter) {
        this.groupFooter = groupFooter;
    }

    public void setHightLightList(ArrayList<String> hightLightList) {
        this.hightLightList = hightLightList;
    }

    public void setFromLocation(boolean fromLocation) {
        this.fromLocation = fromLocation;
    }

    public void setGroupHeaderName(String groupHeaderName) {
        this.groupHeaderName = groupHeaderName;
    }

    /**
     * Case-insensitive match on code where the first hit wins; a null code or an empty list
     * returns null.
     */
    public static Country getCountryByCode(String code) {
        for (Country country : countries) {
            if (country.getCode() != null && country.getCode().equalsIgnoreCase(code)) {
                return country;
            }
        }
        return null;
    }

    /**
     * Exact, case-sensitive match on the area code where the first hit wins; null matches nothing.
     */
    public static Country getCountryByAreaCode(String areaCode) {
        for (Country country : countries) {
            if (country.getCountryCode() != null && country.getCountryCode().equals(areaCode)) {
                return country;
            }
        }
        return null;
    }

    /**
     * Prefers the list's own entry that has the default code, so callers get the loaded instance,
     * and falls back to the constant when the list lacks that code or is empty.
     */
    public static Country getDefaultCountry() {
        Country china = getCountryByCode(Constant.DEFAULT_COUNTRY.getCode());
        return china != null ? china : Constant.DEFAULT_COUNTRY;
    }

    /**
     * Returns the live static list rather than a copy, so changes made by a caller affect every
     * lookup.
     */
    public static List<Country> getCountries() {
        return countries;
    }

    /**
     * Null becomes a fresh empty list, so the lookup loops never iterate over null.
     */
    public static void setCountries(List<Country> list) {
        countries = list != null ? list : new ArrayList<Country>();
    }

    /**
     * 在列表中按 code 查找位置，找不到时为 0
     */
    public static int getCountryPosition(List<Country> list, Country country) {
        // Zero is also the not-found result, so a miss and a match at index 0 look the same to
        // callers.
        if (list == null || country == null) {
            return 0;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCode() != null && list.get(i).getCode().equals(country.getCode())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * "+区号 名称" 的标签列表
     */
    public static ArrayList<String> countryCodeLabels(List<Country> list) {
        ArrayList<String> labels = new ArrayList<>();
        if (list != null) {
            for (Country country : list) {
                // Example: countryCode "44" and getName() "United Kingdom" give "+44 United
                // Kingdom"; the labels keep the order and size of the input list.
                labels.add("+" + country.getCountryCode() + " " + country.getName());
            }
        }
        return labels;
    }

    /**
     * Same as countryCodeLabels but with names only, each following getName's language choice.
     */
    public static ArrayList<String> countryLabels(List<Country> list) {
        ArrayList<String> labels = new ArrayList<>();
        if (list != null) {
            for (Country country : list) {
                labels.add(country.getName());
            }
        }
        return labels;
    }

    public static OnCountrySelectListener getmCountrySelectListener() {
        return mCountrySelectListener;
    }

    /**
     * 弹出国家/地区列表，选中后回调 listener
     */
    public static void showCountryList(OnCountrySelectListener listener, Country selected) {
        // The listener goes into a static field, so the dialog callback reaches whichever listener
        // is stored when an item is picked, not one captured at this point.
        mCountrySelectListener = listener;
        // Labels are built from the same countries list that the callback indexes, so a position
        // maps back to the matching country as long as the list is not replaced while the dialog
        // is open. The last argument preselects the given country, or the first entry when it is
        // null or absent.
        DialogUtils.showListDialog(countryCodeLabels(countries), App.mCurrentActivity.getSelectedFragment().getFragmentManager(),
                new ListDialogFragment.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(int position) {
                        // Takes a local copy first because the callback may open another list and
                        // store a new listener; the check below then clears the field only if it
                        // still holds the listener that just ran.
                        OnCountrySelectListener current = mCountrySelectListener;
                        if (current != null) {
                            current.onCountrySelect(countries.get(position));
                            if (mCountrySelectListener == current) {
                                mCountrySelectListener = null;
                            }
                        }
                    }
                }, getCountryPosition(countries, selected));
    }

    public interface OnCountrySelectListener {
        void onCountrySelect(Country country);
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Booleans are stored as one byte each, 1 for true, and the read order must match
     * writeToParcel field for field.
     */
    protected Country(Parcel in) {
        this.pinyin = in.readString();
        this.topRegion = in.readByte() != 0;
        this.groupHeader = in.readByte() != 0;
        this.groupFooter = in.readByte() != 0;
        this.hightLightList = in.createStringArrayList();
        this.fromLocation = in.readByte() != 0;
        this.groupHeaderName = in.readString();
        this.name = in.readString();
        this.countryCode = in.readString();
        this.code = in.readString();
        this.enName = in.readString();
        this.cnName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pinyin);
        dest.writeByte(this.topRegion ? (byte) 1 : (byte) 0);
        dest.writeByte(this.groupHeader ? (byte) 1 : (byte) 0);
        dest.writeByte(this.groupFooter ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.hightLightList);
        dest.writeByte(this.fromLocation ? (byte) 1 : (byte) 0);
        dest.writeString(this.groupHeaderName);
        dest.writeString(this.name);
        dest.writeString(this.countryCode);
        dest.writeString(this.code);
        dest.writeString(this.enName);
        dest.writeString(this.cnName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel source) {
            return new Country(source);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };
}

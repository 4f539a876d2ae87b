/*
 * Represents a selectable code/name pair and supplies lookup tables for gender and
 * identity-document choices. The tables are parsed with Gson from inline JSON text on first use
 * and kept in static lists, one list per language. The language is read from
 * LanguageUtils.isChinese() on every call. Instances compare and hash by code alone, and they are
 * Parcelable so they can pass between Android components.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.StringUtils;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 通用的
 * 所有的 code和name 的选择数据模型
 */

public class OrderModel implements Parcelable {
    private String code = "";
    private String name = "";

    /**
     * Lazy caches, null until the first lookup in that language. Once assigned they are shared by
     * all callers and never rebuilt.
     */
    private static List<OrderModel> mEnGenderList;
    private static List<OrderModel> mZhGenderList;
    private static List<OrderModel> mEnIdList;
    private static List<OrderModel> mZhIdList;

    public OrderModel(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        // Returns an empty string whenever StringUtils.isEmpty reports the name as empty, and the
        // name itself otherwise.
        if (StringUtils.isEmpty(name)) {
            return "";
        } else {
            return name;
        }
    }

    /**
     * Equality uses only code, so English and Chinese entries that share the code "M" are equal.
     * hashCode follows the same rule, which keeps hash-based collections consistent with equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        OrderModel model = (OrderModel) o;

        return code.equals(model.code);
    }

    @Override
    public int hashCode() {
        return code.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes code then name. The Parcel constructor reads them back in that same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
    }

    protected OrderModel() {
    }

    protected OrderModel(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
    }

    public static final Creator<OrderModel> CREATOR = new Creator<OrderModel>() {
        @Override
        public OrderModel createFromParcel(Parcel source) {
            return new OrderModel(source);
        }

        @Override
        public OrderModel[] newArray(int size) {
            return new OrderModel[size];
        }
    };

    /**
     * Picks the gender list for the current language and builds and caches it on the first call.
     * It then returns the first entry whose code matches exactly, or null. For example, in
     * English, "F" gives the Female entry and "f" gives null.
     */
    public static OrderModel getGenderByCode(String code) {
        boolean isZh = LanguageUtils.isChinese();
        List<OrderModel> models = isZh ? mZhGenderList : mEnGenderList;
        if (models == null) {
            Gson gson = new Gson();
            String data = isZh ? "[{code:M,name:男},{code:F,name:女}]" : "[{code:M,name:Male},{code:F,name:Female}]";
            Type type = new TypeToken<List<OrderModel>>() {
            }.getType();
            models = gson.fromJson(data, type);
            if (isZh) {
                mZhGenderList = models;
            } else {
                mEnGenderList = models;
            }
        }
        for (OrderModel gender : models) {
            if (gender.getCode().equals(code)) {
                return gender;
            }
        }
        return null;
    }

    /**
     * Uses the same cached gender list as getGenderByCode, but matches on the name.
     */
    public static OrderModel getGenderByName(String name) {
        boolean isZh = LanguageUtils.isChinese();
        List<OrderModel> models = isZh ? mZhGenderList : mEnGenderList;
        if (models == null) {
            Gson gson = new Gson();
            String data = isZh ? "[{code:M,name:男},{code:F,name:女}]" : "[{code:M,name:Male},{code:F,name:Female}]";
            Type type = new TypeToken<List<OrderModel>>() {
            }.getType();
            models = gson.fromJson(data, type);
            if (isZh) {
                mZhGenderList = models;
            } else {
                mEnGenderList = models;
            }
        }
        for (OrderModel gender : models) {
            // In Chinese the match is a case-insensitive containment test, so any input containing
            // an entry's name matches. M is checked before F, so the first contained name wins. In
            // English the match is case-insensitive equality: "female" becomes "FEMALE", fails
            // against "MALE" and then equals "FEMALE", giving F.
            if (isZh) {
                if (name.toUpperCase().contains(gender.getName().toUpperCase())) {
                    return gender;
                }
            } else {
                if (name.toUpperCase().equals(gender.getName().toUpperCase())) {
                    return gender;
                }
            }
        }
        return null;
    }

    /**
     * Looks up an identity-document entry by exact code in the cached list for the current
     * language. The list is built on first use, and an unknown code gives null.
     */
    public static OrderModel getIdByCode(String code) {
        boolean isZh = LanguageUtils.isChinese();
        List<OrderModel> models = isZh ? mZhIdList : mEnIdList;
        if (models == null) {
            Gson gson = new Gson();
            String data = isZh ? "[{code:PP,name:护照},{code:ID,name:身份证},{code:GA,name:港澳通行证},{code:TW,name:台湾通行证},{code:TB,name:台胞证},{code:HX,name:回乡证}]"
                    : "[{code:PP,name:Passport},{code:ID,name:\"Chinese ID\"},{code:GA,name:\"Entry-Exit Pass from Hong Kong and Macau\"},{code:TW,name:\"Taiwan Travel Permit\"},{code:TB,name:MTPs},{code:HX,name:\"Home Return Permit\"}]";
            Type type = new TypeToken<List<OrderModel>>() {
            }.getType();
            models = gson.fromJson(data, type);
            if (LanguageUtils.isChinese()) {
                mZhIdList = models;
            } else {
                mEnIdList = models;
            }
        }
        for (OrderModel model : models) {
            if (model.getCode().equals(code)) {
                return model;
            }
        }
        return null;
    }

    /**
     * Parses the list for the current language again on every call instead of using the caches. It
     * matches the name exactly and case-sensitively, so "Passport" gives PP while "passport" gives
     * null.
     */
    public static OrderModel getIdByName(String name) {
        Type type = new TypeToken<List<OrderModel>>() {
        }.getType();
        Gson gson = new Gson();
        String data = LanguageUtils.isChinese() ? "[{code:PP,name:护照},{code:ID,name:身份证},{code:GA,name:港澳通行证},{code:TW,name:台湾通行证},{code:TB,name:台胞证},{code:HX,name:回乡证}]"
                : "[{code:PP,name:Passport},{code:ID,name:\"Chinese ID\"},{code:GA,name:\"Entry-Exit Pass from Hong Kong and Macau\"},{code:TW,name:\"Taiwan Travel Permit\"},{code:TB,name:MTPs},{code:HX,name:\"Home Return Permit\"}]";
        List<OrderModel> models = gson.fromJson(data, type);
        for (OrderModel model : models) {
            if (model.getName().equals(name)) {
                return model;
            }
        }
        return null;
    }

    /**
     * Always uses the English gender list, whatever the current language. It fills mEnGenderList
     * if that list is still null, then returns the matching name, for example "M" → "Male", or
     * null for an unknown code.
     */
    public static String getGenderEnNameByCode(String code) {
        if (mEnGenderList == null) {
            Gson gson = new Gson();
            String data = "[{code:M,name:Male},{code:F,name:Female}]";
            Type type = new TypeToken<List<OrderModel>>() {
            }.getType();
            mEnGenderList = gson.fromJson(data, type);
        }
        for (OrderModel gender : mEnGenderList) {
            if (gender.getCode().equals(code)) {
                return gender.getName();
            }
        }
        return null;
    }


}

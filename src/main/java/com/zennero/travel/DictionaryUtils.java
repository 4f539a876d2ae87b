/*
 * Static lookups for code and name pairs (genders, certificate types) plus a few fixed code
 * checks. Each lookup picks a Chinese or English JSON literal through LanguageUtils.isChinese,
 * parses it with Gson into a fresh OrderModel list on every call, and then filters or searches
 * that list by code. Results therefore follow the current language at the time of the call, and
 * callers may change the returned lists freely.
 */
package com.zennero.travel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennero.travel.model.OrderModel;
import com.zennero.travel.util.LanguageUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DictionaryUtils {

    /**
     * Public and not final, so any code can reassign it; it starts as CNY.
     */
    public static String DEFAULT_CURRENCY = "CNY";

    public static final String[] AIRCRAFT_TYPES = {
            "320", "319", "321", "318", "717", "727",
            "737", "757", "707", "DC8", "DC9", "MD80", "MD90",
            "146", "170", "F28", "F100",
            "T134", "T154", "T204", "T334",
            "880", "990",
            "VC10",
    };

    /**
     * Names come back in the JSON order, male then female, so in English this returns Male,
     * Female. getGenders is parsed twice here, once for the null check and once for the loop.
     */
    public static ArrayList<String> getGenderNames() {
        ArrayList<String> result = new ArrayList<>();
        if (getGenders() != null) {
            for (OrderModel gender : getGenders()) {
                result.add(gender.getName());
            }
        }
        return result;
    }

    public static ArrayList<OrderModel> getCertificateTypes(final List<String> types) {
        // Keys and most values are unquoted, which Gson's lenient fromJson accepts; only names
        // that contain spaces are quoted.
        String models = LanguageUtils.isChinese() ? "[{code:PP,name:护照},{code:ID,name:身份证},{code:GA,name:港澳通行证},"
                + "{code:TW,name:台湾通行证},{code:TB,name:台胞证},{code:HX,name:回乡证}]"
                : "[{code:PP,name:Passport},{code:ID,name:\"Chinese ID\"},"
                        + "{code:GA,name:\"Entry-Exit Pass from Hong Kong and Macau\"},"
                        + "{code:TW,name:\"Taiwan Travel Permit\"},{code:TB,name:MTPs},"
                        + "{code:HX,name:\"Home Return Permit\"}]";
        ArrayList<OrderModel> result = parseModels(models);
        // A null list means no filter. Otherwise the subset follows the order of types, drops
        // unknown codes and repeats a code asked for twice, so in English types ID, PP, XX gives
        // Chinese ID then Passport.
        if (types != null) {
            ArrayList<OrderModel> subset = new ArrayList<>();
            for (String item : types) {
                for (OrderModel model : result) {
                    if (model.getCode().equals(item)) {
                        subset.add(model);
                    }
                }
            }
            return subset;
        } else {
            return result;
        }
    }

    public static ArrayList<OrderModel> getGenders() {
        String models = LanguageUtils.isChinese() ? "[{code:M,name:男},{code:F,name:女}]"
                : "[{code:M,name:Male},{code:F,name:Female}]";
        return parseModels(models);
    }

    private static ArrayList<OrderModel> parseModels(String models) {
        Gson gson = new Gson();
        // The anonymous TypeToken keeps the generic List<OrderModel>. Gson builds an ArrayList for
        // a List type, which lets the ArrayList return type hold at runtime.
        Type type = new TypeToken<List<OrderModel>>() {
        }.getType();
        return gson.fromJson(models, type);
    }

    /**
     * Uses the same six entries as getCertificateTypes and returns null when no code matches,
     * including a null code.
     */
    public static OrderModel getCertificateType(final String code) {
        String models = LanguageUtils.isChinese() ? "[{code:PP,name:护照},{code:ID,name:身份证},{code:GA,name:港澳通行证},"
                + "{code:TW,name:台湾通行证},{code:TB,name:台胞证},{code:HX,name:回乡证}]"
                : "[{code:PP,name:Passport},{code:ID,name:\"Chinese ID\"},"
                        + "{code:GA,name:\"Entry-Exit Pass from Hong Kong and Macau\"},"
                        + "{code:TW,name:\"Taiwan Travel Permit\"},{code:TB,name:MTPs},"
                        + "{code:HX,name:\"Home Return Permit\"}]";
        ArrayList<OrderModel> result = parseModels(models);
        for (OrderModel model : result) {
            if (model.getCode().equals(code)) {
                return model;
            }
        }
        return null;
    }

    public static OrderModel getGender(final String code) {
        String models = LanguageUtils.isChinese() ? "[{code:M,name:男},{code:F,name:女}]"
                : "[{code:M,name:Male},{code:F,name:Female}]";
        ArrayList<OrderModel> result = parseModels(models);
        for (OrderModel sex : result) {
            if (sex.getCode().equals(code)) {
                return sex;
            }
        }
        // Unlike getCertificateType, an unknown or null code falls back to the first entry, so
        // code X gives the M entry.
        return result.get(0);
    }

    /**
     * The literal is the receiver, so a null code returns false. Matching is exact and
     * case-sensitive, as in the three checks below.
     */
    public static boolean isHotelDefault(final String code) {
        return "HOTEL-DEFAULT".equals(code);
    }

    public static boolean isFlightsDefault(final String code) {
        return "FLIGHTS-DEFAULT".equals(code);
    }

    public static boolean isSupplement(final String code) {
        return "SUPPLEMENT".equals(code);
    }

    public static boolean isBrb(final String code) {
        return "BRB".equals(code);
    }
}

/*
 * Holds the app's selected currency as process-wide static state backed by app preferences, looked
 * up in a currency list kept as a JSON string. The list starts as a built-in JSON array, and
 * fetchCurrencies replaces it with the server's details when the response reports code 200. Every
 * lookup parses that string afresh with Gson. getCurrency resolves the stored code against the
 * list and keeps the match in cachedCurrency; setDefaultCurrencyCode and each fetch response clear
 * it, and setCurrency replaces it. setCurrency also saves the code and sends change notifications.
 */
package com.zennero.travel.util.currency;

import com.android.volley.Response;
import org.greenrobot.eventbus.EventBus;
import com.aldabex.mobile.fortersdk.models.ActionType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennero.travel.App;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.AsiaPayApi;
import com.zennero.travel.event.RefreshUserEvent;
import com.zennero.travel.model.Currency;
import com.zennero.travel.model.response.AsiaPayCurrencyResponse;
import com.zennero.travel.thirdsdk.AldabexSDKConnector;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.PreferenceUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CurrencyManager {

    /**
     * Resolved currency, or null when getCurrency must look it up again from preferences and the
     * current list.
     */
    private static Currency cachedCurrency;

    /**
     * Built-in list in the shape Gson maps to Currency; fetchCurrencies swaps it wholesale on a
     * 200 result, so later parses see the server list instead.
     */
    private static String currencyJson = "[{\"currSymbol\":\"$\",\"currCode\":\"USD\",\"currNameZh\":\"美元\",\"currNameEn\":\"United States Dollar\",\"currNumber\":\"840\"},{\"currSymbol\":\"A$\",\"currCode\":\"AUD\",\"currNameZh\":\"澳元\",\"currNameEn\":\"Australian Dollar\",\"currNumber\":\"036\"},{\"currSymbol\":\"NZ$\",\"currCode\":\"NZD\",\"currNameZh\":\"新西兰元\",\"currNameEn\":\"New Zealand Dollar\",\"currNumber\":\"554\"},{\"currSymbol\":\"€\",\"currCode\":\"EUR\",\"currNameZh\":\"欧元\",\"currNameEn\":\"Euro\",\"currNumber\":\"978\"},{\"currSymbol\":\"£\",\"currCode\":\"GBP\",\"currNameZh\":\"英镑\",\"currNameEn\":\"Britain Pound\",\"currNumber\":\"826\"},{\"currSymbol\":\"JP¥\",\"currCode\":\"JPY\",\"currNameZh\":\"日元\",\"currNameEn\":\"Japanese Yen\",\"currNumber\":\"392\"},{\"currSymbol\":\"₩\",\"currCode\":\"KRW\",\"currNameZh\":\"韩元\",\"currNameEn\":\"Korea Won\",\"currNumber\":\"410\"},{\"currSymbol\":\"S$\",\"currCode\":\"SGD\",\"currNameZh\":\"新加坡元\",\"currNameEn\":\"Singapore Dollar\",\"currNumber\":\"702\"},{\"currSymbol\":\"HK$\",\"currCode\":\"HKD\",\"currNameZh\":\"港元\",\"currNameEn\":\"Hong Kong Dollar\",\"currNumber\":\"344\"},{\"currSymbol\":\"C$\",\"currCode\":\"CAD\",\"currNameZh\":\"加拿大元\",\"currNameEn\":\"Canadian Dollar\",\"currNumber\":\"124\"},{\"currSymbol\":\"MOP$\",\"currCode\":\"MOP\",\"currNameZh\":\"澳门元\",\"currNameEn\":\"Macau Patacas\",\"currNumber\":\"446\"},{\"currSymbol\":\"NT$\",\"currCode\":\"TWD\",\"currNameZh\":\"新台币\",\"currNameEn\":\"New Taiwan Dollar\",\"currNumber\":\"901\"},{\"currSymbol\":\"¥\",\"currCode\":\"CNY\",\"currNameZh\":\"人民币\",\"currNameEn\":\"Chinese Yuan\",\"currNumber\":\"156\"},{\"currSymbol\":\"Rs\",\"currCode\":\"INR\",\"currNameZh\":\"印度卢币\",\"currNameEn\":\"Indian Rupiah\",\"currNumber\":\"356\"},{\"currSymbol\":\"ر.ق.\\u200f\",\"currCode\":\"QAR\",\"currNameZh\":\"卡塔尔里亚尔\",\"currNameEn\":\"Qatar Riyal\",\"currNumber\":\"634\"},{\"currSymbol\":\"د.إ.\",\"currCode\":\"AED\",\"currNameZh\":\"阿联酋迪拉姆\",\"currNameEn\":\"UAE Dirham\",\"currNumber\":\"784\"},{\"currSymbol\":\"ج.م.\\u200f\",\"currCode\":\"EGP\",\"currNameZh\":\"埃及镑\",\"currNameEn\":\"Egyptian Pound\",\"currNumber\":\"818\"},{\"currSymbol\":\"د.ك.\\u200f\",\"currCode\":\"KWD\",\"currNameZh\":\"科威特第纳尔\",\"currNameEn\":\"Kuwait Dinar\",\"currNumber\":\"414\"},{\"currSymbol\":\"RM\",\"currCode\":\"MYR\",\"currNameZh\":\"马来西亚林吉特\",\"currNameEn\":\"Malaysian Ringgit\",\"currNumber\":\"458\"},{\"currSymbol\":\"ر.ع.\",\"currCode\":\"OMR\",\"currNameZh\":\"阿曼里亚尔\",\"currNameEn\":\"Omani Rial\",\"currNumber\":\"512\"},{\"currSymbol\":\"PhP\",\"currCode\":\"PHP\",\"currNameZh\":\"菲律宾比索\",\"currNameEn\":\"Philippines Peso\",\"currNumber\":\"608\"},{\"currSymbol\":\"р.\",\"currCode\":\"RUB\",\"currNameZh\":\"俄罗斯卢布\",\"currNameEn\":\"Russian Ruble\",\"currNumber\":\"643\"},{\"currSymbol\":\"TL\",\"currCode\":\"TRY\",\"currNameZh\":\"土耳其里拉\",\"currNameEn\":\"Turkish Lira\",\"currNumber\":\"949\"},{\"currSymbol\":\"Rp\",\"currCode\":\"IDR\",\"currNameZh\":\"印尼卢比\",\"currNameEn\":\"Indonesian Rupiah\",\"currNumber\":\"360\"},{\"currSymbol\":\"ر.س.\",\"currCode\":\"SAR\",\"currNameZh\":\"沙特里亚尔\",\"currNameEn\":\"Saudi Riyal\",\"currNumber\":\"682\"},{\"currSymbol\":\"฿\",\"currCode\":\"THB\",\"currNameZh\":\"泰铢\",\"currNameEn\":\"Thai Baht\",\"currNumber\":\"764\"},{\"currSymbol\":\"₫\",\"currCode\":\"VND\",\"currNameZh\":\"越南盾\",\"currNameEn\":\"Vietnam Dong\",\"currNumber\":\"704\"}]";

    /**
     * Checked only by isSupportedCode and independent of the currency list, so a code can be in
     * the list yet not supported, e.g. "JPY".
     */
    private static String[] supportedCodes = new String[]{"CNY","EUR","AUD","USD","NZD"};

    /**
     * Clearing the cache makes the next getCurrency resolve again, where the new default is used
     * when no stored selection exists or matches.
     */
    public static void setDefaultCurrencyCode(String code) {
        PreferenceUtils.putAppPreference("share_config", "DEFAULT_CURRENCY", code);
        cachedCurrency = null;
    }

    public static String getDefaultCurrencyCode() {
        // Falls back to "CNY" when no default has been stored.
        return (String) PreferenceUtils.getAppPreference("share_config", "DEFAULT_CURRENCY", "CNY");
    }

    public static boolean isSupportedCode(String code) {
        for(String c: supportedCodes) {
            // Exact, case-sensitive match, so "usd" or a null code returns false.
            if (c.equals(code)) {
                return true;
            }
        }

        return false;
    }

    public static void refreshCurrencies() {
        fetchCurrencies(null);
    }

    /**
     * Returns before the response arrives; the listener, if given, runs in the response callback.
     * No error listener is passed, so a failed request leaves the list and cache as they were and
     * never calls the listener.
     */
    public static void fetchCurrencies(final OnCurrenciesLoadedListener listener) {
        Response.Listener<AsiaPayCurrencyResponse> mApiListener = new Response.Listener<AsiaPayCurrencyResponse>() {
            @Override
            public void onResponse(AsiaPayCurrencyResponse response) {
                // A null or non-200 response keeps the current JSON, built-in or fetched earlier,
                // yet the cache is still cleared below and the listener still gets a list.
                if (response != null && response.getResultCode() == 200) {
                    currencyJson = new Gson().toJson(response.getDetails());
                }

                // Cleared so an object parsed from the old list is not kept once the list may have
                // changed.
                cachedCurrency = null;
                if (listener != null) {
                    listener.onLoaded(loadCurrencies());
                }
            }
        };

        ApiHelper.sendRequest(AsiaPayApi.getAsiaPayCurrency(mApiListener, null), null);
    }

    public static Currency getCurrency() {
        // Read on every call, but only used when nothing is cached yet.
        String code = (String) PreferenceUtils.getAppPreference("share_config", "CURRENCY", getDefaultCurrencyCode());
        if (cachedCurrency == null) {
            ArrayList<Currency> currencies = loadCurrencies();

            // There is no break, so if codes were duplicated the last matching entry would win.
            for (Currency c: currencies) {
                if (c.getCurrCode().equals(code)) {
                    cachedCurrency = c;
                }
            }

            // Fallback chain is the stored code, then the default code, then a hard-coded CNY
            // entry; e.g. a stored "XYZ" with default "CNY" picks the list's CNY entry.
            if (cachedCurrency == null) {
                for (Currency c : currencies) {
                    if (c.getCurrCode().equals(getDefaultCurrencyCode())) {
                        cachedCurrency = c;
                    }
                }
                if (cachedCurrency == null) {
                    cachedCurrency = new Currency();
                    cachedCurrency.setCurrSymbol("¥");
                    cachedCurrency.setCurrCode("CNY");
                    cachedCurrency.setCurrNameEn("Chinese Yuan");
                    cachedCurrency.setCurrNameZh("人民币");
                    cachedCurrency.setCurrNumber("156");
                }
                // Only on the fallback path: saves the resolved code so the stored value now
                // matches a list entry, and sends the same notifications as an explicit change.
                setCurrency(cachedCurrency);
            }
        }

        // Once set, later calls return this object even if the stored preference is changed
        // elsewhere.
        return cachedCurrency;
    }

    public static String getCurrencySymbol() {
        return getCurrency().getCurrSymbol();
    }

    public static String getCurrencyCode() {
        return getCurrency().getCurrCode();
    }

    public static void setCurrency(Currency currency) {
        cachedCurrency = currency;
        // The currency must be non-null. The event below is fired only when the current activity is
        // a MainActivity. That also applies when getCurrency falls back.
        PreferenceUtils.putAppPreference("share_config", "CURRENCY", currency.getCurrCode());

        // Event payload carries the code and symbol under the keys "code" and "symbol".
        Map<String, Object> data = new HashMap<>();
        data.put("code", currency.getCurrCode());
        data.put("symbol", currency.getCurrSymbol());

        if (App.mCurrentActivity instanceof MainActivity) {
            ((MainActivity)App.mCurrentActivity).fireFlightTabGlobalEventCallback("currencyChange", data);
        }
        // Posted on every call, whichever activity is current.
        EventBus.getDefault().post(new RefreshUserEvent());
        AldabexSDKConnector.getInstance().trackAction(ActionType.PAYMENT_INFO, "{\"CHOSE_CABIN\"}:\"" + currency.getCurrCode() + "\"");
    }

    public static ArrayList<Currency> loadCurrencies() {
        // The TypeToken keeps the generic element type so Gson builds Currency objects instead of
        // maps.
        Type listType = new TypeToken<List<Currency>>() {}.getType();

        // Each call parses new objects, so changing a returned Currency does not alter
        // currencyJson or other callers' lists.
        return new Gson().fromJson(currencyJson, listType);
    }

    /**
     * Linear scan over a freshly parsed list; returns the first match, or null when the code is
     * absent.
     */
    public static Currency findByCode(String code) {
        for (Currency c : loadCurrencies()) {
            if(c.getCurrCode().equals(code)) {
                return c;
            }
        }

        return null;
    }

    /**
     * Matches the number as text, so leading zeros count: "036" finds the AUD entry while "36"
     * returns null.
     */
    public static Currency findByNumber(String number) {
        for (Currency c : loadCurrencies()) {
            if(c.getCurrNumber().equals(number)) {
                return c;
            }
        }

        return null;
    }

    public interface OnCurrenciesLoadedListener {
        void onLoaded(ArrayList<Currency> currencies);
    }
}

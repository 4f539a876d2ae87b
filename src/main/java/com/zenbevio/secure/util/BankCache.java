/*
 * Keeps a bank support list as JSON in SharedPreferences and fills a BankSupportInfo from it.
 * parseSupportBank stores the server bean when its bank_version differs from the cached one. It
 * then reads the credit and debit lists back from the cache and fills the suspend sets, item lists
 * and download URL. getBankPara, isSuspended and hasUnsupportedCard read those filled fields, so
 * they give defaults or false until parseSupportBank has run. The methods that touch preferences
 * are synchronized on the class.
 */
package com.zenbevio.secure.util;

import android.content.Context;
import android.text.TextUtils;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.BankSupportInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行缓存
 */
public class BankCache {

    /**
     * Name of the SharedPreferences file, also used as the log tag.
     */
    private static String prefsName = "SupportBank";

    /**
     * Reads the "bank_version" of the JSON stored under key bankInf. Gives "0.0" when nothing is
     * stored, the key is absent or the stored text fails to parse.
     */
    public synchronized static String getCacheVersion2(Context context, String bankInf) {
        String version = "0.0";
        try {
            String bank = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(bankInf, "");
            if (!TextUtils.isEmpty(bank)) {
                JSONObject jsonBank = new JSONObject(bank);
                return jsonBank.optString("bank_version", "0.0");
            }
        } catch (Exception e) {
            Logger.error(prefsName, "getCacheVersion() error:" + e.getMessage(), e);
        }

        return version;
    }

    /**
     * 获取银行参数
     */
    public static String getBankPara(BankSupportInfo bankSupport, BankItem object) {
        // Card type "1" selects the credit list and any other value the debit list. A null
        // cardType throws NullPointerException.
        boolean isCredit = object.cardType.equals("1");
        List<BankItem> bankItemList;
        if (isCredit)
            bankItemList = bankSupport.creditBankList;
        else
            bankItemList = bankSupport.debitBankList;

        if (bankItemList != null) {
            for (int i = 0; i < bankItemList.size(); i++) {
                BankItem bankItem = bankItemList.get(i);
                // The first item with an equal bankCode wins. An item whose bankCode is null
                // throws here.
                if (bankItem.bankCode.equals(object.bankCode)) {
                    return bankItem.bankPara;
                }
            }
        }
        // With no list or no match, each card type falls back to its own fixed default.
        return isCredit ? "11111111" : "11111001";
    }

    /**
     * 获取缓存信息
     */
    private synchronized static JSONObject getCache2(Context context, String bankInf, JSONObject bankBean) {
        // Overwrites only the two list keys of the passed bankBean with the cached arrays and
        // returns that same object. Other keys, such as the suspend lists and url_download, keep
        // their passed values. When the cache lacks an array, optJSONArray gives null and
        // org.json's put removes the key. A parse failure returns null, and the caller then keeps
        // its own bean.
        try {
            String bank = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(bankInf, "");
            if (!TextUtils.isEmpty(bank)) {
                JSONObject jsonBank = new JSONObject(bank);
                bankBean.put("credit_banklist", jsonBank.optJSONArray("credit_banklist"));
                bankBean.put("debit_banklist", jsonBank.optJSONArray("debit_banklist"));
            }
        } catch (Exception e) {
            Logger.error(prefsName, "getCache() error:" + e.getMessage(), e);
            return null;
        }

        return bankBean;
    }

    /**
     * 解析支持的银行卡信息
     */
    public static void parseSupportBank(Context context, BankSupportInfo bankSupport, JSONObject bankBean) {
        if (bankBean != null) {
            try {
                // Example: cached "1.2" against a server "1.3" rewrites the cache. A server bean
                // without bank_version yields "", which never equals a cached value or the "0.0"
                // default, so it is always stored.
                String localVersion = getCacheVersion2(context, bankSupport.cacheKey);

                if (!localVersion.equals(bankBean.optString("bank_version"))) {
                    putCache2(context, bankSupport.cacheKey, bankBean);
                }

                // The lists are read from the cache even when the server bean was not stored. With
                // equal versions, the cached lists replace the server's.
                JSONObject cachedBean = getCache2(context, bankSupport.cacheKey, bankBean);
                if (cachedBean != null) {
                    bankBean = cachedBean;
                }

                // 暂停支付的贷记卡
                bankSupport.creditSuspendBanks = new HashSet<String>();
                JSONArray creditSuspendList = bankBean.optJSONArray("credit_suspend_banklist");
                // The null check sits in the loop condition, so a missing array gives an empty
                // set.
                for (int i = 0; creditSuspendList != null && i < creditSuspendList.length(); i++) {
                    bankSupport.creditSuspendBanks.add(creditSuspendList.getString(i));
                }

                // 暂停支付的借记卡
                bankSupport.debitSuspendBanks = new HashSet<String>();
                JSONArray debitSuspendList = bankBean.optJSONArray("debit_suspend_banklist");
                for (int i = 0; debitSuspendList != null && i < debitSuspendList.length(); i++) {
                    bankSupport.debitSuspendBanks.add(debitSuspendList.getString(i));
                }

                // 借记卡
                bankSupport.debitBankList = new ArrayList<BankItem>();
                JSONArray debitBankList = bankBean.optJSONArray("debit_banklist");
                if (debitBankList != null) {
                    int len = debitBankList.length();
                    for (int i = 0; i < len; i++) {
                        // An element that is not an object throws JSONException. Parsing then ends
                        // in the catch below, and the fields not yet set keep their earlier
                        // values.
                        JSONObject debitBank = debitBankList.getJSONObject(i);
                        BankItem debitBankItem = new BankItem();

                        if (debitBank != null) {
                            debitBankItem.bankCode = debitBank.optString("bankcode", "");
                            debitBankItem.bankName = debitBank.optString("bankname", "");
                            // The suspend sets are filled first because this flag looks the code
                            // up in them: "1" if suspended, "0" otherwise.
                            debitBankItem.suspendFlag = bankSupport.debitSuspendBanks.contains(debitBankItem.bankCode) ? "1" : "0";
                            debitBankItem.bankPara = debitBank.optString("bank_para", "");
                            // "0" marks debit, matching getBankPara, where any type other than "1"
                            // means debit.
                            debitBankItem.cardType = "0";
                        }

                        bankSupport.debitBankList.add(debitBankItem);
                    }
                }

                // 贷记卡
                bankSupport.creditBankList = new ArrayList<BankItem>();
                JSONArray creditBankList = bankBean.optJSONArray("credit_banklist");
                if (creditBankList != null) {
                    int len = creditBankList.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject creditBank = creditBankList.getJSONObject(i);
                        BankItem creditBankItem = new BankItem();
                        if (creditBank != null) {
                            creditBankItem.bankCode = creditBank.optString("bankcode", "");
                            creditBankItem.bankName = creditBank.optString("bankname", "");
                            // The credit list uses the same rule as debit, checked against the
                            // credit suspend set.
                            creditBankItem.suspendFlag = bankSupport.creditSuspendBanks.contains(creditBankItem.bankCode) ? "1" : "0";
                            creditBankItem.bankPara = creditBank.optString("bank_para", "");
                            creditBankItem.cardType = "1";
                        }
                        bankSupport.creditBankList.add(creditBankItem);
                    }
                }

                // Comes from the cached or passed bean; getCache2 never replaces this key.
                bankSupport.downloadUrl = bankBean.optString("url_download", "");


            } catch (JSONException e) {
                Logger.error(prefsName, "parseSuppotBank() error:" + e.getMessage(), e);
            }
        }
    }

    /**
     * 是特殊卡类型
     */
    public static boolean isSpecialType(BankCard bank) {
        // Only typeFlag "2" counts as special. A null typeFlag throws.
        if (bank.typeFlag.equals("2")) {
            return true;
        }
        return false;
    }

    /**
     * 是否已暂停支持
     */
    public static boolean isSuspended(BankSupportInfo bankSupport, BankCard bank) {
        Set<String> bankList = null;
        // A null bankSupport or an unfilled suspend set gives false.
        if (bankSupport != null) {
            if (bank.cardType.equals("1")) {
                bankList = bankSupport.creditSuspendBanks;
            } else {
                bankList = bankSupport.debitSuspendBanks;
            }
            if (bankList != null && bankList.contains(bank.bankCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 列表中是否有既非特殊类型、也未暂停支持的卡
     */
    public static boolean hasUnsupportedCard(BankSupportInfo bankSupport, List<BankCard> list) {
        // An empty list gives false. Example: [special, suspended, ordinary] skips the first two
        // and returns true at the third.
        boolean hasUnsupportedCard = false;
        for (int i = 0; i < list.size(); i++) {
            BankCard model = list.get(i);

            // 判断类型
            if (isSpecialType(model)) {
                continue;
            }


            // 判断暂停
            if (isSuspended(bankSupport, model)) {
                continue;
            }

            hasUnsupportedCard = true;
            break;
        }

        return hasUnsupportedCard;
    }

    /**
     * Returns the cached "bank_count" as a string. Gives "0" when it is absent or the stored JSON
     * fails to parse.
     */
    public synchronized static String getCacheBankCount(Context context, String bankInf) {
        String supportBank = "0";
        try {
            String bank = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(bankInf, "");
            if (!TextUtils.isEmpty(bank)) {
                JSONObject jsonBank = new JSONObject(bank);
                supportBank = jsonBank.optString("bank_count", "0");
            }
        } catch (Exception e) {
            Logger.error(prefsName, "getCacheSupportBankNumb() error:" + e.getMessage(), e);
            supportBank = "0";
        }
        return supportBank;
    }

    private synchronized static void putCache2(Context context, String bankInf, JSONObject bankBean) {
        try {
            // commit writes synchronously before returning. A failure is only logged.
            context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(bankInf, bankBean.toString()).commit();
        } catch (Exception e) {
            Logger.error(prefsName, "putCache() error:" + e.getMessage(), e);
        }
    }
}

/*
 * Keeps one process-wide table of account identifiers, holding one value per AccountIdType, and
 * renders it as JSON for outgoing events. Both methods synchronize on the class, so registrations
 * and reads from different threads do not interleave.
 */
package com.aldabex.mobile.fortersdk.models;

import com.aldabex.mobile.fortersdk.client.AldabexClient;
import com.aldabex.mobile.fortersdk.utils.CommonUtils;
import com.aldabex.mobile.fortersdk.utils.SDKLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountIds {

    //holds the registered pairs of <ID_TYPE, ID_VALUE>
    private static final HashMap<AccountIdType, String> accountIdMap = new HashMap<AccountIdType,String>();

    /**
     * Builds a JSON array with one single-key object per registered type, e.g. [{"<formatted
     * type>":"42"}]. Entry order follows HashMap iteration and is unspecified.
     */
    public static synchronized JSONArray getAllIds() {
        JSONArray array = new JSONArray();

        try {
            for (Map.Entry<AccountIdType, String> entry : accountIdMap.entrySet()) {
                JSONObject obj = new JSONObject();

                try {
                    AccountIdType accountIdType = entry.getKey();
                    String idValue = entry.getValue();
                    obj.put(CommonUtils.formatName(accountIdType.toString()), idValue);
                    array.put(obj);
                } catch (Exception e) {
                    SDKLogger.logException("AccountIDs", "AccountIDs::getAllIDs() -> got exception while iterating on Account Keys", e);
                }
            }
        }catch (Exception e) {
            final String msg = "AccountIDs::getAllIDs() -> got exception: " + e.getMessage();
            AldabexClient.getInstance().sendMessage(msg);
            SDKLogger.logException("AccountIDs", "AccountIDs::getAllIDs() -> got exception", e);
        }

        return array;
    }

    public static synchronized boolean addAccountId(AccountIdType accountIdType, String value) {
        try {
            // Registering the same type again replaces the earlier value.
            accountIdMap.put(accountIdType, value);
            return true;
        } catch (Exception e) {
            SDKLogger.logFailure("AccountIDs", "Failed to add an UID to the UIDs array");
            return false;
        }
    }

}

/*
 * Collects a device and app snapshot through setters and serializes it as an "app/active" event.
 * getData builds a fresh JSONObject from the fields on every call. getSanitizedData can therefore
 * strip keys from that result without touching the stored values, and toEnvelopeJson wraps the
 * same data in a "type" and "data" pair. Fields left unset are null, and org.json drops a key
 * whose value is null, so those fields are absent from the output instead of being sent as null.
 */
package com.aldabex.mobile.fortersdk.models;

import com.aldabex.mobile.fortersdk.client.AldabexClient;
import com.aldabex.mobile.fortersdk.interfaces.SanitizedEvent;
import com.aldabex.mobile.fortersdk.utils.CommonUtils;
import com.aldabex.mobile.fortersdk.utils.SDKLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppActiveEvent implements SanitizedEvent {

    /**
     * This field is primitive, so unlike the string fields it is written even when never set, as
     * false.
     */
    private boolean firstRun;
    private String canInstallUnknownApps;
    private JSONObject ringtones;
    private JSONObject applicationsInfo;
    private JSONArray accounts;
    private JSONObject usersInfo;
    private String deviceUid;
    private String deviceAppUid;
    private String appVersion;
    private String locale;
    private String networkType;
    private String roaming;
    private String networkCarrier;
    private String networkMcc;
    private String networkMnc;
    private String simCarrier;
    private String simMcc;
    private String simMnc;
    private String currency;
    private String enabledKeyboardLanguages;
    private String deviceType;
    private String deviceName;
    private String deviceUptime;
    private String deviceFirstBoot;
    private String userFormatLocalTime;
    private String normalizedLocalTime;
    private String displayResolution;
    private String availableStorageCapacity;
    private String totalStorageCapacity;
    private String osVersion;
    private String osBuild;
    private String vendor;
    private String platform;
    private String defaultBrowser;
    private JSONObject romBuildInfo;
    private String simulator;
    private String jailbroken;
    /**
     * Both constructors overwrite this; the no-argument form uses the current wall-clock time in
     * milliseconds.
     */
    private long timestamp = -1;

    /**
     * Stamps the event at the moment it is built, not at the moment it is serialized.
     */
    public AppActiveEvent() {
        this(System.currentTimeMillis());
    }

    /**
     * Stores the value as given, with no validation.
     */
    public AppActiveEvent(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setDeviceUptime(String deviceUptime) {
        this.deviceUptime = deviceUptime;
    }

    public void setDeviceFirstBoot(String deviceFirstBoot) {
        this.deviceFirstBoot = deviceFirstBoot;
    }

    public void setUserFormatLocalTime(String time) {
        this.userFormatLocalTime = time;
    }

    public void setNormalizedLocalTime(String time) {
        this.normalizedLocalTime = time;
    }

    @Override
    public JSONObject getSanitizedData() {
        // Starts from a fresh getData result and removes eight keys, including the boolean
        // isFirstRun. Removing a key that is already absent, such as an unset networkType, does
        // nothing.
        JSONObject json = this.getData();

        json.remove("networkType");
        json.remove("deviceUptime");
        json.remove("deviceFirstBoot");
        json.remove("userFormatLocalTime");
        json.remove("normalizedLocalTime");
        json.remove("displayResolution");
        json.remove("availableStorageCapacity");
        // Each name here must match the key written in getData exactly, or that value stays in the
        // sanitized output.
        json.remove("isFirstRun");

        return json;
    }

    public void setDeviceUid(String deviceUid) {
        this.deviceUid = deviceUid;
    }

    public void setAccounts(JSONArray accounts) {
        this.accounts = accounts;
    }

    public void setRomBuildInfo(JSONObject romBuildInfo){
        this.romBuildInfo = romBuildInfo;
    }

    public void setFirstRun(boolean firstRun) {
        this.firstRun = firstRun;
    }

    @Override
    public String getType() {return "app/active";}

    public void setDeviceAppUid(String deviceAppUid) {
        this.deviceAppUid = deviceAppUid;
    }

    public void setRingtones(JSONObject ringtones) {
        this.ringtones = ringtones;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setUsersInfo(JSONObject usersInfo) {
        this.usersInfo = usersInfo;
    }

    @Override
    public JSONObject getData() {
        // A new top-level object is built on each call, so removing keys from it leaves the fields
        // unchanged.
        JSONObject data = new JSONObject();

        try {
            // Several key names differ from the field names (deviceUID, appVer, isRoaming,
            // isSimulator, isJailbroken, enabledKeyboardsLanguages), and getSanitizedData and
            // anything reading the output rely on these exact strings.
            data.put("deviceUID", deviceUid);
            data.put("deviceAppUID", deviceAppUid);
            data.put("appVer", appVersion);
            // sdkVer is read from CommonUtils at serialization time and is not stored on the
            // event.
            data.put("sdkVer", CommonUtils.getSdkVersion());
            data.put("locale", locale);
            data.put("networkType", networkType);
            data.put("isRoaming", roaming);
            data.put("networkCarrier", networkCarrier);
            data.put("networkMcc", networkMcc);
            data.put("networkMnc", networkMnc);
            data.put("simCarrier", simCarrier);
            data.put("simMcc", simMcc);
            data.put("simMnc", simMnc);
            data.put("currency", currency);
            // substring(1) drops the first character, so a stored ",en,fr" is sent as "en,fr", and
            // an empty string is sent as "FAILURE". A null value throws here, and the catch below
            // handles it.
            data.put("enabledKeyboardsLanguages", enabledKeyboardLanguages.length() > 0 ? enabledKeyboardLanguages.substring(1) : "FAILURE");
            data.put("deviceType", deviceType);
            data.put("deviceName", deviceName);
            data.put("deviceUptime", deviceUptime);
            data.put("deviceFirstBoot", deviceFirstBoot);
            data.put("userFormatLocalTime", userFormatLocalTime);
            data.put("normalizedLocalTime", normalizedLocalTime);
            data.put("displayResolution", displayResolution);
            data.put("availableStorageCapacity", availableStorageCapacity);
            data.put("totalStorageCapacity", totalStorageCapacity);
            data.put("osVersion", osVersion);
            data.put("osBuild", osBuild);
            data.put("vendor", vendor);
            data.put("platform", platform);
            data.put("defaultBrowser", defaultBrowser);
            // The nested JSON values romBuildInfo, ringtones, usersInfo, accounts and
            // applicationsInfo are placed as given, not flattened into top-level keys.
            data.put("romBuildInfo", romBuildInfo);
            data.put("isSimulator", simulator);
            data.put("isJailbroken", jailbroken);
            // put(String, boolean) always adds the key, including when the value is false.
            data.put("isFirstRun", firstRun);
            data.put("canInstallUnknownApps", canInstallUnknownApps);
            data.put("ringtones", ringtones);
            data.put("usersInfo", usersInfo);
            data.put("accounts", accounts);
            data.put("applicationsInfo", applicationsInfo);

        } catch (Exception e) {
            final String msg = "Failed generating app/active: " + e;
            AldabexClient.getInstance().sendMessage(msg);
        }

        return data;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setApplicationsInfo(JSONObject applicationsInfo) {
        this.applicationsInfo = applicationsInfo;
    }

    /**
     * Each call rebuilds the data through getData, so the envelope reflects every setter applied
     * up to that moment. The timestamp is not part of the envelope and is exposed only through
     * getTimestamp.
     */
    @Override
    public JSONObject toEnvelopeJson() {
        JSONObject json = new JSONObject();

        try {
            json.put("type", getType());
            json.put("data", getData());
        } catch (JSONException e) {
            SDKLogger.logError(getClass().toString(), "Error while creating JSON");
        }

        return json;
    }

    public void setNetworkCarrier(String carrier) {
        this.networkCarrier = carrier;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setRoaming(String roaming) {
        this.roaming = roaming;
    }

    public void setNetworkMcc(String mcc) {
        this.networkMcc = mcc;
    }

    public void setNetworkMnc(String mnc) {
        this.networkMnc = mnc;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * getData drops this string's first character before sending it.
     */
    public void setEnabledKeyboardLanguages(String enabledKeyboardsLanguages) {
        this.enabledKeyboardLanguages = enabledKeyboardsLanguages;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDisplayResolution(String displayResolution) {
        this.displayResolution = displayResolution;
    }

    public void setAvailableStorageCapacity(String availableStorageCapacity) {
        this.availableStorageCapacity = availableStorageCapacity;
    }

    public void setTotalStorageCapacity(String totalStorageCapacity) {
        this.totalStorageCapacity = totalStorageCapacity;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setOsBuild(String osBuild) {
        this.osBuild = osBuild;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setDefaultBrowser(String defaultBrowser){
        this.defaultBrowser = defaultBrowser;
    }

    public void setSimulator(String isSimulator){
        this.simulator = isSimulator;
    }

    public void setJailbroken(String isJailbroken){
        this.jailbroken = isJailbroken;
    }

    /**
     * Writes the same field as setDeviceUptime, so whichever of the two setters runs last wins.
     */
    public void setDeviceUptimeValue(String deviceUptime) {
        this.deviceUptime = deviceUptime;
    }
    public void setSimCarrier(String simCarrier) {
        this.simCarrier = simCarrier;
    }

    public void setSimMcc(String simMcc) {
        this.simMcc = simMcc;
    }

    public void setSimMnc(String simMnc) {
        this.simMnc = simMnc;
    }

}

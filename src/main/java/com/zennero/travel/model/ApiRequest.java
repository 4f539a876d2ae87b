/*
 * Request base fields sent with API calls: platform, version tag, channel-based environment and a
 * signature. The constructor builds the signature once, from the field defaults, as an uppercase
 * MD5 hex digest of the environment, a dot, the os, the version and a fixed suffix. With the
 * defaults, the hashed text starts with the channel followed by ".android-v2". Calling setOs,
 * setVersion or setEnvironment afterwards does not recompute sign; only setSign replaces it.
 */
package com.zennero.travel.model;

import com.zennero.base.util.FileMd5Util;
import com.zennero.travel.util.AppUtils;

public class ApiRequest extends BaseModel {
    private String os = "android";
    private String version = "-v2";
    private String sign;
    private String environment = AppUtils.getChannel();


    /**
     * The field initializers run before this body, so generateSign sees the default os, version
     * and environment.
     */
    public ApiRequest() {
        this.sign = generateSign();
    }

    private String generateSign() {
        String input = environment + "." + os + version + "<SIGN_SECRET>";
        return FileMd5Util.md5(input).toUpperCase();
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public String getOs() {
        return os;
    }

    public String getVersion() {
        return version;
    }

    public String getSign() {
        return sign;
    }

    public String getEnvironment() {
        return environment;
    }
}

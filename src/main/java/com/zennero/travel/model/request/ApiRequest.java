/*
 * Request that reports the client platform and version, plus a signature derived from them and
 * from the build's environment string.
 */
package com.zennero.travel.model.request;

import com.zennero.base.util.FileMd5Util;
import com.zennero.travel.App;
import com.zennero.travel.R;

public class ApiRequest extends RequestModel {
    private String os = "android";
    private String version = "-v7";
    private String environment = App.getContext().getString(R.string.env);
    /**
     * Field initializers run in declaration order, so environment, os and version are already set
     * when generateSign runs. Setters called later do not recompute the sign.
     */
    private String sign = generateSign();

    private String generateSign() {
        // For example, environment "dev" gives "dev.android-v7" followed by the fixed suffix, and
        // the MD5 hex of that string is upper-cased.
        String s = environment + "." + os + version + "YOUR_SIGN_SALT";
        String md5Hex = FileMd5Util.md5(s);
        return md5Hex.toUpperCase();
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

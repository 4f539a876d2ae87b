/*
 * Collects an email, a code and a new password and turns them into a URL-encoded form body.
 */
package com.zennero.travel.model.request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.zennero.travel.model.RequestModel;

public class ChangePwForEmail extends RequestModel {
    private String email;
    private String code;
    private String password;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * 表单格式的请求体（application/x-www-form-urlencoded）
     */
    public String toWWWStr() {
        // Fields go out in the order email, code, password. A null field becomes an empty value,
        // so a null email gives a body that starts "email=&code=".
        return "email=" + encode(email) + "&code=" + encode(code) + "&password=" + encode(password);
    }

    private static String encode(String value) {
        try {
            // Encoding turns a space into + and @ into %40. UTF-8 is a charset every Java platform
            // must support, so the catch branch that returns the raw text is not expected to run.
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}

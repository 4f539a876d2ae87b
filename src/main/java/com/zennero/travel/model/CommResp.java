/*
 * Holds a login-style server response: flags and profile fields at the top level, plus a nested
 * data block with token, refresh token, guid, expiry and site. The site value can arrive either as
 * an object or as a plain string, and getSite handles both shapes.
 */
package com.zennero.travel.model;

import com.google.gson.Gson;
import com.zennero.travel.model.response.ResponseModel;

public class CommResp extends ResponseModel {

    private boolean newFlag;
    private String openId;
    private String nickName;
    private String avatar;
    private DataBean data;

    public boolean isNewFlag() {
        return newFlag;
    }

    public String getOpenId() {
        return openId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String expires_in;
        private boolean newFlag;
        private String guid;
        private String refresh_token;
        private String token;
        /**
         * Left untyped because the server may send either an object or a plain string here.
         */
        private Object site;

        public String getSite() {
            try {
                // Round-trips the value through Gson into UserSiteInfo and returns its site. A
                // plain string fails to parse as an object and falls through to the cast below. A
                // null site parses to null, the getSite call throws, and the catch then returns
                // null.
                return new Gson().fromJson(new Gson().toJson(site), UserSiteInfo.class).getSite();
            } catch (Exception e) {
                e.printStackTrace();
                return (String) site;
            }
        }

        public void setSite(Object site) {
            this.site = site;
        }

        public void setNewFlag(boolean newFlag) {
            this.newFlag = newFlag;
        }

        public boolean isNewFlag() {
            return newFlag;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public void setRefresh_token(String refresh_token) {
            this.refresh_token = refresh_token;
        }

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getExpires_in() {
            return expires_in;
        }

        public void setExpires_in(String expires_in) {
            this.expires_in = expires_in;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}

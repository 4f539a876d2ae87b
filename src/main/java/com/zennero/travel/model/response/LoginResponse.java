/*
 * Holds a login result, with access_token and user_guid at the top level beside a DataBean of
 * session fields, site info and a new flag.
 */
package com.zennero.travel.model.response;

import com.zennero.travel.model.UserSiteInfo;

/**
 * 登录结果：data 里是令牌、刷新令牌、有效期（秒）、会员 guid 和站点
 */
public class LoginResponse extends ResponseModel {
    private DataBean data;
    private String access_token;
    private String user_guid;

    public DataBean getData() {
        return data;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getUser_guid() {
        return user_guid;
    }

    public static class DataBean {
        private String token;
        private String refresh_token;
        private String expires_in;
        private String guid;
        /**
         * This user_guid and the top-level one are separate fields with the same name. Nothing
         * here copies one into the other, so a caller must know which level carries the value.
         */
        private String user_guid;
        private UserSiteInfo site;

        public String getToken() {
            return token;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public String getExpires_in() {
            return expires_in;
        }

        public String getGuid() {
            return guid;
        }

        public String getUser_guid() {
            return user_guid;
        }

        public UserSiteInfo getSite() {
            return site;
        }
        private boolean newFlag;

        public boolean isNewFlag() {
            return newFlag;
        }
    }
}

package com.zennero.travel.model;

import com.zennero.travel.model.response.ResponseModel;

public class InviteEntranceConfResponse extends ResponseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private EntranceBean entrance;

        public EntranceBean getEntrance() {
            return entrance;
        }
    }

    /**
     * The invite entrance shown on the member page and the flight order: open flag, target url,
     * picture and a short message.
     */
    public static class EntranceBean {
        private boolean open;
        private String url;
        private String picture;
        private String message;

        public boolean isOpen() {
            return open;
        }

        public String getUrl() {
            return url;
        }

        public String getPicture() {
            return picture;
        }

        public String getMessage() {
            return message;
        }
    }
}

/*
 * Holds only a nested bean that pairs a voyage number with a fuk string. The outer request has no
 * fields of its own.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.RequestModel;

public class SingleByFukRequest extends RequestModel {

    public static class VoyageInfoBean {
        /**
         * 第几程与该程选中航班的 fuk
         */
        private int voyage;
        private String fuk;

        public VoyageInfoBean(int voyage, String fuk) {
            this.voyage = voyage;
            this.fuk = fuk;
        }
    }
}

/*
 * Request for one page of results for a single voyage within a session. It carries sorters,
 * filters and a list of voyage-and-fuk pairs.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.Filter;
import com.zennero.travel.model.RequestModel;
import com.zennero.travel.model.Sorter;
import java.util.List;

public class SinglePollingRequest extends RequestModel {
    private int pageNumber;
    private int pageSize;
    /**
     * An int, so a voyage that is never set reads 0.
     */
    private int voyage;
    private String sessionId;
    private List<Sorter> sorters;
    private List<Filter> filters;

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setVoyage(int voyage) {
        this.voyage = voyage;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSorters(List<Sorter> sorters) {
        this.sorters = sorters;
    }

    public void setFilters(List<Filter> filters) {
        this.filters = filters;
    }

    /**
     * Has the same shape as SingleByFukRequest.VoyageInfoBean but is a separate type, so instances
     * of that class cannot be placed in voyageInfo.
     */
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
    /**
     * Stored as passed. Each entry gets its values only through its constructor, because the bean
     * has no setters.
     */
    private List<VoyageInfoBean> voyageInfo;

    public void setVoyageInfo(List<VoyageInfoBean> voyageInfo) {
        this.voyageInfo = voyageInfo;
    }
}

/*
 * Request for one page of results within a session, with sorters and filters.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.Filter;
import com.zennero.travel.model.RequestModel;
import com.zennero.travel.model.Sorter;
import java.util.List;

public class PackagePollingRequest extends RequestModel {
    /**
     * Page number and page size are plain ints, so a page that is never set reads 0 and its size
     * reads 0.
     */
    private int pageNumber;
    private int pageSize;
    private String sessionId;
    /**
     * Both lists are stored as passed, and a null list stays null rather than becoming empty.
     */
    private List<Sorter> sorters;
    private List<Filter> filters;

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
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
}

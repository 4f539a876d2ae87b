/*
 * Request carrying a filter, a sort type, paging values and a list of combo codes.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.RequestModel;
import java.util.ArrayList;

public class OrderListRequest extends RequestModel {
    private String filter;
    private String sortType;
    /**
     * page and size are ints with no range check here, so when they are never set both read 0.
     */
    private int page;
    private int size;
    /**
     * Declared as ArrayList rather than List, so setComboCodes accepts only that concrete type.
     */
    private ArrayList<String> comboCodes;

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setComboCodes(ArrayList<String> comboCodes) {
        this.comboCodes = comboCodes;
    }
}

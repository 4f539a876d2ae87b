package com.zennero.travel.model;


public class QueryItem {
    private String fromCode;
    private String arg1;

    public QueryItem(String fromCode, String arg1) {
        this.fromCode = fromCode;
        this.arg1 = arg1;
    }

    public QueryItem() {
    }

}

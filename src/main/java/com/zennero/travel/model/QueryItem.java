/*
 * Two strings fixed by the constructor; the no-arg form leaves both null, and there are no
 * accessors.
 */
package com.zennero.travel.model;

/**
 * 查询里的一端：城市/机场代码与类型
 */
public class QueryItem {
    private String code;
    private String type;

    public QueryItem(String code, String type) {
        this.code = code;
        this.type = type;
    }

    public QueryItem() {
    }
}

/*
 * Event wrapper that carries one search result data entity, stored as given in a public field.
 */
package com.zennero.travel.event;

import com.zennero.travel.model.response.Where2GoResponse2;

/**
 * 去哪儿偏好搜索的结果（可以为 null）
 */
public class Where2GoResultEvent {
    public Where2GoResponse2.DataEntity result;

    public Where2GoResultEvent(Where2GoResponse2.DataEntity result) {
        this.result = result;
    }
}

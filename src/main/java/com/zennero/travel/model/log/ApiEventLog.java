/*
 * Wraps a ReportMessage together with an id string. Only the id can be read back, and neither
 * constructor sets it.
 */
package com.zennero.travel.model.log;

import com.zennero.base.model.ReportMessage;

public class ApiEventLog {
    private String id;
    private ReportMessage message;

    public ApiEventLog(ReportMessage message) {
        this.message = message;
    }

    public ApiEventLog() {
    }

    public String getId() {
        return id;
    }
}

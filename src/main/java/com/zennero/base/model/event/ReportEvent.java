/*
 * An event object carrying one ReportMessage in a public, mutable field.
 */
package com.zennero.base.model.event;

import com.zennero.base.model.ReportMessage;

/**
 * 请求出错时发出，带上要上报给日志服务的信息
 */
public class ReportEvent {
    public ReportMessage report;

    public ReportEvent(ReportMessage report) {
        this.report = report;
    }
}

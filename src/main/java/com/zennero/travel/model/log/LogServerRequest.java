/*
 * Request body that carries a list of report messages under a fixed topic, and inherits a
 * timestamp, currency and language from RequestModel.
 */
package com.zennero.travel.model.log;

import com.zennero.base.model.ReportMessage;
import com.zennero.travel.model.request.RequestModel;

import java.util.List;

public class LogServerRequest extends RequestModel{
    /**
     * Fixed to "API_ERROR", since no setter changes it.
     */
    String topic = "API_ERROR";
    List<ReportMessage> reportMessageList;

    public List<ReportMessage> getReportMessageList() {
        return reportMessageList;
    }

    public void setReportMessageList(List<ReportMessage> reportMessageList) {
        this.reportMessageList = reportMessageList;
    }
}

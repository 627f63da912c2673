/*
 * Response of submit_data: fastjson maps report_id onto reportId, the string id of the report
 * built from the uploaded data.
 */
package com.belnovia.belnovia.business.maizhenyi.index.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class SubmitReturnBean implements INoProguard {
    @JSONField(name = "report_id")
    public String reportId ;

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }
}

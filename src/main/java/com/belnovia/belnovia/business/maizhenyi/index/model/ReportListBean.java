/*
 * Response of the history report list: one page of reports plus the paging fields page, page_size
 * and total. fastjson fills list with nested ListBean entries, one per report, each keyed by
 * report_id along with the app id, check time, hand part and report creation time.
 */
package com.belnovia.belnovia.business.maizhenyi.index.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class ReportListBean implements INoProguard {
    /**
     * Stays null if the response has no list key, so callers check before iterating.
     */
    private List<ListBean> list ;
    private int page ;
    @JSONField(name = "page_size")
    private int pageSize ;
    private int total ;

    public List<ListBean> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(int total) {
        this.total = total;
    }
    /**
     * Static, so fastjson can create each entry on its own without an enclosing ReportListBean
     * instance.
     */
    public static class ListBean implements INoProguard {

        @JSONField(name = "app_id")
        private String appId;            //应用的ID
        /**
         * check_time arrives as a string while report_create_time is an int, so the two times need
         * separate handling when shown.
         */
        @JSONField(name = "check_time")
        private String checkTime;           //检测时间
        @JSONField(name = "hand_part")
        private int handPart;            //测量部位
        /**
         * Held in an int, so values are limited to the int range, at most 2147483647.
         */
        @JSONField(name = "report_create_time")
        private int reportCreateTime;    //报告生成时间
        /**
         * A string id, the same kind of value submit_data returns in SubmitReturnBean.report_id.
         */
        @JSONField(name = "report_id")
        private String reportId;

        public String getAppId() {
            return appId;
        }

        public String getCheckTime() {
            return checkTime;
        }

        public int getHandPart() {
            return handPart;
        }

        public int getReportCreateTime() {
            return reportCreateTime;
        }

        public String getReportId() {
            return reportId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setCheckTime(String checkTime) {
            this.checkTime = checkTime;
        }

        public void setHandPart(int handPart) {
            this.handPart = handPart;
        }

        public void setReportCreateTime(int reportCreateTime) {
            this.reportCreateTime = reportCreateTime;
        }

        public void setReportId(String reportId) {
            this.reportId = reportId;
        }
    }
}

/*
 * Holds one page of finger-vein measurement history as parsed from JSON by fastjson: paging
 * figures plus a list of ListBean entries. Snake-case keys are mapped through @JSONField, while
 * total, page and list bind by their own names. Each entry carries a score, a percent, a display
 * colour code and a detail list that reuses the report's Detail type. As a result, list rows and a
 * single report share one per-parameter shape.
 */
package com.belnovia.belnovia.business.health.finger.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.model.BaseBean;

import java.util.List;

/**
 * 体检项目条目
 */
@SuppressWarnings("all")
public class FingerCheckListBean extends BaseBean {

    /**
     * total : 总数
     * list : 当前选定页面的指静脉测量列表
     * page : 当前页序号
     * page_size : 每页数量
     */

    private int total;
    /**
     * Together with pageSize and total, this lets a caller tell how far paging goes; for example,
     * pageSize 10 with total 25 gives three pages in all.
     */
    private int page;
    @JSONField(name = "page_size")
    private int pageSize;
    /**
     * Null if the payload has no list key, so readers should check before iterating.
     */
    private List<ListBean> list;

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

    public static class ListBean extends BaseBean {


        /**
         * id : 主键id
         * create_time ： 指静脉测量时间
         * score ： 指静脉测量总得分
         * outer_hint ： 外部提示信息
         * detail ： 详情
               * target_name ： 参数名称
               * value ： 测量值
               * result ： 测量结果
               * max ： 参数界限上限
               * min ： 参数界限下限
               * unit ： 单位
               * hint ： 详细警告信息
         */

        private int id;

        @JSONField(name = "create_time")
        private long createTime;

        private int score;

        /**
         * Not listed in the key notes above; it binds by name to a percent key and stays 0 when
         * absent.
         */
        private int percent;

        /**
         * Starts at 1 and keeps that value unless the JSON supplies color, whereas an absent int
         * field such as score stays 0.
         */
        private int color = 1;

        @JSONField(name = "outer_hint")
        private String outerHint;

        /**
         * Shares FingerCheckResultReportBean.Detail, so per-parameter rows parse the same way here
         * as in a single report.
         */
        private List<FingerCheckResultReportBean.Detail> detail;

        public int getColor() {
            return color;
        }

        public long getCreateTime() {
            return createTime;
        }

        public List<FingerCheckResultReportBean.Detail> getDetail() {
            return detail;
        }

        public int getId() {
            return id;
        }

        public String getOuterHint() {
            return outerHint;
        }

        public int getPercent() {
            return percent;
        }

        public int getScore() {
            return score;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDetail(List<FingerCheckResultReportBean.Detail> detail) {
            this.detail = detail;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOuterHint(String outerHint) {
            this.outerHint = outerHint;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public void setScore(int score) {
            this.score = score;
        }


    }
}

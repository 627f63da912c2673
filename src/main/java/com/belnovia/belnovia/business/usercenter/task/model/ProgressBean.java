/*
 * Holds the response of both task-progress endpoints: a list of task entries, each with an id,
 * kind, titles, completion flags, an optional pv block and a rate block of two counts. fastjson
 * fills it, and @JSONField maps the snake_case keys sub_title, is_kind_pv, is_done and min_time
 * onto camelCase fields.
 */
package com.belnovia.belnovia.business.usercenter.task.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class ProgressBean implements INoProguard {

    /**
     * Stays null when the response has no list key, so check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements INoProguard{

        private int id;
        private int kind;
        private String title;
        @JSONField(name = "sub_title")
        private String subTitle;
        /**
         * is_kind_pv and is_done are primitive booleans, so each reads false when its key is
         * absent.
         */
        @JSONField(name = "is_kind_pv")
        private boolean isKindPv;
        @JSONField(name = "is_done")
        private boolean isDone;
        /**
         * pv and rate stay null when the server omits them. PvBean is declared on ProgressBean,
         * not inside ListBean, so outside code names it ProgressBean.PvBean.
         */
        private PvBean pv;
        private RateBean rate;

        public int getId() {
            return id;
        }

        public int getKind() {
            return kind;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public boolean isKindPv() {
            return isKindPv;
        }

        public boolean isDone() {
            return isDone;
        }

        public PvBean getPv() {
            return pv;
        }

        public RateBean getRate() {
            return rate;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setKind(int kind) {
            this.kind = kind;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setKindPv(boolean kindPv) {
            isKindPv = kindPv;
        }

        public void setDone(boolean done) {
            isDone = done;
        }

        public void setPv(PvBean pv) {
            this.pv = pv;
        }

        public void setRate(RateBean rate) {
            this.rate = rate;
        }

        /**
         * Nested inside ListBean, so outside code reaches it as ProgressBean.ListBean.RateBean.
         */
        public static class RateBean implements INoProguard{

            /**
             * Both counts are plain ints and read 0 when missing. For all=5 and done=2, integer
             * done/all gives 0, so a percentage needs done*100/all = 40, and all=0 must be checked
             * before dividing.
             */
            private int all;
            private int done;

            public int getAll() {
                return all;
            }

            public int getDone() {
                return done;
            }

            public void setAll(int all) {
                this.all = all;
            }

            public void setDone(int done) {
                this.done = done;
            }
        }
    }

    public static class PvBean implements INoProguard{

        private String desc;
        /**
         * Maps min_time to an int, which reads 0 when the key is absent.
         */
        @JSONField(name = "min_time")
        private int minTime;
        /**
         * Reached as ListBean.pv.share.app, and any link in that chain may be null.
         */
        private ShareBean share;

        public String getDesc() {
            return desc;
        }

        public int getMinTime() {
            return minTime;
        }

        public ShareBean getShare() {
            return share;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setMinTime(int minTime) {
            this.minTime = minTime;
        }

        public void setShare(ShareBean share) {
            this.share = share;
        }
    }

    public static class ShareBean implements INoProguard {

        private String app;

        public String getApp() {
            return app;
        }

        public void setApp(String app) {
            this.app = app;
        }
    }
}

package com.belnovia.belnovia.business.smartscale.model;

import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * 一页体脂测量记录(体脂秤上报后的历史)。
 */
public class ReportBean implements INoProguard {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements INoProguard {
        private int id;
        /**
         * 体重(kg)，文本
         */
        private String weight;
        /**
         * 体脂率(%)，没有测到时为 0
         */
        private double bodyFat;
        /**
         * 测量时间，秒
         */
        private long createTime;
        /**
         * 测量明细 JSON，见 ReportSimpleDetailBean
         */
        private String detail;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public double getBodyFat() {
            return bodyFat;
        }

        public void setBodyFat(double bodyFat) {
            this.bodyFat = bodyFat;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }
}

package com.belnovia.belnovia.business.platformhome.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * The user's latest body measurements (HealthApi.getHealthData). Each entry names what was
 * measured by its target code ("waistline", "weight"), with the value and its unit. list stays
 * null when the response has no "list" key.
 */
public class HealthDataBean implements INoProguard {

    @JSONField(name = "list")
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements INoProguard {
        @JSONField(name = "targetCode")
        private String targetCode;
        @JSONField(name = "targetValue")
        private double targetValue;
        @JSONField(name = "unit")
        private String unit;

        public String getTargetCode() {
            return targetCode;
        }

        public void setTargetCode(String targetCode) {
            this.targetCode = targetCode;
        }

        public double getTargetValue() {
            return targetValue;
        }

        public void setTargetValue(double targetValue) {
            this.targetValue = targetValue;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}

package com.belnovia.belnovia.business.platformhome.api;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Body of HealthApi.getDietRecommendWholeDay: the day whose diet recommendation is asked for
 * ("today" or another day key).
 */
public class HealthFoodForm implements INoProguard {

    private String day;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }
}

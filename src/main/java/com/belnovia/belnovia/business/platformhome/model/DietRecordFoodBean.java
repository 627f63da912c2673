/*
 * Holds the day's diet intake totals, filled by fastjson from the snake_case keys named in each
 * @JSONField; a key missing from the response leaves its int at 0.
 */
package com.belnovia.belnovia.business.platformhome.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class DietRecordFoodBean implements INoProguard{

    @JSONField(name = "calories_consumed")
    private int caloriesConsumed;
    @JSONField(name = "recommended_calories")
    private int recommendedCalories;

    public int getCaloriesConsumed() {
        return caloriesConsumed;
    }

    public int getRecommendedCalories() {
        return recommendedCalories;
    }

    public void setCaloriesConsumed(int caloriesConsumed) {
        this.caloriesConsumed = caloriesConsumed;
    }

    public void setRecommendedCalories(int recommendedCalories) {
        this.recommendedCalories = recommendedCalories;
    }
}

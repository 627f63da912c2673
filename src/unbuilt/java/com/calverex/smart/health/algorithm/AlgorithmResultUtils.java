/*
 * Builds a ScaleDetailData from one scale reading and the user's profile. BMI comes from
 * AlgorithmUtils, and then sex, height, weight, BMI, impedance (body_r) and age go through
 * NCNNApi. Weight, BMI, standard weight, weight control and heart rate are set for any reading
 * that is not all zero. The body-composition fields are filled from the model's seven outputs only
 * when the fat rate is positive and impedance is nonzero.
 */
package com.calverex.smart.health.algorithm;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.health.algorithm.bean.ScaleDetailData;
import com.calverex.smart.health.bean.scale.ScaleTrendData;
import com.calverex.smart.health.bean.user.UserInfo;
import com.calverex.smart.health.utils.TimeUtils;
import com.calverex.smart.ncnnlibrary.NCNNApi;

public class AlgorithmResultUtils {
    public static float[] getAlgorithmResult(float[] array) {
        // init and destroy bracket every forward pass, so the model is set up again on each call.
        NCNNApi.init();
        float[] result = NCNNApi.forward(array);
        NCNNApi.destroy();
        return result;
    }

    public static ScaleDetailData getItemAlgorithmResult(UserInfo userInfo, ScaleTrendData heartValue) {
        ScaleDetailData currentInfo = new ScaleDetailData();
        // Starts as seven zeros and is replaced by the model output only when a BMI is available.
        float[] result = new float[7];
        int sex = userInfo.sex;
        float weight = heartValue.weight;
        float heartValueBodyR = heartValue.body_r;
        float userHeight = userInfo.height;
        int age = TimeUtils.getAgeByBirthday(userInfo.birthday);
        // Only a reading with both weight and impedance zero counts as empty; weight without
        // impedance still gets the basic fields.
        if (weight == 0 && heartValueBodyR == 0) {
            L.e("health_data_center", new StringBuilder().append("data is null: ")
                    .append(JSON.toJSONString(heartValue)).toString());
            return currentInfo;
        }

        String bmi = getBodyFatBMI(weight, userHeight);
        float bodyFatRate = 0f;
        // BMI is null when weight or height is 0, so the model is skipped and bodyFatRate stays 0.
        if (bmi != null && bmi.length() > 0) {
            result = getAlgorithmResult(new float[]{sex, userHeight, weight, Float.parseFloat(bmi), heartValueBodyR, age});
            // Output 0 is the fat rate, and a value at or below zero is treated as no result.
            if (result[0] > 0) {
                bodyFatRate = result[0];
            }
        }

        //BMI  标准体重 偏离标准体重 心率
        currentInfo.setWeight(weight);
        currentInfo.setHeight(userHeight);
        currentInfo.setTime(heartValue.gmt_create);
        currentInfo.setBmi(bmi);
        currentInfo.setStandardWeight(userHeight, sex);
        currentInfo.setWeightControl(currentInfo.standardWeight, weight);
        currentInfo.setHeart(heartValue.heart);

        // Composition needs both a fat rate and impedance, so body_r 0 skips every field below
        // even if the model ran.
        if (!(bodyFatRate == 0 || heartValueBodyR == 0.0f)) {
            currentInfo.setFat(bodyFatRate);
            String lbm = getBodyFatLBM(weight, bodyFatRate);
            currentInfo.setImp(heartValueBodyR);
            if (!TextUtils.isEmpty(bmi)) {
                // Model outputs by index: 1 water, 2 muscle, 3 protein, 4 bones (also the third
                // setMuscle argument), 5 BMR input, 6 body age.
                currentInfo.setWater(String.valueOf(result[1]));
                currentInfo.setMuscle(String.valueOf(result[2]), lbm, String.valueOf(result[4]));
                currentInfo.setProtein(String.valueOf(result[3]));
                currentInfo.setBones(String.valueOf(result[4]));
                //基础代谢 BMR
                currentInfo.setMetabolism(result[5], weight, currentInfo.fat);
                currentInfo.setBodyAge(String.valueOf(result[6]));
            }
            //内脏脂肪
            currentInfo.setVisceralFat(age, heartValueBodyR, sex, bmi);
            //身体评分
            currentInfo.setBodyScore(bmi, currentInfo.fat);
            //体型
            currentInfo.setBodyType(RangeUtils.getBodyType(sex, bmi, currentInfo.fat));
            //身高（米）
            currentInfo.setHeight_m(userHeight / 100);
            //除脂体重
            currentInfo.setFfm(weight, currentInfo.fat);
            //脂肪量
            currentInfo.setFatMass(weight, currentInfo.fat);
            //体脂水平
            currentInfo.setBodyFatIndex(sex, currentInfo.fat);
            //BMI人体指数
            currentInfo.setFatLevel(bmi);
        }
        return currentInfo;
    }


    /**
     * BMI
     */
    public static String getBodyFatBMI(float weight, float height) {
        return AlgorithmUtils.getBodyFatBMI(weight, height);
    }


    /**
     * 去脂体重
     */
    public static String getBodyFatLBM(float weight, float fat) {
        // LBM is weight minus the fat share: 70 kg at 20 % gives 70 − 1400/100 = 56.0, returned as
        // "56.0".
        return String.valueOf(weight - (weight * fat) / 100);
    }
}

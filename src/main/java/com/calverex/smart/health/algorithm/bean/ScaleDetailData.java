/*
 * Holds one scale measurement as public string fields. Most setters pass raw values through
 * BodyFatAlgorithm and store what it returns, so a field may end up null or empty. Other setters
 * just convert floats with String.valueOf. Some setters take outputs of others as input:
 * setWeightControl takes a standard weight string like the one setStandardWeight stores, and
 * setMuscle takes a fat-free mass string like ffm.
 */
package com.calverex.smart.health.algorithm.bean;

import android.text.TextUtils;

import com.calverex.smart.health.algorithm.BodyFatAlgorithm;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ScaleDetailData {


    /**
     * 心率
     */
    public String heart;
    /**
     * 身高
     */
    public String height;
    public String height_m;
    /**
     * bmi
     */
    public String bmi;
    /**
     * 重量
     */
    public String weight;
    /**
     * 阻抗
     */
    public String imp;


    /**
     * 身体年龄
     */
    public String bodyAge;
    /**
     * 基础代谢率
     */
    public String metabolism;
    /**
     * 肌肉率
     */
    public String muscle;
    /**
     * 蛋白质率
     */
    public String protein;
    /**
     * 内脏脂肪
     */
    public String visceralFat;

    /**
     * 骨盐
     */
    public String bones;

    /**
     * 无脂体重
     */
    public String ffm;
    /**
     * 身体分数
     */
    public String bodyScore;

    /**
     * 标准体重
     */
    public String standardWeight;

    /**
     * 体重控制
     */
    public String weightControl;

    /**
     * 脂肪量
     */
    public String fatMass;
    /**
     * 脂肪指数
     */
    public String bodyFatIndex;

    /**
     * 水分
     */
    public String water;

    /**
     * 脂肪
     */
    public String fat;

    /**
     * 脂肪等级
     */
    public String fatLevel;
    /**
     * 体类型
     */
    public String bodyType;

    public long time;

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    /**
     * Zero, and any rate that rounds to "0", such as 0.4 or -0.3, is stored as an empty string;
     * 72.6 is stored as "73".
     */
    public void setHeart(double heartRate) {

        if (heartRate == 0) {
            this.heart = "";
            return;
        }

        String heart = new BigDecimal(heartRate).setScale(0, RoundingMode.HALF_UP).toString();
        boolean equals = TextUtils.equals(heart, "0");
        if (equals) {
            heart = "";
        }
        this.heart = heart;
    }


    /**
     * A negative metabolism means no reading was given, so it is derived from weight and age.
     * Otherwise the float is kept as is, so 1500 becomes "1500.0" and is not rounded or bounded.
     */
    public void setMetabolism(float metabolism,float  weight, String age) {
        if (metabolism < 0){
            this.metabolism = BodyFatAlgorithm.getBasalMetabolism(weight, age);
        } else {
            this.metabolism =  String.valueOf(metabolism);
        }
    }

    public void setBodyAge(String bodyAge) {
        this.bodyAge = BodyFatAlgorithm.getBodyAge(bodyAge);
    }

    public void setBodyFatIndex(int sex, String fat) {
        this.bodyFatIndex = BodyFatAlgorithm.getBodyFatIndex(sex, fat);
    }

    public void setBodyScore(String bmi, String fat) {
        this.bodyScore = BodyFatAlgorithm.getBodyScore(bmi, fat);
    }

    public void setBodyType(int bodyType) {
        this.bodyType =  String.valueOf(bodyType);
    }

    public void setBones(String salt) {
        this.bones = BodyFatAlgorithm.getBoneSalt(salt);
    }

    /**
     * The float is converted with String.valueOf, so 22.5f becomes "22.5"; Boolean.FALSE is passed
     * as the sex argument, which getBodyFat does not read.
     */
    public void setFat(float fat) {
        this.fat = BodyFatAlgorithm.getBodyFat(String.valueOf(fat), Boolean.FALSE);
    }

    /**
     * Stores the BMI category code from getBodyShape, from "0" to "4", or "-1" for empty BMI.
     */
    public void setFatLevel(String bmi) {
        this.fatLevel = BodyFatAlgorithm.getBodyShape(bmi);
    }

    public void setFatMass(float weight, String fat) {
        this.fatMass = BodyFatAlgorithm.getFatMass(weight, fat);
    }

    /**
     * The weight fills getWeightWithoutFat's first parameter, which that method uses as total
     * mass.
     */
    public void setFfm(float weight, String fat) {
        this.ffm = BodyFatAlgorithm.getWeightWithoutFat(weight, fat);
    }

    public void setHeight(float height) {
        this.height = String.valueOf(height);
    }

    public void setHeight_m(float height_m) {
        this.height_m = String.valueOf(height_m);
    }

    public void setImp(float imp) {
        this.imp = String.valueOf(imp);
    }

    /**
     * The second argument is the value getMuscleVolume uses as the mass that the protein value is
     * subtracted from to cap muscle.
     */
    public void setMuscle(String muscle, String ffm, String protein) {
        this.muscle = BodyFatAlgorithm.getMuscleVolume(muscle,ffm,protein);
    }

    public void setProtein(String protein) {
        this.protein = BodyFatAlgorithm.getProtein(protein);
    }

    public void setStandardWeight(float height, int gender) {
        this.standardWeight = BodyFatAlgorithm.getStandardWeight(height, gender);
    }
    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Stores null when the profile fails getVisceralFatGrade's checks, for example an age under
     * 18.
     */
    public void setVisceralFat(int age, float height, int gender, String bodyFat) {
        this.visceralFat = BodyFatAlgorithm.getVisceralFatGrade(age,height,gender,bodyFat);
    }

    public void setWater(String water) {
        this.water = BodyFatAlgorithm.getWaterRate(water);
    }

    public void setWeight(float weight) {
        this.weight = String.valueOf(weight);
    }
    /**
     * A null standardWeight, such as getStandardWeight returns for short heights, leaves
     * weightControl null.
     */
    public void setWeightControl(String standardWeight, float weight) {
        this.weightControl = BodyFatAlgorithm.getWeightControl(standardWeight,weight);
    }
}

package com.dravanex.scale.model;

import java.util.Date;

/**
 * One measurement as decoded from a scale: weight and the body composition the scale or the
 * algorithm gives, with the raw impedances (whole body and per limb/trunk at 20 and 100 kHz).
 * Values are as decoded; percentages are 0..100. clone() is a shallow copy.
 */
public class BleScaleData implements Cloneable, java.io.Serializable {
    /**
     * 测量时间
     */
    private Date measureTime;
    /**
     * 体重 kg
     */
    private double weight;
    /**
     * 身高 cm(身高秤)
     */
    private double height;
    /**
     * 身高测量方式
     */
    private int heightMode;
    private double bmi;
    /**
     * 体脂率 %
     */
    private double bodyfat;
    /**
     * 皮下脂肪率 %
     */
    private double subfat;
    /**
     * 内脏脂肪等级
     */
    private int visfat;
    /**
     * 水分率 %
     */
    private double water;
    /**
     * 基础代谢 kcal
     */
    private int bmr;
    /**
     * 肌肉率 %
     */
    private double muscle;
    /**
     * 肌肉量 kg
     */
    private double muscleMass;
    /**
     * 骨量
     */
    private double bone;
    /**
     * 蛋白质率 %
     */
    private double protein;
    /**
     * 去脂体重 kg
     */
    private double lbm;
    /**
     * 身体年龄
     */
    private int bodyAge;
    /**
     * 体型
     */
    private int bodyShape;
    /**
     * 身体得分
     */
    private double score;
    /**
     * 心率
     */
    private int heartRate;
    /**
     * 心脏指数
     */
    private double heartIndex;
    /**
     * 测量方式(称重算法编码)
     */
    private int method;
    /**
     * 50kHz 阻抗(体脂为 0 时为 0)
     */
    private int resistance50;
    /**
     * 500kHz 阻抗(体脂为 0 时为 0)
     */
    private int resistance500;
    /**
     * 解码得到的 50kHz 阻抗
     */
    private int trueResistance50;
    /**
     * 解码得到的 500kHz 阻抗
     */
    private int trueResistance500;
    private double resistanceLF20;
    private double resistanceLF100;
    private double resistanceLH20;
    private double resistanceLH100;
    private double resistanceRF20;
    private double resistanceRF100;
    private double resistanceRH20;
    private double resistanceRH100;
    private double resistanceT20;
    private double resistanceT100;
    private double fatLF;
    private double fatLH;
    private double fatRF;
    private double fatRH;
    private double fatT;
    private double muscleLF;
    private double muscleLH;
    private double muscleRF;
    private double muscleRH;
    private double muscleT;
    /** The scale measured in pregnancy mode (no impedance taken). */
    private boolean pregnantWoman;
    /** Weight on the left side in kg, for scales that weigh each side. */
    private double leftWeight;

    public Date getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(Date measureTime) {
        this.measureTime = measureTime;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public int getHeightMode() {
        return heightMode;
    }

    public void setHeightMode(int heightMode) {
        this.heightMode = heightMode;
    }

    public double getBmi() {
        return bmi;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public double getBodyfat() {
        return bodyfat;
    }

    public void setBodyfat(double bodyfat) {
        this.bodyfat = bodyfat;
    }

    public double getSubfat() {
        return subfat;
    }

    public void setSubfat(double subfat) {
        this.subfat = subfat;
    }

    public int getVisfat() {
        return visfat;
    }

    public void setVisfat(int visfat) {
        this.visfat = visfat;
    }

    public double getWater() {
        return water;
    }

    public void setWater(double water) {
        this.water = water;
    }

    public int getBmr() {
        return bmr;
    }

    public void setBmr(int bmr) {
        this.bmr = bmr;
    }

    public double getMuscle() {
        return muscle;
    }

    public void setMuscle(double muscle) {
        this.muscle = muscle;
    }

    public double getMuscleMass() {
        return muscleMass;
    }

    public void setMuscleMass(double muscleMass) {
        this.muscleMass = muscleMass;
    }

    public double getBone() {
        return bone;
    }

    public void setBone(double bone) {
        this.bone = bone;
    }

    public double getProtein() {
        return protein;
    }

    public void setProtein(double protein) {
        this.protein = protein;
    }

    public double getLbm() {
        return lbm;
    }

    public void setLbm(double lbm) {
        this.lbm = lbm;
    }

    public int getBodyAge() {
        return bodyAge;
    }

    public void setBodyAge(int bodyAge) {
        this.bodyAge = bodyAge;
    }

    public int getBodyShape() {
        return bodyShape;
    }

    public void setBodyShape(int bodyShape) {
        this.bodyShape = bodyShape;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public double getHeartIndex() {
        return heartIndex;
    }

    public void setHeartIndex(double heartIndex) {
        this.heartIndex = heartIndex;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public int getResistance50() {
        return resistance50;
    }

    public void setResistance50(int resistance50) {
        this.resistance50 = resistance50;
    }

    public int getResistance500() {
        return resistance500;
    }

    public void setResistance500(int resistance500) {
        this.resistance500 = resistance500;
    }

    /**
     * The two resistances sent on with a measurement, as "resistance50,resistance500". Without a
     * weight there is no body measurement, so both are 0.
     */
    public String encryptResistance(double weight, int resistance50, int resistance500) {
        if (weight <= 0) {
            return "0,0";
        }
        return resistance50 + "," + resistance500;
    }

    public int getTrueResistance50() {
        return trueResistance50;
    }

    public void setTrueResistance50(int trueResistance50) {
        this.trueResistance50 = trueResistance50;
    }

    public int getTrueResistance500() {
        return trueResistance500;
    }

    public void setTrueResistance500(int trueResistance500) {
        this.trueResistance500 = trueResistance500;
    }

    public double getResistanceLF20() {
        return resistanceLF20;
    }

    public void setResistanceLF20(double resistanceLF20) {
        this.resistanceLF20 = resistanceLF20;
    }

    public double getResistanceLF100() {
        return resistanceLF100;
    }

    public void setResistanceLF100(double resistanceLF100) {
        this.resistanceLF100 = resistanceLF100;
    }

    public double getResistanceLH20() {
        return resistanceLH20;
    }

    public void setResistanceLH20(double resistanceLH20) {
        this.resistanceLH20 = resistanceLH20;
    }

    public double getResistanceLH100() {
        return resistanceLH100;
    }

    public void setResistanceLH100(double resistanceLH100) {
        this.resistanceLH100 = resistanceLH100;
    }

    public double getResistanceRF20() {
        return resistanceRF20;
    }

    public void setResistanceRF20(double resistanceRF20) {
        this.resistanceRF20 = resistanceRF20;
    }

    public double getResistanceRF100() {
        return resistanceRF100;
    }

    public void setResistanceRF100(double resistanceRF100) {
        this.resistanceRF100 = resistanceRF100;
    }

    public double getResistanceRH20() {
        return resistanceRH20;
    }

    public void setResistanceRH20(double resistanceRH20) {
        this.resistanceRH20 = resistanceRH20;
    }

    public double getResistanceRH100() {
        return resistanceRH100;
    }

    public void setResistanceRH100(double resistanceRH100) {
        this.resistanceRH100 = resistanceRH100;
    }

    public double getResistanceT20() {
        return resistanceT20;
    }

    public void setResistanceT20(double resistanceT20) {
        this.resistanceT20 = resistanceT20;
    }

    public double getResistanceT100() {
        return resistanceT100;
    }

    public void setResistanceT100(double resistanceT100) {
        this.resistanceT100 = resistanceT100;
    }

    public double getFatLF() {
        return fatLF;
    }

    public double getFatLH() {
        return fatLH;
    }

    public double getFatRF() {
        return fatRF;
    }

    public double getFatRH() {
        return fatRH;
    }

    public double getFatT() {
        return fatT;
    }

    public double getMuscleLF() {
        return muscleLF;
    }

    public double getMuscleLH() {
        return muscleLH;
    }

    public double getMuscleRF() {
        return muscleRF;
    }

    public double getMuscleRH() {
        return muscleRH;
    }

    public double getMuscleT() {
        return muscleT;
    }

    public void setPregnantWoman(boolean pregnantWoman) {
        this.pregnantWoman = pregnantWoman;
    }

    public void setLeftWeight(double leftWeight) {
        this.leftWeight = leftWeight;
    }

    /**
     * Works out the body data that follows from the weight, the body fat rate and the user: the
     * height (the user's, in cm), the BMI (kg / m², one decimal), the lean body mass (the weight less
     * its fat, one decimal) and the basal metabolic rate from that lean mass (Katch-McArdle:
     * 370 + 21.6 × lean kg, in kcal). Without a weight nothing is worked out; without a body fat
     * rate (no impedance taken) only height and BMI are.
     */
    public void calcSpecialtyBodyData(BleUser user) {
        if (weight <= 0) {
            return;
        }
        if (user != null && user.height > 0) {
            height = user.height;
        }
        if (height > 0) {
            double meters = height / 100.0;
            bmi = Math.round(weight / (meters * meters) * 10) / 10.0;
        }
        if (bodyfat > 0) {
            lbm = Math.round(weight * (100.0 - bodyfat) / 10.0) / 10.0;
            bmr = (int) Math.round(370 + 21.6 * lbm);
        }
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}

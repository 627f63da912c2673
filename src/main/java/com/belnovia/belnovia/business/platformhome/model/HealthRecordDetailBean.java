/*
 * Holds the user's health record returned by getHealthRecordDetail, which fastjson binds from the
 * snake_case keys in each @JSONField. Every field except birthDate is an int, including flags such
 * as day_is_done, is_bred and is_perfect_health, whose values pass through unchanged. Because the
 * class is Serializable, the whole record, position included, can travel through Java
 * serialization.
 */
package com.belnovia.belnovia.business.platformhome.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.io.Serializable;

public class HealthRecordDetailBean implements INoProguard, Serializable {

    @JSONField(name = "age")
    private int age;
    /**
     * birthDate stays a string separate from the server-sent age, and nothing here keeps the two
     * consistent.
     */
    @JSONField(name = "birth_date")
    private String birthDate;
    @JSONField(name = "day_is_done")
    private int dayIsDone;
    @JSONField(name = "exercise_num")
    private int exerciseNum;
    @JSONField(name = "gender")
    private int gender;
    /**
     * The wire key is health_record_id while the field and its accessors say healthRecode; the
     * annotation pins the key, so the Java name can change without breaking parsing.
     */
    @JSONField(name = "health_record_id")
    private int healthRecodeId;
    /**
     * height and weight are held as whole ints, with no unit or conversion applied here.
     */
    @JSONField(name = "height")
    private int height;
    @JSONField(name = "is_bred")
    private int isBred;
    @JSONField(name = "is_perfect_health")
    private int isPerfectHealth;
    @JSONField(name = "task_day_num")
    private int taskDayNum;
    @JSONField(name = "weight")
    private int weight;
    private int position;

    public int getAge() {
        return age;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public int getDayIsDone() {
        return dayIsDone;
    }

    public int getExerciseNum() {
        return exerciseNum;
    }

    public int getGender() {
        return gender;
    }

    public int getHealthRecodeId() {
        return healthRecodeId;
    }

    public int getHeight() {
        return height;
    }

    public int getIsBred() {
        return isBred;
    }

    public int getIsPerfectHealth() {
        return isPerfectHealth;
    }

    public int getPosition() {
        return position;
    }

    public int getTaskDayNum() {
        return taskDayNum;
    }

    public int getWeight() {
        return weight;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setDayIsDone(int dayIsDone) {
        this.dayIsDone = dayIsDone;
    }

    public void setExerciseNum(int exerciseNum) {
        this.exerciseNum = exerciseNum;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHealthRecodeId(int healthRecodeId) {
        this.healthRecodeId = healthRecodeId;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIsBred(int isBred) {
        this.isBred = isBred;
    }

    public void setIsPerfectHealth(int isPerfectHealth) {
        this.isPerfectHealth = isPerfectHealth;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTaskDayNum(int taskDayNum) {
        this.taskDayNum = taskDayNum;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}

/*
 * A mutable, Serializable holder for one read result: 46 private fields, 22 int and 24 String,
 * each with exactly one plain getter and one setter, and no constructor beyond Java's implicit
 * no-arg one. Callers create an empty instance, fill it field by field through the setters, and
 * read it back through the getters. Nothing is validated, converted or derived, so an int never
 * set reads as 0 and a String never set reads as null. Money, price, limit and meter-base values
 * are kept as Strings in whatever format the setter received. toString renders every field in
 * declaration order.
 */
package com.obvotix.nfcjar.bean;

import java.io.Serializable;

/**
 * @Description: NFC 读卡skd返回结果
 **/
public class ReadResutMf1 implements Serializable {

    /**
     * Fixed identifier for Java serialization. If it stays the same while fields are added or
     * removed, older serialized instances still load, and the fields they lack take 0 or null. If
     * it changes, those older instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 7113437904146205238L;

    /**
     * Like every int field here, this defaults to 0, so a result whose code was never set looks
     * the same as one explicitly set to 0.
     */
    private int resutCode;
    /**
     * Stays null until set, and toString then prints it as the text null inside the quotes.
     */
    private String errorMsg;
    private int systemCode;
    private int cardNum;
    /**
     * Held as text, so this class does no parsing or rounding: a caller passing "12.50" gets
     * exactly "12.50" back.
     */
    private String totalMoney;
    private String thisMoney;
    private int warnValue;
    private int overdraftValue;
    private int cardFlag;
    /**
     * Five separately named slots rather than an array, so each has its own getter and setter and
     * its own line in toString.
     */
    private int divider1;
    private int divider2;
    private int divider3;
    private int divider4;
    private int divider5;
    private int valWay;
    private int longNoUseCloseDays;
    /**
     * Day, month and year are three independent ints with no range or consistency check, so a
     * month of 13 is kept as given.
     */
    private int preAdjuestDay;
    private int preAdjuestMonth;
    private int preAdjuestYear;
    /**
     * Six separately named price slots, stored and returned exactly as set; nothing here compares
     * them or picks one.
     */
    private String price1;
    private String price2;
    private String price3;
    private String price4;
    private String price5;
    private String price6;
    private String flowUpLimit;
    /**
     * Like the dates above, this month and day pair is stored as given with no range check.
     */
    private int freeezeMonth;
    private int freezeDay;
    private int recentSwpieYear;
    private int recentSwipeMonth;
    private int recentSwipeDay;
    private String remainedMoney;
    /**
     * Unlike the money and price values, this is an int, so it can only carry whole numbers.
     */
    private int currentGas;
    private String currentPrice;
    private String currentMeterBase;

    /**
     * Eleven fixed slots rather than a list; adding a twelfth means a new field, a getter, a
     * setter and a new line in toString.
     */
    private String recentMeterBase1;
    private String recentMeterBase2;
    private String recentMeterBase3;
    private String recentMeterBase4;
    private String recentMeterBase5;
    private String recentMeterBase6;
    private String recentMeterBase7;
    private String recentMeterBase8;
    private String recentMeterBase9;
    private String recentMeterBase10;
    private String recentMeterBase11;

    /**
     * Builds the text by concatenation in field declaration order. String fields are wrapped in
     * single quotes and int fields are not, so an instance with only resutCode 0 set starts
     * "ReadResutMf1{resutCode=0, errorMsg='null', systemCode=0". Fields are not picked up
     * automatically, so a new field is missing from the output until a line is added here.
     */
    @Override
    public String toString() {
        return "ReadResutMf1{" +
                "resutCode=" + resutCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", systemCode=" + systemCode +
                ", cardNum=" + cardNum +
                ", totalMoney='" + totalMoney + '\'' +
                ", thisMoney='" + thisMoney + '\'' +
                ", warnValue=" + warnValue +
                ", overdraftValue=" + overdraftValue +
                ", cardFlag=" + cardFlag +
                ", divider1=" + divider1 +
                ", divider2=" + divider2 +
                ", divider3=" + divider3 +
                ", divider4=" + divider4 +
                ", divider5=" + divider5 +
                ", valWay=" + valWay +
                ", longNoUseCloseDays=" + longNoUseCloseDays +
                ", preAdjuestDay=" + preAdjuestDay +
                ", preAdjuestMonth=" + preAdjuestMonth +
                ", preAdjuestYear=" + preAdjuestYear +
                ", price1='" + price1 + '\'' +
                ", price2='" + price2 + '\'' +
                ", price3='" + price3 + '\'' +
                ", price4='" + price4 + '\'' +
                ", price5='" + price5 + '\'' +
                ", price6='" + price6 + '\'' +
                ", flowUpLimit='" + flowUpLimit + '\'' +
                ", freeezeMonth=" + freeezeMonth +
                ", freezeDay=" + freezeDay +
                ", recentSwpieYear=" + recentSwpieYear +
                ", recentSwipeMonth=" + recentSwipeMonth +
                ", recentSwipeDay=" + recentSwipeDay +
                ", remainedMoney='" + remainedMoney + '\'' +
                ", currentGas=" + currentGas +
                ", currentPrice='" + currentPrice + '\'' +
                ", currentMeterBase='" + currentMeterBase + '\'' +
                ", recentMeterBase1='" + recentMeterBase1 + '\'' +
                ", recentMeterBase2='" + recentMeterBase2 + '\'' +
                ", recentMeterBase3='" + recentMeterBase3 + '\'' +
                ", recentMeterBase4='" + recentMeterBase4 + '\'' +
                ", recentMeterBase5='" + recentMeterBase5 + '\'' +
                ", recentMeterBase6='" + recentMeterBase6 + '\'' +
                ", recentMeterBase7='" + recentMeterBase7 + '\'' +
                ", recentMeterBase8='" + recentMeterBase8 + '\'' +
                ", recentMeterBase9='" + recentMeterBase9 + '\'' +
                ", recentMeterBase10='" + recentMeterBase10 + '\'' +
                ", recentMeterBase11='" + recentMeterBase11 + '\'' +
                '}';
    }

    /**
     * Getters are sorted by field name, not by declaration order, so recentMeterBase10 and
     * recentMeterBase11 sit between 1 and 2. Each one returns the stored field as is, with no
     * default substituted.
     */
    public int getCardFlag() {
        return cardFlag;
    }

    public int getCardNum() {
        return cardNum;
    }

    public int getCurrentGas() {
        return currentGas;
    }

    public String getCurrentMeterBase() {
        return currentMeterBase;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public int getDivider1() {
        return divider1;
    }

    public int getDivider2() {
        return divider2;
    }

    public int getDivider3() {
        return divider3;
    }

    public int getDivider4() {
        return divider4;
    }

    public int getDivider5() {
        return divider5;
    }

    /**
     * Returns null whenever no message was set.
     */
    public String getErrorMsg() {
        return errorMsg;
    }

    public String getFlowUpLimit() {
        return flowUpLimit;
    }

    public int getFreeezeMonth() {
        return freeezeMonth;
    }

    public int getFreezeDay() {
        return freezeDay;
    }

    public int getLongNoUseCloseDays() {
        return longNoUseCloseDays;
    }

    public int getOverdraftValue() {
        return overdraftValue;
    }

    public int getPreAdjuestDay() {
        return preAdjuestDay;
    }

    public int getPreAdjuestMonth() {
        return preAdjuestMonth;
    }

    public int getPreAdjuestYear() {
        return preAdjuestYear;
    }

    public String getPrice1() {
        return price1;
    }

    public String getPrice2() {
        return price2;
    }

    public String getPrice3() {
        return price3;
    }

    public String getPrice4() {
        return price4;
    }

    public String getPrice5() {
        return price5;
    }

    public String getPrice6() {
        return price6;
    }

    public String getRecentMeterBase1() {
        return recentMeterBase1;
    }

    public String getRecentMeterBase10() {
        return recentMeterBase10;
    }

    public String getRecentMeterBase11() {
        return recentMeterBase11;
    }

    public String getRecentMeterBase2() {
        return recentMeterBase2;
    }

    public String getRecentMeterBase3() {
        return recentMeterBase3;
    }

    public String getRecentMeterBase4() {
        return recentMeterBase4;
    }

    public String getRecentMeterBase5() {
        return recentMeterBase5;
    }

    public String getRecentMeterBase6() {
        return recentMeterBase6;
    }

    public String getRecentMeterBase7() {
        return recentMeterBase7;
    }

    public String getRecentMeterBase8() {
        return recentMeterBase8;
    }

    public String getRecentMeterBase9() {
        return recentMeterBase9;
    }

    public int getRecentSwipeDay() {
        return recentSwipeDay;
    }

    public int getRecentSwipeMonth() {
        return recentSwipeMonth;
    }

    public int getRecentSwpieYear() {
        return recentSwpieYear;
    }

    public String getRemainedMoney() {
        return remainedMoney;
    }

    /**
     * Returns 0 if the code was never set, like every int getter in this class.
     */
    public int getResutCode() {
        return resutCode;
    }

    public int getSystemCode() {
        return systemCode;
    }

    public String getThisMoney() {
        return thisMoney;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public int getValWay() {
        return valWay;
    }

    public int getWarnValue() {
        return warnValue;
    }

    /**
     * Setters follow the same sorted order and assign directly, with no validation, trimming or
     * null check; only the last value given to a setter is kept.
     */
    public void setCardFlag(int cardFlag) {
        this.cardFlag = cardFlag;
    }

    public void setCardNum(int cardNum) {
        this.cardNum = cardNum;
    }

    public void setCurrentGas(int currentGas) {
        this.currentGas = currentGas;
    }

    public void setCurrentMeterBase(String currentMeterBase) {
        this.currentMeterBase = currentMeterBase;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setDivider1(int divider1) {
        this.divider1 = divider1;
    }

    public void setDivider2(int divider2) {
        this.divider2 = divider2;
    }

    public void setDivider3(int divider3) {
        this.divider3 = divider3;
    }

    public void setDivider4(int divider4) {
        this.divider4 = divider4;
    }

    public void setDivider5(int divider5) {
        this.divider5 = divider5;
    }

    /**
     * Accepts null.
     */
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setFlowUpLimit(String flowUpLimit) {
        this.flowUpLimit = flowUpLimit;
    }

    public void setFreeezeMonth(int freeezeMonth) {
        this.freeezeMonth = freeezeMonth;
    }

    public void setFreezeDay(int freezeDay) {
        this.freezeDay = freezeDay;
    }

    public void setLongNoUseCloseDays(int longNoUseCloseDays) {
        this.longNoUseCloseDays = longNoUseCloseDays;
    }

    public void setOverdraftValue(int overdraftValue) {
        this.overdraftValue = overdraftValue;
    }

    public void setPreAdjuestDay(int preAdjuestDay) {
        this.preAdjuestDay = preAdjuestDay;
    }

    public void setPreAdjuestMonth(int preAdjuestMonth) {
        this.preAdjuestMonth = preAdjuestMonth;
    }

    public void setPreAdjuestYear(int preAdjuestYear) {
        this.preAdjuestYear = preAdjuestYear;
    }

    public void setPrice1(String price1) {
        this.price1 = price1;
    }

    public void setPrice2(String price2) {
        this.price2 = price2;
    }

    public void setPrice3(String price3) {
        this.price3 = price3;
    }

    public void setPrice4(String price4) {
        this.price4 = price4;
    }

    public void setPrice5(String price5) {
        this.price5 = price5;
    }

    public void setPrice6(String price6) {
        this.price6 = price6;
    }

    public void setRecentMeterBase1(String recentMeterBase1) {
        this.recentMeterBase1 = recentMeterBase1;
    }

    public void setRecentMeterBase10(String recentMeterBase10) {
        this.recentMeterBase10 = recentMeterBase10;
    }

    public void setRecentMeterBase11(String recentMeterBase11) {
        this.recentMeterBase11 = recentMeterBase11;
    }

    public void setRecentMeterBase2(String recentMeterBase2) {
        this.recentMeterBase2 = recentMeterBase2;
    }

    public void setRecentMeterBase3(String recentMeterBase3) {
        this.recentMeterBase3 = recentMeterBase3;
    }

    public void setRecentMeterBase4(String recentMeterBase4) {
        this.recentMeterBase4 = recentMeterBase4;
    }

    public void setRecentMeterBase5(String recentMeterBase5) {
        this.recentMeterBase5 = recentMeterBase5;
    }

    public void setRecentMeterBase6(String recentMeterBase6) {
        this.recentMeterBase6 = recentMeterBase6;
    }

    public void setRecentMeterBase7(String recentMeterBase7) {
        this.recentMeterBase7 = recentMeterBase7;
    }

    public void setRecentMeterBase8(String recentMeterBase8) {
        this.recentMeterBase8 = recentMeterBase8;
    }

    public void setRecentMeterBase9(String recentMeterBase9) {
        this.recentMeterBase9 = recentMeterBase9;
    }

    public void setRecentSwipeDay(int recentSwipeDay) {
        this.recentSwipeDay = recentSwipeDay;
    }

    public void setRecentSwipeMonth(int recentSwipeMonth) {
        this.recentSwipeMonth = recentSwipeMonth;
    }

    public void setRecentSwpieYear(int recentSwpieYear) {
        this.recentSwpieYear = recentSwpieYear;
    }

    public void setRemainedMoney(String remainedMoney) {
        this.remainedMoney = remainedMoney;
    }

    /**
     * Any int is accepted, including negative values; this class gives no value a special meaning.
     */
    public void setResutCode(int resutCode) {
        this.resutCode = resutCode;
    }

    public void setSystemCode(int systemCode) {
        this.systemCode = systemCode;
    }

    public void setThisMoney(String thisMoney) {
        this.thisMoney = thisMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setValWay(int valWay) {
        this.valWay = valWay;
    }

    public void setWarnValue(int warnValue) {
        this.warnValue = warnValue;
    }
}

/*
 * Turns a raw latitude or longitude into a coarse value with two decimals and, for more precise
 * input, a fine value with six decimals. The static complianceLat and complianceLon helpers decide
 * which fields of the given instance to write. Precision is judged by the scale of the double's
 * shortest decimal text. Rounding always goes through BigDecimal built from that text, and an
 * input of exactly zero leaves the instance untouched.
 */
package com.calverex.stencil.bean.location;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.mvp.bean.IBean;

import java.math.BigDecimal;

public class LocationComplianceBean implements IBean {

    private final static String TAG = "LocationComplianceBean";

    /**
     * 高精度经度
     */
    private double fineLon;
    /**
     * 低精度经度
     */
    private double coarseLon;
    /**
     * 高精度纬度
     */
    private double fineLat;
    /**
     * 低精度纬度
     */
    private double coarseLat;

    /**
     * 根据精度处理纬度赋值
     * 1. 值为 0 时不处理
     * 2. 低精度（1~2 位小数）直接作为低精度值
     * 3. 其它情况低精度取小数点后 2 位，高精度取小数点后 6 位
     */
    public static void complianceLat(LocationComplianceBean locationComplianceBean, double lat) {
        L.d(TAG, new StringBuilder("complianceLat, lat: ").append(String.valueOf(lat)).toString());
        // compareTo ignores scale, so 0.0 and -0.0 both match and the method returns before
        // writing anything. A NaN or infinite input throws NumberFormatException here, because
        // BigDecimal.valueOf cannot represent it.
        if (BigDecimal.valueOf(lat).compareTo(new BigDecimal(DOUBLE_0_DOT_0_STR)) == 0) {
            L.e(TAG, "complianceLat, NO LAT VALUE.");
            return;
        }

        // Only the coarse field is written on this branch; the fine field keeps whatever it held
        // before, or 0.0.
        if (isCoarse(lat)) {
            locationComplianceBean.setCoarseLat(lat);
        } else {
            // Example: 30.125678 has scale 6, so coarse becomes 30.13 (half-up at two places) and
            // fine stays 30.125678.
            locationComplianceBean.setCoarseLat(preciseDecimalPoints(lat));
            locationComplianceBean.setFineLat(preciseDecimalPoints(lat, 6, BigDecimal.ROUND_HALF_UP));
        }
    }

    /**
     * 根据精度处理经度赋值
     * 1. 值为 0 时不处理
     * 2. 低精度（1~2 位小数）直接作为低精度值
     * 3. 其它情况低精度取小数点后 2 位，高精度取小数点后 6 位
     */
    public static void complianceLon(LocationComplianceBean locationComplianceBean, double lon) {
        L.d(TAG, new StringBuilder("complianceLon, lon: ").append(String.valueOf(lon)).toString());

        if (BigDecimal.valueOf(lon).compareTo(new BigDecimal(DOUBLE_0_DOT_0_STR)) == 0) {
            L.e(TAG, "complianceLon, NO LON VALUE.");
            return;
        }

        if (isCoarse(lon)) {
            locationComplianceBean.setCoarseLon(lon);
        } else {
            locationComplianceBean.setCoarseLon(preciseDecimalPoints(lon));
            locationComplianceBean.setFineLon(preciseDecimalPoints(lon, 6, BigDecimal.ROUND_HALF_UP));
        }
    }


    public static boolean isCoarse(double value) {
        // String.valueOf gives the shortest text, so 30.1 has scale 1 and 30.12 scale 2, both
        // true, while 30.123 has scale 3 and 30.0 has scale 1, which is also true.
        BigDecimal original = new BigDecimal(String.valueOf(value));
        return original.scale() > 0 && original.scale() <= 2;
    }

    /**
     * True only for five or six decimals: 30.12345 passes, while 30.1234 and 30.1234567 do not.
     */
    public static boolean isFine(double value) {
        BigDecimal original = new BigDecimal(String.valueOf(value));
        return original.scale() > 4 && original.scale() <= 6;
    }

    public static double preciseDecimalPoints(double lon) {
        // The 4 is the rounding-mode constant BigDecimal.ROUND_HALF_UP, so the result has two
        // decimals rounded half-up. It serves latitude as well, despite the parameter name.
        return preciseDecimalPoints(lon, 4);
    }

    /**
     * 保留小数点后 2 位，num 为舍入模式
     */
    public static double preciseDecimalPoints(double lon, int num) {
        return preciseDecimalPoints(lon, 2, num);
    }

    public static double preciseDecimalPoints(double lon, int n, int m) {
        // valueOf uses the double's decimal text, so 2.675 rounds to 2.68 at two places. Building
        // the BigDecimal from the binary value would give 2.67. setScale throws if m is not a
        // valid mode, or if it is ROUND_UNNECESSARY and digits would be lost.
        BigDecimal original = BigDecimal.valueOf(lon);
        return original.setScale(n, m).doubleValue();
    }

    @Override
    public String toString() {
        return new StringBuilder("LocationComplianceBean{" +
                "coarseLon=")
                .append(
                        coarseLon).append(
                        ", coarseLat=").append(
                        coarseLat).append(
                        ", fineLon=").append(
                        fineLon).append(
                        ", fineLat=").append(
                        fineLat).append(
                        '}').toString();
    }

    public double getCoarseLat() {
        return coarseLat;
    }

    public double getCoarseLon() {
        return coarseLon;
    }

    public double getFineLat() {
        return fineLat;
    }

    public double getFineLon() {
        return fineLon;
    }

    public void setCoarseLat(double coarseLat) {
        this.coarseLat = coarseLat;
    }

    public void setCoarseLon(double coarseLon) {
        this.coarseLon = coarseLon;
    }

    public void setFineLat(double fineLat) {
        this.fineLat = fineLat;
    }

    public void setFineLon(double fineLon) {
        this.fineLon = fineLon;
    }

    /**
     * Its many zeros do not matter, because compareTo treats any scale of zero as equal.
     */
    private static final String DOUBLE_0_DOT_0_STR = "0.0000000000000";
}

/*
 * Turns raw body-composition readings and profile values into display strings with BigDecimal
 * arithmetic and HALF_UP rounding. Most methods take a numeric string, return null for empty
 * input, round it and hand it to AlgorithmUtils.getBoundaryValue with a lower and upper bound.
 * Several also return null when the result is not positive. A few methods compute values from
 * formulas: metabolism, visceral fat grade, standard weight, fat mass and fat-free mass. The
 * methods share no state and need no call order, but some outputs, such as the standard weight,
 * are meant as inputs to others.
 */
package com.calverex.smart.health.algorithm;

import android.text.TextUtils;

import androidx.emoji2.text.e_2;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.Random;

import util2.CommonHelper;

public class BodyFatAlgorithm {

    /**
     * Weight 60 and bodyAge "30" give 1 - 0.30 = 0.70, then 21.6 * 60 * 0.70 = 907.2, plus 370 =
     * 1277.2, which goes to getBoundaryValue with 900 and 2500; new BigDecimal(float) takes the
     * float's exact binary value, so weights such as 60.1f carry long expansions until
     * setScale(1).
     */
    public static String getBasalMetabolism(float weight, String bodyAge) {
        if (weight == 0f || TextUtils.isEmpty(bodyAge)) {
            return null;
        }

        // ((370 + ((21.6 * (kg * (1-0.01 * age))))))
        BigDecimal bigDecimal = new BigDecimal(1).subtract(new BigDecimal("0.01").multiply(new BigDecimal(bodyAge)));
        BigDecimal divide = new BigDecimal("21.6").multiply(new BigDecimal(weight)).multiply(bigDecimal);
        BigDecimal add = new BigDecimal(370).add(divide).setScale(1, RoundingMode.HALF_UP);
        String bmr = add.toString();
        String value = AlgorithmUtils.getBoundaryValue(bmr, "900", "2500");
        return value;

    }

    /**
     * Rounds to a whole number before bounding with 18 and 76, so "30.5" becomes "31"; a
     * non-numeric string throws NumberFormatException.
     */
    public static String getBodyAge(String source) {
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        BigDecimal bigDecimal = new BigDecimal(source).setScale(0, RoundingMode.HALF_UP);
        String value = AlgorithmUtils.getBoundaryValue(bigDecimal.toString(), "18", "76");
        return value;
    }


    /**
     * The sex argument is not read; only the rounded value and the 5 and 70 bounds decide the
     * result.
     */
    public static String getBodyFat(String source, Boolean sex) {
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        BigDecimal bigDecimal = new BigDecimal(source).setScale(1, RoundingMode.HALF_UP);
        String value = AlgorithmUtils.getBoundaryValue(bigDecimal.toString(), "5", "70");
        return value;
    }

    /**
     * bodyFat must be a numeric string, because parseDouble and new BigDecimal throw on null or
     * text. The range tests use the unrounded v, while the formulas use the percentage divided by
     * 100 and rounded to two places, so "15.37" becomes 0.15. A value of exactly 5 takes the first
     * branch. Any sex other than 1 or 2 leaves bigDecimal null, and the method returns null.
     */
    public static String getBodyFatIndex(int sex, String bodyFat) {
        BigDecimal bigDecimal = null;

        double v = Double.parseDouble(bodyFat);

        BigDecimal divide = new BigDecimal(bodyFat).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
        if (sex == 1) {
            if (5 >= v) {
                bigDecimal = CommonHelper.multiplyBy(40, divide);
            } else if (5 < v && v < 10) {
                bigDecimal = CommonHelper.multiplyBy(20, divide).add(new BigDecimal(1));
            } else if (10 <= v && v < 20) {
                bigDecimal = CommonHelper.multiplyBy(10, divide).add(new BigDecimal(2));
            } else if (20 <= v && v < 25) {
                bigDecimal = CommonHelper.multiplyBy(20, divide);
            } else if (25 <= v && v < 35) {
                bigDecimal = CommonHelper.multiplyBy(10, divide).add(new BigDecimal("2.5"));
            } else if (35 <= v && v < 45) {
                bigDecimal = CommonHelper.multiplyBy(10, divide).add(new BigDecimal("2.5"));
            } else if (45 <= v) {
                bigDecimal = CommonHelper.multiplyBy(140, divide).divide(new BigDecimal(9), 1, RoundingMode.HALF_UP);
            }

        } else if (sex == 2) {
            if (5 >= v) {
                bigDecimal = CommonHelper.multiplyBy(40, divide);
            } else if (5 < v && v < 20) {
                bigDecimal = CommonHelper.multiplyBy(20, divide).add(new BigDecimal(5)).divide(new BigDecimal(3), 1, RoundingMode.HALF_UP);
            } else if (20 <= v && v < 35) {
                bigDecimal = CommonHelper.multiplyBy(20, divide).add(new BigDecimal(5)).divide(new BigDecimal(3), 1, RoundingMode.HALF_UP);
            } else if (35 <= v && v < 40) {
                bigDecimal = CommonHelper.multiplyBy(20, divide).subtract(new BigDecimal(3));
            } else if (40 <= v && v < 45) {
                bigDecimal = CommonHelper.multiplyBy(20, divide).subtract(new BigDecimal(3));
            } else if (45 <= v && v < 50) {
                bigDecimal = CommonHelper.multiplyBy(20, divide).subtract(new BigDecimal(3));
            } else if (50 <= v) {
                bigDecimal = CommonHelper.multiplyBy(14, divide);
            }
        }

        return bigDecimal == null ? null : bigDecimal.setScale(1, RoundingMode.HALF_UP).toString();
    }

    /**
     * Subtracts twice the distance of BMI from 22 and half the distance of fat from 10, from 100;
     * BMI "24" and fat "20" give 100 - 4 - 5 = 91.0. max(50) means any lower score is reported as
     * 50.0.
     */
    public static String getBodyScore(String bmi, String fat) {
        if (TextUtils.isEmpty(bmi) || TextUtils.isEmpty(fat)) {
            return null;
        }
        String idealBMI = new BigDecimal(bmi).subtract(new BigDecimal(22)).abs().toString();

        String idealFat = new BigDecimal(fat).subtract(new BigDecimal(10)).abs().toString();

        String bodyScore = new BigDecimal(100).subtract(new BigDecimal(idealBMI).multiply(new BigDecimal(2))).subtract(new BigDecimal(idealFat).multiply(new BigDecimal(String.valueOf(0.5)))).setScale(1, RoundingMode.HALF_UP).max(BigDecimal.valueOf(50)).toString();

        if (Double.parseDouble(bodyScore) > 0) {
            return bodyScore;
        }

        return null;
    }

    /**
     * Returns a category code, not a number of kilograms: below 18.5 is "0", below 24 is "1",
     * below 28 is "2", below 32 is "3", otherwise "4"; so "23.9" gives "1" and "24" gives "2".
     * Empty input gives "-1".
     */
    public static String getBodyShape(String bmi) {
        if (TextUtils.isEmpty(bmi)) {
            return "-1";
        }
        double v = Double.parseDouble(bmi);

        int bodyType = 0;
        if (v < 18.5) {
            bodyType = 0;
        } else if (v < 24) {
            bodyType = 1;
        } else if (v < 28) {
            bodyType = 2;
        } else if (v < 32) {
            bodyType = 3;
        } else {
            bodyType = 4;
        }
        return String.valueOf(bodyType);
    }

    /**
     * Rounded to one place and bounded by 1.3 and 5.7; the positivity check turns a non-positive
     * bounded result into null.
     */
    public static String getBoneSalt(String source) {
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        BigDecimal bigDecimal = new BigDecimal(source).setScale(1, RoundingMode.HALF_UP);
        String value = AlgorithmUtils.getBoundaryValue(bigDecimal.toString(), "1.3", "5.7");

        if (Double.parseDouble(value) > 0) {
            return value;
        } else {
            return null;
        }
    }

    /**
     * fat is not checked for emptiness, so it must parse as a number; weight 70 and fat "20" give
     * 1400 / 100 = 14.00. A negative product returns an empty string rather than null.
     */
    public static String getFatMass(float weight, String fat) {
        //体重 x 脂肪率
        String toString = new BigDecimal(weight).multiply(new BigDecimal(fat)).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP).toString();

        if (Float.parseFloat(toString) < 0) {
            return "";
        } else {
            return toString;
        }
    }

    /**
     * The bounded muscle value is capped at the second argument minus the third; muscle "50",
     * weight "45" and protein "8" give min(50.0, 37) = 37.0. The cap applies only when both of
     * those strings are present.
     */
    public static String getMuscleVolume(String muscle, String weight, String protein) {
        if (TextUtils.isEmpty(muscle)) {
            return null;
        }

        BigDecimal bigDecimal = new BigDecimal(muscle).setScale(1, RoundingMode.HALF_UP);
        String value = AlgorithmUtils.getBoundaryValue(bigDecimal.toString(), "17", "62");

        if (!TextUtils.isEmpty(weight) && !TextUtils.isEmpty(protein)) {
            BigDecimal weightWithoutFat = new BigDecimal(weight).subtract(new BigDecimal(protein));
            value = new BigDecimal(value).min(weightWithoutFat).setScale(1, RoundingMode.HALF_UP).toString();
        }
        if (Double.parseDouble(value) > 0) {
            return value;
        } else {
            return null;
        }
    }

    /**
     * Rounded to one place and bounded by 5 and 24; a non-positive result becomes null.
     */
    public static String getProtein(String source) {
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        BigDecimal bigDecimal = new BigDecimal(source).setScale(1, RoundingMode.HALF_UP);
        String value = AlgorithmUtils.getBoundaryValue(bigDecimal.toString(), "5", "24");
        if (Double.parseDouble(value) > 0) {
            return value;
        } else {
            return null;
        }
    }

    /**
     * Appends one digit from 0 to 9, drawn from SecureRandom, to the builder returned by e_2.D.
     */
    private static String getRandomValue(int value) {
        Random random = new SecureRandom();
        StringBuilder builder = e_2.D(value, ".");
        builder.append(random.nextInt(10));
        return builder.toString();
    }

    /**
     * Only when category equals the model string and visFat parses below 1 is the reading replaced
     * by getRandomValue(1); visFat must parse in that case. Otherwise the input is returned
     * unchanged.
     */
    public static String getRfVisceralFat(String visFat, String category) {
        String bodyVisFat = visFat;
        String MODEL_RS9DIZFG = "rs9dizfg";
        if (MODEL_RS9DIZFG.equals(category)) {
            boolean vCond = Double.parseDouble(visFat) < 1;
            if (vCond) {
                bodyVisFat = getRandomValue(1);
            }
        }
        return bodyVisFat;
    }

    /**
     * Height 170 with gender 1 gives (170 - 80) * 0.7 = 63.0, and 160 with gender 2 gives (160 -
     * 70) * 0.6 = 54.0. No scale is set, so a float height with an inexact binary value yields a
     * long decimal string. Other genders, or heights at or below the offset, return null.
     */
    public static String getStandardWeight(float height, int gender) {
        if (gender == 1 && height > 80) {
            return new BigDecimal(height).subtract(BigDecimal.valueOf(80)).multiply(BigDecimal.valueOf(0.7)).toString();
        } else if (gender == 2 && height > 70) {
            return new BigDecimal(height).subtract(BigDecimal.valueOf(70)).multiply(BigDecimal.valueOf(0.6)).toString();
        }

        return null;
    }

    /**
     * Each term is rounded to two places before the sum is rounded to one; for a male, fat "20"
     * gives 11.00 and height 175 gives 1.225, which rounds to 1.23. The sum then goes to
     * getBoundaryValue with 1 and 30.
     */
    public static String getVisceralFatGrade(int age, float height, int gender, String bodyFat) {

        if (gender == 0 || age < 18 || height == 0f || TextUtils.isEmpty(bodyFat) || height > 5000) {
            return null;
        }

        String level = null;
        if (gender == 1) {
            // 男 (0.55 * 体脂率) + (0.007 * 身高) + (0.15 * 年龄) - 15
            String bodyFatPart = new BigDecimal(String.valueOf(0.55)).multiply(new BigDecimal(bodyFat)).setScale(2, RoundingMode.HALF_UP).toString();
            String heightPart = new BigDecimal(String.valueOf(0.007)).multiply(new BigDecimal(height)).setScale(2, RoundingMode.HALF_UP).toString();
            String agePart = CommonHelper.multiplyBy(age, new BigDecimal(String.valueOf(0.15))).setScale(2, RoundingMode.HALF_UP).toString();

            level = new BigDecimal(bodyFatPart).add(new BigDecimal(heightPart)).add(new BigDecimal(agePart)).subtract(new BigDecimal(15)).setScale(1, RoundingMode.HALF_UP).toString();
        } else if (gender == 2) {
            // 女 (0.43 * 体脂率) + (0.0055 * 身高) + (0.05 * 年龄) -11
            String bodyFatPart = new BigDecimal(String.valueOf(0.43)).multiply(new BigDecimal(bodyFat)).setScale(2, RoundingMode.HALF_UP).toString();
            String heightPart = new BigDecimal(String.valueOf(0.0055)).multiply(new BigDecimal(height)).setScale(2, RoundingMode.HALF_UP).toString();
            String agePart = CommonHelper.multiplyBy(age, new BigDecimal(String.valueOf(0.05))).setScale(2, RoundingMode.HALF_UP).toString();

            level = new BigDecimal(bodyFatPart).add(new BigDecimal(heightPart)).add(new BigDecimal(agePart)).subtract(new BigDecimal(11)).setScale(1, RoundingMode.HALF_UP).toString();
        }

        String result = AlgorithmUtils.getBoundaryValue(level, "1", "30");

        if (Double.parseDouble(result) > 0) {
            return result;
        } else {
            return null;
        }

    }

    /**
     * Rounded to one place and bounded by 20 and 70, with no positivity check.
     */
    public static String getWaterRate(String source) {
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        return AlgorithmUtils.getBoundaryValue(new BigDecimal(source).setScale(1, RoundingMode.HALF_UP).toString(), "20", "70");
    }

    /**
     * A positive result means weight above the standard; weight 70 against "63.0" gives 7.0.
     */
    public static String getWeightControl(String standardWeight, float weight) {
        if (TextUtils.isEmpty(standardWeight)) {
            return null;
        }
        return new BigDecimal(weight).subtract(new BigDecimal(standardWeight)).toString();
    }

    /**
     * The first argument is used as the total mass: 70 with fat "20" gives a fat mass of 14.00 and
     * a result of 56.0. A non-positive remainder returns null.
     */
    public static String getWeightWithoutFat(float height, String bodyFat) {
        if (TextUtils.isEmpty(bodyFat) || height == 0f) {
            return null;
        }
        //体重 x 脂肪率
        String fatMass = new BigDecimal(height).multiply(new BigDecimal(bodyFat)).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP).toString();
        //去脂体重=体重-脂肪量
        String fat_free_mass = new BigDecimal(height).subtract(new BigDecimal(fatMass)).setScale(1, RoundingMode.HALF_UP).toString();
        if (Double.parseDouble(fat_free_mass) > 0) {
            return fat_free_mass;
        } else {
            return null;
        }
    }
}

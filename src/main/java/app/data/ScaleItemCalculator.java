/*
 * Derives body-composition items from one scale reading and the user's height and gender.
 * computeItem picks a formula by item type, calling getStandardWeight and getFatThreshold for the
 * weight and fat advice types. It returns a QNScaleItemData holding the type, a unit label, a
 * status and the value.
 */
package app.data;

import com.dravanex.scale.model.BleScaleData;
import com.qn.device.out.QNScaleItemData;
import com.qn.device.out.QNUser;

public class ScaleItemCalculator {

    /**
     * Unknown types return an item with only the type set.
     */
    public static QNScaleItemData computeItem(QNUser user, BleScaleData bleScaleData,
                                              int type) {
        QNScaleItemData item = new QNScaleItemData();
        item.type = type;
        switch (type) {
            // Mass from a percentage, weight times percent over 100, e.g. 80 kg at 25% fat gives
            // 20 kg; types 23 and 24 follow the same pattern.
            case 21: // 脂肪量
                item.itemUnit = "fat mass";
                item.itemStatus = 0;
                item.value = bleScaleData.getWeight()
                        * bleScaleData.getBodyfat()
                        / 100;
                break;
            case 22: // 肥胖度
                item.itemUnit = "obesity degree";
                item.itemStatus = 0;
                double standardWeight = getStandardWeight(user);
                // Percent above standard weight, clamped to 0..100, e.g. a male of height 180 has
                // standard weight 70, so weight 77 gives 10 and weight 65 gives 0.
                double value = (bleScaleData.getWeight()
                        - standardWeight) * 100
                        / standardWeight;
                if (value > 100) {
                    value = 100;
                }
                if (value < 0) {
                    value = 0;
                }
                item.value = value;
                break;
            case 23: // 水分
                item.itemUnit = "water content";
                item.itemStatus = 0;
                item.value = bleScaleData.getWeight()
                        * bleScaleData.getWater()
                        / 100;
                break;
            case 24: // 蛋白质
                item.itemUnit = "protein mass";
                item.itemStatus = 0;
                item.value = bleScaleData.getWeight()
                        * bleScaleData.getProtein()
                        / 100;
                break;
            case 25: // 矿物质
                item.itemUnit = "mineral salt";
                item.itemStatus = 1;
                // Score 2 below the band, 1 inside it, 0 above it, with the band chosen by gender
                // and weight.
                int score = 2;
                // 基础矿物盐标准
                double bone_kg = bleScaleData.getBone() / 10.0;
                // Any gender other than male takes the lower female bands.
                if (user.gender.equals("male")) {
                    double weight = bleScaleData.getWeight();

                    // Male weight bands: up to 60, under 75, and 75 or more.
                    if (weight <= 60) {
                        if (bone_kg < 2.3f) {
                            score = 2;
                        } else if (bone_kg >= 2.3f
                                && bone_kg <= 2.7f) {
                            score = 1;
                        } else {
                            score = 0;
                        }
                    } else if (weight < 75) {
                        if (bone_kg < 2.7f) {
                            score = 2;
                        } else if (bone_kg >= 2.7f
                                && bone_kg <= 3.1f) {
                            score = 1;
                        } else {
                            score = 0;
                        }
                    } else {
                        if (bone_kg < 3.0f) {
                            score = 2;
                        } else if (bone_kg >= 3.0f
                                && bone_kg <= 3.4f) {
                            score = 1;
                        } else {
                            score = 0;
                        }
                    }
                } else {
                    double weight = bleScaleData.getWeight();

                    // Female weight bands: up to 45, under 60, and 60 or more.
                    if (weight <= 45) {
                        if (bone_kg < 1.6f) {
                            score = 2;
                        } else if (bone_kg >= 1.6f
                                && bone_kg <= 2.0f) {
                            score = 1;
                        } else {
                            score = 0;
                        }
                    } else if (weight < 60) {
                        if (bone_kg < 2.0f) {
                            score = 2;
                        } else if (bone_kg >= 2.0f
                                && bone_kg <= 2.4f) {
                            score = 1;
                        } else {
                            score = 0;
                        }
                    } else {
                        if (bone_kg < 2.3f) {
                            score = 2;
                        } else if (bone_kg >= 2.3f
                                && bone_kg <= 2.7f) {
                            score = 1;
                        } else {
                            score = 0;
                        }
                    }
                }
                item.value = score;
                break;
            case 26: //  最佳体重
                item.itemUnit = "best visual weight";
                item.itemStatus = 0;
                if (user.gender.equals("male"))//男
                {
                    // For user.height of 170, this gives (170-100)*0.9 = 63.0. The female formula gives
                    // 56.0.
                    item.value = (user.height - 100) * 0.9f;
                } else {
                    item.value = (user.height
                            - 100) * 0.8f;
                }
                break;
            case 28: // 建议体重
                item.itemUnit = "weight control";
                item.itemStatus = 0;
                // Types 28, 29 and 30 share one decision: over standard weight with fat more than
                // one point above the threshold; under standard weight by more than 1 with fat
                // below the threshold; otherwise 0.
                double standardWeight2 = getStandardWeight(user);
                double w = bleScaleData.getWeight();
                double fat = bleScaleData.getBodyfat();
                double standardFat = getFatThreshold(user);
                if (w > standardWeight2 && fat > standardFat + 1) {
                    // For a male of height 180 (standard 70, threshold 15) weighing 80 with 25%
                    // fat, the excess fat is 8 kg, so this gives -5.33, type 29 gives -8 and type
                    // 30 gives 2.67; in this branch 28 equals 29 plus 30.
                    item.value = -((fat - standardFat)
                            / 100 * w) * 2
                            / 3;
                } else if (w < standardWeight2 - 1
                        && fat < standardFat) {
                    // In the underweight case the full gap to standard weight is split as one
                    // third in type 29 and two thirds in type 30, e.g. a gap of 6 gives 6, 2 and
                    // 4.
                    item.value = standardWeight2 - w;
                } else {
                    item.value = 0;
                }
                break;
            case 29: // 建议减脂
                item.itemUnit = "fat control";
                item.itemStatus = 0;
                double standardWeight3 = getStandardWeight(user);
                double w3 = bleScaleData.getWeight();
                double fat3 = bleScaleData.getBodyfat();
                double standardFat3 = getFatThreshold(user);
                if (w3 > standardWeight3 && fat3 > standardFat3 + 1) {
                    item.value = -(fat3
                            - standardFat3)
                            / 100 * w3;
                } else if (w3 < standardWeight3 - 1
                        && fat3 < standardFat3) {
                    item.value = (standardWeight3 - w3) * 1
                            / 3;
                } else {
                    item.value = 0;
                }
                break;
            case 30: // 建议增肌
                item.itemUnit = "muscle control";
                item.itemStatus = 0;
                double standardWeight4 = getStandardWeight(user);
                double w4 = bleScaleData.getWeight();
                double fat4 = bleScaleData.getBodyfat();
                double standardFat4 = getFatThreshold(user);

                if (w4 > standardWeight4
                        && fat4 > standardFat4 + 1) {
                    item.value = (fat4 - standardFat4)
                            / 100
                            * w4 * 1 / 3;
                } else if (w4 < standardWeight4 - 1
                        && fat4 < standardFat4) {
                    item.value = (standardWeight4 - w4) * 2
                            / 3;
                } else {
                    item.value = 0;
                }
                break;
            case 31: // 肌肉率
                item.itemUnit = "muscle mass rate";
                item.itemStatus = 0;
                // Muscle mass as a percentage of weight, e.g. 30 of 75 gives 40.
                item.value = bleScaleData.getMuscleMass()
                        / bleScaleData.getWeight()
                        * 100;
                break;
            case 32: // 脂肪肝风险
                item.itemUnit = "fatty liver risk";
                item.itemStatus = 1;
                int grade = 0;
                int visceral = bleScaleData.getVisfat();
                // Levels below 8 give 0, 8 to 9 give 1, 10 to 12 give 2, 13 to 14 give 3, and 15
                // and up give 4; negative values keep the initial 0.
                if (visceral < 8 && visceral >= 0) {
                    grade = 0;
                } else if (visceral >= 8
                        && visceral < 10) {
                    grade = 1;
                } else if (visceral >= 10
                        && visceral < 13) {
                    grade = 2;
                } else if (visceral >= 13
                        && visceral < 15) {
                    grade = 3;
                } else if (visceral >= 15) {
                    grade = 4;
                }
                item.value = grade;
                break;
            case 33: //50kHz阻抗
                item.itemUnit = "resistance 50khz";
                item.itemStatus = 1;
                int resistance50 = bleScaleData.getResistance50();
                int resistance500 = bleScaleData.getResistance500();
                // Falls back to the 50 kHz value when the 500 kHz value is 0.
                int r = (resistance500 == 0 ? resistance50 : resistance500);
                // Integer division, e.g. 500 and 600 give 166 + 600 = 766.
                item.value = resistance50 / 3 + r;
                break;
            case 34://500kHz阻抗
                item.itemUnit = "resistance 500khz";
                item.itemStatus = 1;
                int resistance = bleScaleData.getResistance50();
                int resistance2 = bleScaleData.getResistance500();
                int r2 = (resistance2 == 0 ? resistance : resistance2);
                // Each half is integer-divided before adding, e.g. 501 with a 500 kHz value of 0
                // gives 250 + 250 = 500.
                item.value = resistance / 2 + r2 / 2;
                break;
            case 27: //提供标准体重
                item.itemUnit = "stand weight";
                item.itemStatus = 0;
                item.value = getStandardWeight(user);
                break;
            default:
                break;
        }
        // Runs after the switch, so body fat 0 zeroes the value of every type, including the
        // height-only types 26 and 27.
        if (bleScaleData.getBodyfat() == 0) {
            item.value = 0;
        }
        return item;
    }

    /**
     * 标准体重
     * 男：(身高-80)*0.7，
     * 女：(身高*1.37-110)*0.45
     *
     * @return 返回标准体重
     */
    public static double getStandardWeight(QNUser user) {
        // Only the exact string female selects the female formula, e.g. height 160 gives (219.2 -
        // 110) * 0.45 = 49.14, while a male of height 180 gives 70.
        if (user.gender.equals("female")) {
            return (user.height * 1.37F - 110.0F) * 0.45F;
        } else {
            return (user.height - 80) * 0.7F;
        }
    }

    public static double getFatThreshold(QNUser user) {
        // Percent body fat used as the reference in types 28 to 30: 15 for male, 22 for any other
        // gender.
        if (user.gender.equals("male")) {
            return 15.0;
        } else {
            return 22.0;
        }
    }
}

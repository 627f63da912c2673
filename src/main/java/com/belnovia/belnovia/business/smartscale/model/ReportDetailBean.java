/*
 * Turns one scale reading (QNScaleData) into a list of rated body metrics plus a score. The
 * QNScaleData constructor first reads gender, clamped age and height from the attached user. It
 * then walks the item list and, by each item's type code, calls a private setter that fills a
 * fresh ReportItemListBean with name, unit, rounded value, icon, bar range, boundaries, a level
 * and advice text. Each setter picks the level from fixed thresholds, or from thresholds that
 * depend on gender, height or weight, and then uses that level as an index into its level names
 * and description array. Type 15 is kept apart as a MeasureBean score, and both results sit in
 * fields marked for fastjson.
 */
package com.belnovia.belnovia.business.smartscale.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;
import com.qn.device.out.QNScaleData;
import com.qn.device.out.QNScaleItemData;
import com.qn.device.out.QNUser;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Holds a built report: rated metric rows plus an optional overall score. The no-argument
 * constructor leaves both fields null until the setters fill them.
 */
public class ReportDetailBean implements INoProguard {

    /**
     * One entry per recognized item, in the order the reading listed them, excluding the score
     * item. It stays null when the reading has no item list.
     */
    @JSONField
    private List<ReportItemListBean> reportItemList;

    /**
     * Assigned only when an item of type 15 is present, otherwise null. A second type-15 item
     * replaces the first.
     */
    @JSONField
    private MeasureBean measure;

    public ReportDetailBean() {
    }

    //计算数据,设置BMI指标
    private void setBMIData(String gender, QNScaleItemData data, ReportItemListBean bmiBean) {
        bmiBean.setName("BMI");
        // Levels below compare this raw value, while the stored value goes through decimal, so the
        // shown number can differ from the one that was rated in its last digit.
        double bmi = data.value;
        bmiBean.setValue(decimal(bmi));
        bmiBean.setUnit("");
        bmiBean.setShowBar(true);
        bmiBean.setExtend(false);
        bmiBean.setMax(35d);
        bmiBean.setMin(9d);
        bmiBean.setIcon("report_bmi.png");
        bmiBean.setLevelNames(Arrays.asList("偏低","标准","偏高"));
        // Two boundaries split the range into the three level names, and each band includes its
        // upper end: 18.5 is level 0, 22.0 is level 1 and 25.1 is level 2.
        List<Double> boundaries = new ArrayList<>();
        boundaries.add(18.5);
        boundaries.add(25d);
        bmiBean.setBoundaries(boundaries);
        //分级
        if (bmi <= 18.5) {
            bmiBean.setLevel(0);
        } else if (bmi > 18.5 && bmi <= 25) {
            bmiBean.setLevel(1);
        } else if (bmi > 25) {
            bmiBean.setLevel(2);
        }
        String[] male = {"需要提升体能健康增重，适当多吃高热量、高蛋白、高脂肪饮食，多做力量运动如举重、俯卧撑、仰卧起坐等。", "BMI达标，如果腰围也属于建议的尺寸男性（计算公式：身高(厘米) x 1/2-10=标准腰围(厘米）", "BMI超标，建议选择比较健康的方法减重，如控制饮食、改变不良生活习惯和参加跑步、跳绳、打篮球、踢足球等消耗体能的运动。"};
        String[] female = {"需要提升体能健康增重，适当多吃高热量、高蛋白、高脂肪饮食，多做力量运动如举重、俯卧撑、仰卧起坐等。", "BMI达标，如果腰围也属于建议的尺寸女性（计算公式：身高(厘米) x 1/2 -13=标准腰围(厘米)）就更加理想了。", "BMI超标，建议选择比较健康的方法减重，如控制饮食、改变不良生活习惯和参加跑步、跳绳、打篮球、踢足球等消耗体能的运动。"};
        // The level indexes the chosen array, so both arrays need one text per level name. Any
        // gender other than "male" gets the female texts.
        if (gender.equals("male")) {
            bmiBean.setDesc(male[bmiBean.getLevel()]);
        } else {
            bmiBean.setDesc(female[bmiBean.getLevel()]);
        }

    }

    //计算数据,设置基础代谢指标
    private void setBmr(String gender, int age, double bmi, int height, QNScaleItemData data, ReportItemListBean bmrBean) {
        bmrBean.setName("基础代谢");
        // No bar range or boundaries are set here, and the rating compares the measurement against
        // a reference built from body size and age.
        double bmr = data.value;
        bmrBean.setValue(decimal(bmr));
        bmrBean.setUnit("kcal");
        bmrBean.setShowBar(false);
        bmrBean.setExtend(false);
        bmrBean.setIcon("report_bmr.png");
        bmrBean.setLevelNames(Arrays.asList("不达标","达标"));
        //分级
        String suggest;
        double baseBMR;
        double x;
        // Reference is 66.5 + 13.8*bmi + 5*height for males, otherwise 665.1 + 9.6*bmi +
        // 1.8*height, and x*age is then subtracted. The bmi argument carries scaleData.weight from
        // the constructor. Example, male, 70, height 175, age 30: 66.5 + 966 + 875 = 1907.5, minus
        // 6.8*30 = 204 gives 1703.5, so a reading of 1650 is level 0 and 1750 is level 1.
        if (TextUtils.equals("male", gender)) {//男性
            baseBMR = 66.5 + 13.8 * bmi + 5 * height;
            x = 6.8;
        } else {
            baseBMR = 665.1 + 9.6 * bmi + 1.8 * height;
            x = 4.7;
        }
        if (bmr < baseBMR-x*age) {
            bmrBean.setLevel(0);
            // The message quotes the rounded measured value from getValue, not the computed
            // reference.
            suggest = "你的标准基础代谢率为"+bmrBean.getValue()+"kcal,目前处于未达标状态。持续轻量运动能够提高身体的基础代谢率，而节食基础代谢会大幅下降。";
        } else {
            bmrBean.setLevel(1);
            suggest = "你的标准基础代谢率为"+bmrBean.getValue()+"kcal,处于达标状态。保持基础代谢率最有效的方式是每天都进行适量的运动。";
        }
        bmrBean.setDesc(suggest);
    }

    //计算数据,设置体年龄指标
    private void setBodyAge(int age, QNScaleItemData data, ReportItemListBean bodyageb) {
        bodyageb.setName("体年龄");
        // Stored without rounding. Level 0, the first level name, means the body age is at or
        // below the real age. With no user or no birthday the age is 0, so any positive body age
        // lands on level 1.
        double bodyage = data.value;
        bodyageb.setValue(bodyage);
        bodyageb.setUnit("岁");
        bodyageb.setDesc("理想的体内年龄＝实际年龄　*　２ / ３，你还有年轻空间，加油！");
        bodyageb.setShowBar(false);
        bodyageb.setExtend(false);
        bodyageb.setIcon("report_bodyage.png");
        bodyageb.setLevelNames(Arrays.asList("达标","不达标"));
        //分级
        if (bodyage <= age) {
            bodyageb.setLevel(0);
        } else {
            bodyageb.setLevel(1);
        }
    }

    //计算数据,设置体脂率指标
    private void setBodyFat(String gender, QNScaleItemData data, ReportItemListBean bodyfatBean) {
        bodyfatBean.setName("体脂率");
        double bodyfat = data.value;
        bodyfatBean.setValue(decimal(bodyfat));
        bodyfatBean.setUnit("%");
        bodyfatBean.setShowBar(true);
        bodyfatBean.setExtend(false);
        bodyfatBean.setMax(45d);
        bodyfatBean.setMin(5d);
        bodyfatBean.setIcon("report_bodyfat.png");
        bodyfatBean.setLevelNames(Arrays.asList("偏低","标准","偏高","严重偏高"));
        //分级
        List<Double> boundaries = new ArrayList<>();
        // Male bands end at 11, 21 and 26, female at 21, 31 and 36, each upper-inclusive. Example,
        // female at 33.0: above 31 and not above 36, so level 2. The description array is shared
        // by both genders.
        if (TextUtils.equals(gender, "male")) {//男性
            boundaries.add(11.0);
            boundaries.add(21.0);
            boundaries.add(26.0);
            bodyfatBean.setBoundaries(boundaries);
            if (bodyfat <= 11) {
                bodyfatBean.setLevel(0);
            } else if (bodyfat > 11 && bodyfat <= 21) {
                bodyfatBean.setLevel(1);
            } else if (bodyfat > 21 && bodyfat <= 26) {
                bodyfatBean.setLevel(2);
            } else if (bodyfat > 26) {
                bodyfatBean.setLevel(3);
            }
        } else {//女性
            boundaries.add(21.0);
            boundaries.add(31.0);
            boundaries.add(36.0);
            bodyfatBean.setBoundaries(boundaries);
            if (bodyfat <= 21) {
                bodyfatBean.setLevel(0);
            } else if (bodyfat > 21 && bodyfat <= 31) {
                bodyfatBean.setLevel(1);
            } else if (bodyfat > 31 && bodyfat <= 36) {
                bodyfatBean.setLevel(2);
            } else if (bodyfat > 36) {
                bodyfatBean.setLevel(3);
            }
        }
        String[] desc = {"当身体摄取到优质营养，并且令到小肠绒毛正常运作，就可以达到正常的脂肪比例。为了增重，食物最好以易消化、高蛋白、高热量为原则。", "目前你的体脂率处于标准范围，保持好的饮食方式和生活习惯是保持健康身材的最佳途径。", "要匀称不显胖，每日有氧运动要持续30分钟，体脂才会开始燃烧，快走、慢跑、游泳、爬楼梯、骑自行车都是很好的选择。", "你的体内囤积了太多脂肪，必须检测血压、血糖、肝功能等情况，是否潜藏危害。赶快开始你的减肥大战，坚持饮食控制、运动及改变生活方式。"};
        bodyfatBean.setDesc(desc[bodyfatBean.getLevel()]);
    }

    //计算数据,设置体型指标
    private void setBodyShape(String gender, double bodyfat, double bmi, QNScaleItemData data, ReportItemListBean bodyfatBean) {
        bodyfatBean.setName("体型");
        // The value itself is the shape code: it is cast to int, truncating, and used directly as
        // the level, so 3.0 becomes level 3, the fourth level name.
        double shapeLevel = data.value;
        bodyfatBean.setValue(shapeLevel);
        bodyfatBean.setUnit("");
        // Default text, which stays in place when the lookup below fails.
        bodyfatBean.setDesc("你的体型属于偏瘦型，需要加强营养了。");
        bodyfatBean.setShowBar(false);
        bodyfatBean.setExtend(false);
        bodyfatBean.setIcon("report_bodyshape.png");
        bodyfatBean.setLevelNames(Arrays.asList("隐形肥胖型","运动不足型","偏瘦型","标准型","偏瘦肌肉型","肥胖型","偏胖型","标准肌肉型","非常肌肉型"));
        //分级
        int level = (int) shapeLevel;
        bodyfatBean.setLevel(level);
        String[] desc = {"你的体型属于隐形肥胖型，得多进行有氧运动，否则很容易成为真胖子了。","你的体型属于运动不足型，需要运动起来了。","你的体型属于偏瘦型，需要加强营养了。","你的体型属于标准型，继续保持。","你的体型属于偏瘦肌肉型，继续保持。","你的体型属于肥胖型，控制饮食和加强有氧运动能够助你降低脂肪。","你的体型属于偏胖型，控制饮食和加强有氧运动能够助你降低脂肪。","你的体型属于标准肌肉型，继续保持。","你的体型属于非常肌肉型，继续保持。"};
        // A level outside 0..8 throws inside the try and is caught, leaving the default text set
        // above.
        try {
            bodyfatBean.setDesc(desc[bodyfatBean.getLevel()]);
        }catch (Exception e){}
    }

    //计算数据,设置骨量指标
    private void setBone(double bmi, String gender, QNScaleItemData data, ReportItemListBean boneBean) {
        boneBean.setName("骨量");
        double bone = data.value;
        boneBean.setValue(decimal(bone));
        boneBean.setUnit("Kg");
        boneBean.setShowBar(true);
        boneBean.setExtend(false);
        boneBean.setMax(4d);
        boneBean.setMin(0.5d);
        boneBean.setIcon("report_bone.png");
        boneBean.setLevelNames(Arrays.asList("偏低","标准","偏高"));
        double lowerBoundary, upperBoundary;
        //分级
        List<Double> boundaries = new ArrayList<>();
        // Bands are chosen by the bmi argument, which the constructor fills with scaleData.weight.
        // For males the bands are below 60, 60 to 75 and above 75, and for others below 45, 45 to
        // 60 and above 60. Example, male at 70: bounds 2.7 and 3.1, so a bone value of 2.9 is
        // level 1.
        if (TextUtils.equals(gender, "male")) {//男性
            if (bmi < 60) {
                lowerBoundary = 2.3;
                upperBoundary = 3.1;
            } else if (bmi >= 60 && bmi <= 75) {
                lowerBoundary = 2.7;
                upperBoundary = 3.1;
            } else {
                lowerBoundary = 3.0;
                upperBoundary = 3.4;
            }
        } else {
            if (bmi < 45) {
                lowerBoundary = 1.6;
                upperBoundary = 2.0;
            } else if (bmi >= 45 && bmi <= 60) {
                lowerBoundary = 2.0;
                upperBoundary = 2.4;
            } else {
                lowerBoundary = 2.3;
                upperBoundary = 2.7;
            }
        }
        boundaries.add(lowerBoundary);
        boundaries.add(upperBoundary);
        boneBean.setBoundaries(boundaries);
        if (bone <= lowerBoundary) {
            boneBean.setLevel(0);
        } else if (bone > lowerBoundary && bone <= upperBoundary) {
            boneBean.setLevel(1);
        } else if (bone > upperBoundary) {
            boneBean.setLevel(2);
        }
        String[] boneDesc = {"你的骨量水平偏低。长期低钙饮食、缺乏运动、过度减肥等都可能引起骨量偏低，多吃含钙高的食物，多晒太阳，多运动及时补钙。", "你的骨量水平标准。骨量在短期内不会出现明显的变化，你只要保证健康的饮食和适当的锻炼，就可以维持稳定健康的骨量水平。", "你的骨量水平偏高。说明骨骼中包含的钙等无机盐的含量非常充分，但要注意防范肾结石、低血压的风险，尽量避免高钙摄入。"};
        boneBean.setDesc(boneDesc[boneBean.getLevel()]);
    }

    //计算数据,设置心率指标
    private void setHeartData(QNScaleItemData data, ReportItemListBean heartbean) {
        heartbean.setName("心率");
        double heart = data.value;
        // Stored without rounding. Max and min are set, but showBar is false for this row.
        heartbean.setValue(heart);
        heartbean.setUnit("次/分");
        heartbean.setShowBar(false);
        heartbean.setExtend(false);
        heartbean.setMax(200d);
        heartbean.setMin(20d);
        heartbean.setIcon("report_heart_rate.png");
        heartbean.setLevelNames(Arrays.asList("过低","偏低","正常","偏高","过高"));
        //分级
        List<Double> boundaries = new ArrayList<>();
        boundaries.add(40d);
        boundaries.add(60d);
        boundaries.add(100d);
        boundaries.add(160d);
        heartbean.setBoundaries(boundaries);
        // Four boundaries make five levels. Level 0 includes 40, level 1 is strictly between 40
        // and 60, and level 2 runs from 60 to 100 inclusive, so 60 itself is level 2 and 72 is
        // level 2 as well. Above 160 is level 4.
        if (heart <= 40) {
            heartbean.setLevel(0);
        } else if (heart > 40 && heart < 60) {
            heartbean.setLevel(1);
        } else if (heart >= 60 && heart <= 100) {
            heartbean.setLevel(2);
        } else if (heart > 100 && heart <= 160) {
            heartbean.setLevel(3);
        } else if (heart > 160) {
            heartbean.setLevel(4);
        }
        String[] desc = {"心率超过低于40次，大多见于心脏病病人，常有心悸、胸闷、心前区不适，应及早检查，对症治疗。也有例外：心率低于40次的有的是很健康的人，长期从事重体力劳动和进行激烈运动的人，他们的心脏得到了锻炼，心跳次数比常人要少得多。", "窦性心动过缓。可见于长期从事体力劳动和运动员；病理性的见于甲状腺低下、颅内压增高、阻塞性黄胆、以及洋地黄、奎尼丁、或心得安类药物过量或中毒", "健康成人的心率为60～100次/分，大多数为60～80次/分，女性稍快", "窦性心动过速。常见于正常人运动、兴奋、激动、吸烟、饮酒和喝浓茶后；也可见于发热、休克、贫血、甲亢、心力衰竭及应用阿托品、肾上腺素、麻黄素等。", "心率超过160次，大多见于心脏病病人，常有心悸、胸闷、心前区不适，应及早检查，对症治疗。"};
        heartbean.setDesc(desc[heartbean.getLevel()]);
    }

    //计算数据,设置去脂重量指标
    private void setLbm(QNScaleItemData data, ReportItemListBean leanbean) {
        // Sets no level or boundaries, so the level stays at the int default 0, which matches the
        // single level name.
        leanbean.setName("去脂重量");
        leanbean.setValue(decimal(data.value));
        leanbean.setUnit("Kg");
        leanbean.setDesc("去脂体重是指除脂肪以外身体其他成分的重量，肌肉是其中的主要部分。通过该指标可以看出你锻炼的效果，也可以看出你减肥的潜力哦！");
        leanbean.setShowBar(false);
        leanbean.setExtend(false);
        leanbean.setIcon("report_lbm.png");
        leanbean.setLevelNames(Arrays.asList("标准"));
    }

    //计算数据,设置肌肉率指标
    private void setMuscle(String gender, QNScaleItemData data, ReportItemListBean muscleBean) {
        muscleBean.setName("骨骼肌率");
        double muscle = data.value;
        muscleBean.setValue(decimal(muscle));
        muscleBean.setUnit("%");
        muscleBean.setShowBar(true);
        muscleBean.setExtend(false);
        muscleBean.setIcon("report_muscle.png");
        muscleBean.setLevelNames(Arrays.asList("偏低","标准","偏高"));
        List<Double> boundaries = new ArrayList<>();
        //分级
        if (gender.equals("male")) {//男性
            boundaries.add(49.0);
            boundaries.add(59.0);
            muscleBean.setBoundaries(boundaries);
            if (muscle <= 49) {
                muscleBean.setLevel(0);
            } else if (muscle > 49 && muscle <= 59) {
                muscleBean.setLevel(1);
            } else if (muscle > 59) {
                muscleBean.setLevel(2);
            }
        } else {//女性
            boundaries.add(40.0);
            boundaries.add(50.0);
            muscleBean.setBoundaries(boundaries);
            if (muscle <= 40) {
                muscleBean.setLevel(0);
            } else if (muscle > 40 && muscle <= 50) {
                muscleBean.setLevel(1);
            } else if (muscle > 50) {
                muscleBean.setLevel(2);
            }
        }
        // Must run after a branch has filled boundaries, since it reads both entries. The bar
        // spans 10 below the first and 10 above the second bound: 39 to 69 for males and 30 to 70
        // otherwise.
        muscleBean.setMax(boundaries.get(1)+10);
        muscleBean.setMin(boundaries.get(0)-10);
        String[] desc = {"你的骨胳肌比率低于理想范围，跟多静态活动、不运动有关，会导致基础代谢率降低，腰酸背痛，力量下降，外在表现是发胖，也容易诱发心血管疾病。", "你的骨胳肌比率处于标准范围。运动量过少或者节食会导致肌肉流失，请保持适当的运动量和合理的饮食。", "如果脂肪比例正常，你是一个比较喜欢运动的人，适当的骨胳肌比率能够显示你健壮的体形，但过高的骨胳肌比率可能会影响你的灵活性。如果脂肪比例偏低，你的身材可能偏瘦，平衡身体各项参数，你就能拥有健康标准的身材。"};
        muscleBean.setDesc(desc[muscleBean.getLevel()]);
    }

    //计算数据,设置肌肉量指标
    private void setMuscleMess(int height, String gender, QNScaleItemData data, ReportItemListBean massbean) {
        massbean.setName("肌肉量");
        double mass = data.value;
        massbean.setValue(decimal(mass));
        massbean.setUnit("Kg");
        massbean.setShowBar(true);
        massbean.setExtend(false);
        massbean.setIcon("report_muscle_mass.png");
        massbean.setLevelNames(Arrays.asList("偏低","标准","充足"));
        double lowerBoundary, upperBoundary;
        //分级
        List<Double> boundaries = new ArrayList<>();
        // Bands depend on height in cm: males below 160, 160 to 170 and above 170, others below
        // 150, 150 to 160 and above 160. Example, female, 165, mass 40: bounds 36.5 and 42.5, so
        // level 1.
        if (TextUtils.equals(gender, "male")) {//男性
            if (height < 160) {
                lowerBoundary = 38.5;
                upperBoundary = 46.5;
            } else if (height >= 160 && height <= 170) {
                lowerBoundary = 44d;
                upperBoundary = 52.4;
            } else {
                lowerBoundary = 49.4;
                upperBoundary = 59.4;
            }
        } else {//女性
            if (height < 150) {
                lowerBoundary = 29.1;
                upperBoundary = 34.7;
            } else if (height >= 150 && height <= 160) {
                lowerBoundary = 32.9;
                upperBoundary = 37.5;
            } else {
                lowerBoundary = 36.5;
                upperBoundary = 42.5;
            }
        }
        boundaries.add(lowerBoundary);
        boundaries.add(upperBoundary);
        massbean.setBoundaries(boundaries);
        // Bar spans 5 beyond each bound, for example 31.5 to 47.5 for the female band above 160.
        massbean.setMax(upperBoundary+5);
        massbean.setMin(lowerBoundary-5);
        if (mass <= lowerBoundary) {
            massbean.setLevel(0);
        } else if (mass > lowerBoundary && mass <= upperBoundary) {
            massbean.setLevel(1);
        } else if (mass > upperBoundary) {
            massbean.setLevel(2);
        }
        // Levels 1 and 2 share the same text.
        String[] desc = {"你缺少足够的肌肉，需要加强运动，增加肌肉。","你的肌肉比较发达，继续保持。","你的肌肉比较发达，继续保持。"};
        massbean.setDesc(desc[massbean.getLevel()]);
    }

    //计算数据,设置蛋白质指标
    private void setProtein(String gender, QNScaleItemData data, ReportItemListBean proteinbean) {
        proteinbean.setName("蛋白质");
        double protein = data.value;
        proteinbean.setValue(decimal(protein));
        proteinbean.setUnit("%");
        proteinbean.setShowBar(true);
        proteinbean.setExtend(false);
        proteinbean.setIcon("report_protein.png");
        proteinbean.setLevelNames(Arrays.asList("偏低","标准","充足"));
        //分级
        List<Double> boundaries = new ArrayList<>();
        // Male bounds are 16 and 18, other bounds 14 and 16, each upper-inclusive. Example, female
        // at 16.0: level 1, while 16.1 is level 2.
        if (TextUtils.equals("male", gender)) {//男性
            boundaries.add(16d);
            boundaries.add(18d);
            proteinbean.setBoundaries(boundaries);
            if (protein <= 16) {
                proteinbean.setLevel(0);
            } else if (protein > 16 && protein <= 18) {
                proteinbean.setLevel(1);
            } else if (protein > 18) {
                proteinbean.setLevel(2);
            }
        } else {//女性
            boundaries.add(14d);
            boundaries.add(16d);
            proteinbean.setBoundaries(boundaries);
            if (protein <= 14) {
                proteinbean.setLevel(0);
            } else if (protein > 14 && protein <= 16) {
                proteinbean.setLevel(1);
            } else if (protein > 16) {
                proteinbean.setLevel(2);
            }
        }
        // Bar spans 7 beyond each bound: 9 to 25 for males and 7 to 23 otherwise.
        proteinbean.setMax(boundaries.get(1)+7);
        proteinbean.setMin(boundaries.get(0)-7);
        String[] desc = {"蛋白质不⾜会引起基础代谢减少，也会引起肌肉的数量减少。坚持长期运动，适当提高肌肉⽐例，辅助于蛋⽩质的补充，可以提升蛋⽩质比例。", "你的蛋白质处于标准水平。", "蛋白质⽐例充⾜"};
        proteinbean.setDesc(desc[proteinbean.getLevel()]);
    }

    //计算数据,设置皮下脂肪率指标
    private void setSubfat(String gender, QNScaleItemData data, ReportItemListBean subfatb) {
        subfatb.setName("皮下脂肪率");
        double subfat = data.value;
        subfatb.setValue(decimal(subfat));
        subfatb.setUnit("%");
        subfatb.setShowBar(true);
        subfatb.setExtend(false);
        subfatb.setIcon("report_subfat.png");
        subfatb.setLevelNames(Arrays.asList("偏低","标准","偏高"));
        //分级
        List<Double> boundaries = new ArrayList<>();
        // Male bounds are 8.6 and 16.7, other bounds 18.5 and 26.7, each upper-inclusive.
        if (gender.equals("male")) {//男性
            boundaries.add(8.6);
            boundaries.add(16.7);
            subfatb.setBoundaries(boundaries);
            if (subfat <= 8.6) {
                subfatb.setLevel(0);
            } else if (subfat > 8.6 && subfat <= 16.7) {
                subfatb.setLevel(1);
            } else if (subfat > 16.7) {
                subfatb.setLevel(2);
            }
        } else {//女性
            boundaries.add(18.5);
            boundaries.add(26.7);
            subfatb.setBoundaries(boundaries);
            if (subfat <= 18.5) {
                subfatb.setLevel(0);
            } else if (subfat > 18.5 && subfat <= 26.7) {
                subfatb.setLevel(1);
            } else if (subfat > 26.7) {
                subfatb.setLevel(2);
            }
        }
        // Bar spans 7 beyond each bound, roughly 1.6 to 23.7 for males and 11.5 to 33.7 otherwise,
        // computed in double arithmetic without rounding.
        subfatb.setMax(boundaries.get(1)+7);
        subfatb.setMin(boundaries.get(0)-7);
        String[] desc = {"适量的皮下脂肪能够保护内脏和抵御寒冷，适量增加高蛋白、高热量食物可以增加脂肪。", "你的皮下脂肪率处于标准范围。适当的运动量和合理的饮食就能保持适量的皮下脂肪。", "皮下脂肪过多是外表肥胖的表现主要原因，除了有氧减脂以外，多进行增肌训练，肌肉的增加可以让你拥有更完美的体形。"};
        subfatb.setDesc(desc[subfatb.getLevel()]);
    }

    //计算数据,设置内脏脂肪等级指标
    private void setVisFat(QNScaleItemData data, ReportItemListBean fatbean) {
        fatbean.setName("内脏脂肪等级");
        double fat = data.value;
        fatbean.setValue(decimal(fat));
        fatbean.setUnit("");
        fatbean.setShowBar(true);
        fatbean.setExtend(false);
        fatbean.setMax(20d);
        fatbean.setMin(0d);
        fatbean.setIcon("report_visfat.png");
        fatbean.setLevelNames(Arrays.asList("标准","偏高","严重偏高"));
        //分级
        List<Double> boundaries = new ArrayList<>();
        // Same bounds for every user. 9 is level 0, 10 is level 1 and 15 is level 2.
        boundaries.add(9d);
        boundaries.add(14d);
        fatbean.setBoundaries(boundaries);
        if (fat <= 9) {
            fatbean.setLevel(0);
        } else if (fat > 9 && fat <= 14) {
            fatbean.setLevel(1);
        } else if (fat > 14) {
            fatbean.setLevel(2);
        }
        String[] desc = {"内脏脂肪指数标准，暂时没有太大风险。", "内脏脂肪指数偏高，持续保持均衡的饮食和适当的运动，以标准程度为目标，进行适当运动和限制卡路里。", "内脏脂肪指数严重偏高，需要调整饮食结构，减少高脂高糖食物的摄入，坚持有氧运动和限制卡路里，以降低内脏脂肪。"};
        fatbean.setDesc(desc[fatbean.getLevel()]);
    }

    //计算数据,设置体水分指标
    private void setWater(String gender, QNScaleItemData data, ReportItemListBean waterbean) {
        waterbean.setName("体水分");
        double water = data.value;
        waterbean.setValue(decimal(water));
        waterbean.setUnit("%");
        waterbean.setShowBar(true);
        waterbean.setExtend(false);
        waterbean.setIcon("report_water.png");
        waterbean.setLevelNames(Arrays.asList("偏低","标准","充足"));
        //分级
        List<Double> boundaries = new ArrayList<>();
        // Male bounds are 55 and 65, other bounds 45 and 60, each upper-inclusive.
        if (TextUtils.equals(gender, "male")) {//男性
            boundaries.add(55d);
            boundaries.add(65d);
            waterbean.setBoundaries(boundaries);
            if (water <= 55) {
                waterbean.setLevel(0);
            } else if (water > 55 && water <= 65) {
                waterbean.setLevel(1);
            } else if (water > 65) {
                waterbean.setLevel(2);
            }
        } else {//女性
            boundaries.add(45d);
            boundaries.add(60d);
            waterbean.setBoundaries(boundaries);
            if (water <= 45) {
                waterbean.setLevel(0);
            } else if (water > 45 && water <= 60) {
                waterbean.setLevel(1);
            } else if (water > 60) {
                waterbean.setLevel(2);
            }
        }
        // Bar spans 10 beyond each bound: 45 to 75 for males and 35 to 70 otherwise.
        waterbean.setMax(boundaries.get(1)+10);
        waterbean.setMin(boundaries.get(0)-10);
        String[] desc = {"体水分率偏低，规律的饮食习惯和每天喝足8杯水可以维持正常的体水分水平，充足的水分可以促进代谢，带走废物和身体毒素。", "身体水分率处于标准值，适量饮水，适当运动，均衡饮食，保持身体水分的平衡。", "身体水分含量高，细胞活性高。充足的水分能帮助你更好地消化食物和吸收养分，并促进代谢，带走废物和毒素。"};
        waterbean.setDesc(desc[waterbean.getLevel()]);
    }

    //计算数据,设置体重指标
    private void setWightData(int heightCm, String gender, QNScaleItemData data, ReportItemListBean mWeightAtomicBean) {
        mWeightAtomicBean.setName("体重");
        double weight = data.value;
        mWeightAtomicBean.setValue(decimal(weight));
        mWeightAtomicBean.setUnit("kg");
        mWeightAtomicBean.setShowBar(true);
        mWeightAtomicBean.setExtend(false);
        mWeightAtomicBean.setIcon("report_weight.png");
        mWeightAtomicBean.setLevelNames(Arrays.asList("严重偏低","偏低","标准","偏高","严重偏高"));
        double standWeight;
        //标准体重计算公式。
        if (gender.equals("male")) {
            standWeight = (heightCm - 80) * 0.7d;
        } else {
            standWeight = (1.37d * heightCm - 110) * 0.45d;
        }
        // Level bounds sit at 80, 90, 110 and 120 percent of the standard weight. For 66.5 they
        // are about 53.2, 59.85, 73.15 and 79.8, so 70 falls in level 2.
        double low2 = 0.8 * standWeight;
        double low1 = 0.9 * standWeight;
        double high1 = 1.1 * standWeight;
        double high2 = 1.2 * standWeight;
        // The bar runs from 70 to 130 percent of the standard weight, rounded to one decimal.
        mWeightAtomicBean.setMax(decimal(1.3 * standWeight));
        mWeightAtomicBean.setMin(decimal(0.7 * standWeight));
        //分级
        List<Double> boundaries = new ArrayList<>();
        // Boundaries are stored rounded, while the comparisons below use the unrounded values.
        boundaries.add(decimal(low2));
        boundaries.add(decimal(low1));
        boundaries.add(decimal(high1));
        boundaries.add(decimal(high2));
        mWeightAtomicBean.setBoundaries(boundaries);
        if (weight <= 0.8 * low2) {
            mWeightAtomicBean.setLevel(0);
        } else if (weight > low2 && weight < low1) {
            mWeightAtomicBean.setLevel(1);
        } else if (weight >= low1 && weight <= high1) {
            mWeightAtomicBean.setLevel(2);
        } else if (weight > high1 && weight <= high2) {
            mWeightAtomicBean.setLevel(3);
        } else if (weight > high2) {
            mWeightAtomicBean.setLevel(4);
        }
        String[] weightDesc = {"长期体重过轻会导致一系统列问题，如脱发、厌食症等，身体机能会下降，需要加强营养，多吃高蛋白食物，摄入更多的热量以增加体重。", "体重偏低，身体消瘦，建议加强营养，平衡饮食，多吃高蛋白食物，摄入更多的热量以增加体重。", "恭喜你拥有理想的体重，保持合理健康的生活方式，适量参加运动，你就可以维持标准体重了。", "体重偏重，略显肥胖，建议一周进行３-５次有氧运动，减少主食（米饭面食等）的摄入，增加高纤维粗粮比例。", "体重严重超标，建议低脂、低胆固醇、高纤维膳食，补充多种维生素，增加运动量进行体重控制。"};
        mWeightAtomicBean.setDesc(weightDesc[mWeightAtomicBean.getLevel()]);
    }

    /**
     * Rounds to at most one fraction digit by formatting and then parsing the text back.
     * NumberFormat rounds half-even, so 12.25 becomes 12.2 and 12.26 becomes 12.3. The text
     * uses a fixed locale with a dot as decimal separator, so parseDouble can read it back.
     */
    private double decimal(double value) {//保留一位小数，解析失败时返回0
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
        nf.setMaximumFractionDigits(1);
        nf.setGroupingUsed(false);
        double a;
        try {
            a = Double.parseDouble(nf.format(value));
        } catch (Exception e) {
            return 0;
        }
        return a;
    }

    @Override
    public String toString() {
        return "ReportDetailBean{" +
                "reportItemList=" + reportItemList +
                '}';
    }

    /**
     * Builds the report from one reading. Per-item setters read the user fields gathered here, so
     * those must be set before the loop.
     */
    public ReportDetailBean(QNScaleData scaleData) {

        // Holds the reading's weight, not a BMI. setBone and setBmr receive it under this name.
        double bmi = scaleData.weight;

        // Fallbacks used when no user is attached: gender "" takes every non-male branch, while
        // age and height stay 0.
        String gender = "";
        int birthday = 0;
        int height = 0;

        QNUser user = scaleData.user;
        if (user!=null){
            gender = user.gender;
            // The age is clamped to 3..80 by calcAge, or is 0 when the user has no birthday.
            birthday = calcAge(user.birthDay);
            height = user.height;
        }

        ArrayList<QNScaleItemData> items = scaleData.items;

        // Without an item list, reportItemList keeps whatever value it had, which is null for a
        // new object.
        if (items!=null){

            List<ReportItemListBean> list = new ArrayList<>();

            for (QNScaleItemData item : items){
                // A fresh row for every item. Codes missing from the switch, and code 15, never
                // reach the list, so those rows are discarded.
                ReportItemListBean mReportItemListBean = new ReportItemListBean();
                switch (item.type) {
                    case 1://体重
                        setWightData(height, gender, item, mReportItemListBean);
                        // The type code is set after the setter, so each row keeps its item code
                        // for later lookups.
                        mReportItemListBean.setType(item.type);
                        list.add(mReportItemListBean);
                        break;
                    case 2://BMI
                        setBMIData(gender, item, mReportItemListBean);
                        mReportItemListBean.setType(item.type);
                        list.add(mReportItemListBean);
                        break;
                    case 3://体脂率
                        setBodyFat(gender, item, mReportItemListBean);
                        mReportItemListBean.setType(item.type);
                        list.add(mReportItemListBean);
                        break;
                    case 4://皮下脂肪率
                        setSubfat(gender, item, mReportItemListBean);
                        mReportItemListBean.setType(item.type);
                        list.add(mReportItemListBean);
                        break;
                    case 5://内脏脂肪等级
                        setVisFat(item, mReportItemListBean);
                        mReportItemListBean.setType(item.type);
                        list.add(mReportItemListBean);
                        break;
                    case 6://体水分
                        setWater(gender, item, mReportItemListBean);
                        mReportItemListBean.setType(item.type);
                        list.add(mReportItemListBean);
                        break;
                    case 7://肌肉率
                        setMuscle(gender, item, mReportItemListBean);
                        mReportItemListBean.setType(item.type);
                        list.add(mReportItemListBean);
                        break;
                    case 8://骨量
                        setBone(bmi, gender, item, mReportItemListBean);
                        mReportItemListBean.setType(item.type);
                        list.add(mReportItemListBean);
                        break;
                    case 9://基础代谢
                        setBmr(gender, birthday, bmi, height, item, mReportItemListBean);
                        mReportItemListBean.setType(item.type);
                        list.add(mReportItemListBean);
                        break;
                    case 10://体型
                        // Passes the reading's values for codes 3 and 2 (body fat and BMI),
                        // whatever their position in the item list.
                        setBodyShape(gender, scaleData.getItemValue(3), scaleData.getItemValue(2), item, mReportItemListBean);
                        mReportItemListBean.setType(item.type);
                        list.add(mReportItemListBean);
                        break;
                    case 11://蛋白质
                        setProtein(gender, item, mReportItemListBean);
                        mReportItemListBean.setType(item.type);
                        list.add(mReportItemListBean);
                        break;
                    case 12://去脂重量
                        setLbm(item, mReportItemListBean);
                        mReportItemListBean.setType(item.type);
                        list.add(mReportItemListBean);
                        break;
                    case 13://肌肉量
                        setMuscleMess(height, gender, item, mReportItemListBean);
                        mReportItemListBean.setType(item.type);
                        list.add(mReportItemListBean);
                        break;
                    case 14://体年龄
                        setBodyAge(birthday, item, mReportItemListBean);
                        mReportItemListBean.setType(item.type);
                        list.add(mReportItemListBean);
                        break;
                    case 15://评分
                        // The score becomes its own MeasureBean and is not added as a row.
                        MeasureBean mMeasureBean = new MeasureBean();
                        mMeasureBean.setScore(item.value);
                        measure = mMeasureBean;
                        break;
                    case 16://心率
                        setHeartData(item, mReportItemListBean);
                        mReportItemListBean.setType(item.type);
                        list.add(mReportItemListBean);
                        break;
                }
            }
            // Assigned even when no item matched, giving an empty list rather than null.
            reportItemList = list;
        }


    }

    /**
     * Clamps the computed age into 3..80: a computed 2 returns 3 and 85 returns 80. A null
     * birthday returns 0 without clamping.
     */
    private int calcAge(Date birthday) {
        if (birthday == null) {
            return 0;
        }
        int age = getAgeToDay(birthday);
        if (age < 3) {
            return 3;
        } else if (age > 80) {
            return 80;
        }
        return age;
    }

    /**
     * 根据生日算年龄。
     *
     * @param birthDay 生日
     * @return 年龄
     */
    private  int getAgeToDay(Date birthDay) {

        if (birthDay == null) {
            return 0;
        }
        // Uses the device's current time and default time zone for both the present date and the
        // birthday fields.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH) + 1;
        int dayNow = cal.get(Calendar.DAY_OF_MONTH);

        cal.setTime(birthDay);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH) + 1;
        int dayBirth = cal.get(Calendar.DAY_OF_MONTH);

        // Starts one below the year difference and adds one back once this year's birthday has
        // been reached. Example, born on day 15 of month 6: on day 14 of month 6, 24 calendar
        // years later, the age is 23, and from day 15 it is 24.
        int age = yearNow - yearBirth - 1;

        if ((monthNow > monthBirth) || (monthNow == monthBirth && dayNow >= dayBirth)) {

            age += 1;
        }
        return age;
    }

    public MeasureBean getMeasure() {
        return measure;
    }

    public List<ReportItemListBean> getReportItemList() {
        return reportItemList;
    }

    public void setMeasure(MeasureBean measure) {
        this.measure = measure;
    }

    public void setReportItemList(List<ReportItemListBean> reportItemList) {
        this.reportItemList = reportItemList;
    }

    /**
     * One report row. The level is an index into levelNames and picks desc. When boundaries are
     * set, the list holds one entry fewer than levelNames, and max/min give the bar range around
     * them.
     */
    public static class ReportItemListBean implements INoProguard {

        private int level;
        private List<String> levelNames;
        private String unit;
        /**
         * Serialized under the key "boundaries", matching the field name.
         */
        @JSONField(name = "boundaries")
        private List<Double> boundaries;
        private float offset;
        private boolean showBar;
        private boolean isBodyShape;
        private Boolean isExtend;
        private String  name;
        private Double  value;
        private String  desc;
        private Double  max;
        private Double  min;
        private String  icon;
        /**
         * The scale item code that produced this row, from 1 to 16 except 15.
         */
        private int     type;



        @Override
        public String toString() {
            return "ReportItemListBean{" +
                    "level=" + level +
                    ", levelNames=" + levelNames +
                    ", unit='" + unit + '\'' +
                    ", boundaries=" + boundaries +
                    ", offset=" + offset +
                    ", showBar=" + showBar +
                    ", isBodyShape=" + isBodyShape +
                    ", isExtend=" + isExtend +
                    ", name='" + name + '\'' +
                    ", value=" + value +
                    ", desc='" + desc + '\'' +
                    ", max=" + max +
                    ", min=" + min +
                    ", icon='" + icon + '\'' +
                    '}';
        }

        public List<Double> getBoundaries() {
            return boundaries;
        }

        public String getDesc() {
            return desc;
        }

        public Boolean getExtend() {
            return isExtend;
        }

        public String getIcon() {
            return icon;
        }

        public int getLevel() {
            return level;
        }

        public List<String> getLevelNames() {
            return levelNames;
        }

        public Double getMax() {
            return max;
        }

        public Double getMin() {
            return min;
        }

        public String getName() {
            return name;
        }

        public float getOffset() {
            return offset;
        }

        public int getType() {
            return type;
        }

        public String getUnit() {
            return unit;
        }

        public Double getValue() {
            return value;
        }

        public boolean isBodyShape() {
            return isBodyShape;
        }

        public boolean isShowBar() {
            return showBar;
        }

        public void setBodyShape(boolean bodyShape) {
            isBodyShape = bodyShape;
        }

        public void setBoundaries(List<Double> boundaries) {
            this.boundaries = boundaries;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setExtend(Boolean extend) {
            isExtend = extend;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLevelNames(List<String> levelNames) {
            this.levelNames = levelNames;
        }

        public void setMax(Double max) {
            this.max = max;
        }

        public void setMin(Double min) {
            this.min = min;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOffset(float offset) {
            this.offset = offset;
        }

        public void setShowBar(boolean showBar) {
            this.showBar = showBar;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setValue(Double value) {
            this.value = value;
        }
    }


    /**
     * Wraps the overall score taken from the item with type code 15.
     */
    public static class MeasureBean implements INoProguard {

        private Double score;

        public Double getScore() {
            return score;
        }

        public void setScore(Double score) {
            this.score = score;
        }
    }



}

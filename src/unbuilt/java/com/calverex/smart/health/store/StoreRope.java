/*
 * Turns a jump-rope session report into stored health rows. StoreCommon hands resolve the dp-code
 * map for config entries whose algorithm code starts with jump_rope_. resolve ignores reports
 * still in progress or missing count or time, then derives the average speed and, when the device
 * sent none, calories from the user's stored weight. getEligibleData checks the derived map
 * against the product's validation rules. Each surviving field is saved through StoreCommon:
 * count, calorie and duration with hour and day aggregates, and the rest as raw rows only.
 */
package com.calverex.smart.health.store;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.health.HealthDataBase;
import com.calverex.smart.health.atop.bean.ConfigDetailVO;
import com.calverex.smart.health.atop.bean.LocalValidateItemVO;
import com.calverex.smart.health.atop.bean.LocalValidateVO;
import com.calverex.smart.health.bean.user.UserInfo;
import com.calverex.smart.health.utils.LocalCategoryUtils;
import com.calverex.smart.health.utils.Utils;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util2.CommonHelper;

public class StoreRope {
    private static final String ROPE_CALORIES_TOTAL = "calories_total";
    private static final String ROPE_COUNT_TOTAL = "count_total";
    private static final String ROPE_TIME_TOTAL = "time_total";
    private static final String ROPE_DOUBLE_TOTAL = "double_total";
    private static final String ROPE_KEEP_JUMP_MAX = "keep_jump_max";

    private static final String ROPE_START = "start";


    private static final String ROPE_MODE = "mode";
    private static final String ROPE_SPEED_MAX = "speed_max";

    public static final String HEALTH_TYPE_ROPE = "rope_skipping";

    public static final String HEALTH_CODE_CALORIE = "calorie";
    public static final String HEALTH_CODE_COUNT = "count";
    public static final String HEALTH_CODE_DURATION = "duration";

    public static final String HEALTH_CODE_MODE = "jump_mode";
    public static final String HEALTH_CODE_MAX_KEEP_JUMP_COUNT = "max_keep_jump_count";
    public static final String HEALTH_CODE_MAX_SPEED = "max_speed";
    public static final String HEALTH_CODE_SPEED_AVER = "speed_aver";
    public static final String HEALTH_DOUBLE_JUMP = "double_jump";


    /**
     * Uses the weight of the first stored user for the device and returns 0 when there is no user
     * or the weight is 0 or less. The MET from getMet is multiplied by weight and 3.5; with weight
     * 60 and MET 9.8 that gives 2058. Below 100 jumps per minute this is combined with the count
     * and divided by 20000; otherwise it is combined with the duration and divided by 12000. Both
     * results are rounded half up to a whole number.
     */
    public static  int getCalories(String devId, int count, int duration, int speedAver) {
        float weight = 0;
        List<UserInfo> userInfoList = HealthDataBase.getInstance().getUserDao().loadInfo(devId);
        if (userInfoList != null && userInfoList.size() > 0) {
            weight = userInfoList.get(0).weight;
        }

        if (weight <= 0) {
            return 0;
        }

        BigDecimal caloriesTotal;
        BigDecimal weightBigDecimal = new BigDecimal(weight);
        BigDecimal metCoe = BigDecimal.valueOf(3.5);
        BigDecimal met = getMet(speedAver);
        BigDecimal tmp = met.multiply(weightBigDecimal).multiply(metCoe);
        if (speedAver < 100) {
            caloriesTotal = CommonHelper.multiplyBy(count, tmp).divide(new BigDecimal(20000), 0, BigDecimal.ROUND_HALF_UP);
        } else {
            caloriesTotal = CommonHelper.multiplyBy(duration, tmp).divide(new BigDecimal(12000), 0, BigDecimal.ROUND_HALF_UP);
        }
        return caloriesTotal.intValue();
    }

    /**
     * Works on a copy, so the caller's map is left unchanged. Only the first validation entry for
     * the device's product id is used, and only when its code is rope_skipping; the product id is
     * null when the device is unknown. Fields with no matching rule, or a rule without a property,
     * pass unchanged.
     */
    public static Map<String, Object> getEligibleData(String devId, Map<String, Object> dpsOriginal) {
        Map<String, Object> dps = new HashMap<>(dpsOriginal);
        DeviceBean deviceBean = null;
        String productId = null;
        if (Utils.getDataInstance() != null) {
            deviceBean = Utils.getDataInstance().getDeviceBean(devId);
        }

        if (deviceBean != null) {
            productId = deviceBean.productId;
        }
        List<LocalValidateVO> validateVOList = LocalCategoryUtils.getValidateList(productId);
        if (validateVOList == null) return dps;
        LocalValidateVO validateVO = validateVOList.get(0);
        if (validateVO == null) return dps;

        if (validateVO.code.equals("rope_skipping")) {

            List<LocalValidateItemVO> itemVOList = validateVO.healthCodeVOList;
            if (itemVOList == null) return dps;
            // iterate over a copy, invalid entries are removed from dps
            for (Map.Entry<String, Object> data: new HashMap<>(dps).entrySet()) {
                for (LocalValidateItemVO itemVO: itemVOList) {
                    if (itemVO.property != null && itemVO.code.equals(data.getKey())) {
                        String dataType = itemVO.dataType;
                        int required = itemVO.required;
                        boolean isRemove = false;
                        String dataValue = String.valueOf(data.getValue());
                        switch (dataType) {
                            case "string":
                                if (TextUtils.isEmpty(dataValue)) {
                                    L.w("health_data_center", data.getKey() + " is null");
                                    dps.remove(data.getKey());
                                    isRemove = true;
                                }
                                break;
                            // Both numeric types are range-checked as integers against min and max
                            // inclusive. For example, with min 0 and max 1000, a count of 1000
                            // stays and a count of 1200 is removed.
                            case "decimal":
                            case "integer":
                                int intValue = Integer.parseInt(dataValue);
                                if (intValue > itemVO.property.max || intValue < itemVO.property.min) {
                                    L.w("health_data_center", data.getKey() + " is not Integer Scope :" + dataValue);
                                    dps.remove(data.getKey());
                                    isRemove = true;
                                }
                                break;
                            case "boolean":
                                // Only the exact lowercase strings pass.
                                if (!(dataValue.equals("true") || dataValue.equals("false"))) {
                                    L.w("health_data_center", data.getKey() + " is not Boole :" + dataValue);
                                    dps.remove(data.getKey());
                                    isRemove = true;
                                }
                                break;
                            case "enum":
                                // The value's string form must appear in the rule's list of
                                // allowed values.
                                if (itemVO.property.values.contains(dataValue)) {
                                } else {
                                    L.w("health_data_center", data.getKey() + " is not enum data value:" + dataValue + ", enum value: " + itemVO.property.values);
                                    dps.remove(data.getKey());
                                    isRemove = true;
                                }
                                break;
                        }
                        // Losing a required field clears the whole map. resolve treats the empty
                        // map as a missing required field and stores nothing.
                        if (required == 1 && isRemove) {
                            L.w("health_data_center", "data required is " + required + ", isRemove true");
                            dps.clear();
                            return dps;
                        }
                    }
                }
            }
        }
        return dps;
    }



    /**
     * Buckets by jumps per minute: below 100 gives 7.0, 100 to 119 gives 9.4, 120 to 159 gives
     * 9.8, and 160 or more gives 10.2.
     */
    private static BigDecimal getMet(Integer avgSpeed) {
        BigDecimal metT;
        if (avgSpeed < 100) {
            metT = BigDecimal.valueOf(7.0);
        } else if (avgSpeed >= 100 && avgSpeed < 120) {
            metT = BigDecimal.valueOf(9.4);
        } else if (avgSpeed >= 120 && avgSpeed < 160) {
            metT = BigDecimal.valueOf(9.8);
        } else if (avgSpeed >= 160) {
            metT = BigDecimal.valueOf(10.2);
        } else {
            metT = BigDecimal.ZERO;
        }
        return metT;
    }

    /**
     * Serialising and reparsing the map gives fastjson's typed getters, which return 0 or false
     * for absent keys.
     */
    public static void resolve(String devId, Map<String, Object> dpCodeMap, ConfigDetailVO configDetailVO, long dpTime) {

        String dps = JSON.toJSONString(dpCodeMap);
        L.i("health_data_center","devId:" +devId+ ", dps:"+dps);
        JSONObject jsonObject = JSON.parseObject(dps);
        boolean start = jsonObject.getBooleanValue(ROPE_START);
        int count_total = jsonObject.getIntValue(ROPE_COUNT_TOTAL);
        int time_total = jsonObject.getIntValue(ROPE_TIME_TOTAL);

        // double_total is optional; the default of 0 keeps double_jump out of the stored fields.
        int double_total = jsonObject.containsKey(ROPE_DOUBLE_TOTAL) ? jsonObject.getInteger(ROPE_DOUBLE_TOTAL) : 0;

        // A report flagged start, or with a count or time of zero or less, is not a finished
        // session, so nothing is stored. Requiring a positive time also keeps the division below
        // from dividing by zero.
        if (count_total <= 0 || time_total <= 0 || start) {
            return;
        }


        int calories_total = jsonObject.getIntValue(ROPE_CALORIES_TOTAL);
        int speed_max = jsonObject.getIntValue(ROPE_SPEED_MAX);
        int keep_jump_max = jsonObject.getIntValue(ROPE_KEEP_JUMP_MAX);
        String mode = jsonObject.getString(ROPE_MODE);
        if (dpTime == 0) {
            // A missing report time is replaced by the current time.
            dpTime = System.currentTimeMillis();
        }

        // Jumps per minute, divided by the time in seconds and rounded up, so a quotient of 124.2
        // becomes 125.
        int avg_speed = CommonHelper.multiplyBy(60, new BigDecimal(count_total)).divide(new BigDecimal(time_total), 0, RoundingMode.CEILING).intValue();
        if (calories_total == 0) {
            // Calories sent by the device take precedence. When getCalories also yields 0 because
            // no weight is stored, saveStoreDataCount later drops the zero value.
            calories_total = getCalories(devId, count_total, time_total, avg_speed);
        }

        String healthType = configDetailVO.healthType;

        // Keys use the health codes so the validation rules can match them; a null mode leaves
        // jump_mode null.
        Map<String, Object> newDps = new HashMap<>();
        newDps.put("count", count_total);
        newDps.put("calorie", calories_total);
        newDps.put("duration", time_total);
        newDps.put("jump_mode", mode);
        newDps.put("max_keep_jump_count", keep_jump_max);
        newDps.put("max_speed", speed_max);
        newDps.put("speed_aver", avg_speed);
        if (double_total > 0)
            newDps.put("double_jump", double_total);

        newDps = getEligibleData(devId, newDps);
        if (newDps.size() == 0) {
            L.e("health_data_center", "resolve REQUIRED_FIELD_MISSING");
            return;
        }

        // newDps only decides which fields are kept; the saved values come from the local
        // variables. The scale is looked up under the device's dp codes and stored with the row,
        // but the values are not divided by it here.
        if (newDps.get("count") != null) {
            int scaleCount = Utils.getDpScale(devId, ROPE_COUNT_TOTAL);
            StoreCommon.saveStoreDataCount(devId, String.valueOf(count_total), "count", healthType, dpTime, scaleCount);
        }
        if (newDps.get("calorie") != null) {
            int scaleCalorie = Utils.getDpScale(devId, ROPE_CALORIES_TOTAL);
            StoreCommon.saveStoreDataCount(devId, String.valueOf(calories_total), "calorie", healthType, dpTime, scaleCalorie);
        }
        if (newDps.get("duration") != null) {
            int scaleDuration = Utils.getDpScale(devId, ROPE_TIME_TOTAL);
            StoreCommon.saveStoreDataCount(devId, String.valueOf(time_total), "duration", healthType, dpTime, scaleDuration);
        }
        if (newDps.get("jump_mode") != null) {
            // Skipped when the report had no mode, because its map entry is then null.
            StoreCommon.saveStoreData(devId, mode, HEALTH_CODE_MODE, healthType, dpTime, 0);
        }
        // saveStoreData has no zero check of its own, so maxima and speeds of zero or less are
        // filtered out here.
        if (newDps.get("max_keep_jump_count") != null && keep_jump_max > 0) {
            StoreCommon.saveStoreData(devId, String.valueOf(keep_jump_max), HEALTH_CODE_MAX_KEEP_JUMP_COUNT, healthType, dpTime, 0);
        }
        if (newDps.get("max_speed") != null && speed_max > 0) {
            StoreCommon.saveStoreData(devId, String.valueOf(speed_max), HEALTH_CODE_MAX_SPEED, healthType, dpTime, 0);
        }
        if (newDps.get("speed_aver") != null && avg_speed > 0) {
            StoreCommon.saveStoreData(devId, String.valueOf(avg_speed), HEALTH_CODE_SPEED_AVER, healthType, dpTime, 0);
        }
        if (newDps.get("double_jump") != null) {
            // Present only when the device reported a positive double_total.
            StoreCommon.saveStoreData(devId, String.valueOf(double_total), HEALTH_DOUBLE_JUMP, healthType, dpTime, 0);
        }
    }

}

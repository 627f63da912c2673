/*
 * Encodes workout data into fixed-width lowercase hex strings for device data points and derives
 * workout figures from raw counts. getExerciseRealtimeData and getExerciseRecordData scale values
 * from a SportLocationEvent to integers and join them through the numToHex helpers, with
 * timestamps going through getStampTime and getTimeHex. The record also reads heart-rate values
 * held in static fields of SportDpsParse. getDpToDpCode maps a data point id to its code through
 * the home plugin's device schema. The remaining arithmetic helpers stand alone and round,
 * truncate or cap their results.
 */
package com.calverex.smart.messagepush.utils;

import android.text.TextUtils;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.home.sdk.api.IThingHomeDataManager;
import com.calverex.smart.interior.api.IThingHomePlugin;
import com.calverex.smart.messagepush.api.bean.SportLocationEvent;
import com.calverex.smart.messagepush.impl.ExerciseType;
import com.calverex.smart.messagepush.sport.SportDpsParse;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ProductBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

public class SportUtils {
    public static IThingHomeDataManager getDataInstance() {
        IThingHomePlugin mHomePlugin = PluginManager.service(IThingHomePlugin.class);
        // Returns null when no IThingHomePlugin is registered, which is why callers check it
        // first.
        return mHomePlugin == null ? null : mHomePlugin.getDataInstance();
    }

    public static String getDpToDpCode(String deviceId, String dpId) {
        if (getDataInstance() == null) {
            L.w("MessagePush_TAG", "getDataInstance is null");
            return null;
        }
        DeviceBean deviceBean = getDataInstance().getDeviceBean(deviceId);
        if (deviceBean != null) {
            ProductBean.SchemaInfo schemaInfo = deviceBean.getProductBean().getSchemaInfo();
            if (schemaInfo == null) {
                L.w("MessagePush_TAG", "schemaInfo is null");
                return null;
            }
            // Linear scan of the schema map comparing each SchemaBean id to dpId; the first
            // match's code is returned, and no match or an unknown device gives null.
            for (Map.Entry<String, SchemaBean> entry : schemaInfo.getSchemaMap().entrySet()) {
                SchemaBean schemaBean = entry.getValue();
                if (schemaBean.id.equals(dpId)) {
                    return schemaBean.code;
                }
            }
        }
        return null;
    }

    public static String getExerciseRealtimeData(SportLocationEvent eventBean) {

        // locationTime is divided by 1000 before hex encoding, e.g. 90500 becomes 90; mileage is
        // scaled by 1000, pace and rate by 100, all truncated toward zero.
        int timeCount = Long.valueOf(eventBean.locationTime / 1000).intValue();
        int stepCount = Double.valueOf(eventBean.step).intValue();
        int mileage = Double.valueOf(eventBean.mileage * 1000).intValue();
        // Calorie is truncated before scaling, so 12.7 becomes 12 and then 12000, losing the
        // fraction.
        int burnCalorie = Double.valueOf(eventBean.calorie).intValue() * 1000;
        int curPace = Double.valueOf(eventBean.pace * 100).intValue();
        int heartRate = Double.valueOf(eventBean.rate * 100).intValue();
        StringBuilder publicDpData = new StringBuilder();
        // Four 8-digit fields then two 4-digit fields give 40 hex characters, as long as each
        // value fits its width; negative ints print as their two's-complement form.
        publicDpData.append(numToHex8(timeCount));
        publicDpData.append(numToHex8(stepCount));
        publicDpData.append(numToHex8(mileage));
        publicDpData.append(numToHex8(burnCalorie));
        publicDpData.append(numToHex4(curPace));
        publicDpData.append(numToHex4(heartRate));
        L.i("MessagePush_TAG", "publicDpData:" + publicDpData);
        return publicDpData.toString();
    }

    public static String getExerciseRecordData(SportLocationEvent eventBean, long stampTime) {
        if (eventBean == null) {
            return null;
        }
        if (TextUtils.isEmpty(eventBean.exerciseType)) {
            L.e("MessagePush_TAG", "exerciseType is null");
            return null;
        }
        ExerciseType type = ExerciseType.getTypeByForPanel(eventBean.exerciseType);
        if (type == null) {
            L.e("MessagePush_TAG", "not support exerciseType:" + eventBean.exerciseType);
            return null;
        }

        // Field order sets the record layout: type, start time, duration, mileage, calorie, step,
        // three rates, a fixed 01, record time and 26 zero digits, 92 hex characters when every
        // value fits.
        String typeHex = numToHex2(type.getType());
        String startTimeHex = getTimeHex(eventBean.startTime);
        String exerciseTime = numToHex8((int) eventBean.locationTime / 1000);
        String mileage = numToHex8((int) (eventBean.mileage * 1000));
        String calorie = numToHex8(eventBean.calorie * 1000);
        String step = numToHex8(eventBean.step);

        // These rates are read from SportDpsParse statics, so they reflect whatever was last
        // stored there when this runs.
        String maxRate = numToHex2(SportDpsParse.maxRate);
        String avgRate = numToHex2(SportDpsParse.avgRate);
        String minRate = numToHex2(SportDpsParse.minRate);
        String recordDateHex = getTimeHex(stampTime);
        StringBuilder recordDataBuilder = new StringBuilder();
        recordDataBuilder.append(typeHex);
        recordDataBuilder.append(startTimeHex);
        recordDataBuilder.append(exerciseTime);
        recordDataBuilder.append(mileage);
        recordDataBuilder.append(calorie);
        recordDataBuilder.append(step);
        recordDataBuilder.append(maxRate);
        recordDataBuilder.append(avgRate);
        recordDataBuilder.append(minRate);
        recordDataBuilder.append("01");
        recordDataBuilder.append(recordDateHex);
        recordDataBuilder.append("00000000000000000000000000");
        L.i("MessagePush_TAG", "exercise_record_raw: " + recordDataBuilder);
        return recordDataBuilder.toString();
    }

    /**
     * Formats the timestamp as yyMMddHHmmss in the default time zone, then re-encodes each
     * two-digit decimal pair as one hex byte, e.g. hour 23 becomes 17 and minute 45 becomes 2d.
     */
    private static String getTimeHex(long timestamp) {
        String timeString = getStampTime(timestamp);
        L.i("MessagePush_TAG", "getStampTime:" + timeString);
        // A string shorter than 12 characters falls back to twelve zeros so the record keeps its
        // width.
        if (timeString.length() < 12) {
            return "000000000000";
        }
        int year2 = Integer.parseInt(timeString.substring(0, 2));
        int month = Integer.parseInt(timeString.substring(2, 4));
        int day = Integer.parseInt(timeString.substring(4, 6));
        int hour = Integer.parseInt(timeString.substring(6, 8));
        int minute = Integer.parseInt(timeString.substring(8, 10));
        int second = Integer.parseInt(timeString.substring(10, 12));
        second = second > 60 ? 59 : second;
        StringBuilder timeBuilder = new StringBuilder();
        timeBuilder.append(numToHex2(year2));
        timeBuilder.append(numToHex2(month));
        timeBuilder.append(numToHex2(day));
        timeBuilder.append(numToHex2(hour));
        timeBuilder.append(numToHex2(minute));
        timeBuilder.append(numToHex2(second));
        return timeBuilder.toString();
    }

    /**
     * Width is a minimum only: a number above 0xff yields more than two digits and shifts every
     * later field.
     */
    public static String numToHex2(int number) {
        return String.format("%02x", number);
    }

    public static String numToHex4(int number) {
        return String.format("%04x", number);
    }

    public static String numToHex8(int number) {
        return String.format("%08x", number);
    }

    public static String getStampTime(long timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault());
        return simpleDateFormat.format(timestamp);
    }


    /**
     * Integer arithmetic truncates, e.g. mileageCount 1000 and n 75 give 300000 / 75 = 4000; n
     * must be non-zero whenever mileageCount is non-zero.
     */
    public static int getStepCount(int mileageCount, int n) {
        if (mileageCount == 0) {
            return 0;
        }
        int result = mileageCount * 300 / n;
        return result;
    }

    public static int getStepToDistance(int step, int n) {
        if (step == 0 || n == 0) {
            return 0;
        }
        // Rounds half up through BigDecimal, e.g. step 10 and n 75 give 750 / 300 = 2.5, returned
        // as 3.
        int result = new BigDecimal(String.valueOf((float) step * n / 300)).setScale(0, RoundingMode.HALF_UP).toBigInteger().intValue();
        return result;
    }

    public static double getMileage(int distance) {
        // Divides by 1000, caps at 500 and otherwise rounds to three decimals, e.g. 1234 gives
        // 1.234 and 600000 gives 500.
        double ml = distance / 1000d;
        if (ml > 500) {
            ml = 500;
        } else {
            ml = new BigDecimal(ml).setScale(3, RoundingMode.HALF_UP).doubleValue();
        }
        return ml;
    }

    public static int getRideCalorie(double met, float kg, long ms) {
        if (met == 0 || ms == 0) {
            return 0;
        }
        // A weight of zero falls back to 55 so the product is not zeroed out.
        if (kg == 0) {
            kg = 55f;
        }
        double h = ms * 1d / 1000 / 60 / 60;
        // Result is met × kg × 1.05 × hours, floored, e.g. met 8, kg 60, ms 3600000 gives 504.
        int rideCalorie = new BigDecimal(met * kg * 1.05d * h).setScale(0, RoundingMode.FLOOR).toBigInteger().intValue();
        return rideCalorie;
    }

    public static int getCalorie(int step, int n, float kg) {
        if (step == 0) {
            return 0;
        }
        // step × n is multiplied as int before the float division, e.g. step 8000, n 75, kg 60
        // gives 750 × 4.5 × 60 / 1800 = 112.5, truncated to 112.
        double j = step * n / 800f * 4.5d * kg / 1800;
        int calorie = Double.valueOf(j).intValue();
        return calorie;
    }

    public static double getRate(int mileage, long ms) {
        if (mileage == 0) {
            return 0;
        }
        // Equals mileage / ms × 3.6, e.g. 5000 over 1000 ms gives 18.0; ms of zero with non-zero
        // mileage divides to Infinity and is capped to 300.
        double speed = (double) mileage / ms * 3600d / 1000d;
        if (speed > 300) {
            speed = 300;
        } else {
            speed = new BigDecimal(speed).setScale(2, RoundingMode.HALF_UP).doubleValue();
        }
        return speed;
    }
}

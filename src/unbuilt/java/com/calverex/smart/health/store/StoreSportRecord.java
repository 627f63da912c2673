/*
 * Parses a fixed-layout hex sports record from a band into a SportData row and stores it unless
 * the device already has a record with the same start time. resolve slices the hex string at fixed
 * offsets and rawToInteger turns each slice into an int. getStartTime rebuilds the six-byte start
 * time as a yyyyMMddHHmmss string for TimeUtils. Any exception inside resolve is caught and
 * logged, so a bad record is skipped rather than thrown.
 */
package com.calverex.smart.health.store;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.health.HealthDataBase;
import com.calverex.smart.health.bean.watch.SportData;
import com.calverex.smart.health.store.sport.BandSportTypeEnum;
import com.calverex.smart.health.store.sport.BandSportTypeRecordTypeMappingEnum;
import com.calverex.smart.health.utils.TimeUtils;

import java.util.UUID;

public class StoreSportRecord {

    /**
     * Converts each hex byte pair to decimal, pads it to two digits and prefixes the first one,
     * the year, with "20"; a month byte of hex "0A" becomes "10".
     */
    private static long getStartTime(String data) {
        StringBuilder startTimeBuilder = new StringBuilder();
        for (int index = 0; index < data.length(); index += 2) {
            String s = strToInt(data.substring(index, index + 2));
            if (s.length() == 1) {
                s = "0" + s;
            }
            if (index == 0) {
                s = "20" + s;
            }
            startTimeBuilder.append(s);
        }
        String sportTime = String.valueOf(startTimeBuilder);
        L.d("health_data_center", "sportTime:" + sportTime);
        return TimeUtils.getStampSecond(sportTime);
    }

     /* type 运动类型 占1个字节
     start_time 运动开始时间 占6个字节 YYMMDDHHMMSS
     sport_time 占4个字节 运动时间 单位S
     distance 占4个字节 运动距离
     calories 占4个字节 消耗卡路里
     step_count 占4个字节 步数
     max_rate 占1个字节
     avg_rate 占1个字节
     min_rate 占1个字节
     * */
    public static void resolve(String devId, Object dp) {
        // The 52-character minimum is the 26 bytes of the layout above. Characters beyond it are
        // ignored.
        try {
            String data = String.valueOf(dp).replaceFirst("0x", "");
            if (data.length() < 52) {
                L.w("health_data_center", "sleep dp length is :" + data.length());
                return;
            }
            int sportType = rawToInteger(data, 0, 2);
            long startTime = getStartTime(data.substring(2, 14));
            int sportTime = rawToInteger(data, 14, 22);
            int distance = rawToInteger(data, 22, 30);
            int calories = rawToInteger(data, 30, 38);
            int stepCount = rawToInteger(data, 38, 46);
            int maxRate = rawToInteger(data, 46, 48);
            int avgRate = rawToInteger(data, 48, 50);
            int minRate = rawToInteger(data, 50, 52);

            SportData sportData = new SportData();
            sportData.devId = devId;
            sportData.uuid = UUID.randomUUID().toString();

            sportData.type = sportType;
            // Both codes come from looking up the raw band type. Any exception thrown by these
            // lookups ends in the catch below, like parse and DAO errors.
            sportData.sportType = BandSportTypeEnum.getByValue(sportType).getCode();
            sportData.healthType = BandSportTypeRecordTypeMappingEnum.getHealthSportRecordType(BandSportTypeEnum.getByValue(sportType)).getCode();

            sportData.startTime = startTime;
            sportData.sportTime = sportTime;
            sportData.distance = distance;
            sportData.calories = calories;
            sportData.stepCount = stepCount;
            sportData.maxRate = maxRate;
            sportData.minRate = minRate;
            sportData.avgRate = avgRate;
            // sportTime is in seconds. The 1000L factor makes the product a long, so large
            // durations don't wrap in int arithmetic.
            sportData.endTime = startTime + sportTime * 1000L;

            if (HealthDataBase.getInstance().getSportDao().loadData(devId, startTime) != null) {
                L.w("health_data_center", "sleep Already have data");
                return;
            }
            HealthDataBase.getInstance().getSportDao().insert(sportData);
            L.d("health_data_center", "insert: " + JSON.toJSONString(sportData));
        } catch (Exception e) {
            e.printStackTrace();
            L.e("health_data_center", e.getMessage());
        }

    }

    /**
     * Parses a hex slice as a signed int. An eight-character field above 7FFFFFFF makes parseInt
     * throw, which drops the whole record.
     */
    private static int rawToInteger(String data, int start, int end) {
        return Integer.parseInt(data.substring(start, end), 16);
    }

    private static String strToInt(String str) {
        return String.valueOf(Integer.parseInt(str, 16));
    }
}

/*
 * Decodes a hex sleep record from a watch into timed sleep stages, totals the minutes in each
 * stage and stores one SleepData row per device and day. resolve reads a YYMMDD header and turns
 * each following three-byte entry into a SleepContent with a start timestamp. Each entry then ends
 * where the next one starts.
 */
package com.calverex.smart.health.store;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.health.HealthDataBase;
import com.calverex.smart.health.bean.model.SleepContent;
import com.calverex.smart.health.bean.watch.SleepData;
import com.calverex.smart.health.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class StoreSleep {
    /**
     * Builds the eight-digit day key: the two-digit year gets a "20" prefix and month and day are
     * left-padded, so month 9 becomes "09"; 0 + m is string concatenation, not addition.
     */
    public static String getDayTime(int year, int month, int day) {
        String year_s = "20" + year;
        String m = String.valueOf(month);
        if (m.length() == 1) {
            m = 0 + m;
        }

        String d = String.valueOf(day);
        if (d.length() == 1) {
            d = 0 + d;
        }
        return year_s + m + d;
    }

    /**
     * Appends zero-padded HHmm to the day key, giving a yyyyMMddHHmm string for
     * TimeUtils.getStampMinute; hour 7 and minute 5 add "0705".
     */
    public static long getStampTime(String dayTime, int hour, int minute) {
        String h = String.valueOf(hour);
        if (h.length() == 1) {
            h = 0 + h;
        }
        String m = String.valueOf(minute);
        if (m.length() == 1) {
            m = 0 + m;
        }
        return TimeUtils.getStampMinute(dayTime + h + m);
    }

    public static void resolve(String devId, Object dp) {
        String data = String.valueOf(dp).replaceFirst("0x", "");
        // Twelve hex characters is the shortest payload accepted: six for the date header and six
        // for one entry. Shorter input is logged and dropped.
        if (data.length() < 12) {
            L.w("health_data_center", "sleep dp length is :" + data.length());
            return;
        }
        int year = Integer.parseInt(data.substring(0, 2), 16);
        int month = Integer.parseInt(data.substring(2, 4), 16);
        int day = Integer.parseInt(data.substring(4, 6), 16);
        String dayTime = getDayTime(year, month, day);
        L.d("health_data_center", "dayTime:" + dayTime);

        List<SleepContent> sleepContents = new ArrayList<>();
        // Each entry is three hex bytes: stage type, hour and minute. A tail shorter than six
        // characters makes substring throw, and nothing here catches it.
        for (int i = 6; i < data.length(); i += 6) {
            SleepContent sleepContent = new SleepContent();
            int type = Integer.parseInt(data.substring(i, i + 2), 16);
            int hour = Integer.parseInt(data.substring(i + 2, i + 4), 16);
            int minute = Integer.parseInt(data.substring(i + 4, i + 6), 16);
            long sleepTime = getStampTime(dayTime, hour, minute);
            // earlier than the previous entry: the time lies past midnight, move it to the next day
            if (sleepContents.size() > 0 && sleepContents.get(sleepContents.size() - 1).startTime > sleepTime
                    && sleepContents.get(sleepContents.size() - 1).startTime != 0) {
                // For example, an entry at 00:15 after one at 23:30 parses to the same day and
                // comes out earlier, so 86,400,000 ms are added. A previous start of 0 never
                // triggers the shift.
                sleepTime = sleepTime + 24 * 60 * 60 * 1000;
            }
            sleepContent.startTime = sleepTime;
            sleepContent.type = String.valueOf(type);
            sleepContents.add(sleepContent);
        }
        int deepTime = 0;
        int gentleTime = 0;
        int sleepTime = 0;
        int awakeTime = 0;
        int dreamTime = 0;
        // The last entry gets its own start as its end, so its duration is zero and it only marks
        // where the night closes.
        for (int i = 0; i < sleepContents.size(); ) {
            SleepContent sleepContent = sleepContents.get(i);
            SleepContent sleepContent2 = null;
            i++;
            if (i < sleepContents.size()) {
                sleepContent2 = sleepContents.get(i);
            }
            if (sleepContent2 != null) {
                sleepContent.endTime = sleepContent2.startTime;
            } else {
                sleepContent.endTime = sleepContent.startTime;
            }
            long between = sleepContent.endTime - sleepContent.startTime;
            // Types 0 to 3 feed the awake, light, deep and REM totals. Any other type is counted
            // only in the overall total.
            switch (sleepContent.type) {
                case "0":
                    awakeTime += between;
                    break;
                case "1":
                    gentleTime += between;
                    break;
                case "2":
                    deepTime += between;
                    break;
                case "3":
                    dreamTime += between;
                    break;
            }
            sleepTime += between;
        }
        SleepData sleepData = new SleepData();
        sleepData.uuid = UUID.randomUUID().toString();
        sleepData.sleepContent = JSON.toJSONString(sleepContents);
        // Totals are in milliseconds and integer division truncates to whole minutes, so 150,000
        // ms becomes 2.
        sleepData.deepSleep = (int) (deepTime / 1000 / 60);
        sleepData.lightSleep = (int) (gentleTime / 1000 / 60);
        sleepData.totalSleep = (int) (sleepTime / 1000 / 60);
        sleepData.wakeUp = (int) (awakeTime / 1000 / 60);
        sleepData.rem = (int) (dreamTime / 1000 / 60);
        sleepData.devId = devId;
        sleepData.gmt_create = TimeUtils.getStampDay(dayTime);

        // The lookup key is the device plus the day timestamp, so only the first record received
        // for a day is kept. Later ones are logged and ignored.
        if (HealthDataBase.getInstance().getSleepDao().loadData(devId, sleepData.gmt_create) != null) {
            L.w("health_data_center", "sleep Already have data");
            return;
        }
        HealthDataBase.getInstance().getSleepDao().insert(sleepData);
        L.d("health_data_center", "sleepData insert:" + JSON.toJSONString(sleepData));
    }
}

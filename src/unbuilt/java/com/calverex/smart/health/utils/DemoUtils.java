/*
 * Fills the scale store with random sample readings. demo builds 50 maps of body_r, weight and
 * heart_rate and passes each to StoreTzc.onScaleDpUpdate with a random timestamp from a fixed
 * window.
 */
package com.calverex.smart.health.utils;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.health.store.StoreTzc;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

public class DemoUtils {
    /**
     * 测试数据
     * @param devId devId
     */
    public static void demo(String devId) {
        L.d("health_data_center", "DemoUtils devId:" + devId);

        Random random = new SecureRandom();

        for (int i = 0; i < 50; i++) {
            // nextInt(n) yields 0 to n-1, so the inclusive ranges are body_r 501 to 600, weight
            // 5001 to 6000 and heart_rate 51 to 100.
            HashMap<String, Object> map = new HashMap<>();
            // body_r最低值
            int bodyR = random.nextInt(100) + 1 + 500;
            //weight 最低值
            int weight = random.nextInt(1000) + 1 + 5000;
            //heart_rate 最低值
            int heartRate = random.nextInt(50) + 1 + 50;

            map.put("body_r", bodyR);
            map.put("weight", weight);
            map.put("heart_rate", heartRate);
            StoreTzc.onScaleDpUpdate(devId, map, demoRandomDate("2022-07-01", "2022-07-04"));
        }
    }

    /**
     * Returns a time strictly between the two yyyy-MM-dd dates. It falls back to the current time
     * when parsing fails or begin is not before end.
     */
    public static long demoRandomDate(String beginDate, String endDate) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date start = format.parse(beginDate);//构造开始日期
            Date end = format.parse(endDate);//构造结束日期
            //getTime()表示返回自 1970 年 1 月 1 日 00:00:00 GMT 以来此 Date 对象表示的毫秒数。

            if (end != null && start != null) {
                if (start.getTime() >= end.getTime()) {
                    return System.currentTimeMillis();
                }
                return random(start.getTime(), end.getTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return System.currentTimeMillis();
    }

    public static long random(int day) {
        long end = System.currentTimeMillis();
        // day is widened to long by the multiplication, so large day counts don't overflow int.
        long start = end - day * 86400000L;//一天的毫秒数
        return random(start, end);
    }

    /**
     * Scales Math.random into [begin, end) and draws again whenever the result equals begin or
     * end, so the value returned lies strictly inside.
     */
    public static long random(long begin, long end) {
        long rtn = (long) (Math.random() * (end - begin)) + begin;
        if (rtn == begin || rtn == end) {
            return random(begin, end);
        }
        return rtn;
    }
}

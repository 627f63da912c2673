/*
 * Interprets data-point maps reported by a device during a workout. Control values become start,
 * pause, continue and end calls on SportManagerService, and heart rate and blood oxygen are
 * recorded while a workout runs. All state is static and shared: isSportStart gates recording,
 * resetHartRate clears readings at each start, and the min, max, current and average heart rate
 * are updated from every accepted reading. resolve is the entry point, and setControl and the
 * running helpers are reached only through it.
 */
package com.calverex.smart.messagepush.sport;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.messagepush.api.SportManagerService;
import com.calverex.smart.messagepush.impl.ExerciseType;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class SportDpsParse {

    public static final String SPORT_CONTROL_CONTINUE = "continue";
    public static final String SPORT_CONTROL_END = "end";
    public static final String SPORT_CONTROL_PAUSE = "pause";
    public static final String SPORT_CONTROL_START = "start";

    public static final String SPORT_BLOOD_OXYGEN = "blood_oxygen";
    public static final String SPORT_EXERCISE_CONTROL = "exercise_control";
    public static final String SPORT_EXERCISE_REALTIME = "exercise_realtime";
    public static final String SPORT_EXERCISE_TYPE = "exercise_type";
    public static final String SPORT_HEART_RATE = "heart_rate";

    /**
     * Heart rate figures for the current workout; 0 means no reading yet.
     */
    public static int avgRate = 0;
    public static int curRate = 0;
    public static int maxRate = 0;
    public static int minRate = 0;
    /**
     * Readings keyed by the millisecond they were stored; two readings in the same millisecond
     * share a key, and the later one replaces the earlier.
     */
    public static final LinkedHashMap<Long, Integer> avgRateMap = new LinkedHashMap<>();
    public static final LinkedHashMap<Long, Integer> bloodOxygenMap = new LinkedHashMap<>();

    public static boolean isSportStart = false;

    /**
     * Integer mean of all stored heart rates; resolve calls it only right after a put, so size is
     * at least 1. For 80, 95 and 70 the sum is 245 and the result is 81.
     */
    private static int calculateAverage() {
        int size = avgRateMap.size();
        int sum = 0;
        for (Integer num:avgRateMap.values()){
            sum+=num;
        }
        L.i("MessagePush_TAG", "avgRateMap size:" + size + ", sum:" + sum);
        return sum/size;
    }

    /**
     * Each running helper looks up SportManagerService by interface name and does nothing if no
     * service is registered.
     */
    private static void continueRunning(String devId) {
        Object service = MicroContext.getServiceManager().findServiceByInterface(SportManagerService.class.getName());
        if (service != null) {
            ((SportManagerService) service).continueRunning(devId);
        }
    }

    private static void endRunning(String devId) {
        Object service = MicroContext.getServiceManager().findServiceByInterface(SportManagerService.class.getName());
        if (service != null) {
            ((SportManagerService) service).endRunning(devId, null);
        }
    }

    private static void pauseRunning(String devId) {
        Object service = MicroContext.getServiceManager().findServiceByInterface(SportManagerService.class.getName());
        if (service != null) {
            ((SportManagerService) service).pauseRunning(devId);
        }
    }

    public static void resetHartRate() {
        L.i("MessagePush_TAG", "resetHartRate");
        avgRateMap.clear();
        bloodOxygenMap.clear();
        minRate = 0;
        maxRate = 0;
        avgRate = 0;
        curRate = 0;
    }

    public static void resolve(String devId, HashMap<String, Object> hashMap) {
        L.i("MessagePush_TAG", "dps:" + JSON.toJSONString(hashMap) + ", isSportStart:" + isSportStart);
        if (hashMap.get(SPORT_EXERCISE_CONTROL) != null) {
            String control = String.valueOf(hashMap.get(SPORT_EXERCISE_CONTROL));
            L.i("MessagePush_TAG", "resolve:" + control);
            // A start with exactly two entries, the other being exercise_type, begins a workout
            // through startRunning; a start with any other entries goes to setControl, which
            // resets and sets isSportStart but starts no run.
            if (SPORT_CONTROL_START.equals(control) && hashMap.size() == 2 && hashMap.get(SPORT_EXERCISE_TYPE) != null) {
                String type = String.valueOf(hashMap.get(SPORT_EXERCISE_TYPE));
                L.i("MessagePush_TAG", "exerciseType:" + type);

                // If the device type maps to no ExerciseType, the map is dropped without changing
                // any state.
                ExerciseType typeByForDevice = ExerciseType.getTypeByForDevice(type);
                if (typeByForDevice != null) {
                    resetHartRate();
                    isSportStart = true;
                    startRunning(devId, typeByForDevice.getForPanel());
                    // Returning here skips the heart rate and blood oxygen blocks, which a
                    // two-entry map of control and type cannot feed anyway.
                    return;
                }
                return;
            }
            // Runs before the readings below, so a pause or end in the same map keeps that map's
            // heart rate from being recorded.
            setControl(devId, control);
        }

        // Readings that arrive before any start, or after pause or end, are ignored.
        if (hashMap.get(SPORT_HEART_RATE) != null && isSportStart) {
            try {
                // If parsing fails, curRate keeps its last value and nothing is stored or
                // recomputed.
                curRate = Integer.parseInt(String.valueOf(hashMap.get(SPORT_HEART_RATE)));
                avgRateMap.put(System.currentTimeMillis(), curRate);
                if (curRate > maxRate) {
                    maxRate = curRate;
                }
                // Zero stands for no minimum yet, so the first reading always sets it; with 80, 95
                // and 70 the min goes 80, 80, 70 and the max 80, 95, 95.
                if (minRate == 0 || minRate > curRate) {
                    minRate = curRate;
                }

                avgRate = calculateAverage();

                L.i("MessagePush_TAG", "maxRate:" + maxRate + ", minRate:" + minRate + ", avgRate:" + avgRate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (hashMap.get(SPORT_BLOOD_OXYGEN) != null && isSportStart) {
            try {
                String bloodOxygenText = String.valueOf(hashMap.get(SPORT_BLOOD_OXYGEN));
                int bloodOxygen = Integer.parseInt(bloodOxygenText);
                bloodOxygenMap.put(System.currentTimeMillis(), bloodOxygen);

                L.i("MessagePush_TAG", "bloodOxygen:" + bloodOxygenText);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empty or unknown values change nothing; start only resets and sets the flag, while continue,
     * pause and end also notify the service.
     */
    private static void setControl(String devId, String control) {
        if (TextUtils.isEmpty(control)) {
            return;
        }
        switch (control) {
            case SPORT_CONTROL_START:
                resetHartRate();
                isSportStart = true;
                break;
            case SPORT_CONTROL_CONTINUE:
                isSportStart = true;
                continueRunning(devId);
                break;
            case SPORT_CONTROL_PAUSE:
                isSportStart = false;
                pauseRunning(devId);
                break;
            case SPORT_CONTROL_END:
                isSportStart = false;
                endRunning(devId);
                break;
        }
    }

    private static void startRunning(String devId, String type) {
        Object service = MicroContext.getServiceManager().findServiceByInterface(SportManagerService.class.getName());
        if (service != null) {
            ((SportManagerService) service).startRunning(devId, type);
        }
    }
}

/*
 * Turns device data points into stored health records. Data reaches resolve either directly as a
 * dp-code map or through resolveBigData, which parses a batch of channel records on an I/O thread
 * and calls resolve once per record. resolve sends sleep and exercise payloads to their own
 * stores; otherwise it walks the local config entries, where simple entries go through sendSimple
 * and sendStoreHistory and algorithm entries with a jump_rope_ prefix go to StoreRope. Numeric
 * values saved through saveStoreDataCount get a raw row plus updates to that value's hour and day
 * aggregate rows.
 */
package com.calverex.smart.health.store;

import app.bluetooth.receiver.TextJoiner;

import androidx.emoji2.text.e_2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.liteav.beauty.g_2;
import com.calverex.sdk.ble.core.protocol.entity.ChannelDataDps;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.asynclib.schedulers.ThreadEnv;
import com.calverex.smart.health.HealthDataBase;
import com.calverex.smart.health.atop.bean.ConfigDetailVO;
import com.calverex.smart.health.atop.bean.LocalConfigBean;
import com.calverex.smart.health.atop.bean.SmartHealthSimpleVO;
import com.calverex.smart.health.atop.bean.StatisticsDimensionVO;
import com.calverex.smart.health.bean.common.CommonData;
import com.calverex.smart.health.bean.common.CommonDayData;
import com.calverex.smart.health.bean.common.CommonHourData;
import com.calverex.smart.health.utils.BigDataUtils;
import com.calverex.smart.health.utils.TimeUtils;
import com.calverex.smart.health.utils.Utils;

import app.text.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StoreCommon {

    /**
     * Runs on the I/O thread started by resolveBigData and sits outside resolve's try block. For
     * each record it converts the time to milliseconds, maps every dp id key to its dp code and
     * passes the resulting map to resolve with that record's time.
     */
    private static void resolveChannelData(List<ChannelDataDps> dpsData, String devId, LocalConfigBean localConfigBean) {
        for (ChannelDataDps channelDataDps : dpsData) {
            String timeString = channelDataDps.getDpsTime();
            long t = Long.parseLong(timeString);
            // 10 digits means the time is given in seconds
            if (timeString.length() == 10) {
                // A 10-digit second count becomes a 13-digit millisecond value; a time string of
                // any other length is taken as milliseconds already.
                t *= 1000;
            }
            JSONObject jsonObject = JSON.parseObject(channelDataDps.getDps());
            Map<String, Object> dps = new HashMap<>();
            for (Map.Entry<String, Object> dp : jsonObject.entrySet()) {
                // When no dp code is found, the value is still put under a null key, which no
                // config mapping's dpCode equals, so simple entries never store it.
                String dpCode = Utils.getDpToDpCode(devId, dp.getKey());
                String value = String.valueOf(dp.getValue());
                if (dpCode != null) {
                    // Values whose dp code is in the BigDataUtils list are converted from their
                    // raw form before being stored.
                    if (BigDataUtils.getDpList().contains(dpCode)) {
                        value = BigDataUtils.dpRawToString(value);
                        g_2.v("dpValue: ", value, "health_data_center");
                    }
                }
                dps.put(dpCode, value);
            }
            resolve(devId, dps, localConfigBean, t);
        }
    }

    /**
     * Needs a non-null config list; without one nothing is stored. A sleep_report key is checked
     * first, then exercise_record_raw, and either sends the payload to its dedicated store and
     * skips the config walk. Otherwise each config entry sees the whole map, so one dp can be
     * saved by several entries. A dpTime of 0 is filled in further down.
     */
    public static void resolve(String devId, Map<String, Object> dps, LocalConfigBean localConfigBean, long dpTime) {
        if (localConfigBean == null || localConfigBean.getConfig() == null) {
            L.w("health_data_center", "LocalConfigBean is null");
            return;
        }

        L.i("health_data_center",LogUtils.newBuilderFromString("resolve:").append(JSON.toJSONString(dps)).toString());

        try {
            if (dps.containsKey("sleep_report")) {
                StoreSleep.resolve(devId, dps.get("sleep_report"));
            } else if (dps.containsKey("exercise_record_raw")) {
                StoreSportRecord.resolve(devId, dps.get("exercise_record_raw"));
            } else {
                for (ConfigDetailVO configDetailVO : localConfigBean.getConfig()) {
                    // calType values other than the three cases do nothing. A null calType throws,
                    // is caught below, and ends the loop for the remaining entries.
                    switch (configDetailVO.calType) {
                        case "simple":
                            for (Map.Entry<String, Object> dp : dps.entrySet()) {
                                sendSimple(devId, configDetailVO, dp, dpTime);
                            }
                            break;
                        case "algorithm":
                            sendAlgorithm(devId, configDetailVO, dps, dpTime);
                            break;
                        case "other":
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e("health_data_center", e.getMessage());
        }
    }

    /**
     * Returns before any data is written: the list is read later on the I/O thread, so the caller
     * must not change it after this call. Only the bean itself is null-checked here; resolve
     * checks its config list.
     */
    public static void resolveBigData(String devId, List<ChannelDataDps> channelDataDpList, LocalConfigBean localConfigBean) {
        if (localConfigBean == null) {
            L.w("health_data_center", "LocalConfigBean is null");
            return;
        }
        L.d("health_data_center",LogUtils.newBuilderFromString("resolveBigData: ").append(JSON.toJSONString(channelDataDpList)).toString());
        ThreadEnv.io().execute(() -> resolveChannelData(channelDataDpList, devId, localConfigBean));
    }

    private static void sendAlgorithm(String devId, ConfigDetailVO configDetailVO, Map<String, Object> dps, long dpTime) {
        // Algorithm codes without this prefix are ignored.
        if (configDetailVO.algorithmCode.startsWith("jump_rope_")) {
            StoreRope.resolve(devId, dps, configDetailVO, dpTime);
        }
    }

    /**
     * Saves the dp only when a mapping of this entry names its dp code and a statistics entry of
     * the same config carries that mapping's health code. It is saved once for each matching
     * statistics entry. Entries with empty mappings or statistics store nothing.
     */
    private static void sendSimple(String devId, ConfigDetailVO configDetailVO, Map.Entry<String, Object> dp, long dpTime) {
        if (configDetailVO.mappings != null && configDetailVO.mappings.size() > 0) {
            for (SmartHealthSimpleVO item : configDetailVO.mappings) {
                if (!item.dpCode.equals(dp.getKey())) continue;
                String healthCode = item.healthCode;
                if (configDetailVO.statistics != null && configDetailVO.statistics.size() > 0) {
                    for (StatisticsDimensionVO statisticsDimensionVO : configDetailVO.statistics) {
                        if (statisticsDimensionVO.healthCode.equals(healthCode)) {
                            sendStoreHistory(devId, dp, healthCode, configDetailVO.healthType, dpTime);
                        } else {
                            L.w("health_data_center", "healthCode not the same");
                        }
                    }
                }
            }
        }
    }

    /**
     * A zero time is replaced by Utils.getDpTime for the dp. With scale 2, a raw "1234" becomes
     * 1234 / 100 = "12.34". A scale of 0 or less leaves the string as it came in.
     */
    public static void sendStoreHistory(String devId, Map.Entry<String, Object> dp, String healthCode, String healthType, long dpTime) {
        if (dpTime == 0) {
            dpTime = Utils.getDpTime(devId, dp.getKey());
        }

        L.d("health_data_center", TextJoiner.joinToBuilder("add healthCode: ", healthCode, ", value:").append(dp.getValue()).append(", time:").append(dpTime).toString());

        String value = String.valueOf(dp.getValue());
        double data2 = 0;
        int scale = Utils.getDpScale(devId, dp.getKey());
        double d2 = Math.pow(10, scale);

        if (scale > 0) {
            data2 = Double.parseDouble(value) / d2;
            value = String.valueOf(data2);
        }
        e_2.v("sendStoreHistory scale:", scale, "health_data_center");
        saveStoreDataCount(devId, value, healthCode, healthType, dpTime, scale);
    }

    /**
     * Store.all Hour  Day  records
     */
    public static void saveStoreDataCount(String devId, String value, String healthCode, String healthType, long gmt_create, int scale) {
        boolean isNumeric = Utils.isNumeric(value);
        g_2.l("saveStoreData value isNumeric:", isNumeric, "health_data_center");
        float data1 = 0;
        if (isNumeric) {
            data1 = Float.parseFloat(value);
            // Non-numeric values skip this check and the aggregates. A numeric zero such as "0" or
            // "0.0" is dropped entirely and is not even written to the raw table.
            if (data1 == 0) {
                L.w("health_data_center", "saveStoreData value == 0");
                return;
            }
        }


        // The raw sample is written first, then folded into its hour bucket and its day bucket.
        // These are three separate tables; non-numeric values are written to the raw table only.
        saveStoreData(devId, value, healthCode, healthType, gmt_create, scale);
        if (isNumeric) {
            // save storeHour
            saveHourLatitude(devId, value, healthCode, healthType, gmt_create, scale);
            // save storeDay
            saveDayLatitude(devId, value, healthCode, healthType, gmt_create, scale);
        }
    }

    /**
     * Inserts one raw row with a fresh random uuid, so repeated calls for the same sample give
     * separate rows. The day and hour strings derived from gmt_create let rows be grouped later.
     * StoreRope also calls this directly for values that get no aggregates.
     */
    public static void saveStoreData(String devId, String value, String healthCode, String healthType,
                                      long gmt_create, int scale) {
        CommonData commonData = new CommonData();
        commonData.devId = devId;
        commonData.gmt_create = gmt_create;
        commonData.uuid = UUID.randomUUID().toString();
        commonData.healthValue = value;
        commonData.healthCode = healthCode;
        commonData.healthType = healthType;
        commonData.gmt_modified = System.currentTimeMillis();
        commonData.scale = scale;

        commonData.day = TimeUtils.getDateDay(gmt_create);
        commonData.hour = TimeUtils.getDateHour(gmt_create);
        HealthDataBase.getInstance().getCommonDao().insert(commonData);

    }


    /**
     * Load-or-create: the hour row is looked up by device, type, code and hour string. An existing
     * row keeps its uuid and is passed back to insert with updated totals. Callers pass only
     * numeric, non-zero values.
     */
    private static void saveHourLatitude(String devId,
                                               String value,
                                               String healthCode,
                                               String healthType,
                                               long gmt_create,
                                               int scale) {

        String strHour = TimeUtils.getDateHour(gmt_create);
        String userId = Utils.getBindUser();
        float data = Float.parseFloat(value);
        CommonHourData dataHour = HealthDataBase.getInstance().getCommonHourDao().loadData(devId, healthType, healthCode, strHour);
        if (dataHour == null) {
            dataHour = new CommonHourData();
            dataHour.uuid = UUID.randomUUID().toString();
            dataHour.userId = userId;
            dataHour.healthCode = healthCode;
            dataHour.healthType = healthType;
            dataHour.gmt_create = gmt_create;
            dataHour.gmt_modified = System.currentTimeMillis();
            dataHour.devId = devId;
            dataHour.hour = strHour;

            dataHour.count = 0;
            dataHour.sum = 0;
            dataHour.max = 0;
            dataHour.min = 0;
            dataHour.avg = 0;
            dataHour.rec = 0;
        } else {
            // gmt_create is overwritten with each new sample's time, so it holds the latest sample
            // rather than the first.
            dataHour.gmt_create = gmt_create;
            dataHour.gmt_modified = System.currentTimeMillis();
        }
        dataHour.rec = data;
        dataHour.scale = scale;
        dataHour.sum += data;
        // Running average: with sum 10 over count 2, a new value 4 gives sum 14, count 3 and avg
        // 14 / 3 ≈ 4.67.
        dataHour.avg = dataHour.sum / (++dataHour.count);
        // A max or min of 0 counts as unset. Zero samples never get here, so on a fresh row the
        // first value, for example 72, becomes both max and min.
        if (dataHour.max < data || dataHour.max == 0) {
            dataHour.max = data;
        }
        if (dataHour.min > data || dataHour.min == 0) {
            dataHour.min = data;
        }

        HealthDataBase.getInstance().getCommonHourDao().insert(dataHour);
        L.d("health_data_center","sendHourLatitude:" + JSON.toJSONString(dataHour));
    }

    /**
     * Same load-or-create and running totals as the hour bucket, keyed by the day string.
     */
    private static void saveDayLatitude(String devId,
                                              String value,
                                              String healthCode,
                                              String healthType,
                                              long gmt_create,
                                              int scale) {
        String strDay = TimeUtils.getDateDay(gmt_create);
        String userId = Utils.getBindUser();
        float data = Float.parseFloat(value);
        CommonDayData dataDay = HealthDataBase.getInstance().getCommonDayDao().loadData(devId, healthType, healthCode, strDay);

        if (null == dataDay) {
            dataDay = new CommonDayData();
            dataDay.uuid = UUID.randomUUID().toString();
            dataDay.userId = userId;
            dataDay.healthCode = healthCode;
            dataDay.healthType = healthType;
            dataDay.gmt_create = gmt_create;
            dataDay.gmt_modified = System.currentTimeMillis();;
            dataDay.devId = devId;
            dataDay.day = strDay;

            dataDay.count = 0;
            dataDay.sum = 0;
            dataDay.max = 0;
            dataDay.min = 0;
            dataDay.avg = 0;
            dataDay.rec = 0;
        } else {
            dataDay.gmt_create = gmt_create;
            dataDay.gmt_modified = System.currentTimeMillis();
        }
        // Scale holds the latest sample's scale; the values are kept as passed, already scaled by
        // sendStoreHistory on the simple path.
        dataDay.scale = scale;
        dataDay.sum += data;
        dataDay.avg = dataDay.sum / (++dataDay.count);
        if (dataDay.max < data || dataDay.max == 0) {
            dataDay.max = data;
        }
        if (dataDay.min > data || dataDay.min == 0) {
            dataDay.min = data;
        }
        // rec holds the most recent sample, set after min and max are updated.
        dataDay.rec = data;

        HealthDataBase.getInstance().getCommonDayDao().insert(dataDay);
        L.d("health_data_center","sendDayLatitude:" + JSON.toJSONString(dataDay));
    }



}

/*
 * Stores blood-pressure readings (systolic, diastolic, pulse, arrhythmia flag) and answers JSON
 * queries about them for a health data service. Every public method takes a JSON string parsed
 * into a HealthRequest, works through the BpgDao (single readings) and BpgAvgDao (one average row
 * per user, device and day), and replies with a JSON string through the optional callback. Methods
 * that change readings (add, delete, allocated) then call sendAVG so the stored daily average
 * matches the readings left for that day. Readings with no user are stored under the marker user
 * id "-999999999" until allocated assigns them to a user. Trend queries read either raw readings
 * or the stored daily averages.
 */
package com.calverex.smart.health.parse.bpg;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.health.HealthDataBase;
import com.calverex.smart.health.algorithm.BpgLevelUtils;
import com.calverex.smart.health.api.HealthDataService;
import com.calverex.smart.health.bean.HealthRequest;
import com.calverex.smart.health.bean.bpg.BpgAvgData;
import com.calverex.smart.health.bean.bpg.BpgData;
import com.calverex.smart.health.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BpgReportParse {

    /**
     * Log tag for every message here; days() passes the same text as a literal.
     */
    private static final String TAG = "health_data_center";

    /**
     * Rebuilds the daily average row for one user, device and day from every reading of that day,
     * using truncating integer means: sys values 121 and 130 give 251 / 2 = 125. The row is
     * upserted, so it must be called after the readings themselves are written or deleted.
     */
    private static void sendAVG(String userId, String devId, String day) {

        L.d(TAG, "sendAVG: " + userId + ", devId: " + devId + ", day");

        List<BpgData> dataList = HealthDataBase.getInstance().getBpgDao().loadDayData(userId, devId, day);
        if (dataList.size() == 0) {
            L.e(TAG, "sendAVG dataList is null");
            // No records left for this day, so the stored daily average is dropped
            HealthDataBase.getInstance().getBpgAvgDao().deleteDay(userId,day);
            return;
        }
        // The empty check comes first, so an unassigned day can still lose its average row, but a
        // non-empty unassigned day never gets an average.
        if (userId.equals("-999999999")) {
            L.e(TAG, "sendAVG userId is unassigned");
            return;
        }
        int nums = dataList.size();
        L.d(TAG, "sendDayAVG size:" + nums);
        int sumsys = 0;
        int sumdis = 0;
        int sumpulse = 0;

        for (BpgData data : dataList) {
            sumsys += data.sys;
            sumdis += data.dia;
            sumpulse += data.pulse;

        }
        // nums is at least 1 here, because the empty case returned above.
        int isys = sumsys / nums;
        int idis = sumdis / nums;
        int ipulse = sumpulse / nums;

        BpgAvgData avgData = new BpgAvgData();
        avgData.uuid = UUID.randomUUID().toString();
        avgData.userId = userId;
        avgData.devId = devId;
        avgData.sys = isys;
        avgData.dia = idis;
        avgData.pulse = ipulse;
        avgData.day = day;
        avgData.status = 1;
        // gmt_create marks the day itself, derived from the day string, not the time of any
        // reading; days() and the trend replies report this value.
        avgData.gmt_create = TimeUtils.getStampDay(day);
        avgData.gmt_modified = System.currentTimeMillis();

        // Reusing the existing uuid makes update replace the day's one row instead of adding a
        // second row for the same day.
        BpgAvgData data = HealthDataBase.getInstance().getBpgAvgDao().loadDayData(userId, devId, day);
        L.i(TAG, "getScaleDayDao add:" + JSON.toJSONString(avgData));
        if (data != null) {
            avgData.uuid = data.uuid;
            HealthDataBase.getInstance().getBpgAvgDao().update(avgData);
        } else {
            HealthDataBase.getInstance().getBpgAvgDao().insert(avgData);
        }
        L.d(TAG, "sendAVG:" + JSON.toJSONString(avgData));

    }

    /**
     * Returns one page of readings between startTime and endTime, where offset and limit select
     * the page. totalCount is counted over the whole range, so hasNext is true while readings
     * remain past this page: with offset 20, limit 10 and 35 readings, 30 < 35 gives true; with 30
     * readings it gives false.
     */
    public static void history(String paramsList, HealthDataService.HealthCallback callback) {
        HealthRequest request = JSON.parseObject(paramsList,HealthRequest.class);
        List<BpgData> dataList = HealthDataBase.getInstance().getBpgDao().loadData(request.userId, request.devId, request.startTime, request.endTime, request.offset, request.limit);
        if (dataList != null && dataList.size() != 0) {
            L.d(TAG, "BpgReportParse history dataList size:" + dataList.size());

            int totalCount = HealthDataBase.getInstance().getBpgDao().count(request.userId, request.devId, request.startTime, request.endTime);
            JSONArray datas = new JSONArray();
            for (BpgData data : dataList) {
                JSONObject jsonTime = new JSONObject();
                // arr is stored as an int and sent as a boolean that is true only for the value 1.
                jsonTime.put("arr", data.arr == 1);
                jsonTime.put("bpLevel", data.bpLevel);
                jsonTime.put("pulse", data.pulse);
                jsonTime.put("sys", data.sys);
                jsonTime.put("dia", data.dia);
                jsonTime.put("devId", data.devId);
                jsonTime.put("time", data.gmt_create);
                jsonTime.put("remark", data.remark);
                jsonTime.put("uuid", data.uuid);
                jsonTime.put("userId", data.userId);
                datas.add(jsonTime);
            }

            JSONObject jsonField = new JSONObject();
            jsonField.put("totalCount", totalCount);
            jsonField.put("hasNext", (request.offset + request.limit) < totalCount);
            jsonField.put("datas", datas);

            if (callback != null) {
                callback.onSuccess(JSON.toJSONString(jsonField));
            }
            L.d(TAG, "history=====>" + datas.size());
        } else {
            // An empty page is still a success, carrying a zero count and an empty list rather
            // than a failure.
            JSONObject jsonField = new JSONObject();
            jsonField.put("totalCount",0);
            jsonField.put("hasNext", false);
            jsonField.put("datas", new JSONArray());
            if (callback != null) {
                callback.onSuccess(JSON.toJSONString(jsonField));
            }

            L.w(TAG, "BpgReportParse history dataList is null");
        }

    }

    /**
     * 数据拉取
     */
    public static void latest(String data, HealthDataService.HealthCallback callback) {
        // Offset 0 and limit 1 return the first reading in the DAO's order for this user and
        // device; with no readings the reply is an empty object "{}", sent as a success.
        HealthRequest request = JSON.parseObject(data, HealthRequest.class);
        List<BpgData> dataList = HealthDataBase.getInstance().getBpgDao().loadData(request.userId, request.devId, 0, 1);
        if (dataList == null || dataList.size() == 0) {
            if (callback != null) {
                JSONObject jsonField = new JSONObject();
                callback.onSuccess(JSON.toJSONString(jsonField));
            }
            L.w(TAG, "BpgReportParse latest dataList is null");
            return;
        }
        BpgData bpgData = dataList.get(0);
        JSONObject jsonTime = new JSONObject();
        // The uuid in the reply is the stored record's uuid.
        jsonTime.put("uuid", bpgData.uuid);
        jsonTime.put("sys", bpgData.sys);
        jsonTime.put("dia", bpgData.dia);
        jsonTime.put("pulse", bpgData.pulse);
        jsonTime.put("bpLevel", bpgData.bpLevel);
        jsonTime.put("arr", bpgData.arr == 1);
        jsonTime.put("time", bpgData.gmt_create);
        jsonTime.put("devId", bpgData.devId);
        jsonTime.put("userId", bpgData.userId);
        jsonTime.put("remark", bpgData.remark);
        if (callback != null) {
            callback.onSuccess(JSON.toJSONString(jsonTime));
        }
    }

    /**
     * Changes only the remark and modified time of the reading with the given uuid. Values are
     * untouched, so the daily average needs no rebuild. An unknown uuid fails with code -1.
     */
    public static void remark(String data, HealthDataService.HealthCallback callback) {
        HealthRequest request = JSON.parseObject(data,HealthRequest.class);
        BpgData bpgData = HealthDataBase.getInstance().getBpgDao().loadUUidData(request.uuid);
        if (bpgData == null) {
            if (callback != null) {
                callback.onFailure("data is null", -1);
            }
            return;
        }
        bpgData.remark = request.remark;
        bpgData.gmt_modified = System.currentTimeMillis();
        HealthDataBase.getInstance().getBpgDao().update(bpgData);
        if (callback != null) {
            callback.onSuccess("true");
        }
    }

    /**
     * Replies with a JSON array holding the gmt_create day stamp of each stored daily average in
     * the range, so the caller can tell which days have readings.
     */
    public static void days(String data, HealthDataService.HealthCallback callback) {
        HealthRequest request = JSON.parseObject(data,HealthRequest.class);
        List<BpgAvgData> dataList = HealthDataBase.getInstance().getBpgAvgDao().loadData(request.userId, request.devId, request.startTime, request.endTime);
        L.i("health_data_center", "days list :" + dataList.size());

        JSONArray datas = new JSONArray();
        for (BpgAvgData bpgData : dataList) {
            datas.add(bpgData.gmt_create);
        }
        if (callback != null) {
            callback.onSuccess(JSON.toJSONString(datas));
        }
        L.d(TAG, "days=====>" + JSON.toJSONString(datas));
    }

    /**
     * Looks up one reading by uuid and replies with its fields, or fails with code -1 when no
     * reading matches.
     */
    public static void detail(String paramsList, HealthDataService.HealthCallback callback) {
        HealthRequest request = JSON.parseObject(paramsList,HealthRequest.class);
        BpgData bpgData = HealthDataBase.getInstance().getBpgDao().loadUUidData(request.uuid);
        if (bpgData == null) {
            if (callback != null) {
                callback.onFailure("data is null", -1);
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uuid", request.uuid);
        jsonObject.put("sys", bpgData.sys);
        jsonObject.put("dia", bpgData.dia);
        jsonObject.put("pulse", bpgData.pulse);
        jsonObject.put("bpLevel", bpgData.bpLevel);
        jsonObject.put("arr", bpgData.arr == 1);
        jsonObject.put("time", bpgData.gmt_create);
        jsonObject.put("devId", bpgData.devId);
        jsonObject.put("userId", bpgData.userId);
        jsonObject.put("remark", bpgData.remark);
        if (callback != null) {
            callback.onSuccess(JSON.toJSONString(jsonObject));
        }
        L.d(TAG, "detail=====>" + JSON.toJSONString(jsonObject));
    }

    /**
     * uuids is a comma-separated list. An empty list counts as success, and nothing is deleted.
     */
    public static void delete(String paramsList, HealthDataService.HealthCallback callback) {
        HealthRequest request = JSON.parseObject(paramsList,HealthRequest.class);
        if (TextUtils.isEmpty(request.uuids)) {
            L.e(TAG, "delete uuids is null");
            if (callback != null) {
                callback.onSuccess("true");
            }
            return;
        }
        // Readings are loaded before the delete so that their user, device and day are still known
        // afterwards for the average rebuild.
        List<BpgData> dataList = new ArrayList<>();
        // split does no trimming, so "a, b" yields the ids "a" and " b" with its leading space.
        String[] uuidArray = request.uuids.split(",");
        for (String uuid : uuidArray) {
            // Unknown uuids put null in the list; the loop below skips them.
            dataList.add(HealthDataBase.getInstance().getBpgDao().loadUUidData(uuid));
        }
        HealthDataBase.getInstance().getBpgDao().deleteUUid(uuidArray);
        // Success is reported before the averages are rebuilt, so a caller reading averages
        // straight after the callback may see them before the rebuild.
        if (callback != null) {
            callback.onSuccess("true");
        }
        // Recompute the daily averages of the days the deleted records belonged to
        for (BpgData data : dataList) {
            if (data != null) {
                sendAVG(data.userId, data.devId, data.day);
            }
        }
        dataList.clear();
    }




    /**
     * Stores one reading described by the JSON object string in dataInfo, then replies with
     * {"data": uuid} and rebuilds that day's average.
     */
    public static void add(String data, HealthDataService.HealthCallback callback) {
        String requestData = JSON.parseObject(data, HealthRequest.class).dataInfo;
        if (requestData == null) {
            if (callback != null) {
                callback.onFailure("dataInfo is null", -1);
            }
            L.e(TAG, "report dataInfo is null");
            return;
        }
        JSONObject jsonObject = JSON.parseObject(requestData);
        long time = jsonObject.getLong("time");
        // The day key comes from the reading's own time, not the current time, so late uploads
        // count toward the day they were measured.
        String day = TimeUtils.getDateDay(time);
        String userId = jsonObject.getString("userId");
        String devId = jsonObject.getString("devId");
        // fastjson's getIntValue gives 0 for a missing field, so a missing sys, dia or pulse hits
        // the zero check below.
        int sys = jsonObject.getIntValue("sys");
        int dia = jsonObject.getIntValue("dia");
        int pulse = jsonObject.getIntValue("pulse");
        int arr = jsonObject.getIntValue("arr");
        String remark = jsonObject.getString("remark");
        // Records without a user are stored as unassigned
        if (TextUtils.isEmpty(userId)) {
            userId = "-999999999";
        }

        // A reading with any zero value is dropped and reported as a failure. report()
        // only rejects readings where all three values are zero, so partly zero readings reach
        // this line and stop here.
        if (sys == 0 || dia == 0 || pulse == 0) {
            L.w(TAG, "sys or dia or pulse is 0");
            if (callback != null) {
                callback.onFailure("sys or dia or pulse is 0", -1);
            }
            return;
        }

        String uuid = UUID.randomUUID().toString();
        BpgData bpgData = new BpgData();
        bpgData.userId = userId;
        bpgData.devId = devId;
        bpgData.uuid = uuid;
        bpgData.sys = sys;
        bpgData.dia = dia;
        bpgData.arr = arr;
        bpgData.pulse = pulse;
        bpgData.day = day;
        bpgData.status = 1;
        // The level is worked out from sys and dia only when the reading is stored. remark() keeps
        // it, and nothing here changes sys or dia later.
        bpgData.bpLevel = BpgLevelUtils.calc(sys, dia);
        bpgData.remark = remark;
        bpgData.gmt_create = time;
        bpgData.gmt_modified = System.currentTimeMillis();

        // A device and timestamp pair identifies a reading. If a reading already held by a real
        // user exists, its uuid is returned unchanged and no average is rebuilt. An unassigned
        // reading is overwritten under its old uuid and may gain the new user id.
        BpgData data1 = HealthDataBase.getInstance().getBpgDao().loadData(devId, time);
        if (data1 != null) {
            if (!data1.userId.equals("-999999999")) {
                L.w(TAG, "gmt_create data existed uid:" + data1.userId);
                JSONObject jsonTime = new JSONObject();
                jsonTime.put("data", data1.uuid);
                if (callback != null) {
                    callback.onSuccess(JSON.toJSONString(jsonTime));
                }
                return;
            } else {
                L.w(TAG, "gmt_create data existed :" + JSON.toJSONString(bpgData));
                bpgData.uuid = data1.uuid;
                HealthDataBase.getInstance().getBpgDao().update(bpgData);
            }
        } else {
            L.d(TAG, "insert: " + JSON.toJSONString(bpgData));
            HealthDataBase.getInstance().getBpgDao().insert(bpgData);
        }
        JSONObject jsonTime = new JSONObject();
        // The reply carries the uuid of the stored row, which is the old uuid when an unassigned
        // reading was overwritten.
        jsonTime.put("data", bpgData.uuid);
        if (callback != null) {
            callback.onSuccess(JSON.toJSONString(jsonTime));
        }

        L.v(TAG, "day=====>" + day);
        // For the unassigned marker this rebuild stops early in sendAVG and no average is written.
        sendAVG(userId, devId, day);
    }

    /**
     * Moves each listed reading to request.userId and request.devId, then rebuilds that user's
     * average for the reading's day. Unknown uuids are skipped, and the reply is "true" even when
     * none matched. The devId is copied as given, even when absent.
     */
    public static void allocated(String paramsList, HealthDataService.HealthCallback callback) {
        HealthRequest request = JSON.parseObject(paramsList,HealthRequest.class);
        if (TextUtils.isEmpty(request.uuids) || TextUtils.isEmpty(request.userId)) {
            L.e(TAG, "uuids or userId is null");
            if (callback != null) {
                callback.onFailure("uuids or userId is null", -1);
            }
            return;
        }
        String[] uuidArray = request.uuids.split(",");
        for (String uuid : uuidArray) {
            BpgData bpgData = HealthDataBase.getInstance().getBpgDao().loadUUidData(uuid);
            if (bpgData == null) {
                continue;
            }
            L.d(TAG, "Allocate: " + JSON.toJSONString(bpgData));
            bpgData.userId = request.userId;
            bpgData.devId = request.devId;
            bpgData.gmt_modified = System.currentTimeMillis();
            L.d(TAG, "update: " + JSON.toJSONString(bpgData));
            HealthDataBase.getInstance().getBpgDao().update(bpgData);
            // The rebuild runs once per reading, so several readings of the same day rebuild that
            // day more than once; each pass yields the same row.
            sendAVG(request.userId, request.devId, bpgData.day);
        }
        if (callback != null) {
            callback.onSuccess("true");
        }
    }

    /**
     * Pages through readings still held by the unassigned marker for one device; hasNext is worked
     * out as in history(). Entries carry no userId, because all of them share the marker.
     */
    public static void unallocatedList(String paramsList, HealthDataService.HealthCallback callback) {
        HealthRequest request = JSON.parseObject(paramsList,HealthRequest.class);
        int totalCount = HealthDataBase.getInstance().getBpgDao().count("-999999999", request.devId);
        List<BpgData> dataList = HealthDataBase.getInstance().getBpgDao().loadData("-999999999", request.devId, request.offset, request.limit);

        JSONObject jsonField = new JSONObject();
        jsonField.put("totalCount", totalCount);
        jsonField.put("hasNext", (request.offset + request.limit) < totalCount);
        JSONArray datas = new JSONArray();
        for (BpgData bpgData : dataList) {
            JSONObject jsonTime = new JSONObject();
            jsonTime.put("time", bpgData.gmt_create);
            jsonTime.put("dia", bpgData.dia);
            jsonTime.put("sys", bpgData.sys);
            jsonTime.put("pulse", bpgData.pulse);
            jsonTime.put("bpLevel", bpgData.bpLevel);
            jsonTime.put("uuid", bpgData.uuid);
            jsonTime.put("devId", bpgData.devId);
            jsonTime.put("remark", bpgData.remark);
            jsonTime.put("arr", bpgData.arr == 1);
            datas.add(jsonTime);
        }
        jsonField.put("datas", datas);

        if (callback != null) {
            callback.onSuccess(JSON.toJSONString(jsonField));
        }
        L.d(TAG, JSON.toJSONString(jsonField));
    }

    /**
     * Turns a device report into an add() call. dataJson is a JSON array, and only its first
     * element is read. Values come from its "dps" object and the time from "dpsTime". The callback
     * is passed through, so add() gives the final reply.
     */
    public static void report(String paramsList, HealthDataService.HealthCallback callback) {
        HealthRequest request = JSON.parseObject(paramsList,HealthRequest.class);

        String dataInfoJson = request.dataJson;
        if (dataInfoJson == null) {
            if (callback != null) {
                callback.onFailure("data is null", -1);
            }
            L.e(TAG, "report data is null");
            return;
        }

        JSONObject object = JSON.parseArray(dataInfoJson).getJSONObject(0);
        int sys = object.getJSONObject("dps").getIntValue("systolic_bp");
        int dia = object.getJSONObject("dps").getIntValue("diastolic_bp");
        int pulse = object.getJSONObject("dps").getIntValue("pulse");
        // The arrhythmia boolean is stored as 1 or 0 to match the int arr field.
        int arr = object.getJSONObject("dps").getBooleanValue("arrhythmia") ? 1 : 0;
        long time = object.getLongValue("dpsTime");
        // Only an all-zero reading is refused here; partly zero readings are refused in add().
        if (sys == 0 && dia == 0 && pulse == 0) {
            if (callback != null) {
                callback.onFailure("sys and dia and pulse is null", -1);
            }
            return;
        }
        JSONObject obj = new JSONObject();
        obj.put("userId", request.userId);
        obj.put("sys", sys);
        obj.put("dia", dia);
        obj.put("pulse", pulse);
        obj.put("devId", request.devId);
        obj.put("arr", arr);
        obj.put("time", time);
        JSONObject json = new JSONObject();
        // The reading is wrapped under "dataInfo" and serialised again because add() takes the
        // same request string format as any other caller.
        json.put("dataInfo", obj);
        String dataJson = JSON.toJSONString(json);
        L.d(TAG, "ResolveXyj: " + dataJson);
        BpgReportParse.add(dataJson, callback);
    }


    /**
     * dataType picks the source. "day" lists raw readings; "week" and "month" run the same query
     * over stored daily averages; "year" lists one computed average per month. Any other value
     * gets an empty string as a success.
     */
    public static void trend(String paramsList, HealthDataService.HealthCallback callback) {
        HealthRequest request = JSON.parseObject(paramsList,HealthRequest.class);
        if ("day".equals(request.dataType)) {
            if (callback != null) {
                callback.onSuccess(getAvgDayData(request));
            }
        } else if ("week".equals(request.dataType)) {
            if (callback != null) {
                callback.onSuccess(getAvgWeekData(request));
            }
        } else if ("month".equals(request.dataType)) {
            if (callback != null) {
                callback.onSuccess(getAvgMonthData(request));
            }
        } else if ("year".equals(request.dataType)) {
            if (callback != null) {
                callback.onSuccess(getAvgYearData(request));
            }
        } else {
            if (callback != null) {
                callback.onSuccess("");
            }
        }
    }

    /**
     * Lists each raw reading in the range under avg* keys, so it matches the averaged replies,
     * plus truncating means over all of them: sys 120, 125 and 131 give 376 / 3 = 125. No readings
     * gives "{}".
     */
    private static String getAvgDayData(HealthRequest request) {
        List<BpgData> dataList = HealthDataBase.getInstance().getBpgDao().loadTimeData(request.userId, request.devId, request.startTime, request.endTime);
        if (dataList.size() == 0) {
            return JSON.toJSONString(new JSONObject());
        }
        int sum = dataList.size();
        int avgTotalDia = 0;
        int avgTotalSys = 0;
        int avgTotalPulse = 0;
        JSONArray list = new JSONArray();

        for (BpgData bpgData : dataList) {
            avgTotalDia += bpgData.dia;
            avgTotalSys += bpgData.sys;
            avgTotalPulse += bpgData.pulse;

            JSONObject jsonTime = new JSONObject();
            jsonTime.put("avgDia", bpgData.dia);
            jsonTime.put("avgSys", bpgData.sys);
            jsonTime.put("avgPulse", bpgData.pulse);
            jsonTime.put("time", bpgData.gmt_create);
            list.add(jsonTime);
        }
        avgTotalSys = avgTotalSys / sum;
        avgTotalDia = avgTotalDia / sum;
        avgTotalPulse = avgTotalPulse / sum;
        JSONObject jsonTime = new JSONObject();
        jsonTime.put("avgTotalSys", avgTotalSys);
        jsonTime.put("avgTotalDia", avgTotalDia);
        jsonTime.put("avgTotalPulse", avgTotalPulse);
        jsonTime.put("list", list);
        L.d(TAG, "getResponse: " + JSON.toJSONString(jsonTime));
        return JSON.toJSONString(jsonTime);
    }

    private static String getAvgWeekData(HealthRequest request) {
        List<BpgAvgData> dataList = HealthDataBase.getInstance().getBpgAvgDao().loadData(request.userId, request.devId, request.startTime, request.endTime);
        return getResponse(dataList);
    }

    /**
     * Shared reply builder for the week, month and year trends. It lists each average row and adds
     * truncating means of those rows, so every row weighs the same however many readings it came
     * from. An empty list gives "{}".
     */
    private static String getResponse(List<BpgAvgData> dataList) {
        if (dataList.size() == 0) {
            return JSON.toJSONString(new JSONObject());
        }
        int sum = dataList.size();
        int avgTotalDia = 0;
        int avgTotalSys = 0;
        int avgTotalPulse = 0;
        JSONArray list = new JSONArray();

        for (BpgAvgData data : dataList) {
            avgTotalDia += data.dia;
            avgTotalSys += data.sys;
            avgTotalPulse += data.pulse;
            JSONObject jsonTime = new JSONObject();
            jsonTime.put("avgDia", data.dia);
            jsonTime.put("avgSys", data.sys);
            jsonTime.put("avgPulse", data.pulse);
            jsonTime.put("time", data.gmt_create);
            list.add(jsonTime);
        }
        avgTotalSys = avgTotalSys / sum;
        avgTotalDia = avgTotalDia / sum;
        avgTotalPulse = avgTotalPulse / sum;
        JSONObject jsonTime = new JSONObject();
        jsonTime.put("avgTotalSys", avgTotalSys);
        jsonTime.put("avgTotalDia", avgTotalDia);
        jsonTime.put("avgTotalPulse", avgTotalPulse);
        jsonTime.put("list", list);
        L.d(TAG, "getResponse: " + JSON.toJSONString(jsonTime));
        return JSON.toJSONString(jsonTime);
    }

    private static String getAvgMonthData(HealthRequest request) {
        List<BpgAvgData> dataList = HealthDataBase.getInstance().getBpgAvgDao().loadData(request.userId, request.devId, request.startTime, request.endTime);
        return getResponse(dataList);
    }

    /**
     * Builds one average per month between the start and end dates from that month's daily
     * averages, then hands them to getResponse. The loop runs from the last month in the list down
     * to the first, so the reply lists months in the reverse order of getMonthBetweenDates. Months
     * without daily rows are left out.
     */
    private static String getAvgYearData(HealthRequest request) {
        List<String> time = TimeUtils.getMonthBetweenDates(TimeUtils.getDateDay(request.startTime), TimeUtils.getDateDay(request.endTime));
        List<BpgAvgData> dataList = new ArrayList<>();
        for (int i = time.size(); --i >= 0; ) {
            //获取周期月内的数据
            List<BpgAvgData> data = HealthDataBase.getInstance().getBpgAvgDao().loadMoonData(request.userId, request.devId, time.get(i));
            if (data == null || data.size() == 0) {
                continue;
            }
            L.d(TAG, "getAvgYearData: " + time.get(i));
            BpgAvgData bpgData = sendMoonDayAVG(data, time.get(i));
            if (bpgData != null) {
                dataList.add(bpgData);
            }
        }
        L.d(TAG, "getAvgYearData: " + JSON.toJSONString(dataList));
        // The year totals are means of monthly means: a month with daily averages 120 and 130
        // (mean 125) and a month with one day at 140 give (125 + 140) / 2 = 132, not the day mean
        // 130.
        return getResponse(dataList);
    }

    /**
     * Averages a month's daily averages into one unsaved row. The day field holds the month
     * string, userId and devId stay unset, and gmt_create is taken from the first daily row. It
     * returns null for an empty list, though getAvgYearData already skips empty months.
     */
    private static BpgAvgData sendMoonDayAVG(List<BpgAvgData> dataList, String month) {
        int nums = dataList.size();
        L.d(TAG, "BpgAvgDao size:" + nums);
        if (nums == 0) {
            return null;
        }
        int sumsys = 0;
        int sumdis = 0;
        int sumpulse = 0;

        for (BpgAvgData data : dataList) {
            sumsys += data.sys;
            sumdis += data.dia;
            sumpulse += data.pulse;
        }
        int isys = sumsys / nums;
        int idis = sumdis / nums;
        int ipulse = sumpulse / nums;

        BpgAvgData data = new BpgAvgData();
        data.uuid = UUID.randomUUID().toString();
        data.sys = isys;
        data.dia = idis;
        data.pulse = ipulse;
        data.day = month;
        data.gmt_create = dataList.get(0).gmt_create;
        data.status = 1;
        data.gmt_modified = System.currentTimeMillis();
        return data;
    }
}

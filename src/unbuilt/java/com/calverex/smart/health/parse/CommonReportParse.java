/*
 * Serves health-data requests that arrive as JSON strings. Each request is parsed into a
 * TrendRequest, and rows are read or deleted through the HealthDataBase singleton; the answer goes
 * back as a JSON string through callback.onSuccess. Raw per-reading CommonData rows feed day and
 * hour aggregate rows, and deleting raw rows reruns the aggregation for each affected day and hour
 * so the summaries follow what remains. Report and list queries pick a CommonResponse builder by
 * granularity, while the other queries shape raw rows here, either grouped by type and time or
 * pivoted by timestamp.
 */
package com.calverex.smart.health.parse;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.health.HealthDataBase;
import com.calverex.smart.health.api.HealthDataService;
import com.calverex.smart.health.bean.TrendRequest;
import com.calverex.smart.health.bean.common.CommonData;
import com.calverex.smart.health.bean.common.CommonDayData;
import com.calverex.smart.health.bean.common.CommonHourData;
import com.calverex.smart.health.parse.common.CommonResponse;
import com.calverex.smart.health.utils.TimeUtils;
import com.calverex.smart.health.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class CommonReportParse {

    /**
     * Matched case-sensitively against TrendRequest.granularity; any other non-empty value falls
     * through the switches below and yields an empty JSON array.
     */
    private static final String GRANULARITY_HOUR = "hour";
    private static final String GRANULARITY_DAYS = "day";
    private static final String GRANULARITY_MONTH = "month";

    /**
     * recordId is a comma-separated list of uuids, so "u1,u2" gives two lookups and one batch
     * delete; uuids with no stored row are skipped for recalculation but still passed to the
     * delete.
     */
    public static void delete(String param, HealthDataService.HealthCallback callback) {
        TrendRequest request = JSON.parseObject(param, TrendRequest.class);
        String recordId = request.recordId;
        String[] strings = recordId.split(",");
        ArrayList<CommonData> arrayList = new ArrayList<>();
        // Rows must be loaded before deleteUUid runs, because recalculate needs their device,
        // type, code, day and hour, which can no longer be read afterwards.
        for (String s : strings) {
            CommonData loaded = HealthDataBase.getInstance().getCommonDao().loadUUidData(s);
            if (loaded != null) {
                arrayList.add(loaded);
            }
        }
        HealthDataBase.getInstance().getCommonDao().deleteUUid(strings);
        // Success is reported before the aggregates are rebuilt, so a caller that reads day or
        // hour data straight after the callback can still see the old summaries.
        if (callback != null) {
            callback.onSuccess("true");
        }
        for (CommonData commonData : arrayList) {
            recalculate(commonData);
        }
        arrayList.clear();
    }

    /**
     * Returns a list series: hourly rows for "hour", and daily rows for both "day" and "month". A
     * missing or empty granularity falls back to the day report instead of a list.
     */
    public static void getCountList(String param, HealthDataService.HealthCallback callback) {
        TrendRequest request = JSON.parseObject(param, TrendRequest.class);
        // Both fields being null is taken to mean the top level holds no request fields; only then
        // is the nested value read.
        if (request.granularity == null && request.healthType == null) {
            // the request may be wrapped in a "params" object
            JSONObject jsonObject = JSONObject.parseObject(param);
            request = JSON.parseObject(jsonObject.getString("params"), TrendRequest.class);
        }
        // Default answer is "[]", kept when granularity is non-empty but matches none of the three
        // constants.
        String json = JSON.toJSONString(new JSONArray());
        String granularity = request.granularity;
        if (!TextUtils.isEmpty(granularity)){
            switch (granularity){
                case GRANULARITY_HOUR:
                    json = CommonResponse.getHourDataList(request);
                    break;
                case GRANULARITY_DAYS:
                case GRANULARITY_MONTH:
                    json = CommonResponse.getDayDataList(request);
                    break;
            }
        }else{
            json = CommonResponse.getDayReport(request);
        }
        if (callback != null) {
            callback.onSuccess(json);
        }
    }

    /**
     * Same unwrapping and dispatch as getCountList, except that each granularity has its own
     * report builder, so "month" gets a monthly report instead of sharing the day path.
     */
    public static void getCountReport(String param, HealthDataService.HealthCallback callback) {
        TrendRequest request = JSON.parseObject(param, TrendRequest.class);
        if (request.granularity == null && request.healthType == null) {
            // the request may be wrapped in a "params" object
            JSONObject jsonObject = JSONObject.parseObject(param);
            request = JSON.parseObject(jsonObject.getString("params"), TrendRequest.class);
        }
        String json = JSON.toJSONString(new JSONArray());
        String granularity = request.granularity;
        if (!TextUtils.isEmpty(granularity)){
            switch (granularity){
                case GRANULARITY_HOUR:
                    json = CommonResponse.getHourReport(request);
                    break;
                case GRANULARITY_DAYS:
                    json = CommonResponse.getDayReport(request);
                    break;
                case GRANULARITY_MONTH:
                    json = CommonResponse.getMonthReport(request);
                    break;
            }
        }else{
            json = CommonResponse.getDayReport(request);
        }
        if (callback != null) {
            callback.onSuccess(json);
        }
    }

    /**
     * Returns, as a JSON array of longs, the day timestamps of days that hold data between
     * startTime and endTime.
     */
    public static void getDataDayHas(String param, HealthDataService.HealthCallback callback) {
        TrendRequest request = JSON.parseObject(param, TrendRequest.class);
        L.i("health_data_center", "endTime: " + TimeUtils.getDateHour(request.endTime)
                + ", start: " + TimeUtils.getDateHour(request.startTime));
        List<String> list = new ArrayList<>();
        // Sleep records come from their own table, so their raw timestamps are turned into day
        // strings here. Null entries are dropped, and the first occurrence of each day is kept in
        // query order.
        if (!TextUtils.isEmpty(request.healthType) && request.healthType.equals("sleep_record")){
            List<Long> strings = HealthDataBase.getInstance().getSleepDao().loadTimeList(request.devId, request.startTime, request.endTime);
            for (Long time : strings) {
                if (time == null){
                    continue;
                }
                String dateDay = TimeUtils.getDateDay(time);
                if (!list.contains(dateDay)){
                    list.add(dateDay);
                }
            }
        }else {
            // With a healthType only that type's days count, otherwise any type's do; both lists
            // are deduplicated and sorted here since the query may return a day more than once.
            if (!TextUtils.isEmpty(request.healthType)){
                list = HealthDataBase.getInstance().getCommonDayDao().loadDayData(request.devId, request.healthType, request.startTime, request.endTime);
                removeDuplicate(list);
            }else {
                list = HealthDataBase.getInstance().getCommonDayDao().loadDayData(request.devId, request.startTime, request.endTime);
                removeDuplicate(list);
            }
        }
        L.i("health_data_center", "getDataDayHas: " + JSON.toJSONString(list));
        List<Long> longList = new ArrayList<>();
        // Day strings become timestamps only at the end, so two readings on one day yield a single
        // entry.
        for (String s : list) {
            longList.add(TimeUtils.getStampDay(s));
        }
        if (callback != null) {
            callback.onSuccess(JSON.toJSONString(longList));
        }
    }

    /**
     * Returns raw readings between startTime and endTime, for all types or only the
     * comma-separated healthTypeList. Readings of one type taken at the same instant share one
     * entry.
     */
    public static void getDataQuery(String param, HealthDataService.HealthCallback callback) {
        TrendRequest request = JSON.parseObject(param, TrendRequest.class);
        L.i("health_data_center", "endTime: " + TimeUtils.getDateHour(request.endTime)
                + ", start: " + TimeUtils.getDateHour(request.startTime));
        List<CommonData> list;
        if (TextUtils.isEmpty(request.healthTypeList)) {
            list = HealthDataBase.getInstance().getCommonDao().loadData(request.devId, request.startTime, request.endTime);
        } else {
            String[] healthTypeList = request.healthTypeList.split(",");
            list = HealthDataBase.getInstance().getCommonDao().loadData(request.devId, healthTypeList, request.startTime, request.endTime);
        }
        JSONArray jsonArray = new JSONArray();
        // Each row scans the groups built so far, so the cost grows with rows times groups.
        // Example: heart-rate rows with codes a and b at time 100, plus a blood-oxygen row at 100,
        // give two groups, the first holding two details.
        for (CommonData data : list) {
            boolean exist = false;
            for (Object object : jsonArray) {
                JSONObject jsonObject = (JSONObject) object;
                if (jsonObject.getString("healthType").equals(data.healthType)
                        && jsonObject.getLongValue("time") == data.gmt_create) {
                    JSONObject detail = new JSONObject();
                    detail.put("uuid", data.uuid);
                    detail.put("healthValue", data.healthValue);
                    detail.put("healthType", data.healthType);
                    detail.put("healthCode", data.healthCode);
                    detail.put("time", data.gmt_create);
                    jsonObject.getJSONArray("healthDetailVOList").add(detail);
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                JSONObject jsonObject = new JSONObject();
                JSONArray jsonArray1 = new JSONArray();
                jsonObject.put("healthType", data.healthType);
                jsonObject.put("time", data.gmt_create);
                JSONObject detail = new JSONObject();
                detail.put("uuid", data.uuid);
                detail.put("healthValue", data.healthValue);
                detail.put("healthType", data.healthType);
                detail.put("healthCode", data.healthCode);
                detail.put("time", data.gmt_create);
                jsonArray1.add(detail);
                jsonObject.put("healthDetailVOList", jsonArray1);
                jsonArray.add(jsonObject);
            }
        }
        L.d("health_data_center", "getDataQuery: " + JSON.toJSONString(jsonArray));
        if (callback != null) {
            callback.onSuccess(JSON.toJSONString(jsonArray));
        }
    }

    /**
     * Returns rows for one device and type, restricted to the comma-separated healthCode list and
     * paged by offset and limit. Rows that share a gmt_create are merged into one object keyed by
     * code.
     */
    public static void getDetailList(String param, HealthDataService.HealthCallback callback) {
        TrendRequest request = JSON.parseObject(param, TrendRequest.class);
        String[] healthCodes = request.healthCode.split(",");
        List<CommonData> list = HealthDataBase.getInstance().getCommonDao().loadListData(request.devId, request.healthType, healthCodes, request.offset, request.limit);
        JSONArray jsonArray = new JSONArray();
        for (CommonData data : list) {
            boolean isExist = false;
            for (Object object : jsonArray) {
                JSONObject jsonObject = (JSONObject) object;
                // Pivot by timestamp: rows ("a","1",100) and ("b","2",100) become
                // {"a":"1","b":"2","gmt_create":100}. A second row with the same code and time
                // overwrites the first value.
                if (data.gmt_create == jsonObject.getLongValue("gmt_create")) {
                    isExist = true;
                    jsonObject.put(data.healthCode, data.healthValue);
                    break;
                }
            }
            if (!isExist) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(data.healthCode, data.healthValue);
                jsonObject.put("gmt_create", data.gmt_create);
                jsonArray.add(jsonObject);
            }
        }
        if (callback != null) {
            callback.onSuccess(JSON.toJSONString(jsonArray));
        }
    }

    /**
     * Rebuilds or removes the day and hour aggregates the deleted row fed into, based on the raw
     * rows still stored for its device, type, code, day and hour.
     */
    private static void recalculate(CommonData data) {
        List<CommonData> dayData = HealthDataBase.getInstance().getCommonDao().loadDayData(data.devId, data.healthType, data.healthCode, data.day);
        List<CommonData> hourData = HealthDataBase.getInstance().getCommonDao().loadHourData(data.devId, data.healthType, data.healthCode, data.hour);
        // With no raw rows left for the period, the aggregate row has nothing to summarise and is
        // deleted instead of recomputed.
        if (dayData.size() == 0) {
            HealthDataBase.getInstance().getCommonDayDao().deleteDay(data.devId, data.healthType, data.healthCode, data.day);
        }
        if (hourData.size() == 0) {
            HealthDataBase.getInstance().getCommonHourDao().deleteDay(data.devId, data.healthType, data.healthCode, data.hour);
        }
        // aggregates are only rebuilt when records remain
        if (dayData.size() > 0) {
            recalculateDay(data, dayData);
        }
        if (hourData.size() > 0) {
            recalculateHour(data, hourData);
        }
    }

    /**
     * Recomputes a day aggregate from non-empty raw rows: sum, a two-decimal average, max, min,
     * and rec (the value of the row with the greatest gmt_create). Example: values 3, 5, 4 at
     * times 10, 30, 20 give sum 12, avg 4.0, max 5, min 3 and rec 5.
     */
    public static void recalculateDay(CommonData data, List<CommonData> list) {
        CommonDayData commonDayData = HealthDataBase.getInstance().getCommonDayDao().loadData(data.devId, data.healthType, data.healthCode, data.day);
        // Records stored raw only, such as the rope mode, have no aggregate row.
        if (commonDayData == null) {
            return;
        }
        commonDayData.gmt_modified = System.currentTimeMillis();
        long currentTime = 0;

        float curHealthValue = 0;
        float total = 0;
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        for (CommonData commonData : list) {
            // healthValue must be numeric text; otherwise Float.parseFloat throws
            // NumberFormatException and the update is not reached.
            float value = Float.parseFloat(commonData.healthValue);
            total += value;
            // The strict comparison keeps the earlier-listed row when two rows share the newest
            // timestamp; the zero check lets the first row seed currentTime.
            if (currentTime < commonData.gmt_create || currentTime == 0) {
                currentTime = commonData.gmt_create;
                curHealthValue = value;
            }
            if (max < value) {
                max = value;
            }
            if (min > value) {
                min = value;
            }
        }
        commonDayData.rec = curHealthValue;
        commonDayData.avg = Utils.setFloatScale(total / list.size(), 2);
        commonDayData.max = max;
        commonDayData.min = min;
        commonDayData.sum = total;
        HealthDataBase.getInstance().getCommonDayDao().update(commonDayData);
    }

    /**
     * Applies the sum, average, max, min and latest-value rules of recalculateDay to the hour
     * aggregate, and likewise returns quietly when no hour row exists.
     */
    public static void recalculateHour(CommonData data, List<CommonData> list) {
        CommonHourData commonHourData = HealthDataBase.getInstance().getCommonHourDao().loadData(data.devId, data.healthType, data.healthCode, data.hour);
        if (commonHourData == null) {
            return;
        }
        commonHourData.gmt_modified = System.currentTimeMillis();

        long currentTime = 0;
        float curHealthValue = 0;

        float total = 0;
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        for (CommonData commonData : list) {
            float value = Float.parseFloat(commonData.healthValue);
            total += value;
            if (currentTime < commonData.gmt_create || currentTime == 0) {
                currentTime = commonData.gmt_create;
                curHealthValue = value;
            }
            if (max < value) {
                max = value;
            }
            if (min > value) {
                min = value;
            }
        }
        commonHourData.rec = curHealthValue;
        commonHourData.avg = Utils.setFloatScale(total / list.size(), 2);
        commonHourData.max = max;
        commonHourData.min = min;
        commonHourData.sum = total;
        HealthDataBase.getInstance().getCommonHourDao().update(commonHourData);
    }

    /**
     * Deduplicates in place through a HashSet, which loses order, then sorts lexicographically, so
     * ["b","a","b"] becomes ["a","b"]; the list passed in must support clear and addAll.
     */
    private static void removeDuplicate(List<String> list) {
        HashSet<String> hs = new HashSet<>(list);
        list.clear();
        list.addAll(hs);
        Collections.sort(list, (first, second) -> first.compareTo(second));
    }

}

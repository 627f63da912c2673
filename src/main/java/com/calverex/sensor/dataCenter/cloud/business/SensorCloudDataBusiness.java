/*
 * Queries temperature or humidity history for one device from the cloud through a single API,
 * "thing.m.sense.data.query" version 1.0. Each request builds post data from the device id, a
 * model code chosen by the data type, the time range, a page size and a sort order. The async
 * method hands the typed result to a listener. The sync method returns one page, or null on
 * failure. The count method asks for a single record and reads the response's total, returning -1
 * when it has none.
 */
package com.calverex.sensor.dataCenter.cloud.business;

import android.text.TextUtils;

import com.calverex.sensor.dataCenter.cloud.bean.SenseDataQueryResultRes;
import com.calverex.sensor.dataCenter.core.ThingSensorTemHumDBType;
import com.calverex.sensor.dataCenter.util.LogUtil;
import com.calverex.sensor.dataCenter.util.TimeUtil;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.business.BusinessResult;

public class SensorCloudDataBusiness extends Business implements ISensorCloudDataBusiness {

    public static final String API_QUERY_SENSOR_DATA = "thing.m.sense.data.query";
    public static final String VERSION_ONE = "1.0";

    @Override
    public void requestCloudData(String deviceId, ThingSensorTemHumDBType dbType, long startTimestamp,
                                 long endTimestamp, String lastRowKey, int pageSize, int sortType, ResultListener<SenseDataQueryResultRes> listener) {
        // ApiParams supplies the ThingApiParams used to build the post body.
        ThingApiParams thingApiParamsRes = new ApiParams(API_QUERY_SENSOR_DATA, VERSION_ONE);
        thingApiParamsRes.putPostData("devId", deviceId);
        // TEM maps to "temp_current"; any other type, including null, maps to "humidity_value".
        if (dbType == ThingSensorTemHumDBType.TEM) {
            thingApiParamsRes.putPostData("modelCode", "temp_current");
        } else {
            thingApiParamsRes.putPostData("modelCode", "humidity_value");
        }
        thingApiParamsRes.putPostData("startTime", startTimestamp);
        thingApiParamsRes.putPostData("endTime", endTimestamp);
        // Unlike the sync method, the cursor is sent even when it is null or empty, and the
        // caller's sortType is used as given.
        thingApiParamsRes.putPostData("startRowKey", lastRowKey);
        thingApiParamsRes.putPostData("querySize", pageSize);
        thingApiParamsRes.putPostData("sortType", sortType);
        // The response is parsed into SenseDataQueryResultRes and delivered to the listener, bound
        // to the Business that issued it.
        asyncRequest(thingApiParamsRes, SenseDataQueryResultRes.class, listener);
    }

    @Override
    public SenseDataQueryResultRes syncRequestCloudData(String deviceId, ThingSensorTemHumDBType dbType, long startTimestamp,
                                                        long endTimestamp, String lastRowKey, int pageSize) {
        try {
            LogUtil.i("Business--syncRequestCloudData " + " type=" + dbType
                    + ",startTime=" + TimeUtil.getNowTime(startTimestamp)
                    + ",endTime=" + TimeUtil.getNowTime(endTimestamp));

            ThingApiParams apiParams= new ApiParams(API_QUERY_SENSOR_DATA, VERSION_ONE);
            apiParams.putPostData("devId", deviceId);
            if (dbType == ThingSensorTemHumDBType.TEM) {
                apiParams.putPostData("modelCode", "temp_current");
            } else {
                apiParams.putPostData("modelCode", "humidity_value");
            }

            apiParams.putPostData("startTime", startTimestamp);
            apiParams.putPostData("endTime", endTimestamp);
            apiParams.putPostData("querySize", pageSize);
            // A null or empty key means the first page, so no cursor is sent.
            if (lastRowKey != null && !TextUtils.isEmpty(lastRowKey)) {
                apiParams.putPostData("startRowKey", lastRowKey);
            }
            // The sync query always uses sortType 1; callers cannot choose the order here.
            apiParams.putPostData("sortType", 1);
            BusinessResult<SenseDataQueryResultRes> result = syncRequest(apiParams, SenseDataQueryResultRes.class);
            // A response that arrives but reports failure is only logged, with its error code and
            // message, and then falls through to return null.
            if (result.getBizResponse().isSuccess()) {
                return result.getBizResult();
            } else
                LogUtil.e("Business--syncRequestCloudData " + "  errCode=" + result.getBizResponse().errorCode
                        + "errMsg=" + result.getBizResponse().errorMsg);
        } catch (Exception e) {
            // Any exception thrown while building or sending the request is logged and swallowed,
            // so callers see only the null result.
            LogUtil.e("Business--syncRequestCloudData " + " exception=" + e);
        }
        // Null covers both a failed response and an exception; on success the parsed body is
        // returned, which may itself be null.
        return null;
    }

    /**
     * There is no try/catch here, so an exception from syncRequest reaches the caller instead of
     * becoming -1.
     */
    @Override
    public long syncRequestCloudDataCount(String deviceId, ThingSensorTemHumDBType dbType, long startTimestamp, long endTimestamp) {
        ThingApiParams thingApiParamsRes = new ApiParams(API_QUERY_SENSOR_DATA, VERSION_ONE);
        thingApiParamsRes.putPostData("devId", deviceId);
        if (dbType == ThingSensorTemHumDBType.TEM) {
            thingApiParamsRes.putPostData("modelCode", "temp_current");
        } else {
            thingApiParamsRes.putPostData("modelCode", "humidity_value");
        }
        thingApiParamsRes.putPostData("startTime", startTimestamp);
        thingApiParamsRes.putPostData("endTime", endTimestamp);
        // Only the total matters, so a single record is requested to keep the response small.
        thingApiParamsRes.putPostData("querySize", 1);
        thingApiParamsRes.putPostData("sortType", 1);
        BusinessResult<SenseDataQueryResultRes> apiResult = syncRequest(thingApiParamsRes, SenseDataQueryResultRes.class);
        if (apiResult.getBizResponse().isSuccess()) {
            SenseDataQueryResultRes res = apiResult.getBizResult();
            // A successful response with no body is treated like a failure and ends in -1.
            if (res != null) {
                LogUtil.i(new StringBuilder().append("Business--syncRequestCloudDataCount ").append(" Ts=").append(TimeUtil.getNowTime(startTimestamp)).append("-").append(TimeUtil.getNowTime(endTimestamp)).append(",count=").append(res.getTotal()).append(",type=").append(dbType).toString());
                return res.getTotal();
            }
        } else {
            LogUtil.i(new StringBuilder().append("Business--syncRequestCloudDataCount ").append(" Ts=").append(TimeUtil.getNowTime(startTimestamp)).append("-").append(TimeUtil.getNowTime(endTimestamp)).append(",errMsg=").append(apiResult.getBizResponse().errorMsg).append(",type=").append(dbType).toString());
        }

        // -1 marks "count unknown", which a real count of zero cannot be mistaken for.
        return -1;
    }
}

/*
 * Builds a blood-pressure reading from device dps, matches it to a local user and passes it to
 * BpgReportParse.add without a callback. The reading is skipped only when none of systolic,
 * diastolic and pulse is present.
 */
package com.calverex.smart.health.store;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.health.HealthDataBase;
import com.calverex.smart.health.bean.user.UserInfo;
import com.calverex.smart.health.parse.bpg.BpgReportParse;

import java.util.List;
import java.util.Map;

public class StoreXyj {
    public static void resolve(String devId, Map<String, Object> dps, long timeStamp) {
        if (!dps.containsKey("diastolic_bp") && !dps.containsKey("pulse") && !dps.containsKey("systolic_bp") ) {
            L.w("health_data_center", "diastolic_bp and pulse and systolic_bp is null");
            return;
        }

        // arrhythmia becomes 1 only for a Boolean true. A missing or non-Boolean value leaves 0.
        int arr = 0;
        if (dps.containsKey("arrhythmia")) {
            if (dps.get("arrhythmia") != null && dps.get("arrhythmia") instanceof Boolean) {
                boolean flag = (boolean) dps.get("arrhythmia");
                arr = flag ? 1 : 0;
            }
        }
        String dpUserId = (String) dps.get("user_mark");
        String userId = "";
        List<UserInfo> userInfoList = HealthDataBase.getInstance().getUserDao().loadInfo(devId);
        // user_mark is compared with each user's userTypeCode in extInfo. The last match wins, no
        // match leaves an empty id, and a device with no users gets the fixed id -999999999.
        if (userInfoList.size() > 0) {
            for (UserInfo userInfo : userInfoList) {
                JSONObject userExt = JSON.parseObject(userInfo.extInfo);
                if (userExt !=null && userExt.containsKey("userTypeCode") && userExt.getString("userTypeCode").equals(dpUserId) ) {
                    userId = userInfo.id;
                }
            }
        } else {
            userId = "-999999999";
        }
        // A timestamp of 0 is replaced with the current time.
        if (timeStamp == 0) {
            timeStamp = System.currentTimeMillis();
        }
        JSONObject dataJsonObject = new JSONObject();
        dataJsonObject.put("userId", userId);
        // A reading absent from dps is put as a null value.
        dataJsonObject.put("sys", dps.get("systolic_bp"));
        dataJsonObject.put("dia", dps.get("diastolic_bp"));
        dataJsonObject.put("pulse", dps.get("pulse"));
        dataJsonObject.put("devId", devId);
        dataJsonObject.put("arr", arr);
        dataJsonObject.put("time", timeStamp);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("dataInfo", dataJsonObject);

        String responseStr = JSON.toJSONString(jsonObject);
        L.d("health_data_center", "ResolveXyj: " + responseStr);

        BpgReportParse.add(responseStr, null);
    }
}

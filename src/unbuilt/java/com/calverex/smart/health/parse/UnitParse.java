/*
 * Stores unit settings per device for the currently bound user and reads them back. set turns each
 * key of the incoming JSON object, apart from devId, into a UnitData row. That row is inserted, or
 * it updates the existing row found by device, user and name. get returns all of a device's rows
 * as one name-to-value JSON object.
 */
package com.calverex.smart.health.parse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.health.HealthDataBase;
import com.calverex.smart.health.api.HealthDataService;
import com.calverex.smart.health.bean.HealthRequest;
import com.calverex.smart.health.bean.unit.UnitData;
import com.calverex.smart.health.utils.Utils;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public class UnitParse {

    public static void addUnitData(JSONObject jsonObject) {
        String devId = jsonObject.getString("devId");
        for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
            // Any key containing "devId" as a substring is skipped, not only the exact key.
            if (entry.getKey().contains("devId")) {
                continue;
            }
            UnitData unitData = new UnitData();
            unitData.unitId = UUID.randomUUID().toString();
            unitData.devId = devId;
            unitData.unitName = entry.getKey();
            // Only string values are stored; a number or nested object leaves unitValue unset on
            // the saved row.
            if (entry.getValue() != null && entry.getValue() instanceof  String) {
                unitData.unitValue = (String) entry.getValue();
            }
            unitData.bindUser = Utils.getBindUser();
            UnitData oldUnit = HealthDataBase.getInstance().getUnitDao().getUnit(devId, Utils.getBindUser(), entry.getKey());
            // A stored row with a null unitName counts as absent, so a new row is inserted.
            if (oldUnit == null || oldUnit.unitName == null) {
                L.d("health_data_center", "insertUnit:" + JSON.toJSONString(unitData));
                HealthDataBase.getInstance().getUnitDao().insertUnit(unitData);
            } else {
                L.d("health_data_center", "updateUnit:" + JSON.toJSONString(unitData));
                // Reusing the stored unitId makes the update hit the existing row; the random id
                // drawn above is kept only on insert.
                unitData.unitId = oldUnit.unitId;
                HealthDataBase.getInstance().getUnitDao().updateUnit(unitData);
            }
        }
    }

    public static void set(String param, HealthDataService.HealthCallback callback){
        JSONObject jsonObject = JSON.parseObject(param);
        addUnitData(jsonObject);
        String result = "true";
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    public static void get(String param, HealthDataService.HealthCallback callback) {
        HealthRequest healthRequest = JSON.parseObject(param, HealthRequest.class);
        JSONObject unitList = getUnit(healthRequest.devId);
        String result = JSON.toJSONString(unitList);
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    /**
     * Rows become name-to-value pairs, so a repeated name keeps the last one read, and no rows
     * give {}.
     */
    public static JSONObject getUnit(String devId) {
        List<UnitData> list = HealthDataBase.getInstance().getUnitDao().getUnitList(devId, Utils.getBindUser());
        L.i("health_data_center", "unitList size:" + list.size());
        JSONObject unitJsonArr = new JSONObject();
        for (UnitData data:list) {
            unitJsonArr.put(data.unitName, data.unitValue);
        }
        return unitJsonArr;
    }
}

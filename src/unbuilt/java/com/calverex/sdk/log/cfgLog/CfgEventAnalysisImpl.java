/*
 * Enum singleton that turns an event tag, subject and attributes into a one-element JSON array and
 * reports it through CfgLogStatBusiness. Each event gets a fresh id, a timestamp and an info map.
 * The info map is built by CfgPhoneInfo unless the caller supplies one, and is stamped with the
 * session id from CfgStartSessionTool. The caller's listener, when given, receives the network
 * result unchanged.
 */
package com.calverex.sdk.log.cfgLog;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public enum CfgEventAnalysisImpl {

    INSTANCE;

    private static final String TAG = "EventAnalysisImpl";

    private final CfgLogStatBusiness cfgLogStatBusiness;

    CfgEventAnalysisImpl() {
        cfgLogStatBusiness = new CfgLogStatBusiness();
    }

    /**
     * Shorthand that leaves out the hardware fields (auto false) and always builds a fresh info
     * map.
     */
    public void event(String eventTag, String eventSubject, Map<String, Object> Attributes, Business.ResultListener<Boolean> listener) {
        event(eventTag, eventSubject, false, Attributes, null, listener);
    }


    /**
     * Both maps passed in can be changed: the attribute map loses cfg_timestamp and a supplied
     * info map gains sessionID, so callers that reuse them will see those changes.
     */
    public void event(String eventTag, String eventSubject, boolean auto, Map<String, Object> Attributes, Map<String, Object> info, Business.ResultListener<Boolean> listener) {
        if (Attributes == null) {
            Attributes = new HashMap<>(12);
        }
        CfgBigData bigData = new CfgBigData();
        bigData.setEventID(createUUID());
        bigData.setEventTag(eventTag);
        bigData.setEvent(eventSubject);
        // A cfg_timestamp attribute replaces the send time and is removed so it is not also
        // reported as an attribute; its value goes through String.valueOf, so a null value becomes
        // "null".
        if (Attributes.containsKey("cfg_timestamp")) {
            bigData.setTimestamp(String.valueOf(Attributes.remove("cfg_timestamp")));
        } else {
            bigData.setTimestamp(String.valueOf(System.currentTimeMillis()));
        }
        bigData.setAttributes(Attributes);
        if (info == null) {
            info = CfgPhoneInfo.getInfo(auto);
        }
        info.put("sessionID", CfgStartSessionTool.getInstance().getAppStartId());
        bigData.setInfos(info);
        List<CfgBigData> list = new ArrayList<>();
        list.add(bigData);
        // The single event is wrapped in a list so the payload is always a JSON array.
        String jsonStr = JSON.toJSONString(list);
        // Forwarding through an inner listener lets the caller pass a null listener without a
        // crash on the network callback.
        cfgLogStatBusiness.reportLog(jsonStr, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean app, String s) {
                if (listener != null) {
                    listener.onFailure(businessResponse, app, s);
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean app, String s) {
                if (listener != null) {
                    listener.onSuccess(businessResponse, app, s);
                }
            }
        });
    }


    public static String createUUID() {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        return uuid;
    }
}

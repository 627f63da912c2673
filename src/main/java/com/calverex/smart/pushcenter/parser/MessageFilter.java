/*
 * Spots pushes delivered more than once, for instance over several channels, using an in-memory
 * list of seen messages. addMessage records id, sender timestamp, channel and local arrival time.
 * ifMsgExist scans the list, matching by id or else by a timestamp within one second. On a match
 * it logs and reports which channel was faster and by how many milliseconds.
 */
package com.calverex.smart.pushcenter.parser;

import android.text.TextUtils;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.pushcenter.error.PushErrorCodeEnum;
import com.calverex.smart.pushcenter.error.PushExceptionStatHelper;
import com.calverex.smart.statapi.StatService;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageFilter {
    public static final String MSG_KEY = "msgId";
    public static final String TIMESTAMP_KEY = "timestamp";
    public static final String CHANNEL_KEY = "channel";
    public static final String TIMESTAMP_LOCAL_KEY = "timestamp_local";

    private static final String TAG = "Push-MessageFilter";
    /**
     * Copy-on-write, so a scan runs over a snapshot and an add made meanwhile neither disturbs it
     * nor throws.
     */
    public static volatile CopyOnWriteArrayList<Map<String, String>> msgList = new CopyOnWriteArrayList<>();

    public static void addMessage(String msgId, String timestamp, String channel) {
        Map<String, String> msgMap = new HashMap<>(4);
        msgMap.put(MSG_KEY, msgId);
        msgMap.put(TIMESTAMP_KEY, timestamp);
        msgMap.put(CHANNEL_KEY, channel);
        // The arrival time in milliseconds, stored as text, is what the reported faster-by time is
        // measured from.
        msgMap.put(TIMESTAMP_LOCAL_KEY, System.currentTimeMillis() + "");
        L.i(TAG, "put in cache");
        msgList.add(msgMap);
    }

    /**
     * Checks with channel "other" and turns any exception, such as a non-numeric timestamp
     * reaching Long.parseLong, into false, meaning not seen.
     */
    public static boolean ifMsgExist(String msgId, String timestamp) {
        try {
            return ifMsgExist(msgId, timestamp, "other");
        } catch (Exception e)
        {
            return false;
        }
    }

    public static boolean ifMsgExist(String msgId, String timestamp, String fromChannel) {
        StatService statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        long current = System.currentTimeMillis();
        L.i(TAG, "ifMsgExist msgId:" + msgId + "   timestamp:" + timestamp + "   channel: " + fromChannel);
        for (Map<String, String> map : msgList) {
            // containsValue tests every value of the entry, not just msgId, so an id equal to a
            // stored timestamp or channel string also counts as a match.
            if (!TextUtils.isEmpty(msgId) && map.containsValue(msgId)) {
                long cacheTimeStampLong = 0;
                String cacheTimeStampLongString = map.get(TIMESTAMP_LOCAL_KEY);
                // An id match with an empty arrival time takes neither branch, and because of the
                // else-if no timestamp check is made for that entry; the scan moves on.
                if (null != cacheTimeStampLongString && cacheTimeStampLongString.length() > 0) {
                    try {
                        cacheTimeStampLong = Long.parseLong(cacheTimeStampLongString);
                    } catch (NumberFormatException exp) {
                        L.e(TAG, exp.getMessage());
                        Map<String, String> extras = new HashMap<>(1);
                        extras.put("time", cacheTimeStampLongString);
                        PushExceptionStatHelper.statException(PushErrorCodeEnum.ERROR_CODE_110012.getErrorCode(), exp.getMessage(), extras);
                    }
                    L.i(TAG, "msgId is exist!");
                    String who = map.get(CHANNEL_KEY) + " faster than " + fromChannel;
                    String time = " " + (current - cacheTimeStampLong);
                    L.i(TAG, who + time);

                    if(statService != null){
                        Map<String, String> params = new HashMap<>();
                        params.put("PUSH_WHO_FASTER", who);
                        params.put("PUSH_FASTER_TIME", time);
                        statService.event("4viGcfurQfOgScaFDGMuu", params);
                    }
                    return true;
                }
            } else if (!TextUtils.isEmpty(timestamp)) {
                String cacheTimeStampLongString = map.get(TIMESTAMP_KEY);
                // This parse sits outside any try, so a non-numeric timestamp throws out of this
                // method to the caller.
                long timestampLong = Long.parseLong(timestamp);
                long cacheTimeStampLong;
                if (null != cacheTimeStampLongString && cacheTimeStampLongString.length() > 0) {

                    try {
                        cacheTimeStampLong = Long.parseLong(cacheTimeStampLongString);
                    } catch (Exception exp) {
                        L.e(TAG, exp.getMessage());
                        Map<String, String> extras = new HashMap<>(1);
                        extras.put("time", cacheTimeStampLongString);
                        PushExceptionStatHelper.statException(PushErrorCodeEnum.ERROR_CODE_110013.getErrorCode(), exp.getMessage(), extras);
                        // An entry whose stored timestamp is unreadable is skipped, not treated as
                        // a match.
                        continue;
                    }

                    L.i(TAG, "cacheTimeStampLong:" + cacheTimeStampLong);
                    // The one-second window is inclusive: 12000 against 13000 differs by 1000 and
                    // passes, while 12000 against 13001 does not.
                    if (Math.abs(cacheTimeStampLong - timestampLong) <= 1000) {
                        // At least one side must end in "000". 12300 against 12700 does not
                        // match, and the search goes on to the remaining entries.
                        if(!(timestamp.endsWith("000") || cacheTimeStampLongString.endsWith("000"))){
                            continue;
                        }

                        String timestampLocalString = map.get(TIMESTAMP_LOCAL_KEY);
                        long timestampLocalLong;
                        if (null != timestampLocalString && timestampLocalString.length() > 0) {
                            // An arrival time that is present but not numeric throws out of the
                            // method here.
                            timestampLocalLong = Long.parseLong(timestampLocalString);
                        } else {
                            L.w(TAG, "timestampLocalString is empty");
                            continue;
                        }
                        L.i(TAG, "timestamp is exist!");
                        String who = map.get(CHANNEL_KEY) + " faster than " + fromChannel;
                        String time = " " + (current - timestampLocalLong);
                        L.i(TAG, who + time);
                        if(statService != null){
                            Map<String, String> params = new HashMap<>();
                            params.put("PUSH_WHO_FASTER", who);
                            params.put("PUSH_FASTER_TIME", time);
                            statService.event("4viGcfurQfOgScaFDGMuu", params);
                        }
                        return true;
                    }
                } else {
                    L.w(TAG, "cacheTimeStampLongString is empty");
                }
            }
        }
        // Reached when no entry matched, including when the list is empty or both msgId and
        // timestamp are empty.
        return false;
    }


}

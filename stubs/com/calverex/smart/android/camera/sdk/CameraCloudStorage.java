// Stand-in for the camera cloud's storage service behind the camera SDK's cloud camera (no camera
// cloud can be reached from this build). Cloud storage is a paid service: a camera has it only once
// it was bought (buy, the purchase a billing service would report); until then the service status
// answers that it is not opened (10001) and nothing is served. A bought camera's cloud keeps what the
// camera uploaded (event recordings: start and end in seconds, what was detected) and answers the days
// with recordings, a day's recorded pieces and its event ranges (newest first) from them, in the phone's time zone;
// a play is started only when the cloud holds the asked time. Each play asked is kept. Deleting removes
// the uploads that start in the deleted time. No video frame is ever decoded here, so snapshots and local
// recordings of the played video fail; no camera is an AI device, but its AI switches are kept as set.
package com.calverex.smart.android.camera.sdk;

import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.ipccamerasdk.cloud.IThingCloudCamera;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectConfigBean;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectEventBean;
import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CameraCloudStorage {
    /** Service status: cloud storage in use. */
    public static final int STATUS_IN_USE = 10010;
    /** Service status: cloud storage never bought (not opened). */
    public static final int STATUS_NOT_OPENED = 10001;
    /** Error number of a play asked where the cloud holds no recording. */
    public static final int ERR_NO_RECORDING = -20002;
    /** Error number of a snapshot or recording of the played video: no frame was decoded. */
    public static final int ERR_NO_FRAME = -30001;
    static final String CODE_NOT_OPENED = "CLOUD_STORAGE_NOT_OPENED";

    private static final Set<String> BOUGHT = ConcurrentHashMap.newKeySet();
    private static final Map<String, List<Object[]>> UPLOADS = new ConcurrentHashMap<>();
    private static final Map<String, List<int[]>> PLAYS = new ConcurrentHashMap<>();
    /** AI detection switch (1 on) by camera; AI kinds' config states by camera and code. */
    private static final Map<String, Integer> AI_SWITCH = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Integer>> AI_KINDS = new ConcurrentHashMap<>();

    private CameraCloudStorage() {
    }

    /** Cloud storage bought for the camera devId. */
    public static void buy(String devId) {
        BOUGHT.add(devId);
    }

    /** The camera devId uploaded an event recording from start to end (seconds), describe being what it detected. */
    public static void upload(String devId, int start, int end, String describe) {
        UPLOADS.computeIfAbsent(devId, k -> new CopyOnWriteArrayList<>()).add(new Object[]{start, end, describe});
    }

    /** The plays asked of the camera devId's cloud, in order: {startTime, endTime}. */
    public static List<int[]> plays(String devId) {
        List<int[]> plays = PLAYS.get(devId);
        return plays == null ? new ArrayList<>() : new ArrayList<>(plays);
    }

    /** The camera devId's AI detection switch as the cloud keeps it: 1 on. */
    public static int aiSwitch(String devId) {
        return AI_SWITCH.getOrDefault(devId, 0);
    }

    public static void clear() {
        BOUGHT.clear();
        UPLOADS.clear();
        PLAYS.clear();
        AI_SWITCH.clear();
        AI_KINDS.clear();
    }

    static boolean bought(String devId) {
        return devId != null && BOUGHT.contains(devId);
    }

    private static List<Object[]> uploads(String devId) {
        List<Object[]> list = bought(devId) ? UPLOADS.get(devId) : null;
        List<Object[]> sorted = list == null ? new ArrayList<>() : new ArrayList<>(list);
        sorted.sort((a, b) -> Integer.compare((Integer) a[0], (Integer) b[0]));
        return sorted;
    }

    static void queryStatus(String devId, IThingResultCallback<CloudStatusBean> callback) {
        if (callback == null) {
            return;
        }
        CloudStatusBean status = new CloudStatusBean();
        status.setStatus(bought(devId) ? STATUS_IN_USE : STATUS_NOT_OPENED);
        callback.onSuccess(status);
    }

    private static <T> boolean notBought(String devId, IThingResultCallback<T> callback) {
        if (!bought(devId) && callback != null) {
            callback.onError(CODE_NOT_OPENED, "cloud storage is not opened for " + devId);
        }
        return !bought(devId);
    }

    /** The cloud camera of the SDK: the storage calls go to this stand-in for the camera opened. */
    abstract static class CloudCamera implements IThingCloudCamera {
        /** The camera opened with createCloudDevice. */
        volatile String openedDevId;
        private volatile boolean playing;

        @Override
        public void queryCloudDays(String devId, String timeZoneId, IThingResultCallback<List<CloudDayBean>> callback) {
            if (notBought(devId, callback) || callback == null) {
                return;
            }
            TimeZone zone = timeZoneId == null || timeZoneId.isEmpty() ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZoneId);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            format.setTimeZone(zone);
            TreeSet<String> days = new TreeSet<>();
            for (Object[] upload : uploads(devId)) {
                days.add(format.format(new Date((Integer) upload[0] * 1000L)));
            }
            List<CloudDayBean> answer = new ArrayList<>();
            for (String day : days) {
                CloudDayBean bean = new CloudDayBean();
                bean.setUploadDay(day);
                bean.setTimeZoneId(zone.getID());
                int sum = 0;
                for (Object[] upload : uploads(devId)) {
                    if (day.equals(format.format(new Date((Integer) upload[0] * 1000L)))) {
                        sum += (Integer) upload[1] - (Integer) upload[0];
                    }
                }
                bean.setSumDuration(sum);
                answer.add(bean);
            }
            callback.onSuccess(answer);
        }

        @Override
        public void getTimeLineInfo(String devId, long startTime, long endTime, IThingResultCallback<List<TimePieceBean>> callback) {
            if (notBought(devId, callback) || callback == null) {
                return;
            }
            List<TimePieceBean> pieces = new ArrayList<>();
            for (Object[] upload : uploads(devId)) {
                int start = (Integer) upload[0];
                if (start >= startTime && start < endTime) {
                    pieces.add(new TimePieceBean(start, (Integer) upload[1]));
                }
            }
            callback.onSuccess(pieces);
        }

        @Override
        public void getMotionDetectionInfo(String devId, long startTime, long endTime, int limit, int offset,
                                           IThingResultCallback<List<TimeRangeBean>> callback) {
            if (notBought(devId, callback) || callback == null) {
                return;
            }
            // The ranges come newest first.
            List<Object[]> newestFirst = uploads(devId);
            java.util.Collections.reverse(newestFirst);
            List<TimeRangeBean> ranges = new ArrayList<>();
            int index = 0;
            for (Object[] upload : newestFirst) {
                int start = (Integer) upload[0];
                if (start < startTime || start >= endTime) {
                    continue;
                }
                if (index++ < offset || ranges.size() >= limit) {
                    continue;
                }
                TimeRangeBean range = new TimeRangeBean();
                range.setStartTime(start);
                range.setEndTime((Integer) upload[1]);
                range.setDescribe((String) upload[2]);
                ranges.add(range);
            }
            callback.onSuccess(ranges);
        }

        @Override
        public void playCloudDataWithStartTime(long startTime, long endTime, boolean isEvent, OperationCallBack callBack,
                                               OperationCallBack playFinishedCallBack) {
            String devId = openedDevId;
            if (!bought(devId)) {
                if (callBack != null) {
                    callBack.onFailure(-1, -1, CameraStandIn.ERR_UNREACHABLE, null);
                }
                return;
            }
            PLAYS.computeIfAbsent(devId, k -> new CopyOnWriteArrayList<>()).add(new int[]{(int) startTime, (int) endTime});
            for (Object[] upload : uploads(devId)) {
                if ((Integer) upload[0] <= startTime && startTime < (Integer) upload[1]) {
                    playing = true;
                    if (callBack != null) {
                        callBack.onSuccess(-1, -1, "", null);
                    }
                    return;
                }
            }
            if (callBack != null) {
                callBack.onFailure(-1, -1, ERR_NO_RECORDING, null);
            }
        }

        @Override
        public void pausePlayCloudVideo(OperationDelegateCallBack callBack) {
            answerWhilePlaying(callBack, false);
        }

        @Override
        public void resumePlayCloudVideo(OperationDelegateCallBack callBack) {
            answerWhilePlaying(callBack, true);
        }

        @Override
        public void stopPlayCloudVideo(OperationDelegateCallBack callBack) {
            playing = false;
            if (callBack != null) {
                callBack.onSuccess(-1, -1, "");
            }
        }

        private void answerWhilePlaying(OperationDelegateCallBack callBack, boolean play) {
            if (callBack == null) {
                return;
            }
            if (!bought(openedDevId)) {
                callBack.onFailure(-1, -1, CameraStandIn.ERR_UNREACHABLE);
                return;
            }
            playing = play;
            callBack.onSuccess(-1, -1, "");
        }

        @Override
        public void setPlayCloudDataSpeed(int speed, OperationDelegateCallBack callBack) {
            answerWhilePlaying(callBack, playing);
        }

        @Override
        public void setCloudVideoMute(int mute, OperationDelegateCallBack callBack) {
            answerWhilePlaying(callBack, playing);
        }

        @Override
        public void snapshot(String folder, OperationDelegateCallBack callBack) {
            if (callBack != null) {
                callBack.onFailure(-1, -1, ERR_NO_FRAME);
            }
        }

        @Override
        public void startRecordLocalMp4(String folder, String fileName, OperationDelegateCallBack callBack) {
            if (callBack != null) {
                callBack.onFailure(-1, -1, ERR_NO_FRAME);
            }
        }

        @Override
        public void stopRecordLocalMp4(OperationDelegateCallBack callBack) {
            if (callBack != null) {
                callBack.onFailure(-1, -1, ERR_NO_FRAME);
            }
        }

        @Override
        public void deleteCloudVideo(String devId, long startTime, long endTime, IThingResultCallback<Boolean> callback) {
            if (notBought(devId, callback)) {
                return;
            }
            List<Object[]> list = UPLOADS.get(devId);
            if (list != null) {
                list.removeIf(upload -> (Integer) upload[0] >= startTime && (Integer) upload[0] < endTime);
            }
            if (callback != null) {
                callback.onSuccess(true);
            }
        }

        @Override
        public void queryAIDetectConfig(String devId, IThingResultCallback<AIDetectConfigBean> callback) {
            if (notBought(devId, callback) || callback == null) {
                return;
            }
            AIDetectConfigBean config = new AIDetectConfigBean();
            config.setSwitchState(AI_SWITCH.getOrDefault(devId, 0));
            List<AIDetectEventBean> kinds = new ArrayList<>();
            for (Map.Entry<String, Integer> kind : AI_KINDS.getOrDefault(devId, new ConcurrentHashMap<>()).entrySet()) {
                AIDetectEventBean bean = new AIDetectEventBean();
                bean.setAiCode(kind.getKey());
                bean.setConfigState(kind.getValue());
                kinds.add(bean);
            }
            config.setAiItemList(kinds);
            callback.onSuccess(config);
        }

        @Override
        public void enableAIDetect(String devId, boolean enable, IThingResultCallback<Boolean> callback) {
            if (notBought(devId, callback)) {
                return;
            }
            AI_SWITCH.put(devId, enable ? 1 : 0);
            if (callback != null) {
                callback.onSuccess(enable);
            }
        }

        @Override
        public void enableAIDetectEventType(String devId, String eventType, int state, IThingResultCallback<Boolean> callback) {
            if (notBought(devId, callback)) {
                return;
            }
            AI_KINDS.computeIfAbsent(devId, k -> new ConcurrentHashMap<>()).put(eventType, state);
            if (callback != null) {
                callback.onSuccess(state == 1);
            }
        }
    }
}

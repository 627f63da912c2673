// Stand-in for cameras with a storage card, reached over the P2P link for SD playback (no camera can be
// reached from this build). A card holds the pieces the camera recorded (start and end, in seconds);
// once connected, the camera answers which days of a month have recordings and the pieces of a day
// from them, in its own time zone (the phone's), and plays a piece only when the card holds the
// asked time. Each play asked of a camera is kept, so what was asked can be checked. A camera that
// records for events (types from its recoding_event_list data point) tags those pieces with the
// event's type: the day's answer lists such a piece also as an event piece of that type, and on
// connecting the camera tells (as the SDK keeps a camera's skills, in the preferences named by its
// id, "localStorage") that its card's pieces come with events. The albums on the card are
// CameraAlbums.
package com.calverex.smart.android.camera.sdk;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CameraSdCards {
    /** Error number a camera answers when the card holds nothing at the asked time. */
    public static final int ERR_NO_RECORDING = -40200;

    private static final Map<String, List<int[]>> CARDS = new ConcurrentHashMap<>();
    private static final Map<String, List<int[]>> PLAYS = new ConcurrentHashMap<>();
    /** Cameras that tag their pieces with events. */
    private static final Set<String> EVENT_CAMERAS = ConcurrentHashMap.newKeySet();
    /** The local storage skill's bits: playback from the card, and pieces that come with events. */
    private static final int SKILL_PLAYBACK = 1;
    private static final int SKILL_EVENT_PIECES = 1 << 25;

    private CameraSdCards() {
    }

    /** Puts a card holding no recordings into the camera devId (if it has none yet). */
    public static void insertCard(String devId) {
        CARDS.computeIfAbsent(devId, k -> new CopyOnWriteArrayList<>());
    }

    /** The camera devId recorded from start to end (seconds) onto its card. */
    public static void record(String devId, int start, int end) {
        record(devId, start, end, 0);
    }

    /** The camera devId recorded from start to end (seconds) for an event of the type eventType (0: none). */
    public static void record(String devId, int start, int end, int eventType) {
        insertCard(devId);
        CARDS.get(devId).add(new int[]{start, end, eventType});
        if (eventType != 0) {
            EVENT_CAMERAS.add(devId);
        }
    }

    public static boolean hasCard(String devId) {
        return devId != null && CARDS.containsKey(devId);
    }

    /** The plays asked of the camera devId, in order: {startTime, stopTime, playTime}. */
    public static List<int[]> plays(String devId) {
        List<int[]> plays = PLAYS.get(devId);
        return plays == null ? new ArrayList<>() : new ArrayList<>(plays);
    }

    public static void clear() {
        CARDS.clear();
        PLAYS.clear();
        EVENT_CAMERAS.clear();
    }

    /** A camera with a card: its P2P session opens, and its playback works on the card's recordings. */
    static final class CardCamera<T> extends CameraStandIn.UnreachableCamera<T> {
        private final String devId;
        private volatile boolean connected;
        private volatile boolean playing;
        private String monthKey;
        private String dayKey;

        CardCamera(String devId) {
            this.devId = devId;
        }

        @Override
        public void connect(String devId, OperationDelegateCallBack callBack) {
            connected = true;
            MicroContext.getApplication().getSharedPreferences(this.devId, Context.MODE_PRIVATE).edit()
                    .putInt("localStorage", SKILL_PLAYBACK | (EVENT_CAMERAS.contains(this.devId) ? SKILL_EVENT_PIECES : 0)).apply();
            if (callBack != null) {
                callBack.onSuccess(-1, -1, "");
            }
        }

        @Override
        public void disconnect(OperationDelegateCallBack callBack) {
            connected = false;
            playing = false;
            super.disconnect(callBack);
        }

        @Override
        public boolean isConnecting() {
            return connected;
        }

        @Override
        public String getMonthKey() {
            return monthKey;
        }

        @Override
        public String getDayKey() {
            return dayKey;
        }

        private boolean notConnected(OperationDelegateCallBack callBack) {
            if (!connected && callBack != null) {
                callBack.onFailure(-1, -1, CameraStandIn.ERR_UNREACHABLE);
            }
            return !connected;
        }

        private List<int[]> recordings() {
            List<int[]> card = CARDS.get(devId);
            return card == null ? new ArrayList<>() : card;
        }

        @Override
        public void queryRecordDaysByMonth(int year, int month, OperationDelegateCallBack callBack) {
            if (notConnected(callBack)) {
                return;
            }
            monthKey = String.format("%04d%02d", year, month);
            TreeSet<String> days = new TreeSet<>();
            Calendar calendar = Calendar.getInstance();
            for (int[] recording : recordings()) {
                calendar.setTimeInMillis(recording[0] * 1000L);
                if (calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) + 1 == month) {
                    days.add(String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH)));
                }
            }
            JSONObject answer = new JSONObject();
            answer.put("DataDays", new JSONArray(new ArrayList<>(days)));
            callBack.onSuccess(-1, -1, answer.toJSONString());
        }

        @Override
        public void queryRecordTimeSliceByDay(int year, int month, int day, OperationDelegateCallBack callBack) {
            if (notConnected(callBack)) {
                return;
            }
            dayKey = String.format("%04d%02d%02d", year, month, day);
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month - 1, day, 0, 0, 0);
            long dayStart = calendar.getTimeInMillis() / 1000L;
            long dayEnd = dayStart + 24 * 3600;
            JSONArray items = new JSONArray();
            for (int[] recording : recordings()) {
                if (recording[0] >= dayStart && recording[0] < dayEnd) {
                    JSONObject item = new JSONObject();
                    item.put("startTime", recording[0]);
                    item.put("endTime", recording[1]);
                    item.put("type", 0);
                    items.add(item);
                    if (recording[2] != 0) {
                        JSONObject event = new JSONObject();
                        event.put("startTime", recording[0]);
                        event.put("endTime", recording[1]);
                        event.put("type", recording[2]);
                        event.put("event", true);
                        items.add(event);
                    }
                }
            }
            items.sort((a, b) -> Integer.compare(((JSONObject) a).getIntValue("startTime"), ((JSONObject) b).getIntValue("startTime")));
            JSONObject answer = new JSONObject();
            answer.put("count", items.size());
            answer.put("items", items);
            callBack.onSuccess(-1, -1, answer.toJSONString());
        }

        @Override
        public void startPlayBack(int startTime, int stopTime, int playTime, OperationDelegateCallBack callBack, OperationDelegateCallBack finish) {
            if (notConnected(callBack)) {
                return;
            }
            PLAYS.computeIfAbsent(devId, k -> new CopyOnWriteArrayList<>()).add(new int[]{startTime, stopTime, playTime});
            for (int[] recording : recordings()) {
                if (recording[0] <= playTime && playTime < recording[1]) {
                    playing = true;
                    if (callBack != null) {
                        callBack.onSuccess(-1, -1, "");
                    }
                    return;
                }
            }
            if (callBack != null) {
                callBack.onFailure(-1, -1, ERR_NO_RECORDING);
            }
        }

        @Override
        public void pausePlayBack(OperationDelegateCallBack callBack) {
            if (notConnected(callBack)) {
                return;
            }
            playing = false;
            if (callBack != null) {
                callBack.onSuccess(-1, -1, "");
            }
        }

        @Override
        public void resumePlayBack(OperationDelegateCallBack callBack) {
            if (notConnected(callBack)) {
                return;
            }
            playing = true;
            if (callBack != null) {
                callBack.onSuccess(-1, -1, "");
            }
        }

        @Override
        public void stopPlayBack(OperationDelegateCallBack callBack) {
            playing = false;
            super.stopPlayBack(callBack);
        }

        @Override
        public void queryAlbumFileIndex(String albumName, OperationDelegateCallBack callBack) {
            if (notConnected(callBack)) {
                return;
            }
            if (callBack != null) {
                callBack.onSuccess(-1, -1, CameraAlbums.index(devId, albumName));
            }
        }

        @Override
        public void startDownloadAlbumFile(String albumName, String path, String filesJson, boolean thumbnail,
                                           OperationDelegateCallBack callBack, com.calverex.smart.camera.camerasdk.thingplayer.callback.ProgressCallBack progressCallBack,
                                           com.calverex.smart.camera.camerasdk.thingplayer.callback.FileDownLoadProgressCallBack fileProgressCallBack,
                                           com.calverex.smart.camera.camerasdk.thingplayer.callback.FileDownloadFinishCallBack finishCallBack) {
            if (notConnected(callBack)) {
                return;
            }
            CameraAlbums.download(devId, albumName, path, filesJson, thumbnail, callBack, fileProgressCallBack, finishCallBack);
        }

        /** Files are sent at once when asked, so there is nothing left to cancel. */
        @Override
        public void cancelDownloadAlbumFile(OperationDelegateCallBack callBack) {
            if (!notConnected(callBack) && callBack != null) {
                callBack.onSuccess(-1, -1, "");
            }
        }

        @Override
        public void deleteAlbumFile(String albumName, String filesJson, OperationDelegateCallBack callBack, OperationDelegateCallBack finish) {
            if (notConnected(callBack)) {
                return;
            }
            CameraAlbums.delete(devId, albumName, filesJson, callBack, finish);
        }
    }
}

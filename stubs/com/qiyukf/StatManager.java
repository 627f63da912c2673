// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the requests sent and waiting for
//   their answer, by serial. No IM link is open here, so a request sent stays waiting.
package com.qiyukf;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StatManager {
    private static final StatManager INSTANCE = new StatManager();
    private final Map<Integer, PacketTask> waiting = new ConcurrentHashMap<>();
    private final Map<BasePacket, Integer> answered = new ConcurrentHashMap<>();

    private StatManager() {
    }

    public static StatManager getInstance() {
        return INSTANCE;
    }

    public static StatManager h() {
        return INSTANCE;
    }

    public void send(PacketTask task) {
        waiting.put(task.getRequest().getSerial(), task);
    }

    /** An answer for the request of serial: the request's task is told and the answer keeps the request. */
    public void onAnswer(int serial, BasePacket response) {
        answered.put(response, serial);
        PacketTask task = waiting.get(serial);
        if (task != null) {
            task.onResponse(response);
        }
    }

    /** The request the response answers, or null. */
    public Object getRequest(BasePacket response) {
        Integer serial = answered.get(response);
        PacketTask task = serial == null ? null : waiting.remove(serial);
        return task == null ? null : task.getRequest();
    }

    public Object lookup(BasePacket response) {
        return getRequest(response);
    }

    public Object a(BasePacket response) {
        return getRequest(response);
    }
}

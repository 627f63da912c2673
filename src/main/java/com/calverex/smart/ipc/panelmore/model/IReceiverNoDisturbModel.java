package com.calverex.smart.ipc.panelmore.model;

import java.util.List;

/** The receiver's no-disturb switch and periods (pairs of device timers). */
public interface IReceiverNoDisturbModel {
    void addNoDisturbPeriod(String startTime, String endTime, String loops);

    void editNoDisturbPeriod(String periodStartId, String periodEndId, String startTime, String endTime, String loops, String aliasName);

    void getNoDisturbPeriod(String homeId);

    boolean isNoDisturbOpen();

    boolean isNoDisturbSupport();

    void switchNoDisturb(boolean isOpen);

    void removeNoDisturbPeriod(List<String> timerId);

    void onDestroy();
}

package com.calverex.smart.messagepush.api.bean;

/** Gets a running session's data on each tick or status change. */
public interface SportLocationCallback {
    void run(SportLocationEvent sportLocationEvent);
}

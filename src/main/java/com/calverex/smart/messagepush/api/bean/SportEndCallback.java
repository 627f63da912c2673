package com.calverex.smart.messagepush.api.bean;

/** Gets the last data of a session once it has ended. */
public interface SportEndCallback {
    void run(SportLocationEvent sportLocationEvent);
}

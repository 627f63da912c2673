package com.calverex.smart.plugin.tuniasrmanager.bean;

/** What a recognition manager heard: its text, state (1 partial, 2 final, 3 failed) and the failure's code. */
public class Received {
    public Integer managerId;
    public String text;
    public int state;
    public Integer errorCode;
}

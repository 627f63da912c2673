package com.calverex.smart.plugin.tuniasrmanager.bean;

/** Names the recognition manager a call is for. */
public class AsrManagerContext {
    public Integer managerId;
}

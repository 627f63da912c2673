package com.calverex.smart.plugin.tunicallmanager.bean;

import java.util.Map;

/** A call a mini-app places: whom to call, how long it rings (ms) and what goes with it. */
public class Call {
    public String targetId;
    public long timeout;
    public Map<String, Object> extra;
}

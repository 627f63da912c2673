package com.calverex.smart.plugin.tuniaiassistantmanager.bean;

import java.util.List;

import androidx.annotation.Keep;

/** Asks for size history rows before primaryId (all when 0 or less), grouped per request, of the given channels and sessions (no filter unless both are given). */
@Keep
public class GroupHistoryReq {
    public int size;
    public long primaryId;
    public List<String> channels;
    public List<String> sessions;
}

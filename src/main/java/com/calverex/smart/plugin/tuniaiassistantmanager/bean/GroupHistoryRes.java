package com.calverex.smart.plugin.tuniaiassistantmanager.bean;

import java.util.List;

import androidx.annotation.Keep;

/** History grouped per request; size counts the groups. */
@Keep
public class GroupHistoryRes {
    public int size;
    public List<GroupHistoryResItem[]> list;
}

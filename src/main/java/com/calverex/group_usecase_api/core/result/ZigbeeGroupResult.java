package com.calverex.group_usecase_api.core.result;

import java.util.ArrayList;
import java.util.List;

/** A Zigbee group saved through its gateway: its id and the devices the gateway failed to add or remove. */
public class ZigbeeGroupResult implements IGroupResult {
    private final long groupId;
    private final List<String> addFailList;
    private final List<String> delFailLst;

    public ZigbeeGroupResult(long groupId, List<String> addFailList, List<String> delFailLst) {
        this.groupId = groupId;
        this.addFailList = addFailList == null ? new ArrayList<>() : addFailList;
        this.delFailLst = delFailLst == null ? new ArrayList<>() : delFailLst;
    }

    public long getGroupId() {
        return groupId;
    }

    public List<String> getAddFailList() {
        return addFailList;
    }

    public List<String> getDelFailLst() {
        return delFailLst;
    }
}

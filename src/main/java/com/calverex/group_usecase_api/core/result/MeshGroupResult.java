package com.calverex.group_usecase_api.core.result;

import com.calverex.group_usecase_api.bean.MeshGroupFailBean;

import java.util.ArrayList;

/** A mesh group saved device by device: its id and the devices that failed. */
public class MeshGroupResult implements IGroupResult {
    private final ArrayList<MeshGroupFailBean> meshGroupFailList;
    private final long groupId;

    public MeshGroupResult(ArrayList<MeshGroupFailBean> meshGroupFailList, long groupId) {
        this.meshGroupFailList = meshGroupFailList == null ? new ArrayList<>() : meshGroupFailList;
        this.groupId = groupId;
    }

    public ArrayList<MeshGroupFailBean> getMeshGroupFailList() {
        return meshGroupFailList;
    }

    public long getGroupId() {
        return groupId;
    }
}

package com.calverex.smart.control.bean;

import java.util.List;

/**
 * A multi-control group: switches of several devices that act together. Each member is a device's switch
 * (its data point) with the name it shows.
 */
public class GroupExprBean {
    private long groupId;
    private String groupName;
    private boolean enabled;
    private List<GroupDetailBean> groupDetail;

    public long getGroupId() { return groupId; }
    public void setGroupId(long groupId) { this.groupId = groupId; }

    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public List<GroupDetailBean> getGroupDetail() { return groupDetail; }
    public void setGroupDetail(List<GroupDetailBean> groupDetail) { this.groupDetail = groupDetail; }

    /** One member switch: the device, its switch data point and the switch's name; id 0 until it is saved. */
    public static class GroupDetailBean {
        private long id;
        private String devId;
        private String dpId;
        private String switchName;

        public long getId() { return id; }
        public void setId(long id) { this.id = id; }

        public String getDevId() { return devId; }
        public void setDevId(String devId) { this.devId = devId; }

        public String getDpId() { return dpId; }
        public void setDpId(String dpId) { this.dpId = dpId; }

        public String getSwitchName() { return switchName; }
        public void setSwitchName(String switchName) { this.switchName = switchName; }
    }
}

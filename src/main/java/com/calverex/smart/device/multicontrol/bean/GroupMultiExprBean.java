package com.calverex.smart.device.multicontrol.bean;

import java.util.List;

/**
 * A multi-control group as the cloud keeps it: its name, whether it is on, and its member switches.
 * A group not saved yet has id 0.
 */
public class GroupMultiExprBean {
    private long id;
    private String groupName;
    private boolean enabled;
    private List<GroupDetailBean> groupDetail;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }

    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public List<GroupDetailBean> getGroupDetail() { return groupDetail; }
    public void setGroupDetail(List<GroupDetailBean> groupDetail) { this.groupDetail = groupDetail; }

    /** One member: a device's switch data point and its name; id 0 for a member not saved yet. */
    public static class GroupDetailBean {
        private long id;
        private String devId;
        private int dpId;
        private String dpName;

        public long getId() { return id; }
        public void setId(long id) { this.id = id; }

        public String getDevId() { return devId; }
        public void setDevId(String devId) { this.devId = devId; }

        public int getDpId() { return dpId; }
        public void setDpId(int dpId) { this.dpId = dpId; }

        public String getDpName() { return dpName; }
        public void setDpName(String dpName) { this.dpName = dpName; }
    }
}

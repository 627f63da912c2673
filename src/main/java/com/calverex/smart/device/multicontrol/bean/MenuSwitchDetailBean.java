package com.calverex.smart.device.multicontrol.bean;

import java.util.List;

/**
 * The switches of one device as the switch page lists them: the multi-control groups they are in,
 * the automations (rules of a parent device) that drive them, and all its switch data points.
 */
public class MenuSwitchDetailBean {
    private List<McGroupsBean> mcGroups;
    private List<ParentRulesBean> parentRules;
    private List<DatapointsBean> datapoints;

    public List<McGroupsBean> getMcGroups() { return mcGroups; }
    public void setMcGroups(List<McGroupsBean> mcGroups) { this.mcGroups = mcGroups; }

    public List<ParentRulesBean> getParentRules() { return parentRules; }
    public void setParentRules(List<ParentRulesBean> parentRules) { this.parentRules = parentRules; }

    public List<DatapointsBean> getDatapoints() { return datapoints; }
    public void setDatapoints(List<DatapointsBean> datapoints) { this.datapoints = datapoints; }

    /** A multi-control group and the device's switches in it. */
    public static class McGroupsBean {
        private String groupName;
        private List<DpBean> groupDetail;

        public String getGroupName() { return groupName; }
        public void setGroupName(String groupName) { this.groupName = groupName; }

        public List<DpBean> getGroupDetail() { return groupDetail; }
        public void setGroupDetail(List<DpBean> groupDetail) { this.groupDetail = groupDetail; }
    }

    /** An automation and the device's switches it drives. */
    public static class ParentRulesBean {
        private String name;
        private List<DpBean> dpList;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }

        public List<DpBean> getDpList() { return dpList; }
        public void setDpList(List<DpBean> dpList) { this.dpList = dpList; }
    }

    /** A switch data point of the device. */
    public static class DatapointsBean {
        private int dpId;
        private String name;

        public int getDpId() { return dpId; }
        public void setDpId(int dpId) { this.dpId = dpId; }

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }

    /** A switch data point with the name the cloud gives it. */
    public static class DpBean {
        private int dpId;
        private String dpName;

        public int getDpId() { return dpId; }
        public void setDpId(int dpId) { this.dpId = dpId; }

        public String getDpName() { return dpName; }
        public void setDpName(String dpName) { this.dpName = dpName; }
    }
}

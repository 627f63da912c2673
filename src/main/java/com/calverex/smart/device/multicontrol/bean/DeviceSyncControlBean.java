package com.calverex.smart.device.multicontrol.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * What the cloud says about sync control as seen from one device of a home: the sync groups of the
 * home (mcGroups: their devices other than this one, and whether this device is in the group) and
 * the home's devices that sync with none (deviceList). Every device that can sync is in one sync
 * group; a device that syncs with none is alone in its own, whose id it carries (groupId).
 */
public class DeviceSyncControlBean {
    private List<McGroup> mcGroups = new ArrayList<>();
    private List<DeviceInfo> deviceList = new ArrayList<>();

    public List<McGroup> getMcGroups() { return mcGroups; }
    public void setMcGroups(List<McGroup> mcGroups) { this.mcGroups = mcGroups == null ? new ArrayList<McGroup>() : mcGroups; }

    public List<DeviceInfo> getDeviceList() { return deviceList; }
    public void setDeviceList(List<DeviceInfo> deviceList) { this.deviceList = deviceList == null ? new ArrayList<DeviceInfo>() : deviceList; }

    /** A sync group: its devices; currentDev when the device asked about is in it; allOthersFamily when all its devices are another home's. */
    public static class McGroup {
        private long id;
        private boolean currentDev;
        private boolean allOthersFamily;
        private List<DeviceInfo> groupDetail = new ArrayList<>();

        public long getId() { return id; }
        public void setId(long id) { this.id = id; }

        public boolean isCurrentDev() { return currentDev; }
        public void setCurrentDev(boolean currentDev) { this.currentDev = currentDev; }

        public boolean isAllOthersFamily() { return allOthersFamily; }
        public void setAllOthersFamily(boolean allOthersFamily) { this.allOthersFamily = allOthersFamily; }

        public List<DeviceInfo> getGroupDetail() { return groupDetail; }
        public void setGroupDetail(List<DeviceInfo> groupDetail) { this.groupDetail = groupDetail == null ? new ArrayList<DeviceInfo>() : groupDetail; }
    }

    /** A device: its name in the group (name) and as the device is named (devName), icon, and the id of the sync group it is in. */
    public static class DeviceInfo {
        private String devId;
        private String name;
        private String devName;
        private String iconUrl;
        private long groupId;
        private boolean currentDev;

        public String getDevId() { return devId; }
        public void setDevId(String devId) { this.devId = devId; }

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }

        public String getDevName() { return devName; }
        public void setDevName(String devName) { this.devName = devName; }

        public String getIconUrl() { return iconUrl; }
        public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }

        public long getGroupId() { return groupId; }
        public void setGroupId(long groupId) { this.groupId = groupId; }

        public boolean isCurrentDev() { return currentDev; }
        public void setCurrentDev(boolean currentDev) { this.currentDev = currentDev; }
    }
}

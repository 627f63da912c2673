package com.calverex.smart.device.ota.bean;

import com.calverex.smart.android.device.bean.UpgradeInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The home's devices that have a firmware to upgrade, as the cloud lists them; status is false
 * while the cloud is still gathering the list, to be asked again.
 */
public class UpgradeDevListBean {
    private boolean status;
    private List<UpgradeDeviceBean> list = new ArrayList<>();

    public boolean isStatus() { return status; }
    public void setStatus(boolean status) { this.status = status; }

    public List<UpgradeDeviceBean> getList() { return list; }
    public void setList(List<UpgradeDeviceBean> list) { this.list = list; }

    /** One device and its firmwares. */
    public static class UpgradeDeviceBean {
        private String devId;
        private String name;
        private String iconUrl;
        private List<UpgradeInfoBean> upgradeList = new ArrayList<>();

        public String getDevId() { return devId; }
        public void setDevId(String devId) { this.devId = devId; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getIconUrl() { return iconUrl; }
        public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
        public List<UpgradeInfoBean> getUpgradeList() { return upgradeList; }
        public void setUpgradeList(List<UpgradeInfoBean> upgradeList) { this.upgradeList = upgradeList; }
    }
}

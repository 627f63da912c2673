package com.calverex.smart.ipc.panel.api.bean;

import java.util.List;

/**
 * A camera's value-added service (such as package detection): whether the device has it and the
 * state of each of its configuration items (configState 1 is on).
 */
public class IPCServiceConfigBean {
    private boolean hadService;
    private List<ConfigItemBean> configItemList;

    public boolean isHadService() {
        return hadService;
    }

    public void setHadService(boolean hadService) {
        this.hadService = hadService;
    }

    public List<ConfigItemBean> getConfigItemList() {
        return configItemList;
    }

    public void setConfigItemList(List<ConfigItemBean> configItemList) {
        this.configItemList = configItemList;
    }

    public static class ConfigItemBean {
        private String configCode;
        private int configState;

        public String getConfigCode() {
            return configCode;
        }

        public void setConfigCode(String configCode) {
            this.configCode = configCode;
        }

        public int getConfigState() {
            return configState;
        }

        public void setConfigState(int configState) {
            this.configState = configState;
        }
    }
}

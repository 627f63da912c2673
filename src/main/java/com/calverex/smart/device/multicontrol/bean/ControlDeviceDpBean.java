package com.calverex.smart.device.multicontrol.bean;

import java.util.ArrayList;
import java.util.List;

/** The switch data points of a device that support multi-control, as the cloud answers. */
public class ControlDeviceDpBean {
    private List<ControlDpBean> dps = new ArrayList<>();

    public List<ControlDpBean> getDps() {
        return dps;
    }

    public void setDps(List<ControlDpBean> dps) {
        this.dps = dps;
    }
}

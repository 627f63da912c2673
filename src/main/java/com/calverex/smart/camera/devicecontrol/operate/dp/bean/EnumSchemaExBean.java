package com.calverex.smart.camera.devicecontrol.operate.dp.bean;

import java.util.List;

/** The property of an enum data point's schema: the values it takes (range). */
public class EnumSchemaExBean {
    private List<String> range;

    public List<String> getRange() {
        return range;
    }

    public void setRange(List<String> range) {
        this.range = range;
    }
}

package com.calverex.smart.camera.ipccamerasdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/** The days of a month that have recordings on the camera's card ("01".."31"). */
public class MonthDays {
    @JSONField(name = "DataDays")
    private List<String> dataDays;

    public List<String> getDataDays() {
        return dataDays;
    }

    public void setDataDays(List<String> dataDays) {
        this.dataDays = dataDays;
    }
}

package com.calverex.smart.camera.middleware.cloud.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/** A camera cloud's AI detection: whether the camera is an AI device, the switch (1 on) and the detection kinds. */
@Keep
public class AIDetectConfigBean {
    private boolean aiDevice;
    private int switchState;
    private List<AIDetectEventBean> aiItemList;

    public boolean isAiDevice() {
        return aiDevice;
    }

    public void setAiDevice(boolean aiDevice) {
        this.aiDevice = aiDevice;
    }

    public int getSwitchState() {
        return switchState;
    }

    public void setSwitchState(int switchState) {
        this.switchState = switchState;
    }

    public List<AIDetectEventBean> getAiItemList() {
        return aiItemList;
    }

    public void setAiItemList(List<AIDetectEventBean> aiItemList) {
        this.aiItemList = aiItemList;
    }

    /** The detection kinds the day shown has events of. */
    public List<AIDetectEventBean> getHasEventAIItemList() {
        List<AIDetectEventBean> list = new ArrayList<>();
        if (aiItemList != null) {
            for (AIDetectEventBean item : aiItemList) {
                if (item.isHasEvent()) {
                    list.add(item);
                }
            }
        }
        return list;
    }
}

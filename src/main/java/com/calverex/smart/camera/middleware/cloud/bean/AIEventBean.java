package com.calverex.smart.camera.middleware.cloud.bean;

import androidx.annotation.Keep;

/** One AI detection found in a cloud event range: its code (what was recognised) and the code's icon. */
@Keep
public class AIEventBean {
    private String aiCode;
    private String aiCodeIcon;

    public String getAiCode() {
        return aiCode;
    }

    public void setAiCode(String aiCode) {
        this.aiCode = aiCode;
    }

    public String getAiCodeIcon() {
        return aiCodeIcon;
    }

    public void setAiCodeIcon(String aiCodeIcon) {
        this.aiCodeIcon = aiCodeIcon;
    }
}

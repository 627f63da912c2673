/*
 * Carries one AI-tagged time slice. It extends TimePieceBean with an AI code and an icon string.
 * Its toString prints the inherited start, end, play time, type and event flag, then both AI
 * fields.
 */
package com.calverex.smart.camera.middleware.cloud.bean;

import androidx.annotation.Keep;

@Keep
public class AITimePieceBean extends TimePieceBean {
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

    @Override
    public String toString() {
        // The label is TimeBean, not this class's name, so a log search for AITimePieceBean will
        // not find these lines.
        final StringBuilder sb = new StringBuilder("TimeBean{");
        sb.append("start='").append(getStartTime()).append('\'');
        sb.append(", end='").append(getEndTime()).append('\'');
        sb.append(", playTime='").append(getPlayTime()).append('\'');
        sb.append(", type='").append(getType()).append('\'');
        sb.append(", event='").append(isEvent()).append('\'');
        sb.append(", aiCode='").append(aiCode).append('\'');
        sb.append(", aiCodeIcon='").append(aiCodeIcon).append('\'');
        sb.append('}');
        return sb.toString();
    }
}

package com.calverex.smart.sdk.bean;

/** A pairing that stopped to wait for the user: which device, at which stage, in which state. */
public class PauseStateData {
    public String uuid;
    public int configStage;
    public int status;

    public PauseStateData() {
    }

    public PauseStateData(String uuid, int configStage, int status) {
        this.uuid = uuid;
        this.configStage = configStage;
        this.status = status;
    }

    public String getUuid() { return uuid; }
    public int getConfigStage() { return configStage; }
    public int getStatus() { return status; }

    @Override
    public String toString() {
        return "PauseStateData{uuid=" + uuid + ", configStage=" + configStage + ", status=" + status + "}";
    }
}

package com.calverex.smart.android.ble.builder;

/** One Bluetooth device to connect: its id, whether to connect directly, and how hard to try. */
public class BleConnectBuilder {
    /** NORMAL connects when the manager gets round to it; FORCE connects now, ahead of the others. */
    public enum Level {
        NORMAL,
        FORCE
    }

    private String devId;
    private boolean directConnect;
    private Level level = Level.NORMAL;

    public BleConnectBuilder setDevId(String devId) {
        this.devId = devId;
        return this;
    }

    public BleConnectBuilder setDirectConnect(boolean directConnect) {
        this.directConnect = directConnect;
        return this;
    }

    public BleConnectBuilder setLevel(Level level) {
        this.level = level;
        return this;
    }

    public String getDevId() {
        return devId;
    }

    public boolean isDirectConnect() {
        return directConnect;
    }

    public Level getLevel() {
        return level;
    }
}

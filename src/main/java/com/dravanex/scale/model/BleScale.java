package com.dravanex.scale.model;

import java.io.Serializable;

/**
 * The scale a connection is made to, with what the connection must set up on it.
 */
public class BleScale implements Serializable {
    /** Broadcast/protocol type, 131 for a WSP dual-mode (Bluetooth + Wi-Fi) scale. */
    public int type;
    public String mac;
    public String modeId;
    public int algorithm;
    public boolean dualMode;
    public boolean eightElectrodes;
    public boolean supportBow;
    public String latitude;
    public String longitude;
    /** Wi-Fi to configure on the scale; null when none is to be set. */
    public WSPWiFIInfo wifiInfo;
    public boolean readSN;
    public boolean delayScreenOff;
    /** The scale's model type as its decoder reads it. */
    public int scaleType;
    /** True when the scale sends its two impedances scrambled, so the decoder restores them. */
    public boolean resistanceScrambled;
    /** The measuring method stored with each measurement (BleScaleData.setMethod). */
    public int method;
    /** Scales that measure the extended set (eight electrodes): their records are also cached by the presenter. */
    public boolean extendedMeasure;
    /** Customized (bow) scales: SN, location, user name and display settings are sent to them. */
    public boolean customized;
    /** Send the screen-off connection time with every measurement. */
    public boolean autoSendConnectionTime;
}

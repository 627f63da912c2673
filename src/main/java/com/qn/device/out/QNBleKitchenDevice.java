package com.qn.device.out;

/**
 * A kitchen (food) scale found by its advertisement, with the reading it broadcast.
 */
public class QNBleKitchenDevice {
    public String mac;
    public String name;
    public String modeId;
    public int rssi;
    /** 10 g, 11 ml, 12 lb:oz, 13 fl.oz. */
    public int unit;
    public double weight;
    public boolean stable;
    public boolean peeled;
    public boolean overloaded;
}

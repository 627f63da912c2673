/*
 * Holds one entry pairing a bit and a bitValue with a device name; all three fields are set only
 * in the constructor and have no setters.
 */
package com.calverex.smart.ipc.panelmore.bean;

public class StorageSupportBean {
    
    private int bit;
    private int bitValue;
    private String devName;

    /**
     * Argument order is bit, devName, bitValue, unlike the field order.
     */
    public StorageSupportBean(int bit, String devName, int bitValue) {
        this.bit = bit;
        this.devName = devName;
        this.bitValue = bitValue;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("StorageSupportBean{");
        sb.append("bit=").append(bit);
        sb.append(", devName='").append(devName).append('\'');
        sb.append(", bitValue=").append(bitValue);
        sb.append('}');
        return sb.toString();
    }

    public int getBit() {
        return bit;
    }

    public int getBitValue() {
        return bitValue;
    }

    public String getDevName() {
        return devName;
    }
}

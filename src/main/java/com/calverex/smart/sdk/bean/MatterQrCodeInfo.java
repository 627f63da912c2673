package com.calverex.smart.sdk.bean;

import java.io.Serializable;

/**
 * One optional (vendor) entry of a Matter setup QR code, keyed by its tag: a string or a number.
 */
public class MatterQrCodeInfo implements Serializable {
    public int tag;
    public String data;
    public int int32;

    @Override
    public String toString() {
        return "MatterQrCodeInfo{tag=" + tag + ", data='" + data + "', int32=" + int32 + '}';
    }
}

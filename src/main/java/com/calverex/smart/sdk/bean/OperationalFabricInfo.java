/*
 * Describes one fabric entry for a node: root public key, vendor id, fabric id, node id, label and
 * index, plus a flag for the current fabric. Unlike most beans in this package, it does not
 * implement Serializable.
 */
package com.calverex.smart.sdk.bean;

import java.util.Arrays;

public class OperationalFabricInfo {

    /**
     * 公钥
     */
    public byte[] rootPublicKey;
    /**
     * 厂商id
     */
    public Integer vendorId;
    /**
     * Boxed types let these fields be null when unknown. Unboxing a null into a primitive throws
     * NullPointerException.
     */
    public Long fabricId;
    public Long nodeId;
    public String label;

    public Integer fabricIndex;

    /**
     * No constructor sets this flag, so it stays false until assigned.
     */
    public boolean isCurrent;

    public OperationalFabricInfo() {
    }

    /**
     * Keeps the caller's array reference rather than copying it, so later writes to that array
     * show through rootPublicKey.
     */
    public OperationalFabricInfo(byte[] rootPublicKey, Integer vendorId, Long fabricId, Long nodeId, String label, Integer fabricIndex) {
        this.rootPublicKey = rootPublicKey;
        this.vendorId = vendorId;
        this.fabricId = fabricId;
        this.nodeId = nodeId;
        this.label = label;
        this.fabricIndex = fabricIndex;
    }

    /**
     * Leaves rootPublicKey null, and toString then prints "null" for it, as Arrays.toString does
     * for a null array.
     */
    public OperationalFabricInfo(Integer vendorId, Long fabricId, Long nodeId,
                                 String label, Integer fabricIndex) {
        this.vendorId = vendorId;
        this.fabricId = fabricId;
        this.nodeId = nodeId;
        this.label = label;
        this.fabricIndex = fabricIndex;
    }

    @Override
    public String toString() {
        return "OperationalFabricInfo{" +
                "rootPublicKey=" + Arrays.toString(rootPublicKey) +
                ", vendorId=" + vendorId +
                ", fabricId=" + fabricId +
                ", nodeId=" + nodeId +
                ", label='" + label + '\'' +
                ", fabricIndex=" + fabricIndex +
                ", isCurrent=" + isCurrent +
                '}';
    }
}

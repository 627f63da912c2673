/*
 * Plain mutable holder for the values of a Matter setup payload: discriminator, vendor and product
 * ids, commissioning flow, setup PIN, version, discovery capabilities, extra QR info keyed by
 * integer tag, and a gateway id. It and its nested Discriminator both implement Serializable, and
 * each toString prints every field for logging.
 */
package com.calverex.sdk.matter.activator;

import com.calverex.smart.sdk.bean.MatterQrCodeInfo;
import com.calverex.smart.sdk.enums.DiscoveryCapability;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SetupPayload implements Serializable {
    public Discriminator discriminator;
    public int vendorId;
    public int productId;
    public int commissioningFlow;
    public Map<Integer, MatterQrCodeInfo> optionalQrCodeInfoMap;
    public long setupPinCode;
    public String gwId;
    public int version;
    /**
     * Starts as an empty HashSet, so callers can add capabilities without a null check; the other
     * reference fields start null until assigned.
     */
    public Set<DiscoveryCapability> discoveryCapabilities = new HashSet<>();

    public static class Discriminator implements Serializable {
        public int value;
        public boolean shortDiscriminator;

        @Override
        public String toString() {
            return "Discriminator{" +
                    "value=" + value +
                    ", shortDiscriminator=" + shortDiscriminator +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "SetupPayload{" +
                "version=" + version +
                ", vendorId=" + vendorId +
                ", productId=" + productId +
                ", setupPinCode=" + setupPinCode +
                ", optionalQrCodeInfoMap=" + optionalQrCodeInfoMap +
                ", discoveryCapabilities=" + discoveryCapabilities +
                ", discriminator=" + discriminator +
                ", gwId='" + gwId + '\'' +
                ", commissioningFlow=" + commissioningFlow +
                '}';
    }

    /**
     * The only setter; gwId is public and can also be assigned directly.
     */
    public void setGwId(String gwId) {
        this.gwId = gwId;
    }
}

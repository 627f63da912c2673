/*
 * Starts the search channels for one setup payload and returns; results arrive later through the
 * manager's listener list. Its public final fields are read by BleScanCallbackWithFlag and
 * MdnsOnlyListener while they filter results. Traced cases: {ON_NETWORK} alone starts DNS-SD only,
 * and ON_NETWORK with any other capability starts both. A set without ON_NETWORK starts BLE only
 * for a long discriminator, but both for a short one.
 */
package com.calverex.sdk.matter.discover;

import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.sdk.matter.discover.ble.ThingMatterBleScanManager;
import com.calverex.sdk.matter.util.CertifiedUtil;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.enums.DiscoveryCapability;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Chooses the discovery channels: the certified discovery when it is enabled,
 * only DNS-SD when 'ON_NETWORK' is the sole capability, both bluetooth and DNS-SD
 * when 'ON_NETWORK' is present or a short discriminator is used, else only bluetooth.
 */
public class DiscoveryRunnable implements Runnable {

    public final DiscoveryDeviceManager outerManager;
    public final SetupPayload payload;
    public final boolean shortDiscriminator;
    public final long timeoutMs;
    public final int discriminatorValue;

    @Override
    public void run() {
        Set<DiscoveryCapability> discoveryCapabilities = payload.discoveryCapabilities;
        // The capability set must not be null, or contains throws NullPointerException.
        boolean isOnNetwork = discoveryCapabilities.contains(DiscoveryCapability.ON_NETWORK);
        if (shortDiscriminator) {
            L.i("thing_matter DiscoveryDevice", "short discriminator start discovery.");
            isOnNetwork = true;
        }
        // Certification mode is checked first, so it overrides every capability and the
        // short-discriminator rule.
        if(CertifiedUtil.isCertificationMode()){
            CertifiedUtil.startDiscovery(timeoutMs,discriminatorValue,shortDiscriminator
                    ,DiscoveryDeviceManager.getListenerList(outerManager));
        }else if (isOnNetwork) {
            // isOnNetwork may be true only because of the short discriminator, so the set itself
            // is checked: exactly {ON_NETWORK} means DNS-SD alone.
            if (discoveryCapabilities.size() == 1 && discoveryCapabilities.contains(DiscoveryCapability.ON_NETWORK)) {
                L.i("thing_matter DiscoveryDevice", "discover only mDns");
                DiscoverServiceImp.getInstance().startDiscoveryServicesByNsd(timeoutMs, new MdnsOnlyListener(this));
            } else {
                L.i("thing_matter DiscoveryDevice", "discover ble first");
                DiscoveryDeviceManager.startDualChannelScan(this.outerManager, isOnNetwork, timeoutMs, discriminatorValue, shortDiscriminator);
            }
        } else {
            L.i("thing_matter DiscoveryDevice", "discover only ble ");

            // A new flag for each run, so a match in one search never silences the failure report
            // of another.
            AtomicBoolean discovered = new AtomicBoolean(false);
            ThingMatterBleScanManager.INSTANCE.startScan(timeoutMs, new BleScanCallbackWithFlag(this, discovered));
        }
    }


    public DiscoveryRunnable(DiscoveryDeviceManager outerManager, SetupPayload payload, boolean shortDiscriminator, long timeoutMs, int discriminatorValue) {
        this.outerManager = outerManager;
        this.payload = payload;
        this.shortDiscriminator = shortDiscriminator;
        this.timeoutMs = timeoutMs;
        this.discriminatorValue = discriminatorValue;
    }
}

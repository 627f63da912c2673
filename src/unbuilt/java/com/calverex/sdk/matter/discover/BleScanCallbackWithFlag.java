/*
 * Filters BLE advertisements for the discriminator held by the owning DiscoveryRunnable and sends
 * each match to the manager's registered search listeners as a BLE DiscoveryBean. The runnable
 * creates the AtomicBoolean for one scan and shares it with this callback. A match sets it, and a
 * later scan failure reaches listeners only while it is still false.
 */
package com.calverex.sdk.matter.discover;

import com.calverex.sdk.blescan.ScanLeBean;
import com.calverex.sdk.matter.discover.bean.DiscoveryBean;
import com.calverex.sdk.matter.discover.ble.bean.ThingMatterLeBean;
import com.calverex.sdk.matterlib.DeviceSearchListener;
import com.calverex.sdk.matterlib.DiscriminatorMatcher;
import com.calverex.sdk.matterlib.MatterBleScanCallback;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.bean.DiscoveryResult;

import java.util.concurrent.atomic.AtomicBoolean;

public class BleScanCallbackWithFlag implements MatterBleScanCallback {

    private final DiscoveryRunnable owner;
    /**
     * Starts false for each scan and is never reset here, so a failure after any match is logged
     * but not passed on.
     */
    private final AtomicBoolean discovered;

    public BleScanCallbackWithFlag(DiscoveryRunnable discoveryRunnable, AtomicBoolean discovered) {
        this.owner = discoveryRunnable;
        this.discovered = discovered;
    }

    @Override
    public void onDeviceScanned(ScanLeBean scanLeBean, int discriminator) {
        boolean match = DiscriminatorMatcher.matchesAdvertisedDiscriminator(
                discriminator,
                this.owner.discriminatorValue,
                this.owner.shortDiscriminator,
                true);

        if (match) {
            discovered.set(true);
            //general ble scan.
            ThingMatterLeBean parse_obj = (ThingMatterLeBean) scanLeBean.parseObject;

            // A fresh bean is built for every listener, so no two listeners share one mutable
            // object. parseObject must hold a ThingMatterLeBean, or the cast above throws
            // ClassCastException.
            for (DeviceSearchListener listener : DiscoveryDeviceManager.getListenerList(this.owner.outerManager)) {
                DiscoveryBean discoveryBean = new DiscoveryBean();
                discoveryBean.isBLEGateway = parse_obj.isBLEGateway();
                discoveryBean.setDeviceType(parse_obj.getDeviceType());
                discoveryBean.setThingMatter(parse_obj.isThingMatter());
                discoveryBean.setDiscoveryDiscriminator(discriminator);
                discoveryBean.setDiscoveryType(DiscoveryResult.DiscoveryType.BLE);
                discoveryBean.setMsv(parse_obj.getMsv());
                discoveryBean.setParseObject(scanLeBean);
                listener.onDeviceDiscovered(discoveryBean);
            }
        }
    }

    @Override
    public void onScanFailed(int code) {
        L.w("thing_matter DiscoveryDevice", "ble scan failed, errorCode = " + code);

        // Only report the failure when no matching device was found yet.
        if (discovered.get()) return;

        // Each listener receives error code 3034, with the scanner's code appended to the message.
        for (DeviceSearchListener listener : DiscoveryDeviceManager.getListenerList(this.owner.outerManager)) {
            listener.onError("3034", "Bluetooth scan failed, errorCode = " + code);
        }
    }
}

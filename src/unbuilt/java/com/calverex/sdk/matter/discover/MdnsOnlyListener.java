/*
 * Receives DNS-SD records for the DNS-SD-only search started by DiscoveryRunnable. It passes those
 * matching its owner's discriminator to the manager's listeners as MDNS beans of type ON_NETWORK.
 * Unlike autoSearchDevice, it makes no enhanced-commissioning check, so any matching record is
 * reported.
 */
package com.calverex.sdk.matter.discover;

import com.calverex.sdk.matter.api.IMatterNsdDiscoverListener;
import com.calverex.sdk.matter.discover.bean.DiscoveryBean;
import com.calverex.sdk.matterlib.DeviceSearchListener;
import com.calverex.sdk.matterlib.DiscriminatorMatcher;
import com.calverex.smart.sdk.bean.DiscoveryResult;
import com.calverex.smart.sdk.bean.MatterDiscoveryInfo;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

class MdnsOnlyListener implements IMatterNsdDiscoverListener {

    private final DiscoveryRunnable owner;

    MdnsOnlyListener(DiscoveryRunnable discoveryRunnable) {
        this.owner = discoveryRunnable;
    }

    @Override
    public void matterDnsDiscover(MatterDiscoveryInfo matterDiscoveryInfo) {
        // Uses matchesDiscriminator with the owner's value and short flag, the same test as the
        // DNS-SD side of dualChannelScan.
        boolean match = DiscriminatorMatcher.matchesDiscriminator(
                matterDiscoveryInfo.discriminator,
                this.owner.discriminatorValue,
                this.owner.shortDiscriminator);

        if (match) {
            for (DeviceSearchListener listener : DiscoveryDeviceManager.getListenerList(owner.outerManager)) {
                DiscoveryBean discoveryBean = new DiscoveryBean();
                discoveryBean.setDeviceType(MatterDeviceTypeEnum.ON_NETWORK);
                discoveryBean.setThingMatter(matterDiscoveryInfo.thingRotatingDeviceIdentifier != null);
                discoveryBean.setDiscoveryType(DiscoveryResult.DiscoveryType.MDNS);
                discoveryBean.setParseObject(matterDiscoveryInfo);
                discoveryBean.setDiscoveryDiscriminator(matterDiscoveryInfo.discriminator);
                discoveryBean.setMsv(matterDiscoveryInfo.msv);

                listener.onDeviceDiscovered(discoveryBean);
            }
        }
    }

    @Override
    public void onError(String code, String error) {
        // Errors such as the 3004 timeout from DiscoverServiceImp are forwarded unchanged to every
        // search listener. This listener then unregisters itself, so later records are no longer
        // delivered to it.
        for (DeviceSearchListener listener : DiscoveryDeviceManager.getListenerList(owner.outerManager)) {
            listener.onError(code, error);
        }

        DiscoverServiceImp.getInstance().removeListener(this);
    }
}

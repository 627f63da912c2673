/*
 * Enum singleton that owns the DeviceSearchListener list and drives device search over BLE and
 * DNS-SD. autoSearchDevice runs both channels for a fixed time without any discriminator filter.
 * searchDevice hands a setup payload to a DiscoveryRunnable on ThingExecutor, which chooses the
 * channels and, for the dual path, calls back into dualChannelScan through startDualChannelScan.
 * Every channel turns a hit into one DiscoveryBean per registered listener, marked BLE or MDNS.
 * stopDiscovery ends both channels and empties the listener list.
 */
package com.calverex.sdk.matter.discover;

import android.os.Build;

import androidx.annotation.RequiresApi;

import app.text.LogUtils;

import com.calverex.sdk.blescan.ScanLeBean;
import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.sdk.matter.api.IMatterNsdDiscoverListener;
import com.calverex.sdk.matter.discover.bean.DiscoveryBean;
import com.calverex.sdk.matter.discover.ble.ThingMatterBleScanManager;
import com.calverex.sdk.matter.discover.ble.bean.ThingMatterLeBean;
import com.calverex.sdk.matterlib.DeviceSearchListener;
import com.calverex.sdk.matterlib.DiscriminatorMatcher;
import com.calverex.sdk.matterlib.MatterBleScanCallback;
import com.calverex.smart.android.common.task.ThingExecutor;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.bean.DiscoveryResult;
import com.calverex.smart.sdk.bean.MatterDiscoveryInfo;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public enum DiscoveryDeviceManager {
    INSTANCE;

    private static final String TAG = "thing_matter DiscoveryDevice";

    /**
     * Copy-on-write, so callbacks can iterate it while listeners are registered or unregistered,
     * without a ConcurrentModificationException.
     */
    private final List<DeviceSearchListener> mDiscoveryListenerList = new CopyOnWriteArrayList<>();


    public void autoSearchDevice() {
        // 180 * 1000 is 180000 ms, three minutes, used for both channels. Every scanned device is
        // reported, no discriminator is checked, and the beans carry no discovery discriminator.
        ThingMatterBleScanManager.INSTANCE.startScan(180 * 1000, new MatterBleScanCallback() {
            @Override
            public void onDeviceScanned(ScanLeBean scanLeBean, int discriminator) {
                //general auto discovery.
                ThingMatterLeBean parse_obj = (ThingMatterLeBean) scanLeBean.parseObject;

                // parseObject must be a ThingMatterLeBean; any other type throws
                // ClassCastException inside the callback.
                for (DeviceSearchListener listener : getListenerList(DiscoveryDeviceManager.this)) {
                    DiscoveryBean discoveryBean = new DiscoveryBean();
                    discoveryBean.isBLEGateway = parse_obj.isBLEGateway();
                    discoveryBean.setDeviceType(parse_obj.getDeviceType());
                    discoveryBean.setThingMatter(parse_obj.isThingMatter());
                    discoveryBean.setMsv(parse_obj.getMsv());
                    discoveryBean.setDiscoveryType(DiscoveryResult.DiscoveryType.BLE);
                    discoveryBean.setParseObject(scanLeBean);
                    listener.onDeviceDiscovered(discoveryBean);
                }
            }

            @Override
            public void onScanFailed(int code) {
                L.w(TAG, "ble scan failed, errorCode = " + code);
            }
        });

        // This listener stays in DiscoverServiceImp's shared set after an error, because onError
        // below only logs. It leaves only when stopDiscovery clears that set.
        DiscoverServiceImp.getInstance().startDiscoveryServicesByNsd(180 * 1000, new IMatterNsdDiscoverListener() {
            @Override
            public void matterDnsDiscover(MatterDiscoveryInfo matterDiscoveryInfo) {
                // The opposite filter to dualChannelScan: here, records in enhanced commissioning
                // mode are skipped.
                if (matterDiscoveryInfo.isEnhanceCommissioningMethod()) {
                    L.i(TAG, "only support base thing gateway matter");
                    return;
                }

                for (DeviceSearchListener listener : getListenerList(DiscoveryDeviceManager.this)) {
                    DiscoveryBean discoveryBean = new DiscoveryBean();
                    discoveryBean.setDeviceType(MatterDeviceTypeEnum.ON_NETWORK);
                    // A record counts as a thing device when it carries a
                    // thingRotatingDeviceIdentifier, even an empty one, since only null is tested.
                    discoveryBean.setThingMatter(matterDiscoveryInfo.thingRotatingDeviceIdentifier != null);
                    discoveryBean.setDiscoveryType(DiscoveryResult.DiscoveryType.MDNS);
                    discoveryBean.setMsv(matterDiscoveryInfo.msv);
                    discoveryBean.setParseObject(matterDiscoveryInfo);
                    listener.onDeviceDiscovered(discoveryBean);
                }
            }

            @Override
            public void onError(String code, String error) {
                AfterMarketUtils.logWarn("startDiscoveryServicesByNsd error: ", error, TAG);
            }
        });
    }

    public void searchDevice(long timeoutMillis, SetupPayload setupPayload) {
        SetupPayload.Discriminator discriminator = setupPayload.discriminator;
        int discriminatorValue = discriminator.value;
        boolean shortDiscriminator = discriminator.shortDiscriminator;
        // The discriminator value and short flag are copied out of the payload here. A null
        // payload or discriminator therefore throws on the caller's thread, before any task is
        // submitted.
        ThingExecutor
                .getInstance()
                .excutorCallerRunsPolicy(new DiscoveryRunnable(this, setupPayload, shortDiscriminator, timeoutMillis, discriminatorValue));
    }

    public void stopDiscovery() {
        L.i(TAG, "stopDiscovery() called stop ble & stop mdns");

        ThingMatterBleScanManager.INSTANCE.stopScan();

        // After this, later callbacks from either channel reach nobody, and listeners must
        // register again before the next search. DiscoverServiceImp.stopDiscovery below also
        // clears its own listener set.
        this.mDiscoveryListenerList.clear();

        DiscoverServiceImp.getInstance().stopDiscovery();
    }

    /**
     * Perform a dual channel search over both Bluetooth Low Energy (BLE) and DNS-SD,
     * focusing on specific discriminator values or a short discriminator.
     *
     * @param shouldDiscoverOnNetwork Report every matching device found over DNS-SD,
     *                                otherwise only those in enhanced commissioning mode.
     * @param discriminatorValue      Specific discriminator value.
     * @param shortDiscriminator      Short discriminator.
     */
    private void dualChannelScan(boolean shouldDiscoverOnNetwork, long timeoutMillis, int discriminatorValue, boolean shortDiscriminator) {
        // Scan over BLE and report the devices matching the discriminator.
        ThingMatterBleScanManager.INSTANCE.startScan(timeoutMillis, new MatterBleScanCallback() {
            @Override
            public void onDeviceScanned(ScanLeBean scanLeBean, int discriminator) {
                // Determine if a device matches the specified discriminator value or short discriminator.
                boolean match = DiscriminatorMatcher.matchesAdvertisedDiscriminator(
                        discriminator,
                        discriminatorValue,
                        shortDiscriminator,
                        true);

                // Non-matching advertisements return before the cast below, so only the target
                // device's parseObject is cast to ThingMatterLeBean.
                if (!match) {
                    // not the target discriminator is just ignore.
                    return;
                }

                ThingMatterLeBean parse_obj = (ThingMatterLeBean) scanLeBean.parseObject;

                for (DeviceSearchListener listener : getListenerList(DiscoveryDeviceManager.this)) {
                    DiscoveryBean discoveryBean = new DiscoveryBean();
                    discoveryBean.isBLEGateway = parse_obj.isBLEGateway();
                    discoveryBean.setDeviceType(parse_obj.getDeviceType());
                    discoveryBean.setThingMatter(parse_obj.isThingMatter());
                    discoveryBean.setDiscoveryType(DiscoveryResult.DiscoveryType.BLE);
                    discoveryBean.setParseObject(scanLeBean);
                    discoveryBean.setMsv(parse_obj.getMsv());
                    // Unlike autoSearchDevice, the advertised discriminator travels with the bean,
                    // so listeners can tell which device matched.
                    discoveryBean.setDiscoveryDiscriminator(discriminator);

                    listener.onDeviceDiscovered(discoveryBean);
                }
            }

            @Override
            public void onScanFailed(int code) {
                // A BLE failure is only logged; DNS-SD keeps running and listeners are not told.
                L.w(TAG, "ble scan failed, errorCode = " + code);
            }
        });

        // Start discovery over DNS-SD (mDNS).
        DiscoverServiceImp.getInstance().startDiscoveryServicesByNsd(timeoutMillis, new IMatterNsdDiscoverListener() {
            @Override
            public void matterDnsDiscover(MatterDiscoveryInfo matterDiscoveryInfo) {
                // With shouldDiscoverOnNetwork true, every record passes this check; with false,
                // only records in enhanced commissioning mode do. The one caller shown,
                // DiscoveryRunnable, passes true.
                if (!shouldDiscoverOnNetwork && (!matterDiscoveryInfo.isEnhanceCommissioningMethod())) {
                    L.w(TAG, "not on_network or not ECM.");
                    return;
                }

                // DNS-SD uses matchesDiscriminator on the record's discriminator, while the BLE
                // side above uses matchesAdvertisedDiscriminator with an extra true argument.
                boolean match = DiscriminatorMatcher.matchesDiscriminator(
                        matterDiscoveryInfo.discriminator,
                        discriminatorValue,
                        shortDiscriminator);
                if (!match) {
                    // not the target discriminator is just ignore.
                    LogUtils.logBoolean(new StringBuilder("**** matterDiscoveryInfo.discriminator").append(matterDiscoveryInfo.discriminator).append(" origin: ").append(discriminatorValue).append(" shortDiscriminator: "), shortDiscriminator, TAG);

                    return;
                }

                // A record reaching this loop has passed both checks. Its beans are typed
                // ON_NETWORK and carry the record's own discriminator.
                for (DeviceSearchListener listener : getListenerList(DiscoveryDeviceManager.this)) {
                    DiscoveryBean discoveryBean = new DiscoveryBean();
                    discoveryBean.setDeviceType(MatterDeviceTypeEnum.ON_NETWORK);
                    discoveryBean.setThingMatter(matterDiscoveryInfo.thingRotatingDeviceIdentifier != null);
                    discoveryBean.setDiscoveryType(DiscoveryResult.DiscoveryType.MDNS);
                    discoveryBean.setParseObject(matterDiscoveryInfo);
                    discoveryBean.setMsv(matterDiscoveryInfo.msv);
                    discoveryBean.setDiscoveryDiscriminator(matterDiscoveryInfo.discriminator);

                    listener.onDeviceDiscovered(discoveryBean);
                }
            }

            @Override
            public void onError(String code, String error) {
                L.w(TAG, "startDiscoveryServicesByNsd error: " + error);
                // After an error, such as the 3004 timeout from DiscoverServiceImp, this listener
                // unregisters itself so later records no longer reach it; the BLE scan is not
                // stopped.
                DiscoverServiceImp.getInstance().removeListener(this);
            }
        });
    }

    /**
     * Null is ignored. A listener added twice stays twice in the list and then receives each
     * result twice.
     */
    public void registerSearchListener(DeviceSearchListener deviceSearchListener) {
        if (deviceSearchListener != null) {
            mDiscoveryListenerList.add(deviceSearchListener);
        }
    }

    /**
     * remove drops only the first occurrence, so a listener registered twice still gets one copy
     * of each result.
     */
    public void unregisterSearchListener(DeviceSearchListener deviceSearchListener) {
        if (deviceSearchListener != null) {
            mDiscoveryListenerList.remove(deviceSearchListener);
        }
    }

    // Gives the discovery helpers access to the registered listeners.
    public static List<DeviceSearchListener> getListenerList(DiscoveryDeviceManager manager) {
        // Returns the field itself, not a copy; each for-each loop over it works on a snapshot
        // taken when the loop starts.
        return manager.mDiscoveryListenerList;
    }

    /**
     * Static bridge that lets DiscoveryRunnable reach the private dualChannelScan.
     */
    public static void startDualChannelScan(DiscoveryDeviceManager manager, boolean shouldDiscoverOnNetwork, long timeoutMillis, int discriminatorValue, boolean shortDiscriminator) {
        manager.dualChannelScan(shouldDiscoverOnNetwork, timeoutMillis, discriminatorValue, shortDiscriminator);
    }
}

/*
 * Runs one app-wide device scan and keeps what it finds so the discovery screen can show it.
 * startScan builds a combined Bluetooth, Matter and Lightning scan, and the scan callback sorts
 * each device into the shared list or the single third-party Matter slot. Listeners are told of
 * changes and an IResponse is pinged on each find. When the user declines the offer, operateNotAdd
 * sets per-type "popped" flags that stay set for the life of the singleton. Those flags leave
 * those scan types out of later scans and decide whether popResponseView opens the discovery
 * activity. Scan keys from the core kit link each start call to its stop call.
 */
package com.calverex.smart.activator.device.discover.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit;
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean;
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanFailureBean;
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanKey;
import com.calverex.smart.activator.core.kit.builder.ThingActivatorScanBuilder;
import com.calverex.smart.activator.core.kit.callback.ThingActivatorScanCallback;
import com.calverex.smart.activator.core.kit.constant.ThingActivatorScanType;
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum;
import com.calverex.smart.activator.core.kit.utils.ThingActivatorLogKt;
import com.calverex.smart.activator.device.discover.activity.ThingDeviceDiscoverActivity;
import com.calverex.smart.activator.device.discover.inter.IResponse;
import com.calverex.smart.activator.ui.kit.analysis.ThingActivatorEventPointsUploadKit;
import com.calverex.smart.activator.ui.kit.constant.ConstKt;
import com.calverex.smart.activator.ui.kit.enums.HardwareModuleState;
import com.calverex.smart.activator.ui.kit.utils.ActivatorStateFromConstant;
import com.calverex.smart.activator.ui.kit.utils.AutoScanActivatorHelper;
import com.calverex.smart.activator.ui.kit.utils.BluetoothUtils;
import com.calverex.smart.device.net.ui.wifiutil.PermissionUtil;
import com.calverex.smart.activator.ui.kit.utils.SDKOperateManager;
import com.calverex.smart.android.ble.api.ScanType;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.ThingSdk;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ThingDeviceDiscoverManager {
    /**
     * Timeout in milliseconds (two minutes), used for the main, QR and Lightning searches.
     */
    private static final long SCAN_TIMEOUT = 120000;
    private static final String TAG = "ThingDeviceDiscoverManager";
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile ThingDeviceDiscoverManager mInstance;
    /**
     * Only one third-party Matter device is held at a time; finding one stops the scan.
     */
    private ThingActivatorScanDeviceBean currentThirdMatterDevice;
    private ScanDeviceObserver mChangedListener;
    /**
     * Key of the separate search started by startLightningScan; only stopLightningScan uses it,
     * and it is never reset to null.
     */
    private ThingActivatorScanKey mLightningScanKey;
    /**
     * Key of the main or QR scan. It is null between stopScan and the next start, and deviceFound
     * treats null as "scan stopped".
     */
    private ThingActivatorScanKey mScanKey;
    /**
     * Pinged on every accepted device and dropped when the scan finishes.
     */
    private IResponse response;
    /**
     * These three flags are set only by operateNotAdd and are never cleared, not even by
     * clearCache. Once the user declines a type, that type stays left out or ignored until the
     * process restarts.
     */
    private boolean hasPopBle = false;
    private boolean hasPopLightning = false;
    private boolean hasPopThingMatter = false;
    /**
     * IDs of third-party Matter devices already offered and declined, so deviceFound does not
     * offer them again.
     */
    private final List<String> hasPopThirdMatterList = new ArrayList();
    /**
     * Posts list updates to the main thread, since scan callbacks may arrive on another thread;
     * stopHandler cancels pending posts.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared callback for the main and QR scans; it routes each found device to the third-party
     * Matter slot or to the general list.
     */
    private final ThingActivatorScanCallback thingActivatorScanCallback = new ThingActivatorScanCallback() {
        @Override
        public void deviceFound(@NonNull ThingActivatorScanDeviceBean deviceBean) {
            ThingActivatorLogKt.logi("deviceFound --- device = " + deviceBean + " --- ,mChangedListener = " + ThingDeviceDiscoverManager.this.mChangedListener, "ThingDeviceDiscoverManager");
            // Once Thing Matter has been declined, Thing Matter devices are dropped even if the
            // Matter scan part is still delivering.
            if (Boolean.TRUE.equals(deviceBean.isThingMatter()) && ThingDeviceDiscoverManager.this.hasPopThingMatter) {
                ThingActivatorLogKt.logi("isThingMatter !!! && hasPopThingMatter, device = " + deviceBean.getName(), "ThingDeviceDiscoverManager");
                return;
            }
            // Ignores late results that arrive after stopScan.
            if (ThingDeviceDiscoverManager.this.mScanKey == null) {
                ThingActivatorLogKt.logi("is already stop scan !!", "ThingDeviceDiscoverManager");
                return;
            }
            // A device with Matter info that is not Thing Matter counts as third-party Matter;
            // devices with no Matter info go to the general list.
            if (deviceBean.getMatterInfoExtra() != null && !deviceBean.getMatterInfoExtra().isThingMatter()) {
                ThingActivatorLogKt.logi("is third matter device ", "ThingDeviceDiscoverManager");
                // A third-party device is offered only if it was never declined and nothing else
                // has been found yet. For example, with two devices already in the list, a new
                // third-party Matter device is ignored.
                if (ThingDeviceDiscoverManager.this.hasPopThirdMatterList.contains(deviceBean.getUniqueId()) || !ThingDeviceDiscoverManager.this.discoverDeviceList.isEmpty()) {
                    ThingActivatorLogKt.logi("is already show ,device name = " + deviceBean.getName(), "ThingDeviceDiscoverManager");
                    return;
                }
                ThingDeviceDiscoverManager.this.currentThirdMatterDevice = deviceBean;
                // Stops the whole scan so the third-party device is shown alone; after this
                // mScanKey is null, so later callbacks are ignored.
                ThingDeviceDiscoverManager.this.stopScan();
                if (ThingDeviceDiscoverManager.this.mChangedListener != null) {
                    ThingDeviceDiscoverManager.this.mChangedListener.foundThirdMatter(ThingDeviceDiscoverManager.this.currentThirdMatterDevice);
                }
            } else {
                ThingActivatorLogKt.logi("discoverDeviceIdList =  " + ThingDeviceDiscoverManager.this.discoverDeviceIdList, "ThingDeviceDiscoverManager");
                // The ID set keeps the list free of duplicates; repeats still fall through to the
                // delayed update below.
                if (!ThingDeviceDiscoverManager.this.discoverDeviceIdList.contains(deviceBean.getUniqueId())) {
                    ThingActivatorLogKt.logi("add new device list =  " + ThingDeviceDiscoverManager.this.discoverDeviceIdList, "ThingDeviceDiscoverManager");
                    ThingDeviceDiscoverManager.this.discoverDeviceList.add(deviceBean);
                    ThingDeviceDiscoverManager.this.discoverDeviceIdList.add(deviceBean.getUniqueId());
                }
                // Each accepted find posts its own update 300 ms later; updates are not merged, so
                // a burst of finds triggers one listUpdate per find.
                ThingDeviceDiscoverManager.this.mMainHandler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        notifyListUpdate();
                    }
                }, 300L);
            }
            // Not reached for the early returns above, but called for repeat finds of a device
            // already listed.
            if (ThingDeviceDiscoverManager.this.response != null) {
                ThingDeviceDiscoverManager.this.response.onResponse();
            }
        }

        private void notifyListUpdate() {
            if (ThingDeviceDiscoverManager.this.mChangedListener != null) {
                ThingDeviceDiscoverManager.this.mChangedListener.listUpdate();
            }
        }

        @Override
        public void deviceUpdate(@NonNull ThingActivatorScanDeviceBean deviceBean) {
            ThingActivatorLogKt.logi("deviceUpdate --- device = " + deviceBean, "ThingDeviceDiscoverManager");
            // Replaces the stored entry with fresher data without notifying the listener.
            ThingDeviceDiscoverManager.this.updateDeviceInfo(deviceBean);
        }

        @Override
        public void deviceRepeat(@NonNull ThingActivatorScanDeviceBean deviceBean) {
        }

        @Override
        public void scanFailure(@NonNull ThingActivatorScanFailureBean failureBean) {
        }

        @Override
        public void scanFinish() {
            ThingActivatorLogKt.logi(" ---- scanFinsh ----", "ThingDeviceDiscoverManager");
            // Once the scan ends, no more onResponse calls are made, even if the manager is
            // reused.
            ThingDeviceDiscoverManager.this.response = null;
        }
    };
    /**
     * IDs of every device in discoverDeviceList, kept in step by deviceFound and used for the
     * duplicate check. popResponseView also reads it to decide whether anything was found.
     */
    private Set<String> discoverDeviceIdList = new HashSet();
    private List<ThingActivatorScanDeviceBean> discoverDeviceList = new ArrayList();

    /**
     * Receives results. listUpdate means discoverDeviceList changed; foundThirdMatter hands over
     * the lone third-party Matter device.
     */
    public interface ScanDeviceObserver {
        void foundThirdMatter(ThingActivatorScanDeviceBean thingDiscoveryDevice);

        void listUpdate();
    }

    private ThingDeviceDiscoverManager() {
    }

    /**
     * Lazily creates the single instance. The second null check inside the lock stops two threads
     * that both passed the first check from each creating one.
     */
    public static ThingDeviceDiscoverManager getInstance() {
        if (mInstance == null) {
            synchronized (ThingDeviceDiscoverManager.class) {
                if (mInstance == null) {
                    mInstance = new ThingDeviceDiscoverManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns false for a null device or one with no scan device types. Otherwise it is true when
     * the supported activator modes include any of the ten listed here, such as SINGLE_BLE or
     * BEACON.
     */
    private Boolean isBleTypeDevice(ThingActivatorScanDeviceBean device) {
        if (device == null || device.getScanDeviceTypeList().isEmpty()) {
            return false;
        }
        List<ThingDeviceActiveModeEnum> supprotActivatorType = device.getSupprotActivatorTypeList();
        if (supprotActivatorType.contains(ThingDeviceActiveModeEnum.SINGLE_BLE) || supprotActivatorType.contains(ThingDeviceActiveModeEnum.BLE_WIFI) || supprotActivatorType.contains(ThingDeviceActiveModeEnum.MESH_GW) || supprotActivatorType.contains(ThingDeviceActiveModeEnum.MESH_SUB) || supprotActivatorType.contains(ThingDeviceActiveModeEnum.ZIGBEE_SUB) || supprotActivatorType.contains(ThingDeviceActiveModeEnum.SIGMESH_SUB) || supprotActivatorType.contains(ThingDeviceActiveModeEnum.BLE_CAT1) || supprotActivatorType.contains(ThingDeviceActiveModeEnum.MULT_BLE) || supprotActivatorType.contains(ThingDeviceActiveModeEnum.MULT_MODE) || supprotActivatorType.contains(ThingDeviceActiveModeEnum.BEACON)) {
            return true;
        }
        return false;
    }

    private boolean isSupportStartBleScan() {
        // Needs both the adapter turned on and the Bluetooth support check to pass.
        boolean isSupportBle = BluetoothUtils.isBluetoothEnabled() && PermissionUtil.isBleSupported(ThingSdk.getApplication());
        ThingActivatorLogKt.logi("isSupportBle = " + isSupportBle, "ThingDeviceDiscoverManager");
        return isSupportBle;
    }

    private void updateDeviceInfo(ThingActivatorScanDeviceBean deviceBean) {
        // Matches by unique ID and replaces the first hit; updates for devices not in the list are
        // ignored.
        for (int i = 0; i < this.discoverDeviceList.size(); i++) {
            if (TextUtils.equals(this.discoverDeviceList.get(i).getUniqueId(), deviceBean.getUniqueId())) {
                this.discoverDeviceList.set(i, deviceBean);
                return;
            }
        }
    }

    /**
     * Drops the listener as well as the data, so any observer must register again after a new scan
     * starts. The popped flags and the declined third-party list are kept.
     */
    public synchronized void clearCache() {
        ThingActivatorLogKt.logi("clearCache ---- ,discoverDeviceIdList = " + this.discoverDeviceIdList, "ThingDeviceDiscoverManager");
        this.mChangedListener = null;
        this.currentThirdMatterDevice = null;
        clearDiscoverDeviceIdList();
        this.discoverDeviceList.clear();
    }

    /**
     * Clears only the ID set and leaves discoverDeviceList as it is.
     */
    public void clearDiscoverDeviceIdList() {
        ThingActivatorLogKt.logi("clearDiscoverDeviceIdList ---- ,discoverDeviceIdList = " + this.discoverDeviceIdList, "ThingDeviceDiscoverManager");
        this.discoverDeviceIdList.clear();
    }

    /**
     * Returns the internal list itself, not a copy; startLightningScan depends on this to mark
     * stored entries in place.
     */
    public List<ThingActivatorScanDeviceBean> getCurrentData() {
        ThingActivatorLogKt.logi("discoverDeviceList = " + this.discoverDeviceList, "ThingDeviceDiscoverManager");
        return this.discoverDeviceList;
    }

    /**
     * True when at least one listed device passes isBleTypeDevice.
     */
    public Boolean hasBleDeviceInDiscoverList() {
        List<ThingActivatorScanDeviceBean> list = this.discoverDeviceList;
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (ThingActivatorScanDeviceBean device : this.discoverDeviceList) {
            if (isBleTypeDevice(device).booleanValue()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Records that the user declined the shown devices, then stops the matching parts of the
     * running scan while the rest keeps going. Afterwards it cancels pending updates and clears
     * all found data.
     */
    public synchronized void operateNotAdd() {
        List<ThingActivatorScanDeviceBean> discoverDeviceList = this.discoverDeviceList;
        List<ThingActivatorScanDeviceBean> deviceList = new ArrayList<>();
        for (ThingActivatorScanDeviceBean deviceBean : discoverDeviceList) {
            // Only the first Bluetooth-type device stops the Bluetooth part; hasPopBle stops
            // repeat stops.
            if (!this.hasPopBle && isBleTypeDevice(deviceBean).booleanValue()) {
                this.hasPopBle = true;
                ThingActivatorLogKt.logi("stop part bluetooth scan", "ThingDeviceDiscoverManager");
                ThingActivatorCoreKit.INSTANCE.getScanDeviceManager().stopPartScan(this.mScanKey, ThingActivatorScanType.BLUETOOTH);
            }
            // Every Lightning device is collected so its Lightning status can be cancelled later;
            // the part stop is issued once per such device.
            if (deviceBean.getSupprotActivatorTypeList().contains(ThingDeviceActiveModeEnum.LIGHTNING)) {
                this.hasPopLightning = true;
                deviceList.add(deviceBean);
                ThingActivatorLogKt.logi("stop part lightning scan", "ThingDeviceDiscoverManager");
                ThingActivatorCoreKit.INSTANCE.getScanDeviceManager().stopPartScan(this.mScanKey, ThingActivatorScanType.LIGHTNING);
            }
            // Any device with Matter info, Thing or third-party, marks Matter as declined and
            // stops the Matter part.
            if (!this.hasPopThingMatter && deviceBean.getMatterInfoExtra() != null) {
                this.hasPopThingMatter = true;
                ThingActivatorLogKt.logi("stop part matter scan", "ThingDeviceDiscoverManager");
                ThingActivatorCoreKit.INSTANCE.getScanDeviceManager().stopPartScan(this.mScanKey, ThingActivatorScanType.MATTER);
            }
        }
        // Remembers the declined third-party device so deviceFound will not offer it again.
        ThingActivatorScanDeviceBean thingActivatorScanDeviceBean = this.currentThirdMatterDevice;
        if (thingActivatorScanDeviceBean != null) {
            if (!this.hasPopThirdMatterList.contains(thingActivatorScanDeviceBean.getUniqueId())) {
                this.hasPopThirdMatterList.add(this.currentThirdMatterDevice.getUniqueId());
            }
            ThingActivatorLogKt.logi("third MatterList = " + this.hasPopThirdMatterList, "ThingDeviceDiscoverManager");
        }
        // Cancels Lightning status only for Lightning devices that were listed.
        if (!deviceList.isEmpty()) {
            ThingActivatorCoreKit.INSTANCE.getActiveManager().canelLightningDeviceStatus(deviceList);
        }
        // Cancel pending updates before clearing, so no listUpdate fires for data that is gone.
        stopHandler();
        clearCache();
    }

    /**
     * Opens the discovery activity only if something was found and at least one kind of result has
     * not been declined yet.
     */
    public void popResponseView(Activity activity) {
        ThingActivatorLogKt.logi("popResponseView : discoverDeviceIdList = " + this.discoverDeviceIdList + " , currentThirdMatterDevice = " + this.currentThirdMatterDevice, "ThingDeviceDiscoverManager");
        if (activity != null && (!this.discoverDeviceIdList.isEmpty() || this.currentThirdMatterDevice != null)) {
            ThingActivatorLogKt.logi("popResponseView: hasPopBle = " + this.hasPopBle + " ,hasPopLightning = " + this.hasPopLightning + " ,hasPopThingMatter = " + this.hasPopThingMatter + " ,hasThirdMatterDevice = " + hasThirdMatterDevice(), "ThingDeviceDiscoverManager");
            // For example, after Bluetooth, Lightning and Thing Matter were all declined, the view
            // opens only for a third-party Matter device that was not declined before. If any one
            // flag is still false, it opens whenever devices were found.
            if (!this.hasPopBle || !this.hasPopLightning || !this.hasPopThingMatter || hasThirdMatterDevice()) {
                ThingDeviceDiscoverActivity.startDiscoverAction(activity);
                ThingActivatorEventPointsUploadKit.getInstance().discoverPopWindowExpose();
            }
        }
    }

    /**
     * Replays the current state at once: the device list takes priority, and the third-party
     * device is reported only when the list is empty.
     */
    public void registerDataChangedListener(ScanDeviceObserver changedListener) {
        this.mChangedListener = changedListener;
        if (!this.discoverDeviceList.isEmpty()) {
            this.mChangedListener.listUpdate();
        } else if (this.currentThirdMatterDevice != null) {
            this.mChangedListener.foundThirdMatter(this.currentThirdMatterDevice);
        }
    }

    /**
     * Clears the listener only if it is the one given, so a stale observer cannot remove a newer
     * one.
     */
    public void unregisterDataChangedListener(ScanDeviceObserver changedListener) {
        if (this.mChangedListener == changedListener) {
            this.mChangedListener = null;
        }
    }

    /**
     * Restarts from an empty state and runs a Bluetooth-only search for SINGLE_QR devices through
     * the shared callback.
     */
    public void startFilterQRTypeScan(IResponse iResponse) {
        stopScan();
        clearCache();
        this.response = iResponse;
        // If Bluetooth is missing or off, or fine location is not granted, no scan starts and
        // mScanKey stays null. deviceFound would then ignore anything that arrives.
        if (BluetoothUtils.isSupportBluetooth() && BluetoothUtils.isBluetoothEnabled() && PermissionUtil.checkSinglePermission("android.permission.ACCESS_FINE_LOCATION", ThingSdk.getApplication())) {
            List<ScanType> scanTypeList = new ArrayList<>();
            scanTypeList.add(ScanType.SINGLE_QR);
            this.mScanKey = ThingActivatorCoreKit.INSTANCE.getScanDeviceManager().startBlueToothDeviceSearch(SCAN_TIMEOUT, scanTypeList, this.thingActivatorScanCallback);
        }
    }

    /**
     * Searches for Lightning devices in the current space and marks entries already in the
     * discovery list as supporting LIGHTNING. It does not add new entries.
     */
    public void startLightningScan() {
        ThingActivatorLogKt.logw("---- startLightningScan ---- ", "ThingDeviceDiscoverManager");
        List<String> searchIds = new ArrayList<>();
        long currentHomeId = SDKOperateManager.INSTANCE.getSpaceId();
        List<String> lightningRouter = SDKOperateManager.INSTANCE.getLigtningRouterDeviceIds(currentHomeId);
        ThingActivatorLogKt.logw("---- startLightningScan ---- \uff0clightningRouter = " + lightningRouter.size(), "ThingDeviceDiscoverManager");
        // Router device IDs are preferred; plain Lightning device IDs are used only when there are
        // no routers.
        if (!lightningRouter.isEmpty()) {
            searchIds.addAll(lightningRouter);
        } else {
            List<String> list = SDKOperateManager.INSTANCE.getLightningDeviceIds(currentHomeId);
            if (!list.isEmpty()) {
                searchIds.addAll(list);
            }
        }
        ThingActivatorLogKt.logw("---- startLightningScan ---- \uff0csearchIds = " + searchIds.size(), "ThingDeviceDiscoverManager");
        if (!searchIds.isEmpty()) {
            // With no IDs, no search starts and mLightningScanKey keeps its previous value.
            this.mLightningScanKey = ThingActivatorCoreKit.INSTANCE.getScanDeviceManager().startLightningDeviceSearch(searchIds, SCAN_TIMEOUT, new ThingActivatorScanCallback() {
                @Override
                public void deviceFound(@NonNull ThingActivatorScanDeviceBean deviceBean) {
                    for (ThingActivatorScanDeviceBean d : ThingDeviceDiscoverManager.this.getCurrentData()) {
                        if (TextUtils.equals(d.getUniqueId(), deviceBean.getUniqueId())) {
                            // Changes the stored bean in place and notifies no listener; devices
                            // not already listed are skipped.
                            d.getSupprotActivatorTypeList().add(ThingDeviceActiveModeEnum.LIGHTNING);
                            return;
                        }
                    }
                }

                @Override
                public void deviceUpdate(@NonNull ThingActivatorScanDeviceBean deviceBean) {
                }

                @Override
                public void deviceRepeat(@NonNull ThingActivatorScanDeviceBean deviceBean) {
                }

                @Override
                public void scanFailure(@NonNull ThingActivatorScanFailureBean failureBean) {
                }

                @Override
                public void scanFinish() {
                }
            });
        }
    }

    /**
     * Uses the default Bluetooth scan type list.
     */
    public void startScan(IResponse iResponse) {
        startScan(iResponse, ConstKt.getBlueScanDefaultTypeList());
    }

    /**
     * Stops the Lightning search only; the main scan keeps running.
     */
    public void stopLightningScan() {
        L.d(TAG, "stopLightningScan: ");
        if (this.mLightningScanKey != null) {
            ThingActivatorCoreKit.INSTANCE.getScanDeviceManager().stopScan(this.mLightningScanKey);
        }
    }

    /**
     * Clearing the key makes the shared callback ignore any results still in flight.
     */
    public void stopScan() {
        ThingActivatorLogKt.logi("---------- stopScan ---------", "ThingDeviceDiscoverManager");
        ThingActivatorCoreKit.INSTANCE.getScanDeviceManager().stopScan(this.mScanKey);
        this.mScanKey = null;
    }

    /**
     * Stops any running scan and clears all found data and the listener before starting a new
     * scan. The scan covers only the types that are available and not yet declined.
     */
    public synchronized void startScan(IResponse iResponse, List<ScanType> scanTypeList) {
        stopScan();
        clearCache();
        this.response = iResponse;
        ThingActivatorLogKt.logi("startScan: hasPopBle = " + this.hasPopBle + " ,hasPopLightning = " + this.hasPopLightning + " ,hasPopThingMatter = " + this.hasPopThingMatter + " ,hasPopThirdMatterList = " + this.hasPopThirdMatterList, "ThingDeviceDiscoverManager");
        ThingActivatorScanBuilder builder = new ThingActivatorScanBuilder();
        List<ThingActivatorScanType> list = new ArrayList<>();
        // Bluetooth is included only when it was not declined, the hardware exists, the adapter is
        // on and BLE is supported. An empty or null type list falls back to the defaults.
        if (!this.hasPopBle && BluetoothUtils.isSupportBluetooth() && isSupportStartBleScan()) {
            list.add(ThingActivatorScanType.BLUETOOTH);
            if (scanTypeList != null && !scanTypeList.isEmpty()) {
                builder.setBlueScanDeviceTypeList(scanTypeList);
            } else {
                builder.setBlueScanDeviceTypeList(ConstKt.getBlueScanDefaultTypeList());
            }
        }
        // Matter is added whenever home-page Matter scanning is enabled, BLE is usable and Wi-Fi
        // is available; hasPopThingMatter is not checked here.
        if (ActivatorStateFromConstant.INSTANCE.isSupportScanMatterInHomePage() && isSupportStartBleScan() && (AutoScanActivatorHelper.obtainWifiState(ThingSdk.getApplication()) instanceof HardwareModuleState.Available)) {
            list.add(ThingActivatorScanType.MATTER);
        }
        // Lightning is added only when it was not declined and there are Lightning device IDs to
        // search for.
        if (!this.hasPopLightning) {
            List<String> lightningIdList = SDKOperateManager.INSTANCE.getLightningDeviceId();
            if (!lightningIdList.isEmpty()) {
                list.add(ThingActivatorScanType.LIGHTNING);
                builder.setLightningIdList(lightningIdList);
            }
        }
        builder.setScanTypeList(list);
        builder.setMillisTimeOut(SCAN_TIMEOUT);
        ThingActivatorLogKt.logi("startScan ,builder = " + builder, "ThingDeviceDiscoverManager");
        // The new key replaces the one cleared by stopScan and puts the shared callback back in
        // the accepting state.
        this.mScanKey = ThingActivatorCoreKit.INSTANCE.getScanDeviceManager().startScan(builder, this.thingActivatorScanCallback);
    }

    /**
     * True only when a third-party Matter device is held and the user has not declined it before.
     */
    private boolean hasThirdMatterDevice() {
        return this.currentThirdMatterDevice != null && !this.hasPopThirdMatterList.contains(this.currentThirdMatterDevice.getUniqueId());
    }

    public ThingActivatorScanDeviceBean getCurrentThirdMatterDevice() {
        return this.currentThirdMatterDevice;
    }

    /**
     * Removes all pending delayed listUpdate posts from the main handler.
     */
    public void stopHandler() {
        this.mMainHandler.removeCallbacksAndMessages(null);
    }
}

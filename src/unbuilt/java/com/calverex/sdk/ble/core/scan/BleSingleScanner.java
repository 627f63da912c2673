/*
 * Singleton that wraps one reusable ScanRequest and forwards its scan lifecycle and found devices
 * to whichever BlueScanResponse was last passed to startScanWith. startScanWith stores the setting
 * and listener, applies the setting's timeout, clears the seen-record list and registers the
 * request with ThingBleScanner. stopScan drops the listener, clears the list and unregisters the
 * same request. Each found device goes through dealWithDevice, which holds a class-level lock,
 * optionally drops repeats by scan-record hash and reports devices only when the setting includes
 * ScanType.SINGLE. startScanWith must run before results arrive, since dealWithDevice reads
 * scanSetting.
 */
package com.calverex.sdk.ble.core.scan;

import androidx.annotation.Keep;

import com.calverex.sdk.ble.core.BleProtocolInit;
import com.calverex.sdk.ble.core.bean.BLEScanDevBean;
import com.calverex.sdk.ble.utils.BLog;
import com.calverex.sdk.blescan.FilterTypeEnum;
import com.calverex.sdk.blescan.LeScanResponse;
import com.calverex.sdk.blescan.ScanLeBean;
import com.calverex.sdk.blescan.ScanRequest;
import com.calverex.sdk.blescan.ThingBleScanner;
import com.calverex.sdk.bluetooth.BleScanDevFactory;
import com.calverex.sdk.bluetooth.ScanRecordHasher;
import com.calverex.smart.android.ble.api.LeScanSetting;
import com.calverex.smart.android.ble.api.ScanType;

import java.util.concurrent.CopyOnWriteArrayList;

@Keep
public final class BleSingleScanner {

    private static final String TAG = "";

    /**
     * Duration of 30 000 ms set at construction; startScanWith replaces it with the setting's
     * timeout before each registration.
     */
    private static final int TIME_OUT_SCAN = 30 * 1000;

    private final ScanRequest request;

    /**
     * Hashes of scan records already passed on during the current scan. It is emptied at start and
     * stop, so with repeat filtering each record is reported once per scan.
     */
    private final CopyOnWriteArrayList<String> mAlwaysScanDevices;
    private LeScanSetting scanSetting;
    private BlueScanResponse bleScanResponse;


    private BleSingleScanner() {
        mAlwaysScanDevices = new CopyOnWriteArrayList<>();
        // The request is built once and reused for every scan. Its listener copies bleScanResponse
        // into a local before use, so a concurrent stopScan that nulls the field cannot null it
        // between the check and the call.
        request = new ScanRequest.Builder().setType(FilterTypeEnum.ADD).setDuration(TIME_OUT_SCAN).setTag(getClass().getSimpleName()).setResponse(new LeScanResponse() {
            @Override
            public void onScanCancel() {
                BLog.i(TAG, "onScanCancel() called");
                BlueScanResponse response = bleScanResponse;
                if (response != null) {
                    // Cancel and stop both end in onScanStop, told apart only by the reason
                    // string.
                    response.onScanStop("SCAN_CANCEL");
                }
            }

            @Override
            public void onScanStart() {
                BLog.d(TAG, "onScanStart() called");
                BlueScanResponse response = bleScanResponse;
                if (response != null) {
                    response.onScanStart();
                }
            }

            @Override
            public void onScanStop() {
                BLog.i(TAG, "onScanStop() called");
                BlueScanResponse response = bleScanResponse;
                if (response != null) {
                    response.onScanStop("SCAN_TIMEOUT_OR_ERROR");
                }
            }

            @Override
            public void onDeviceFounded(ScanLeBean leBean) {
                dealWithDevice(leBean);
            }
        }).build();
    }

    /**
     * Reads scanSetting, so it relies on startScanWith having set it.
     */
    private boolean containSingleBle() {
        for (ScanType scanType : scanSetting.getScanTypeList()) {
            if (scanType == ScanType.SINGLE) {
                return true;
            }
        }
        return false;
    }

    private void dealWithDevice(ScanLeBean leBean) {
        // Locking on the class makes the seen-list check, the add and the callback one step. Two
        // threads delivering the same record therefore cannot both report it.
        synchronized (BleSingleScanner.class) {
            if (!deviceNeedDeal(leBean)) {
                return;
            }

            if (containSingleBle()) {
                // The factory may return null for a record it cannot turn into a bean. Such a
                // device is dropped silently, while its hash stays in the seen list when filtering
                // is on.
                BLEScanDevBean scanBean = BleScanDevFactory.createDevBean(leBean.name, leBean.address, leBean.rssi, leBean.scanRecord);
                BlueScanResponse response = bleScanResponse;
                if (scanBean != null && response != null) {
                    BLog.i(TAG, "onScanDeviceFound isShare = " + scanBean.isShare
                            + ", isBind = " + scanBean.isBind + ",uuid = " + scanBean.devUuId + ", type =" + scanBean.deviceType + ", mac = " + scanBean.address);
                    response.onResult(scanBean);
                }
                return;
            }
        }
    }


    private boolean deviceNeedDeal(ScanLeBean bean) {
        // With repeat filtering off every callback is passed on, including repeats of the same
        // device.
        if (!scanSetting.isRepeatFilter()) {
            return true;
        }
        String id = generateSearchResultId(bean.scanRecord);
        // A result without a scan record cannot be deduplicated, so it is dropped when filtering
        // is on.
        if (id == null) {
            return false;
        }
        if (!mAlwaysScanDevices.contains(id)) {
            mAlwaysScanDevices.add(id);
            return true;
        }
        return false;
    }

    /**
     * Identity is the hash of the whole record, so two advertisements from one device with
     * different payloads count as two entries.
     */
    private String generateSearchResultId(byte[] scanRecord) {
        if (scanRecord != null) {
            return ScanRecordHasher.computeHash(scanRecord);
        }

        return null;
    }

    public static BleSingleScanner getInstance() {
        return InstanceHolder.get();
    }


    public void startScanWith(LeScanSetting setting, BlueScanResponse bleScanResponse) {
        this.scanSetting = setting;
        this.bleScanResponse = bleScanResponse;
        // The shared request gets this scan's timeout before it is registered, so the setting's
        // value governs the scan.
        request.setDuration(setting.getTimeout());
        mAlwaysScanDevices.clear();
        BLog.d(TAG, "startScanWith startScanWith: request = " + request);
        // The scanner is obtained with the protocol context on every start and stop. stopScan
        // removes this same request object.
        ThingBleScanner.newInstance(BleProtocolInit.getInstance().getContext()).addScanRequest(request);
    }

    public void stopScan() {
        // Nulling the listener first means callbacks arriving after this point are not delivered
        // to the old listener.
        bleScanResponse = null;
        mAlwaysScanDevices.clear();
        BLog.d(TAG, "stopScan");
        ThingBleScanner.newInstance(BleProtocolInit.getInstance().getContext()).removeScanRequest(request);
    }


    /**
     * Holder idiom: the instance is created when the holder class is first loaded, which the JVM
     * does once and thread-safely.
     */
    public static class InstanceHolder {
        public static final BleSingleScanner instance = new BleSingleScanner();

        public static BleSingleScanner get() {
            return instance;
        }
    }


}

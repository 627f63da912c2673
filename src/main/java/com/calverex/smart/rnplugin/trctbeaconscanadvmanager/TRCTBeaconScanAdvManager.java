/*
 * Lets React Native start and stop beacon scanning for single identifiers through the BLE plugin's
 * beacon manager, and stops any scans still recorded when the host is destroyed. Each start call
 * wraps the given string in a one-element read-only list, passes it to startScanBeacon and, on
 * success, records it in devIdSet; each stop call does the reverse. getBeaconManager resolves the
 * plugin lazily and asks it for the manager on every call, so a missing plugin makes start and
 * stop report an error. initialize registers the module as a lifecycle listener, which is what
 * lets onHostDestroy run.
 */
package com.calverex.smart.rnplugin.trctbeaconscanadvmanager;

import android.os.Build;
import android.util.ArraySet;

import androidx.annotation.RequiresApi;

import com.facebook.imagepipeline.producers.b_2;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.ble.IThingBeaconManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.interior.api.IThingBlePlugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class TRCTBeaconScanAdvManager extends ReactContextBaseJavaModule implements ITRCTBeaconScanAdvManagerSpec, LifecycleEventListener {

    private static final String TAG = "TRCTBeaconScanAdvManager";

    /**
     * Identifiers whose scan was started and not yet stopped; every read or change of the set
     * synchronizes on the set itself.
     */
    private final Set<String> devIdSet = new ArraySet<>();
    /**
     * Cached plugin; while PluginManager returns none it stays null and is looked up again on the
     * next call.
     */
    private IThingBlePlugin blePlugin;

    @RequiresApi(api = Build.VERSION_CODES.M)
    public TRCTBeaconScanAdvManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "TYRCTBeaconScanAdvManager";
    }

    @ReactMethod
    @Override
    public void startScanShareBeacon(String qrcodeUrl, Callback callSuccess, Callback callError) {
        L.d(TAG, String.format("startScanShareBeacon invoke, devID: %s ", qrcodeUrl));
        IThingBeaconManager beaconManager = getBeaconManager();
        if (beaconManager == null) {
            L.w(TAG, "IThingBeaconManager is null");
            // Returns before devIdSet is touched, so nothing is recorded when no manager exists.
            callError.invoke("IThingBeaconManager is null");
            return;
        }

        try {
            List<String> uuids = new ArrayList<>();
            uuids.add(qrcodeUrl);
            beaconManager.startScanBeacon(Collections.unmodifiableList(uuids));
            // Added only after startScanBeacon returned without throwing, so a failed start leaves
            // the set unchanged and onHostDestroy will not try to stop that identifier.
            synchronized (devIdSet) {
                devIdSet.add(qrcodeUrl);
            }
            if (callSuccess != null) {
                callSuccess.invoke(true);
            }
        } catch (Exception e) {
            L.e(TAG, e.getMessage(), e);
            if (callError != null) {
                // Code 1001 and its message go to b_2.i, and the result is passed to callError.
                callError.invoke(
                        b_2.i(
                                "code", 1001,
                                "msg", "startScanShareBeacon failed!"
                        )
                );
            }
        }
    }

    @ReactMethod
    @Override
    public void stopScanShareBeacon(String qrcodeUrl, Callback callSuccess, Callback callError) {
        L.d(TAG, String.format("stopScanShareBeacon invoke, devID: %s ", qrcodeUrl));
        IThingBeaconManager beaconManager = getBeaconManager();
        if (beaconManager == null) {
            L.w(TAG, "IThingBeaconManager is null");
            callError.invoke("IThingBeaconManager is null");
            return;
        }

        try {
            List<String> uuids = new ArrayList<>();
            uuids.add(qrcodeUrl);
            beaconManager.stopScanBeacon(Collections.unmodifiableList(uuids));
            // Removed only after a stop that did not throw; if stopScanBeacon throws, the
            // identifier stays and onHostDestroy stops it again later.
            synchronized (devIdSet) {
                devIdSet.remove(qrcodeUrl);
            }
            if (callSuccess != null) {
                callSuccess.invoke(true);
            }
        } catch (Exception e) {
            L.e(TAG, e.getMessage(), e);
            if (callError != null) {
                callError.invoke(
                        b_2.i(
                                "code", 1002,
                                "msg", "stopScanShareBeacon failed!"
                        )
                );
            }
        }
    }

    /**
     * Returns whatever the plugin gives as its manager, or null when no plugin is available; every
     * caller checks the result for null.
     */
    private IThingBeaconManager getBeaconManager() {
        if (blePlugin == null) {
            blePlugin = PluginManager.service(IThingBlePlugin.class);
        }

        if (blePlugin != null) {
            IThingBeaconManager manager = blePlugin.getThingBeaconManager();
            return manager;
        } else {
            return null;
        }
    }

    @Override
    public void onHostResume() {
        L.d(TAG, "onHostResume");
    }

    @Override
    public void onHostPause() {
        L.d(TAG, "onHostPause");
    }

    @Override
    public void onHostDestroy() {
        L.d(TAG, "onHostDestroy");
        // Exceptions are caught here so a failing stop does not escape the lifecycle callback.
        try {
            IThingBeaconManager beaconManager = getBeaconManager();
            if (beaconManager == null) {
                return;
            }

            // The set is copied under the lock and stopScanBeacon runs outside it, so the lock is
            // not held during the manager call; three tracked identifiers, for example, go out in
            // one three-element list.
            List<String> uuids = new ArrayList<>();
            synchronized (devIdSet) {
                if (devIdSet == null || devIdSet.isEmpty()) {
                    return;
                }

                L.d(TAG, "stopScanBeacon, size: " + devIdSet.size());
                uuids.addAll(devIdSet);
            }
            beaconManager.stopScanBeacon(Collections.unmodifiableList(uuids));
        } catch (Exception e) {
            L.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void initialize() {
        // Without this registration onHostResume, onHostPause and onHostDestroy are never called.
        getReactApplicationContext().addLifecycleEventListener(this);
    }
}

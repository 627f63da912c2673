/*
 * Browses DNS-SD for the "_matterc._udp." service through NsdUDPResolver and forwards each record
 * to every registered IMatterNsdDiscoverListener. startDiscoveryServicesByNsd sets a deadline on
 * the elapsedRealtime clock, registers the caller and starts browsing. A main-looper Handler then
 * restarts the resolver every RETRY_INTERVAL_MS until the deadline passes, and then reports error
 * 3004. The resolver callback installed in the constructor fills UUID details, cancels the pending
 * retry and dispatches the record. The listener set is static and shared by every caller of
 * getInstance.
 */
package com.calverex.sdk.matter.discover;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import app.text.LogUtils;

import com.calverex.sdk.matter.api.IDiscoverBonjourService;
import com.calverex.sdk.matter.api.IHostAddressListener;
import com.calverex.sdk.matter.api.IMatterNsdDiscoverListener;
import com.calverex.sdk.matter.util.uuid.ThingMatterUUIDParser;
import com.calverex.sdk.matterlib.ActivatorStatusHolder;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.api.IDiscoveryServiceListener;
import com.calverex.smart.sdk.bean.MatterDiscoveryInfo;
import com.calverex.smart.sdk.bean.UuidInfo;

import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArraySet;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class DiscoverServiceImp implements IDiscoverBonjourService {
    public static final String TAG = "thing_matter DiscoverServiceImp";
    /**
     * DNS-SD discovery is restarted every 30s until the overall timeout is reached.
     */
    public static final int RETRY_INTERVAL_MS = 30 * 1000;
    public static final int MSG_RETRY_DISCOVERY = 111;
    /**
     * Copy-on-write, so dispatchDiscovery can iterate while listeners remove themselves from
     * inside a callback. Because it is a set, adding the same listener twice has no effect.
     */
    public static final CopyOnWriteArraySet<IMatterNsdDiscoverListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public static volatile DiscoverServiceImp instance;
    public IHostAddressListener hostAddressListener;

    public static DiscoverServiceImp getInstance() {
        if (instance == null) {
            synchronized (DiscoverServiceImp.class) {
                if (instance == null) {
                    instance = new DiscoverServiceImp();
                }
            }
        }

        return instance;
    }

    public final void addListener(IMatterNsdDiscoverListener listener) {
        listeners.add(listener);
    }

    public void removeListener(IMatterNsdDiscoverListener listener) {
        listeners.remove(listener);
    }

    public void stopDiscovery() {
        NsdUDPResolver.INSTANCE.stop();
        handler.removeMessages(MSG_RETRY_DISCOVERY);
        listeners.clear();
    }

    /**
     * Field initializers run before the constructor body, so this handler already exists when the
     * resolver callback built there calls removeMessages. All retry handling runs on the main
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (MSG_RETRY_DISCOVERY == msg.what) {
                RetryBean retryBean = (RetryBean) msg.obj;
                long now = SystemClock.elapsedRealtime();

                LogUtils.logDebugLong("Current elapsedRealtime: ", now, TAG);

                // Messages are sent 30 s apart, counted from a moment at or after the deadline was
                // computed. With a 180000 ms timeout, the sixth one arrives at or just after the
                // deadline, and the strict comparison lets an exact tie run one more cycle.
                if (now > retryBean.endTimestamp) {
                    removeMessages(MSG_RETRY_DISCOVERY);
                    L.i(TAG, "Scan time out.");
                    // Only the listener in this RetryBean hears of the timeout, and no new message
                    // is queued, so the chain ends here.
                    retryBean.listener.onError("3004", "Scan time out.");
                } else {
                    L.i(TAG, "Retry dns sd discovery, " + retryBean);
                    NsdUDPResolver.INSTANCE.stop();
                    startDnsSdDiscovery();
                    Message finalMsg = Message.obtain();
                    finalMsg.what = MSG_RETRY_DISCOVERY;
                    finalMsg.obj = retryBean;
                    sendMessageDelayed(finalMsg, RETRY_INTERVAL_MS);
                }
            }
        }
    };

    public DiscoverServiceImp() {
        hostAddressListener = new IHostAddressListener() {
            @Override
            public void hostAddress(@NonNull MatterDiscoveryInfo discoveryInfo) {
                L.d(TAG, "discover mdns record: " + discoveryInfo);

                fillUuidInfo(discoveryInfo);
                // Any record cancels the retry chain, whichever listener it suits, so the 3004
                // timeout is not reported once something has been found.
                handler.removeMessages(MSG_RETRY_DISCOVERY);
                dispatchDiscovery(discoveryInfo);
            }

            @Override
            public void onFailure(String code, String error) {
                L.w(TAG, error);
            }
        };
        NsdUDPResolver.INSTANCE.setListener(hostAddressListener);
    }

    public final void dispatchDiscovery(@NonNull MatterDiscoveryInfo discoveryInfo) {
        for (IMatterNsdDiscoverListener listener : DiscoverServiceImp.listeners) {
            listener.matterDnsDiscover(discoveryInfo);
        }
    }

    @Override
    public void connectDeviceByBle(int deviceType, boolean isSupportWifi, long timeoutMillis, IDiscoveryServiceListener listener) {

    }

    @Override
    public void startDiscoveryServicesByNsd(long timeOutMillis, IMatterNsdDiscoverListener listener) {
        L.i(TAG, "start discovery services by nsd, timeout: " + timeOutMillis);
        long endTime = SystemClock.elapsedRealtime() + timeOutMillis;

        LogUtils.logDebugLong("all elapsedRealtime: ", endTime, TAG);

        // Removing pending retries first keeps a single chain alive. A previous caller's RetryBean
        // is discarded, so only the newest listener can receive the timeout error, while older
        // listeners stay registered.
        handler.removeMessages(MSG_RETRY_DISCOVERY);
        Message msg = Message.obtain();
        msg.what = MSG_RETRY_DISCOVERY;
        msg.obj = new RetryBean(endTime, listener);
        // The first retry is queued before browsing starts, so a failure inside
        // startDnsSdDiscovery still leaves the chain retrying toward the timeout.
        handler.sendMessageDelayed(msg, RETRY_INTERVAL_MS);
        addListener(listener);
        startDnsSdDiscovery();
    }

    public final void startDnsSdDiscovery() {
        L.i(TAG, "discover dns sd record");
        try {
            ActivatorStatusHolder.currentStatus = ActivatorStatusHolder.dnsSdDiscoveryStatus;
            L.i(TAG, "[PAIR_MATTER_ ] current status is: " + ActivatorStatusHolder.dnsSdDiscoveryStatus);

            NsdUDPResolver.INSTANCE.start("_matterc._udp.");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // A failure is only logged and the resolver stopped; no listener is told, and the
            // pending retry message is what tries again.
            NsdUDPResolver.INSTANCE.stop();
            L.e(TAG, throwable.toString(), throwable);
        }
    }

    public final void fillUuidInfo(@NonNull MatterDiscoveryInfo discoveryInfo) {
        // thingRotatingDeviceIdentifier is preferred, and rotatingDeviceIdentifier is used only
        // when it is empty; if both are empty, uuidInfo is left as it was. A null parse result
        // gives an empty UuidInfo, while an exception is only logged and leaves uuidInfo
        // unchanged.
        String uuid = discoveryInfo.thingRotatingDeviceIdentifier;
        if (TextUtils.isEmpty(uuid)) uuid = discoveryInfo.rotatingDeviceIdentifier;

        if (!TextUtils.isEmpty(uuid))
            try {
                UuidInfo uuidInfo = ThingMatterUUIDParser.INSTANCE.parseUuidInfo(uuid);
                if (null != uuidInfo) {
                    discoveryInfo.uuidInfo = uuidInfo;
                } else {
                    L.w(TAG, "acme uuid info is empty.");
                    discoveryInfo.uuidInfo = new UuidInfo();
                }
            } catch (Throwable err) {
                L.w(TAG, "parse acme uuid error\uff1a" + err);
            }

    }

    /**
     * Carries the deadline and the listener to notify; the same object rides on every re-queued
     * retry message.
     */
    public static class RetryBean implements Serializable {
        public long endTimestamp;
        public IMatterNsdDiscoverListener listener;

        public RetryBean(long endTimestamp, IMatterNsdDiscoverListener listener) {
            this.endTimestamp = endTimestamp;
            this.listener = listener;
        }

        @Override
        public String toString() {
            return "RetryBean{" +
                    ", endTimestamp=" + endTimestamp +
                    ", listener=" + listener +
                    '}';
        }
    }
}

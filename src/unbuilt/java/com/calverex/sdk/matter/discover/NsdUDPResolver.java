/*
 * Discovers services over multicast DNS and turns each found instance into a MatterDiscoveryInfo
 * that is delivered to one registered listener on the main thread. start and stopMdns both queue
 * their work on the executor's single thread, so discovery starts and stops do not overlap.
 * startDiscovery holds a Wi-Fi multicast lock while browsing and keeps one discovery handle, which
 * stopMdns stops before it releases the lock. Found instances flow from serviceDiscovered through
 * resolveSuccess to handleSuccess, and removals and raw messages are only logged or ignored.
 */
package com.calverex.sdk.matter.discover;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.calverex.sdk.matter.api.IHostAddressListener;
import com.calverex.sdk.matter.util.CertifiedUtil;
import com.calverex.sdk.matterlib.pbpdbqp;
import com.calverex.sdk.mdns.Browse;
import com.calverex.sdk.mdns.DNSSDListener;
import com.calverex.sdk.mdns.MulticastDNSQuerier;
import com.calverex.sdk.mdns.MulticastDNSService;
import com.calverex.sdk.mdns.ServiceInstance;
import com.calverex.sdk.mdns.dnsjava.Message;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.common.task.ThingExecutor;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.MainThreadPoster;
import com.calverex.smart.sdk.bean.MatterDiscoveryInfo;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 基于mdns实现的匹配
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public enum NsdUDPResolver implements DNSSDListener {
    INSTANCE;

    private static final String TAG = "thing_matter NsdManagerHelper";

    private IHostAddressListener listener = null;
    private MulticastDNSService mDNSService = null;
    private Browse browse = null;
    private Object serviceDiscoveryInstance = null;
    public static final String SERVICE_TYPE_MATTER_UDP = "_matterc._udp.";
    public static final String SERVICE_TYPE_LOCAL_SUFFIX = "local.";
    /**
     * Not reference-counted, so one release in stopMdns undoes any number of acquire calls from
     * repeated starts.
     */
    private final WifiManager.MulticastLock lock;

    /**
     * Runs on first access to INSTANCE, so the SDK application must already be available by then
     * or the Wi-Fi service lookup fails.
     */
    NsdUDPResolver() {
        Application mApp = ThingSmartSdk.getApplication();
        WifiManager wm = (WifiManager) mApp.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        lock = wm.createMulticastLock("multicast-matter");
        lock.setReferenceCounted(false);
    }

    @Override
    public void serviceDiscovered(Object id, ServiceInstance service) {
        L.d(TAG, "serviceDiscovered() called with: id = [" + id + "], service = [" + service + "]");
        String name = service.getName().getInstance();
        int port = service.getPort();
        Map<String, byte[]> attributes = null;
        try {
            // The cast assumes a LinkedHashMap. If the cast fails, attributes stays null; if a
            // value is null, the copy stops and attributes keeps only the entries copied so far;
            // either way the exception is printed and the instance is still processed. Values are
            // encoded with the platform default charset.
            LinkedHashMap<String, String> textAttributes = (LinkedHashMap<String, String>) service.getTextAttributes();
            attributes = new HashMap<>();
            for (String key : textAttributes.keySet()) {
                String value = textAttributes.get(key);
                attributes.put(key, value.getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An instance with no usable address (null or empty string) is dropped without notifying
        // the listener.
        String address = pbpdbqp.bdpdqbp(service.getAddresses());
        if (TextUtils.isEmpty(address)) {
            return;
        }
        // When CertifiedUtil.bppdpdq() is true, every port is replaced by 5540; for example, an
        // advertised 5541 is reported as 5540.
        if (CertifiedUtil.bppdpdq() && port != 5540) {
            port = 5540;
        }
        AfterMarketUtils.logIntInfo(new StringBuilder("serviceDiscovered: name=").append(name)
                .append(" addresses= ip=").append(address).append(" port="), port, TAG);
        resolveSuccess(name, address, port, attributes);
    }

    @Override
    public void handleException(Object id, Exception e) {
        L.e(TAG, "handleException() called with: id = [" + id + "], e = [" + e.getMessage() + "]");

    }

    @Override
    public void receiveMessage(Object id, Message message) {

    }

    /**
     * Removal is only logged; the listener is never told that an instance went away.
     */
    @Override
    public void serviceRemoved(Object id, ServiceInstance service) {
        L.d(TAG, "serviceRemoved() called with: id = [" + id + "], service = [" + service + "]");

    }

    private void resolveSuccess(String name, String address, int port, Map<String, byte[]> attributes) {
        // A null result here is dropped by handleSuccess.
        MatterDiscoveryInfo matterDiscoveryInfo = pbpdbqp.bdpdqbp(attributes, address, port);
        L.d(TAG, "resolveSuccess() called with: instanceName = [" + name + "], address = [" + address + "], port = [" + port + "], textEntries = [" + attributes + "] matterDiscoveryInfo " + matterDiscoveryInfo);
        handleSuccess(matterDiscoveryInfo);
    }

    /**
     * Start discovering services of the given type via mDNS.
     *
     * @param serviceType to discover
     */
    private void startDiscovery(String serviceType) {
        L.i(TAG, "startmDNSDiscovery() called with: serviceType = [" + serviceType + "]");
        try {
            // Taken before browsing so that multicast replies are received; if a later step
            // throws, the lock stays held until stopMdns.
            lock.acquire();
            if (mDNSService == null) {
                mDNSService = new MulticastDNSService();
            }
            // The Browse is built only once, so later calls keep the first service type. For
            // example, start("_matterc._udp.") browses "_matterc._udp.local.", and a later start
            // with another type reuses that browse.
            if (browse == null) {
                MulticastDNSQuerier querier = new MulticastDNSQuerier(true, true);
                String theServiceName = serviceType + SERVICE_TYPE_LOCAL_SUFFIX;
                browse = new Browse(new String[]{theServiceName}, 255, 1);
                browse.setQuerier(querier);
            }
            // An earlier handle is stopped first, so only the latest one is kept for stopMdns.
            if (serviceDiscoveryInstance != null) {
                mDNSService.stopServiceDiscovery(serviceDiscoveryInstance);
                serviceDiscoveryInstance = null;
            }
            serviceDiscoveryInstance = mDNSService.startServiceDiscovery(browse, this);

        } catch (Exception e) {
            L.e(TAG, e.toString(), e);
        }
    }

    public void clear() {
        L.i(TAG, "network change, should clear cache.");
        stop();
    }

    public void setListener(IHostAddressListener listener) {
        L.i(TAG, "register udp listener");
        this.listener = listener;
    }

    /**
     * The synchronized lock covers only the queuing; startDiscovery runs later on the executor
     * thread, so its exceptions are logged and never reach the caller.
     */
    public synchronized void start(final String serviceType) throws RuntimeException {
        L.i(TAG, " **start browse**");
        ThingExecutor.getInstance().executeSingleThread(new Runnable() {
            @Override
            public void run() {
                startDiscovery(serviceType);
            }
        });
    }

    public void stop() {
        L.i(TAG, "stop browse");
        stopMdns();
    }

    public void stopMdns() {
        // Runs on the single-thread executor, after any discovery already queued by start.
        ThingExecutor.getInstance().executeSingleThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (serviceDiscoveryInstance != null && mDNSService != null) {
                        mDNSService.stopServiceDiscovery(serviceDiscoveryInstance);
                        serviceDiscoveryInstance = null;
                    }
                    // Guarded so that a stop without a prior start, or a repeated stop, leaves the
                    // lock alone.
                    if (lock.isHeld()) {
                        lock.release();
                    }
                } catch (Exception e) {
                    L.e(TAG, "stop error", e);
                }
            }
        });
    }

    public void unsetListener() {
        L.i(TAG, "unregister udp listener");
        this.listener = null;
    }

    /**
     * Null info is dropped. The listener is read inside the posted task on the main thread, so one
     * removed by unsetListener before the task runs gets nothing, and delivery never happens on
     * the browsing thread.
     */
    private void handleSuccess(@Nullable MatterDiscoveryInfo info) {
        if (info == null) return;
        MainThreadPoster.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                IHostAddressListener currentListener = listener;
                if (currentListener != null) currentListener.hostAddress(info);
            }
        });
    }
}

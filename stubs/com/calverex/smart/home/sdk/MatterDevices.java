// Stand-in for the Matter side of the device SDK and for Matter devices on the local network.
// A Matter device put here is reachable over its local session (others are not): asked to share
// itself, it opens an enhanced commissioning window with a fresh random passcode and discriminator
// and answers with the setup payload computed from them (the QR "MT:" payload in Base38 and the
// 11-digit manual pairing code with its Verhoeff check digit), the window's lifetime, and the Wi-Fi
// it is on. It keeps its fabrics (the app's own one first) and the access-control writes it got.
// A pairing run (MatterActivatorImpl) finds a device by the discriminator and passcode of its open
// window. A factory-new device (putNew) has no fabric and its commissioning window open; the Matter
// controller stand-in (chip.devicecontroller.ChipDeviceController) reaches a device at its address,
// pairs with the window's passcode and gives it a fabric and node id, and reaches it by that node.
package com.calverex.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;

import chip.setuppayload.DiscoveryCapability;
import chip.setuppayload.SetupPayload;
import chip.setuppayload.SetupPayloadParser;
import com.calverex.sdk.matter.activator.IMatterActivator;
import com.calverex.sdk.matter.activator.IMatterDiscoveryActivator;
import com.calverex.sdk.matterlib.MatterActivatorImpl;
import com.calverex.smart.sdk.api.IOperationalDeviceDiscoveryListener;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingMatterDeviceConnectManager;
import com.calverex.smart.sdk.api.IThingMatterDevicePlugin;
import com.calverex.smart.sdk.api.IThingMatterMultipleFabricDevice;
import com.calverex.smart.sdk.api.IThingMultipleFabricCallback;
import com.calverex.smart.sdk.bean.OperationalFabricInfo;
import com.calverex.smart.sdk.bean.ThingMatterAttributeBasicInfo;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MatterDevices {

    /** One Matter device on the local network. */
    public static class Device {
        public final String devId;
        public final int vendorId;
        public final int productId;
        public final String wifiName;
        public final List<OperationalFabricInfo> fabrics = new CopyOnWriteArrayList<>();
        /** The open commissioning window's passcode and discriminator (0 while closed). */
        public volatile long passcode;
        public volatile int discriminator;
        public volatile String manualCode;
        public volatile int windowsOpened;
        public volatile int aclWrites;
        /** Where the device answers on the local network (its commissionable and operational services). */
        public final String address;
        public final int port = 5540;

        Device(String devId, int vendorId, int productId, String wifiName) {
            this.devId = devId;
            this.vendorId = vendorId;
            this.productId = productId;
            this.wifiName = wifiName;
            this.address = String.format("fe80::%x:%x", vendorId, Math.abs(devId.hashCode()) & 0xFFFF);
        }

        /** Opens a commissioning window with this passcode and discriminator. */
        public synchronized void openWindow(long passcode, int discriminator) {
            this.passcode = passcode;
            this.discriminator = discriminator;
            this.manualCode = manualCode(passcode, discriminator);
            windowsOpened++;
        }

        /** PASE: the window is open with this passcode and the discriminator (full or its top 4 bits) is its own. */
        public synchronized boolean acceptsPase(int discriminator, long passcode) {
            if (this.passcode == 0 || this.passcode != passcode) return false;
            return discriminator == this.discriminator || discriminator == ((this.discriminator >> 8) & 0xF);
        }

        /** Commissioned: the device keeps the fabric with its node id in it and closes its window. */
        public synchronized void addFabric(int vendorId, long fabricId, long nodeId, byte[] rootPublicKey) {
            int index = 1;
            for (OperationalFabricInfo fabric : fabrics) {
                if (fabric.fabricIndex != null && fabric.fabricIndex >= index) index = fabric.fabricIndex + 1;
            }
            fabrics.add(new OperationalFabricInfo(rootPublicKey, vendorId, fabricId, nodeId, "", index));
            passcode = 0;
            discriminator = 0;
            manualCode = null;
        }
    }

    private static final Map<String, Device> DEVICES = new ConcurrentHashMap<>();
    private static final List<IOperationalDeviceDiscoveryListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Seconds an enhanced commissioning window stays open. */
    private static final int WINDOW_SECONDS = 180;

    /** A Matter device joins the local network. */
    public static Device put(String devId, int vendorId, int productId, String wifiName) {
        Device device = new Device(devId, vendorId, productId, wifiName);
        device.fabrics.add(new OperationalFabricInfo(new byte[0], 0x125D, 1L, 1L, "", 1));
        DEVICES.put(devId, device);
        for (IOperationalDeviceDiscoveryListener listener : LISTENERS) listener.onChange(devId, true);
        return device;
    }

    /** A factory-new device joins the local network: no fabric, its commissioning window open. */
    public static Device putNew(String devId, int vendorId, int productId, String wifiName) {
        Device device = new Device(devId, vendorId, productId, wifiName);
        long passcode;
        do {
            passcode = 1 + RANDOM.nextInt(99999998);
        } while (!validPasscode(passcode));
        device.openWindow(passcode, RANDOM.nextInt(4096));
        DEVICES.put(devId, device);
        return device;
    }

    /** The device answering at an address and port, or null. */
    public static Device atAddress(String address, int port) {
        for (Device device : DEVICES.values()) {
            if (device.address.equals(address) && device.port == port) return device;
        }
        return null;
    }

    /** The device that is a node of a fabric, or null. */
    public static Device operational(long fabricId, long nodeId) {
        for (Device device : DEVICES.values()) {
            for (OperationalFabricInfo fabric : device.fabrics) {
                if (fabric.fabricId != null && fabric.fabricId == fabricId && fabric.nodeId != null && fabric.nodeId == nodeId) {
                    return device;
                }
            }
        }
        return null;
    }

    private static boolean validPasscode(long passcode) {
        return passcode != 11111111 && passcode != 22222222 && passcode != 33333333 && passcode != 44444444
                && passcode != 55555555 && passcode != 66666666 && passcode != 77777777 && passcode != 88888888
                && passcode != 12345678 && passcode != 87654321;
    }

    public static Device find(String devId) {
        return devId == null ? null : DEVICES.get(devId);
    }

    /** The Matter vendor id of the device SDK's maker (its own fabric's vendor). */
    public static final int THING_VENDOR_ID = 0x125D;

    /**
     * The device whose open commissioning window a setup code names: its passcode, and its
     * discriminator (of which a manual code carries only the top four bits), or null.
     */
    public static Device commissionable(int discriminator, boolean shortDiscriminator, long passcode) {
        for (Device device : DEVICES.values()) {
            if (device.passcode == 0 || device.passcode != passcode) continue;
            int own = shortDiscriminator ? (device.discriminator >> 8) & 0xF : device.discriminator;
            if (own == discriminator) return device;
        }
        return null;
    }

    public static void clear() {
        DEVICES.clear();
        LISTENERS.clear();
    }

    /** The 11-digit manual pairing code (Matter core spec 5.1.4) for a passcode and discriminator. */
    static String manualCode(long passcode, int discriminator) {
        try {
            return new SetupPayloadParser().getManualEntryCodeFromPayload(payload(0, 0, passcode, discriminator));
        } catch (SetupPayloadParser.SetupPayloadException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /** The QR code payload: "MT:" and the Base38 of the packed setup payload (Matter core spec 5.1.3). */
    static String qrCode(int vendorId, int productId, long passcode, int discriminator) {
        try {
            return new SetupPayloadParser().getQrCodeFromPayload(payload(vendorId, productId, passcode, discriminator));
        } catch (SetupPayloadParser.SetupPayloadException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /** An open window's setup payload: standard flow, found on the network. */
    private static SetupPayload payload(int vendorId, int productId, long passcode, int discriminator) {
        SetupPayload payload = new SetupPayload();
        payload.vendorId = vendorId;
        payload.productId = productId;
        payload.discoveryCapabilities.add(DiscoveryCapability.ON_NETWORK);
        payload.discriminator = discriminator;
        payload.setupPinCode = passcode;
        return payload;
    }

    /** The SDK's Matter plugin, as PluginManager hands it out. */
    public static class Plugin implements IThingMatterDevicePlugin {
        @Override
        public IMatterActivator getMatterDevActivatorInstance() {
            return new MatterActivatorImpl();
        }

        @Override
        public IMatterDiscoveryActivator getDiscoveryActivatorInstance() {
            return null;
        }

        @Override
        public IThingMatterMultipleFabricDevice newMatterMultipleFabricDeviceInstance(String devId) {
            return new Session(devId);
        }

        @Override
        public IThingMatterDeviceConnectManager getMatterConnectManager() {
            return new IThingMatterDeviceConnectManager() {
                @Override
                public void addOperationalDeviceDiscoveryListener(IOperationalDeviceDiscoveryListener listener) {
                    LISTENERS.add(listener);
                }

                @Override
                public void removeOperationalDeviceDiscoveryListener(IOperationalDeviceDiscoveryListener listener) {
                    LISTENERS.remove(listener);
                }
            };
        }
    }

    /** A local session to one Matter device; everything fails while the device is not on the network. */
    static class Session implements IThingMatterMultipleFabricDevice {
        private final String devId;
        private final Handler handler = new Handler(Looper.getMainLooper());

        Session(String devId) {
            this.devId = devId;
        }

        @Override
        public boolean checkPipelineAvailable() {
            return find(devId) != null;
        }

        @Override
        public void sendEnhancedCommissioningCommand(boolean refresh, IThingMultipleFabricCallback callback) {
            handler.post(() -> {
                Device device = find(devId);
                if (device == null) {
                    callback.onError("3027", "device not reachable");
                    return;
                }
                if (refresh || device.passcode == 0) {
                    long passcode;
                    do {
                        passcode = 1 + RANDOM.nextInt(99999998);
                    } while (!validPasscode(passcode));
                    device.openWindow(passcode, RANDOM.nextInt(4096));
                }
                callback.onNetworkInfo(device.wifiName);
                IThingMatterMultipleFabricDevice.SetupCodePayload payload = new IThingMatterMultipleFabricDevice.SetupCodePayload();
                payload.qrCodeContent = qrCode(device.vendorId, device.productId, device.passcode, device.discriminator);
                payload.setupCode = device.manualCode;
                payload.duration = WINDOW_SECONDS;
                callback.onSuccess(payload);
            });
        }

        @Override
        public void writeAcl(boolean needRestore, boolean useDomain) {
            Device device = find(devId);
            if (device != null) device.aclWrites++;
        }

        @Override
        public void queryAttributeBasicInfo(IThingDataCallback<ThingMatterAttributeBasicInfo> callback) {
            handler.post(() -> {
                Device device = find(devId);
                if (device == null) {
                    callback.onError("3027", "device not reachable");
                    return;
                }
                ThingMatterAttributeBasicInfo info = new ThingMatterAttributeBasicInfo();
                info.setVendorId(device.vendorId);
                info.setProductId(device.productId);
                callback.onSuccess(info);
            });
        }

        @Override
        public void readFabrics(IThingDataCallback<List<OperationalFabricInfo>> callback) {
            handler.post(() -> {
                Device device = find(devId);
                if (device == null) callback.onError("3027", "device not reachable");
                else callback.onSuccess(new ArrayList<>(device.fabrics));
            });
        }

        @Override
        public void removeFabric(int fabricIndex, IThingDataCallback<Integer> callback) {
            handler.post(() -> {
                Device device = find(devId);
                if (device == null) {
                    callback.onError("3027", "device not reachable");
                    return;
                }
                device.fabrics.removeIf(fabric -> fabric.fabricIndex != null && fabric.fabricIndex == fabricIndex);
                callback.onSuccess(fabricIndex);
            });
        }

        @Override
        public void onDestroy() {
        }
    }
}

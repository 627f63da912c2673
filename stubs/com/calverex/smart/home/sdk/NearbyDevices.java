package com.calverex.smart.home.sdk;

import com.calverex.smart.android.ble.api.ScanDeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the devices near the phone that advertise over Bluetooth LE while they wait to be
 * paired (their radio and the air between). A device put here is heard by every Bluetooth scan the
 * pairing SDK stand-in (ThingPairingSdk) runs; the smart-home cloud stand-in answers the product
 * info of the product it advertises (name and icon, as the cloud's catalogue holds them).
 * A device in AP pairing mode opens a Wi-Fi hotspot instead (openHotspot), which the phone joins.
 */
public final class NearbyDevices {

    /**
     * The pairing kind a Bluetooth SIG mesh node advertises: it is heard through the mesh provider and
     * joins the home's SIG mesh instead of pairing on its own.
     */
    public static final String CONFIG_TYPE_SIG_MESH = "config_type_sig_mesh";

    /** One device advertising nearby, with the product it belongs to. */
    public static final class Device {
        public final String uuid;
        public final String mac;
        public final String productId;
        public final String productName;
        /** Advertised pairing kind, e.g. "config_type_single" (Bluetooth only) or "config_type_wifi". */
        public final String configType;
        /** Advertised flag bits (bit 3 multi-mode, bit 4 a network cable port); none unless set. */
        public int flag;
        /** Whether a network cable is plugged into the device's port. */
        public boolean cablePlugged;

        public Device(String uuid, String mac, String productId, String productName, String configType) {
            this.uuid = uuid;
            this.mac = mac;
            this.productId = productId;
            this.productName = productName;
            this.configType = configType;
        }

        /** The pairing token the device took, and the id and key the cloud gave it once bound. */
        private String pairingToken;
        private String devId;
        private String localKey;

        /**
         * The phone asks the device to pair with a token: a device that is advertising and not
         * bound yet takes it and answers what it registers with (uuid, product, mac); null when it
         * refuses (bound already or out of reach).
         */
        public synchronized java.util.Map<String, String> acceptPairing(String token) {
            if (devId != null || token == null || !reachable(this)) return null;
            pairingToken = token;
            java.util.Map<String, String> answer = new java.util.LinkedHashMap<>();
            answer.put("uuid", uuid);
            answer.put("productId", productId);
            answer.put("mac", mac);
            return answer;
        }

        /** The Wi-Fi a Wi-Fi device was handed with its token, which it joins to reach the cloud. */
        private String ssid;
        private String password;

        /**
         * A Wi-Fi (multi-mode) device is handed the token with the Wi-Fi to join: it takes them as
         * acceptPairing does and answers the network it joined too; null when it refuses or no
         * network name was given.
         */
        public synchronized java.util.Map<String, String> acceptPairing(String token, String ssid, String password) {
            if (ssid == null || ssid.isEmpty()) return null;
            java.util.Map<String, String> answer = acceptPairing(token);
            if (answer == null) return null;
            this.ssid = ssid;
            this.password = password;
            answer.put("ssid", ssid);
            return answer;
        }

        /**
         * The phone hands the device the id and key the cloud gave it for the token it took; the
         * device keeps them and stops advertising. False when the token is not the one it took.
         */
        public synchronized boolean bind(String token, String devId, String localKey) {
            if (pairingToken == null || !pairingToken.equals(token) || devId == null) return false;
            this.devId = devId;
            this.localKey = localKey;
            remove(uuid);
            return true;
        }

        /** The id the cloud gave the device when it was bound, or null. */
        public synchronized String devId() {
            return devId;
        }

        /** What a scan hears of the device's advertisement. */
        public ScanDeviceBean advertisement() {
            ScanDeviceBean bean = new ScanDeviceBean();
            bean.setId(uuid);
            bean.setUuid(uuid);
            bean.setMac(mac);
            bean.setAddress(mac);
            bean.setProductId(productId);
            bean.setConfigType(configType);
            bean.setFlag(flag);
            bean.setRssi(-50);
            if (CONFIG_TYPE_SIG_MESH.equals(configType)) {
                // A SIG mesh node is heard through the mesh provider; its data is what the mesh
                // provisioning reads (mac, unprovisioned node address 0, product, uuid).
                bean.setProviderName("MeshBleProvider");
                com.alibaba.fastjson.JSONObject data = new com.alibaba.fastjson.JSONObject(true);
                data.put("macAdress", mac);
                data.put("meshAddress", 0);
                data.put("productId", productId);
                data.put("uuid", uuid);
                bean.setData(data.toJSONString());
                return bean;
            }
            // A device of its own (not a mesh node) advertises as a single Bluetooth device.
            bean.setProviderName("SingleBleProvider");
            return bean;
        }
    }

    private static final List<Device> DEVICES = new ArrayList<>();

    /** Devices in hotspot (AP) pairing mode, by the name of the hotspot each one opened. */
    private static final java.util.Map<String, Device> HOTSPOTS = new java.util.LinkedHashMap<>();

    /**
     * The device waits in hotspot (AP) pairing mode: it opens a Wi-Fi hotspot of this name, which the
     * phone joins to hand it the Wi-Fi and the pairing token. It does not advertise over Bluetooth.
     */
    public static synchronized void openHotspot(String ssid, Device device) {
        HOTSPOTS.put(ssid, device);
    }

    /** The device whose hotspot has this name, or null (no such hotspot, or it closed). */
    public static synchronized Device hotspot(String ssid) {
        return ssid == null ? null : HOTSPOTS.get(ssid);
    }

    /** Whether the phone can reach the device: it advertises nearby or keeps its hotspot open. */
    private static synchronized boolean reachable(Device device) {
        return DEVICES.contains(device) || HOTSPOTS.containsValue(device);
    }

    private NearbyDevices() {
    }

    /** The device starts advertising near the phone. */
    public static synchronized void advertise(Device device) {
        DEVICES.add(device);
    }

    /** The device stops advertising and closes its hotspot (paired, or powered off). */
    public static synchronized void remove(String uuid) {
        DEVICES.removeIf(d -> d.uuid.equals(uuid));
        HOTSPOTS.values().removeIf(d -> d.uuid.equals(uuid));
    }

    public static synchronized List<Device> all() {
        return new ArrayList<>(DEVICES);
    }

    /** The device advertising nearby with this uuid or mac, or null. */
    public static synchronized Device advertising(String uuid, String mac) {
        for (Device d : DEVICES) {
            if ((uuid != null && uuid.equals(d.uuid)) || (mac != null && mac.equals(d.mac))) return d;
        }
        return null;
    }

    /** The product of a device advertising nearby or in hotspot mode, by product id, uuid or mac; null if none. */
    public static synchronized Device byProductOrId(String productId, String uuid, String mac) {
        List<Device> reachable = new ArrayList<>(DEVICES);
        reachable.addAll(HOTSPOTS.values());
        for (Device d : reachable) {
            if ((productId != null && productId.equals(d.productId)) || (uuid != null && uuid.equals(d.uuid))
                    || (mac != null && mac.equals(d.mac))) {
                return d;
            }
        }
        return null;
    }
}

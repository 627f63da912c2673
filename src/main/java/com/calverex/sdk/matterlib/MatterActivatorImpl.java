package com.calverex.sdk.matterlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calverex.sdk.matter.activator.IMatterActivator;
import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.home.sdk.MatterDevices;
import com.calverex.smart.sdk.api.IThingConnectDeviceCallback;
import com.calverex.smart.sdk.api.IThingMatterAvailableWiFiListCallback;
import com.calverex.smart.sdk.api.MatterActivatorCallback;
import com.calverex.smart.sdk.bean.CommissioningParameters;
import com.calverex.smart.sdk.bean.ConnectDeviceBuilder;
import com.calverex.smart.sdk.bean.ConnectResult;
import com.calverex.smart.sdk.bean.WiFiScanResult;
import com.calverex.smart.sdk.enums.DiscoveryCapability;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import java.util.ArrayList;

/**
 * The Matter plugin's activator: reads Matter setup codes (the QR code's "MT:" payload and the
 * 11- or 21-digit manual pairing code, Matter core spec 5.1.3 and 5.1.4) and looks for the device
 * a code belongs to among the Matter devices that have a commissioning window open on the local
 * network. Commissioning itself needs the Matter controller, which is not in this build.
 */
public class MatterActivatorImpl implements IMatterActivator {
    private static final String TAG = "thing_matter MatterActivatorImpl";
    private static final String BASE38 = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-.";

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public SetupPayload parseSetupCode(String code) {
        if (TextUtils.isEmpty(code)) return null;
        code = code.trim();
        SetupPayload payload = code.startsWith("MT:") ? parseQrCode(code.substring(3)) : parseManualCode(code);
        if (payload == null || !isValidPasscode(payload.setupPinCode)) {
            L.w(TAG, "not a Matter setup code: " + code);
            return null;
        }
        return payload;
    }

    /** The manual pairing code: 11 digits, or 21 with the vendor and product ids; the last is a Verhoeff check digit. */
    private static SetupPayload parseManualCode(String code) {
        String digits = code.replace("-", "").replace(" ", "");
        if ((digits.length() != 11 && digits.length() != 21) || !digits.matches("[0-9]+")) return null;
        if (verhoeff(digits.substring(0, digits.length() - 1)) != digits.charAt(digits.length() - 1) - '0') return null;
        int chunk1 = digits.charAt(0) - '0';
        boolean vidPidPresent = (chunk1 & 0x4) != 0;
        if (chunk1 > 7 || vidPidPresent != (digits.length() == 21)) return null;
        long chunk2 = Long.parseLong(digits.substring(1, 6));
        long chunk3 = Long.parseLong(digits.substring(6, 10));
        if (chunk2 > 0xFFFF || chunk3 > 0x1FFF) return null;
        SetupPayload payload = new SetupPayload();
        payload.discriminator = new SetupPayload.Discriminator();
        payload.discriminator.value = (int) (((chunk1 & 0x3) << 2) | (chunk2 >> 14));
        payload.discriminator.shortDiscriminator = true;
        payload.setupPinCode = (chunk2 & 0x3FFF) | (chunk3 << 14);
        if (vidPidPresent) {
            payload.vendorId = Integer.parseInt(digits.substring(10, 15));
            payload.productId = Integer.parseInt(digits.substring(15, 20));
            if (payload.vendorId > 0xFFFF || payload.productId > 0xFFFF) return null;
            payload.commissioningFlow = 2;
        }
        return payload;
    }

    /** The QR code's Base38 payload: version, vendor, product, flow, discovery, discriminator, passcode. */
    private static SetupPayload parseQrCode(String base38) {
        // Several payloads may be concatenated with '*'; the first is the device's own.
        int star = base38.indexOf('*');
        if (star >= 0) base38 = base38.substring(0, star);
        byte[] bytes = new byte[base38.length() / 5 * 3 + (base38.length() % 5 == 4 ? 2 : base38.length() % 5 == 2 ? 1 : 0)];
        if (base38.length() % 5 != 0 && base38.length() % 5 != 4 && base38.length() % 5 != 2) return null;
        int at = 0;
        for (int i = 0; i < base38.length(); ) {
            int chars = Math.min(5, base38.length() - i);
            long value = 0;
            for (int j = chars - 1; j >= 0; j--) {
                int digit = BASE38.indexOf(base38.charAt(i + j));
                if (digit < 0) return null;
                value = value * 38 + digit;
            }
            int n = chars == 5 ? 3 : chars == 4 ? 2 : 1;
            if (value >> (8 * n) != 0) return null;
            for (int j = 0; j < n; j++) bytes[at++] = (byte) (value >> (8 * j));
            i += chars;
        }
        if (bytes.length < 11) return null;
        int[] bit = {0};
        SetupPayload payload = new SetupPayload();
        payload.version = (int) bits(bytes, bit, 3);
        payload.vendorId = (int) bits(bytes, bit, 16);
        payload.productId = (int) bits(bytes, bit, 16);
        payload.commissioningFlow = (int) bits(bytes, bit, 2);
        int capabilities = (int) bits(bytes, bit, 8);
        if ((capabilities & 0x1) != 0) payload.discoveryCapabilities.add(DiscoveryCapability.SOFT_AP);
        if ((capabilities & 0x2) != 0) payload.discoveryCapabilities.add(DiscoveryCapability.BLE);
        if ((capabilities & 0x4) != 0) payload.discoveryCapabilities.add(DiscoveryCapability.ON_NETWORK);
        payload.discriminator = new SetupPayload.Discriminator();
        payload.discriminator.value = (int) bits(bytes, bit, 12);
        payload.setupPinCode = bits(bytes, bit, 27);
        if (payload.version != 0 || bits(bytes, bit, 4) != 0) return null;
        return payload;
    }

    private static long bits(byte[] bytes, int[] bit, int width) {
        long value = 0;
        for (int i = 0; i < width; i++, bit[0]++) {
            if (((bytes[bit[0] / 8] >> (bit[0] % 8)) & 1) != 0) value |= 1L << i;
        }
        return value;
    }

    /** Matter core spec 5.1.7.1: 1..99999998, without the trivial passcodes. */
    private static boolean isValidPasscode(long passcode) {
        if (passcode <= 0 || passcode > 99999998) return false;
        return passcode != 11111111 && passcode != 22222222 && passcode != 33333333 && passcode != 44444444
                && passcode != 55555555 && passcode != 66666666 && passcode != 77777777
                && passcode != 88888888 && passcode != 12345678 && passcode != 87654321;
    }

    private static final int[][] D = {
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9}, {1, 2, 3, 4, 0, 6, 7, 8, 9, 5}, {2, 3, 4, 0, 1, 7, 8, 9, 5, 6},
            {3, 4, 0, 1, 2, 8, 9, 5, 6, 7}, {4, 0, 1, 2, 3, 9, 5, 6, 7, 8}, {5, 9, 8, 7, 6, 0, 4, 3, 2, 1},
            {6, 5, 9, 8, 7, 1, 0, 4, 3, 2}, {7, 6, 5, 9, 8, 2, 1, 0, 4, 3}, {8, 7, 6, 5, 9, 3, 2, 1, 0, 4},
            {9, 8, 7, 6, 5, 4, 3, 2, 1, 0}};
    private static final int[][] P = {
            {0, 1, 2, 3, 4, 5, 6, 7, 8, 9}, {1, 5, 7, 6, 2, 8, 3, 0, 9, 4}, {5, 8, 0, 3, 7, 9, 6, 1, 4, 2},
            {8, 9, 1, 6, 0, 4, 3, 5, 2, 7}, {9, 4, 5, 3, 1, 2, 6, 8, 7, 0}, {4, 2, 8, 6, 5, 7, 3, 9, 0, 1},
            {2, 7, 9, 3, 8, 0, 6, 4, 1, 5}, {7, 0, 4, 6, 9, 1, 3, 2, 5, 8}};
    private static final int[] INV = {0, 4, 3, 2, 1, 5, 6, 7, 8, 9};

    /** The Verhoeff check digit of a digit string. */
    private static int verhoeff(String digits) {
        int c = 0;
        for (int i = 0; i < digits.length(); i++) {
            c = D[c][P[(i + 1) % 8][digits.charAt(digits.length() - 1 - i) - '0']];
        }
        return INV[c];
    }

    /**
     * Looks for the device among those with a commissioning window open on the local network (its
     * discriminator and passcode must match). A device found is already on the network; none found
     * within the builder's time-out is reported as a discovery error.
     */
    @Override
    public void connectDevice(ConnectDeviceBuilder builder) {
        IThingConnectDeviceCallback callback = builder.getConnectCallback();
        SetupPayload payload = builder.getSetupPayload();
        MatterDevices.Device device = payload == null || payload.discriminator == null ? null
                : MatterDevices.commissionable(payload.discriminator.value, payload.discriminator.shortDiscriminator,
                payload.setupPinCode);
        if (device == null) {
            handler.postDelayed(() -> {
                if (callback != null) callback.onError("startDiscover", "no Matter device with this setup code was found");
            }, Math.max(0, builder.getTimeout()));
            return;
        }
        ConnectResult result = new ConnectResult();
        result.discoveryType = ConnectResult.DiscoveryType.MDNS;
        result.typeEnum = MatterDeviceTypeEnum.ON_NETWORK;
        result.uuid = device.devId;
        result.gwId = builder.getGwId();
        result.isThingMatter = device.vendorId == MatterDevices.THING_VENDOR_ID;
        result.wiFiScanResultList = new ArrayList<>();
        handler.post(() -> {
            if (callback == null) return;
            callback.onFound(result.isThingMatter, MatterDeviceTypeEnum.ON_NETWORK);
            callback.onConnected(result);
        });
    }

    /** The Wi-Fi networks a device on the network can see: the one it is on. */
    @Override
    public void searchMatterDeviceAvailableWiFiList(ConnectResult connectResult, IThingMatterAvailableWiFiListCallback callback) {
        ArrayList<WiFiScanResult> list = new ArrayList<>();
        MatterDevices.Device device = connectResult == null ? null : MatterDevices.find(connectResult.uuid);
        if (device != null && !TextUtils.isEmpty(device.wifiName)) {
            WiFiScanResult wifi = new WiFiScanResult();
            wifi.ssid = device.wifiName;
            list.add(wifi);
        }
        handler.post(() -> callback.onMatterDeviceAvailableWiFiList(list));
    }

    /** Commissioning runs in the Matter controller, which is not in this build: it fails. */
    @Override
    public void commissionDevice(CommissioningParameters parameters, MatterActivatorCallback callback) {
        handler.post(() -> callback.onError("commission", "the Matter controller is not available"));
    }

    @Override
    public void continueCommissioningDevice(long devicePtr, long fabricIndex, boolean ignoreAttestationFailure) {
        // No commissioning waits on an attestation answer.
    }

    @Override
    public void cancelActivator() {
        handler.removeCallbacksAndMessages(null);
    }
}

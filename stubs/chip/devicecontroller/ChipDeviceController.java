// Stand-in for the Matter controller library's (CHIPController, not published) device controller:
// the phone's commissioner and administrator on one fabric. It pairs a device found on the network
// (PASE with the setup passcode of the device's open commissioning window), hands it the fabric's
// operational credentials (the device keeps the fabric with the node id given), reaches commissioned
// nodes over their operational sessions (device pointers) and opens commissioning windows on them.
// The devices are the Matter devices on the local network of the device SDK stand-in (MatterDevices).
package chip.devicecontroller;

import android.os.Handler;
import android.os.Looper;

import chip.setuppayload.DiscoveryCapability;
import chip.setuppayload.SetupPayload;
import chip.setuppayload.SetupPayloadParser;

import com.calverex.smart.home.sdk.MatterDevices;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ChipDeviceController {
    /** CHIP error codes reported here: no answer from the device, and a failed PASE (wrong passcode). */
    public static final int CHIP_ERROR_TIMEOUT = 0x32;
    public static final int CHIP_ERROR_INVALID_PASE_PARAMETER = 0x38;
    public static final int CHIP_ERROR_INCORRECT_STATE = 0x03;

    /** Hears a commissioning run: the device's basic commissioning info, then its end (0 = success). */
    public interface CompletionListener {
        void onReadCommissioningInfo(int vendorId, int productId, int wifiEndpointId, int threadEndpointId);

        void onCommissioningComplete(long nodeId, int errorCode);
    }

    private static final AtomicLong NEXT_POINTER = new AtomicLong(0x7000_0000L);

    private final long fabricId;
    private final int vendorId;
    private final byte[] rootPublicKey = new byte[64];
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Device pointers handed out: pointer -> device. */
    private final Map<Long, MatterDevices.Device> pointers = new ConcurrentHashMap<>();
    /** Devices in a commissioning run (PASE done): node id -> device. */
    private final Map<Long, MatterDevices.Device> commissioning = new ConcurrentHashMap<>();
    private volatile CompletionListener completionListener;
    private volatile boolean closed;

    /** A controller administering the fabric, as the given vendor. */
    public ChipDeviceController(long fabricId, int vendorId) {
        this.fabricId = fabricId;
        this.vendorId = vendorId;
        new SecureRandom().nextBytes(rootPublicKey);
    }

    public void setCompletionListener(CompletionListener listener) {
        completionListener = listener;
    }

    /**
     * Commissions the device at the address: PASE with the passcode (the device's open window must
     * have it and the discriminator, full or short, must be its own), then the device gets this
     * fabric's credentials with deviceId as its node id and closes its window.
     */
    public void pairDeviceWithAddress(long deviceId, String address, int port, int discriminator, long pinCode, byte[] csrNonce) {
        handler.post(() -> {
            CompletionListener listener = completionListener;
            if (closed || listener == null) return;
            MatterDevices.Device device = MatterDevices.atAddress(address, port);
            if (device == null) {
                listener.onCommissioningComplete(deviceId, CHIP_ERROR_TIMEOUT);
                return;
            }
            if (!device.acceptsPase(discriminator, pinCode)) {
                listener.onCommissioningComplete(deviceId, CHIP_ERROR_INVALID_PASE_PARAMETER);
                return;
            }
            commissioning.put(deviceId, device);
            listener.onReadCommissioningInfo(device.vendorId, device.productId, 0, -1);
            handler.post(() -> {
                commissioning.remove(deviceId);
                if (closed) return;
                device.addFabric(vendorId, fabricId, deviceId, rootPublicKey);
                listener.onCommissioningComplete(deviceId, 0);
            });
        });
    }

    /** The pointer of a device in a commissioning run by its node id, or 0. */
    public long getDeviceBeingCommissionedPointer(long nodeId) {
        MatterDevices.Device device = commissioning.get(nodeId);
        return device == null ? 0 : pointerOf(device);
    }

    /** An operational session to a node of this fabric. */
    public void getConnectedDevicePointer(long nodeId, GetConnectedDeviceCallbackJni.GetConnectedDeviceCallback callback) {
        handler.post(() -> {
            MatterDevices.Device device = closed ? null : MatterDevices.operational(fabricId, nodeId);
            if (device == null) callback.onConnectionFailure(nodeId, new Exception("node " + Long.toHexString(nodeId) + " not reachable"));
            else callback.onDeviceConnected(pointerOf(device));
        });
    }

    /** Opens an enhanced commissioning window with the given passcode and discriminator on a connected device. */
    public void openPairingWindowWithPINCallback(long devicePtr, int duration, long iteration, int discriminator,
                                                 long setupPinCode, OpenCommissioningCallback callback) {
        handler.post(() -> {
            MatterDevices.Device device = pointers.get(devicePtr);
            if (closed || device == null || duration <= 0 || discriminator < 0 || discriminator > 0xFFF) {
                callback.onError(CHIP_ERROR_INCORRECT_STATE, devicePtr);
                return;
            }
            SetupPayload payload = new SetupPayload();
            payload.vendorId = device.vendorId;
            payload.productId = device.productId;
            payload.discoveryCapabilities.add(DiscoveryCapability.ON_NETWORK);
            payload.discriminator = discriminator;
            payload.setupPinCode = setupPinCode;
            try {
                SetupPayloadParser parser = new SetupPayloadParser();
                String manual = parser.getManualEntryCodeFromPayload(payload);
                String qr = parser.getQrCodeFromPayload(payload);
                device.openWindow(setupPinCode, discriminator);
                callback.onSuccess(devicePtr, manual, qr);
            } catch (SetupPayloadParser.SetupPayloadException e) {
                callback.onError(CHIP_ERROR_INCORRECT_STATE, devicePtr);
            }
        });
    }

    /**
     * The compressed fabric id (Matter core spec 4.3.2.2): HKDF-SHA256 of the root public key, salted
     * with the fabric id, info "CompressedFabric", 8 bytes.
     */
    public long getCompressedFabricId() {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(ByteBuffer.allocate(8).putLong(fabricId).array(), "HmacSHA256"));
            byte[] prk = mac.doFinal(rootPublicKey);
            mac.init(new SecretKeySpec(prk, "HmacSHA256"));
            mac.update("CompressedFabric".getBytes(StandardCharsets.US_ASCII));
            mac.update((byte) 1);
            return ByteBuffer.wrap(mac.doFinal(), 0, 8).getLong();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Ends the controller: runs in flight are dropped and no session is handed out. */
    public void close() {
        closed = true;
        completionListener = null;
        pointers.clear();
        commissioning.clear();
    }

    private long pointerOf(MatterDevices.Device device) {
        for (Map.Entry<Long, MatterDevices.Device> entry : pointers.entrySet()) {
            if (entry.getValue() == device) return entry.getKey();
        }
        long pointer = NEXT_POINTER.incrementAndGet();
        pointers.put(pointer, device);
        return pointer;
    }
}

// Stand-in for the Matter controller library's (CHIPController, not published) callback of opening
// an enhanced commissioning window on a device: the window's manual pairing code and QR code, or the
// controller's error.
package chip.devicecontroller;

public interface OpenCommissioningCallback {
    void onError(int status, long deviceId);

    void onSuccess(long deviceId, String manualPairingCode, String qrCode);
}

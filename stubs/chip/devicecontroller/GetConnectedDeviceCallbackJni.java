// Stand-in for the Matter controller library's (CHIPController, not published) connected-device
// callback holder: the listener that hears whether an operational session to a commissioned node
// could be had (the device pointer) or not.
package chip.devicecontroller;

public final class GetConnectedDeviceCallbackJni {

    private GetConnectedDeviceCallbackJni() {
    }

    public interface GetConnectedDeviceCallback {
        void onDeviceConnected(long devicePointer);

        void onConnectionFailure(long nodeId, Exception error);
    }
}

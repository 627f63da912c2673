// Stand-in for the Matter controller's (CHIPController, not served) callback of a command invoked on
// a device's cluster. The app only passes it to InvokeCallbackRegistrar, which calls nothing on it.
package chip.devicecontroller;

public interface InvokeCallback {
}

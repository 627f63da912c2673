// Stand-in for the Matter controller's (CHIPController, not served) callback of attributes written to
// a device. The app only passes it to WriteAttributesCallbackRegistrar, which calls nothing on it.
package chip.devicecontroller;

public interface WriteAttributesCallback {
}

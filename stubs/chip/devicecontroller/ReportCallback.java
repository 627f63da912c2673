// Stand-in for the Matter controller's (CHIPController, not served) callback of attribute and event
// reports read from a device. The app only passes it to ReportCallbackRegistrar, which calls nothing
// on it.
package chip.devicecontroller;

public interface ReportCallback {
}

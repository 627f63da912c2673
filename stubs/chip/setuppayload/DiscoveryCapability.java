// Stand-in for the Matter controller library's (CHIPController, not published) discovery capability
// of a setup payload: the ways a commissionable device can be found, one bit each in the QR code's
// discovery capabilities byte (Matter core spec 5.1.3).
package chip.setuppayload;

public enum DiscoveryCapability {
    SOFT_AP,
    BLE,
    ON_NETWORK
}

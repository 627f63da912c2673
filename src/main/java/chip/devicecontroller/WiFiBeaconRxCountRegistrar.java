/*
 * Static hook that takes a WiFi BeaconRxCount attribute callback and a long attribute id; its body
 * does nothing.
 */
package chip.devicecontroller;

public final class WiFiBeaconRxCountRegistrar {
  public static void registerCallback(
      ChipClusters.WiFiNetworkDiagnosticsCluster.BeaconRxCountAttributeCallback callback,
      long attributeId) {}
}

/*
 * Static hook that takes a WiFi BeaconLostCount attribute callback and a long attribute id; the
 * body is empty.
 */
package chip.devicecontroller;

public final class WiFiBeaconLostCountRegistrar {
  public static void registerCallback(
      ChipClusters.WiFiNetworkDiagnosticsCluster.BeaconLostCountAttributeCallback callback,
      long attributeId) {}
}

/*
 * Static report entry for WiFiNetworkDiagnosticsCluster EventListAttributeCallback instances; both
 * arguments go unused.
 */
package chip.devicecontroller;

public final class WiFiEventListHelper {
  // Intentionally does nothing.
  public static void report(
      ChipClusters.WiFiNetworkDiagnosticsCluster.EventListAttributeCallback callback, long path) {}
}

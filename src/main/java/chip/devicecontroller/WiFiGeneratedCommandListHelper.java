/*
 * Static report entry for WiFiNetworkDiagnosticsCluster GeneratedCommandListAttributeCallback
 * instances; the callback is never called.
 */
package chip.devicecontroller;

public final class WiFiGeneratedCommandListHelper {
  // Intentionally does nothing.
  public static void report(
      ChipClusters.WiFiNetworkDiagnosticsCluster.GeneratedCommandListAttributeCallback callback, long path) {}
}

/*
 * Static method a accepts a WiFiNetworkDiagnosticsCluster callback and endpoint id, and its body
 * is empty.
 */
package chip.devicecontroller;

public final class fh {
  public static void a(
      ChipClusters.WiFiNetworkDiagnosticsCluster.WiFiVersionAttributeCallback callback,
      long endpointId) {}
}

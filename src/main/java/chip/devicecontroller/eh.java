/*
 * Static method a accepts a WiFiNetworkDiagnosticsCluster callback and endpoint id and does
 * nothing with them.
 */
package chip.devicecontroller;

public final class eh {
  public static void a(
      ChipClusters.WiFiNetworkDiagnosticsCluster.SecurityTypeAttributeCallback callback,
      long endpointId) {}
}

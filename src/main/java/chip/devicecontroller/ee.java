/*
 * Static method a takes a ThreadNetworkDiagnosticsCluster callback and endpoint id and leaves both
 * untouched.
 */
package chip.devicecontroller;

public final class ee {
  public static void a(
      ChipClusters.ThreadNetworkDiagnosticsCluster.RoutingRoleAttributeCallback callback,
      long endpointId) {}
}

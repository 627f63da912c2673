/*
 * Static hook taking a route-table callback and a long; it ignores both.
 */
package chip.devicecontroller;

public final class de_2 {
  public static void a(ChipClusters.ThreadNetworkDiagnosticsCluster.RouteTableAttributeCallback callback, long value) {
    // Intentionally empty.
  }

}

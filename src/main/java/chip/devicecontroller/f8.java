/*
 * Static method a accepts a NetworkCommissioningCluster callback and endpoint id and leaves both
 * untouched.
 */
package chip.devicecontroller;

public final class f8 {
  public static void a(
      ChipClusters.NetworkCommissioningCluster.NetworksAttributeCallback callback, long endpointId) {
  }
}

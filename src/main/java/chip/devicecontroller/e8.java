/*
 * Static method a accepts a NetworkCommissioningCluster callback and endpoint id, then returns at
 * once.
 */
package chip.devicecontroller;

public final class e8 {
  public static void a(
      ChipClusters.NetworkCommissioningCluster.LastNetworkingStatusAttributeCallback callback,
      long endpointId) {}
}

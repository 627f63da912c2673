/*
 * Static hook taking a last-network-ID callback and a long; neither is used.
 */
package chip.devicecontroller;

public final class d8 {
  public static void a(ChipClusters.NetworkCommissioningCluster.LastNetworkIDAttributeCallback callback, long value) {
    // Intentionally empty.
  }

}

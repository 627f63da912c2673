/*
 * Static method a takes a network commissioning command-list callback and an interval; its body is
 * empty.
 */
package chip.devicecontroller;

final public class b8 {

  public static void a(
    ChipClusters.NetworkCommissioningCluster.GeneratedCommandListAttributeCallback callback,
    long expectedValueIntervalMs) {
  }
}

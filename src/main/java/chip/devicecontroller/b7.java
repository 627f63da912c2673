/*
 * Static method a takes a low power event-list callback and an interval; its body is empty.
 */
package chip.devicecontroller;

final public class b7 {

  public static void a(
    ChipClusters.LowPowerCluster.EventListAttributeCallback callback,
    long expectedValueIntervalMs) {
  }
}

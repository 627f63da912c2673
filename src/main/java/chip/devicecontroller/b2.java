/*
 * Static method a takes a client monitoring attribute-list callback and an interval; its body is
 * empty.
 */
package chip.devicecontroller;

final public class b2 {

  public static void a(
    ChipClusters.ClientMonitoringCluster.AttributeListAttributeCallback callback,
    long expectedValueIntervalMs) {
  }
}

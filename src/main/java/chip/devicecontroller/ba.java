/*
 * Static method a takes a power source configuration attribute-list callback and an interval; its
 * body is empty.
 */
package chip.devicecontroller;

final public class ba {

  public static void a(
    ChipClusters.PowerSourceConfigurationCluster.AttributeListAttributeCallback callback,
    long expectedValueIntervalMs) {
  }
}

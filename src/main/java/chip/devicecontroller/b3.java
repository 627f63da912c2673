/*
 * Static method a takes a descriptor client-list callback and an interval; its body is empty.
 */
package chip.devicecontroller;

final public class b3 {

  public static void a(
    ChipClusters.DescriptorCluster.ClientListAttributeCallback callback,
    long expectedValueIntervalMs) {
  }
}

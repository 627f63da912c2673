/*
 * Static method a takes a DescriptorCluster callback and an endpoint id, and its body is empty.
 */
package chip.devicecontroller;

public final class f3_2 {
  public static void a(
      ChipClusters.DescriptorCluster.PartsListAttributeCallback callback, long endpointId) {}
}

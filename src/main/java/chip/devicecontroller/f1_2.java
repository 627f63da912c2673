/*
 * Static method a takes a BinaryInputBasicCluster callback and an endpoint id, with an empty body.
 */
package chip.devicecontroller;

public final class f1_2 {
  public static void a(
      ChipClusters.BinaryInputBasicCluster.GeneratedCommandListAttributeCallback callback,
      long endpointId) {}
}

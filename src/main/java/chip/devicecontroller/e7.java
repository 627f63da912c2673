/*
 * Static method a takes a MediaInputCluster callback and an endpoint id, and its body is empty.
 */
package chip.devicecontroller;

public final class e7 {
  public static void a(
      ChipClusters.MediaInputCluster.AttributeListAttributeCallback callback, long endpointId) {}
}

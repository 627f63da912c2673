/*
 * Static method a takes a MediaInputCluster callback and an endpoint id, with an empty body.
 */
package chip.devicecontroller;

public final class f7 {
  public static void a(
      ChipClusters.MediaInputCluster.EventListAttributeCallback callback, long endpointId) {}
}

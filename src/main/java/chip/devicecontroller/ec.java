/*
 * Static method a takes a SwitchCluster callback and an endpoint id, and its body is empty.
 */
package chip.devicecontroller;

public final class ec {
  public static void a(
      ChipClusters.SwitchCluster.EventListAttributeCallback callback, long endpointId) {}
}

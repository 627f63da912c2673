/*
 * Static method a takes a SwitchCluster callback and an endpoint id and returns without using
 * either.
 */
package chip.devicecontroller;

public final class fc {
  public static void a(
      ChipClusters.SwitchCluster.GeneratedCommandListAttributeCallback callback, long endpointId) {}
}

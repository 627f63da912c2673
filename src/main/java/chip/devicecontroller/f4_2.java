/*
 * Static method a accepts a FanControlCluster callback and endpoint id, then returns at once.
 */
package chip.devicecontroller;

public final class f4_2 {
  public static void a(
      ChipClusters.FanControlCluster.EventListAttributeCallback callback, long endpointId) {}
}

/*
 * Static method a accepts a PumpConfigurationAndControlCluster callback and endpoint id, then
 * returns at once.
 */
package chip.devicecontroller;

public final class fb {
  public static void a(
      ChipClusters.PumpConfigurationAndControlCluster.MinConstFlowAttributeCallback callback,
      long endpointId) {}
}

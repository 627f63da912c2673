/*
 * Static method a takes a PumpConfigurationAndControlCluster callback and endpoint id, then
 * returns immediately.
 */
package chip.devicecontroller;

public final class eb {
  public static void a(
      ChipClusters.PumpConfigurationAndControlCluster.MinCompPressureAttributeCallback callback,
      long endpointId) {}
}

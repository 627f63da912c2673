/*
 * Static method a takes a PressureMeasurementCluster callback and endpoint id and does nothing
 * with them.
 */
package chip.devicecontroller;

public final class fa {
  public static void a(
      ChipClusters.PressureMeasurementCluster.AcceptedCommandListAttributeCallback callback,
      long endpointId) {}
}

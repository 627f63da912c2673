/*
 * Static method a accepts a ThermostatCluster callback and endpoint id, with an empty body.
 */
package chip.devicecontroller;

public final class fd {
  public static void a(
      ChipClusters.ThermostatCluster.UnoccupiedSetbackMaxAttributeCallback callback,
      long endpointId) {}
}

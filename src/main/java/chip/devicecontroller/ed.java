/*
 * Static method a accepts a ThermostatCluster callback and endpoint id and returns without using
 * either.
 */
package chip.devicecontroller;

public final class ed {
  public static void a(
      ChipClusters.ThermostatCluster.UnoccupiedSetbackAttributeCallback callback, long endpointId) {}
}

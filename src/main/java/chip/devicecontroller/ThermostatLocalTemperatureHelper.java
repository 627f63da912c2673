/*
 * Static report entry for ThermostatCluster LocalTemperatureAttributeCallback instances; the
 * callback receives no value.
 */
package chip.devicecontroller;

public final class ThermostatLocalTemperatureHelper {
  // Intentionally does nothing.
  public static void report(
      ChipClusters.ThermostatCluster.LocalTemperatureAttributeCallback callback, long path) {}
}

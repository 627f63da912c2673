/*
 * Static report entry for ThermostatCluster GeneratedCommandListAttributeCallback instances; both
 * arguments are ignored.
 */
package chip.devicecontroller;

public final class ThermostatGeneratedCommandListHelper {
  // Intentionally does nothing.
  public static void report(
      ChipClusters.ThermostatCluster.GeneratedCommandListAttributeCallback callback, long path) {}
}

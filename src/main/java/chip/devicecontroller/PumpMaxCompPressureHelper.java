/*
 * Static report entry for PumpConfigurationAndControlCluster MaxCompPressureAttributeCallback
 * instances; both arguments go unused.
 */
package chip.devicecontroller;

public final class PumpMaxCompPressureHelper {
  // Intentionally does nothing.
  public static void report(
      ChipClusters.PumpConfigurationAndControlCluster.MaxCompPressureAttributeCallback callback,
      long path) {}
}

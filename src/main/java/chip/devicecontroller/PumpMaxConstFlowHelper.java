/*
 * Static report entry for PumpConfigurationAndControlCluster MaxConstFlowAttributeCallback
 * instances; the callback is never called.
 */
package chip.devicecontroller;

public final class PumpMaxConstFlowHelper {
  // Intentionally does nothing.
  public static void report(
      ChipClusters.PumpConfigurationAndControlCluster.MaxConstFlowAttributeCallback callback, long path) {}
}

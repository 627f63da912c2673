/*
 * Static report entry taking a BarrierControlCluster GeneratedCommandListAttributeCallback and a
 * path, leaving both untouched.
 */
package chip.devicecontroller;

public final class BarrierControlGeneratedCommandListHelper {
  // Intentionally does nothing.
  public static void report(
      ChipClusters.BarrierControlCluster.GeneratedCommandListAttributeCallback callback, long path) {}
}

/*
 * Static report entry for PowerSourceCluster GeneratedCommandListAttributeCallback instances; both
 * arguments are ignored.
 */
package chip.devicecontroller;

public final class PowerSourceGeneratedCommandListHelper {
  // Intentionally does nothing.
  public static void report(
      ChipClusters.PowerSourceCluster.GeneratedCommandListAttributeCallback callback, long path) {}
}

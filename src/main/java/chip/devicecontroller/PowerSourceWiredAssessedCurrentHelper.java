/*
 * Static report entry for PowerSourceCluster WiredAssessedCurrentAttributeCallback instances; the
 * callback receives nothing.
 */
package chip.devicecontroller;

public final class PowerSourceWiredAssessedCurrentHelper {
  // Intentionally does nothing.
  public static void report(
      ChipClusters.PowerSourceCluster.WiredAssessedCurrentAttributeCallback callback, long path) {}
}

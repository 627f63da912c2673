/*
 * Static report entry for ScenesCluster LastConfiguredByAttributeCallback instances; neither
 * argument is touched.
 */
package chip.devicecontroller;

public final class ScenesLastConfiguredByHelper {
  // Intentionally does nothing.
  public static void report(
      ChipClusters.ScenesCluster.LastConfiguredByAttributeCallback callback, long path) {}
}

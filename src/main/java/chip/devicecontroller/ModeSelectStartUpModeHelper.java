/*
 * Static report entry for ModeSelectCluster StartUpModeAttributeCallback instances; the callback
 * is left uncalled.
 */
package chip.devicecontroller;

public final class ModeSelectStartUpModeHelper {
  // Intentionally does nothing.
  public static void report(
      ChipClusters.ModeSelectCluster.StartUpModeAttributeCallback callback, long path) {}
}

/*
 * Static report entry for ModeSelectCluster SupportedModesAttributeCallback instances; nothing
 * reaches the callback.
 */
package chip.devicecontroller;

public final class ModeSelectSupportedModesHelper {
  // Intentionally does nothing.
  public static void report(
      ChipClusters.ModeSelectCluster.SupportedModesAttributeCallback callback, long path) {}
}

/*
 * Static report entry for LocalizationConfigurationCluster GeneratedCommandListAttributeCallback
 * instances; both arguments are ignored.
 */
package chip.devicecontroller;

public final class LocalizationGeneratedCommandListHelper {
  // Intentionally does nothing.
  public static void report(
      ChipClusters.LocalizationConfigurationCluster.GeneratedCommandListAttributeCallback callback,
      long path) {}
}

/*
 * Static report entry for LocalizationConfigurationCluster SupportedLocalesAttributeCallback
 * instances; the callback receives no value.
 */
package chip.devicecontroller;

public final class LocalizationSupportedLocalesHelper {
  // Intentionally does nothing.
  public static void report(
      ChipClusters.LocalizationConfigurationCluster.SupportedLocalesAttributeCallback callback,
      long path) {}
}

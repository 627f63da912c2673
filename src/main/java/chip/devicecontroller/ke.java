/*
 * Static method a takes a TimeFormatLocalization generated-command-list callback and a long, and
 * ignores both.
 */
package chip.devicecontroller;

public final class ke {
  public static void a(ChipClusters.TimeFormatLocalizationCluster.GeneratedCommandListAttributeCallback callback, long value) {}
}

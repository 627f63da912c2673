/*
 * Static method a takes a supported-calendar-types callback and a long, and ignores both.
 */
package chip.devicecontroller;

public final class le {
  public static void a(ChipClusters.TimeFormatLocalizationCluster.SupportedCalendarTypesAttributeCallback callback, long value) {}
}

/*
 * Static hook taking an event-list callback and a long; it ignores both.
 */
package chip.devicecontroller;

public final class d9 {
  public static void a(ChipClusters.OtaSoftwareUpdateProviderCluster.EventListAttributeCallback callback, long value) {
    // Intentionally empty.
  }

}

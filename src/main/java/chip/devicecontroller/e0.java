/*
 * Static hook taking an event-list callback and a long, ignoring both.
 */
package chip.devicecontroller;

public final class e0 {
  public static void a(ChipClusters.ApplicationLauncherCluster.EventListAttributeCallback callback, long value) {
    // Intentionally empty.
  }

}

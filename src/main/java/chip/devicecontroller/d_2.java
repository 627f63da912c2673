/*
 * Static hook taking an event-list callback and a long, ignoring both arguments.
 */
package chip.devicecontroller;

public final class d_2 {
  public static void a(ChipClusters.AccessControlCluster.EventListAttributeCallback callback, long value) {
    // Intentionally empty.
  }

}

/*
 * Static hook taking an event-list callback and a long; neither is used.
 */
package chip.devicecontroller;

public final class e1 {
  public static void a(ChipClusters.BinaryInputBasicCluster.EventListAttributeCallback callback, long value) {
    // Intentionally empty.
  }

}

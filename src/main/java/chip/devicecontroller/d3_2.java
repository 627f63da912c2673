/*
 * Static hook taking an event-list callback and a long; it ignores both.
 */
package chip.devicecontroller;

public final class d3_2 {
  public static void a(ChipClusters.DescriptorCluster.EventListAttributeCallback callback, long value) {
    // Intentionally empty.
  }

}

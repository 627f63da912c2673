/*
 * Static method a takes a FixedLabelCluster event-list callback and a long, and ignores both.
 */
package chip.devicecontroller;

public final class l4_2 {
  public static void a(ChipClusters.FixedLabelCluster.EventListAttributeCallback callback, long value) {}
}

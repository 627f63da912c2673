/*
 * Static method a takes a GroupKeyManagementCluster event-list callback and a long, and ignores
 * both.
 */
package chip.devicecontroller;

public final class k5 {
  public static void a(ChipClusters.GroupKeyManagementCluster.EventListAttributeCallback callback, long value) {}
}

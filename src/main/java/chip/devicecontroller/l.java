/*
 * Static method a takes an ActionsCluster action-list callback and a long, and ignores both.
 */
package chip.devicecontroller;

public final class l {
  public static void a(ChipClusters.ActionsCluster.ActionListAttributeCallback callback, long value) {}
}

/*
 * Static method a takes a TargetNavigatorCluster target-list callback and a long, and ignores
 * both.
 */
package chip.devicecontroller;

public final class kc {
  public static void a(ChipClusters.TargetNavigatorCluster.TargetListAttributeCallback callback, long value) {}
}

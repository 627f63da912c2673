/*
 * Static method a takes a WindowCovering lift-percentage callback and a long, and ignores both.
 */
package chip.devicecontroller;

public final class kh {
  public static void a(ChipClusters.WindowCoveringCluster.CurrentPositionLiftPercentageAttributeCallback callback, long value) {}
}

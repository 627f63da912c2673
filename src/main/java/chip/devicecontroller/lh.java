/*
 * Static method a takes a WindowCovering current-tilt callback and a long, and ignores both.
 */
package chip.devicecontroller;

public final class lh {
  public static void a(ChipClusters.WindowCoveringCluster.CurrentPositionTiltAttributeCallback callback, long value) {}
}

/*
 * Static method a takes a MediaPlaybackCluster duration callback and a long, and ignores both.
 */
package chip.devicecontroller;

public final class k7 {
  public static void a(ChipClusters.MediaPlaybackCluster.DurationAttributeCallback callback, long value) {}
}

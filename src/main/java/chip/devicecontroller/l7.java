/*
 * Static method a takes a MediaPlaybackCluster event-list callback and a long, and ignores both.
 */
package chip.devicecontroller;

public final class l7 {
  public static void a(ChipClusters.MediaPlaybackCluster.EventListAttributeCallback callback, long value) {}
}

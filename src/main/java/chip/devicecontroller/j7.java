/*
 * Method a does nothing with its callback or value, so a call leaves all state unchanged.
 */
package chip.devicecontroller;

public final class j7 {
  public static void a(
      ChipClusters.MediaPlaybackCluster.AttributeListAttributeCallback callback, long value) {}
}

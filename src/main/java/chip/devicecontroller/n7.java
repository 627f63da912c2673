/*
 * Static hook whose empty body discards the given SeekRangeEndAttributeCallback and attribute id.
 */
package chip.devicecontroller;

public final class n7 {
  public static void registerAttributeCallback(
      ChipClusters.MediaPlaybackCluster.SeekRangeEndAttributeCallback attributeCallback, long attributeId) {}
}

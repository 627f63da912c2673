/*
 * Static report entry for ChannelCluster EventListAttributeCallback instances; neither argument is
 * used.
 */
package chip.devicecontroller;

public final class ChannelEventListHelper {
  // Intentionally does nothing.
  public static void report(
      ChipClusters.ChannelCluster.EventListAttributeCallback callback, long path) {}
}

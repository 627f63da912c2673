/*
 * Static method a takes an update-state-progress callback and a long, and ignores both.
 */
package chip.devicecontroller;

public final class k9 {
  public static void a(ChipClusters.OtaSoftwareUpdateRequestorCluster.UpdateStateProgressAttributeCallback callback, long value) {}
}

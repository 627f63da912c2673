/*
 * Static method a takes a LevelControl current-level callback and a long, and ignores both.
 */
package chip.devicecontroller;

public final class l6 {
  public static void a(ChipClusters.LevelControlCluster.CurrentLevelAttributeCallback callback, long value) {}
}

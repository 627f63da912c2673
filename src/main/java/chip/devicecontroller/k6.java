/*
 * Static method a takes a LevelControlCluster attribute-list callback and a long, and ignores
 * both.
 */
package chip.devicecontroller;

public final class k6 {
  public static void a(ChipClusters.LevelControlCluster.AttributeListAttributeCallback callback, long value) {}
}

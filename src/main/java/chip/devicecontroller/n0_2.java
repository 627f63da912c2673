/*
 * Static hook taking a BallastFactorAdjustmentAttributeCallback and attribute id; its empty body
 * ignores both.
 */
package chip.devicecontroller;

public final class n0_2 {
  public static void registerAttributeCallback(
      ChipClusters.BallastConfigurationCluster.BallastFactorAdjustmentAttributeCallback attributeCallback,
      long attributeId) {}
}

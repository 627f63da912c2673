/*
 * Static hook whose empty body discards the given CurrentPositionTiltPercentageAttributeCallback
 * and its attribute id.
 */
package chip.devicecontroller;

public final class nh {
  public static void registerAttributeCallback(
      ChipClusters.WindowCoveringCluster.CurrentPositionTiltPercentageAttributeCallback attributeCallback,
      long attributeId) {}
}

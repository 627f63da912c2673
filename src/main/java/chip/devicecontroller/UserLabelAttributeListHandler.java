/*
 * Offers a static read call that returns immediately without invoking its callback.
 */
package chip.devicecontroller;

public final class UserLabelAttributeListHandler {
  public static void readAttribute(
      ChipClusters.UserLabelCluster.AttributeListAttributeCallback attributeListAttributeCallback,
      long timeout) {}
}

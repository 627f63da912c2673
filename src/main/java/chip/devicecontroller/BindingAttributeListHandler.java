/*
 * Holds one static read method whose empty body returns without calling back or waiting.
 */
package chip.devicecontroller;

public final class BindingAttributeListHandler {
  public static void readAttribute(
      ChipClusters.BindingCluster.AttributeListAttributeCallback attributeListAttributeCallback,
      long timeout) {}
}

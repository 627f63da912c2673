/*
 * Holds a static read method that leaves both callback and timeout untouched.
 */
package chip.devicecontroller;

public final class WindowCoveringAttributeListHandler {
  public static void readAttribute(
      ChipClusters.WindowCoveringCluster.AttributeListAttributeCallback attributeListAttributeCallback,
      long timeout) {}
}

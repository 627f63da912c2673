/*
 * Holds a static read method that returns immediately, leaving the callback uncalled and the
 * timeout unused.
 */
package chip.devicecontroller;

public final class TargetNavigatorAttributeListHandler {
  public static void readAttribute(
      ChipClusters.TargetNavigatorCluster.AttributeListAttributeCallback
          attributeListAttributeCallback,
      long timeout) {}
}

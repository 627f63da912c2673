/*
 * Offers a static read entry that returns at once, without touching its callback or timeout.
 */
package chip.devicecontroller;

public final class OccupancySensingAttributeListHandler {
  public static void readAttribute(
      ChipClusters.OccupancySensingCluster.AttributeListAttributeCallback
          attributeListAttributeCallback,
      long timeout) {}
}

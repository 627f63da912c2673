/*
 * Static hook whose empty body discards the given DoorStateAttributeCallback and attribute id.
 */
package chip.devicecontroller;

public final class n3_2 {
  public static void registerAttributeCallback(
      ChipClusters.DoorLockCluster.DoorStateAttributeCallback attributeCallback, long attributeId) {}
}

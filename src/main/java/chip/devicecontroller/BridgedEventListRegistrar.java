/*
 * Static hook that takes a bridged-device EventList callback and a long attribute id; its body is
 * empty.
 */
package chip.devicecontroller;

public final class BridgedEventListRegistrar {
  public static void registerCallback(
      ChipClusters.BridgedDeviceBasicInformationCluster.EventListAttributeCallback callback,
      long attributeId) {}
}

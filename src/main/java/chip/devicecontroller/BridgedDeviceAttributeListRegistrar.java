/*
 * Static hook that takes a bridged-device AttributeList callback and a long attribute id; the body
 * is empty.
 */
package chip.devicecontroller;

public final class BridgedDeviceAttributeListRegistrar {
  public static void registerCallback(
      ChipClusters.BridgedDeviceBasicInformationCluster.AttributeListAttributeCallback callback,
      long attributeId) {}
}

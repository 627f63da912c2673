/*
 * Static hook that takes an on/off switch AttributeList callback and a long attribute id; the body
 * is empty.
 */
package chip.devicecontroller;

public final class OnOffSwitchConfigAttributeListRegistrar {
  public static void registerCallback(
      ChipClusters.OnOffSwitchConfigurationCluster.AttributeListAttributeCallback callback,
      long attributeId) {}
}

/*
 * Static hook that takes an on/off switch EventList callback and a long attribute id; its body
 * does nothing.
 */
package chip.devicecontroller;

public final class OnOffSwitchEventListRegistrar {
  public static void registerCallback(
      ChipClusters.OnOffSwitchConfigurationCluster.EventListAttributeCallback callback,
      long attributeId) {}
}

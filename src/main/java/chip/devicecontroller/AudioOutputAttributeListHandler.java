/*
 * Offers a static read call that does nothing with its callback or timeout and returns
 * immediately.
 */
package chip.devicecontroller;

public final class AudioOutputAttributeListHandler {
  public static void readAttribute(
      ChipClusters.AudioOutputCluster.AttributeListAttributeCallback attributeListAttributeCallback,
      long timeout) {}
}

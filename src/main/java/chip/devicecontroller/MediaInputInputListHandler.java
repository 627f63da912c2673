/*
 * Provides one static read method whose empty body leaves the callback uncalled.
 */
package chip.devicecontroller;

public final class MediaInputInputListHandler {
  public static void readAttribute(
      ChipClusters.MediaInputCluster.InputListAttributeCallback inputListAttributeCallback,
      long timeout) {}
}

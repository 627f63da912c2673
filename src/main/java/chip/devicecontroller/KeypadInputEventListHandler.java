/*
 * Holds a static read call that returns immediately and never invokes the callback.
 */
package chip.devicecontroller;

public final class KeypadInputEventListHandler {
  public static void readAttribute(
      ChipClusters.KeypadInputCluster.EventListAttributeCallback eventListAttributeCallback,
      long timeout) {}
}

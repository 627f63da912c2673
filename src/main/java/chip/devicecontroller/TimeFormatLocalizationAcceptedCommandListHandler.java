/*
 * Exposes a static read call that returns at once and never delivers anything to the callback.
 */
package chip.devicecontroller;

public final class TimeFormatLocalizationAcceptedCommandListHandler {
  public static void readAttribute(
      ChipClusters.TimeFormatLocalizationCluster.AcceptedCommandListAttributeCallback
          acceptedCommandListAttributeCallback,
      long timeout) {}
}

/*
 * Declares a static read call with an empty body, so no callback result is ever delivered.
 */
package chip.devicecontroller;

public final class PressureMeasurementEventListHandler {
  public static void readAttribute(
      ChipClusters.PressureMeasurementCluster.EventListAttributeCallback
          eventListAttributeCallback,
      long timeout) {}
}

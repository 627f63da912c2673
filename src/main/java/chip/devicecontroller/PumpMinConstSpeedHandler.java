/*
 * Provides a static read method that returns at once, never calling the callback back.
 */
package chip.devicecontroller;

public final class PumpMinConstSpeedHandler {
  public static void readAttribute(
      ChipClusters.PumpConfigurationAndControlCluster.MinConstSpeedAttributeCallback
          minConstSpeedAttributeCallback,
      long timeout) {}
}

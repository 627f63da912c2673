/*
 * Declares a static read entry whose empty body never invokes the callback or uses the timeout.
 */
package chip.devicecontroller;

public final class ThermostatUiConfigAcceptedCommandListHandler {
  public static void readAttribute(
      ChipClusters.ThermostatUserInterfaceConfigurationCluster.AcceptedCommandListAttributeCallback
          acceptedCommandListAttributeCallback,
      long timeout) {}
}

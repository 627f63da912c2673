/*
 * Method a performs no work, so any arguments, including null, pass through harmlessly.
 */
package chip.devicecontroller;

public final class jd {
  public static void a(
      ChipClusters.ThermostatUserInterfaceConfigurationCluster.EventListAttributeCallback callback,
      long value) {}
}

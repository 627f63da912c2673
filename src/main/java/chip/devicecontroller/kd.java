/*
 * Static method a takes a thermostat UI generated-command-list callback and a long, and ignores
 * both.
 */
package chip.devicecontroller;

public final class kd {
  public static void a(ChipClusters.ThermostatUserInterfaceConfigurationCluster.GeneratedCommandListAttributeCallback callback, long value) {}
}

/*
 * Static hook taking a generated-command-list callback and a long; ignores both.
 */
package chip.devicecontroller;

public final class da {
  public static void a(ChipClusters.PowerSourceConfigurationCluster.GeneratedCommandListAttributeCallback callback, long value) {
    // Intentionally empty.
  }

}

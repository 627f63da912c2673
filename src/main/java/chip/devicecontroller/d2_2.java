/*
 * Static hook taking an expected-clients callback and a long; neither is used.
 */
package chip.devicecontroller;

public final class d2_2 {
  public static void a(ChipClusters.ClientMonitoringCluster.ExpectedClientsAttributeCallback callback, long value) {
    // Intentionally empty.
  }

}

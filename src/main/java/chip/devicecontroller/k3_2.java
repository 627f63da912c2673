/*
 * The static method a accepts a callback and a long but uses neither.
 */
package chip.devicecontroller;

public final class k3_2 {
  public static void a(
      ChipClusters.DiagnosticLogsCluster.GeneratedCommandListAttributeCallback callback,
      long value) {}
}

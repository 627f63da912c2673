/*
 * The static method here ignores its callback and value, so invoking it has no effect.
 */
package chip.devicecontroller;

public final class j3 {
  public static void a(
      ChipClusters.DiagnosticLogsCluster.EventListAttributeCallback callback, long value) {}
}

/*
 * Declares a static read entry whose body is empty, so the callback is never invoked.
 */
package chip.devicecontroller;

public final class DiagnosticLogsAcceptedCommandListHandler {
  public static void readAttribute(
      ChipClusters.DiagnosticLogsCluster.AcceptedCommandListAttributeCallback
          acceptedCommandListAttributeCallback,
      long timeout) {}
}

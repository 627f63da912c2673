/*
 * Static hook taking an active-radio-faults callback and a long; neither is used.
 */
package chip.devicecontroller;

public final class d5 {
  public static void a(ChipClusters.GeneralDiagnosticsCluster.ActiveRadioFaultsAttributeCallback callback, long value) {
    // Intentionally empty.
  }

}

/*
 * Static hook taking an attribute-list callback and a long, ignoring both.
 */
package chip.devicecontroller;

public final class e5 {
  public static void a(ChipClusters.GeneralDiagnosticsCluster.AttributeListAttributeCallback callback, long value) {
    // Intentionally empty.
  }

}

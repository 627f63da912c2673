// Stand-in for the Matter controller (CHIPController, connectedhomeip; not published): what the generated
// cluster mappings do here. No Matter device is reached, so an invocation tells its callback so, and a
// supplied callback only logs what it hears.
package chip.devicecontroller;

import android.util.Log;

final class ClusterMappings {
  private ClusterMappings() {
  }

  static void unreached(Object callback) {
    if (callback instanceof ChipClusters.BaseAttributeCallback) {
      ((ChipClusters.BaseAttributeCallback) callback).onError(new IllegalStateException("no Matter device is reached"));
    }
  }

  static Object newCallback() {
    return new LoggingCallback();
  }

  /** A callback with no device behind it. */
  static final class LoggingCallback implements ChipClusters.BaseAttributeCallback {
    @Override
    public void onError(Exception error) {
      Log.w("ClusterMappings", "cluster call failed", error);
    }
  }
}

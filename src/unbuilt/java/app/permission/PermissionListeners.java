/*
 * Two static methods that take a PermissionListener; neither keeps the listener nor returns
 * anything.
 */
package app.permission;

import com.calverex.utilscore.callback.PermissionListener;

public final class PermissionListeners {
   public static void registerListener(PermissionListener listener) {
   }

   public static void unregisterListener(PermissionListener listener) {
   }
}

package com.calverex.smart.permission.ui.callback;

import java.util.List;

/** Hears how a permission request shown to the user ended. */
public interface PermissionUIListener {
    /** isAllGranted: every permission asked for was granted. */
    void onGranted(List<String> grantedList, boolean isAllGranted);

    void onDenied(List<String> deniedList);

    /** The platform's own answer, as onRequestPermissionsResult gets it. */
    void onPermissionOriginResult(String[] permissions, int[] grantResults);
}

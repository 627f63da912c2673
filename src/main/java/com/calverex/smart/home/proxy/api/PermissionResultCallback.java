package com.calverex.smart.home.proxy.api;

import androidx.fragment.app.FragmentActivity;

/** Hears the answer to a runtime permission request made from a home page activity. */
public interface PermissionResultCallback {
    void onRequestPermissionsResult(FragmentActivity activity, int requestCode, String[] permissions, int[] grantResults);
}

package com.calverex.smart.permission.ui.callback;

/** Told once a location permission request ends, with whether location is now granted. */
public interface PermissionResultListener {
    void onLocationPermissionDone(boolean state);
}

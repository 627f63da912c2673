package com.calverex.smart.device.net.ui.wifiutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.calverex.smart.permission.ui.callback.PermissionUIListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Asking for location before reading the Wi-Fi name, as the Wi-Fi pages do. */
@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest {

    private static final class Recorder implements PermissionUIListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onGranted(List<String> grantedList, boolean isAllGranted) {
            events.add("granted " + isAllGranted);
        }

        @Override
        public void onDenied(List<String> deniedList) {
            events.add("denied " + deniedList);
        }

        @Override
        public void onPermissionOriginResult(String[] permissions, int[] grantResults) {
            events.add("origin " + permissions.length);
        }
    }

    @Test
    public void grantedLocationIsReportedWithoutAPrompt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Recorder recorder = new Recorder();

        PermissionUtil.requestLocationPermission(activity, "", false, recorder, null, null);

        assertTrue(recorder.events.contains("granted true"));
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void aSceneRefusedLatelyIsNotAskedAgain() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSharedPreferences("thing_permission_ui_limit", Context.MODE_PRIVATE).edit()
                .putLong("wifi_input", System.currentTimeMillis()).commit();
        Recorder recorder = new Recorder();
        List<Boolean> limits = new ArrayList<>();

        PermissionUtil.requestLocationPermission(activity, "wifi_input", true, recorder, null, limits::add);

        assertEquals(1, limits.size());
        assertTrue(limits.get(0));
        assertTrue(recorder.events.isEmpty());
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void missingLocationGoesToTheSystemPrompt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Recorder recorder = new Recorder();

        PermissionUtil.requestLocationPermission(activity, "", false, recorder, null, null);

        assertTrue(recorder.events.isEmpty());
        assertTrue(shadowOf(activity).getLastRequestedPermission() != null);
    }
}

package com.aldetec.hanwei.common.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.tbruyelle.rxpermissions2.RxPermissions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Asking for runtime permissions (camera for scanning, location for the web pages). */
@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest {

    private FragmentActivity activity;
    private final StringBuilder outcome = new StringBuilder();
    private final PermissionUtil.IPermissionListener listener = new PermissionUtil.IPermissionListener() {
        @Override
        public void onGranted() {
            outcome.append("granted;");
        }

        @Override
        public void onDenied() {
            outcome.append("denied;");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void heldPermissionIsReportedGrantedWithoutAsking() {
        Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(PermissionUtil.checkPermissions(activity, new String[]{Manifest.permission.CAMERA}));

        PermissionUtil.requestPermissions(activity, listener, Manifest.permission.CAMERA);
        ShadowLooper.idleMainLooper();

        assertEquals("granted;", outcome.toString());
    }

    @Test
    public void eachPermissionTheUserRefusesIsReportedDenied() {
        assertFalse(PermissionUtil.checkPermissions(activity, new String[]{Manifest.permission.CAMERA}));
        PermissionUtil.requestEachPermissions(activity, listener,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLooper.idleMainLooper();

        // the user answers the system dialog: fine location refused, coarse location allowed
        RxPermissions.RequestFragment asking = (RxPermissions.RequestFragment)
                activity.getSupportFragmentManager().findFragmentByTag("RxPermissions");
        asking.onRequestPermissionsResult(42,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();

        assertEquals("denied;granted;", outcome.toString());
    }
}

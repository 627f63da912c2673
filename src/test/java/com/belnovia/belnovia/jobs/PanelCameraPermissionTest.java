package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.rnplugin.trctcameraviewmotionmanager.TRCTCameraViewMotionManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * A device panel's React host registers the camera view module: the panel's JS asks
 * whether it may use the camera (not yet), asks for it through the panel, and hears the user's
 * grant.
 */
@RunWith(RobolectricTestRunner.class)
public class PanelCameraPermissionTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:"
                + "[{devId:'bell1',name:'Door bell',productId:'p1',isOnline:true}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void thePanelAsksForTheCamera() throws Exception {
        host.startToMain(new boolean[1]);
        ThingRCTSmartPanelActivity activity = host.openRnPanel("bell1", "bellui");

        ReactApplicationContext context = new ReactApplicationContext(activity);
        context.onHostResume(activity);
        TRCTCameraViewMotionManager manager = (TRCTCameraViewMotionManager) ProgramHost.rnModules(activity, context).get("TYRCTCameraViewMotionManager");

        Object[] answer = new Object[1];
        manager.getPermissions(args -> answer[0] = args[0]);
        assertEquals("denied", ((ReadableMap) answer[0]).getString("status"));

        answer[0] = null;
        manager.requestPermissions(args -> answer[0] = args[0]);
        host.run(500, h -> shadowOf(activity).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        host.run(500, h -> answer[0] != null);
        assertEquals("granted", ((ReadableMap) answer[0]).getString("status"));
    }
}

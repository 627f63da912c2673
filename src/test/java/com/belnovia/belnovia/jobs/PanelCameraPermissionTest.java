package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.rnplugin.trctcameraviewmotionmanager.TRCTCameraViewMotionManager;
import com.calverex.stencil.utils.ThingRCTFileUtil;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.soloader.SoLoader;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileWriter;

/**
 * A device panel's React host (issue 17) registers the camera view module: the panel's JS asks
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
        SoLoader.setInTestMode();
        String uiPath = ThingRCTFileUtil.generateRNFileDirName("bellui", "main", "1.0");
        File bundle = new File(ThingRCTFileUtil.RNUIMainPath(uiPath));
        bundle.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(bundle)) {
            writer.write("AppRegistry.registerComponent('main', () => Panel);\n");
        }
        Bundle panel = new Bundle();
        panel.putString("extra_panel_dev_id", "bell1");
        panel.putString("uiPath", uiPath);
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "panel_rn").putExtras(panel)));
        host.run(2000, h -> h.showsFragment("ThingPanelContainerFragment"));
        ThingRCTSmartPanelActivity activity = (ThingRCTSmartPanelActivity) host.current;

        ReactApplicationContext context = new ReactApplicationContext(activity);
        context.onHostResume(activity);
        TRCTCameraViewMotionManager manager = null;
        for (ReactPackage reactPackage : activity.mContainerFragment.getReactInstanceManager().getPackages()) {
            if (!reactPackage.getClass().getName().startsWith("com.calverex.")) continue;
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                if ("TYRCTCameraViewMotionManager".equals(module.getName())) manager = (TRCTCameraViewMotionManager) module;
            }
        }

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

package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.reactnative.preload.JsLoaderManager;
import com.calverex.smart.reactnative.preload.MultiJsLoaderManager;
import com.calverex.smart.rnplugin.trctnumberpicker.TRCTNumberPickerPackage;
import com.calverex.stencil.utils.ThingRCTFileUtil;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * A device panel whose UI has been downloaded opens by its route and loads it through the
 * panel's JS loader manager, its React host and delegate: the host builds the instance manager with
 * the panel packages and the bundle file, and the delegate mounts the panel's root view on it and
 * starts creating the React context. There is no JS engine under Robolectric (its libraries are
 * built for Android devices), so SoLoader counts every library as loaded and the engine itself never
 * runs the bundle.
 */
@RunWith(RobolectricTestRunner.class)
public class RnPanelLoadTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void aDownloadedPanelLoadsThroughItsLoaderHostAndDelegate() throws Exception {
        host.startToMain(new boolean[1]);
        Bundle panel = new Bundle();
        panel.putString("extra_panel_dev_id", "lamp1");
        panel.putString("extra_panel_name", "Desk lamp");
        ThingRCTSmartPanelActivity activity = host.openRnPanel(panel, "lampui");

        String requiredId = MultiJsLoaderManager.getRequiredId(activity.mContainerFragment.getArguments());
        JsLoaderManager loader = MultiJsLoaderManager.getInstance().getJsLoaderManager(requiredId);
        assertNotNull(loader);
        assertEquals(new File(ThingRCTFileUtil.RNUIMainPath(panel.getString("uiPath"))).getPath(), loader.getBundleInfos().get(0).getJsBundleFilePath());
        assertTrue(loader.getBundleInfos().get(0).isMemoryLoaded());

        ReactInstanceManager manager = activity.mContainerFragment.getReactInstanceManager();
        assertNotNull(manager);
        assertTrue(manager.hasStartedCreatingInitialContext());
        boolean pickers = false;
        for (ReactPackage reactPackage : manager.getPackages()) {
            pickers |= reactPackage instanceof TRCTNumberPickerPackage;
        }
        assertTrue(pickers);
        ReactRootView root = (ReactRootView) activity.mContainerFragment.mThingReactRootView.getChildAt(0);
        assertEquals("main", root.getJSModuleName());
        assertEquals(1, activity.mContainerFragment.mThingReactRootView.getChildCount());
    }
}

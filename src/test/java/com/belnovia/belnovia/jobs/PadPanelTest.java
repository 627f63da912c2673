package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.wisdomkitchen.home.ui.SmartDeviceHomeActivity;
import com.calverex.basic.pad.ThingPadUtil;
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.panel.react_native.ui.ThingRCTSmartPanelHDActivity;
import com.calverex.smart.reactnative.preload.MultiJsLoaderManager;
import com.calverex.stencil.utils.ThingRCTFileUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * On a pad shown in the pad style, a device tile on the kitchen home opens the device's
 * React Native panel in the HD panel activity, and the panel loads its UI bundle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class PadPanelTest {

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
    public void onAPadTheTileOpensTheHdPanel() throws Exception {
        host.cloud().putHome("{homeId:501,name:'我的厨房',rooms:[],groupList:[],deviceList:[{devId:'lamp1',name:'Desk lamp',"
                + "productId:'p1',isOnline:true,productBean:{category:'dj',uiInfo:{type:'RN',ui:'lampui_main',appRnVersion:'1.0'}}}]}");
        host.shop().kitchen.homes.getJSONObject(0).put("tyHomeId", 501L);
        JSONObject lamp = JSONObject.parseObject("{deviceId:'lamp1',equName:'Desk lamp',equType:'10',roomName:'厨房',"
                + "roomCode:'R1',homeId:'1001',online:1,virtually:0,productModel:'1',deviceSource:2}");
        host.shop().kitchen.devices.add(0, lamp);
        host.startToMain(new boolean[1]);
        // The app's pad-style setting (LargeScreen.showAsPadLandScape reads it).
        ThingSecurityPreferenceGlobalUtil.set(ThingPadUtil.IS_PAD_MODE, true);
        String uiPath = ProgramHost.writeRnBundle("lampui", "main");
        assertTrue("logged in", host.login("13800000001"));

        ARouter.getInstance().build("/view/smartHouse").navigation(host.current);
        host.run(30000, h -> h.current instanceof SmartDeviceHomeActivity && UserScreens.shows(h, "Desk lamp"));
        assertTrue("the lamp's tile", host.tap("fl_device_container"));
        host.run(30000, h -> h.current instanceof ThingRCTSmartPanelActivity && h.showsFragment("ThingPanelContainerFragment"));

        assertTrue("the HD panel activity, not " + host.current, host.current instanceof ThingRCTSmartPanelHDActivity);
        ThingRCTSmartPanelActivity panel = (ThingRCTSmartPanelActivity) host.current;
        assertEquals("lamp1", panel.getIntent().getStringExtra("devId"));
        assertEquals(uiPath, panel.getIntent().getStringExtra("uiPath"));
        String requiredId = MultiJsLoaderManager.getRequiredId(panel.mContainerFragment.getArguments());
        assertEquals("the panel's bundle", new File(ThingRCTFileUtil.RNUIMainPath(uiPath)).getPath(),
                MultiJsLoaderManager.getInstance().getJsLoaderManager(requiredId).getBundleInfos().get(0).getJsBundleFilePath());
    }
}

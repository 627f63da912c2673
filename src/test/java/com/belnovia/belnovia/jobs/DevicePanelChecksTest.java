package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.panelcaller.PanelCallerLoadingActivity;
import com.calverex.smart.panelcaller.R;
import com.calverex.smart.panelcaller.api.AbsPanelCallerService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The panel caller's checks: a device opened for a scene gets the scene's panel UI from the
 * cloud (after its product's schema was loaded) and its RN panel opens with that UI; a ThingLink
 * device whose thing model the cloud can't give stops at its check, and the loading page shows why.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicePanelChecksTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:8,name:'Flat',rooms:[],deviceList:["
                + "{devId:'lamp2',name:'Hall lamp',productId:'p2',productVer:'1.0',isOnline:true,productBean:{category:'dj',"
                + "schema:'[{\"id\":1,\"code\":\"switch_led\"}]',uiInfo:{type:'RN',ui:'lampui_main',appRnVersion:'1.0'},"
                + "scenes:{'3':{type:'RN',ui:'lampui_night',appRnVersion:'1.0'}}}},"
                + "{devId:'tl1',name:'Air box',productId:'p3',productVer:'1.0',accessType:2,isOnline:true,productBean:{category:'kj',"
                + "uiInfo:{type:'RN',ui:'airui_main',appRnVersion:'1.0'}}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theChecksRunInTurn() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(8L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);
        MicroContext.<AbsBizBundleFamilyService>findServiceByInterface(AbsBizBundleFamilyService.class.getName()).shiftCurrentFamily(8, "Flat");
        String uiPath = ProgramHost.writeRnBundle("lampui", "night");
        AbsPanelCallerService panels = MicroContext.findServiceByInterface(AbsPanelCallerService.class.getName());

        Bundle launch = new Bundle();
        launch.putString("scene", "3");
        panels.goPanel(host.current, ThingHomeSdk.getDataInstance().getDeviceBean("lamp2"), launch, null);
        host.run(5000, h -> h.current instanceof ThingRCTSmartPanelActivity);
        assertEquals(uiPath, host.current.getIntent().getStringExtra("uiPath"));
        assertTrue(ThingSecurityPreferenceGlobalUtil.getString("p2_3").contains("lampui_night"));

        PanelCallerLoadingActivity.startActivity(host.current, null, "tl1");
        host.run(2000, h -> h.current instanceof PanelCallerLoadingActivity);
        panels.goPanelWithCheckAndTip(host.current, "tl1");
        TextView title = host.current.findViewById(R.id.panel_exception_title);
        host.run(10000, h -> title.getText().toString().contains("THING_MODEL_NOT_EXIST"));
        assertEquals("It didn't work (THING_MODEL_NOT_EXIST). Please try again later.(1002)(true)", title.getText().toString());
    }
}

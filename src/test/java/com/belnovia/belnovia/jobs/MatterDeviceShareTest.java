package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.belnovia.belnovia.ProgramHost.findText;

import android.os.Bundle;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
import com.calverex.smart.home.sdk.MatterDevices;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Matter device sharing: a Matter device's detail page has the Matter bridge row; its
 * share page has the device open a commissioning window and shows the device's pairing code.
 */
@RunWith(RobolectricTestRunner.class)
public class MatterDeviceShareTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[],deviceList:[{devId:'mt1',name:'Matter plug',"
                + "productId:'p9',productBean:{id:'p9',capability:131073},protocolAttribute:1,isOnline:true}]}");
        MatterDevices.put("mt1", 0xFFF1, 0x8001, "HomeNet");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        MatterDevices.clear();
        host.stopServers();
    }

    @Test
    public void shareShowsTheDevicesPairingCode() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);
        MicroContext.<AbsRelationService>findServiceByInterface(AbsRelationService.class.getName()).shiftCurrentRelation(7, "Flat");

        Bundle extras = new Bundle();
        extras.putString("extra_panel_dev_id", "mt1");
        extras.putString("extra_panel_name", "");
        extras.putLong("extra_panel_group_id", -1L);
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "device_detail").putExtras(extras)));
        host.run(30000, h -> {
            if (findText(h.current.getWindow().getDecorView(), "Matter bridge services") != null) return true;
            h.scrollDown(com.calverex.smart.device_detail.R.id.rv_recycler_device_info);
            return false;
        });
        assertTrue(host.tapText("Matter bridge services"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("MatterDeviceShareActivity"));

        MatterDevices.Device device = MatterDevices.find("mt1");
        host.run(3000, h -> device.manualCode != null && findText(h.current.getWindow().getDecorView(), display(device.manualCode)) != null);
        assertEquals(1, device.windowsOpened);
        String code = device.manualCode;
        assertTrue(findText(host.current.getWindow().getDecorView(), display(code)) != null);
        assertTrue(findText(host.current.getWindow().getDecorView(), "Wi-Fi: HomeNet") != null);
    }

    private static String display(String code) {
        return code.substring(0, 4) + "-" + code.substring(4, 7) + "-" + code.substring(7);
    }
}

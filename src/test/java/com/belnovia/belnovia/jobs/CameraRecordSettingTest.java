package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.Checkable;


import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A camera's record settings (route camera_record_switch): the page shows the camera's
 * SD card recording switch; switching it on reaches the camera (record_switch), and once the
 * camera took it the record mode row shows.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraRecordSettingTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Door camera',"
                + "productId:'p1',isOnline:true,dps:{'110':1,'150':false,'151':'2'},"
                + "productBean:{id:'p1',schema:\"[{id:'110',code:'sd_status',type:'obj',mode:'ro'},"
                + "{id:'150',code:'record_switch',type:'obj',mode:'rw'},{id:'151',code:'record_mode',type:'obj',mode:'rw'}]\"}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theRecordingSwitchReachesTheCamera() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);

        Bundle extras = new Bundle();
        extras.putString("extra_camera_uuid", "cam1");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "camera_record_switch").putExtras(extras)));
        host.run(30000, h -> h.texts().contains("SD card recording"));
        assertEquals("CameraRecordSettingActivity", host.current.getClass().getSimpleName());
        assertFalse(host.texts().contains("Record mode"));
        Checkable sw = host.row("rv_common_list", "SD card recording").findViewById(id("sb_switch"));
        assertFalse(sw.isChecked());

        ((View) sw).performClick();
        host.run(30000, h -> h.texts().contains("Record mode"));
        assertTrue(host.cloud().findDevice("cam1").getJSONObject("dps").getBooleanValue("150"));
        assertTrue(host.texts().contains("Record mode"));
    }

    private static int id(String name) {
        return host.current.getResources().getIdentifier(name, "id", host.current.getPackageName());
    }
}

package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A recording camera's SD card record mode: the storage card page's record mode row
 * opens its page, whose chosen mode reaches the camera (data point record_mode).
 */
@RunWith(RobolectricTestRunner.class)
public class CameraRecordModeTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Door camera',"
                + "productId:'p1',isOnline:true,dps:{'110':1,'150':true,'151':'2'},"
                + "productBean:{id:'p1',schema:\"[{id:'110',code:'sd_status',type:'obj',mode:'ro'},"
                + "{id:'150',code:'record_switch',type:'obj',mode:'rw'},{id:'151',code:'record_mode',type:'obj',mode:'rw'}]\"}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theChosenRecordModeReachesTheCamera() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);

        UrlRouterUtils.gotoActivityWithDevId(host.current, "cam1", "camera_storage");
        host.run(30000, h -> h.texts().contains("Record mode"));
        ProgramHost.row(host.current.findViewById(id("rv_common_list")), "Record mode").performClick();
        host.run(30000, h -> h.texts().contains("Event recording"));
        assertEquals("CameraRecordModeActivity", host.current.getClass().getSimpleName());
        RecyclerView list = host.current.findViewById(id("rv_common_list"));
        assertEquals(View.VISIBLE, ProgramHost.row(list, "Continuous recording").findViewById(id("iv_checked")).getVisibility());

        ProgramHost.row(list, "Event recording").performClick();
        host.run(30000, h -> "1".equals(h.cloud().findDevice("cam1").getJSONObject("dps").getString("151")));
        assertEquals("1", host.cloud().findDevice("cam1").getJSONObject("dps").getString("151"));
    }

    private static int id(String name) {
        return host.current.getResources().getIdentifier(name, "id", host.current.getPackageName());
    }
}

package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;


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
 * A camera's night vision (camera_ir_night_vision): the page shows the infrared modes
 * with the camera's one checked; the mode chosen reaches the camera and is shown checked.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraNightVisionTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Yard camera',"
                + "productId:'p1',isOnline:true,dps:{'108':'0'},productBean:{id:'p1',schema:"
                + "\"[{id:'108',code:'basic_nightvision',type:'obj',mode:'rw'}]\"}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theChosenModeReachesTheCamera() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);

        Bundle extras = new Bundle();
        extras.putString("extra_camera_uuid", "cam1");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "camera_ir_night_vision").putExtras(extras)));
        host.run(30000, h -> h.texts().contains("Auto"));
        assertEquals("CameraNightModeActivity", host.current.getClass().getSimpleName());
        assertEquals(View.VISIBLE, checkMark("Auto"));

        host.row("rv_common_list", "On").performClick();
        host.run(30000, h -> "2".equals(h.cloud().findDevice("cam1").getJSONObject("dps").getString("108")));
        assertEquals("2", host.cloud().findDevice("cam1").getJSONObject("dps").getString("108"));
        host.run(3000, h -> checkMark("On") == View.VISIBLE);
        assertEquals(View.VISIBLE, checkMark("On"));
        assertTrue(checkMark("Auto") != View.VISIBLE);
    }

    private static int checkMark(String title) {
        return host.row("rv_common_list", title).findViewById(id("iv_checked")).getVisibility();
    }

    private static int id(String name) {
        return host.current.getResources().getIdentifier(name, "id", host.current.getPackageName());
    }
}

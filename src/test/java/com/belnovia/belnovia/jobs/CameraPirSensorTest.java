package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
 * A battery camera's PIR sensor page (route camera_pir): the sensitivities with the
 * camera's one checked; choosing another sends it to the camera (data point pir_switch).
 */
@RunWith(RobolectricTestRunner.class)
public class CameraPirSensorTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Door camera',"
                + "productId:'p1',isOnline:true,dps:{'152':'2'},productBean:{id:'p1',schema:"
                + "\"[{id:'152',code:'pir_switch',type:'obj',mode:'rw'}]\"}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theChosenSensitivityReachesTheCamera() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);

        UrlRouterUtils.gotoActivityWithDevId(host.current, "cam1", "camera_pir");
        host.run(30000, h -> h.texts().contains("Medium"));
        assertEquals("CameraPIRActivity", host.current.getClass().getSimpleName());
        RecyclerView list = host.current.findViewById(id("rv_common_list"));
        assertEquals(View.VISIBLE, ProgramHost.row(list, "Medium").findViewById(id("iv_checked")).getVisibility());

        ProgramHost.row(list, "High").performClick();
        host.run(30000, h -> "3".equals(h.cloud().findDevice("cam1").getJSONObject("dps").getString("152")));
        assertEquals("3", host.cloud().findDevice("cam1").getJSONObject("dps").getString("152"));
        host.run(2000, h -> ProgramHost.row(list, "High").findViewById(id("iv_checked")).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, ProgramHost.row(list, "High").findViewById(id("iv_checked")).getVisibility());
        assertTrue(ProgramHost.row(list, "Medium").findViewById(id("iv_checked")).getVisibility() != View.VISIBLE);
    }

    private static int id(String name) {
        return host.current.getResources().getIdentifier(name, "id", host.current.getPackageName());
    }
}

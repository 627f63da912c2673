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
import com.calverex.smart.ipc.panelmore.activity.CameraSoundCheckActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A camera's sound detection page: opened from the camera's settings, it shows the
 * detection switch and, while detection is on, the sensitivities with the camera's one checked;
 * choosing another sends it to the camera and the page checks it.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSoundDetectionTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Door camera',"
                + "productId:'p1',isOnline:true,dps:{'139':true,'140':'1'},productBean:{id:'p1',schema:"
                + "\"[{id:'139',code:'decibel_switch',type:'obj',mode:'rw'},{id:'140',code:'decibel_sensitivity',type:'obj',mode:'rw'}]\"}}]}");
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
        UrlRouterUtils.gotoCameraPanelMoreActivity(host.current, "cam1", 0);
        host.run(30000, h -> h.texts().contains("Sound detection"));

        host.current.startActivity(CameraSoundCheckActivity.getGotoSoundCheckActivityIntent("cam1", host.current));
        host.run(30000, h -> h.texts().contains("Low sensitivity"));
        assertEquals("CameraSoundCheckActivity", host.current.getClass().getSimpleName());
        RecyclerView list = host.current.findViewById(id("rv_common_list"));
        assertEquals(View.VISIBLE, ProgramHost.row(list, "High sensitivity").findViewById(id("iv_checked")).getVisibility());

        ProgramHost.row(list, "Low sensitivity").performClick();
        host.run(30000, h -> "0".equals(h.cloud().findDevice("cam1").getJSONObject("dps").getString("140")));
        assertEquals("0", host.cloud().findDevice("cam1").getJSONObject("dps").getString("140"));
        host.run(2000, h -> ProgramHost.row(list, "Low sensitivity").findViewById(id("iv_checked")).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, ProgramHost.row(list, "Low sensitivity").findViewById(id("iv_checked")).getVisibility());
        assertTrue(ProgramHost.row(list, "High sensitivity").findViewById(id("iv_checked")).getVisibility() != View.VISIBLE);
    }

    private static int id(String name) {
        return host.current.getResources().getIdentifier(name, "id", host.current.getPackageName());
    }
}

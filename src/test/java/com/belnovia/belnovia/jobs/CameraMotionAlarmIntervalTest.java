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
 * A camera's alarm interval: on the motion detection page (route camera_motion_monitor)
 * the alarm interval row opens its page, which lists the intervals the camera's enum data point
 * takes with the camera's one checked; choosing another sends it to the camera (pir_alarm_interval).
 */
@RunWith(RobolectricTestRunner.class)
public class CameraMotionAlarmIntervalTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Door camera',"
                + "productId:'p1',isOnline:true,dps:{'134':true,'237':'1'},productBean:{id:'p1',schema:"
                + "\"[{id:'134',code:'motion_switch',type:'obj',mode:'rw'},{id:'237',code:'pir_alarm_interval',type:'obj',mode:'rw',"
                + "property:{type:'enum',range:['0','1','2','4']}}]\"}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theChosenIntervalReachesTheCamera() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);

        UrlRouterUtils.gotoCameraMotionActivity(host.current, "cam1");
        host.run(30000, h -> h.texts().contains("Alarm interval"));
        assertEquals("CameraMotionMonitorActivity", host.current.getClass().getSimpleName());
        ProgramHost.row(host.current.findViewById(id("rv_common_list")), "Alarm interval").performClick();

        host.run(30000, h -> h.texts().contains("10s"));
        assertEquals("CameraMotionAlarmInterValActivity", host.current.getClass().getSimpleName());
        RecyclerView list = host.current.findViewById(id("rv_common_list"));
        assertEquals(View.VISIBLE, ProgramHost.row(list, "10s").findViewById(id("iv_checked")).getVisibility());
        assertTrue(host.texts().toString(), host.texts().contains("5s") && host.texts().contains("30s"));

        ProgramHost.row(list, "5s").performClick();
        host.run(30000, h -> "4".equals(h.cloud().findDevice("cam1").getJSONObject("dps").getString("237")));
        assertEquals("4", host.cloud().findDevice("cam1").getJSONObject("dps").getString("237"));
        host.run(2000, h -> ProgramHost.row(list, "5s").findViewById(id("iv_checked")).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, ProgramHost.row(list, "5s").findViewById(id("iv_checked")).getVisibility());
    }

    private static int id(String name) {
        return host.current.getResources().getIdentifier(name, "id", host.current.getPackageName());
    }
}

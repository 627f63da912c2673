package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Checkable;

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
 * A camera's motion detection settings (route camera_motion_monitor): the page lists the
 * detection switch and sensitivities the camera's data points say it has, as it last reported
 * them; switching detection on and choosing another sensitivity send both to the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraMotionDetectionTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Door camera',"
                + "productId:'p1',isOnline:true,dps:{'134':false,'106':'1'},productBean:{id:'p1',schema:"
                + "\"[{id:'134',code:'motion_switch',type:'obj',mode:'rw'},{id:'106',code:'motion_sensitivity',type:'obj',mode:'rw'}]\"}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theSwitchAndTheChosenSensitivityReachTheCamera() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);

        UrlRouterUtils.gotoCameraMotionActivity(host.current, "cam1");
        host.run(30000, h -> h.texts().contains("Medium sensitivity"));
        assertEquals("CameraMotionMonitorActivity", host.current.getClass().getSimpleName());
        assertTrue(host.texts().toString(), host.texts().contains("Motion detection"));
        RecyclerView list = host.current.findViewById(id("rv_common_list"));
        Checkable motion = ProgramHost.row(list, "Motion detection alarm").findViewById(id("sb_switch"));
        assertFalse(motion.isChecked());
        assertEquals(View.VISIBLE, ProgramHost.row(list, "Medium sensitivity").findViewById(id("iv_checked")).getVisibility());

        ((View) motion).performClick();
        host.run(30000, h -> h.cloud().findDevice("cam1").getJSONObject("dps").getBooleanValue("134"));
        assertTrue(host.cloud().findDevice("cam1").getJSONObject("dps").getBooleanValue("134"));

        ProgramHost.row(list, "Low sensitivity").performClick();
        host.run(30000, h -> "0".equals(h.cloud().findDevice("cam1").getJSONObject("dps").getString("106")));
        assertEquals("0", host.cloud().findDevice("cam1").getJSONObject("dps").getString("106"));
        host.run(30000, h -> ProgramHost.row(list, "Low sensitivity").findViewById(id("iv_checked")).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, ProgramHost.row(list, "Low sensitivity").findViewById(id("iv_checked")).getVisibility());
    }

    private static int id(String name) {
        return host.current.getResources().getIdentifier(name, "id", host.current.getPackageName());
    }
}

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
 * A camera's out-of-bounds detection: on the motion detection page (route
 * camera_motion_monitor) the out-of-bounds row opens its page, whose switch shows the camera's
 * state; switching it on sends it to the camera (out_off_bounds).
 */
@RunWith(RobolectricTestRunner.class)
public class CameraOutOfBoundsTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Door camera',"
                + "productId:'p1',isOnline:true,dps:{'134':true,'240':false},productBean:{id:'p1',schema:"
                + "\"[{id:'134',code:'motion_switch',type:'obj',mode:'rw'},{id:'240',code:'out_off_bounds',type:'obj',mode:'rw'}]\"}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theSwitchReachesTheCamera() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);

        UrlRouterUtils.gotoCameraMotionActivity(host.current, "cam1");
        host.run(30000, h -> h.texts().contains("Out of bounds detection"));
        assertEquals("CameraMotionMonitorActivity", host.current.getClass().getSimpleName());
        ProgramHost.row(host.current.findViewById(id("rv_common_list")), "Out of bounds detection").performClick();

        host.run(30000, h -> h.texts().contains("Cross line detection"));
        assertEquals("CameraOutOffBoundsActivity", host.current.getClass().getSimpleName());
        RecyclerView list = host.current.findViewById(id("rv_common_list"));
        Checkable sw = ProgramHost.row(list, "Cross line detection").findViewById(id("sb_switch"));
        assertFalse(sw.isChecked());

        ((View) sw).performClick();
        host.run(30000, h -> h.cloud().findDevice("cam1").getJSONObject("dps").getBooleanValue("240"));
        assertTrue(host.cloud().findDevice("cam1").getJSONObject("dps").getBooleanValue("240"));
    }

    private static int id(String name) {
        return host.current.getResources().getIdentifier(name, "id", host.current.getPackageName());
    }
}

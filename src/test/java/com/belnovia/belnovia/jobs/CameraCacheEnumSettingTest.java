package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/**
 * A sleeping camera's enum setting (route camera_setting_common_cache_enum): the page lists
 * the values of the data point its opener names (doorbell_sensitivity), by their names, the camera's
 * one checked; choosing another sends it to the camera and the check follows.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraCacheEnumSettingTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Door camera',"
                + "productId:'p1',isOnline:true,dps:{'156':'1'},productBean:{id:'p1',schema:"
                + "\"[{id:'156',code:'doorbell_sensitivity',type:'obj',mode:'rw',property:{type:'enum',range:['1','2','3']}}]\"}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theChosenValueReachesTheCamera() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.signInToHome("u1", 7L));

        HashMap<String, String> names = new HashMap<>();
        names.put("1", "Low");
        names.put("2", "Medium");
        names.put("3", "High");
        Bundle extras = new Bundle();
        extras.putString("extra_camera_uuid", "cam1");
        extras.putString("dpCode", "doorbell_sensitivity");
        extras.putString("activity_name", "Motion sensitivity");
        extras.putSerializable("dp_language", names);
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "camera_setting_common_cache_enum").putExtras(extras)));
        host.run(30000, h -> h.texts().contains("Medium"));
        assertEquals("CameraSettingCacheEnumActivity", host.current.getClass().getSimpleName());
        RecyclerView list = host.current.findViewById(id("rv_common_list"));
        assertEquals(View.VISIBLE, ProgramHost.row(list, "Low").findViewById(id("iv_checked")).getVisibility());

        ProgramHost.row(list, "High").performClick();
        host.run(30000, h -> "3".equals(h.cloud().findDevice("cam1").getJSONObject("dps").getString("156")));
        assertEquals("3", host.cloud().findDevice("cam1").getJSONObject("dps").getString("156"));
        host.run(2000, h -> ProgramHost.row(list, "High").findViewById(id("iv_checked")).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, ProgramHost.row(list, "High").findViewById(id("iv_checked")).getVisibility());
    }

    private static int id(String name) {
        return host.current.getResources().getIdentifier(name, "id", host.current.getPackageName());
    }
}

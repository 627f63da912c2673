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
 * A doorbell chime's ringtone (camera_ringtone_set): the page shows the tune the chime
 * plays; its row opens the tunes the chime has, and the one chosen reaches the chime and is shown
 * checked.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraRingToneTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'bell1',name:'Door bell',"
                + "productId:'p1',isOnline:true,dps:{'160':'1'},productBean:{id:'p1',schema:"
                + "\"[{id:'160',code:'vth_chime_ring_tune',type:'obj',mode:'rw',property:{type:'enum',range:['1','2','3']}}]\"}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theChosenTuneReachesTheChime() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);

        Bundle extras = new Bundle();
        extras.putString("extra_camera_uuid", "bell1");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "camera_ringtone_set").putExtras(extras)));
        host.run(30000, h -> h.texts().contains("Ring tune"));
        assertEquals("RingToneSettingActivity", host.current.getClass().getSimpleName());
        assertTrue(host.texts().toString(), host.texts().contains("1"));

        host.row("rv_common_list", "Ring tune").performClick();
        host.run(30000, h -> h.texts().contains("Ring tune 3"));
        assertEquals("SelectRingToneActivity", host.current.getClass().getSimpleName());
        host.row("rv_common_list", "Ring tune 3").performClick();
        host.run(30000, h -> "3".equals(h.cloud().findDevice("bell1").getJSONObject("dps").getString("160")));
        assertEquals("3", host.cloud().findDevice("bell1").getJSONObject("dps").getString("160"));
        host.run(3000, h -> host.row("rv_common_list", "Ring tune 3").findViewById(id("iv_checked")).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, host.row("rv_common_list", "Ring tune 3").findViewById(id("iv_checked")).getVisibility());
    }

    private static int id(String name) {
        return host.current.getResources().getIdentifier(name, "id", host.current.getPackageName());
    }
}

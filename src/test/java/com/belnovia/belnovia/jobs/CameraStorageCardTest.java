package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * A camera's storage card page (route camera_storage): the card's capacity from the
 * camera's sd_storge (KB); formatting, once confirmed, sends sd_format to the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraStorageCardTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Door camera',"
                + "productId:'p1',isOnline:true,dps:{'110':1,'109':'31457280|10485760|20971520','111':false},"
                + "productBean:{id:'p1',schema:\"[{id:'110',code:'sd_status',type:'obj',mode:'ro'},"
                + "{id:'109',code:'sd_storge',type:'obj',mode:'ro'},{id:'111',code:'sd_format',type:'obj',mode:'rw'}]\"}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theCardsCapacityShowsAndFormattingReachesTheCamera() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);

        UrlRouterUtils.gotoActivityWithDevId(host.current, "cam1", "camera_storage");
        host.run(30000, h -> h.texts().contains("30.00GB"));
        assertEquals("CameraStorageCardActivity", host.current.getClass().getSimpleName());
        assertTrue(host.texts().toString(), host.texts().contains("10.00GB"));
        assertTrue(host.texts().toString(), host.texts().contains("20.00GB"));
        RecyclerView list = host.current.findViewById(id("rv_common_list"));
        assertEquals(View.VISIBLE, list.getVisibility());

        ProgramHost.row(list, "Format memory card").performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(id("tv_confirm")).performClick();
        host.run(30000, h -> h.cloud().findDevice("cam1").getJSONObject("dps").getBooleanValue("111"));
        assertTrue(host.cloud().findDevice("cam1").getJSONObject("dps").getBooleanValue("111"));
    }

    private static int id(String name) {
        return host.current.getResources().getIdentifier(name, "id", host.current.getPackageName());
    }
}

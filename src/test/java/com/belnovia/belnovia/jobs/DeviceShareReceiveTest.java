package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.belnovia.belnovia.ProgramHost.findText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Receiving a shared device (issue 16): the receiver opens the share code of a link another
 * account made (route share_link), the invitation shows the device and its sharer, and accepting
 * puts the device into the receiver's home as shared; the received shares (route friend) list it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceShareReceiveTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[],"
                + "deviceList:[{devId:'lamp1',name:'Desk lamp',productId:'p2',isOnline:true,"
                + "shareLinks:[{code:'S9',shareUrl:'https://device.applink.shareapp.example/share?code=S9',shareSource:5,shareCount:1,sharer:'Ann'}]}]}");
        host.cloud().putHome("{homeId:8,name:'Loft',admin:true,rooms:[],deviceList:[]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theAcceptedDeviceIsListedAsShared() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("signed in and home loaded", host.signInToHome("friend1", 8L));
        MicroContext.<AbsRelationService>findServiceByInterface(AbsRelationService.class.getName()).shiftCurrentRelation(8, "Loft");

        UrlRouter.execute(host.current, "thingsmart://share_link?code=S9");
        host.run(30000, h -> findText(h.current.getWindow().getDecorView(), "Desk lamp") != null);
        assertTrue(host.texts().toString(), host.texts().contains("Ann"));

        assertTrue(host.tapText("Accept"));
        JSONObject loft = host.cloud().homes().stream().filter(home -> home.getLongValue("homeId") == 8).findFirst().get();
        host.run(30000, h -> loft.getJSONArray("sharedDeviceList") != null && h.current.isFinishing());
        JSONArray shared = loft.getJSONArray("sharedDeviceList");
        assertEquals(1, shared.size());
        assertEquals("lamp1", shared.getJSONObject(0).getString("devId"));
        assertTrue(shared.getJSONObject(0).getBooleanValue("isShare"));

        // The home as the app shell loads it again, then the received shares.
        boolean[] reloaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(8L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { reloaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> reloaded[0]);
        UrlRouter.execute(host.current, "thingsmart://friend");
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("SharedActivity")
                && findText(h.current.getWindow().getDecorView(), "Desk lamp") != null);
        assertTrue(host.texts().toString(), host.texts().contains("Desk lamp"));
    }
}

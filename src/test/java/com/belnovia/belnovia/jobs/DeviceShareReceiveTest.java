package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.belnovia.belnovia.ProgramHost.findText;

import android.view.View;
import android.widget.ListView;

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
import org.robolectric.shadows.ShadowDialog;

/**
 * Receiving a shared device: the receiver opens the share code of a link another
 * account made (route share_link), the invitation shows the device and its sharer, and accepting
 * puts the device into the receiver's home as shared; the received shares (route friend) list the
 * people who shared with the receiver; the sharer of two devices opened lists those two only, and one
 * of them, given back, leaves the receiver's home.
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
        host.cloud().putHome("{homeId:8,name:'Loft',admin:true,rooms:[],deviceList:[],sharedDeviceList:["
                + "{devId:'plug2',name:'Hall plug',productId:'p2',isOnline:true,isShare:true,shareFrom:{name:'Ann'}},"
                + "{devId:'bulb4',name:'Porch light',productId:'p2',isOnline:true,isShare:true,shareFrom:{name:'Bob'}}]}");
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
        host.run(30000, h -> loft.getJSONArray("sharedDeviceList").size() == 3 && h.current.isFinishing());
        JSONArray shared = loft.getJSONArray("sharedDeviceList");
        assertEquals(3, shared.size());
        assertEquals("lamp1", shared.getJSONObject(2).getString("devId"));
        assertTrue(shared.getJSONObject(2).getBooleanValue("isShare"));

        // The home as the app shell loads it again, then the received shares.
        boolean[] reloaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(8L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { reloaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> reloaded[0]);
        UrlRouter.execute(host.current, "thingsmart://friend");
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("SharedActivity") && h.texts().contains("Ann"));
        assertTrue(host.texts().toString(), host.texts().contains("Bob"));
        ListView people = host.current.findViewById(host.current.getResources().getIdentifier("lv_shared_devices", "id", host.current.getPackageName()));
        View ann = ProgramHost.row(people, "Ann");
        people.performItemClick(ann, people.getPositionForView(ann), 0);
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("UserShareDetailActivity") && h.texts().contains("Hall plug"));
        assertTrue(host.texts().toString(), host.texts().contains("Desk lamp") && !host.texts().contains("Porch light"));

        // Giving one back (a long press on its row, confirmed).
        ProgramHost.row(host.current.findViewById(host.current.getResources().getIdentifier("recycler_shared_device_list", "id",
                host.current.getPackageName())), "Hall plug").performLongClick();
        host.run(500, h -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Confirm").performClick());
        host.run(3000, h -> shared.size() == 2 && !h.texts().contains("Hall plug"));
        assertTrue(shared.stream().noneMatch(d -> "plug2".equals(((JSONObject) d).getString("devId"))));
        assertTrue(host.texts().toString(), host.texts().contains("Desk lamp"));
    }
}

package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sharedevice.utils.DeviceShareDataHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The devices shared with one member: the home's shares (route friend) list the account
 * a device is shared with; its page lists that device; its add button picks more devices of the
 * home, where the devices that can't be shared are shown with their help page, and the device
 * picked is shared with the member too (the cloud keeps it) and listed on the member's page.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedMemberDevicesTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[],deviceList:["
                + "{devId:'lamp1',name:'Desk lamp',productId:'p2',isOnline:true,productBean:{id:'p2',capability:1}},"
                + "{devId:'plug2',name:'Hall plug',productId:'p2',isOnline:true,productBean:{id:'p2',capability:1}},"
                + "{devId:'door3',name:'Door sensor',productId:'p3',isOnline:true,isShare:true,productBean:{id:'p3',capability:1024}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void aDevicePickedIsSharedWithTheMember() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("signed in and home loaded", host.signInToHome("owner1", 7L));
        MicroContext.<AbsRelationService>findServiceByInterface(AbsRelationService.class.getName()).shiftCurrentRelation(7, "Flat");
        boolean[] shared = new boolean[1];
        DeviceShareDataHelper.getThingHomeDeviceShareClient().shareDevicesWithAccount(7L, "86", "friend@example.com",
                Collections.singletonList("lamp1"), new IResultCallback() {
                    @Override public void onError(String code, String error) { }
                    @Override public void onSuccess() { shared[0] = true; }
                });
        host.run(3000, h -> shared[0]);

        UrlRouter.execute(host.current, "thingsmart://friend");
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("SharedActivity") && h.texts().contains("friend@example.com"));
        ListView members = host.current.findViewById(host.current.getResources().getIdentifier("lv_shared_sent", "id", host.current.getPackageName()));
        View member = ProgramHost.row(members, "friend@example.com");
        members.performItemClick(member, members.getPositionForView(member), 0);
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("UserShareDetailActivity") && h.texts().contains("Desk lamp"));

        assertTrue(host.tap("add_device_button"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("AddShareDevicesActivity") && h.texts().contains("Hall plug"));
        assertTrue(host.tap("tv_check_content"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("NotSupportShareDeviceActivity") && h.texts().contains("Door sensor"));
        assertTrue(host.tap("tv_help"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("NotSupportShareHelpActivity")
                && h.texts().contains("Add a home member"));
        host.current.finish();
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("AddShareDevicesActivity"));

        assertTrue(host.tapText("Hall plug"));
        Toolbar toolbar = ProgramHost.findView(host.current.getWindow().getDecorView(), Toolbar.class);
        toolbar.getMenu().performIdentifierAction(host.current.getResources().getIdentifier("action_commit", "id", host.current.getPackageName()), 0);
        host.run(3000, h -> shares("plug2").size() == 1 && h.current.getClass().getSimpleName().equals("UserShareDetailActivity")
                && listed() == 2);
        assertEquals("friend@example.com", shares("plug2").getJSONObject(0).getString("username"));
        assertEquals("the member's page lists both devices", 2, listed());
    }

    private static int listed() {
        RecyclerView list = host.current.findViewById(host.current.getResources().getIdentifier("recycler_shared_device_list", "id", host.current.getPackageName()));
        return list.getAdapter().getItemCount();
    }

    private static JSONArray shares(String devId) {
        JSONArray shared = host.cloud().findDevice(devId).getJSONArray("sharedUsers");
        return shared == null ? new JSONArray() : shared;
    }
}

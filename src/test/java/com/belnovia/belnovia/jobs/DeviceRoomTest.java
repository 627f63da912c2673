package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.belnovia.belnovia.ProgramHost.findText;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Device settings, room (the edit page is DevEditActivity): the edit page's
 * room row opens the room picker with the home's rooms; the room chosen reaches the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceRoomTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[{roomId:31,name:'Kitchen'}],"
                + "deviceList:[{devId:'lamp1',name:'Desk lamp',productId:'p1',isOnline:true}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void chooseADevicesRoom() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);
        MicroContext.<AbsBizBundleFamilyService>findServiceByInterface(AbsBizBundleFamilyService.class.getName()).shiftCurrentFamily(7, "Flat");

        Bundle extras = new Bundle();
        extras.putString("extra_panel_dev_id", "lamp1");
        extras.putString("extra_panel_name", "");
        extras.putLong("extra_panel_group_id", -1L);
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "device_detail").putExtras(extras)));
        host.run(3000, h -> findText(h.current.getWindow().getDecorView(), "Desk lamp") != null);

        // The header opens the edit page; its room row the room picker.
        assertTrue(host.tapText("Desk lamp"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("DevEditActivity") && h.texts().contains("Room"));
        assertTrue(host.tapText("Room"));
        host.run(3000, h -> h.showsFragment("DevChooseRoomFragment"));
        View picker = ((DialogFragment) ((FragmentActivity) host.current).getSupportFragmentManager()
                .findFragmentByTag("DeviceFilterFragment")).getDialog().getWindow().getDecorView();
        host.run(1000, h -> findText(picker, "Kitchen") != null);
        assertTrue(host.tapText("Kitchen"));
        assertTrue(host.tapText("Done"));
        host.run(3000, h -> h.cloud().findDevice("lamp1").getLongValue("roomId") == 31);
        assertEquals(31, host.cloud().findDevice("lamp1").getLongValue("roomId"));
    }
}

package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.belnovia.belnovia.ProgramHost.findText;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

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
 * A device's offline reminder: on the device's settings page the offline reminder
 * row shows for a device the cloud can watch, and its switch turns the reminder on in the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceOfflineReminderTest {

    private static final ProgramHost host = new ProgramHost(System.out);
    private static final String ROW = "Notify me when the device goes offline";

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[],"
                + "deviceList:[{devId:'hub1',name:'Hub',productId:'p1',isOnline:true,offlineReminderSupported:true}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void switchTheOfflineReminderOn() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);
        MicroContext.<AbsRelationService>findServiceByInterface(AbsRelationService.class.getName()).shiftCurrentRelation(7, "Flat");

        Bundle extras = new Bundle();
        extras.putString("extra_panel_dev_id", "hub1");
        extras.putString("extra_panel_name", "");
        extras.putLong("extra_panel_group_id", -1L);
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "device_detail").putExtras(extras)));
        host.run(30000, h -> {
            if (findText(h.current.getWindow().getDecorView(), ROW) != null) return true;
            h.scrollDown(com.calverex.smart.device_detail.R.id.rv_recycler_device_info);
            return false;
        });
        host.run(1000, h -> false); // the page's other rows finish loading (each load binds the rows again)
        View row = findText(host.current.getWindow().getDecorView(), ROW);
        assertTrue(host.texts().toString(), row != null);
        assertFalse(host.cloud().findDevice("hub1").getBooleanValue("offlineReminder"));

        CompoundButton reminder = ProgramHost.findView((View) row.getParent(), CompoundButton.class);
        assertFalse(reminder.isChecked());
        reminder.performClick();
        host.run(3000, h -> host.cloud().findDevice("hub1").getBooleanValue("offlineReminder"));
        assertTrue("the cloud holds the reminder on", host.cloud().findDevice("hub1").getBooleanValue("offlineReminder"));
        // a load that answers late binds the rows again: the row shown then has the reminder on
        View[] shown = new View[1];
        host.run(3000, h -> (shown[0] = findText(h.current.getWindow().getDecorView(), ROW)) != null
                && ProgramHost.findView((View) shown[0].getParent(), CompoundButton.class).isChecked());
        assertTrue(ProgramHost.findView((View) shown[0].getParent(), CompoundButton.class).isChecked());
    }
}

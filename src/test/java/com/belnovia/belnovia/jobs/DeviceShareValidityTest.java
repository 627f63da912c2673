package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.belnovia.belnovia.ProgramHost.findText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
import com.calverex.smart.sharedevice.utils.TimeUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

/**
 * A device's share list through its route: thing_device_share_list lists the
 * accounts the device is shared with; a share's validity, changed in its detail from forever to a
 * date, is what the cloud keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceShareValidityTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[],"
                + "deviceList:[{devId:'lamp1',name:'Desk lamp',productId:'p2',isOnline:true,"
                + "sharedUsers:[{id:31,username:'friend@example.com',countryCode:'86',memberName:'',shareMode:0,endTime:0}]}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void aSharesValidityEditedReachesTheCloud() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("signed in and home loaded", host.signInToHome("owner1", 7L));
        MicroContext.<AbsRelationService>findServiceByInterface(AbsRelationService.class.getName()).shiftCurrentRelation(7, "Flat");

        Bundle extras = new Bundle();
        extras.putString("devId", "lamp1");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "thing_device_share_list").putExtras(extras)));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("ShareDeviceManagerActivity")
                && findText(h.current.getWindow().getDecorView(), "friend@example.com") != null);
        assertTrue(host.tapText("friend@example.com"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("DevShareDetailActivity"));

        assertTrue(host.tap("ll_valid"));
        host.run(500, h -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        assertTrue(host.tap("rl_valid_date"));
        ((DatePicker) dialog.getWindow().getDecorView().findViewById(id("datePicker"))).updateDate(year, 2, 15);
        assertTrue(host.tap("tv_finish"));
        host.run(3000, h -> share().getIntValue("shareMode") == 1);

        assertEquals(1, share().getIntValue("shareMode"));
        assertEquals(TimeUtil.dateToNumber(year, 3, 15), share().getLongValue("endTime"));

        // the phone turns while the dialog is shown: the page and its dialog are made anew, and a date set there is kept
        assertTrue(host.tap("ll_valid"));
        host.run(500, h -> h.showsFragment("ShareValidationDialog"));
        ActivityController<?> page = ReflectionHelpers.getField(shadowOf(host.current), "controller");
        host.current = page.recreate().get();
        host.run(500, h -> h.showsFragment("ShareValidationDialog"));
        ((DatePicker) ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(id("datePicker"))).updateDate(year, 5, 20);
        assertTrue(host.tap("tv_finish"));
        host.run(3000, h -> share().getLongValue("endTime") == TimeUtil.dateToNumber(year, 6, 20) && !h.showsFragment("ShareValidationDialog"));
        assertEquals(TimeUtil.dateToNumber(year, 6, 20), share().getLongValue("endTime"));
        assertFalse("the dialog closes once the date is kept", host.showsFragment("ShareValidationDialog"));
    }

    private static JSONObject share() {
        return host.cloud().findDevice("lamp1").getJSONArray("sharedUsers").getJSONObject(0);
    }

    private static int id(String name) {
        return host.current.getResources().getIdentifier(name, "id", host.current.getPackageName());
    }
}

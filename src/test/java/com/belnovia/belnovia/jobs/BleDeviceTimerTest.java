package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A Bluetooth device's timers: its panel's timers open route bleAlarm (the
 * timer module's BleAlarmActivity), whose add opens route bleAlarmSetting; the timer saved there
 * reaches the cloud and is listed on the device's timer page.
 */
@RunWith(RobolectricTestRunner.class)
public class BleDeviceTimerTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[],"
                + "deviceList:[{devId:'ble1',name:'Bedside light',productId:'p4',productBean:{id:'p4',capability:1024},isOnline:true,isLocalOnline:true,timezoneId:'Europe/Berlin',dps:{'1':false}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void aBluetoothDevicesTimerIsAddedAndListed() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("signed in and home loaded", host.signInToHome("owner1", 7L));
        MicroContext.<AbsRelationService>findServiceByInterface(AbsRelationService.class.getName()).shiftCurrentRelation(7, "Flat");

        Bundle extras = new Bundle();
        extras.putString("extra_gwid", "ble1");
        extras.putString("extra_devid", "ble1");
        extras.putString("extra_task_name", "light_switch");
        extras.putInt("extra_repeat_mode", 0);
        extras.putString("extra_dp", "[{dpId:'1',dpName:'Light',rangeKeys:[true,false],rangeValues:['On','Off'],selected:0}]");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "bleAlarm", extras)));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("BleAlarmActivity") && h.tap("tv_empty_func"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("BleAlarmSettingActivity"));
        Toolbar toolbar = ProgramHost.findView(host.current.getWindow().getDecorView(), Toolbar.class);
        toolbar.getMenu().performIdentifierAction(host.current.getResources().getIdentifier("action_menu_save", "id", host.current.getPackageName()), 0);
        host.run(30000, h -> h.cloud().timersOf("ble1").size() == 1 && h.current.getClass().getSimpleName().equals("BleAlarmActivity")
                && h.texts().contains("Light: On"));
        assertEquals(1, host.cloud().timersOf("ble1").size());
        assertTrue(host.texts().toString(), host.texts().contains("Light: On"));
    }
}

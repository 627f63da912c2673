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
 * A data point task's timers: a panel's timer of one task opens route
 * newAlarm (the timer module's NewDpTimerActivity); a timer added there is saved with the cloud
 * and listed on the task's page.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskTimerTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[],"
                + "deviceList:[{devId:'fan1',name:'Ceiling fan',productId:'p1',isOnline:true,timezoneId:'Europe/Berlin',dps:{'1':false}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void aTasksTimerIsAddedAndListed() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("signed in and home loaded", host.signInToHome("owner1", 7L));
        MicroContext.<AbsRelationService>findServiceByInterface(AbsRelationService.class.getName()).shiftCurrentRelation(7, "Flat");

        Bundle extras = new Bundle();
        extras.putString("extra_gwid", "fan1");
        extras.putString("extra_devid", "fan1");
        extras.putString("extra_task_name", "fan_switch");
        extras.putInt("extra_repeat_mode", 0);
        extras.putString("extra_dp", "[{dpId:'1',dpName:'Fan',rangeKeys:[true,false],rangeValues:['On','Off'],selected:0}]");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "newAlarm", extras)));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("NewDpTimerActivity") && h.tap("tv_empty_func"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("TimerSettingActivity"));
        Toolbar toolbar = ProgramHost.findView(host.current.getWindow().getDecorView(), Toolbar.class);
        toolbar.getMenu().performIdentifierAction(host.current.getResources().getIdentifier("action_menu_save", "id", host.current.getPackageName()), 0);
        host.run(30000, h -> h.cloud().timersOf("fan1").size() == 1 && h.current.getClass().getSimpleName().equals("NewDpTimerActivity")
                && h.texts().contains("Fan: On"));
        assertEquals(1, host.cloud().timersOf("fan1").size());
        assertTrue(host.texts().toString(), host.texts().contains("Fan: On"));
    }
}

package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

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
 * A timer's repeat days: the timer setting page's repeat row opens the timer
 * module's day list (route alarmOptionActivity, TimerOptionActivity); Monday and Friday picked there
 * come back to the setting page and the saved timer reaches the cloud with those days.
 */
@RunWith(RobolectricTestRunner.class)
public class TimerRepeatDaysTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[],"
                + "deviceList:[{devId:'lamp1',name:'Desk lamp',productId:'p1',isOnline:true,timezoneId:'Europe/Berlin',dps:{'1':false}}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void repeatDaysPickedReachTheCloud() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);
        MicroContext.<AbsRelationService>findServiceByInterface(AbsRelationService.class.getName()).shiftCurrentRelation(7, "Flat");

        Bundle extras = new Bundle();
        extras.putString("extra_gwid", "lamp1");
        extras.putString("extra_devid", "lamp1");
        extras.putString("extra_dp", "[{dpId:'1',dpName:'Switch',rangeKeys:[true,false],rangeValues:['On','Off'],selected:0}]");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "alarm", extras)));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("TimerActivity") && h.tap("tv_empty_func"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("TimerSettingActivity"));

        assertTrue(host.tap("rl_add_alarm_repeat_layout"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("TimerOptionActivity")
                && h.texts().contains("Monday"));
        assertEquals("TimerOptionActivity", host.current.getClass().getSimpleName());
        assertTrue(host.tapText("Monday"));
        assertTrue(host.tapText("Friday"));
        host.current.onBackPressed();
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("TimerSettingActivity"));

        Toolbar toolbar = ProgramHost.findView(host.current.getWindow().getDecorView(), Toolbar.class);
        int save = host.current.getResources().getIdentifier("action_menu_save", "id", host.current.getPackageName());
        toolbar.getMenu().performIdentifierAction(save, 0);
        host.run(30000, h -> h.cloud().timersOf("lamp1").size() == 1);
        assertEquals(1, host.cloud().timersOf("lamp1").size());
        assertEquals("0100010", host.cloud().timersOf("lamp1").getJSONObject(0).getString("loops"));
    }
}

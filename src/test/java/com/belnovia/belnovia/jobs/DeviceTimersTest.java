package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.belnovia.belnovia.ProgramHost.findText;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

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
import org.robolectric.shadows.ShadowDialog;

/**
 * Device timers: the panel's timer route (alarm) lists the device's timers as the
 * cloud holds them; a timer added on the setting page, switched off on the list and deleted
 * reaches the cloud each time.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTimersTest {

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
    public void addSwitchAndDeleteATimer() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);
        MicroContext.<AbsRelationService>findServiceByInterface(AbsRelationService.class.getName()).shiftCurrentRelation(7, "Flat");

        // As the device panel opens its timers: the device and the data point a timer may set.
        Bundle extras = new Bundle();
        extras.putString("extra_gwid", "lamp1");
        extras.putString("extra_devid", "lamp1");
        extras.putString("extra_dp", "[{dpId:'1',dpName:'Switch',rangeKeys:[true,false],rangeValues:['On','Off'],selected:0}]");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "alarm", extras)));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("TimerActivity") && h.tap("tv_empty_func"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("TimerSettingActivity"));
        Toolbar toolbar = ProgramHost.findView(host.current.getWindow().getDecorView(), Toolbar.class);
        int save = host.current.getResources().getIdentifier("action_menu_save", "id", host.current.getPackageName());
        toolbar.getMenu().performIdentifierAction(save, 0);
        host.run(30000, h -> h.cloud().timersOf("lamp1").size() == 1 && h.current.getClass().getSimpleName().equals("TimerActivity")
                && ProgramHost.findView(h.current.getWindow().getDecorView(), CompoundButton.class) != null);
        assertEquals(1, host.cloud().timersOf("lamp1").size());
        assertEquals(1, host.cloud().timersOf("lamp1").getJSONObject(0).getIntValue("status"));

        // Switch it off on the list, then delete it with a long press.
        CompoundButton switchButton = ProgramHost.findView(host.current.getWindow().getDecorView(), CompoundButton.class);
        switchButton.performClick();
        host.run(3000, h -> h.cloud().timersOf("lamp1").getJSONObject(0).getIntValue("status") == 0);
        assertEquals(0, host.cloud().timersOf("lamp1").getJSONObject(0).getIntValue("status"));
        host.run(500, h -> false);
        ((View) ProgramHost.findView(host.current.getWindow().getDecorView(), CompoundButton.class).getParent()).performLongClick();
        host.run(500, h -> false);
        View confirm = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                host.current.getString(com.calverex.smart.uispecs.R.string.thing_confirm));
        while (!confirm.hasOnClickListeners()) confirm = (View) confirm.getParent();
        confirm.performClick();
        host.run(3000, h -> h.cloud().timersOf("lamp1").isEmpty());
        assertTrue(host.cloud().timersOf("lamp1").isEmpty());
    }
}

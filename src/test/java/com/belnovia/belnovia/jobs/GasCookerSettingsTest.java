package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui.CumRunningActivity;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui.GasCookerControlActivity;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui.GasCookerSettingActivity;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui.OperationLogActivity;
import com.belnovia.belnovia.business.wisdomkitchen.home.ui.SmartDeviceHomeActivity;
import com.belnovia.belnovia.router.ActivityJumpProxy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A gas cooker's settings: on the cooker's control page (link belnovia://view/gasStove) a 5-minute
 * reminder is set, which the kitchen service holds and the reminder dialog shows when opened again; the settings
 * icon opens /view/gasStoveSetting; the cooker is renamed and moved to another room of the kitchen home, its
 * operation log (/view/wisdomOperationLog) and its running time (/view/wisdomCumRunning) are read from the kitchen
 * service (KitchenDeviceRecords).
 */
@RunWith(RobolectricTestRunner.class)
public class GasCookerSettingsTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theCookerIsRenamedMovedAndItsRecordsRead() throws Exception {
        JSONObject stove = host.shop().kitchen.appliances.addCooker("D1", "3");
        host.shop().kitchen.records.operated("D1", "APP", "左灶关火", "2026-12-01 18:30");
        host.shop().kitchen.records.ran("D1", 0, 75);
        host.shop().kitchen.records.ran("D1", 1, 50);
        host.shop().kitchen.records.ran("D1", 1, 10);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000001"));
        ARouter.getInstance().build("/view/smartHouse").navigation(host.current);
        host.run(30000, h -> h.current instanceof SmartDeviceHomeActivity && UserScreens.shows(h, "我的厨房"));

        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://view/gasStove?_deivceID=D1&_type=73&_name=厨房燃气灶&room_name=厨房", "");
        host.run(30000, h -> h.current instanceof GasCookerControlActivity && ((GasCookerControlActivity) h.current).spareCount == 1);
        GasCookerControlActivity control = (GasCookerControlActivity) host.current;
        assertTrue(host.tap("ib_gas_cooker_timing_reminded"));
        control.extraButton.performClick();
        host.run(30000, h -> control.timingRemindedButton.isSelected() && control.oneCheckMinutes == 5);
        assertEquals("5", stove.getString("oneRemindTime"));
        control.promptDialog.dismiss();
        assertTrue(host.tap("ib_gas_cooker_timing_reminded"));
        assertTrue("the reminder shows set", control.extraButton.isSelected());
        control.promptDialog.dismiss();
        assertTrue(host.tap("imbtn_gas_cooker_setting"));
        host.run(30000, h -> h.current instanceof GasCookerSettingActivity && ((GasCookerSettingActivity) h.current).deviceList.size() == 2);
        assertTrue(UserScreens.shows(host, "厨房燃气灶"));

        assertTrue(host.tap("rl_wisdom_setting_rename"));
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_wisdom_rename_dialog_shuru)).setText("妈妈的灶");
        rename.findViewById(R.id.btn_wisdom_rename_dialog_queren).performClick();
        host.run(30000, h -> UserScreens.shows(h, "妈妈的灶"));
        JSONObject cooker = host.shop().kitchen.devices.stream().map(d -> (JSONObject) d)
                .filter(d -> "D1".equals(d.getString("deviceId"))).findFirst().get();
        assertEquals("妈妈的灶", cooker.getString("equName"));

        assertTrue(host.tap("rl_wisdom_setting_adr"));
        GasCookerSettingActivity settings = (GasCookerSettingActivity) host.current;
        host.run(1000, h -> settings.linkagePickerDialog.wheelManager != null);
        settings.linkagePickerDialog.wheelManager.firstWheel.setCurrentItem(1);
        assertTrue(host.tap("tv_common_date_wheel_confirm"));
        host.run(30000, h -> "R2".equals(cooker.getString("roomCode")));
        assertEquals("阳台", cooker.getString("roomName"));
        assertTrue(UserScreens.shows(host, "阳台"));

        assertTrue(host.tap("tv_wisdom_setting_operation"));
        host.run(30000, h -> h.current instanceof OperationLogActivity && UserScreens.shows(h, "左灶关火"));
        assertTrue(UserScreens.shows(host, "燃气具操作日志"));
        assertTrue(host.tap("tv_left_back_icon"));
        host.run(2000, h -> h.current instanceof GasCookerSettingActivity);

        assertTrue(host.tap("tv_wisdom_setting_run_time"));
        host.run(30000, h -> h.current instanceof CumRunningActivity && UserScreens.shows(h, "3"));
        CumRunningActivity runTime = (CumRunningActivity) host.current;
        assertEquals("2", runTime.hourText.getText().toString());
        assertEquals("15", runTime.minText.getText().toString());
        assertEquals("runs of both burners", "3", runTime.runCountText.getText().toString());
    }
}

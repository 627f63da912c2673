package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui.GasAlarmActivity;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui.GasAlarmRecordDialog;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui.GasAlarmRecordListFragment;
import com.belnovia.belnovia.business.wisdomkitchen.gasmeter.ui.GasMeterChartActivity;
import com.belnovia.belnovia.shopapi.KitchenHomes;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The gas meter chart and the gas alarm's records: a kitchen gas meter's page (/view/gasMeterChart, with
 * the device the kitchen list passes) shows its balance, valve and usage by day and month as the kitchen service
 * holds them; a gas alarm's page (/view/wisdomKitchenGasAlarm) lists its alarm records, each alarm's concentration
 * curve showing that alarm's readings, and, on the second tab, its fault records, 20 a page, the next page
 * loaded at the list's end.
 */
@RunWith(RobolectricTestRunner.class)
public class GasMeterAndAlarmTest {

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
    public void meterUsageAndAlarmRecords() throws Exception {
        KitchenHomes kitchen = host.shop().kitchen;
        JSONObject meter = new JSONObject();
        meter.put("deviceId", "M1");
        meter.put("valveStatus", 1);
        meter.put("electricPercent", 80);
        meter.put("balance", "88.50");
        meter.put("monthUsage", "12.5");
        meter.put("dailyUsage", "0.8");
        kitchen.gasDevices.put("M1", meter);
        kitchen.usage("M1", 1, "12-01", "0.6");
        kitchen.usage("M1", 1, "12-02", "0.8");
        kitchen.usage("M1", 2, "2026-11", "20.1");
        JSONObject alarm = new JSONObject();
        alarm.put("deviceId", "A1");
        alarm.put("equipmentManufacturer", "示例厂");
        kitchen.gasDevices.put("A1", alarm);
        kitchen.alarm("A1", 1, "2026-12-01 08:00:00", "燃气浓度超标", "12");
        kitchen.reading("A1", "2026-12-01 08:00:00", "2026-12-01 08:00:30", "18");
        kitchen.alarm("A1", 1, "2026-12-03 20:15:00", "燃气浓度超标", "25");
        kitchen.alarm("A1", 2, "2026-12-02 09:00:00", "传感器故障", "0");
        for (int day = 10; day < 30; day++) kitchen.alarm("A1", 2, "2026-11-" + day + " 09:00:00", "传感器故障", "0");
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000001"));

        ARouter.getInstance().build("/view/gasMeterChart").withString("_deivceID", "M1").withString("_type", "4")
                .withString("_device_balance", "88.50").navigation(host.current);
        host.run(30000, h -> h.current instanceof GasMeterChartActivity && ((GasMeterChartActivity) h.current).monthUsageList.size() == 1);
        GasMeterChartActivity chart = (GasMeterChartActivity) host.current;
        ProgramHost.findText(host.current.getWindow().getDecorView(), "账户余额：88.50元");
        assertTrue(host.texts().contains("账户余额：88.50元"));
        ProgramHost.findText(host.current.getWindow().getDecorView(), "本月用量：12.5m³");
        assertTrue(host.texts().contains("本月用量：12.5m³"));
        assertEquals(2, chart.dayUsageList.size());
        assertNotNull(chart.dayChart.getData());
        assertEquals(1, chart.monthUsageList.size());

        ARouter.getInstance().build("/view/wisdomKitchenGasAlarm").withString("_deivceID", "A1").navigation(host.current);
        host.run(30000, h -> h.current instanceof GasAlarmActivity && UserScreens.shows(h, "燃气浓度超标"));
        ProgramHost.findText(host.current.getWindow().getDecorView(), "2026-12-01 08:00:00");
        assertTrue(host.texts().contains("2026-12-01 08:00:00"));
        alarmCurves();
        ((GasAlarmActivity) host.current).viewPager.setCurrentItem(1, false);
        host.run(30000, h -> UserScreens.shows(h, "传感器故障"));
        assertTrue(host.texts().contains("传感器故障"));
        // 21 faults: a full first page of 20, then, scrolled to its end, the one on the second page
        host.run(5000, h -> { faults().recyclerView.scrollToPosition(faults().adapter.getItemCount() - 1); return false; });
        assertEquals(21, faults().adapter.getData().size());
        ((GasAlarmActivity) host.current).viewPager.setCurrentItem(0, false);
        curveKeptWhenThePhoneTurns();
    }

    /** Each alarm's "查看浓度" opens a curve of that alarm's readings: time labels and values. */
    private static void alarmCurves() throws Exception {
        assertEquals("[08:00:00=12.0, 08:00:30=18.0]", curveOf("2026-12-01 08:00:00"));
        assertEquals("[20:15:00=25.0]", curveOf("2026-12-03 20:15:00"));
    }

    /** The phone turns while an alarm's curve is open: the page comes back with the curve's dialog. */
    private static void curveKeptWhenThePhoneTurns() throws Exception {
        host.run(30000, h -> UserScreens.shows(h, "2026-12-01 08:00:00"));
        host.row("rv_app_gas_record_list", "2026-12-01 08:00:00").findViewById(R.id.tv_event_info_flag).performClick();
        host.run(30000, h -> h.showsFragment("GasAlarmRecordDialog"));
        ActivityController<?> page = ReflectionHelpers.getField(shadowOf(host.current), "controller");
        page.recreate();
        host.current = page.get();
        host.run(3000, h -> h.showsFragment("GasAlarmRecordDialog"));
        assertTrue(host.showsFragment("GasAlarmRecordDialog"));
    }

    private static GasAlarmRecordListFragment faults() {
        for (Fragment fragment : host.fragments()) {
            if (fragment instanceof GasAlarmRecordListFragment && ((GasAlarmRecordListFragment) fragment).tabType == 2) return (GasAlarmRecordListFragment) fragment;
        }
        return null;
    }

    private static String curveOf(String alarmTime) throws Exception {
        host.run(30000, h -> UserScreens.shows(h, alarmTime));
        host.row("rv_app_gas_record_list", alarmTime).findViewById(R.id.tv_event_info_flag).performClick();
        GasAlarmRecordDialog[] shown = new GasAlarmRecordDialog[1];
        host.run(30000, h -> {
            for (Fragment fragment : ((GasAlarmActivity) h.current).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof GasAlarmRecordDialog && fragment.getView() != null) shown[0] = (GasAlarmRecordDialog) fragment;
            }
            return shown[0] != null;
        });
        LineChart chart = shown[0].getView().findViewById(R.id.gas_alarm_record_chart);
        List<String> points = new ArrayList<>();
        if (chart.getData() != null) {
            for (int i = 0; i < chart.getData().getDataSets().get(0).getEntryCount(); i++) {
                Entry entry = chart.getData().getDataSets().get(0).getEntryForIndex(i);
                points.add(chart.getXAxis().getValueFormatter().getAxisLabel(entry.getX(), chart.getXAxis()) + "=" + entry.getY());
            }
        }
        shown[0].dismiss();
        host.run(1000, h -> shown[0].getView() == null);
        return points.toString();
    }
}

package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.maizhenyi.index.ui.MaiZhenMainActivity;
import com.syverio.commonutilslib.SharedPreferencesHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Pulse diagnosis: the pulse page finds a collector nearby, has the shop check that it is a known one,
 * connects to it, and with a hand chosen and the person's data confirmed measures; the collector's frames become
 * the pulse data and heart rate the page submits, and the report of that measurement opens.
 */
@RunWith(RobolectricTestRunner.class)
public class PulseDiagnosisTest {

    private static final String PHONE = "13800000003";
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
    public void aCollectorMeasuresAndTheReportOpens() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        PulseCollectorStandIn collector = new PulseCollectorStandIn("A4:C1:38:F0:0A:01", 72);
        host.shop().health.pulseDevices.add("A4C138F00A01");
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));
        // the person's data as the page saved it at an earlier measurement
        SharedPreferencesHelper.getInstance(app).putString("zhong_jian_user_info_key",
                "{\"sex\":2,\"birthDate\":\"1980-05-01\",\"height\":165.0,\"weight\":58.0}");

        ARouter.getInstance().build("/view/maiZhenYiIndex").navigation(host.current);
        host.run(5000, h -> h.current instanceof MaiZhenMainActivity);
        host.run(1000, h -> false);
        assertTrue(host.tap("tv_app_connect_machine_button"));
        assertTrue("scanning", collector.advertise());
        host.run(3000, h -> h.tap("btn_connect_device"));
        host.run(10000, h -> collector.acceptConnection());
        host.run(30000, h -> UserScreens.shows(h, "脉诊仪身体健康测量") && h.tap("iv_app_left_hand"));
        assertTrue(host.tap("tv_start_check_button"));
        host.run(3000, h -> h.tap("btn_complete"));
        host.run(1000, h -> false);
        assertTrue(host.tap("tv_start_check_button"));
        host.run(3000, h -> collector.startAsked());
        assertTrue("start command written", collector.startAsked());

        collector.measure();
        host.run(30000, h -> !h.shop().health.pulseReports.getOrDefault(PHONE, List.of()).isEmpty()
                && !(h.current instanceof MaiZhenMainActivity));
        JSONObject report = host.shop().health.pulseReports.get(PHONE).get(0);
        JSONObject measured = report.getJSONObject("measurement");
        assertEquals(72, measured.getIntValue("spo"));
        assertEquals(1, measured.getIntValue("hand_part"));
        assertEquals("A4C138F00A01", measured.getString("device_mac"));
        assertEquals(2000 * 3, java.util.Base64.getDecoder().decode(measured.getString("check_data")).length);
        assertTrue("the report page", host.current.getIntent().toUri(0).contains("report_id%3D" + report.getString("report_id"))
                || host.current.getIntent().toUri(0).contains("report_id=" + report.getString("report_id")));
    }
}

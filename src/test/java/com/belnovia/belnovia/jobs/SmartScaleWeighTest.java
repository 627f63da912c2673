package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.smartscale.SmartScaleActivity;
import com.syverio.commonutilslib.SharedPreferencesHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Body-fat scale (issue 10): the weighing page (route /view/smartScale) finds a WSP scale nearby, connects, hands
 * it the person's data and enables its measurements; the scale's frames become the weight the page shows and the
 * body data the code works out from them, uploaded as the person's body-fat report.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobWorkShadow.class)
public class SmartScaleWeighTest {

    private static final String PHONE = "13800000005";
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
    public void theScaleWeighsAndThePageShowsAndUploadsIt() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        WspScaleStandIn scale = new WspScaleStandIn("C4:7C:8D:6A:10:01", 70.0);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));
        // the person's health record as the health pages keep it
        SharedPreferencesHelper.getInstance(app).putString("event_bus_health_record",
                "{\"gender\":1,\"height\":175,\"birth_date\":\"1990-03-15\"}");

        ARouter.getInstance().build("/view/smartScale").navigation(host.current);
        host.run(5000, h -> h.current instanceof SmartScaleActivity);
        SmartScaleActivity page = (SmartScaleActivity) host.current;
        // the phone's job scheduler runs the scale SDK's scan and connection work as it comes
        host.run(5000, h -> step(() -> JobWorkShadow.runPending() | true && scale.advertise()));
        host.run(5000, h -> step(() -> JobWorkShadow.runPending() | true && scale.acceptConnection()));
        host.run(5000, h -> scale.readyToWeigh());
        assertTrue("indications enabled", scale.readyToWeigh());

        scale.weigh();
        host.run(10000, h -> !h.shop().health.bodyFatReports.getOrDefault(PHONE, List.of()).isEmpty());
        JSONObject report = host.shop().health.bodyFatReports.get(PHONE).get(0);
        assertEquals("the scale found is bound to the account", "C4:7C:8D:6A:10:01",
                host.shop().health.scales.get(PHONE).get(0).getString("mac"));
        assertEquals("70.0", ((TextView) page.findViewById(R.id.tv_weight)).getText().toString());
        assertEquals(70.0, Double.parseDouble(report.getString("weight")), 1e-6);
        // Deurenberg at 175 cm, 70 kg, the age sent: the scale's fat rate
        double fat = Math.round(report.getDoubleValue("bodyFat") * 10) / 10.0;
        assertTrue("body fat " + fat, fat > 10 && fat < 30);
        // worked out by the code: lean mass, BMR from it, muscle and water as rates of the weight
        JSONArray items = JSON.parseObject(report.getString("detail")).getJSONArray("reportItemList");
        double lean = Math.round(70.0 * (100 - fat) / 10.0) / 10.0;
        assertEquals(Math.round(370 + 21.6 * lean), item(items, 9), 0.5);
        assertEquals(Math.round(lean * 0.73 * 10) / 10.0 * 100 / 70.0, item(items, 6), 0.2);
    }

    private interface Step {
        boolean run() throws Exception;
    }

    private static boolean step(Step step) {
        try {
            return step.run();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static double item(JSONArray items, int type) {
        for (int i = 0; i < items.size(); i++) {
            if (items.getJSONObject(i).getIntValue("type") == type) return items.getJSONObject(i).getDoubleValue("value");
        }
        throw new AssertionError("no item " + type + " in " + items);
    }
}

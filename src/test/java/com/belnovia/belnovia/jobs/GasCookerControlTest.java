package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.baidu.geofence.GeoFence;
import com.baidu.geofence.GeoFenceClient;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui.GasCookerControlActivity;
import com.belnovia.belnovia.business.wisdomkitchen.service.GasCookerLeaveHomeService;
import com.belnovia.belnovia.router.ActivityJumpProxy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * A gas cooker's control page: the program's link belnovia://view/gasStove opens it for the cooker it
 * names; the page shows the burner the kitchen service reports burning, sets a timer of the minutes stepped up on
 * its dial, and puts the burner out. The leave-home alarm: when the program starts for a user whose cooker the kitchen
 * service holds positioned, the main page starts GasCookerLeaveHomeService with a 30 m fence around the cooker;
 * leaving the fence reports the user left home (remote/set/cooker/leaveHome); a user with no positioned cooker gets
 * neither.
 */
@RunWith(RobolectricTestRunner.class)
public class GasCookerControlTest {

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
    public void aTimerIsSetAndTheBurnerPutOut() throws Exception {
        JSONObject cooker = host.shop().kitchen.appliances.addCooker("D1", "3");
        ProgramHost.locate(30.2741, 120.1551, "浙江省", "杭州市", "上城区");
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000001"));

        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://view/gasStove?_deivceID=D1&_type=73&_name=厨房燃气灶", "");
        host.run(30000, h -> h.current instanceof GasCookerControlActivity && ((GasCookerControlActivity) h.current).spareCount == 1);
        assertTrue(UserScreens.shows(host, "厨房燃气灶"));
        assertEquals("2", ((GasCookerControlActivity) host.current).leftFireState);

        assertTrue(host.tap("ib_gas_cooker_circle_time_add"));
        assertTrue(host.tap("ib_gas_cooker_circle_time_add"));
        assertTrue(host.tap("im_gas_cooker_circle_timing"));
        host.run(30000, h -> "2".equals(cooker.getString("zuoZaoTime")));
        assertEquals("2", cooker.getString("zuoZaoTime"));

        assertTrue(host.tap("im_gas_cooker_off_fire_left"));
        host.run(30000, h -> "0".equals(cooker.getString("zuoZaoState")));
        assertEquals("the burner is out", "0", cooker.getString("zuoZaoState"));

        // the phone turns: the page made anew polls its timer button and listens to the network, and the one gone stops
        ActivityController<?> page = ReflectionHelpers.getField(shadowOf(host.current), "controller");
        page.recreate();
        host.current = page.get();
        host.run(3000, h -> pollers() == 1);
        assertEquals(1, pollers());
        Application app = ApplicationProvider.getApplicationContext();
        assertEquals(1, shadowOf(app).getRegisteredReceivers().stream()
                .filter(w -> w.broadcastReceiver instanceof GasCookerControlActivity.NetworkConnectChangedReceiver).count());

        shadowOf(app).clearStartedServices();
        host.restart();
        host.run(30000, h -> h.shop().requestLog.stream().anyMatch(r -> r.contains("/user/IsPositioned")));
        host.run(500, h -> false);
        assertTrue("no positioned cooker, no alarm", leaveHomeServices(app).isEmpty());

        host.shop().kitchen.appliances.placeCooker("13800000001", "D1", "30.2741", "120.1551", "我家WiFi", 1);
        host.restart();
        host.run(30000, h -> !leaveHomeServices(app).isEmpty());
        List<Intent> started = leaveHomeServices(app);
        assertEquals(1, started.size());
        Robolectric.buildService(GasCookerLeaveHomeService.class, started.get(0)).create().startCommand(0, 1);
        GeoFenceClient fences = GeoFenceClient.clients.get(GeoFenceClient.clients.size() - 1);
        GeoFence fence = fences.getAllGeoFence().get(0);
        assertEquals(30.2741, fence.getCenter().getLatitude(), 1e-9);
        assertEquals(120.1551, fence.getCenter().getLongitude(), 1e-9);
        assertEquals(30f, fence.getRadius(), 0f);
        assertTrue(host.shop().kitchen.appliances.leaveHomeReports.isEmpty());

        fences.fenceEvent(fence, 16); // 16: outside the fence, as the app's receiver reads it
        host.run(30000, h -> !h.shop().kitchen.appliances.leaveHomeReports.isEmpty());
        assertEquals(1, host.shop().kitchen.appliances.leaveHomeReports.size());
        JSONObject report = host.shop().kitchen.appliances.leaveHomeReports.get(0);
        assertEquals("13800000001", report.getString("phone"));
        assertEquals("left home: not on any Wi-Fi", "", report.getString("ssid"));
        assertEquals(1, report.getIntValue("paringType"));
    }

    /** The stove pages' timer-button polling threads still running. */
    private static long pollers() {
        return Thread.getAllStackTraces().values().stream().filter(stack -> java.util.Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().equals(GasCookerControlActivity.MyThread.class.getName()))).count();
    }

    private static List<Intent> leaveHomeServices(Application app) {
        return shadowOf(app).getAllStartedServices().stream()
                .filter(i -> GasCookerLeaveHomeService.class.getName().equals(i.getComponent().getClassName()))
                .collect(java.util.stream.Collectors.toList());
    }
}

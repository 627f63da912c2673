package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.cloud.SmartCloudStandIn;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
import com.calverex.smart.home.sdk.GatewaySubDevices;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The gateway search page's help: while the gateway is still searching (the sensor near
 * it takes its time to join), its help link opens the help list, whose tips name the gateway.
 */
@RunWith(RobolectricTestRunner.class)
public class SubDeviceSearchHelpTest {

    private static final ProgramHost host = new ProgramHost(System.out);
    private static final CountDownLatch joined = new CountDownLatch(1);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:9,name:'Flat',admin:true,rooms:[],deviceList:["
                + "{devId:'gw1',name:'Hall gateway',productId:'pg',category:'wg2',isOnline:true,productBean:{id:'pg',capability:4097}}]}");
        host.cloud().on("thing.m.device.sub.bind", data -> {
            try {
                joined.await(60, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            throw new SmartCloudStandIn.CloudError("DEVICE_UNREACHABLE", "the sensor did not join");
        });
    }

    @AfterClass
    public static void stopServers() throws Exception {
        joined.countDown();
        host.stopServers();
    }

    @Test
    public void theHelpLinkListsWhatToCheck() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(9L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);
        MicroContext.<AbsRelationService>findServiceByInterface(AbsRelationService.class.getName()).shiftCurrentRelation(9, "Flat");
        GatewaySubDevices.waitNear(new GatewaySubDevices.Device("pir-uuid-3", "pirpid03", "Motion sensor", "gw1"));

        UrlRouterUtils.gotoGWAddSubDevice(host.current, "gw1");
        host.run(30000, h -> h.texts().contains("Searching for devices near the gateway"));
        assertTrue(host.tapText("No device found? See help"));
        host.run(30000, h -> h.texts().contains("Make sure the gateway Hall gateway is online."));
        assertEquals("SubDeviceConfigHelpListActivity", host.current.getClass().getSimpleName());
        assertTrue(host.texts().contains("Keep the device within a few metres of the gateway Hall gateway."));
    }
}

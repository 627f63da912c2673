package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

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
 * A device's evaluation: the settings page of a device whose product the cloud lets
 * users rate shows the evaluation row (DeviceEvaluationArcherCell); it opens the evaluation page
 * through the registry's evaluation service, with the cloud's labels to pick from.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceEvaluationTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[],"
                + "deviceList:[{devId:'kettle1',name:'Kettle',productId:'pk1',isOnline:true,"
                + "productBean:{evaluation:true}},"
                + "{devId:'kettle2',name:'Shared kettle',productId:'pk1',isOnline:true,isShare:true,"
                + "productBean:{evaluation:true}}]}");
        host.cloud().deviceEvaluations.addLabel(1, "Easy to set up");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theEvaluationRowOpensTheRatingPage() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("signed in and home loaded", host.signInToHome("owner1", 7L));
        MicroContext.<AbsRelationService>findServiceByInterface(AbsRelationService.class.getName()).shiftCurrentRelation(7, "Flat");

        Bundle extras = new Bundle();
        extras.putString("extra_panel_dev_id", "kettle1");
        extras.putString("extra_panel_name", "");
        extras.putLong("extra_panel_group_id", -1L);
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "device_detail").putExtras(extras)));
        host.run(30000, h -> { // the row shows once the cloud said the device may be rated; it may lie below the screen
            if (h.texts().contains("Rate this device")) return true;
            h.scrollDown(com.calverex.smart.device_detail.R.id.rv_recycler_device_info);
            return false;
        });
        assertTrue(host.texts().toString(), host.tapText("Rate this device"));
        host.run(3000, h -> h.texts().contains("Easy to set up"));
        assertEquals("EvaluationDeviceActivity", host.current.getClass().getSimpleName());
        assertEquals("kettle1", host.current.getIntent().getStringExtra("devId"));

        // A device shared with the user offers no rating, even though its product may be rated
        extras.putString("extra_panel_dev_id", "kettle2");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "device_detail").putExtras(extras)));
        host.run(5000, h -> {
            if (h.texts().contains("Rate this device")) return true;
            h.scrollDown(com.calverex.smart.device_detail.R.id.rv_recycler_device_info);
            return false;
        });
        assertEquals("DeviceDetailActivity", host.current.getClass().getSimpleName());
        assertFalse(host.texts().toString(), host.texts().contains("Rate this device"));
    }
}

package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.belnovia.belnovia.ProgramHost.findText;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Gateway sub-device migration: a gateway's settings show "Gateway migration" once
 * the cloud says its sub-devices can move; the row opens the code page, whose picker offers the
 * home's other gateway; with it picked the migration starts, its progress is followed to the
 * result page, and the cloud has the sub-devices on the new gateway.
 */
@RunWith(RobolectricTestRunner.class)
public class GatewayMigrationTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[{roomId:31,name:'Hall'}],deviceList:["
                + "{devId:'gw1',name:'Hall gateway',productId:'pg',category:'wg2',isOnline:true},"
                + "{devId:'gw2',name:'Attic gateway',productId:'pg',category:'wg2',isOnline:true},"
                + "{devId:'door1',name:'Door sensor',productId:'ps',parentDevId:'gw1',isOnline:true}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void subDevicesMoveToTheChosenGateway() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);
        MicroContext.<AbsBizBundleFamilyService>findServiceByInterface(AbsBizBundleFamilyService.class.getName()).shiftCurrentFamily(7, "Flat");

        // The gateway's settings: the migration row comes once the cloud allows the migration.
        Bundle extras = new Bundle();
        extras.putString("extra_panel_dev_id", "gw1");
        extras.putString("extra_panel_name", "");
        extras.putLong("extra_panel_group_id", -1L);
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "device_detail").putExtras(extras)));
        host.run(30000, h -> migrationRow(h) != null);
        assertTrue(host.tapText("Gateway migration"));

        // The code page offers the home's gateways once the cloud listed them; the picker shows them.
        host.run(3000, h -> findText(h.current.getWindow().getDecorView(), "Choose a gateway of this home") != null);
        assertTrue(host.tapText("Choose a gateway of this home"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("ChooseGatewayActivity")
                && findText(h.current.getWindow().getDecorView(), "Attic gateway") != null);
        assertTrue(host.tapText("Attic gateway"));
        host.run(200, h -> false);
        assertTrue(host.tapText("Done"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("SubDeviceMigrationActivity")
                && "gw2".equals(String.valueOf(((TextView) h.current.findViewById(
                        com.calverex.smart.migration.R.id.et_input_code)).getText())));

        // Started: the cloud records it, the progress page follows it to the result.
        assertTrue(host.tapText("Start migration"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("MigrationResultActivity")
                && h.texts().contains("Migration succeeded"));
        assertTrue(host.texts().toString(), host.texts().contains("Migration succeeded"));
        JSONObject migration = host.cloud().gatewayMigrations.migrationOf("gw1");
        assertEquals("gw2", migration.getString("targetGwId"));
        assertEquals("SUCCESS", migration.getString("transferStatus"));
        assertEquals("gw2", host.cloud().findDevice("door1").getString("parentDevId"));
    }

    /** The settings' migration row, scrolled to (it sits with the other settings at the end). */
    private static View migrationRow(ProgramHost h) {
        if (!h.current.getClass().getSimpleName().equals("DeviceDetailActivity")) return null;
        RecyclerView cells = h.current.findViewById(com.calverex.smart.device_detail.R.id.rv_recycler_device_info);
        if (cells == null || cells.getAdapter() == null) return null;
        cells.scrollToPosition(cells.getAdapter().getItemCount() - 1);
        return findText(h.current.getWindow().getDecorView(), "Gateway migration");
    }
}

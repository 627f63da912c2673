package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.belnovia.belnovia.ProgramHost.findText;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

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
 * Device settings (the edit page is DevEditActivity): on a device's settings
 * page the header opens the edit page, where a new name reaches the cloud; the page's remove button
 * unbinds the device from the home in the cloud and closes the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[{roomId:31,name:'Kitchen'}],"
                + "deviceList:[{devId:'lamp1',name:'Desk lamp',productId:'p1',isOnline:true}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void renameAndRemoveADevice() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);
        MicroContext.<AbsRelationService>findServiceByInterface(AbsRelationService.class.getName()).shiftCurrentRelation(7, "Flat");

        Bundle extras = new Bundle();
        extras.putString("extra_panel_dev_id", "lamp1");
        extras.putString("extra_panel_name", "");
        extras.putLong("extra_panel_group_id", -1L);
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "device_detail").putExtras(extras)));
        host.run(3000, h -> findText(h.current.getWindow().getDecorView(), "Desk lamp") != null);

        // Rename: the header opens the edit page, its name row the rename dialog.
        assertTrue(host.tapText("Desk lamp"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("DevEditActivity") && h.texts().contains("Name"));
        assertTrue(host.texts().toString(), host.texts().contains("Desk lamp"));
        assertTrue(host.tapText("Name"));
        host.run(500, h -> false);
        Dialog rename = ShadowDialog.getLatestDialog();
        ProgramHost.findView(rename.getWindow().getDecorView(), EditText.class).setText("Reading lamp");
        host.run(200, h -> false);
        assertTrue(findText(rename.getWindow().getDecorView(), "Save").performClick());
        host.run(3000, h -> "Reading lamp".equals(h.cloud().findDevice("lamp1").getString("name")));
        assertEquals("Reading lamp", host.cloud().findDevice("lamp1").getString("name"));
        host.run(1000, h -> h.texts().contains("Reading lamp"));
        assertTrue(host.texts().toString(), host.texts().contains("Reading lamp"));

        // Remove: back on the settings, the remove button, "Disconnect", and the confirmation.
        host.current.finish();
        host.run(1000, h -> h.current.getClass().getSimpleName().equals("DeviceDetailActivity"));
        androidx.recyclerview.widget.RecyclerView cells = host.current.findViewById(com.calverex.smart.device_detail.R.id.rv_recycler_device_info);
        cells.scrollToPosition(cells.getAdapter().getItemCount() - 1);
        host.run(500, h -> false);
        assertTrue(host.tapText("Remove device"));
        host.run(500, h -> false);
        assertTrue(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Disconnect").performClick());
        host.run(500, h -> false);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(findText(confirm.getWindow().getDecorView(), host.current.getString(com.calverex.smart.uispecs.R.string.thing_confirm)).performClick());
        host.run(3000, h -> h.cloud().findDevice("lamp1") == null);
        assertNull("the cloud no longer holds the device", host.cloud().findDevice("lamp1"));
        host.run(2000, h -> !h.current.getClass().getSimpleName().equals("DeviceDetailActivity"));
        assertTrue(host.current.getClass().getSimpleName(), !host.current.getClass().getSimpleName().equals("DeviceDetailActivity"));
    }
}

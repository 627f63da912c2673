package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Crop (multimedia.crop.CropActivity): on a device's edit page the icon row's "Choose from
 * album" opens the crop page, which has the user pick a picture; the confirmed square is uploaded
 * and becomes the device's icon in the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceIconCropTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[],deviceList:[{devId:'lamp1',name:'Desk lamp',"
                + "productId:'p1',isOnline:true,iconUrl:'https://example.invalid/lamp.png'}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void aPictureCroppedOnTheEditPageBecomesTheDevicesIcon() throws Exception {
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
        host.run(3000, h -> ProgramHost.findText(h.current.getWindow().getDecorView(), "Desk lamp") != null);
        assertTrue(host.tapText("Desk lamp"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("DevEditActivity") && h.texts().contains("Icon"));
        assertTrue(host.texts().toString(), host.tapText("Icon"));
        host.run(500, h -> false);
        assertTrue(ProgramHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Choose from album").performClick());
        host.run(1000, h -> h.current.getClass().getSimpleName().equals("CropActivity"));
        assertEquals("CropActivity", host.current.getClass().getSimpleName());

        // The crop page asks for a picture of the phone; the user picks a 400 x 300 one.
        Activity crop = host.current;
        Intent pick = shadowOf(crop).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = new File(crop.getCacheDir(), "garden.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(crop).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        host.run(500, h -> false);
        assertTrue(host.tapText(crop.getString(android.R.string.ok)));

        host.run(30000, h -> h.cloud().findDevice("lamp1").getString("icon") != null);
        String icon = host.cloud().findDevice("lamp1").getString("icon");
        assertNotNull("the cloud holds the new icon", icon);
        assertTrue(icon, icon.startsWith("DEVICE_ICON/lamp1"));
        assertNotNull("the cropped picture was uploaded", host.cloud().getUploadedFile("/" + icon));
        assertEquals("Desk lamp", host.cloud().findDevice("lamp1").getString("name"));
    }
}

package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.belnovia.belnovia.ProgramHost.findText;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.home.sdk.ThingPairingSdk;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Camera QR-code pairing: on the add-device home a camera that pairs by QR code
 * is chosen; its pairing guide shows the reset step, then asks for the Wi-Fi, then the camera page
 * shows the QR code for the camera to scan, which holds that Wi-Fi and a pairing token; its help link opens the camera pairing help
 * (CameraConfigHelpActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class CameraQrPairingTest {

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
    public void theQrCodeCarriesTheWifiEntered() throws Exception {
        host.startToMain(new boolean[1]);
        org.robolectric.Shadows.shadowOf((android.app.Application) androidx.test.core.app.ApplicationProvider.getApplicationContext())
                .grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "config_device", new Bundle())));
        host.run(3000, h -> findText(h.current.getWindow().getDecorView(), "Sensors") != null);
        assertTrue(host.tapText("Sensors"));
        host.run(3000, h -> findText(h.current.getWindow().getDecorView(), "Smart camera (QR code)") != null);
        assertTrue(host.tapText("Smart camera (QR code)"));
        host.run(3000, h -> h.showsFragment("DeviceResetFullModeFragment"));
        assertTrue(host.tap("btnNext"));

        host.run(3000, h -> h.showsFragment("WifiInputFragment"));
        ((EditText) view("etSSID")).setText("HomeNet");
        ((EditText) view("etPassword")).setText("secret123");
        host.run(200, h -> false);
        assertTrue(host.tap("btnConfirm"));
        host.run(3000, h -> qrCode() != null);
        assertEquals("DeviceCameraConfigActivity", host.current.getClass().getSimpleName());

        Bitmap code = qrCode();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // The code is drawn as black modules on a clear background, with no margin: read clear as white.
        for (int i = 0; i < pixels.length; i++) if ((pixels[i] >>> 24) == 0) pixels[i] = 0xffffffff;
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))),
                java.util.Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        JSONObject wifi = JSON.parseObject(content);
        assertEquals("HomeNet", wifi.getString("s"));
        assertEquals("secret123", wifi.getString("p"));
        assertTrue(ThingPairingSdk.isTokenValid(wifi.getString("t")));

        // the page's help link opens the camera pairing help
        assertTrue(host.tap("tvHelp"));
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("CameraConfigHelpActivity"));
        assertEquals("CameraConfigHelpActivity", host.current.getClass().getSimpleName());
    }

    /** The QR code the camera page shows, once it has drawn one. */
    private static Bitmap qrCode() {
        View image = view("ivQrcode");
        if (!(image instanceof ImageView) || !(((ImageView) image).getDrawable() instanceof BitmapDrawable)) return null;
        return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
    }

    private static View view(String idName) {
        return host.current.findViewById(host.current.getResources().getIdentifier(idName, "id", host.current.getPackageName()));
    }
}

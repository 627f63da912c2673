package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.test.core.app.ApplicationProvider;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.qrcode.ui.QrCodeScanActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The QR code scanner (/view/qrcodeScan): the user centre's scan icon opens it with the camera
 * granted; a camera frame holding an app link opens the link's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class QrCodeScanTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    /** A camera preview frame (NV21) of this size that shows the QR code of text. */
    static byte[] frameShowing(String text, int width, int height) throws Exception {
        int side = Math.min(width, height);
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                frame[y * width + x] = (byte) (x < side && y < side && code.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }

    /** The system creates the scanner's preview surface; the camera then delivers a frame showing text's code. */
    static void showCode(QrCodeScanActivity scanner, String text) throws Exception {
        SurfaceView preview = scanner.findViewById(R.id.surface_view_qr_code_scan);
        SurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Camera.Size size = scanner.camera.getParameters().getPreviewSize();
        shadowOf(scanner.camera).invokePreviewCallback(frameShowing(text, size.width, size.height));
    }

    @Test
    public void aScannedAppLinkOpensItsScreen() throws Exception {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        host.startToMain(new boolean[1]);
        assertTrue(host.tap("tv_main_tab_user"));
        host.run(1000, h -> false);
        assertTrue(host.tap("iv_app_user_center_tab_scan_icon"));
        host.run(2000, h -> h.current instanceof QrCodeScanActivity);
        QrCodeScanActivity scanner = (QrCodeScanActivity) host.current;
        showCode(scanner, "belnovia://view/messageCenter");
        assertNotNull("the scanner opened the camera", scanner.camera);
        host.run(2000, h -> h.current.getClass().getSimpleName().equals("MessageCenterActivity"));
        assertEquals("MessageCenterActivity", host.current.getClass().getSimpleName());
    }
}

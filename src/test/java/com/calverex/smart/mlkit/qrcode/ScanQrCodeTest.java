package com.calverex.smart.mlkit.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.mlkit.qrcode.activity.CaptureActivity;
import com.calverex.smart.multimedia.qrcode.ScanQRCodeManager;
import com.calverex.smart.multimedia.qrcode.api.ScanResultListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Scan a QR code: the scan screen opens through its route and hands the decoded text back. */
@RunWith(RobolectricTestRunner.class)
public class ScanQrCodeTest {
    private Application app;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        MicroContext.init(app);
    }

    @Test
    public void scanScreenOpensWithItsActionsAndReturnsTheDecodedText() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> results = new ArrayList<>();
        List<Activity> screens = new ArrayList<>();
        ScanQRCodeManager.INSTANCE.openScanQRCode(host, null, new ScanResultListener() {
            @Override
            public void dealDecodeMsg(Activity activity, String scanResult) {
                screens.add(activity);
                results.add(scanResult);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), started.getComponent().getClassName());

        CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class, started).setup().get();
        TextView tip = scan.findViewById(com.calverex.smart.multimedia.qrcode.R.id.tv_tip);
        assertEquals("Put the QR code inside the frame", tip.getText().toString());
        RecyclerView actions = scan.findViewById(com.calverex.smart.multimedia.qrcode.R.id.rv_actions);
        assertEquals(2, actions.getAdapter().getItemCount());

        scan.dealDecodeMsg("thingSmart://device?id=cam1");
        assertEquals("thingSmart://device?id=cam1", results.get(0));
        assertSame(scan, screens.get(0));
    }
}

package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.health.finger.ui.FingerCheckResultActivity;
import com.belnovia.belnovia.business.health.finger.ui.HealthFingerCheckActivity;
import com.belnovia.belnovia.business.platformhome.model.HealthRecordDetailBean;
import com.syverio.commonutilslib.SharedPreferencesHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * A fingertip health check: the check's route (/view/healthFingerCheck, as a report's re-check and the
 * health links open it) opens the back camera with the torch; a finger over the lens, its red level pulsing 72 times
 * a minute, is read from the preview for the check's 225 frames; the result page shows the heart rate and the shop
 * keeps the report for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class FingertipCheckTest {

    private static final String PHONE = "13800000001";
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
    public void aPulsingFingerGivesAReport() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));
        // the user's health record, as the health pages keep it
        HealthRecordDetailBean record = new HealthRecordDetailBean();
        record.setHealthRecodeId(1);
        record.setGender(1);
        record.setHeight(175);
        record.setWeight(70);
        record.setAge(30);
        SharedPreferencesHelper.getInstance(app).putObject("event_bus_health_record", record);

        ARouter.getInstance().build("/view/healthFingerCheck").navigation(host.current);
        host.run(10000, h -> h.current instanceof HealthFingerCheckActivity);
        HealthFingerCheckActivity check = (HealthFingerCheckActivity) host.current;
        SurfaceView preview = check.findViewById(R.id.surface_view_activity_finger_health);
        SurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, check.camera.getParameters().getFlashMode());

        // about 20 frames a second, the red level following a pulse of 1.2 beats a second on the clock the check reads
        Camera.Size size = check.camera.getParameters().getPreviewSize();
        long start = System.currentTimeMillis();
        for (int i = 0; i < 225; i++) {
            double seconds = (System.currentTimeMillis() - start) / 1000.0;
            byte[] nv21 = new byte[size.width * size.height * 3 / 2];
            Arrays.fill(nv21, 0, size.width * size.height, (byte) (188 + Math.round(15 * Math.sin(2 * Math.PI * 1.2 * seconds))));
            Arrays.fill(nv21, size.width * size.height, nv21.length, (byte) 128);
            shadowOf(check.camera).invokePreviewCallback(nv21);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        host.run(30000, h -> h.shop().health.fingerChecks.containsKey(PHONE));
        List<JSONObject> reports = host.shop().health.fingerChecks.get(PHONE);
        assertEquals(1, reports.size());
        int bpm = reports.get(0).getJSONArray("detail").getJSONObject(0).getIntValue("value");
        assertTrue("heart rate " + bpm, bpm >= 60 && bpm <= 85);
        host.run(30000, h -> h.current instanceof FingerCheckResultActivity && UserScreens.shows(h, String.valueOf(bpm)));
        assertTrue(UserScreens.shows(host, String.valueOf(bpm)));
    }
}

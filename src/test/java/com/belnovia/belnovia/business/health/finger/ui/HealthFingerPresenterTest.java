package com.belnovia.belnovia.business.health.finger.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.hardware.Camera;

import androidx.test.core.app.ApplicationProvider;

import com.belnovia.belnovia.business.platformhome.model.HealthRecordDetailBean;
import com.syverio.commonutilslib.SharedPreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Fingertip health check: camera frames of a finger over the lit lens are turned into heart rate,
 * blood pressure and body fat.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthFingerPresenterTest {
    private static final int WIDTH = 16;
    private static final int HEIGHT = 16;

    private final RecordingView view = new RecordingView();
    private HealthFingerPresenter presenter;
    private Camera camera;

    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        HealthRecordDetailBean record = new HealthRecordDetailBean();
        record.setGender(1);
        record.setHeight(175);
        record.setWeight(70);
        record.setAge(30);
        SharedPreferencesHelper.getInstance(context).putObject("event_bus_health_record", record);
        presenter = new HealthFingerPresenter(context, view);
        camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(WIDTH, HEIGHT);
        camera.setParameters(parameters);
    }

    /** A grey NV21 frame whose brightness gives the red average the finger makes. */
    private static byte[] frame(int luma) {
        byte[] nv21 = new byte[WIDTH * HEIGHT * 3 / 2];
        Arrays.fill(nv21, 0, WIDTH * HEIGHT, (byte) luma);
        Arrays.fill(nv21, WIDTH * HEIGHT, nv21.length, (byte) 128);
        return nv21;
    }

    @Test
    public void pulsingFingerGivesHeartRateAndPressures() {
        // 225 frames at 30 per second, the red level pulsing 1.2 times a second (72 a minute)
        presenter.startTime = System.currentTimeMillis() - 7500;
        for (int i = 0; i < 225; i++) {
            int luma = 188 + (int) Math.round(15 * Math.sin(2 * Math.PI * 1.2 * i / 30.0));
            presenter.getPreviewCallback().onPreviewFrame(frame(luma), camera);
        }

        // nine beats in the 225 frames, at the frame rate the check measured itself
        double frameRate = 225 / view.elapsedTime;
        int heartRate = Integer.parseInt(view.heartRate);
        assertEquals((int) Math.ceil(9 * frameRate / 225 * 60), heartRate);
        assertTrue("heart rate " + heartRate, heartRate >= 60 && heartRate <= 80);
        assertTrue(Integer.parseInt(view.highPressure) > Integer.parseInt(view.lowPressure));
        assertNotNull(view.bodyFat);
        assertNotNull(view.weightResult);
    }

    @Test
    public void darkFrameMeansNoFingerAndStartsOver() {
        presenter.getPreviewCallback().onPreviewFrame(frame(30), camera);

        assertEquals(1, view.resets);
        assertEquals(0, presenter.frameCount);
        assertNull(view.heartRate);
    }

    static final class RecordingView implements IHealthFingerView {
        String heartRate;
        String highPressure;
        String lowPressure;
        String bodyFat;
        String weightResult;
        int resets;
        double elapsedTime;

        @Override public void resetMeasurement() { resets++; }
        @Override public void hideProgress() { }
        @Override public void clearHeartRateDisplay() { }
        @Override public void showStartHint() { }
        @Override public void showProgress() { }
        @Override public void showDetecting() { }
        @Override public void showElapsedTime(double time) { elapsedTime = time; }
        @Override public void showResultPage() { }
        @Override public void showWeightResult(String result) { weightResult = result; }
        @Override public void showHeartRate(String result) { heartRate = result; }
        @Override public void showLowPressure(String result) { lowPressure = result; }
        @Override public void showHighPressure(String result) { highPressure = result; }
        @Override public void showBodyFat(String result) { bodyFat = result; }
    }
}

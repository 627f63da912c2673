package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.locks.LockSupport;

/**
 * A doorbell's voice library (route ipc_doorbell_voice_manager): the recorded answers the
 * cloud keeps for the doorbell are listed; one deleted from its row's menu is gone from the cloud
 * and the list. A new recording whose microphone reads come back short holds only the bytes read.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraDoorbellVoiceLibraryTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'bell1',name:'Front door',"
                + "productId:'p1',isOnline:true,dps:{},productBean:{id:'p1',category:'sp',schema:'[]'}}]}");
        host.cloud().doorbellVoices.put("bell1", 11, "Welcome");
        host.cloud().doorbellVoices.put("bell1", 12, "Not at home");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theVoicesAreListedAndOneIsDeleted() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue(host.signInToHome("u1", 7L));

        Bundle extras = new Bundle();
        extras.putString("extra_camera_uuid", "bell1");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "ipc_doorbell_voice_manager").putExtras(extras)));
        host.run(30000, h -> h.texts().contains("Welcome") && h.texts().contains("Not at home"));
        assertEquals("DoorbellVoiceManagerActivity", host.current.getClass().getSimpleName());
        assertTrue(host.texts().toString(), host.texts().contains("Not at home"));

        swipeLeft(host.row("rv_main", "Not at home"));
        host.run(1000, h -> ProgramHost.findText(h.row("rv_main", "Not at home"), "Delete") != null);
        assertTrue(host.tapText("Delete"));
        host.run(500, h -> false);
        assertTrue(ProgramHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK").performClick());
        host.run(30000, h -> !h.cloud().doorbellVoices.names("bell1").contains("Not at home") && !h.texts().contains("Not at home"));
        assertEquals(Arrays.asList("Welcome"), host.cloud().doorbellVoices.names("bell1"));
        assertFalse(host.texts().toString(), host.texts().contains("Not at home"));

        shadowOf(host.current.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offset, int size, boolean blocking) {
                LockSupport.parkNanos(2_000_000);
                Arrays.fill(audioData, offset, offset + 2, (byte) 1);
                return 2;
            }
        });
        assertTrue(host.tap("rpv_record"));
        host.run(1000, h -> false);
        assertTrue(host.tap("rpv_record"));
        host.run(500, h -> false);
        byte[] wav = Files.readAllBytes(new File(host.current.getCacheDir(), "ipcAudio/recorder").listFiles()[0].toPath());
        assertTrue(wav.length > 44);
        for (int i = 44; i < wav.length; i++) assertEquals("byte " + i, 1, wav[i]);
    }

    /** A finger drawn leftwards across the row. */
    private static void swipeLeft(View row) {
        long t = SystemClock.uptimeMillis();
        float x = row.getWidth() - 20, y = row.getHeight() / 2f;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 60, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 600, y, 0));
    }
}

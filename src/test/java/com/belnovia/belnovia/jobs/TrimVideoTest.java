package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.thingsmart_videocutter.VideoCutterActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mp4parser.IsoFile;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Trim a video (issue 13): the video cutter (route videocutter) shows a 30 s video with a 20 s window over its
 * thumbnail strip; the user drags the strip to move the window and taps Next; the chosen piece is copied to a new
 * MP4 and handed back to the page that opened the cutter.
 */
@RunWith(RobolectricTestRunner.class)
public class TrimVideoTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    private static void drag(View view, float fromX, float toX) {
        long down = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 50, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 1500, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 1600, MotionEvent.ACTION_UP, toX, y, 0));
    }

    private static long durationMs(File mp4) throws Exception {
        try (IsoFile file = new IsoFile(mp4.getPath())) {
            return file.getMovieBox().getMovieHeaderBox().getDuration() * 1000 / file.getMovieBox().getMovieHeaderBox().getTimescale();
        }
    }

    @Test
    public void aChosenPieceOfAVideoIsCutOut() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        File video = new File(app.getExternalFilesDir(null), "VID_0001.mp4");
        try (InputStream in = TrimVideoTest.class.getResourceAsStream("/video/VID_0001.mp4")) {
            Files.copy(in, video.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        assertEquals(30000, durationMs(video));

        host.startToMain(new boolean[1]);
        Activity caller = host.current;
        Bundle bundle = new Bundle();
        bundle.putString("videoListJson", "[{\"videoUri\":\"" + video.getPath() + "\",\"duration\":30,\"maxClipDuration\":20}]");
        UrlRouter.execute(UrlRouter.makeBuilder(caller, "videocutter", bundle, 10002));
        host.run(30000, h -> h.current instanceof VideoCutterActivity);
        VideoCutterActivity cutter = (VideoCutterActivity) host.current;
        TextView range = cutter.findViewById(com.calverex.smart.thingsmart_videocutter.R.id.toast_msg_tv);
        host.run(30000, h -> "00:00 - 00:20".equals(range.getText().toString()));

        View strip = cutter.findViewById(com.calverex.smart.thingsmart_videocutter.R.id.clipContainer);
        RecyclerView frames = ProgramHost.findView(strip, RecyclerView.class);
        drag(frames, strip.getWidth() * 0.8f, strip.getWidth() * 0.5f);
        host.run(5000, h -> !range.getText().toString().startsWith("00:00"));
        String chosen = range.getText().toString();
        int start = Integer.parseInt(chosen.substring(3, 5));
        assertTrue(chosen, start > 0 && start <= 10);

        assertTrue(host.tap("tv_next"));
        host.run(30000, h -> h.current == caller);
        Intent result = shadowOf(cutter).getResultIntent();
        JSONObject piece = JSON.parseArray(result.getStringExtra("videoListJson")).getJSONObject(0);
        File trimmed = new File(piece.getString("videoUri"));
        assertTrue(trimmed.getPath(), trimmed.getPath().contains("video_cutter"));
        assertEquals(trimmed.length(), piece.getLongValue("size"));
        long length = durationMs(trimmed);
        assertTrue("a 20 s piece from a key frame: " + length, length >= 20000 && length <= 21000);
    }
}

package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.thingpackconfig.PackConfig;
import com.calverex.smart.thingsmart_videocutter.VideoCutterActivity;
import com.calverex.stencil.base.activity.BaseActivity;
import com.zenlanex.smart.gzlminiapp.container.GZLMiniAppActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mp4parser.IsoFile;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Trim a video: in the device's mini-app (an H5 panel's more menu, route miniApp) the mini-app asks the
 * image picker plugin for media from the album; the user picks a 30 s video, which opens the video cutter with a
 * 20 s window over its thumbnail strip; the user drags the strip to move the window and taps Next; the chosen piece
 * is copied to a new MP4 and the plugin hands it to the mini-app.
 */
@RunWith(RobolectricTestRunner.class)
public class TrimVideoTest {

    /** The app's pack setting for the device detail mini-app. */
    public static class TrimPackConfig {
        public static Boolean device_detail_mini_program;
    }

    private static final ProgramHost host = new ProgramHost(System.out);
    private static final TimeZone ZONE = TimeZone.getDefault();

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[],deviceList:"
                + "[{devId:'cam1',name:'Garden camera',productId:'p9',isOnline:true,dps:{'1':false}}]}");
        TrimPackConfig.device_detail_mini_program = Boolean.TRUE;
        PackConfig.addValueDelegate(TrimPackConfig.class);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        TrimPackConfig.device_detail_mini_program = null;
        TimeZone.setDefault(ZONE);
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
    public void aPieceOfAPickedVideoIsCutOutForTheMiniApp() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        MediaStoreStandIn media = Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        File video = new File(app.getExternalFilesDir(null), "VID_0001.mp4");
        try (InputStream in = TrimVideoTest.class.getResourceAsStream("/video/VID_0001.mp4")) {
            Files.copy(in, video.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        assertEquals(30000, durationMs(video));
        Uri picked = Uri.parse("content://media/external/video/media/" + media.addVideo(video, 30000));
        // Robolectric has no media decoders: its retriever is told the video's length and first frame
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, picked), MediaMetadataRetriever.METADATA_KEY_DURATION, "30000");
        ShadowMediaMetadataRetriever.addFrame(app, picked, 0, Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888));

        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(30000, h -> loaded[0]);
        Bundle bundle = new Bundle();
        bundle.putString("Title", "Garden camera");
        bundle.putString("gwId", "cam1");
        bundle.putString("devId", "cam1");
        bundle.putString("productId", "p9");
        bundle.putString("Uri", "about:blank");
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "panel_h5").putExtras(bundle)));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("SmartDeviceActivity"));
        ((BaseActivity) host.current).getToolBar().getMenu().performIdentifierAction(R.id.action_menu_more, 0);
        host.run(30000, h -> h.current instanceof GZLMiniAppActivity);
        GZLMiniAppActivity miniApp = (GZLMiniAppActivity) host.current;

        List<String> answers = new ArrayList<>();
        miniApp.invoke("TUNIImagePickerManager", "chooseMedia", "{\"sourceType\":[\"album\"],\"count\":1,\"maxClipDuration\":20}",
                answers::add, answers::add);
        host.run(30000, h -> shadowOf(miniApp).peekNextStartedActivityForResult() != null);
        Intent pick = shadowOf(miniApp).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.getAction());
        // The phone keeps India time (UTC+5:30); the window's times are times into the video.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        shadowOf(miniApp).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        host.run(30000, h -> h.current instanceof VideoCutterActivity);
        assertTrue("the cutter opens: " + answers, host.current instanceof VideoCutterActivity);
        VideoCutterActivity cutter = (VideoCutterActivity) host.current;
        TextView range = cutter.findViewById(com.calverex.smart.thingsmart_videocutter.R.id.toast_msg_tv);
        host.run(30000, h -> "00:00 - 00:20".equals(range.getText().toString()));
        assertEquals("00:00 - 00:20", range.getText().toString());
        View strip = cutter.findViewById(com.calverex.smart.thingsmart_videocutter.R.id.clipContainer);
        drag(ProgramHost.findView(strip, RecyclerView.class), strip.getWidth() * 0.8f, strip.getWidth() * 0.5f);
        host.run(5000, h -> !range.getText().toString().startsWith("00:00"));
        String chosen = range.getText().toString();
        int start = Integer.parseInt(chosen.substring(3, 5));
        assertTrue(chosen, start > 0 && start <= 10);
        assertTrue(host.tap("tv_next"));

        host.run(30000, h -> h.current == miniApp && answers.size() == 1);
        JSONObject data = JSON.parseObject(answers.get(0)).getJSONObject("data");
        assertEquals("video", data.getString("type"));
        JSONObject piece = data.getJSONArray("tempFiles").getJSONObject(0);
        File trimmed = new File(piece.getString("tempFilePath"));
        assertTrue(trimmed.getPath(), trimmed.getPath().contains("video_cutter"));
        assertEquals(trimmed.length(), piece.getLongValue("size"));
        long length = durationMs(trimmed);
        assertTrue("a 20 s piece from a key frame: " + length, length >= 20000 && length <= 21000);

        // the mini-app asks the piece's info: the video runs at one frame a second (its track told to Robolectric's extractor)
        MediaFormat track = MediaFormat.createVideoFormat("video/avc", 32, 32);
        track.setInteger(MediaFormat.KEY_FRAME_RATE, 1);
        track.setLong(MediaFormat.KEY_DURATION, length * 1000);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(trimmed.getAbsolutePath()), track, new byte[0]);
        ShadowMediaMetadataRetriever.addMetadata(trimmed.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(length));
        miniApp.invoke("TUNIImagePickerManager", "getVideoInfo", "{\"src\":\"" + trimmed.getPath() + "\"}", answers::add, answers::add);
        JSONObject info = JSON.parseObject(answers.get(1)).getJSONObject("data");
        assertEquals(answers.get(1), 1f, info.getFloatValue("fps"), 0.01f);
        assertEquals(answers.get(1), trimmed.length() * 8 / 1000f / (length / 1000f), info.getFloatValue("bitrate"), 0.01f);
    }
}

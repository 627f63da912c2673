package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.thingpackconfig.PackConfig;
import com.calverex.stencil.base.activity.BaseActivity;
import com.zenlanex.smart.gzlminiapp.container.GZLMiniAppActivity;

import org.mp4parser.IsoFile;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * A clip of a video for a mini-app: in the device's mini-app (an H5 panel's more menu, route miniApp) the mini-app asks
 * the common media plugin to clip a range of an MP4; the plugin answers the path of a new MP4 of that range (to the
 * video's key frames). A range past the video's end gets the plugin's parameter error.
 */
@RunWith(RobolectricTestRunner.class)
public class MiniAppVideoClipTest {

    /** The app's pack setting for the device detail mini-app. */
    public static class ClipPackConfig {
        public static Boolean device_detail_mini_program;
    }

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[],deviceList:"
                + "[{devId:'cam1',name:'Garden camera',productId:'p9',isOnline:true,dps:{'1':false}}]}");
        ClipPackConfig.device_detail_mini_program = Boolean.TRUE;
        PackConfig.addValueDelegate(ClipPackConfig.class);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        ClipPackConfig.device_detail_mini_program = null;
        host.stopServers();
    }

    @Test
    public void aRangeOfAVideoIsClippedToANewMp4() throws Exception {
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

        File video = new File(miniApp.getExternalFilesDir(null), "VID_0001.mp4");
        try (InputStream in = MiniAppVideoClipTest.class.getResourceAsStream("/video/VID_0001.mp4")) {
            Files.copy(in, video.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Robolectric has no media decoders: its retriever is told the video's length and size
        DataSource source = DataSource.toDataSource(miniApp, Uri.parse(video.getPath()));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "30000");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");

        List<String> answers = new ArrayList<>();
        miniApp.invoke("TUNICommonMediaManager", "clipVideo", "{\"filePath\":\"" + video.getPath()
                + "\",\"startTime\":10000,\"endTime\":20000,\"level\":1}", answers::add, answers::add);
        host.run(30000, h -> answers.size() == 1);
        File clip = new File(JSON.parseObject(answers.get(0)).getJSONObject("data").getString("videoClipPath"));
        assertTrue(answers.get(0), clip.getName().endsWith(".mp4") && !clip.equals(video));
        assertEquals(10000, durationMs(clip), 1000);

        miniApp.invoke("TUNICommonMediaManager", "clipVideo", "{\"filePath\":\"" + video.getPath()
                + "\",\"startTime\":40000,\"endTime\":50000,\"level\":1}", answers::add, answers::add);
        host.run(30000, h -> answers.size() == 2);
        assertTrue(answers.get(1), JSON.parseObject(answers.get(1)).getString("errorMsg").endsWith("startClipMillSec error"));
    }

    private static long durationMs(File mp4) throws Exception {
        try (IsoFile file = new IsoFile(mp4.getPath())) {
            return file.getMovieBox().getMovieHeaderBox().getDuration() * 1000 / file.getMovieBox().getMovieHeaderBox().getTimescale();
        }
    }
}

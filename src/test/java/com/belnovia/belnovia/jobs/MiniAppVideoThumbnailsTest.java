package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.thingpackconfig.PackConfig;
import com.calverex.stencil.base.activity.BaseActivity;
import com.zenlanex.smart.gzlminiapp.container.GZLMiniAppActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A video's thumbnails for a mini-app: in the device's mini-app (an H5 panel's more menu, route miniApp)
 * the mini-app asks the common media plugin for four thumbnails of a video's first 8 s; they are written to the
 * container's cache and their paths answered; the mini-app then clears that video's thumbnails.
 */
@RunWith(RobolectricTestRunner.class)
public class MiniAppVideoThumbnailsTest {

    /** The app's pack setting for the device detail mini-app. */
    public static class ThumbnailsPackConfig {
        public static Boolean device_detail_mini_program;
    }

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',admin:true,rooms:[],deviceList:"
                + "[{devId:'cam1',name:'Garden camera',productId:'p9',isOnline:true,dps:{'1':false}}]}");
        ThumbnailsPackConfig.device_detail_mini_program = Boolean.TRUE;
        PackConfig.addValueDelegate(ThumbnailsPackConfig.class);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        ThumbnailsPackConfig.device_detail_mini_program = null;
        host.stopServers();
    }

    @Test
    public void aVideosThumbnailsAreMadeAndCleared() throws Exception {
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

        // Robolectric has no media decoders: its retriever is told the video's length and frames
        File video = new File(miniApp.getExternalFilesDir(null), "VID_0002.mp4");
        assertTrue(video.createNewFile());
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(miniApp, Uri.parse(video.getPath())),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "30000");
        for (long ms = 0; ms < 8000; ms += 2000) {
            ShadowMediaMetadataRetriever.addFrame(video.getPath(), ms * 1000, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        }

        List<String> answers = new ArrayList<>();
        miniApp.invoke("TUNICommonMediaManager", "fetchVideoThumbnails", "{\"filePath\":\"" + video.getPath()
                + "\",\"startTime\":0,\"endTime\":8000,\"thumbnailCount\":4,\"thumbnailWidth\":32,\"thumbnailHeight\":24}",
                answers::add, answers::add);
        host.run(30000, h -> answers.size() == 1);
        JSONArray paths = JSON.parseObject(answers.get(0)).getJSONObject("data").getJSONArray("thumbnailsPath");
        assertEquals(answers.get(0), 4, paths.size());
        String thumbnails = miniApp.getPluginHost().getUniContext().getExtraEnv().getCacheDir() + "video_clip_thumbnails/";
        for (int i = 0; i < 4; i++) {
            assertTrue(paths.getString(i), paths.getString(i).startsWith(thumbnails) && new File(paths.getString(i)).length() > 0);
        }
        File folder = new File(paths.getString(0)).getParentFile();

        miniApp.invoke("TUNICommonMediaManager", "clearVideoThumbnails", "{\"videoName\":\"" + video.getPath() + "\"}",
                answers::add, answers::add);
        host.run(30000, h -> answers.size() == 2);
        assertEquals("success", JSON.parseObject(answers.get(1)).getString("errorMsg"));
        assertFalse(folder.exists());
    }
}

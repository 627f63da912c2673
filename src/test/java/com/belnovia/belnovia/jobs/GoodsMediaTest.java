package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.goods.goodsdetail.bigimage.ui.BigImageViewActivity;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.GoodsDetailActivity;
import com.belnovia.belnovia.business.goods.goodsdetail.video.VideoPlayerActivity;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;
import com.belnovia.belnovia.shopapi.ShopImages;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * A goods' pictures and video: a picture of the goods detail's gallery, tapped, opens the big picture viewer
 * on it with the gallery's count; the detail's video cover, tapped, opens the full-screen player, which plays the goods' video.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsMediaTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    private static String image(String name, int colour) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap picture = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        picture.eraseColor(colour);
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        host.shop().images.put(name, "image/png", png.toByteArray());
        return System.getProperty(ShopApiStandIn.BASE_URL_PROPERTY) + ShopImages.PATH + name;
    }

    @Test
    public void theGalleryAndTheVideoOpen() throws Exception {
        String video = System.getProperty(ShopApiStandIn.BASE_URL_PROPERTY) + "/video/stove.mp4";
        host.shop().goodsPages.gallery.put(1001L, Arrays.asList(image("stove-1.png", 0xFF884422), image("stove-2.png", 0xFF224488)));
        host.shop().goodsPages.videos.put(1001L, video);
        // the phone's media player reads a one-minute video from the shop's storage
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        host.startToMain(new boolean[1]);

        ARouter.getInstance().build("/view/goodsDetail").withLong("shop_goods_id", 1001).navigation(host.current);
        host.run(30000, h -> GoodsScreens.shows(h, "GoodsDetailActivity", "嵌入式双眼燃气灶") && h.tap("image"));
        host.run(30000, h -> h.current instanceof BigImageViewActivity && UserScreens.shows(h, "1/2"));
        assertTrue(host.texts().toString(), UserScreens.shows(host, "1/2"));
        host.run(30000, h -> h.shop().images.fetches.containsKey("stove-2.png"));
        assertTrue("the gallery's pictures fetched", host.shop().images.fetches.containsKey("stove-1.png"));

        assertTrue(host.tap("tv_app_big_image_back"));
        host.run(5000, h -> h.current instanceof GoodsDetailActivity);
        // the user pulls the product part up to the goods' details
        ((GoodsDetailActivity) host.current).slideLayout.smoothOpen(false);
        host.run(5000, h -> h.tap("video_snapshoot_root"));
        host.run(10000, h -> h.current instanceof VideoPlayerActivity);
        assertEquals(video, ((VideoPlayerActivity) host.current).videoUrl);
        host.run(5000, h -> ((VideoPlayerActivity) h.current).videoDelegate.playerView.isPlaying());
        assertTrue("the video plays: " + ((VideoPlayerActivity) host.current).videoDelegate.playerView.getPlayerState(), ((VideoPlayerActivity) host.current).videoDelegate.playerView.isPlaying());
    }
}

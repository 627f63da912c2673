package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.camera.utils.IPCCameraUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The round (ear) camera's album (route rtsp_local_round_album): a saved picture is listed,
 * and tapped it opens in the round viewer, drawn round and named for the ear its file name gives
 * (mirrored: the left ear). With that drawing gone, its download tells of no success.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraRoundAlbumTest {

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
    public void aMirroredPictureOpensRoundAsTheLeftEar() throws Exception {
        host.startToMain(new boolean[1]);
        String dir = IPCCameraUtils.recordSnapshotPath("ear1");
        try (FileOutputStream out = new FileOutputStream(new File(dir, "1700000000_1.jpg"))) {
            Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        Bundle extras = new Bundle();
        extras.putString("extra_camera_uuid", "ear1");
        extras.putStringArray("extra_absolute_paths", new String[]{dir});
        extras.putBoolean("extra_support_download", true);
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "rtsp_local_round_album").putExtras(extras)));
        host.run(5000, h -> h.current.getClass().getSimpleName().equals("RoundAlbumActivity")
                && ((RecyclerView) h.current.findViewById(id("album_list"))).getAdapter().getItemCount() == 2);
        assertEquals("RoundAlbumActivity", host.current.getClass().getSimpleName());
        RecyclerView list = host.current.findViewById(id("album_list"));
        assertEquals("a day header and the picture", 2, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(id("photo_thumbnail_item")).performClick();
        host.run(30000, h -> h.texts().contains("Left ear"));
        assertEquals("RoundAlbumContentActivity", host.current.getClass().getSimpleName());
        assertTrue(host.texts().toString(), host.texts().contains("Left ear"));
        assertTrue("the round drawing is kept", new File(host.current.getFilesDir(), "album_round/1700000000_1.jpg").exists());

        // Without the round drawing there is nothing to save, so the download tells of no success.
        assertTrue(new File(host.current.getFilesDir(), "album_round/1700000000_1.jpg").delete());
        assertTrue(host.tap("album_download"));
        host.run(500, h -> false);
        assertNotEquals("Success", ShadowToast.getTextOfLatestToast());
    }

    private static int id(String name) {
        return host.current.getResources().getIdentifier(name, "id", host.current.getPackageName());
    }
}

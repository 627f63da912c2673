package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.camera.utils.IPCCameraUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The camera album (camera_local_video_photo): the snapshots a camera saved on the phone
 * show under the day they were taken; one chosen in selection mode and deleted is gone from the
 * album and from the phone; the one left, deleted in the viewer, is gone and the viewer closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraAlbumTest {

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
    public void theAlbumListsTheCamerasSnapshotsByDayAndDeletesTheChosenOne() throws Exception {
        host.startToMain(new boolean[1]);
        String dir = IPCCameraUtils.recordSnapshotPath("cam1");
        File older = snapshot(dir, "a.jpg", noon(2023, 11, 14));
        File newer = snapshot(dir, "b.jpg", noon(2024, 3, 9));

        Bundle extras = new Bundle();
        extras.putString("extra_camera_uuid", "cam1");
        extras.putStringArray("extra_absolute_paths", new String[]{dir});
        assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(host.current, "camera_local_video_photo").putExtras(extras)));
        host.run(30000, h -> h.texts().contains("2023-11-14"));
        assertEquals("AlbumActivity", host.current.getClass().getSimpleName());
        assertTrue(host.texts().toString(), host.texts().containsAll(java.util.Arrays.asList("2024-03-09", "2023-11-14")));
        RecyclerView list = host.current.findViewById(id("album_list"));
        assertEquals("two day headers and two snapshots", 4, list.getAdapter().getItemCount());

        // Long press starts selection mode; the older snapshot (last row) is chosen and deleted.
        View newest = list.findViewHolderForAdapterPosition(1).itemView.findViewById(id("photo_thumbnail_item"));
        newest.performLongClick();
        host.run(200, h -> false);
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(id("photo_thumbnail_item")).performClick();
        assertTrue(host.tap("delete_files"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(id("tv_confirm")).performClick();
        host.run(3000, h -> !older.exists() && !h.texts().contains("2023-11-14"));
        assertFalse("the chosen snapshot is deleted from the phone", older.exists());
        assertTrue(newer.exists());
        assertEquals("one day header and one snapshot left", 2, list.getAdapter().getItemCount());

        // The snapshot left, opened in the viewer and deleted there, leaves the phone and the viewer.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(id("photo_thumbnail_item")).performClick();
        host.run(3000, h -> "AlbumContentActivity".equals(h.current.getClass().getSimpleName()));
        assertEquals("AlbumContentActivity", host.current.getClass().getSimpleName());
        android.app.Activity viewer = host.current;
        assertTrue(host.tap("album_delete"));
        ShadowDialog.getLatestDialog().findViewById(id("tv_confirm")).performClick();
        host.run(3000, h -> !newer.exists() && viewer.isFinishing());
        assertFalse("the viewed snapshot is deleted from the phone", newer.exists());
        assertTrue("the viewer closes with its last snapshot", viewer.isFinishing());
    }

    private static int id(String name) {
        return host.current.getResources().getIdentifier(name, "id", host.current.getPackageName());
    }

    /** Noon of the day in the phone's time zone, which the album groups by. */
    private static long noon(int year, int month, int day) {
        return java.time.LocalDateTime.of(year, month, day, 12, 0).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static File snapshot(String dir, String name, long time) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        assertTrue(file.setLastModified(time));
        return file;
    }
}

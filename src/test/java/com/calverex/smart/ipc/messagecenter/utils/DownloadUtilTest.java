package com.calverex.smart.ipc.messagecenter.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.ipc.camera.ui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Saving a message picture or video: an already saved file is only reported; a new one is written, then reported. */
@RunWith(RobolectricTestRunner.class)
public class DownloadUtilTest {
    private Application app;
    private File dir;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        MicroContext.init(app);
        dir = new File(app.getCacheDir(), "saved");
        dir.mkdirs();
    }

    @Test
    public void aFileAlreadySavedIsOnlyReported() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.jpg"))) {
            out.write(new byte[]{1, 2, 3});
        }
        boolean[] started = {false};
        boolean[] cached = {false};

        DownloadUtil.INSTANCE.downloadCameraMedia(app, "a.jpg", dir.getPath(), callback -> {
            cached[0] = true;
            return kotlin.Unit.INSTANCE;
        }, true, () -> started[0] = true);

        assertFalse(started[0] || cached[0]);
        assertEquals(app.getString(R.string.ipc_save_photo_reminder), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewFileIsWrittenThenReported() {
        boolean[] started = {false};

        DownloadUtil.INSTANCE.downloadCameraMedia(app, "b.jpg", dir.getPath(), callback -> {
            callback.onSuc();
            return kotlin.Unit.INSTANCE;
        }, true, () -> started[0] = true);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(started[0]);
        assertEquals(app.getString(R.string.ipc_save_photo_reminder), ShadowToast.getTextOfLatestToast());
    }
}

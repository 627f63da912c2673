// Stand-in for the camera SDK's media engine (its native decoder is not served). What the app
// asks of it here, a picture of a video's first frame, is made with the platform's
// MediaMetadataRetriever.
package com.calverex.smart.camera;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;

public final class ThingCameraEngine {
    private static final ThingCameraEngine INSTANCE = new ThingCameraEngine();

    private ThingCameraEngine() {
    }

    public static ThingCameraEngine getInstance() {
        return INSTANCE;
    }

    /** Writes the first frame of the MP4 at mp4Path as a JPEG to thumbnailPath: 0, or -1 if it can't. */
    public int genMp4Thumbnail(String mp4Path, String thumbnailPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mp4Path);
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) {
                return -1;
            }
            File target = new File(thumbnailPath);
            File parent = target.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(target)) {
                return frame.compress(Bitmap.CompressFormat.JPEG, 90, out) ? 0 : -1;
            }
        } catch (Exception e) {
            return -1;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}

package com.calverex.smart.ipc.localphotovideo.activity;

import com.calverex.smart.camera.utils.L;
import com.calverex.stencil.base.activity.BaseActivity;

/**
 * The page of one photo or video of a camera's album kept on the phone, opened from the album
 * list with the position in the album, the camera's id and the album's name. A result of
 * RESULT_DELETE tells the list to reload.
 */
public class LocalAlbumContentActivity extends BaseActivity {
    private static final String TAG = "LocalAlbumContentActivity";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_CAMERA_UUID = "extra_camera_uuid";
    public static final String EXTRA_ALBUM_NAME = "album_name";
    public static final int RESULT_DELETE = 100;

    /** The user cancelled the progress view the page showed while working on the file. */
    public static void onProgressCancel(LocalAlbumContentActivity activity) {
        L.i(TAG, "progress cancelled on " + activity.getIntent().getStringExtra(EXTRA_ALBUM_NAME));
    }
}

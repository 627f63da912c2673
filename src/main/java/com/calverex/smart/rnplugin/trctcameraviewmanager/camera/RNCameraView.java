package com.calverex.smart.rnplugin.trctcameraviewmanager.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A panel's camera view: the phone's camera previewed on a texture while the view is shown (once
 * the camera permission is granted); a photo taken from it is saved as a JPEG in the app's cache
 * and its path handed to JS.
 */
public class RNCameraView extends FrameLayout implements TextureView.SurfaceTextureListener {

    private Camera mCamera;

    public RNCameraView(Context context) {
        super(context);
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public boolean isCameraOpen() {
        return mCamera != null;
    }

    /** Takes a photo; JS gets (null, the JPEG's path) or (the error code, its message). */
    public void takePhoto(final Callback completion) {
        mCamera.takePicture(null, null, (data, camera) -> {
            camera.startPreview();
            File file = new File(getContext().getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
                completion.invoke(null, file.getAbsolutePath());
            } catch (IOException e) {
                completion.invoke("E_TAKE_PICTURE_FAILED", e.getMessage());
            }
        });
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            mCamera = Camera.open();
            mCamera.setPreviewTexture(surface);
            mCamera.startPreview();
        } catch (Exception e) {
            release();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        release();
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    private void release() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }
}

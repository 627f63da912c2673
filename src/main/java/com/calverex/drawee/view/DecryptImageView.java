package com.calverex.drawee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.calverex.smart.camera.utils.ImageEncryptionUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A picture view for camera pictures that are stored encrypted (snapshots, faces, covers): given
 * the key, the file is fetched (when it is a web address), decrypted and shown; without a key it
 * loads like any other picture.
 */
public class DecryptImageView extends SimpleDraweeView {
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private volatile String currentUri;

    public DecryptImageView(Context context) {
        super(context);
    }

    public DecryptImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DecryptImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows the picture at uri (a web address or a file path), decrypted with key. */
    public void setImageURI(String uri, byte[] key) {
        if (key == null || key.length == 0) {
            currentUri = uri;
            setImageURI(uri);
            return;
        }
        currentUri = uri;
        final String keyText = new String(key);
        final Context appContext = getContext().getApplicationContext();
        LOADER.execute(() -> {
            Bitmap bitmap = null;
            try {
                String path = uri;
                if (uri != null && (uri.startsWith("http://") || uri.startsWith("https://"))) {
                    path = download(appContext, uri);
                } else if (uri != null && uri.startsWith("file://")) {
                    path = uri.substring("file://".length());
                }
                if (path != null) {
                    bitmap = ImageEncryptionUtil.decryptImage(path, keyText);
                }
            } catch (Exception ignored) {
                bitmap = null;
            }
            final Bitmap result = bitmap;
            MAIN.post(() -> {
                if (result != null && uri != null && uri.equals(currentUri)) {
                    setImageBitmap(result);
                    onDecryptedImageSet(result.getWidth(), result.getHeight());
                }
            });
        });
    }

    /**
     * As setImageURI(uri, key), turned clockwise by rotate degrees (a multiple of 90). A plain
     * picture is turned as it is decoded; a decrypted one is shown with the view turned.
     */
    public void setImageURI(String uri, byte[] key, int rotate) {
        int angle = ((rotate % 360) + 360) % 360;
        if (angle == 0 || uri == null) {
            setRotation(0f);
            setImageURI(uri, key);
            return;
        }
        if (key == null || key.length == 0) {
            setRotation(0f);
            currentUri = uri;
            setImageRequest(com.facebook.imagepipeline.request.ImageRequestBuilder
                    .newBuilderWithSource(android.net.Uri.parse(uri.startsWith("/") ? "file://" + uri : uri))
                    .setRotationOptions(com.facebook.imagepipeline.common.RotationOptions.forceRotation(angle))
                    .build());
            return;
        }
        setImageURI(uri, key);
        setRotation(angle);
    }

    /** Called on the main thread once a decrypted picture of this size is shown. */
    protected void onDecryptedImageSet(int width, int height) {
    }

    private static String download(Context context, String address) throws Exception {
        File dir = new File(context.getCacheDir(), "decrypt_image");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, Integer.toHexString(address.hashCode()));
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(15000);
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            connection.disconnect();
        }
        return file.getPath();
    }
}

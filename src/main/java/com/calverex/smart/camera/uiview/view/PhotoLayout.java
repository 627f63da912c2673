package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnovia.belnovia.R;

/**
 * The saved snapshot or recording under the video: its picture, what was saved and a button to the
 * album; it hides itself after a few seconds.
 */
public class PhotoLayout extends LinearLayout {

    private static final long SHOW_MILLIS = 3000;

    private final ImageView photo;
    private final TextView text;
    private final TextView photoBtn;

    public PhotoLayout(Context context) {
        this(context, null);
    }

    public PhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        photo = new ImageView(context);
        photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(photo, new LayoutParams(size, size));
        text = new TextView(context);
        addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        photoBtn = new TextView(context);
        photoBtn.setId(R.id.camera_tv_goto_photos);
        photoBtn.setText(R.string.ipc_photo_album_title);
        addView(photoBtn);
    }

    /** Shows the picture at the path with the text. */
    public void loadImage(String path, String message) {
        photo.setImageBitmap(BitmapFactory.decodeFile(path));
        text.setText(message);
        setVisibility(VISIBLE);
        removeCallbacks(hide);
        postDelayed(hide, SHOW_MILLIS);
    }

    public View getPhotoBtn() {
        return photoBtn;
    }

    private final Runnable hide = () -> setVisibility(GONE);
}

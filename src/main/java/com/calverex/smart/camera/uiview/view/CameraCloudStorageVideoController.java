package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belnovia.belnovia.R;

/**
 * The cloud playback page's row of controls under the video: full screen, snapshot, record, delete,
 * download and bird identification. A tap on any of them goes to the child click listener; the
 * record control shows whether a recording runs.
 */
public class CameraCloudStorageVideoController extends LinearLayout {

    public interface OnChildClickListener {
        void onCameraVideoControllerChildClick(View view);
    }

    private static final int[] CHILDREN = {R.id.iv_cloud_full_screen, R.id.iv_cloud_snapshot, R.id.iv_cloud_record,
            R.id.iv_cloud_delete, R.id.iv_cloud_download, R.id.iv_cloud_bird_identity};
    private static final int[] ICONS = {R.drawable.camera_message_fullscreen, R.drawable.camera_cloud_snapshot,
            R.drawable.camera_cloud_record, R.drawable.camera_album_delete, R.drawable.camera_album_download, 0};

    private OnChildClickListener onChildClickListener;

    public CameraCloudStorageVideoController(Context context) {
        this(context, null);
    }

    public CameraCloudStorageVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < CHILDREN.length; i++) {
            ImageView child = new ImageView(context);
            child.setId(CHILDREN[i]);
            child.setScaleType(ImageView.ScaleType.CENTER);
            child.setImageResource(ICONS[i]);
            child.setOnClickListener(v -> {
                if (onChildClickListener != null) {
                    onChildClickListener.onCameraVideoControllerChildClick(v);
                }
            });
            addView(child, new LayoutParams(0, size, 1));
        }
        findViewById(R.id.iv_cloud_bird_identity).setVisibility(GONE);
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.onChildClickListener = listener;
    }

    public View getChildView(int id) {
        return findViewById(id);
    }

    /** Enables or disables the children with these ids; disabled ones are drawn at half alpha. */
    public void setChildEnabled(boolean enabled, int... ids) {
        for (int id : ids) {
            View child = findViewById(id);
            if (child != null) {
                child.setEnabled(enabled);
                child.setAlpha(enabled ? 1f : 0.5f);
            }
        }
    }

    public void recordState(boolean recording) {
        findViewById(R.id.iv_cloud_record).setSelected(recording);
    }
}

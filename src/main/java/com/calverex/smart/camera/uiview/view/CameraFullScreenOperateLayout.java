package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belnovia.belnovia.R;

/**
 * The full-screen controls at the side of the video: talk (the cloud page's mute), snapshot and
 * record. They are enabled by the play state (snapshot and record also by the device's ability),
 * and all but the talking or recording control by the speak or record state.
 */
public class CameraFullScreenOperateLayout extends LinearLayout {

    public CameraFullScreenOperateLayout(Context context) {
        this(context, null);
    }

    public CameraFullScreenOperateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        int[] ids = {R.id.camera_full_talk_btn, R.id.camera_full_snapshot_btn, R.id.camera_full_record_btn};
        int[] icons = {R.drawable.camera_unmute, R.drawable.camera_cloud_snapshot, R.drawable.camera_cloud_record};
        for (int i = 0; i < ids.length; i++) {
            ImageView child = new ImageView(context);
            child.setId(ids[i]);
            child.setScaleType(ImageView.ScaleType.CENTER);
            child.setBackgroundResource(R.drawable.camera_cloud_operate_bg);
            child.setImageResource(icons[i]);
            addView(child, new LayoutParams(size, size));
        }
    }

    public View getChildView(int id) {
        return findViewById(id);
    }

    private void enable(boolean enabled, int... ids) {
        for (int id : ids) {
            View child = findViewById(id);
            child.setEnabled(enabled);
            child.setAlpha(enabled ? 1f : 0.5f);
        }
    }

    public void allControllerEnableByPlayState(boolean playing) {
        allControllerEnableByPlayState(playing, true);
    }

    public void allControllerEnableByPlayState(boolean playing, boolean hasDevAbility) {
        enable(playing, R.id.camera_full_talk_btn);
        enable(playing && hasDevAbility, R.id.camera_full_snapshot_btn, R.id.camera_full_record_btn);
    }

    /** All but the talk control follow enabled. */
    public void otherControllerEnableBySpeakState(boolean enabled) {
        enable(enabled, R.id.camera_full_snapshot_btn, R.id.camera_full_record_btn);
    }

    /** All but the record control follow enabled. */
    public void otherControllerEnableByRecordState(boolean enabled) {
        enable(enabled, R.id.camera_full_talk_btn, R.id.camera_full_snapshot_btn);
    }

    public void recordState(boolean recording) {
        findViewById(R.id.camera_full_record_btn).setSelected(recording);
    }
}

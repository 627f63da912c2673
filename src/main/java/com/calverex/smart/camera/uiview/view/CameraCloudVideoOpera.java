package com.calverex.smart.camera.uiview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnovia.belnovia.R;

/**
 * The operation bar of the cloud page's time selection: in delete mode delete the whole day, pick a
 * stretch and delete it; in download mode download the stretch picked.
 */
public class CameraCloudVideoOpera extends LinearLayout {

    public CameraCloudVideoOpera(Context context) {
        this(context, null);
    }

    public CameraCloudVideoOpera(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        addItem(R.id.ll_cloud_delete_today, R.string.ipc_cloud_storage_delete_all);
        addItem(R.id.ll_cloud_delete_select, R.string.ipc_cloud_storage_delete_snippet);
        addItem(R.id.ll_cloud_delete, R.string.ipc_cloud_delete);
        addItem(R.id.ll_cloud_download, R.string.ipc_cloud_download_start);
    }

    private void addItem(int id, int text) {
        LinearLayout item = new LinearLayout(getContext());
        item.setId(id);
        item.setGravity(Gravity.CENTER);
        TextView label = new TextView(getContext());
        label.setText(text);
        item.addView(label);
        addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public View getChildView(int id) {
        return findViewById(id);
    }

    public void showDownloadView() {
        findViewById(R.id.ll_cloud_download).setVisibility(VISIBLE);
        findViewById(R.id.ll_cloud_delete).setVisibility(GONE);
        findViewById(R.id.ll_cloud_delete_today).setVisibility(GONE);
        findViewById(R.id.ll_cloud_delete_select).setVisibility(GONE);
    }

    public void showDeleteView() {
        findViewById(R.id.ll_cloud_download).setVisibility(GONE);
        findViewById(R.id.ll_cloud_delete).setVisibility(VISIBLE);
        findViewById(R.id.ll_cloud_delete_today).setVisibility(VISIBLE);
        findViewById(R.id.ll_cloud_delete_select).setVisibility(VISIBLE);
    }
}

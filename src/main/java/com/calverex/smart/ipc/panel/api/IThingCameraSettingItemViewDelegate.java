package com.calverex.smart.ipc.panel.api;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An outer module's row in a camera's settings list, registered under a tag with
 * DynamicSettingManagerV2: it makes its row's view and fills it for the tag.
 */
public interface IThingCameraSettingItemViewDelegate {
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    void onBindViewHolder(RecyclerView.ViewHolder holder, String tag);
}

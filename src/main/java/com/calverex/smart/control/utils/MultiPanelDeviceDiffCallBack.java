package com.calverex.smart.control.utils;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.calverex.smart.control.bean.PanelDeviceBean;

import java.util.List;

/**
 * What changed between two lists of a multi-control panel's devices: the same device is the same
 * item; its row must be redrawn when its name, icons, room or state note changed.
 */
public class MultiPanelDeviceDiffCallBack extends DiffUtil.Callback {
    private final List<PanelDeviceBean> oldData;
    private final List<PanelDeviceBean> newData;

    public MultiPanelDeviceDiffCallBack(List<PanelDeviceBean> oldData, List<PanelDeviceBean> newData) {
        this.oldData = oldData;
        this.newData = newData;
    }

    @Override
    public int getOldListSize() {
        return oldData == null ? 0 : oldData.size();
    }

    @Override
    public int getNewListSize() {
        return newData == null ? 0 : newData.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldData.get(oldItemPosition).equals(newData.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        PanelDeviceBean before = oldData.get(oldItemPosition);
        PanelDeviceBean after = newData.get(newItemPosition);
        return before.getType() == after.getType()
                && TextUtils.equals(before.getName(), after.getName())
                && TextUtils.equals(before.getIconUrl(), after.getIconUrl())
                && TextUtils.equals(before.getDefaultUrl(), after.getDefaultUrl())
                && TextUtils.equals(before.getRoomName(), after.getRoomName());
    }
}

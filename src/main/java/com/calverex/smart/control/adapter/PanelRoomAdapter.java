package com.calverex.smart.control.adapter;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.control.bean.PanelDeviceBean;
import com.calverex.smart.device.list.api.bean.RoomUIBean;
import com.calverex.stencil.adapter.BaseRoomDevAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One device list page per room. The page of RoomUIBean.ID_ALL_DEVICE lists every device; a room's
 * page lists the devices whose room list holds it; a page with none shows the empty view (the one
 * entry with devId "-1"). A tap on a device goes to the listener.
 */
public class PanelRoomAdapter extends BaseRoomDevAdapter<PanelDeviceBean> {

    private PanelDeviceListAdapter.OnItemClickListener mListener;

    public PanelRoomAdapter(Activity activity) {
        super(activity);
    }

    public void setOnItemClickListener(PanelDeviceListAdapter.OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public RecyclerView.Adapter generateListAdapter(int actualSize, long roomId) {
        PanelDeviceListAdapter adapter = new PanelDeviceListAdapter(mContext, roomId);
        adapter.setOnItemClickListener(mListener);
        return adapter;
    }

    @Override
    public List<PanelDeviceBean> filter(List<PanelDeviceBean> sourceData, long roomId) {
        List<PanelDeviceBean> roomData = new ArrayList<>();
        for (PanelDeviceBean bean : sourceData) {
            if (roomId == RoomUIBean.ID_ALL_DEVICE
                    || (bean.getRoomBelongList() != null && bean.getRoomBelongList().contains(roomId))) {
                roomData.add(bean);
            }
        }
        if (roomData.isEmpty()) {
            PanelDeviceBean empty = new PanelDeviceBean();
            empty.setDevId("-1");
            roomData.add(empty);
        }
        return roomData;
    }

    @Override
    public void onDestroy() {
        mListener = null;
        clear();
    }
}

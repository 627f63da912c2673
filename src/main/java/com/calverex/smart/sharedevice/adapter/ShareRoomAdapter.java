package com.calverex.smart.sharedevice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.calverex.smart.device.list.api.bean.RoomUIBean;
import com.calverex.smart.sharedevice.bean.ShareDeviceUIBean;
import com.calverex.smart.sharedevice.ui.AddShareDevicesActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per room of the device picker, each listing the devices of that room (all devices for
 * the all-devices room); a device tapped is toggled on the picking page.
 */
public class ShareRoomAdapter extends PagerAdapter {
    private final Context mContext;
    private final List<RoomUIBean> mRooms = new ArrayList<>();
    private final List<ShareDeviceUIBean> mDevices = new ArrayList<>();
    private final List<ShareDevListAdapter> mPages = new ArrayList<>();

    public ShareRoomAdapter(Context context) {
        mContext = context;
    }

    /** Keeps the rooms; true when there is a room to show. */
    public boolean updateRoomUIData(List<RoomUIBean> rooms) {
        mRooms.clear();
        if (rooms != null) {
            mRooms.addAll(rooms);
        }
        return !mRooms.isEmpty();
    }

    public void updateHomeUIBeanData(List<ShareDeviceUIBean> devices) {
        mDevices.clear();
        if (devices != null) {
            mDevices.addAll(devices);
        }
        for (ShareDevListAdapter page : mPages) {
            page.setData(devicesOf(page.getRoomId()));
        }
    }

    private List<ShareDeviceUIBean> devicesOf(long roomId) {
        List<ShareDeviceUIBean> list = new ArrayList<>();
        for (ShareDeviceUIBean bean : mDevices) {
            if (roomId == RoomUIBean.ID_ALL_DEVICE || (bean.getRoomBelongList() != null && bean.getRoomBelongList().contains(roomId))) {
                list.add(bean);
            }
        }
        return list;
    }

    @Override
    public int getCount() {
        return mRooms.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mRooms.get(position).getName();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RecyclerView list = new RecyclerView(mContext);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        ShareDevListAdapter adapter = new ShareDevListAdapter(mContext, mRooms.get(position).getId());
        adapter.setOnItemClickListener((view, bean) -> {
            if (mContext instanceof AddShareDevicesActivity) {
                ((AddShareDevicesActivity) mContext).updateDeviceShareStatus(bean);
            }
        });
        adapter.setData(devicesOf(adapter.getRoomId()));
        list.setAdapter(adapter);
        list.setTag(adapter);
        mPages.add(adapter);
        container.addView(list);
        return list;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        mPages.remove(((View) object).getTag());
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public void onDestroy() {
        for (ShareDevListAdapter page : mPages) {
            page.onDestroy();
        }
        mPages.clear();
    }
}

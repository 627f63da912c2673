/*
 * Shows one page of cameras as a square grid. setCameraVideoViewList cuts the page out of the full
 * camera list, sets the grid size for the channel count, caps the view pools, and hands the slice
 * and page index to the adapter. setChannel maps the channel count to a span count and creates the
 * GridLayoutManager on its first call. The remaining methods forward fetch, release and size
 * updates to the adapter.
 */
package com.calverex.smart.ipc.camera.multi.camera.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.ipc.camera.multi.adapter.CameraMultiListAdapter;
import com.calverex.smart.ipc.camera.multi.camera.bean.MultiCameraBean;
import com.calverex.smart.ipc.camera.multi.listener.OnCameraItemListener;

import java.util.List;

public class GridRecyclerView extends RecyclerView {

    private CameraMultiListAdapter mCameraListAdapter;

    private GridLayoutManager mGridLayoutManager;

    private List<MultiCameraBean> mMultiCameraList;

    public GridRecyclerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public GridRecyclerView(@NonNull Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GridRecyclerView(@NonNull Context context,@Nullable AttributeSet attrs,int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The adapter is created before any list is set, so it starts with a null list; the real
        // page slice arrives later through updateCameraDevice.
        mCameraListAdapter = new CameraMultiListAdapter(mMultiCameraList, context);
        setAdapter(mCameraListAdapter);
    }

    public void fetchData(){
        if (mCameraListAdapter != null) {
            mCameraListAdapter.fetchData();
            // Notifies after the adapter fetch so the grid rebinds its items with the fetched
            // data.
            mCameraListAdapter.notifyDataSetChanged();
        }
    }

    public void release(){
        if (mCameraListAdapter != null) {
            mCameraListAdapter.release();
        }
    }

    public void setCameraVideoViewList(List<MultiCameraBean> cameraGroupList, int channel, int pageIndex,
                                       OnCameraItemListener onCameraItemListener) {
        if (cameraGroupList == null) {
            mMultiCameraList = null;
        } else {
            int cameraGroupDeviceSize = cameraGroupList.size();
            // Example: channel 4, page 2 and 10 cameras give start 8 and end min(10, 12) = 10, so
            // cameras 8 and 9; page 3 gives start 12, which is not below 10, so the list is null.
            int startIndex = channel * pageIndex;
            int endIndex = Math.min(cameraGroupDeviceSize, startIndex + channel);
            if (startIndex >= endIndex) {
                mMultiCameraList = null;
            } else {
                // subList returns a view backed by cameraGroupList, so the source list must not be
                // structurally changed while this slice is in use.
                mMultiCameraList = cameraGroupList.subList(startIndex, endIndex);
            }
        }

        setChannel(channel);
        // Keeps up to one page of recycled views for each of view types 0 and 1.
        getRecycledViewPool().setMaxRecycledViews(0, channel);
        getRecycledViewPool().setMaxRecycledViews(1, channel);

        mCameraListAdapter.updateCameraDevice(mMultiCameraList, pageIndex);
        mCameraListAdapter.setItemGestureListener(onCameraItemListener);
        mCameraListAdapter.notifyDataSetChanged();
    }

    public void setChannel(int channel) {
        int spanCountLayout;
        int column;
        // Channel counts 1, 4, 9 and 16 map to a 1x1, 2x2, 3x3 or 4x4 grid; any other count falls
        // back to two columns.
        switch (channel) {
            case 1:
                spanCountLayout = 1;
                column = 1;
                break;
            case 4:
                spanCountLayout = 2;
                column = 2;
                break;
            case 9:
                spanCountLayout = 3;
                column = 3;
                break;
            case 16:
                spanCountLayout = 4;
                column = 4;
                break;
            default:
                spanCountLayout = 2;
                column = 2;
                break;
        }
        // Created on the first call only; later calls just change the span count, so the same
        // manager stays attached.
        if (mGridLayoutManager == null) {
            mGridLayoutManager = new GridLayoutManager(getContext(), spanCountLayout);
            setLayoutManager(mGridLayoutManager);
        } else {
            mGridLayoutManager.setSpanCount(spanCountLayout);
        }
        if (mCameraListAdapter != null) {
            mCameraListAdapter.setChannel(channel, spanCountLayout, column);
        }
    }

    public void updateWidgetSize(int width, int height) {
        if (mCameraListAdapter != null) {
            mCameraListAdapter.updateWidgetSize(width, height);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public List<MultiCameraBean> getMultiCameraList() {
        // Returns the current page slice, or null when the source list was null or the page was
        // empty.
        return mMultiCameraList;
    }
}

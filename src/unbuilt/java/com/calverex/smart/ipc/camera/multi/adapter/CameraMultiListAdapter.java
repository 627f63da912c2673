/*
 * Backs one page of a camera grid: each item is an empty RelativeLayout, and on bind the
 * MultiCameraView for that position's MultiCameraBean is fetched from the shared
 * CameraCacheManager and placed in it. Cell size comes from the widget size divided by spanRow and
 * spanColumn, so setChannel (non-zero spans) and updateWidgetSize must run before items bind.
 * fetchData and release start or stop every camera of the page through the shared bean-to-view map
 * and set isFetchData, which makes later binds fetch on their own. Taps on a cell become
 * single-tap, double-tap and long-press callbacks on OnCameraItemListener.
 */
package com.calverex.smart.ipc.camera.multi.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.multi.camera.CameraCacheManager;
import com.calverex.smart.ipc.camera.multi.camera.bean.MultiCameraBean;
import com.calverex.smart.ipc.camera.multi.camera.ui.MultiCameraView;
import com.calverex.smart.ipc.camera.multi.listener.OnCameraItemListener;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class CameraMultiListAdapter extends RecyclerView.Adapter<CameraMultiListAdapter.GridViewVH> {
    public static final int VIEW_TYPE_PORTRAIT = 0;
    public static final int VIEW_TYPE_LANDSCAPE = 1;
    private static final String TAG = "CameraMultiListAdapter";
    private final List<MultiCameraBean> mData = new ArrayList<>();
    private final Context mContext;
    /**
     * Page number of this grid; it is stamped on each bean at bind and turns a local position into
     * an index in the full camera list.
     */
    private int pageIndex;
    /**
     * Number of cells per page; also handed to each camera view to size itself.
     */
    private int channel;
    private int spanRow;
    private int spanColumn;
    /**
     * True between fetchData and release; while set, each newly bound cell starts fetching at
     * once.
     */
    private boolean isFetchData;
    private int itemMargin;
    private OnCameraItemListener mItemGestureListener;
    private int widgetWidth;
    private int widgetHeight;
    /**
     * Same map instance the cache manager holds, so views created by other pages are visible here.
     */
    private Map<MultiCameraBean, MultiCameraView> cameraViewMap;

    /**
     * The beans are copied into mData, so later changes to the caller's list are not seen; a null
     * or empty list leaves the adapter empty.
     */
    public CameraMultiListAdapter(List<MultiCameraBean> cameraBeanList, Context context) {
        if (cameraBeanList != null && cameraBeanList.size() > 0) {
            mData.addAll(cameraBeanList);
        }
        this.cameraViewMap = CameraCacheManager.getInstance().getCameraViewMap();
        mContext = context;
        itemMargin = (int) context.getResources().getDimension(R.dimen.thing_dp_1);
        // Half of the thing_dp_1 dimension, truncated, but never below 1 px: a dimension of 3.5 px
        // gives (int) 3 / 2 = 1, and 1 px gives 0, raised to 1.
        itemMargin = Math.max(1, itemMargin / 2);
    }

    /**
     * Each cell gets an equal share of the widget: 1080 x 720 with spanRow 2 and spanColumn 3
     * gives 540 x 240. spanRow divides the width and spanColumn the height.
     */
    private void countSize(GridViewVH vh) {
        ViewGroup.LayoutParams layoutParams = vh.itemView.getLayoutParams();
        layoutParams.width = widgetWidth / spanRow;
        layoutParams.height = widgetHeight / spanColumn;
        vh.itemView.setLayoutParams(layoutParams);
    }

    /**
     * Beans whose view is not yet in the map are skipped; they start fetching when they bind,
     * because the flag is set first.
     */
    public void fetchData() {
        L.d(TAG, "fetchData: pageIndex: " + pageIndex + " mData.size: " + mData.size() + " cameraViewMap.size: " + cameraViewMap.size());
        isFetchData = true;
        for (MultiCameraBean multiCameraBean : mData) {
            MultiCameraView multiCameraView = cameraViewMap.get(multiCameraBean);
            L.d(TAG, "fetchData: multiCameraView: " + multiCameraView + " name: " + multiCameraBean.getDeviceBean().getName());
            if (multiCameraView != null) {
                multiCameraView.fetchData();
            }
        }
    }

    /**
     * The flag is cleared before releasing, so cells bound afterwards stay idle until fetchData
     * runs again.
     */
    public void release() {
        isFetchData = false;
        for (MultiCameraBean multiCameraBean : mData) {
            MultiCameraView multiCameraView = cameraViewMap.get(multiCameraBean);
            if (multiCameraView != null) {
                multiCameraView.release();
            }
        }
    }

    /**
     * Does not notify; the new spans only apply once items are rebound, for example through
     * updateWidgetSize.
     */
    public void setChannel(int channel, int spanRow, int spanColumn) {
        this.channel = channel;
        this.spanRow = spanRow;
        this.spanColumn = spanColumn;
    }

    /**
     * Replaces the data without notifying, and the list must be non-null because addAll rejects
     * null.
     */
    public void updateCameraDevice(List<MultiCameraBean> cameraBeanList, int pageIndex) {
        mData.clear();
        mData.addAll(cameraBeanList);
        this.pageIndex = pageIndex;
    }

    public void updateWidgetSize(int widgetWidth, int widgetHeight) {
        L.d(TAG, "updateWidgetSize: widgetWidth: " + widgetWidth + " widgetHeight: " + widgetHeight);
        this.widgetWidth = widgetWidth;
        this.widgetHeight = widgetHeight;
        // A full rebind is needed so every cell reruns countSize with the new size.
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public GridViewVH onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // viewType is ignored; every item is a bare container that only gets its camera view
        // during bind.
        RelativeLayout cameraView = new RelativeLayout(mContext);
        cameraView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Clipping is turned off so the camera view may draw beyond the cell bounds.
        cameraView.setClipChildren(false);
        cameraView.setClipToPadding(false);
        return new GridViewVH(cameraView);
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewVH vh, int position) {
        // setCameraBean must come first: it looks up mCameraView, which setChannel and fetchData
        // then use.
        MultiCameraBean cameraBean = mData.get(position);
        cameraBean.setPageIndex(pageIndex);
        vh.setCameraBean(cameraBean, position);
        vh.setChannel(channel);
        countSize(vh);
        vh.itemView.setTag(position);
        L.i(TAG, "onBindViewHolder: position: " + position + " name: " + cameraBean.getDeviceBean().getName());
        if (isFetchData) {
            vh.fetchData();
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setItemGestureListener(OnCameraItemListener itemGestureListener) {
        mItemGestureListener = itemGestureListener;
    }

    public class GridViewVH extends RecyclerView.ViewHolder {
        private int position;
        private MultiCameraView mCameraView;
        private MultiCameraBean mMultiCameraBean;

        public GridViewVH(View itemView) {
            super(itemView);
            initClick(itemView);
        }

        private void initClick(View view) {
            view.setOnClickListener(new View.OnClickListener() {
                public static final int DOUBLE_TAP_DIF_TIME = 500;
                private long lastTapTime;

                // A tap is a double tap when it comes soon enough after the previous one, so the
                // first tap of a pair has already fired onItemClick. With taps at 1000, 1400 and
                // 1700 ms, the second counts as a double tap (400 ms), and the reset makes the
                // third a single tap again.
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (mItemGestureListener != null && mItemGestureListener.isLayoutClickable() && mCameraView != null) {
                        long now = SystemClock.elapsedRealtime();
                        // A second tap within DOUBLE_TAP_DIF_TIME ms counts as a double tap
                        if (now - lastTapTime <= DOUBLE_TAP_DIF_TIME) {
                            lastTapTime = 0L;
                            L.d(TAG, " onDoubleTap -------------------");
                            // Index across all pages: position 1 on page 2 with 4 cells per page
                            // gives 1 + 2 * 4 = 9.
                            mItemGestureListener.onDoubleClick(mCameraView, position + (pageIndex * channel));
                        } else {
                            L.d(TAG, " onSingleTapConfirmed ---------------");
                            lastTapTime = now;
                            mItemGestureListener.onItemClick(mCameraView);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mItemGestureListener != null && mItemGestureListener.isLayoutClickable() && mMultiCameraBean != null) {
                        L.d(TAG, " onLongPress ---------------");
                        mItemGestureListener.onLongItemClick(mMultiCameraBean);
                    }
                    // Returns true even when no callback ran, so the long press is consumed and no
                    // click follows it.
                    return true;
                }
            });
        }

        public void fetchData() {
            if (mCameraView != null) {
                mCameraView.fetchData();
            }
        }

        public void setCameraBean(MultiCameraBean cameraBean, int position) {
            mMultiCameraBean = cameraBean;
            // Cleared on every bind, so a bean shown in the grid never keeps its earlier
            // keep-connect setting.
            cameraBean.setExitKeepConnect(false);
            this.position = position;
            // The cell's RelativeLayout is passed as the parent, together with the margin and cell
            // count, to get the cached view for this bean.
            mCameraView = CameraCacheManager.getInstance().getCameraView(mMultiCameraBean, (ViewGroup) itemView, mContext, itemMargin, channel);
        }

        public void setChannel(int channel) {
            if (mCameraView != null) {
                mCameraView.setViewSize(channel);
            }
        }
    }
}

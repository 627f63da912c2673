/*
 * Backs a grouped RecyclerView of cloud time ranges, where each group is an hour with a header
 * showing its hour label and its children are snapshot thumbnails with start times. update()
 * replaces the data and clears the selection. scrollSelectedPotion() maps a playback time in
 * seconds to a group and child through the hour string and binarySearch, marks it, and scrolls to
 * it through TimeRangeGroupLayoutManager. Scroll reports from CloudRecyclerScrollListener set
 * touchScrolling, which stops that automatic scrolling, and schedule handler action 1, which after
 * 10 seconds clears the flag and scrolls back to the selected item. The selected child's cover
 * image is shown on bind.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.drawee.view.DecryptImageView;
import com.calverex.smart.camera.base.adapter.group.adapter.GroupedRecyclerViewAdapter;
import com.calverex.smart.camera.base.adapter.group.holder.BaseViewHolder;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.camera.panelimpl.util.HandlerUtil;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.camera.utils.DensityUtil;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudTimeRangeGroupBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import util2.CommonHelper;

/**
 * @Description 云相册时间段列表adapter
 */
public class TimeRangeGroupListAdapter extends GroupedRecyclerViewAdapter implements GroupedRecyclerViewAdapter.OnChildClickListener, CloudRecyclerScrollListener.ScrollStateListener {
    private String TAG = "TimeRangeGroupListAdapter";

    /**
     * Hour groups in display order; positions in selectedPoint index into this list, so they go
     * stale if it changes without update().
     */
    private List<CloudTimeRangeGroupBean> groupBeans = new ArrayList<>();

    private boolean recyclerHide = true;
    private RecyclerView recyclerView;
    private SelectedPoint selectedPoint;
    private String mEncryptKey;
    private int screenWidth;

    private ChildClickListener<TimeRangeBean> childClickListener;

    private boolean touchScrolling = false;
    private HandlerUtil handlerUtil = new HandlerUtil();

    /**
     * Position value handed back by TimeRangeGroupLayoutManager on each scroll and passed into the
     * next call.
     */
    private int lastPosition;

    private String devId;

    public TimeRangeGroupListAdapter(Context context, RecyclerView recyclerView, int screentWidth, String devId) {
        super(context);
        this.recyclerView = recyclerView;
        this.screenWidth = screentWidth;
        this.devId = devId;

        setOnChildClickListener(this);

        // One listener serves both scroll and touch events and reports to onScrollState.
        final CloudRecyclerScrollListener recyclerScrollListener = new CloudRecyclerScrollListener(this);
        recyclerView.addOnScrollListener(recyclerScrollListener);
        recyclerView.setOnTouchListener(recyclerScrollListener);
    }

    private int itemHeight;
    private int itemWidth;
    /**
     * Scales the 57dp base by imageWidth over 102dp and caches it. With a 1080px screen at density
     * 3: imageWidth = (1080 - 108 - 60) / 3 = 304, height = 171 * 304 / 306 = 169. A result of 0
     * is not cached and is computed again on the next call.
     */
    private int getItemHeight() {
        if (itemHeight <= 0) {
            int originItemWidth = DensityUtil.dip2px(57);
            int originItemHeight = DensityUtil.dip2px(102);

            // 固定宽度
            int imageWidth = (screenWidth - DensityUtil.dip2px(36) - DensityUtil.dip2px(20)) / 3;
            // 根据宽度比例计算实际高度
            itemHeight = (int) (originItemWidth * (imageWidth * 1.0f / originItemHeight));
        }
        return itemHeight;
    }

    private int getItemWidth() {
        if (itemWidth <= 0) {
            // 根据屏幕宽度，固定间距，动态计算宽度
            itemWidth = (screenWidth - DensityUtil.dip2px(36) - DensityUtil.dip2px(20)) / 3;
        }
        return itemWidth;
    }

    /**
     * Negative group positions are ignored. The layout manager must be a
     * TimeRangeGroupLayoutManager, or the cast throws.
     */
    private void smoothScrollToPosition(int groupPosition, final int childPosition) {
        CommonHelper.logInfo("smoothScrollToPosition", groupPosition, TAG);
        if (groupPosition >= 0) {
            // Cancels any pending 10-second restore, because an explicit scroll replaces it.
            handlerUtil.cancelAction(1);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            lastPosition = ((TimeRangeGroupLayoutManager) layoutManager)
                    .smoothScrollToPosition(recyclerView, new RecyclerView.State(), lastPosition, groupPosition, childPosition);

            // Rebinds every item so the cover overlay moves to the new selection.
            notifyDataSetChanged();
        }
    }

    /**
     * Expects the ranges in descending time order: a timestamp before the middle range moves the
     * search toward higher indices. For example, with [300-400],[200-250],[100-150], timestamp 120
     * checks index 1, then index 2, and returns 2. Returns -1 when the timestamp falls in a gap or
     * the list is empty.
     */
    public int binarySearch(@NonNull List<TimeRangeBean> list, long timestamp) {
        int low = 0;
        int high = list.size() - 1;
        while (low <= high) {
            int mid = (low + high) / 2;
            int startTime = list.get(mid).getStartTime();
            int endTime = list.get(mid).getEndTime();

            // A range whose end is before its start is treated as the single instant at its start.
            if (endTime < startTime) {
                endTime = startTime;
            }

            if (timestamp >= startTime && timestamp <= endTime) {
                return mid;
            }
            // Outside the range, exactly one of these two branches runs, because endTime >=
            // startTime after the clamp.
            if (timestamp < endTime) {
                low = mid + 1;
            }
            if (timestamp > startTime) {
                high = mid - 1;
            }
        }
        return -1;
    }

    @Override
    public int getGroupCount() {
        return groupBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<TimeRangeBean> list = groupBeans.get(groupPosition).getTimeRangeBeans();
        return list != null ? list.size() : 0;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int groupPosition) {
        return R.layout.camera_time_range_group_head;
    }

    @Override
    public int getFooterLayout(int groupPosition) {
        return 0;
    }

    @Override
    public int getChildLayout(int groupPosition) {
        return R.layout.camera_time_range_group_item;
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.width = getItemWidth();
        params.height = getItemHeight();
        holder.itemView.setLayoutParams(params);

        DecryptImageView ivTimeRangeSnapshot = (DecryptImageView) holder.get(R.id.iv_time_range_snapshot);
        ImageView ivTimeRangeSnapshotCover = (ImageView) holder.get(R.id.iv_time_range_snapshot_cover);
        TextView timeTxt = (TextView) holder.get(R.id.time_txt);

        List<TimeRangeBean> beanList = groupBeans.get(groupPosition).getTimeRangeBeans();
        if (beanList != null) {
            TimeRangeBean timeRangeBean = beanList.get(childPosition);
            // Version 2 snapshots are decrypted with the key's bytes in the default charset.
            // Without a key, the plain URL load is used.
            if (timeRangeBean.getV() == 2 && !TextUtils.isEmpty(mEncryptKey)) {
                ivTimeRangeSnapshot.setImageURI(timeRangeBean.getSnapshotUrl(), mEncryptKey.getBytes());
            } else {
                ivTimeRangeSnapshot.setImageURI(timeRangeBean.getSnapshotUrl());
            }
            // Start times are in seconds and are widened to long before the millisecond conversion
            // to avoid int overflow.
            timeTxt.setText(CameraTimeUtil.timeHMSFormat(timeRangeBean.getStartTime() * 1000L, devId));
        }
        // The cover marks only the child that matches selectedPoint's group and child positions.
        if (selectedPoint != null
                && selectedPoint.groupPosition == groupPosition
                && selectedPoint.childPosition == childPosition) {
            ivTimeRangeSnapshotCover.setVisibility(View.VISIBLE);
        } else {
            ivTimeRangeSnapshotCover.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        TextView hourText = (TextView) holder.get(R.id.txt_hour);
        hourText.setText(groupBeans.get(groupPosition).getHour());
    }

    @Override
    public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
        if (childClickListener != null) {
            TimeRangeBean bean =  groupBeans.get(groupPosition).getTimeRangeBeans().get(childPosition);
            childClickListener.onChildClick(adapter, holder, groupPosition, childPosition, bean);
        }
    }

    /**
     * A positive state schedules action 1: after 10 seconds it clears touchScrolling and scrolls
     * back to the selection. Any other state cancels that and sets touchScrolling, so time updates
     * stop auto-scrolling.
     */
    @Override
    public void onScrollState(int scrollState) {
        if (scrollState > 0) {
            handlerUtil.postAction(1, new Runnable() {
                @Override
                public void run() {
                    touchScrolling = false;
                    if (selectedPoint != null) {
                        // 恢复选中
                        TimeRangeGroupListAdapter.this.smoothScrollToPosition(selectedPoint.groupPosition, selectedPoint.childPosition);
                    }
                }
            }, 10 * 1000); // 10s

        } else {
            handlerUtil.cancelAction(1);
            touchScrolling = true;
        }
    }

    /**
     * Expects time in seconds. Only the first group whose hour label matches is searched. If no
     * child matches, the current selection stays as it is.
     */
    public void scrollSelectedPotion(long time) {
        SelectedPoint point = null;
        String hour = CameraTimeUtil.timeHourFormat(time * 1000, devId);/*时间转换*/
        for (int i = 0; i < groupBeans.size(); i++) {
            if (TextUtils.equals(groupBeans.get(i).getHour(), hour)) {
                // 查找时间区间的位置
                List<TimeRangeBean> list = groupBeans.get(i).getTimeRangeBeans();
                int childPosition = list != null ? binarySearch(list, time) : -1;
                if (childPosition >= 0) {
                    point = new SelectedPoint(i, childPosition, list.get(childPosition));
                }
                // 只查找第一个匹配的小时分组
                break;
            }
        }

        if (point != null) {
            // 设置选中
            L.i(TAG, "scrollSelectedPotion: " + point + " touchScrolling=" + touchScrolling);
            // SelectedPoint equality ignores the bean, so a repeated time inside the same range
            // neither reselects nor scrolls again.
            if (!point.equals(selectedPoint)) {
                selectedPoint = point;
                // While the user is scrolling, the new selection is only recorded; the delayed
                // restore scrolls to it later.
                if (!touchScrolling) {
                    // 滑动位置
                    smoothScrollToPosition(point.groupPosition, point.childPosition);
                }
            }
        }
    }

    /**
     * Unlike scrollSelectedPotion, this always scrolls, even to the current selection, and ends
     * any touch-scrolling state at once.
     */
    public void setSelectedPosition(int groupPosition, int childPosition) {
        // 设置选中，滑动到当前位置
        touchScrolling = false;
        handlerUtil.cancelAction(1);
        selectedPoint = new SelectedPoint(groupPosition, childPosition, groupBeans.get(groupPosition).getTimeRangeBeans().get(childPosition));
        smoothScrollToPosition(groupPosition, childPosition);
    }

    /**
     * Null or empty data keeps the previous groups, but the key, the selection and the scroll
     * state are reset in every case.
     */
    public void update(List<CloudTimeRangeGroupBean> data, String key) {
        if (data != null && !data.isEmpty()) {
            groupBeans.clear();
            groupBeans.addAll(data);
        }

        mEncryptKey = key;
        selectedPoint = null;
        touchScrolling = false;
        handlerUtil.cancelAction(1);
        notifyDataChanged();
    }

    public boolean isRecyclerHide() {
        return recyclerHide;
    }

    public void setRecyclerHide(boolean recyclerHide) {
    }

    public void setChildClickListener(ChildClickListener<TimeRangeBean> childClickListener) {
        this.childClickListener = childClickListener;
    }

    /**
     * entities is the clicked TimeRangeBean, looked up from groupBeans at the clicked positions.
     */
    public interface ChildClickListener<T> {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition, @Nullable T entities);
    }

    /**
     * Holds the selected positions and the bean found at them when the selection was made.
     */
    public class SelectedPoint {
        public int groupPosition;
        public int childPosition;
        public TimeRangeBean bean;

        public SelectedPoint(int groupPosition, int childPosition, TimeRangeBean bean) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
            this.bean = bean;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null || !(obj instanceof SelectedPoint)) {
                return false;
            }
            SelectedPoint other = (SelectedPoint) obj;
            return other.groupPosition == groupPosition && other.childPosition == childPosition;
        }

        @Override
        public int hashCode() {
            return Objects.hash(groupPosition, childPosition);
        }

        @Override
        public String toString() {
            return "SelectedPoint{" +
                    "groupPosition=" + groupPosition +
                    ", childPosition=" + childPosition +
                    ", bean=" + bean +
                    '}';
        }

        public int getChildPosition() {
            return childPosition;
        }

        public int getGroupPosition() {
            return groupPosition;
        }
    }
}

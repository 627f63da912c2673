/*
 * Fills a RecyclerView with cloud time ranges, each row showing a snapshot, a formatted start
 * time, a description and a nested row of AI tag icons, and keeps the row that holds the current
 * playback progress highlighted and scrolled into view. Callers push data through updateData and
 * progress through scrollSelectedPotion, which binary-searches the time-descending list and,
 * unless the user is scrolling by touch, asks the CenterLayoutManager to scroll there. The
 * constructor registers a CloudRecyclerScrollListener whose state callbacks toggle touchScrolling
 * and schedule a delayed return to the selection as handler action 1. The shared selectedPoint,
 * lastPosition and touchScrolling fields tie these paths together, and each scroll ends in a full
 * rebind so the highlight follows the selection.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.drawee.view.DecryptImageView;
import com.calverex.smart.android.common.scanhelper.ScanHelperUtils;
import com.calverex.smart.camera.devicecontrol.mode.CameraFlipMode;
import com.calverex.smart.camera.middleware.cloud.bean.AIEventBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.camera.panelimpl.util.HandlerUtil;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.messagecenter.CameraPostprocessor;
import com.calverex.smart.ipc.messagecenter.FlipUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TimeRangeListAdapter extends RecyclerView.Adapter<TimeRangeListAdapter.ViewHolder> implements CloudRecyclerScrollListener.ScrollStateListener {
    private Context mContext;
    private List<TimeRangeBean> mTimeRangeList;
    private LayoutInflater mInflater;
    private String mEncryptKey;
    private String mDevId;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Carries action id 1, the delayed return to the selected row; smoothScrollToPosition and
     * updateData cancel it so it cannot fire after they run.
     */
    private HandlerUtil handlerUtil = new HandlerUtil();
    /**
     * Width-to-height ratio read by resize; it stays at 16/9 because nothing here changes it.
     */
    private float whRatio = 16f / 9;
    private CameraFlipMode flipType = CameraFlipMode.CLOSE;

    private String mSelectedAICodes = "";
    private CameraPostprocessor postprocessor = new CameraPostprocessor();
    private RecyclerView recyclerView;

    /**
     * Scroll anchor passed to the CenterLayoutManager and replaced by whatever that call returns;
     * it is reset from the first or last visible row before programmatic scrolls.
     */
    public int lastPosition = 0;
    /**
     * True while the user drives the list by touch; scrollSelectedPotion then records the new
     * selection without scrolling to it.
     */
    private boolean touchScrolling = false;

    public TimeRangeListAdapter(Context context, RecyclerView recyclerView, String devId, OnItemClickListener listener) {
        mContext = context;
        mTimeRangeList = new ArrayList<>();
        mInflater = LayoutInflater.from(mContext);
        this.mDevId = devId;
        this.recyclerView = recyclerView;
        // One listener object receives both scroll events and raw touches and reports back through
        // onScrollState.
        CloudRecyclerScrollListener listener1 = new CloudRecyclerScrollListener(this);
        recyclerView.addOnScrollListener(listener1);
        recyclerView.setOnTouchListener(listener1);
        synchronized (this) {
            mOnItemClickListener = listener;
        }
    }

    private void smoothScrollToPosition(int position) {
        ScanHelperUtils.logError("smoothScrollToPosition", position, "TimeRangeListAdapter");
        // Negative positions are ignored, so no scroll, cancel or rebind happens for them.
        if (position >= 0) {
            handlerUtil.cancelAction(1);
            CenterLayoutManager layoutManager = (CenterLayoutManager) recyclerView.getLayoutManager();
            lastPosition = layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), lastPosition, position);
            // Full rebind so setBtStatus moves the highlight onto the newly selected row.
            notifyDataSetChanged();
        }
    }

    // The list is ordered by descending time
    public SelectedPoint binarySearch(@NonNull List<TimeRangeBean> arr, long x) {
        // Returns the entry whose start-to-end span contains x, treating an end earlier than its
        // start as equal to the start. A miss is either below start, which moves to later, older
        // entries, or above end, which moves to earlier ones, so only one branch fires per round.
        // Example: ranges 100-150, 50-80, 10-20 and x=60 hit at mid 1 and return position 1; x=90
        // sees 90>80 at mid 1 so max=0, then 90<100 at mid 0 so min=1, and null comes back for the
        // gap.
        int min = 0;
        int max = arr.size() - 1;
        while (min <= max) {
            int mid = (min + max) / 2;
            int start = arr.get(mid).getStartTime();
            int tempEnd = arr.get(mid).getEndTime();
            int end = tempEnd < start ? start : tempEnd;
            if (x >= start && x <= end) {
                return new SelectedPoint(mid, arr.get(mid));
            }
            if (x < end) {
                min = mid + 1;
            }
            if (x > start) {
                max = mid - 1;
            }
        }
        return null;
    }


    @Override
    public void onScrollState(int newState) {
        // A positive state schedules a return to the selected row after 10000 ms; any other state
        // cancels that return and marks touch scrolling.
        if (newState > 0) {
            // After the user stops scrolling, return to the selected item after a delay
            handlerUtil.postAction(1, new Runnable() {
                @Override
                public void run() {
                    // When the timer fires, touch mode ends and the last visible row becomes the
                    // anchor for the scroll back.
                    touchScrolling = false;
                    CenterLayoutManager layoutManager = (CenterLayoutManager) recyclerView.getLayoutManager();
                    lastPosition = layoutManager.findLastVisibleItemPosition();
                    if (selectedPoint != null) {
                        smoothScrollToPosition(selectedPoint.position);
                    }
                }
            }, 10000);
        } else {
            handlerUtil.cancelAction(1);
            touchScrolling = true;
        }
    }

    /**
     * Highlighted row; null until something selects a row, and cleared when updateData cannot find
     * its bean.
     */
    private SelectedPoint selectedPoint;


    public void scrollSelectedPotion(long progress) {
        // Progress in a gap between ranges, or outside all of them, gives null and leaves the
        // current selection as it is.
        SelectedPoint sp = binarySearch(mTimeRangeList, progress);
        if (sp != null) {
            L.e("TimeRangeListAdapter", "scrollSelectedPotion: " + sp + " touchScrolling=" + touchScrolling);
            // Equality looks only at position, so progress moving within the same range causes no
            // further scroll.
            if (!sp.equals(selectedPoint)) {
                selectedPoint = sp;
                if (!touchScrolling) {
                    smoothScrollToPosition(sp.position);
                }
            }
        }

    }

    public void setBtStatus(int position, ImageView ivOval, TextView tvEventModel, TextView tvStartTime, TimeRangeBean.STATUS status) {
        // The highlight depends only on selectedPoint: the matching row gets selected text states
        // and a visible oval cover, and every other row is cleared, which also resets recycled
        // views.
        if (selectedPoint == null || position != selectedPoint.position) {
            tvEventModel.setSelected(false);
            tvStartTime.setSelected(false);
            ivOval.setVisibility(View.GONE);
        } else {
            tvEventModel.setSelected(true);
            tvStartTime.setSelected(true);
            ivOval.setVisibility(View.VISIBLE);
        }
    }

    public void setFlipType(CameraFlipMode flip) {
        // Takes effect for rows bound afterwards, since no rebind is triggered here.
        this.flipType = flip;
        postprocessor.setMirror(flip);
    }

    public void setSelectedPosition(int position) {
        // position must be a valid index into the current list, or the list lookup throws.
        selectedPoint = new SelectedPoint(position, mTimeRangeList.get(position));
        CenterLayoutManager layoutManager = (CenterLayoutManager) recyclerView.getLayoutManager();
        // The anchor depends on direction: moving to an earlier index starts from the last visible
        // row, otherwise from the first; touchScrolling is not checked, so this scroll runs even
        // during touch.
        if (position < lastPosition) {
            lastPosition = layoutManager.findLastVisibleItemPosition();
        } else {
            lastPosition = layoutManager.findFirstVisibleItemPosition();
        }
        smoothScrollToPosition(selectedPoint.position);
    }

    /**
     * Pairs a list index with its bean; updateData rewrites position when the same bean moves in a
     * reload.
     */
    public class SelectedPoint {
        public int position;
        public TimeRangeBean bean;

        public SelectedPoint(int position, TimeRangeBean bean) {
            this.position = position;
            this.bean = bean;
        }

        @Override
        public boolean equals(Object obj) {
            // Points with equal positions are equal whatever their beans, and hashCode follows the
            // same rule.
            return obj != null && obj instanceof SelectedPoint && ((SelectedPoint) obj).position == position;
        }

        @Override
        public int hashCode() {
            return Objects.hash(position);
        }

        @Override
        public String toString() {
            return "SelectedPoint{" + "position=" + position + ", bean=" + bean + '}';
        }
    }


    public void updateData(List<TimeRangeBean> list, String encryptKey) {
        // A null list keeps the current rows but still replaces the key.
        if (list != null) {
            mTimeRangeList.clear();
            mTimeRangeList.addAll(list);
        }
        mEncryptKey = encryptKey;

        if (selectedPoint != null) {
            boolean exist = false;
            for (int i = 0; i < mTimeRangeList.size(); i++) {
                // Matches by bean identity, so a reload made of new bean objects drops the
                // selection.
                if (mTimeRangeList.get(i) == selectedPoint.bean) {
                    selectedPoint.position = i;
                    exist = true;
                    break;
                }
            }

            if (!exist) {
                selectedPoint = null;
            }
        }
        // A reload ends touch mode and any pending return, so the next progress update can scroll
        // again.
        touchScrolling = false;
        handlerUtil.cancelAction(1);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.update(mTimeRangeList.get(position), position, mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.camera_newui_cloud_timerange_recycle_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return mTimeRangeList.size();
    }

    public interface OnItemClickListener {
        void onClick(TimeRangeBean timeRange, int position);
    }

    public void setSelectedAICodes(String selectedAiCodes) {
        mSelectedAICodes = selectedAiCodes;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final DecryptImageView mSnapshot;
        private final TextView mTvStartTime;
        private final TextView mTvEventModel;
        private final ImageView mIvOval;
        private RecyclerView mRvAITagIcons;
        private AIListAdapter mAIListAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvOval = itemView.findViewById(R.id.iv_time_range_snapshot_cover);
            mTvStartTime = itemView.findViewById(R.id.tv_time_range_start_time);
            mTvEventModel = itemView.findViewById(R.id.tv_time_range_event_model);
            mSnapshot = itemView.findViewById(R.id.iv_time_range_snapshot);
            initAITagView();
        }

        private void initAITagView() {
            mRvAITagIcons = itemView.findViewById(R.id.rv_cloud_ai_tag_icon_list);
            RecyclerView.LayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            mRvAITagIcons.setLayoutManager(manager);
            mAIListAdapter = new AIListAdapter();
            mRvAITagIcons.setAdapter(mAIListAdapter);
        }

        /**
         * Only ROTATE90 and ROTATE270 change the size: ratio inverts whRatio, width is 102 dp when
         * ratio exceeds 1 and 57 dp otherwise, and height is width divided by ratio. With 16/9,
         * ratio is 0.5625, so 57 dp wide gives about 101 dp tall before int truncation. Other
         * modes leave the layout params untouched.
         */
        private void resize(float whRatio, CameraFlipMode flip, View view) {
            if (flip == CameraFlipMode.ROTATE90 || flip == CameraFlipMode.ROTATE270) {
                float ratio = 1.0f / whRatio;
                int width;
                if (ratio > 1) {
                    width = DensityUtil.dip2px(102);
                } else {
                    width = DensityUtil.dip2px(57);
                }

                int height = (int) (width / ratio);
                // The cast requires the view to sit in a RelativeLayout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                params.width = width;
                params.height = height;
                view.setLayoutParams(params);
            }
        }

        public void update(TimeRangeBean bean, int position, Context context) {
            try {
                // If formatting throws, the stack trace is printed and the view keeps its previous
                // text.
                String time = CameraTimeUtil.timeHMSFormat(1000L * bean.getStartTime(), mDevId);
                mTvStartTime.setText(time);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mTvEventModel.setText(bean.getDescribe());
            resize(whRatio, flipType, mSnapshot);
            resize(whRatio, flipType, mIvOval);


            byte[] bytes = null;
            // Key bytes, in the platform default charset, go to the image loader only for
            // version-2 beans with a non-empty key; every other case passes null.
            if (bean.getV() == 2 && !TextUtils.isEmpty(mEncryptKey)) {
                bytes = mEncryptKey.getBytes();
            }
            FlipUtils.showImageWithFlip(mSnapshot, bean.getSnapshotUrl(), bytes, flipType, postprocessor);

            setBtStatus(position, mIvOval, mTvEventModel, mTvStartTime, bean.getStatus());

            itemView.setTag(bean);
            itemView.setContentDescription("thing_ipc_cloud_list");
            // The click handler captures this bind's bean and position and reads
            // mOnItemClickListener only when a click happens.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(bean, position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            updateAITagIcons(bean.getAiDetectList());
        }

        private void updateAITagIcons(List<AIEventBean> aiDetectList) {
            mAIListAdapter.setAiDetectList(aiDetectList);
        }
    }

    public class AIListAdapter extends RecyclerView.Adapter<AIListAdapter.ViewHolder> {
        private List<AIEventBean> aiDetectList = new ArrayList<>();

        /**
         * Copies the entries into its own list, so later changes to the caller's list do not show;
         * null just clears it.
         */
        public void setAiDetectList(List<AIEventBean> aiDetectList) {
            this.aiDetectList.clear();
            if (aiDetectList != null) {
                this.aiDetectList.addAll(aiDetectList);
            }
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.setIvIcon(aiDetectList.get(position));
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(mInflater.inflate(R.layout.camera_ai_tag_icon_item, parent, false));
        }

        @Override
        public int getItemCount() {
            return aiDetectList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public SimpleDraweeView ivIcon;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ivIcon = itemView.findViewById(R.id.iv_tag_icon);
            }

            public void setIvIcon(AIEventBean ai) {
                ivIcon.setImageURI(ai.getAiCodeIcon());
                String color = "#767676";
                // A plain substring test on the whole selected-codes string, so a code also
                // matches when it appears inside a longer code there; matching tags get the green
                // tint and the rest grey.
                if (mSelectedAICodes.contains(ai.getAiCode())) {
                    color = "#57bc4a";
                }
                ivIcon.setColorFilter(Color.parseColor(color));
            }
        }
    }


}

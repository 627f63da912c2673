/*
 * Shows up to nine cloud motion time ranges as rows, each with a start time and a snapshot, and
 * adds a trailing "more" footer once the list reaches that cap. updateData stores the cloud key
 * and copies at most nine beans. getItemCount and getItemViewType then place the footer after the
 * ninth row. Each row fills or hides the AM/PM label depending on CameraTimeUtil.is24hoursModel(),
 * resizes the snapshot for rotated flip modes, and loads the image through FlipUtils with the
 * shared flip mode and postprocessor. The cloud key is passed only for version-2 beans, and taps
 * on rows and on the footer both go to the one OnItemClickListener.
 */
package com.calverex.smart.camera.blackpanel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.drawee.view.DecryptImageView;
import com.calverex.smart.camera.devicecontrol.mode.CameraFlipMode;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.messagecenter.CameraPostprocessor;
import com.calverex.smart.ipc.messagecenter.FlipUtils;

import java.util.ArrayList;
import java.util.List;

public class CameraCloudMotionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "CameraCloudMotionAdapter";
    /**
     * These are the view-type ids for data rows and the footer, and getItemViewType chooses
     * between them by position alone.
     */
    private static final int NORMAL_VIEW_ITEM = 10000;
    private static final int FOOTER_VIEW_ITEM = 10001;
    /**
     * This is the cap on data rows: updateData keeps at most this many beans, and holding exactly
     * this many is what adds the footer.
     */
    private static final int MAX_SHOW_ITEM = 9;
    private List<TimeRangeBean> mMotionMessageList;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * This is the width-to-height ratio passed to resize, which inverts it, so with this value the
     * ratio used there is about 0.75.
     */
    private float whRatio = 1.3333334f;
    /**
     * The key is set by updateData and turned into bytes for version-2 snapshots in
     * ViewHolder.update.
     */
    private String mCloudKey;
    /**
     * resize and image loading both read this field, and setFlipType keeps it in step with the
     * postprocessor's mirror setting.
     */
    private CameraFlipMode flipType = CameraFlipMode.CLOSE;
    private CameraPostprocessor postprocessor = new CameraPostprocessor();
    private String mDevId;

    public CameraCloudMotionAdapter(Context context, String devId) {
        mContext = context;
        mMotionMessageList = new ArrayList<>();
        mInflater = LayoutInflater.from(mContext);
        mDevId = devId;
    }

    /**
     * Only ROTATE90 and ROTATE270 change the view's size, and other modes leave its layout params
     * as they are. The view's params must be RelativeLayout.LayoutParams for the cast below to
     * succeed.
     */
    private static void resize(float whRatio, CameraFlipMode flipType, View img) {
        int width;
        int height;

        if (flipType == CameraFlipMode.ROTATE90 || flipType == CameraFlipMode.ROTATE270) {
            // With whRatio 1.3333334 the inverted ratio is 0.75, which is not above 1, so the
            // width is 112dp in pixels and the height is width / 0.75, about 1.33 times the width.
            float ratio = 1 / whRatio;
            width = ratio > 1 ? DensityUtil.dip2px(163) : DensityUtil.dip2px(112);

            height = (int) (width / ratio);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;

            img.setLayoutParams(layoutParams);
            L.d(TAG, "resize width=" + width + ", height=" + height + ", whRatio=" + ratio);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        // onCreateViewHolder chose the holder class from getItemViewType, so this instanceof test
        // sends each row to its matching update.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).update(mMotionMessageList.get(pos), pos);
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).update();
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Footer taps send a fresh empty TimeRangeBean and the footer's own position.
                    // The listener is called without a null check, so it must be set before any
                    // tap.
                    mOnItemClickListener.onClick(new TimeRangeBean(), getItemCount() - 1);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // Only the footer id gets the "more" layout, and every other type is inflated as a normal
        // time-range row.
        if (viewType == FOOTER_VIEW_ITEM) {
            holder = new FooterViewHolder(mInflater.inflate(R.layout.camera_newui_timerange_recycle_more_item, parent, false));
        } else {
            holder = new ViewHolder(mInflater.inflate(R.layout.camera_newui_timerange_recycle_item, parent, false));
        }

        return holder;
    }

    /**
     * This only stores the mode, so rows that are already bound keep their size and image until
     * they are bound again.
     */
    public void setFlipType(@NonNull CameraFlipMode flipType) {
        this.flipType = flipType;
        postprocessor.setMirror(flipType);
    }

    /**
     * The key is stored even when data is null, and a null list keeps the current rows. Nothing
     * here notifies the adapter, so the caller refreshes the RecyclerView afterwards.
     */
    public void updateData(String cloudKey, List<TimeRangeBean> data) {
        mCloudKey = cloudKey;
        if (data != null) {
            mMotionMessageList.clear();
            // addAll copies the references out of the subList view into this adapter's own list.
            // For example, 12 beans keep the first 9, while 5 beans are all kept.
            mMotionMessageList.addAll(data.size() >= MAX_SHOW_ITEM ? data.subList(0, MAX_SHOW_ITEM) : data);
        }
    }

    @Override
    public int getItemCount() {
        // The footer slot is counted only when the list holds the cap: 9 beans give 10 items, and
        // 8 beans give 8.
        return mMotionMessageList.size() >= MAX_SHOW_ITEM ? mMotionMessageList.size() + 1 : mMotionMessageList.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type;

        // The footer is the last item past the ninth row. With 9 beans, position 9 is above 8 and
        // equals getItemCount() - 1, while positions 0 to 8 are normal rows.
        if (position > MAX_SHOW_ITEM - 1 && position == getItemCount() - 1) {
            type = FOOTER_VIEW_ITEM;
        } else {
            type = NORMAL_VIEW_ITEM;
        }
        return type;
    }

    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(TimeRangeBean bean, int pos);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvStartTimeStage;
        private TextView mTvStartTime;
        private DecryptImageView mSnapshot;

        public ViewHolder(View view) {
            super(view);
            mTvStartTimeStage = (TextView) view.findViewById(R.id.tv_cloud_time_start_time_stage);
            mTvStartTime = (TextView) view.findViewById(R.id.tv_cloud_time_start_time);
            mSnapshot = (DecryptImageView) view.findViewById(R.id.iv_cloud_time_snapshot);
        }

        public void update(final TimeRangeBean cameraMessageBean, final int pos) {
            // A null bean returns before any view is set, so the holder keeps whatever it showed
            // before.
            if (null == cameraMessageBean) {
                return;
            }

            // The start time is treated as seconds and multiplied by 1000L to get milliseconds,
            // and the long literal keeps the product from overflowing int.
            int start = cameraMessageBean.getStartTime();

            if (CameraTimeUtil.is24hoursModel()) {
                mTvStartTimeStage.setVisibility(View.GONE);
            } else {
                mTvStartTimeStage.setVisibility(View.VISIBLE);
                mTvStartTimeStage.setText(CameraTimeUtil.timeAMPM(start * 1000L, mTvStartTimeStage.getContext(), mDevId));
            }

            mTvStartTime.setText(CameraTimeUtil.timeHMFormat(start * 1000L, mDevId));

            resize(whRatio, flipType, mSnapshot);

            // The key stays null unless the bean's version is 2 and a cloud key is set. An empty
            // key only logs an error, and the snapshot is then requested without a key.
            byte[] key = null;
            if (cameraMessageBean.getV() == 2) {
                if (!TextUtils.isEmpty(mCloudKey)) {
                    key = mCloudKey.getBytes();
                } else {
                    L.e(TAG, "get encrypt Key err");
                }
            }

            FlipUtils.showImageWithFlip(mSnapshot, cameraMessageBean.getSnapshotUrl(), key, flipType, postprocessor);

            // The bean is stored as the row's tag so code holding the view can read it back.
            itemView.setTag(cameraMessageBean);
            itemView.setContentDescription("thing_ipc_cloud_list_shortcut");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // pos is the position captured when this row was bound, and the listener must
                    // already be set because it is not null-checked.
                    mOnItemClickListener.onClick(cameraMessageBean, pos);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        private View view;

        public FooterViewHolder(View view) {
            super(view);
            // Only the inner load_more view is resized, not the whole footer, so under rotation it
            // gets the same box as a snapshot.
            this.view = view.findViewById(R.id.load_more);
        }

        public void update() {
            resize(whRatio, flipType, view);
        }
    }
}

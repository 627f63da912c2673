/*
 * Adapts panel devices for an IDevListAdapter list. When the only entry has devId "-1", it is
 * drawn with the empty-state layout; otherwise each entry gets an icon, a title and a subtitle
 * chosen by its type. Item taps go to OnItemClickListener, except on entries whose devId is "-1".
 * setData copies entries into the adapter's own list and redraws everything. calcDiffResult only
 * computes a diff with MultiPanelDeviceDiffCallBack and does not change mData.
 */
package com.calverex.smart.control.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.control.R;
import com.calverex.smart.control.bean.PanelDeviceBean;
import com.calverex.smart.control.utils.MultiPanelDeviceDiffCallBack;
import com.calverex.stencil.adapter.IDevListAdapter;

import java.util.ArrayList;
import java.util.List;

public class PanelDeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDevListAdapter<PanelDeviceBean> {

    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_EMPTY = 0;


    private Context mContext;
    /**
     * Never null; setData copies entries into it rather than keeping the caller's list.
     */
    private List<PanelDeviceBean> mData = new ArrayList<>();
    private OnItemClickListener mListener;


    public PanelDeviceListAdapter(Context context, long relationId) {
        // The relation id is only logged and is not stored.
        L.i("PanelDeviceListAdapter", relationId + "");
        this.mContext = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Binding and the click handler below both use this position, captured at bind time,
        // rather than the position parameter.
        final int adapterPosition = holder.getAdapterPosition();
        // The empty-state holder is an anonymous ViewHolder, so it gets neither binding nor a
        // click listener.
        if (holder instanceof ControlViewHolder) {
            ((ControlViewHolder) holder).update(mData.get(adapterPosition), adapterPosition);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // "-1" marks the placeholder entry shown when the list is empty
                    if (mListener != null && !TextUtils.equals(mData.get(adapterPosition).getDevId(), "-1")) {
                        mListener.onItemClick(mData.get(adapterPosition));
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_EMPTY) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.control_device_list_empty, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.control_device_list_item, parent, false);
            return new ControlViewHolder(view);
        }
    }

    @Override
    public void setData(List<PanelDeviceBean> data) {
        this.mData.clear();
        // The list given must be non-null, since addAll throws on null.
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public DiffUtil.DiffResult calcDiffResult(List<PanelDeviceBean> oldData, List<PanelDeviceBean> newData) {
        // Returns the result without applying it to mData or dispatching it to the adapter.
        return DiffUtil.calculateDiff(new MultiPanelDeviceDiffCallBack(oldData, newData));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The empty layout is used only when "-1" is the sole entry; in a longer list such an
        // entry is drawn as a normal row but still ignores taps.
        if (mData.size() == 1 && "-1".equals(mData.get(0).getDevId()))
            return VIEW_TYPE_EMPTY;
        return VIEW_TYPE_ITEM;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    public class ControlViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView sdvDevice;
        private TextView tvTitle;
        private TextView tvSubtitle;
        private RelativeLayout itemRl;

        public ControlViewHolder(View itemView) {
            super(itemView);
            sdvDevice = itemView.findViewById(R.id.sdv_device);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSubtitle = itemView.findViewById(R.id.tv_subtitle);
            itemRl = itemView.findViewById(R.id.rl_item);
        }

        private void update(PanelDeviceBean item, int position) {
            // The default URL is requested first and any non-empty icon URL then replaces it. The
            // image is cleared only when both are empty, so a recycled row never keeps an old
            // image.
            if (!TextUtils.isEmpty(item.getDefaultUrl())) {
                sdvDevice.setImageURI(item.getDefaultUrl());
            } else if (TextUtils.isEmpty(item.getIconUrl())) {
                sdvDevice.setImageURI((String) null);
            }
            if (!TextUtils.isEmpty(item.getIconUrl())) {
                sdvDevice.setImageURI(item.getIconUrl());
            }
            tvTitle.setText(item.getName());

            // Type 1 and type 2 use the muted title color with their own subtitle; any other type
            // resets to the normal color with no subtitle. Both are set on every bind because
            // holders are recycled.
            if (item.type == 1) {
                tvSubtitle.setVisibility(View.VISIBLE);
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.thing_theme_color_b6_n3));
                tvSubtitle.setText(mContext.getResources().getString(R.string.thing_control_dev_in_control_group));
            } else if (item.type == 2) {
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.thing_theme_color_b6_n3));
                tvSubtitle.setText(mContext.getResources().getString(R.string.thing_control_unavailable_gateway));
                tvSubtitle.setVisibility(View.VISIBLE);
            } else {
                tvSubtitle.setVisibility(View.GONE);
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.thing_theme_color_b6_n1));
            }
        }
    }

    /**
     * With no listener set, taps are only tracked.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(PanelDeviceBean panelDeviceBean);
    }
}

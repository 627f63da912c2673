/*
 * Shows a list of linked devices, filling each row's icon, name and room from the device cache and
 * the room relation cache by the row's devId. The mode passed to the constructor is fixed:
 * ViewHolder applies it once to show either an arrow (LINK_LIST) or a checkbox with its tap target
 * (LINK_CHOOSE), and in LINK_CHOOSE binding also disables rows that are already related.
 * Selections live in mCheckedData, which setData does not clear, so checks survive a data refresh.
 * Binding rereads them so that recycled rows show the right state, and callers read the selection
 * through getCheckedData.
 */
package com.calverex.smart.control.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.businessinject.api.bean.SubSpaceBean;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
import com.calverex.smart.commonbiz.relation.api.IRelationService;
import com.calverex.smart.control.R;
import com.calverex.smart.device.multicontrol.bean.DevLinkBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists linked devices. In LINK_CHOOSE mode each row has a checkbox, and a new check is refused
 * once 3 are counted (see getCheckedCount).
 */
public class DevLinkListAdapter extends RecyclerView.Adapter<DevLinkListAdapter.ViewHolder> {

    private Context mContext;
    private List<DevLinkBean> mData;
    /**
     * Membership is tested with contains and remove, so DevLinkBean's equals decides whether a row
     * counts as checked.
     */
    private List<DevLinkBean> mCheckedData;//列表选择时使用

    /**
     * Read both when creating holders (for visibility) and when binding (for the enabled state);
     * it cannot change after construction.
     */
    private int mType;

    public final static int LINK_LIST = 1;
    public final static int LINK_CHOOSE = 2;

    public DevLinkListAdapter(Context context, int type) {
        this.mContext = context;
        this.mType = type;
        this.mCheckedData = new ArrayList<>();
    }

    /**
     * Expects setData to have been called with a list that covers position; otherwise the get call
     * throws.
     */
    public String getDevId(int position) {
        return mData.get(position).getDevId();
    }

    /**
     * Keeps the caller's list reference rather than a copy, and leaves existing checks in place
     * even if their beans are no longer in the new list.
     */
    public void setData(List<DevLinkBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final DevLinkBean devLinkBean = mData.get(position);
        DeviceBean deviceBean = getDeviceBean(devLinkBean);
        // A row whose device has no entry in the device cache is cleared and gets no click
        // listener.
        if (deviceBean == null) {
            holder.icon.setController(null);
            holder.name.setText("");
            holder.room.setVisibility(View.GONE);
            holder.choose.setChecked(false);
            holder.chooseBtn.setOnClickListener(null);
            return;
        }

        // An empty URL clears the icon, so the row does not keep another device's icon.
        if (!TextUtils.isEmpty(deviceBean.getIconUrl())) {
            AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setUri(deviceBean.getIconUrl()) // 一个远程的图片URL
                    .setAutoPlayAnimations(true)  // 自动播放gif动画
                    .build();
            holder.icon.setController(draweeController);
        } else {
            holder.icon.setController(null);
        }

        holder.name.setText(deviceBean.getName());

        if (!TextUtils.isEmpty(getDeviceRoom(devLinkBean))) {
            holder.room.setVisibility(View.VISIBLE);
            holder.room.setText(getDeviceRoom(devLinkBean));
        } else {
            holder.room.setVisibility(View.GONE);
        }

        holder.chooseBtn.setTag(devLinkBean);
        // Recomputed on every bind because a recycled holder still carries the previous row's
        // checkbox state.
        holder.choose.setChecked(mCheckedData.contains(devLinkBean));

        if (mType == LINK_CHOOSE) {
            if (devLinkBean != null) {
                // A related row cannot be toggled here, yet it still counts toward the limit in
                // getCheckedCount. In LINK_LIST mode the enabled state is never touched.
                holder.chooseBtn.setEnabled(!devLinkBean.getIsRelate());
                holder.choose.setEnabled(!devLinkBean.getIsRelate());
            }
        }

        holder.chooseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Example: one related row plus two checked rows gives 3, so tapping an unchecked
                // row only shows the limit toast, while tapping a checked row still unchecks it.
                int checkedNum = getCheckedCount();
                if (holder.choose.isChecked()) {
                    holder.choose.setChecked(false);
                    mCheckedData.remove(devLinkBean);
                } else if (checkedNum < 3) {
                    holder.choose.setChecked(true);
                    mCheckedData.add(devLinkBean);
                } else if (checkedNum >= 3) {
                    ToastUtil.shortToast(mContext, mContext.getString(R.string.link_limit));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.panel_link_list_item, parent, false);
        return new ViewHolder(view, mType);
    }

    /**
     * Related rows plus rows the user has checked; the choose click compares this against the
     * limit of 3.
     */
    private int getCheckedCount() {
        // Starts from the user's checks and adds every non-null related row in mData. With no data
        // set, only the checks count.
        int count = mCheckedData.size();
        if (mData != null) {
            for (DevLinkBean bean : mData) {
                if (bean != null && bean.getIsRelate()) {
                    count++;
                }
            }
        }
        return count;
    }

    private DeviceBean getDeviceBean(DevLinkBean devLinkBean) {
        if (devLinkBean != null) {
            // Returns null when the cache holds no device for this devId, which onBindViewHolder
            // treats as a blank row.
            return BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(devLinkBean.getDevId());
        }
        return null;
    }

    private String getDeviceRoom(DevLinkBean devLinkBean) {
        if (devLinkBean != null) {
            // Looks up the device's sub-space, passing 0 as the first argument. If there is no
            // sub-space, "" is returned, which hides the room label.
            SubSpaceBean subSpaceBean = BusinessInjectManager.getInstance()
                    .getRelationCacheByGid()
                    .getSubSpaceByDevice(0, devLinkBean.getDevId());
            if (subSpaceBean != null) {
                return subSpaceBean.getSpaceName();
            }
        }

        return "";
    }

    private long getCurrentRelationId() {
        IRelationService relationService = (AbsRelationService) MicroServiceManager.getInstance().findServiceByInterface(AbsRelationService.class.getName());
        if (relationService != null)
            return relationService.getCurrentGid();
        else
            return 0;
    }

    /**
     * Returns the live internal list, so changes made by the caller also change which rows show as
     * checked.
     */
    public List<DevLinkBean> getCheckedData() {
        return mCheckedData;
    }

    @Override
    public int getItemCount() {
        // Zero rows until setData supplies a non-null list.
        return mData == null ? 0 : mData.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView icon;
        public TextView name;
        public TextView room;
        public ImageView arrow;
        public CheckBox choose;
        public View chooseBtn;

        public ViewHolder(@NonNull View itemView, int type) {
            super(itemView);
            icon = itemView.findViewById(R.id.sd_dev_icon);
            name = itemView.findViewById(R.id.tv_dev_name);
            room = itemView.findViewById(R.id.tv_dev_room);
            arrow = itemView.findViewById(R.id.iv_item_arrow);
            choose = itemView.findViewById(R.id.cb_choose_dev);
            chooseBtn = itemView.findViewById(R.id.btn_choose_dev);

            // Any other type value leaves the layout's default visibility for these views.
            if (type == LINK_LIST) {
                arrow.setVisibility(View.VISIBLE);
                choose.setVisibility(View.GONE);
                chooseBtn.setVisibility(View.GONE);
            } else if (type == LINK_CHOOSE) {
                arrow.setVisibility(View.GONE);
                choose.setVisibility(View.VISIBLE);
                chooseBtn.setVisibility(View.VISIBLE);
            }
        }


    }

}

/*
 * A recycler adapter for gas alarm history rows with a single item provider. getItemType returns 0
 * for every item and the provider reports view type 0, so every row uses
 * app_item_gas_record_content. displayMode is fixed at construction and decides whether a row
 * shows a clickable info flag (mode 1) or the event info text.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui;

import android.app.Activity;
import android.graphics.Color;

import androidx.annotation.Nullable;

import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.library.adapter.base.MultipleItemRvAdapter;
import com.belnovia.library.adapter.base.provider.BaseItemProvider;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.DeviceGasAlarmListBean;

import java.util.List;

/**
 * 燃气报警器历史记录item指定适配器
 */
public class GasAlarmRecordListAdapter extends MultipleItemRvAdapter<DeviceGasAlarmListBean.GasAlarmDeviceInfoBean, BaseViewHolder> {

    public int displayMode;

    /**
     * 设置多布局需要用到的条目类型
     */
    @Override
    public final int getItemType(DeviceGasAlarmListBean.GasAlarmDeviceInfoBean entity) {
        return 0;
    }

    /**
     * finishInitialize is called last, after displayMode has been set.
     */
    public GasAlarmRecordListAdapter(Activity activity, int displayMode, @Nullable List<DeviceGasAlarmListBean.GasAlarmDeviceInfoBean> data) {
        super(data);
        this.n = activity;
        this.displayMode = displayMode;
        finishInitialize();
    }

    @Override
    public final void registerItemProviders() {
        providerDelegate.registerProvider(new GasAlarmRecordItemProvider());
    }

    public class GasAlarmRecordItemProvider extends BaseItemProvider<DeviceGasAlarmListBean.GasAlarmDeviceInfoBean, BaseViewHolder> {

        @Override
        public final int getItemViewType() {
            return 0;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.app_item_gas_record_content;
        }

        @Override
        public final void convert(BaseViewHolder helper, DeviceGasAlarmListBean.GasAlarmDeviceInfoBean item, int position) {
            // Rows alternate by position: even positions are white and odd positions are #F1F1F1,
            // so position 3 is gray.
            helper.setBackgroundColor(R.id.ll_root_content, Color.parseColor((position % 2 == 0) ? "#FFFFFF" : "#F1F1F1"));
            helper.setText(R.id.tv_event_time, item.getEventTime());
            // The two views get opposite setGone values in each mode. Only mode 1 registers a
            // child click on the flag view; any other mode fills tv_event_info with the item's
            // event info.
            if (displayMode == 1) {
                helper.setGone(R.id.tv_event_info_flag, true);
                helper.setGone(R.id.tv_event_info, false);
                helper.addOnClickListener(R.id.tv_event_info_flag);
            } else {
                helper.setGone(R.id.tv_event_info_flag, false);
                helper.setGone(R.id.tv_event_info, true);
                helper.setText(R.id.tv_event_info, item.getEventInfo());
            }
        }

        public final void c(DeviceGasAlarmListBean.GasAlarmDeviceInfoBean item) {
        }
    }
}

package com.belnovia.belnovia.business.usercenter.customer.ui;

import android.view.View;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.widgets.timepickerdialog.LinkageWheelManager;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.LinkageDataBean;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.PickerConfig;
import com.belnovia.belnovia.R;

import java.util.ArrayList;

/**
 * 客户管理筛选的日期选择页：年、月、日三个滚轮，确认后把所选日期交给 pickerConfig 的回调
 */
public class FilterTimeFragment extends BaseFragment {

    /**
     * Collects the wheel lists in order: year, month, day.
     */
    public static class Builder {
        public PickerConfig config = new PickerConfig();

        public Builder addLinkageData(ArrayList<LinkageDataBean> data) {
            config.wheelDataLists.add(data);
            return this;
        }
    }

    public PickerConfig pickerConfig;
    public LinkageWheelManager wheelManager;

    @Override
    public final int getLayoutId() {
        return R.layout.view_linkage_wheel_layout;
    }

    @Override
    public final void initView2(View view) {
        // The dialog around this page has its own title, cancel and confirm.
        view.findViewById(R.id.tv_common_date_wheel_cancel).setVisibility(View.GONE);
        view.findViewById(R.id.tv_common_date_wheel_title).setVisibility(View.GONE);
        view.findViewById(R.id.tv_common_date_wheel_confirm).setVisibility(View.GONE);
        wheelManager = new LinkageWheelManager(view, pickerConfig);
    }

    /**
     * 确认：取三个滚轮当前项的值，年月与日分别交给回调
     */
    public final void onActionClick() {
        if (wheelManager == null || pickerConfig.pickerResultListener == null) {
            return;
        }
        int year = pickerConfig.wheelDataLists.get(0).get(wheelManager.getFirstIndex()).getId();
        int month = pickerConfig.wheelDataLists.get(1).get(wheelManager.getSecondIndex()).getId();
        int day = pickerConfig.wheelDataLists.get(2).get(wheelManager.getThirdIndex()).getId();
        ArrayList<Integer> monthResult = new ArrayList<>();
        monthResult.add(year);
        monthResult.add(month);
        ArrayList<Integer> dayResult = new ArrayList<>();
        dayResult.add(day);
        pickerConfig.pickerResultListener.onPickerResult(monthResult, dayResult);
    }
}

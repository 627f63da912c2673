/*
 * One radio-group listener shared by three screens, and the constructor's type decides how target
 * is cast. Type 0 switches the goods detail page between its product and detail tabs by sliding
 * the layout and swapping the tab colours. Type 1 maps the customer time tabs to a time type and
 * range, or opens a custom time dialog. Any other type serves the filter panel. It first resets
 * both custom time labels when a start and an end were chosen, then applies the quarter, month or
 * half-year range.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.ui;

import android.graphics.Color;
import android.widget.RadioGroup;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.customer.ui.CustomerManagementChangeTimeFragment;
import com.belnovia.belnovia.business.usercenter.customer.ui.CustomerRequestDataHandler;
import com.belnovia.belnovia.business.usercenter.customer.ui.CustomerTimeEnum;
import com.belnovia.belnovia.business.usercenter.customer.ui.FilterPannelFragment;
import com.belnovia.belnovia.databinding.FragmentFilterPannerBinding;

public final class TabCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    private final int type;

    private final Object target;

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (type) {
            case 0:
                GoodsDetailActivity activity = (GoodsDetailActivity) target;

                if (checkedId == R.id.rg_goods_detail_title_tab_detail) {
                    // The detail tab acts only while isInitialized is false, and any other tab
                    // acts only while it is true. A check in the other state changes nothing.
                    if (!activity.isInitialized) {
                        activity.slideLayout.slideToBottom(true);
                        // The checked tab turns black and the other turns grey.
                        activity.productTab.setTextColor(activity.getResources().getColor(R.color.color_999999));
                        activity.detailTab.setTextColor(activity.getResources().getColor(R.color.color_000000));
                    }
                } else {
                    if (activity.isInitialized) {
                        activity.productTab.setTextColor(activity.getResources().getColor(R.color.color_000000));
                        activity.detailTab.setTextColor(activity.getResources().getColor(R.color.color_999999));
                        activity.slideLayout.slideToTop(true);
                    }
                }
                return;
            case 1:
                CustomerManagementChangeTimeFragment managementChangeTimeFragment = (CustomerManagementChangeTimeFragment) target;

                // hasSelection works as a one-shot skip. A check change made while it is set only
                // clears the flag and applies no range.
                if (managementChangeTimeFragment.hasSelection) {
                    managementChangeTimeFragment.hasSelection = false;
                    return;
                }
                // The three preset tabs apply a range. Any id other than the four tabs here
                // applies nothing.
                switch (checkedId) {
                    case R.id.all:
                        // The timeType values are 0 for all, 1 for today and 2 for week. The more
                        // tab leaves timeType as it was.
                        managementChangeTimeFragment.timeType = 0;

                        CustomerRequestDataHandler.getInstance().applyTimeRange(CustomerTimeEnum.ALl);
                        break;
                    case R.id.today:
                        //今日
                        managementChangeTimeFragment.timeType = 1;
                        CustomerRequestDataHandler.getInstance().applyTimeRange(CustomerTimeEnum.TODAY);

                        break;
                    case R.id.week:
                        //本周
                        managementChangeTimeFragment.timeType = 2;

                        CustomerRequestDataHandler.getInstance().applyTimeRange(CustomerTimeEnum.WEEK);
                        break;
                    case R.id.more:

                        // pendingRefresh is cleared before the custom time dialog opens.
                        managementChangeTimeFragment.pendingRefresh = false;
                        managementChangeTimeFragment.showTimeFilterDialog();
                        break;
                }
                return;
            default:
                FilterPannelFragment pannelFragment = (FilterPannelFragment) target;

                // When both a start and an end time were chosen, picking a preset restores the
                // placeholder texts and their grey colour and clears both flags.
                if (pannelFragment.startTimeSelected && pannelFragment.endTimeSelected) {
                    ((FragmentFilterPannerBinding) (pannelFragment.binding))
                            .footerText.setText("开始时间");
                    ((FragmentFilterPannerBinding) (pannelFragment.binding))
                            .footerText.setTextColor(Color.parseColor("#BABFC7"));
                    ((FragmentFilterPannerBinding) (pannelFragment.binding))
                            .contentText.setText("结束时间");
                    ((FragmentFilterPannerBinding) (pannelFragment.binding))
                            .contentText.setTextColor(Color.parseColor("#BABFC7"));
                    pannelFragment.startTimeSelected = false;
                    pannelFragment.endTimeSelected = false;
                }
                // The selected index for timeFilter is 0 for month, 1 for quarter and 2 for
                // half-year. An unmatched id applies no range.
                switch (checkedId) {
                    case R.id.quarter: {
                        pannelFragment.timeFilter.setSelected(1);
                        CustomerRequestDataHandler.getInstance().applyTimeRange(CustomerTimeEnum.QUARTER);
                        break;
                    }
                    case R.id.month:
                        pannelFragment.timeFilter.setSelected(0);
                        // Both flags are false here when neither time was chosen or when the reset
                        // above ran. So firstRadioButton is checked unless exactly one custom time
                        // was chosen.
                        if (!pannelFragment.startTimeSelected && !pannelFragment.endTimeSelected) {
                            ((FragmentFilterPannerBinding) (pannelFragment.binding))
                                    .firstRadioButton.setChecked(true);
                        }
                        //本月
                        CustomerRequestDataHandler.getInstance().applyTimeRange(CustomerTimeEnum.MONTH);

                        break;
                    case R.id.h_yaer:
                        pannelFragment.timeFilter.setSelected(2);
                        CustomerRequestDataHandler.getInstance().applyTimeRange(CustomerTimeEnum.H_YEAR);

                        break;
                }
                return;
        }
    }

    public TabCheckedChangeListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}

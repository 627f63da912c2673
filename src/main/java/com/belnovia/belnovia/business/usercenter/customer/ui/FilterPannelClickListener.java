/*
 * Handles the clicks of the filter panel fragment, with mode choosing the button. Modes 0 and 1
 * report a tab selection to the fragment's listener, and mode 2 resets the custom time fields. Any
 * other mode fills the time filter and confirms it, using a custom start and end time when both
 * were picked and otherwise mapping the checked radio button to a preset index. The fragment's
 * startTimeSelected and endTimeSelected flags are written by the reset and read on confirm.
 */
package com.belnovia.belnovia.business.usercenter.customer.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.databinding.FragmentFilterPannerBinding;

public final class FilterPannelClickListener implements View.OnClickListener {

    public final FilterPannelFragment fragment;
    public final int mode;

    public FilterPannelClickListener(FilterPannelFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                // The listener may be absent, and the tab click is then dropped.
                if (fragment.iFilterPannelClickListener != null) {
                    fragment.iFilterPannelClickListener.onTabSelected(0);
                }
                break;
            }
            case 1: {
                if (fragment.iFilterPannelClickListener != null) {
                    fragment.iFilterPannelClickListener.onTabSelected(1);
                }
                break;
            }
            case 2: {//重置
                // The custom branch needs both flags set, so clearing them makes a later confirm
                // use the radio preset.
                fragment.startTimeSelected = false;
                fragment.endTimeSelected = false;
                ((FragmentFilterPannerBinding) fragment.binding).secondRadioButton.setChecked(true);
                ((FragmentFilterPannerBinding) fragment.binding).footerText.setText("开始时间");
                ((FragmentFilterPannerBinding) fragment.binding).footerText.setTextColor(Color.parseColor("#BABFC7"));
                ((FragmentFilterPannerBinding) fragment.binding).contentText.setText("结束时间");
                ((FragmentFilterPannerBinding) fragment.binding).contentText.setTextColor(Color.parseColor("#BABFC7"));
                break;
            }
            default: {//确定
                // Without a listener the confirm does nothing and timeFilter is left unchanged.
                if (fragment.iFilterPannelClickListener != null) {
                    // If both times were selected and their labels are non-empty, the custom range
                    // wins over the radio preset.
                    if (fragment.startTimeSelected && fragment.endTimeSelected && !TextUtils.isEmpty(((FragmentFilterPannerBinding) fragment.binding).footerText.getText()) && !TextUtils.isEmpty(((FragmentFilterPannerBinding) fragment.binding).contentText.getText())) {//优先判断有没有自定义时间
                        fragment.timeFilter.setStartTime(((FragmentFilterPannerBinding) fragment.binding).footerText.getText().toString());
                        fragment.timeFilter.setEndTime(((FragmentFilterPannerBinding) fragment.binding).contentText.getText().toString());
                    } else {
                        // Preset mapping: month gives 0, quarter gives 1 and h_yaer gives 2; an id
                        // matching none of them leaves the earlier selection in timeFilter.
                        int id = ((FragmentFilterPannerBinding) fragment.binding).radioGroup.getCheckedRadioButtonId();
                        switch (id) {
                            case R.id.h_yaer: {
                                fragment.timeFilter.setSelected(2);
                                break;
                            }
                            case R.id.month: {
                                fragment.timeFilter.setSelected(0);
                                break;
                            }
                            case R.id.quarter: {
                                fragment.timeFilter.setSelected(1);
                                break;
                            }
                        }
                    }
                    // timeFilter is the fragment's own object, updated in place above before it is
                    // handed over.
                    fragment.iFilterPannelClickListener.onConfirm(fragment.timeFilter);
                }
                break;
            }
        }
    }
}

/*
 * Reacts to LiveData updates for SmartInformationFragment, and the mode given at construction
 * decides how the untyped value is cast and used. Mode 0 takes a valve bean, stores it on the
 * fragment and shows or hides the alarm tip and valve status views. Mode 1 records the device id
 * on the fragment. Any other mode ignores the value and asks the view model to load valve info for
 * the selected device. The valveBean stored here is what the click listener later sends to the
 * close-valve page.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.information.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.calverex.smart.android.common.scanhelper.MultiCallbackDispatcher;
import com.belnovia.belnovia.business.usercenter.smart.home.information.model.SmartValveBean;
import com.belnovia.belnovia.business.usercenter.smart.home.model.UserDeviceInforBean;
import com.belnovia.belnovia.databinding.AppFragmentSmartInformationBinding;

public final class SmartInformationObserver implements Observer {
    public final int mode;
    public final SmartInformationFragment fragment;

    public SmartInformationObserver(SmartInformationFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0: {
                SmartInformationFragment smartInformationFragment = this.fragment;
                SmartValveBean bean = (SmartValveBean) obj;
                // Loading is hidden before the null check, so a null result still ends the loading
                // state and sets valveBean to null while leaving the alarm and status views as
                // they were.
                smartInformationFragment.hideLoading();
                smartInformationFragment.valveBean = bean;
                if (bean != null) {
                    // 任一报警状态为1时显示报警提示
                    if (bean.getAlarmBatteryStatus() != 1 && smartInformationFragment.valveBean.getAlarmLinkStatus() != 1
                            && smartInformationFragment.valveBean.getCh4AlarmStatus() != 1
                            && smartInformationFragment.valveBean.getCoAlarmStatus() != 1) {
                        ((AppFragmentSmartInformationBinding) smartInformationFragment.binding).alarmTip
                                .setVisibility(View.INVISIBLE);
                    } else {
                        ((AppFragmentSmartInformationBinding) smartInformationFragment.binding).alarmTip
                                .setVisibility(View.VISIBLE);
                    }
                    // Status 0 hides the label, status 1 shows one text, and any other nonzero
                    // value, for example 2, shows the other text. Both nonzero cases make the
                    // label visible.
                    if (smartInformationFragment.valveBean.getValveStatus() != 0) {
                        if (smartInformationFragment.valveBean.getValveStatus() == 1) {
                            ((AppFragmentSmartInformationBinding) smartInformationFragment.binding).valveStatus
                                    .setText("故障");
                        } else {
                            ((AppFragmentSmartInformationBinding) smartInformationFragment.binding).valveStatus
                                    .setText("已关闭");
                        }
                        ((AppFragmentSmartInformationBinding) smartInformationFragment.binding).valveStatus
                                .setVisibility(View.VISIBLE);
                    } else {
                        ((AppFragmentSmartInformationBinding) smartInformationFragment.binding).valveStatus
                                .setVisibility(View.INVISIBLE);
                    }
                }
                return;
            }
            case 1: {
                UserDeviceInforBean.UserDevicesBean bean = (UserDeviceInforBean.UserDevicesBean) obj;
                // The value is dereferenced without a check, so this mode expects a non-null
                // device.
                this.fragment.deviceId = bean.getDeviceId();
                return;
            }
            default: {
                SmartInformationFragment smartInformationFragment = this.fragment;
                // The changed value only triggers the reload; the device id comes from
                // selectedDevice, which must already be set, or this line throws.
                smartInformationFragment.viewModel.loadValveInfo(
                        smartInformationFragment.selectedDevice.getDeviceId(),
                        new MultiCallbackDispatcher(smartInformationFragment, 15));
                return;
            }
        }
    }
}

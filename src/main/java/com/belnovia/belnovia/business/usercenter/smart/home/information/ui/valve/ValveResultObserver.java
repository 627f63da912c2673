/*
 * One observer type serves three LiveData streams of the valve screen, with kind choosing how the
 * value is read: kind 0 is the close command's result, kind 1 is freshly polled valve data, and
 * any other kind is a countdown number.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.information.ui.valve;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.spellgroup.mine.ui.IndexedCallback;
import com.belnovia.belnovia.business.usercenter.smart.home.information.model.SmartValveBean;

/**
 *  阀门指令监听器
 */
public final class ValveResultObserver implements Observer {
    public final SmartCloseValveActivity activity;
    public final int kind;

    public ValveResultObserver(SmartCloseValveActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }


    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0:
                //关阀指令返回结果，开始轮询阀门信息
                activity.hideCommonLoading();
                // Polling begins only once the close command has come back, so status updates
                // follow the command rather than run before it.
                activity.viewModel.startPolling(activity.deviceId, IndexedCallback.INSTANCE_8);
                break;
            case 1:
                //轮询数据返回
                activity.valveData = (SmartValveBean) o;
                activity.updateValveStatus();
                break;
            default:
                // The value is cast to Integer, so this kind must only observe a stream of
                // integers.
                activity.updateCountdown((Integer) o);
                break;
        }
    }
}

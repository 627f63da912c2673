/*
 * Observer type that the gas meter screen registers once per LiveData; observeId picks the branch.
 * Meter info is copied into the activity's fields and redrawn with refreshViews. Daily and monthly
 * usage lists are stored and charted, and a daily result then starts the monthly request. A phone
 * result opens the call dialog. Bind and removal results show a toast, post an event and close the
 * screen. Each branch hides the loading indicator first.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gasmeter.ui;

import androidx.lifecycle.Observer;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.business.wisdomkitchen.gasmeter.model.GasMeterBean;
import com.belnovia.belnovia.business.wisdomkitchen.gasmeter.model.GasMeterPhoneBean;
import com.belnovia.belnovia.business.wisdomkitchen.gasmeter.model.GasMeterUsageBean;

public final class GasMeterObserver implements Observer {

    public final GasMeterChartActivity activity;
    public final int observeId;

    public GasMeterObserver(GasMeterChartActivity activity, int observeId) {
        this.observeId = observeId;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (observeId) {
            case 0://解绑
                BaseBean signUpResult = (BaseBean) o;
                // Posts the number 16 on the delete-device event and then closes the screen; the
                // removal branch posts the device type instead.
                activity.hideCommonLoading();
                activity.showToast("操作成功！");
                /*发送消息*/
                LiveEventBus.get("event_key_delete_zi_jing_device").post(16);
                activity.finish();
                break;
            case 1:
                GasMeterBean gasMeterBean = (GasMeterBean) o;
                activity.hideCommonLoading();
                // A null result only hides the loading indicator; the fields and screen keep their
                // previous values.
                if (gasMeterBean == null) {
                    return;
                }

                // All fields are copied before refreshViews runs, so the redraw sees one
                // consistent update.
                activity.valveStatus = gasMeterBean.getValveStatus();
                activity.electricPercent = gasMeterBean.getElectricPercent();
                activity.signalQuality = gasMeterBean.getSignalQuality();
                activity.dailyUsage = gasMeterBean.getDailyUsage();
                activity.monthUsage = gasMeterBean.getMonthUsage();
                activity.balance = gasMeterBean.getBalance();
                activity.subsId = gasMeterBean.getSubsId();
                activity.orgId = gasMeterBean.getOrgId();
                activity.orgCode = gasMeterBean.getOrgCode();
                activity.subsCode = gasMeterBean.getSubsCode();
                activity.updateTime = gasMeterBean.getUpdateTime();
                activity.refreshViews();
                break;
            case 2:
                GasMeterUsageBean usageBean = (GasMeterUsageBean) o;
                activity.hideCommonLoading();
                // Charts are drawn only for a non-null result with a non-empty list; otherwise the
                // chart keeps its old data or its no-data text.
                if (usageBean != null && !usageBean.toString().isEmpty() && usageBean.getList().size() != 0) {
                    activity.dayUsageList = usageBean.getList();
                    activity.showChartData(activity.dayChart, activity.dayUsageList);
                }
                // The monthly load runs whatever the daily result was, so both charts are always
                // requested in order, daily then monthly.
                activity.showCommonLoading();
                activity.gasMeterViewModel.loadUsageType2(activity.deviceId,new GasMeterChartFailureObserver(activity,2));
                break;
            case 3:
                GasMeterUsageBean usageBean2 = (GasMeterUsageBean) o;
                activity.hideCommonLoading();
                if (usageBean2 != null && !usageBean2.toString().isEmpty() && usageBean2.getList().size() != 0) {
                    activity.monthUsageList = usageBean2.getList();
                    activity.showChartData(activity.monthChart, activity.monthUsageList);
                }
                break;
            case 4:
                GasMeterPhoneBean phoneBean = (GasMeterPhoneBean) o;
                activity.hideCommonLoading();
                // With a null result no dialog opens and phone stays empty, so the next repair tap
                // retries the lookup.
                if (phoneBean != null) {
                    activity.phone = phoneBean.getPhone();
                    activity.showCallDialog(activity.phone);
                }
                break;
            // Handles id 5, the device removal result, and any other id.
            default:
                BaseBean removeResult = (BaseBean) o;
                activity.hideCommonLoading();
                activity.showToast("操作成功！");
                /*发送消息*/
                LiveEventBus.get("event_key_delete_zi_jing_device").post(activity.deviceType);
                // Posts the device type from the intent on the delete-device event before closing.
                activity.finish();
                break;
        }
    }
}

/*
 * Acts as one click listener shared by many screens: the integer type picks which handler runs,
 * and the stored target is cast to the class that handler expects. Most cases pass the clicked
 * view to a static method on the target's class, while a few act inline. Type and target must be
 * paired correctly at construction, because a target of the wrong class only fails with a
 * ClassCastException when the view is clicked.
 */
package com.calverex.smart.message.base.activity.remind;

import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calverex.smart.message.base.activity.remind.view.AlarmRemindTipView;
import com.calverex.smart.ota.ui.kit.view.list.DeviceOtaListActivity;
import com.calverex.smart.ota.ui.kit.widget.FirmwareInfoCard;
import com.calverex.smart.panel.newota.check.ApConnectionOtaAutoChecker;
import com.calverex.smart.panelcaller.PanelCallerLoadingActivity;
import com.calverex.smart.personal.center.plug.cell.PersonalHeadCell;
import com.calverex.smart.scene.action.linkage.ChooseLinkageActivity;
import com.calverex.smart.scene.action.linkage.LinkageTypeListActivity;
import com.calverex.smart.scene.action.push.ShoppingServiceFragment;
import com.calverex.smart.scene.condition.geofencing.GeofencingModeActivity;
import com.calverex.smart.scene.condition.member.LockMemberActivity;
import com.calverex.smart.scene.condition.timer.TimerActivity;
import com.calverex.smart.scene.condition.timer.TimerOptionActivity;
import com.calverex.smart.scene.condition.weather.WeatherListActivity;
import com.calverex.smart.scene.home.device.DeviceScenesActivity;
import com.calverex.smart.scene.home.execute.ExecuteResultFragment;
import com.calverex.smart.scene.home.optimize.EmptyViewHolder;
import com.calverex.smart.scene.home.optimize.FilterViewHolder;
import com.calverex.smart.scene.home.optimize.InvalidTipViewHolder;
import com.calverex.smart.scene.home.widget.GuideDialogFragment;
import com.calverex.smart.scene.recommend.dialog.RecommendDialogFragment;
import com.calverex.smart.scene.record.exception.ExceptionDetailActivity;
import com.calverex.smart.scene.record.list.SceneLogsActivity;
import com.calverex.smart.widget.common.clearedittext.ThingCommonClearEditText;
import com.calverex.smart.widget.common.materialclearedittext.ThingCommonMaterialClearEditText;
import com.calverex.smart.widget.common.searchview.ThingCommonSearchViewSupernatant;
import com.calverex.utilscore.ThingFileDownloader;
import com.belnovia.belnovia.business.aftermarket.mine.model.AfterMarketDetailBean;
import com.belnovia.belnovia.business.aftermarket.mine.ui.AfterMarketDetailActivity;
import com.belnovia.belnovia.business.order.logistics.model.OrderLogisticsDetailBean;

public final class ViewClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 28 map to named handlers, and any other value falls to
     * the logistics navigation in default.
     */
    public final int type;
    /**
     * Held as Object because its class differs per type: an activity, fragment, view holder,
     * widget, plain View, LinearLayout, download task or bean.
     */
    public final Object target;

    public ViewClickDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Every branch returns right after its work, so at most one handler runs per click.
        switch (this.type) {
            case 0:
                AlarmPhoneSMSActivity.onViewClicked((AlarmPhoneSMSActivity) this.target, view);
                return;
            case 1:
                AlarmRemindTipView.onImageCloseClick((AlarmRemindTipView) this.target, view);
                return;
            case 2:
                DeviceOtaListActivity.retryLoadDevList((DeviceOtaListActivity) this.target, view);
                return;
            case 3:
                FirmwareInfoCard.dispatchUpgradeClick((FirmwareInfoCard) this.target, view);
                return;
            case 4:
                // The target here is a file download task rather than a view owner, and it is
                // handed to the checker's download-start handler.
                ApConnectionOtaAutoChecker.onStartDownloadClick((ThingFileDownloader.DownloadTask) this.target, view);
                return;
            case 5:
                // Type 5 acts inline: it retries the panel call, hides the target layout, then
                // reports the click to the analytics auto-track helper.
                com.calverex.smart.panelcaller.PanelCallerServiceImpl.callRetry();
                ((LinearLayout) this.target).setVisibility(View.GONE);
                // Tracking runs last, after both the retry and the hide.
                com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 6:
                PersonalHeadCell.onProfileViewClick((PersonalHeadCell) this.target, view);
                return;
            case 7:
                // The target for type 7 is cast to a plain View rather than to PersonalHeadCell.
                PersonalHeadCell.onMiniAppBannerClick((View) this.target, view);
                return;
            case 8:
                ChooseLinkageActivity.onViewClicked((ChooseLinkageActivity) this.target, view);
                return;
            case 9:
                LinkageTypeListActivity.onBackClick((LinkageTypeListActivity) this.target, view);
                return;
            case 10:
                ShoppingServiceFragment.dismissOnClick((ShoppingServiceFragment) this.target, view);
                return;
            case 11:
                GeofencingModeActivity.onViewClicked((GeofencingModeActivity) this.target, view);
                return;
            case 12:
                LockMemberActivity.onBackClick((LockMemberActivity) this.target, view);
                return;
            case 13:
                TimerActivity.onBackClick((TimerActivity) this.target, view);
                return;
            case 14:
                TimerOptionActivity.onDoneClick((TimerOptionActivity) this.target, view);
                return;
            case 15:
                ((WeatherListActivity) this.target).onBackClicked(view);
                return;
            case 16:
                DeviceScenesActivity.onViewClicked((DeviceScenesActivity) this.target, view);
                return;
            case 17:
                ExecuteResultFragment.onCloseClick((ExecuteResultFragment) this.target, view);
                return;
            case 18:
                // Types 18 to 20 target scene list view holders, whose static handlers receive the
                // holder and the clicked view.
                EmptyViewHolder.onAddSceneClick((EmptyViewHolder) this.target, view);
                return;
            case 19:
                FilterViewHolder.onFilterClick((FilterViewHolder) this.target, view);
                return;
            case 20:
                InvalidTipViewHolder.onTipClick((InvalidTipViewHolder) this.target, view);
                return;
            case 21:
                GuideDialogFragment.onActionButtonClick((GuideDialogFragment) this.target, view);
                return;
            case 22:
                RecommendDialogFragment.onViewClicked((RecommendDialogFragment) this.target, view);
                return;
            case 23:
                ExceptionDetailActivity.onDoneClick((ExceptionDetailActivity) this.target, view);
                return;
            case 24:
                SceneLogsActivity.onBackClicked((SceneLogsActivity) this.target, view);
                return;
            case 25:
                // Uses the TimerOptionActivity from the timer UI package, which is a different
                // class from the imported one used by type 14.
                com.calverex.smart.timer.ui.activity.TimerOptionActivity.handleBackClick((com.calverex.smart.timer.ui.activity.TimerOptionActivity) this.target, view);
                return;
            case 26:
                ThingCommonClearEditText.onViewClicked((ThingCommonClearEditText) this.target, view);
                return;
            case 27:
                ThingCommonMaterialClearEditText.onViewClicked((ThingCommonMaterialClearEditText) this.target, view);
                return;
            case 28:
                ThingCommonSearchViewSupernatant.onViewClicked((ThingCommonSearchViewSupernatant) this.target, view);
                return;
            // Reached for any type outside 0 to 28, so a mistyped code lands here, and the target
            // must then be an AfterMarketDetailBean.
            default:
                AfterMarketDetailBean afterMarketDetailBean = (AfterMarketDetailBean) this.target;
                int i = AfterMarketDetailActivity.DEFAULT_FLAG;
                // Builds a consignee record by copying the name, mobile number and address parts
                // from the bean's OcSeqInfo.
                OrderLogisticsDetailBean.ConsigneeBean consigneeBean = new OrderLogisticsDetailBean.ConsigneeBean();
                // OcSeqInfo is read once and reused for all six copied fields.
                AfterMarketDetailBean.OcSeqInfoBean ocSeqInfo = afterMarketDetailBean.getOcSeqInfo();
                consigneeBean.setName(ocSeqInfo.getName());
                consigneeBean.setMobile(ocSeqInfo.getMobile());
                consigneeBean.setProvinceName(ocSeqInfo.getProvinceName());
                consigneeBean.setCityName(ocSeqInfo.getCityName());
                consigneeBean.setDistrictName(ocSeqInfo.getDistrictName());
                consigneeBean.setAddress(ocSeqInfo.getAddress());
                // Opens the logistics detail route through ARouter with lookup by express number
                // enabled, passing that number and the consignee as a Parcelable. A null express
                // info or OcSeqInfo throws before navigation happens.
                ARouter.getInstance().build("/view/logisticsDetail").withBoolean("get_by_express_no", true).withString("express_no", afterMarketDetailBean.getExpressInfo().getExpressNo()).withParcelable("consignee", consigneeBean).navigation();
                return;
        }
    }
}

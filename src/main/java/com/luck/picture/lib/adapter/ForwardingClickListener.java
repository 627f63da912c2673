/*
 * Routes clicks from many unrelated views through one View.OnClickListener: the constructor stores
 * a kind code and four untyped values, and onClick switches on kind and casts the values back.
 * Kinds 1 to 5 hand those values to a static handler on the owning class. Kinds 6 and 7 log a
 * banner-click analytics event and open the item's jump URL, but only when the item has one. Any
 * other kind, 0 included, checks a gateway name typed into a dialog and, if it is valid, starts a
 * rename request.
 */
package com.luck.picture.lib.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.components.e_2;
import com.qiyukf.unicorn.protocol.attach.notification.CardMessageAttachment;
import com.qiyukf.unicorn.ui.viewholder.MsgViewHolderCardMessage;
import com.calverex.smart.camera.middleware.widget.ThingCameraView;
import com.calverex.smart.camera.middleware.widget.ThingMultiCameraView;
import com.calverex.smart.device_detail.cell.HeaderArcherCell;
import com.calverex.smart.home.GuideContainerLayout;
import com.calverex.smart.home.GuideParam;
import com.calverex.smart.panel.newota.check.ApConnectionOtaAutoChecker;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.uispecs.component.dialog.CustomDialog;
import com.calverex.utilscore.ThingFileDownloader;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;
import com.belnovia.belnovia.business.home.model.HomeMarketingModuleBean;
import com.belnovia.belnovia.business.home.ui.homemarket.HomeHealthInfoItemProvider;
import com.belnovia.belnovia.business.home.ui.homemarket.HomeOneLineOneItemProvider;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.ui.SmartKitchenGatewayBindResultActivity;
import com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.ui.DeviceBindResultListener;
import com.belnovia.belnovia.router.ActivityJumpProxy;

import java.util.Objects;

import kotlin.jvm.functions.Function0;

/**
 * One click listener shared by several views. kind selects the handler, and first to fourth hold its four
 * captured values, which are cast per case. The kind given to the constructor must match those
 * types, or onClick throws ClassCastException.
 */
public final class ForwardingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    @Override
    public final void onClick(View view) {
        // Kinds outside 1 to 7, including 0 and negative values, all reach the default branch.
        switch (kind) {
            // Cases 1–5 only forward the captured values plus the clicked view to a static
            // handler. (Kind 0 was the picture-selector grid's own click lambda: the library keeps
            // it and never builds this class for it.)
            case 1:
                MsgViewHolderCardMessage.a((MsgViewHolderCardMessage) first, (CardMessageAttachment.CardDataBean) second, (CardMessageAttachment.CardBean) third, (CardMessageAttachment.CustomLabel) fourth, view);
                return;
            case 2:
                // Unlike cases 1, 3 and 4, this handler does not receive the clicked view.
                ThingMultiCameraView.onMonitorClick((ThingMultiCameraView) first, (ThingCameraView.MonitorView) second);
                return;
            case 3:
                HeaderArcherCell.onHeaderClick((HeaderArcherCell) first, (DeviceBean) second, (Context) third, (GroupBean) fourth, view);
                return;
            case 4:
                GuideContainerLayout.onActionClick((GuideContainerLayout) first, (GuideParam) second, (Function0) third, (View) fourth, view);
                return;
            case 5:
                // As in case 2, the clicked view is not passed on.
                ApConnectionOtaAutoChecker.onCloseClick((ApConnectionOtaAutoChecker) first, (CustomDialog) second, (Context) third, (ThingFileDownloader.DownloadTask) fourth);
                return;
            case 6: {
                HomeHealthInfoItemProvider homeHealthInfoItemProvider = (HomeHealthInfoItemProvider) first;
                HomeMarketingModuleBean.ChildListBean childListBean = (HomeMarketingModuleBean.ChildListBean) second;
                HomeCommonMarketBean homeCommonMarketBean = (HomeCommonMarketBean) third;
                BaseViewHolder baseViewHolder = (BaseViewHolder) fourth;
                // A null provider throws NullPointerException here, before any analytics; a null
                // childListBean would throw on the next line instead.
                Objects.requireNonNull(homeHealthInfoItemProvider);
                // TextUtils.isEmpty treats null like an empty string, so an item without a jump
                // URL makes the click do nothing: no events and no navigation.
                if (!TextUtils.isEmpty(childListBean.getJumpUrl())) {
                    SensorsHelper sensorsHelper = new SensorsHelper();
                    sensorsHelper.add("page_type", homeHealthInfoItemProvider.moduleType);
                    sensorsHelper.add("banner_area", homeHealthInfoItemProvider.context.getString(R.string.banner_clcik_area_operating));
                    sensorsHelper.add("banner_type", homeHealthInfoItemProvider.context.getString(R.string.banner_clcik_type_dynamic));
                    sensorsHelper.add("banner_name", homeCommonMarketBean.getComponentName());
                    // banner_id is 1-based: the holder at layout position 0 reports 1, and
                    // position 3 reports 4.
                    sensorsHelper.add("banner_id", baseViewHolder.getLayoutPosition() + 1);
                    sensorsHelper.add("banner_rank", "1");
                    sensorsHelper.track2("BannerClick");
                    // A second event records which picture was tapped. Activity types health_info
                    // and health_new_info log BasicInformation, and every other type logs
                    // HealthPlan. Within each, a cond value of before picks the first label, and
                    // anything else, null included, picks the second.
                    if (TextUtils.equals(homeCommonMarketBean.getActivityType(), "health_info")) {
                        if (TextUtils.equals(childListBean.getCondValue(), "before")) {
                            SensorsHelper clickHelper = new SensorsHelper();
                            clickHelper.add("basic_information_click", "未完善图片");
                            clickHelper.track2("BasicInformation");
                        } else {
                            SensorsHelper clickHelper = new SensorsHelper();
                            clickHelper.add("basic_information_click", "已完善图片");
                            clickHelper.track2("BasicInformation");
                        }
                    } else if (TextUtils.equals(homeCommonMarketBean.getActivityType(), "health_new_info")) {
                        if (TextUtils.equals(childListBean.getCondValue(), "before")) {
                            SensorsHelper clickHelper = new SensorsHelper();
                            clickHelper.add("basic_information_click", "未完善新图片");
                            clickHelper.track2("BasicInformation");
                        } else {
                            SensorsHelper clickHelper = new SensorsHelper();
                            clickHelper.add("basic_information_click", "已完善新图片");
                            clickHelper.track2("BasicInformation");
                        }
                    } else if (TextUtils.equals(childListBean.getCondValue(), "before")) {
                        SensorsHelper clickHelper = new SensorsHelper();
                        clickHelper.add("health_plan_click", "未报名图片");
                        clickHelper.track2("HealthPlan");
                    } else {
                        SensorsHelper clickHelper = new SensorsHelper();
                        clickHelper.add("health_plan_click", "已报名图片");
                        clickHelper.track2("HealthPlan");
                    }
                    Context context = homeHealthInfoItemProvider.context;
                    String jumpUrl = childListBean.getJumpUrl();
                    String pageType = homeHealthInfoItemProvider.moduleType;
                    // Navigation runs only after both events are tracked. The tab argument is
                    // service when e_2.z returns true for the context, the service-tab title
                    // resource and the page type, and home otherwise.
                    ActivityJumpProxy.startActivityByUrl(context, jumpUrl, e_2.z(homeHealthInfoItemProvider.context, R.string.sens_service_tab_title, pageType) ? "service" : "home");
                }
                return;
            }
            case 7: {
                HomeOneLineOneItemProvider homeOneLineOneItemProvider = (HomeOneLineOneItemProvider) first;
                HomeMarketingModuleBean.ChildListBean childListBean = (HomeMarketingModuleBean.ChildListBean) second;
                HomeCommonMarketBean homeCommonMarketBean = (HomeCommonMarketBean) third;
                BaseViewHolder baseViewHolder = (BaseViewHolder) fourth;
                Objects.requireNonNull(homeOneLineOneItemProvider);
                if (!TextUtils.isEmpty(childListBean.getJumpUrl())) {
                    SensorsHelper sensorsHelper = new SensorsHelper();
                    // Same flow as kind 6, except that it reads pageType, uses the operating
                    // banner-type string and sends no second event.
                    sensorsHelper.add("page_type", homeOneLineOneItemProvider.pageType);
                    sensorsHelper.add("banner_area", homeOneLineOneItemProvider.context.getString(R.string.banner_clcik_area_operating));
                    sensorsHelper.add("banner_type", homeOneLineOneItemProvider.context.getString(R.string.banner_clcik_type_operating));
                    sensorsHelper.add("banner_name", homeCommonMarketBean.getComponentName());
                    sensorsHelper.add("banner_id", baseViewHolder.getLayoutPosition() + 1);
                    sensorsHelper.add("banner_rank", "1");
                    sensorsHelper.track2("BannerClick");
                    ActivityJumpProxy.startActivityByUrl(homeOneLineOneItemProvider.context, childListBean.getJumpUrl(), e_2.z(homeOneLineOneItemProvider.context, R.string.sens_service_tab_title, homeOneLineOneItemProvider.pageType) ? "service" : "home");
                }
                return;
            }
            default: {
                // Values here are the activity, the name field, the dialog and the hint text view
                // that is shown when a name is rejected.
                SmartKitchenGatewayBindResultActivity smartKitchenGatewayBindResultActivity = (SmartKitchenGatewayBindResultActivity) first;
                EditText editText = (EditText) second;
                Dialog dialog = (Dialog) third;
                TextView textView = (TextView) fourth;
                int defaultValue = SmartKitchenGatewayBindResultActivity.DEFAULT_VALUE28;
                Objects.requireNonNull(smartKitchenGatewayBindResultActivity);
                // The trimmed text is written to gatewayId before any validation, so a rejected
                // entry still replaces the stored value.
                String trim = editText.getText().toString().trim();
                smartKitchenGatewayBindResultActivity.gatewayId = trim;
                // Empty input shows a toast and returns, leaving the dialog open for another try.
                if (trim.isEmpty()) {
                    smartKitchenGatewayBindResultActivity.showToast("名称不能为空！");
                    return;
                }
                String name = smartKitchenGatewayBindResultActivity.gatewayId;
                // Accepted names are under 9 characters: one or more CJK ideographs in U+4E00 to
                // U+9FFF, then at most one uppercase A to Z, then at most one digit. Two
                // ideographs plus A1 pass; Kitchen1 fails, and so do two ideographs plus 12. A
                // failed name reveals the hint and keeps the dialog open.
                if (!(name.length() < 9 && name.matches("^([\\u4E00-\\u9FFF]+[A-Z]?)\\d?$"))) {
                    textView.setVisibility(View.VISIBLE);
                    return;
                }
                // Loading is shown before the rename request. The dialog is dismissed as soon as
                // the request is issued, without waiting for the DeviceBindResultListener to
                // report back.
                smartKitchenGatewayBindResultActivity.showCommonLoading();
                smartKitchenGatewayBindResultActivity.smartKitchenViewModel.updateDeviceName(smartKitchenGatewayBindResultActivity.deviceId, smartKitchenGatewayBindResultActivity.gatewayId, new DeviceBindResultListener(smartKitchenGatewayBindResultActivity, 3));
                dialog.dismiss();
                return;
            }
        }
    }

    /**
     * Arguments first to fourth fill the fields of those names, and kind comes last.
     */
    public ForwardingClickListener(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}

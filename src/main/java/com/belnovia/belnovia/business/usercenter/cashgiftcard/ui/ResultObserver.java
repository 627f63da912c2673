/*
 * Routes the results of many different screens' LiveData streams through one Observer class, with
 * an integer kind picking which screen's handler runs. The constructor stores a host object and
 * that kind, and each call to onChanged casts the host and the emitted value to the types that
 * branch expects. The branch then updates that host's views, lists, adapters and fields directly.
 * Most branches first hide the host's loading indicator and then fill or hide content based on
 * whether the result is null or empty. Paging branches read and change the host's page counter, so
 * each host must keep that counter in step with the requests it sends.
 */
package com.belnovia.belnovia.business.usercenter.cashgiftcard.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.widgets.spannabletextview.Slice;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.commonutilslib.StringUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.iflytek.home.sdk.IFlyHome;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.model.CashGiftCardShopsListBean;
import com.belnovia.belnovia.business.usercenter.coin.ui.CoinCashResultActivity;
import com.belnovia.belnovia.business.usercenter.customer.customerdetail.model.CustomerDetailBean;
import com.belnovia.belnovia.business.usercenter.customer.customerdetail.ui.CustomerDetailActivity;
import com.belnovia.belnovia.business.usercenter.gascard.model.GasCardListBean;
import com.belnovia.belnovia.business.usercenter.gascard.ui.GasCardActivity;
import com.belnovia.belnovia.business.usercenter.giftcard.ui.GiftCardAddDialogFragment;
import com.belnovia.belnovia.business.usercenter.income.ui.CashOutResultActivity;
import com.belnovia.belnovia.business.usercenter.memberactivity.model.MemberActivitiesListBean;
import com.belnovia.belnovia.business.usercenter.memberactivity.ui.MemberChannelActivity;
import com.belnovia.belnovia.business.usercenter.performance.model.MinePerformanceBean;
import com.belnovia.belnovia.business.usercenter.performance.ui.MinePerformanceActivity;
import com.belnovia.belnovia.business.usercenter.point.getpointdetail.ui.GetPointDetailActivity;
import com.belnovia.belnovia.business.usercenter.point.givepointdetail.model.GivePointDetailBean;
import com.belnovia.belnovia.business.usercenter.point.givepointdetail.ui.GivePointDetailActivity;
import com.belnovia.belnovia.business.usercenter.point.mypoint.model.PointRuleBean;
import com.belnovia.belnovia.business.usercenter.point.mypoint.ui.PointRuleActivity;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.model.CustomReceiveCouponBean;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.ui.PointExchangeActivity;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.ui.PointExchangeCouponListReceiveDialogFragment;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.ui.PointExchangeFailureObserver;
import com.belnovia.belnovia.business.usercenter.smart.add.ui.AddSmartHomeActivity;
import com.belnovia.belnovia.business.usercenter.smart.add.ui.SmartAuthorizationActivity;
import com.belnovia.belnovia.business.usercenter.smart.add.ui.SmartAuthorizationApi;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.model.DevicesStatusBean;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui.AddSmartBurglarAlarmActivity;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui.MySmartEquipmentActivity;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui.SmartBurglarAlarmAuthorizationActivity;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui.SmartModifyEquipmentNameActivity;
import com.belnovia.belnovia.business.usercenter.smart.home.find.SmartFindFragment;
import com.belnovia.belnovia.business.usercenter.smart.home.information.ui.detail.SmartInfoDetailActivity;
import com.belnovia.belnovia.business.usercenter.smart.home.model.UserDeviceInforBean;
import com.belnovia.belnovia.business.usercenter.smart.home.search.SmartSearchActivity;
import com.belnovia.belnovia.business.usercenter.task.TaskVipFragment;
import com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.ui.SmartKitchenGatewayBindActivity;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui.CumRunningActivity;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui.OperationLogActivity;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.AccTimeBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.OperationLogBean;
import com.belnovia.belnovia.common.config.envconfig.EnvConfigActivity;
import com.belnovia.belnovia.common.nativeflutterchannel.DevicePhotoPickActivity;
import com.belnovia.belnovia.common.recommend.model.RecommendBean;
import com.belnovia.belnovia.common.recommend.model.RecommendInfo;
import com.belnovia.belnovia.common.recommend.ui.GoodsRecommendAdapter;
import com.belnovia.belnovia.common.recommend.ui.GoodsRecommendFragment;
import com.belnovia.belnovia.common.recommend.ui.RecommendFragment;
import com.belnovia.belnovia.common.share.model.CommonShareBean;
import com.belnovia.belnovia.common.uploadimage.UpLoadManager;
import com.belnovia.belnovia.common.uploadimage.model.UploadImageBean;
import com.belnovia.belnovia.databinding.ActivitySmartHomeInfoDetailBinding;
import com.belnovia.belnovia.databinding.AppActivityAboutCustomerManagementDetailBinding;
import com.belnovia.belnovia.databinding.FragmentTaskVipBinding;
import anim.CouponAnimationListener;
import util2.CommonHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * One observer type serves every screen listed in the switch below. A caller must pair each kind
 * with the matching host class, because onChanged casts without checking. A host of the wrong
 * class, or a value of the wrong type, throws ClassCastException on the first emission.
 */
public final class ResultObserver implements Observer {

    /**
     * Selects the switch branch in onChanged. Values 0 to 28 each have their own case, and every
     * other value, negative ones included, falls to the default branch for RecommendFragment.
     */
    public final int kind;
    /**
     * Target that the chosen branch casts and updates. It is usually an activity, fragment or
     * dialog, but kind 18 expects a String that is passed on as the first argument to openWebPage.
     */
    public final Object host;

    /**
     * Runs once per emitted value. Some branches accept a null value and some dereference it at
     * once. Kinds 13, 15, 18, 20, 23 and 27 need a non-null value, and kind 1, 12, 14, 16, 17 and
     * 26 branches act on any emission without reading it.
     */
    @Override
    public final void onChanged(Object value) {
        // Holds the tab-grouped card number built in case 3. It is not used by any other branch.
        String formattedCardId;
        // Each case ends in return, so exactly one branch runs per emission and nothing falls
        // through.
        switch (this.kind) {
            case 0:
                CashGiftCardStoreListActivity storeListActivity = (CashGiftCardStoreListActivity) this.host;
                CashGiftCardShopsListBean shopsListBean = (CashGiftCardShopsListBean) value;
                // The spinner is cleared before the content check, so it goes away for both the
                // empty result and the filled result.
                storeListActivity.hideCommonLoading();
                // A null bean, a null list and a zero-length list all lead to the same empty
                // state.
                if (shopsListBean == null || shopsListBean.getList() == null || shopsListBean.getList().size() <= 0) {
                    storeListActivity.storeListBlock.setVisibility(View.GONE);
                    storeListActivity.emptyBlock.setVisibility(View.VISIBLE);
                } else {
                    // Show the list block and hide the empty block, so the two views are always
                    // set as opposites.
                    storeListActivity.storeListBlock.setVisibility(View.VISIBLE);
                    storeListActivity.emptyBlock.setVisibility(View.GONE);
                    // Clearing before addAll replaces the old stores instead of appending to them,
                    // so a repeated emission does not duplicate rows.
                    storeListActivity.shopList.clear();
                    storeListActivity.shopList.addAll(shopsListBean.getList());
                    // The activity's own shop list was changed in place, so the adapter is only
                    // told to redraw.
                    storeListActivity.adapter.notifyDataSetChanged();
                }
                return;
            case 1:
                // The value is never read, so any emission on this stream is treated as a
                // successful cash result.
                CoinCashResultActivity cashResultActivity = (CoinCashResultActivity) this.host;
                cashResultActivity.hideCommonLoading();
                // The flag is set before showResult, so showResult can read the success state when
                // it runs.
                cashResultActivity.cashSuccess = true;
                cashResultActivity.showResult();
                return;
            case 2:
                CustomerDetailActivity customerDetailActivity = (CustomerDetailActivity) this.host;
                CustomerDetailBean customerDetailBean = (CustomerDetailBean) value;
                // Loading is hidden before any field is read, so a later failure in this branch
                // still leaves the spinner cleared.
                customerDetailActivity.hideCommonLoading();
                // The avatar, phone and order total come from the activity's customerInfo field,
                // while the name and totals come from the emitted bean. Both must be present.
                if (!TextUtils.isEmpty(customerDetailActivity.customerInfo.getAvatar())) {
                    // Builds image options with the avatar URL and the binding's avatar view as
                    // the target before handing them on.
                    ImageLoaderOptions.Builder customerAvatarOptions = new ImageLoaderOptions.Builder();
                    customerAvatarOptions.url = customerDetailActivity.customerInfo.getAvatar();
                    customerAvatarOptions.targetView = ((AppActivityAboutCustomerManagementDetailBinding) customerDetailActivity.binding).ciItemCustomerListDataAvr;
                    com.tencent.liteav.beauty.g_2.g(customerAvatarOptions);
                }
                ((AppActivityAboutCustomerManagementDetailBinding) customerDetailActivity.binding).tvItemCustomerDetailName.setText(customerDetailBean.getNickName());
                ((AppActivityAboutCustomerManagementDetailBinding) customerDetailActivity.binding).tvAppCustomerDetailNumber.setText(customerDetailActivity.customerInfo.getPhoneEncrypt());
                ((AppActivityAboutCustomerManagementDetailBinding) customerDetailActivity.binding).tvAppCustomerDetailOrderTotal.setText(customerDetailActivity.customerInfo.getOrderTotal() + "");
                ((AppActivityAboutCustomerManagementDetailBinding) customerDetailActivity.binding).tvAppCustomerDetailConsumptionTotal.setText(customerDetailBean.getAmountTotal());
                ((AppActivityAboutCustomerManagementDetailBinding) customerDetailActivity.binding).tvAppCustomerDetailEarningsTotal.setText(customerDetailBean.getGoldTotal());
                // When the bean has no rows, an inflated empty layout is handed to the adapter
                // instead of data, and the branch ends.
                if (customerDetailBean.getList() == null || customerDetailBean.getList().size() <= 0) {
                    // Inflating with a null root creates the empty view without attaching it to
                    // any parent.
                    customerDetailActivity.adapter.B(View.inflate(customerDetailActivity, R.layout.app_customer_list_empty, null));
                    return;
                } else {
                    // setNewData hands the whole list to the adapter in one call.
                    customerDetailActivity.adapter.setNewData(customerDetailBean.getList());
                    return;
                }
            case 3:
                // Only the first card in the returned list is shown. Later cards are ignored.
                GasCardActivity gasCardActivity = (GasCardActivity) this.host;
                GasCardListBean gasCardListBean = (GasCardListBean) value;
                gasCardActivity.hideCommonLoading();
                // With no card, the branch returns after hiding loading and leaves the account
                // texts as they were.
                if (gasCardListBean == null || gasCardListBean.getList() == null || gasCardListBean.getList().size() <= 0) {
                    return;
                }
                // get(0) is safe here because the check above returned on any list with size zero
                // or less.
                GasCardListBean.GasCardBean gasCardBean = gasCardListBean.getList().get(0);
                TextView accountText = gasCardActivity.accountText;
                String cardId = gasCardBean.getCardId();
                if (TextUtils.isEmpty(cardId)) {
                    formattedCardId = "";
                } else {
                    // Every full run of four characters gets a tab after it. For example,
                    // "1234567890" becomes "1234\t5678\t90", and "12345678" becomes "1234\t5678\t"
                    // with a trailing tab.
                    formattedCardId = cardId.replaceAll("(.{4})", "$1\t");
                }
                accountText.setText(formattedCardId);
                // The bottom label is shown only when the card id has text, matching the
                // empty-string result used for the value below it.
                gasCardActivity.bottomAccountText.setVisibility(!TextUtils.isEmpty(gasCardBean.getCardId()) ? View.VISIBLE : View.GONE);
                TextView bottomAccountValueText = gasCardActivity.bottomAccountValueText;
                String bottomCardId = gasCardBean.getCardId();
                // The bottom value uses the same four-character tab grouping as the top account
                // text, and an empty id becomes "".
                bottomAccountValueText.setText(!TextUtils.isEmpty(bottomCardId) ? bottomCardId.replaceAll("(.{4})", "$1\t") : "");
                return;
            case 4:
                // Handles a successful gift card bind. The BaseBean value is cast but its fields
                // are not read.
                GiftCardAddDialogFragment giftCardAddDialog = (GiftCardAddDialogFragment) this.host;
                BaseBean baseBean = (BaseBean) value;
                giftCardAddDialog.hideLoading();
                // The success toast uses a string resource, so it follows the app's locale.
                giftCardAddDialog.showToast(giftCardAddDialog.getString(R.string.gift_card_bind_success));
                // The bind listener is optional, and a null listener just skips the callback.
                if (giftCardAddDialog.bindSuccessListener != null) {
                    giftCardAddDialog.bindSuccessListener.onBindCardSuccess();
                }
                // The dialog is dismissed last, after the toast and the listener call.
                giftCardAddDialog.dismiss();
                return;
            // Only stores the share bean on the activity, with no view update. A null value is
            // stored as-is.
            case 5:
                ((CashOutResultActivity) this.host).shareBean = (CommonShareBean) value;
                return;
            case 6:
                MemberChannelActivity memberChannelActivity = (MemberChannelActivity) this.host;
                MemberActivitiesListBean activitiesListBean = (MemberActivitiesListBean) value;
                // Loading is hidden before the null check, so it clears for both outcomes.
                memberChannelActivity.hideCommonLoading();
                // Only a null bean or a null list selects the empty view. A non-null list with
                // zero items keeps the refresh layout visible with no rows.
                if (activitiesListBean == null || activitiesListBean.getList() == null) {
                    memberChannelActivity.refreshLayout.setVisibility(View.GONE);
                    memberChannelActivity.emptyView.setVisibility(View.VISIBLE);
                } else {
                    memberChannelActivity.refreshLayout.setVisibility(View.VISIBLE);
                    memberChannelActivity.emptyView.setVisibility(View.GONE);
                    // The list is refilled in place and the adapter is told to redraw.
                    memberChannelActivity.activitiesList.clear();
                    memberChannelActivity.activitiesList.addAll(activitiesListBean.getList());
                    memberChannelActivity.adapter.notifyDataSetChanged();
                }
                return;
            case 7:
                MinePerformanceActivity performanceActivity = (MinePerformanceActivity) this.host;
                MinePerformanceBean data = (MinePerformanceBean) value;
                performanceActivity.hideCommonLoading();
                // The root layout is made visible on the first result even when the data is null,
                // so the screen frame appears either way.
                if (performanceActivity.rootLayout.getVisibility() != View.VISIBLE) {
                    performanceActivity.rootLayout.setVisibility(View.VISIBLE);
                }
                // A null result leaves every text and icon as it was.
                if (data != null) {
                    if (!TextUtils.isEmpty(data.getImgUrl())) {
                        ImageLoaderOptions.Builder performanceAvatarOptions = new ImageLoaderOptions.Builder();
                        performanceAvatarOptions.targetView = performanceActivity.avatarView;
                        performanceAvatarOptions.url = data.getImgUrl();
                        com.tencent.liteav.beauty.g_2.g(performanceAvatarOptions);
                    }
                    // Blank names and ids leave the previous text in place instead of clearing it.
                    if (!TextUtils.isEmpty(data.getUsername())) {
                        performanceActivity.nameText.setText(data.getUsername());
                    }
                    if (!TextUtils.isEmpty(data.getUserId())) {
                        // The id is shown after a fixed resource prefix, joined by plain
                        // concatenation.
                        performanceActivity.idText.setText(performanceActivity.getString(R.string.mine_performance_use_id) + data.getUserId());
                    }
                    // The team card is shown only for levels above 3. At level 3 or below its
                    // visibility is not changed here.
                    if (data.getLevel() > 3) {
                        performanceActivity.teamCard.setVisibility(View.VISIBLE);
                        // Each text view is cleared, given two slices and then applied, so old
                        // slices never pile up across emissions.
                        performanceActivity.teamPText.clearSlices();
                        // The team value is split at the first dot, with the dot kept in the
                        // larger first part. For example, "123.45" gives "123." at size 24 and
                        // "45" at size 20. With no dot, indexOf returns -1, so the first slice is
                        // "" and the second slice is the whole string.
                        Slice.Builder teamWholeSlice = new Slice.Builder(data.getTotalPv().substring(0, data.getTotalPv().indexOf(".") + 1));
                        teamWholeSlice.textSize = (int) performanceActivity.getResources().getDimension(R.dimen.common_dp_transition_24);
                        teamWholeSlice.textColor = performanceActivity.getResources().getColor(R.color.color_333333);
                        AfterMarketUtils.setSlice(teamWholeSlice, performanceActivity.teamPText);
                        // The part after the dot gets the smaller text size but the same color as
                        // the whole part.
                        Slice.Builder teamFractionSlice = new Slice.Builder(data.getTotalPv().substring(data.getTotalPv().indexOf(".") + 1));
                        teamFractionSlice.textSize = (int) performanceActivity.getResources().getDimension(R.dimen.common_dp_transition_20);
                        teamFractionSlice.textColor = performanceActivity.getResources().getColor(R.color.color_333333);
                        AfterMarketUtils.setSlice(teamFractionSlice, performanceActivity.teamPText);
                        performanceActivity.teamPText.applySlices();
                        performanceActivity.teamAllText.clearSlices();
                        // The team all-value uses the same split, with smaller sizes 18 and 16 and
                        // the lighter color.
                        Slice.Builder teamAllWholeSlice = new Slice.Builder(data.getPv().substring(0, data.getPv().indexOf(".") + 1));
                        teamAllWholeSlice.textSize = (int) performanceActivity.getResources().getDimension(R.dimen.common_dp_transition_18);
                        teamAllWholeSlice.textColor = performanceActivity.getResources().getColor(R.color.color_666666);
                        AfterMarketUtils.setSlice(teamAllWholeSlice, performanceActivity.teamAllText);
                        Slice.Builder teamAllFractionSlice = new Slice.Builder(data.getPv().substring(data.getPv().indexOf(".") + 1));
                        teamAllFractionSlice.textSize = (int) performanceActivity.getResources().getDimension(R.dimen.common_dp_transition_16);
                        teamAllFractionSlice.textColor = performanceActivity.getResources().getColor(R.color.color_666666);
                        AfterMarketUtils.setSlice(teamAllFractionSlice, performanceActivity.teamAllText);
                        performanceActivity.teamAllText.applySlices();
                    }
                    // The personal values are drawn for every level, unlike the team card.
                    performanceActivity.personAllText.clearSlices();
                    Slice.Builder personAllWholeSlice = new Slice.Builder(data.getPpv().substring(0, data.getPpv().indexOf(".") + 1));
                    personAllWholeSlice.textSize = (int) performanceActivity.getResources().getDimension(R.dimen.common_dp_transition_18);
                    personAllWholeSlice.textColor = performanceActivity.getResources().getColor(R.color.color_666666);
                    AfterMarketUtils.setSlice(personAllWholeSlice, performanceActivity.personAllText);
                    Slice.Builder personAllFractionSlice = new Slice.Builder(data.getPpv().substring(data.getPpv().indexOf(".") + 1));
                    personAllFractionSlice.textSize = (int) performanceActivity.getResources().getDimension(R.dimen.common_dp_transition_16);
                    personAllFractionSlice.textColor = performanceActivity.getResources().getColor(R.color.color_666666);
                    AfterMarketUtils.setSlice(personAllFractionSlice, performanceActivity.personAllText);
                    performanceActivity.personAllText.applySlices();
                    performanceActivity.personText.clearSlices();
                    // This value splits at the last dot, while the others split at the first. For
                    // "1.2.3" that gives "1.2." and "3". For a value with one dot the result
                    // matches the other splits.
                    Slice.Builder personWholeSlice = new Slice.Builder(data.getTotalPpv().substring(0, data.getTotalPpv().lastIndexOf(".") + 1));
                    personWholeSlice.textSize = (int) performanceActivity.getResources().getDimension(R.dimen.common_dp_transition_24);
                    personWholeSlice.textColor = performanceActivity.getResources().getColor(R.color.color_333333);
                    AfterMarketUtils.setSlice(personWholeSlice, performanceActivity.personText);
                    Slice.Builder personFractionSlice = new Slice.Builder(data.getTotalPpv().substring(data.getTotalPpv().lastIndexOf(".") + 1));
                    personFractionSlice.textSize = (int) performanceActivity.getResources().getDimension(R.dimen.common_dp_transition_20);
                    personFractionSlice.textColor = performanceActivity.getResources().getColor(R.color.color_333333);
                    AfterMarketUtils.setSlice(personFractionSlice, performanceActivity.personText);
                    performanceActivity.personText.applySlices();
                    // A difference of zero counts as up. Only negative values show the down icon.
                    if (data.getPpvDiff() >= 0) {
                        performanceActivity.personStatusIcon.setImageDrawable(performanceActivity.getResources().getDrawable(R.drawable.ic_mine_performance_up));
                    } else {
                        performanceActivity.personStatusIcon.setImageDrawable(performanceActivity.getResources().getDrawable(R.drawable.ic_mine_performance_down));
                    }
                    // Both branches return, so the personal-all icon is the last view this case
                    // touches.
                    if (data.getTotalPpvDiff() >= 0) {
                        performanceActivity.personAllStatusIcon.setImageDrawable(performanceActivity.getResources().getDrawable(R.drawable.ic_mine_performance_up));
                        return;
                    } else {
                        performanceActivity.personAllStatusIcon.setImageDrawable(performanceActivity.getResources().getDrawable(R.drawable.ic_mine_performance_down));
                        return;
                    }
                } else {
                    return;
                }
            case 8:
                // This branch reads a GivePointDetailBean for the receiving side. Loading is
                // hidden at the end, even when the bean is null.
                GetPointDetailActivity getPointDetailActivity = (GetPointDetailActivity) this.host;
                GivePointDetailBean givePointDetailBean = (GivePointDetailBean) value;
                if (givePointDetailBean != null) {
                    // Packet type 1 shows the type flag, and every other type hides it.
                    getPointDetailActivity.typeFlagText.setVisibility(givePointDetailBean.getPacketType() == 1 ? View.VISIBLE : View.GONE);
                    // The owner's name fills the placeholder in the red packet source string.
                    getPointDetailActivity.resourceText.setText(getPointDetailActivity.getString(R.string.point_get_someone_red_packet, givePointDetailBean.getOwnerUserName()));
                    getPointDetailActivity.tipText.setText(givePointDetailBean.getRemark());
                    // The avatar falls back to the default user drawable while loading or when the
                    // URL gives no image.
                    ImageLoaderOptions.Builder getPointAvatarOptions = new ImageLoaderOptions.Builder();
                    getPointAvatarOptions.targetView = getPointDetailActivity.avatarView;
                    getPointAvatarOptions.url = givePointDetailBean.getOwnerUserImg();
                    getPointAvatarOptions.placeholderResId = R.drawable.app_ic_user_avrtar_default;
                    // The options are built into an ImageLoaderOptions and loaded directly here.
                    new ImageLoaderOptions(getPointAvatarOptions).load();
                    GivePointDetailBean.ReceivedPacketBean receivedPacketBean = givePointDetailBean.getReceivedPacket();
                    // Without a received-packet section, the amount and both time texts are left
                    // untouched.
                    if (receivedPacketBean != null) {
                        // The amount is formatted into a spannable at size 34, then toString keeps
                        // only its characters before stripDecimalPart runs on it.
                        getPointDetailActivity.valueText.setText(StringUtil.stripDecimalPart(StringUtil.formatAmountSpannable(
                                getPointDetailActivity, String.valueOf(receivedPacketBean.getReceivedAmount()), 34.0f, 34.0f)
                                .toString()));
                        // Date and hour are joined by two spaces, for example "2024-01-01  10:30".
                        getPointDetailActivity.getTimeText.setText(receivedPacketBean.getReceivedDate() + "  " + receivedPacketBean.getReceivedHour());
                        getPointDetailActivity.sendTimeText.setText(receivedPacketBean.getCreateDate() + "  " + receivedPacketBean.getCreateHour());
                    }
                }
                getPointDetailActivity.hideCommonLoading();
                return;
            case 9:
                GivePointDetailActivity givePointDetailActivity = (GivePointDetailActivity) this.host;
                GivePointDetailBean detailBean = (GivePointDetailBean) value;
                // This throws NullPointerException at once if the host is null, before any view is
                // touched.
                Objects.requireNonNull(givePointDetailActivity);
                if (detailBean != null) {
                    ImageLoaderOptions.Builder givePointAvatarOptions = new ImageLoaderOptions.Builder();
                    givePointAvatarOptions.targetView = givePointDetailActivity.avatarView;
                    givePointAvatarOptions.url = detailBean.getOwnerUserImg();
                    givePointAvatarOptions.placeholderResId = R.drawable.app_ic_user_avrtar_default;
                    com.tencent.liteav.beauty.g_2.g(givePointAvatarOptions);
                    givePointDetailActivity.resourceText.setText(detailBean.getOwnerUserName());
                    givePointDetailActivity.remarkText.setText(detailBean.getRemark());
                    // As on the receiving screen, packet type 1 shows the flag.
                    givePointDetailActivity.typeFlagText.setVisibility(detailBean.getPacketType() == 1 ? View.VISIBLE : View.GONE);
                    GivePointDetailBean.MyPacketBean chatMyPacketBean = detailBean.getMyPacket();
                    // Without my-packet data, none of the amount, count or list updates run, but
                    // loading is still hidden below.
                    if (chatMyPacketBean != null) {
                        givePointDetailActivity.valueText.setText(StringUtil.stripDecimalPart(StringUtil.formatAmountSpannable(
                                givePointDetailActivity, String.valueOf(chatMyPacketBean.getTotalAmount()), 34.0f, 34.0f)
                                .toString()));
                        // Send type 1 shows a fixed label. Otherwise the text shows received and
                        // total counts, and the remaining amount is added only when it is above
                        // zero.
                        if (chatMyPacketBean.getSendType() == 1) {
                            givePointDetailActivity.countText.setText(givePointDetailActivity.getResources().getString(R.string.point_send_object));
                        } else if (chatMyPacketBean.getTotalLeftAmount() > 0) {
                            givePointDetailActivity.countText.setText(givePointDetailActivity.getString(R.string.point_have_get_num_of_total_num_and_left_point,
                                    chatMyPacketBean.getReceivedNum(),
                                    chatMyPacketBean.getPacketNum(),
                                    StringUtil.stripDecimalPart(StringUtil.formatAmountSpannable(givePointDetailActivity,
                                            String.valueOf(chatMyPacketBean.getTotalLeftAmount()),
                                            16.0f, 16.0f).toString())));
                        } else {
                            givePointDetailActivity.countText.setText(givePointDetailActivity.getString(R.string.point_have_get_num_of_total_num,
                                    chatMyPacketBean.getReceivedNum(),
                                    chatMyPacketBean.getPacketNum()));
                        }
                        // The adapter's date mode follows the send type, so rows render to match
                        // the packet kind.
                        givePointDetailActivity.adapter.dateMode = chatMyPacketBean.getSendType();
                        // An empty page after the first means paging has run out. The page counter
                        // is stepped back so it again names the last page that had rows.
                        if (chatMyPacketBean.getList() == null || chatMyPacketBean.getList().size() <= 0) {
                            if (givePointDetailActivity.page > 1) {
                                givePointDetailActivity.page--;
                                givePointDetailActivity.refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                givePointDetailActivity.refreshLayout.finishRefresh();
                                givePointDetailActivity.emptyContentLayout.setVisibility(View.VISIBLE);
                                givePointDetailActivity.refreshLayout.setVisibility(View.GONE);
                            }
                        } else {
                            // Page 1 replaces the list and records the total. Later pages append
                            // and only close the load-more state.
                            if (givePointDetailActivity.page == 1) {
                                givePointDetailActivity.packets.clear();
                                givePointDetailActivity.totalCount = chatMyPacketBean.getTotal();
                                givePointDetailActivity.refreshLayout.finishRefresh();
                            } else {
                                givePointDetailActivity.refreshLayout.finishLoadMore();
                            }
                            // The rows are appended after the page-1 clear, so a refresh rebuilds
                            // the list from scratch.
                            givePointDetailActivity.packets.addAll(chatMyPacketBean.getList());
                            givePointDetailActivity.adapter.notifyDataSetChanged();
                            givePointDetailActivity.emptyContentLayout.setVisibility(View.GONE);
                            givePointDetailActivity.refreshLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Runs for every outcome of this branch, including a null bean or missing packet
                // data.
                givePointDetailActivity.hideCommonLoading();
                return;
            case 10:
                PointRuleActivity pointRuleActivity = (PointRuleActivity) this.host;
                PointRuleBean pointRuleBean = (PointRuleBean) value;
                // A null rule bean only hides loading and leaves the text unchanged.
                pointRuleActivity.hideCommonLoading();
                if (pointRuleBean != null) {
                    pointRuleActivity.contentView5.setText(pointRuleBean.getRule());
                }
                return;
            case 11:
                PointExchangeCouponListReceiveDialogFragment receiveDialog = (PointExchangeCouponListReceiveDialogFragment) this.host;
                CustomReceiveCouponBean receiveCouponBean = (CustomReceiveCouponBean) value;
                // The dialog's loading is hidden before the null check. A null result ends the
                // branch with no other change.
                receiveDialog.hideLoading();
                if (receiveCouponBean != null) {
                    Context context = receiveDialog.getContext();
                    // The parent screen reloads its coupon info only when the dialog's context is
                    // a PointExchangeActivity. Any other host gets only the dialog changes below.
                    if (context instanceof PointExchangeActivity) {
                        PointExchangeActivity activity = (PointExchangeActivity) context;
                        activity.showCommonLoading();
                        activity.viewModel.loadCouponInfo(new PointExchangeFailureObserver(activity, 2));
                    }
                    // The dialog records that the coupon has now been received before it switches
                    // its views.
                    receiveDialog.alreadyReceived = true;
                    receiveDialog.showToast("兑换成功");
                    receiveDialog.binding.confirm.setText("去使用");
                    // The title tips and exchange title are hidden, and the pre-title and
                    // received-coupon container are shown, before the animation measures them.
                    receiveDialog.binding.titleTips.setVisibility(View.GONE);
                    receiveDialog.binding.exchangeTitleContainer.setVisibility(View.GONE);
                    receiveDialog.binding.titleContainerPre.setVisibility(View.VISIBLE);
                    receiveDialog.binding.receiveCouponContainer.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) receiveDialog.binding.receiveCouponContainer.getLayoutParams();
                    // The animation runs from the absolute top margin up to the pre-title height.
                    // For example, a margin of -120 and a height of 200 animate from 120 to 200
                    // over 500 ms.
                    ValueAnimator animator = ValueAnimator.ofInt(Math.abs(layoutParams.topMargin), receiveDialog.binding.titleContainerPre.getHeight());
                    animator.setDuration(500L);
                    animator.addUpdateListener(new CouponAnimationListener(receiveDialog, layoutParams, 2));
                    animator.start();
                    return;
                }
                return;
            case 12:
                AddSmartHomeActivity addSmartHomeActivity = (AddSmartHomeActivity) this.host;
                // Any emission closes this screen, and the value is not read.
                addSmartHomeActivity.finish();
                return;
            case 13:
                SmartAuthorizationActivity authorizationActivity = (SmartAuthorizationActivity) this.host;
                SmartAuthorizationApi.AppToken appToken = (SmartAuthorizationApi.AppToken) value;
                Objects.requireNonNull(authorizationActivity);
                // The token is saved to shared preferences before it is handed to the SDK, so it
                // is kept whatever setCustomToken returns.
                SharedPreferencesHelper.getInstance(authorizationActivity).putString("smart_authorization_app_token", appToken.getAppToken());
                int tokenResult = IFlyHome.INSTANCE.setCustomToken(appToken.getAppToken());
                authorizationActivity.hideCommonLoading();
                // A result of 1 opens the smart home screen with the device id and token and posts
                // the success event. Any other result opens the failure route.
                if (tokenResult == 1) {
                    ARouter.getInstance().build("/view/smartHome")
                            .withString("smart_current_device_id", appToken.getDeviceId())
                            .withString("smart_home_app_token", appToken.getAppToken()).navigation();
                    LiveEventBus.get("smart_authorization_success").post(new Object());
                } else {
                    com.calverex.smart.android.common.scanhelper.RouteHelper.open("/view/smartAuthorizationFail");
                }
                // The activity finishes on both outcomes, after navigation has started.
                authorizationActivity.finish();
                return;
            case 14:
                AddSmartBurglarAlarmActivity addAlarmActivity = (AddSmartBurglarAlarmActivity) this.host;
                // Any emission closes this screen.
                addAlarmActivity.finish();
                return;
            case 15:
                MySmartEquipmentActivity equipmentActivity = (MySmartEquipmentActivity) this.host;
                DevicesStatusBean devicesStatusBean = (DevicesStatusBean) value;
                equipmentActivity.hideCommonLoading();
                // Status 1 opens the alarm info screen, and any other status opens the add-alarm
                // screen. The value must be non-null.
                if (devicesStatusBean.getStatus() == 1) {
                    com.calverex.smart.android.common.scanhelper.RouteHelper.open("/view/smartBurglarAlarmInfo");
                    return;
                } else {
                    com.calverex.smart.android.common.scanhelper.RouteHelper.open("/view/addSmartBurglarAlarm");
                    return;
                }
            case 16:
                SmartBurglarAlarmAuthorizationActivity alarmAuthorizationActivity = (SmartBurglarAlarmAuthorizationActivity) this.host;
                BaseBean bean = (BaseBean) value;
                // The BaseBean is not read. Any emission shows the toast, opens the alarm info
                // screen, posts the event and finishes.
                alarmAuthorizationActivity.showToast("绑定成功");
                ARouter.getInstance().build("/view/smartBurglarAlarmInfo").navigation();
                LiveEventBus.get("smart_burglar_alarm_authorization_success").post(new Object());
                alarmAuthorizationActivity.finish();
                return;
            case 17:
                SmartModifyEquipmentNameActivity modifyNameActivity = (SmartModifyEquipmentNameActivity) this.host;
                BaseBean bean2 = (BaseBean) value;
                modifyNameActivity.hideCommonLoading();
                modifyNameActivity.showToast("修改成功");
                // The new name from the activity, not from the emitted bean, is posted to
                // listeners of this event key.
                LiveEventBus.get("event_key_modify_device_name_success").post(modifyNameActivity.newName);
                modifyNameActivity.finish();
                return;
            case 18:
                // For this kind the host is a String, passed as the first argument to openWebPage.
                String tag = (String) this.host;
                UserDeviceInforBean.UserDevicesBean deviceBean = (UserDeviceInforBean.UserDevicesBean) value;
                // The device id is the only parameter sent with the "dialogue" page.
                HashMap<String, String> params = new HashMap<>();
                params.put("deviceId", deviceBean.getDeviceId());
                IFlyHome.INSTANCE.openWebPage(tag, "dialogue", params);
                return;
            case 19:
                // Loading the music groups is delegated to a static helper on the fragment, with
                // the fragment and the device.
                SmartFindFragment.loadMusicGroups((SmartFindFragment) this.host, (UserDeviceInforBean.UserDevicesBean) value);
                return;
            case 20:
                SmartInfoDetailActivity infoDetailActivity = (SmartInfoDetailActivity) this.host;
                UserDeviceInforBean.UserDevicesBean deviceDetailBean = (UserDeviceInforBean.UserDevicesBean) value;
                ((ActivitySmartHomeInfoDetailBinding) infoDetailActivity.binding).nameText.setText(deviceDetailBean.getAlias());
                return;
            case 21:
                // The emitted value must be a List, and it is passed unchanged to the static
                // history-tag setter.
                SmartSearchActivity.setHistoryTags((SmartSearchActivity) this.host, (List) value);
                return;
            case 22:
                TaskVipFragment taskVipFragment = (TaskVipFragment) this.host;
                MemberActivitiesListBean taskActivitiesBean = (MemberActivitiesListBean) value;
                // A null bean, a null list or a zero-length list shows the placeholder layout in
                // place of the refresh layout.
                taskVipFragment.hideLoading();
                if (taskActivitiesBean == null || taskActivitiesBean.getList() == null || taskActivitiesBean.getList().size() <= 0) {
                    ((FragmentTaskVipBinding) taskVipFragment.binding).refreshLayout.setVisibility(View.GONE);
                    ((FragmentTaskVipBinding) taskVipFragment.binding).linearLayout.setVisibility(View.VISIBLE);
                } else {
                    ((FragmentTaskVipBinding) taskVipFragment.binding).refreshLayout.setVisibility(View.VISIBLE);
                    ((FragmentTaskVipBinding) taskVipFragment.binding).linearLayout.setVisibility(View.GONE);
                    // The list is refilled in place and the adapter is told to redraw.
                    taskVipFragment.activities.clear();
                    taskVipFragment.activities.addAll(taskActivitiesBean.getList());
                    taskVipFragment.activitiesAdapter.notifyDataSetChanged();
                }
                return;
            case 23:
                SmartKitchenGatewayBindActivity gatewayBindActivity = (SmartKitchenGatewayBindActivity) this.host;
                // The value is unboxed in the comparisons below, so it must be non-null.
                Long countdown = (Long) value;
                Objects.requireNonNull(gatewayBindActivity);
                if (countdown != 45 && countdown != 30) {
                    countdown.longValue();
                }
                // A countdown at or below zero marks the scan as failed, refreshes the view and
                // tracks a bind event with the device model and a fixed scene string.
                if (countdown < 1L) {
                    gatewayBindActivity.status = SmartKitchenGatewayBindActivity.BindStatus.SCAN_FAILURE;
                    gatewayBindActivity.updateView();
                    SensorsHelper sensorsHelper = new SensorsHelper();
                    sensorsHelper.add("model", gatewayBindActivity.deviceModel);
                    sensorsHelper.add("scene", "扫描网关轮询超时");
                    sensorsHelper.track2("Aqara_Device_Bind");
                }
                return;
            case 24:
                CumRunningActivity cumRunningActivity = (CumRunningActivity) this.host;
                AccTimeBean accTimeBean = (AccTimeBean) value;
                cumRunningActivity.hideCommonLoading();
                if (accTimeBean != null) {
                    // The run-time and run-count strings are stored on the activity before the
                    // check, so the activity keeps them even when they are empty.
                    cumRunningActivity.pendingMessage = accTimeBean.getAccRunTime();
                    cumRunningActivity.statusMessage = accTimeBean.getAccRunCount();
                    // Both strings must be non-empty. Otherwise the hour, minute and count texts
                    // keep their old values.
                    if (cumRunningActivity.pendingMessage != null && !cumRunningActivity.pendingMessage.isEmpty() &&
                            cumRunningActivity.statusMessage != null && !cumRunningActivity.statusMessage.isEmpty()) {
                        // 累计开火时间是分钟数
                        int totalMinutes = Integer.parseInt(cumRunningActivity.pendingMessage);
                        // Integer.parseInt throws NumberFormatException on any non-numeric text,
                        // such as "12.5" or a blank.
                        int hours = totalMinutes / 60;
                        // Whole hours come from integer division, so any minutes beyond a full
                        // hour are dropped here and shown in the minute text.
                        cumRunningActivity.hourText.setText(hours + "");
                        int minutes = totalMinutes % 60;
                        // A zero remainder is shown as 0, so "120" displays 2 hours and 0 minutes,
                        // and "30" displays 0 hours and 30 minutes.
                        CommonHelper.setTextWithPrefix(minutes > 0 ? minutes : 0, "",
                                cumRunningActivity.minText);
                        // 逗号分隔的次数求和
                        String totalRunCount = "";
                        // Sums comma-separated counts. For example, "3,5,2" totals 10. A piece
                        // with spaces, such as " 5", or an empty piece from "3,,2" makes parseInt
                        // throw.
                        if (cumRunningActivity.statusMessage != null && !cumRunningActivity.statusMessage.isEmpty()) {
                            String[] runCountList = cumRunningActivity.statusMessage.split(",");
                            int sum = 0;
                            for (String e : runCountList) {
                                sum += Integer.parseInt(e);
                            }
                            totalRunCount = androidx.appcompat.widget.a_2.e(sum, "");
                        }
                        // Always set here, so it shows the summed count whenever both strings were
                        // non-empty.
                        cumRunningActivity.runCountText.setText(totalRunCount);
                    }
                }
                return;
            case 25:
                OperationLogActivity operationLogActivity = (OperationLogActivity) this.host;
                OperationLogBean operationLogBeanList = (OperationLogBean) value;
                operationLogActivity.hideCommonLoading();
                // Both refresh states are closed on every emission, whether the request came from
                // pull-to-refresh or load-more.
                operationLogActivity.refreshLayout.finishRefresh();
                operationLogActivity.refreshLayout.finishLoadMore();
                // A null result or a null list skips the merge. The empty-layout check below still
                // runs.
                if (operationLogBeanList != null && operationLogActivity.logList != null) {
                    // Only page 1 clears the list. Later pages append to it.
                    if (operationLogActivity.page == 1) {
                        operationLogActivity.logList.clear();
                    }
                    // The total is overwritten with the value from the latest page.
                    operationLogActivity.totalCount = operationLogBeanList.getTotal();
                    operationLogActivity.logList.addAll(operationLogBeanList.getList());
                    // 按当前位置重新设置序号
                    for (int index = 0; index < operationLogActivity.logList.size(); index++) {
                        operationLogActivity.logList.get(index).setIndex(index);
                    }
                    operationLogActivity.adapter.notifyDataSetChanged();
                }
                // Emptiness is judged on the whole loaded list. An empty later page keeps earlier
                // rows and hides the empty layout.
                if (operationLogActivity.logList.size() == 0) {
                    operationLogActivity.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    operationLogActivity.emptyLayout.setVisibility(View.GONE);
                }
                return;
            case 26:
                EnvConfigActivity envConfigActivity = (EnvConfigActivity) this.host;
                BaseBean baseBean2 = (BaseBean) value;
                // The BaseBean is not read, and any emission logs out and exits the app.
                envConfigActivity.logoutAndExitApp();
                return;
            case 27:
                DevicePhotoPickActivity photoPickActivity = (DevicePhotoPickActivity) this.host;
                UploadImageBean uploadImageBean = (UploadImageBean) value;
                Objects.requireNonNull(photoPickActivity);
                UploadImageBean.ImgTokenBean imgTokenBean = uploadImageBean.getImgToken();
                // Without an image token, no transfer manager is built and resumeReady stays as it
                // was.
                if (imgTokenBean != null) {
                    // The transfer manager is built from the returned token before the ready flag
                    // is set.
                    photoPickActivity.transferManager = UpLoadManager.createTransferManager(photoPickActivity, imgTokenBean);
                    photoPickActivity.resumeReady = true;
                    // If a pick was waiting on this token, the flag is cleared first so the
                    // pending request is used once, and then the permission check and pick run
                    // now.
                    if (photoPickActivity.permissionChecked) {
                        photoPickActivity.permissionChecked = false;
                        photoPickActivity.checkPermissionsAndPick();
                    }
                }
                return;
            case 28:
                GoodsRecommendFragment goodsRecommendFragment = (GoodsRecommendFragment) this.host;
                RecommendBean recommendBean = (RecommendBean) value;
                goodsRecommendFragment.hideLoading();
                // The latest result is stored even when it is null or empty.
                goodsRecommendFragment.recommendData = recommendBean;
                // Only an empty first page hides the title and list. An empty later page keeps the
                // rows already shown.
                if (goodsRecommendFragment.page == 1 && (recommendBean == null || recommendBean.getList() == null || recommendBean.getList().size() == 0)) {
                    goodsRecommendFragment.titleLayout.setVisibility(View.GONE);
                    goodsRecommendFragment.goodsRecyclerView.setVisibility(View.GONE);
                    return;
                }
                goodsRecommendFragment.goodsRecyclerView.setVisibility(View.VISIBLE);
                goodsRecommendFragment.titleLayout.setVisibility(View.VISIBLE);
                // Page 1 replaces the goods list, and later pages append to it.
                if (goodsRecommendFragment.page == 1) {
                    goodsRecommendFragment.goodsList.clear();
                }
                // This guard is needed because a later page may still be null or list-less after
                // passing the first check.
                if (recommendBean != null && recommendBean.getList() != null) {
                    goodsRecommendFragment.goodsList.addAll(recommendBean.getList());
                }
                GoodsRecommendAdapter adapter = goodsRecommendFragment.adapter;
                // The adapter is pointed at the fragment's goods list itself, then redrawn.
                adapter.items = goodsRecommendFragment.goodsList;
                adapter.notifyDataSetChanged();
                return;
            default:
                // Handles every kind not matched above, not only one fixed number, so a mistyped
                // kind also lands here and casts to RecommendFragment.
                RecommendFragment recommendFragment = (RecommendFragment) this.host;
                RecommendInfo recommendInfo = (RecommendInfo) value;
                recommendFragment.hideLoading();
                // Size stays 0 for a null info or a null list, so both count as an empty result.
                int size = 0;
                if (recommendInfo != null && recommendInfo.getList() != null) {
                    size = recommendInfo.getList().size();
                }
                if (size > 0) {
                    // Page 1 replaces the adapter's data. Later pages pass the rows to the
                    // adapter's other method.
                    if (recommendFragment.page == 1) {
                        recommendFragment.adapter.setNewData(recommendInfo.getList());
                    } else {
                        recommendFragment.adapter.a(recommendInfo.getList());
                    }
                    // The page advances only after a non-empty result. An empty response leaves it
                    // unchanged, so the next request asks for the same page.
                    recommendFragment.page++;
                    return;
                }
                return;
        }
    }

    /**
     * The arguments are host first, then kind, which is the reverse of the field order.
     */
    public ResultObserver(Object host, int kind) {
        this.kind = kind;
        this.host = host;
    }
}

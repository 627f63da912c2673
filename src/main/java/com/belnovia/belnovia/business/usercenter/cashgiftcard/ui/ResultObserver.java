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
import com.aldetec.hanwei.common.widgets.spannabletextview.SpannableTextView;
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
import com.belnovia.belnovia.business.usercenter.smart.home.chat.SmartChatFragment;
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
 * Routes one LiveData result to the screen it belongs to. The kind chosen at construction selects
 * a branch, and that branch casts host and value to fixed types. A mismatched pair fails with
 * ClassCastException on the first update.
 */
public final class ResultObserver implements Observer {

    public final int kind;
    public final Object host;

    /**
     * Runs once per emitted value. Each branch clears its own loading state and rebuilds only the
     * views of its host, so branches share no state.
     */
    @Override
    public final void onChanged(Object value) {
        String format;
        switch (this.kind) {
            case 0:
                CashGiftCardStoreListActivity target = (CashGiftCardStoreListActivity) this.host;
                CashGiftCardShopsListBean result = (CashGiftCardShopsListBean) value;
                int i = CashGiftCardStoreListActivity.DEFAULT_FLAG;
                target.hideCommonLoading();
                // A null result, null list or zero size all show the empty block. Only a non-empty
                // result replaces the shop list.
                if (result == null || result.getList() == null || result.getList().size() <= 0) {
                    target.storeListBlock.setVisibility(8);
                    target.emptyBlock.setVisibility(0);
                } else {
                    target.storeListBlock.setVisibility(0);
                    target.emptyBlock.setVisibility(8);
                    target.shopList.clear();
                    target.shopList.addAll(result.getList());
                    target.adapter.notifyDataSetChanged();
                }
                return;
            case 1:
                CoinCashResultActivity target2 = (CoinCashResultActivity) this.host;
                int i2 = CoinCashResultActivity.DEFAULT_VALUE18;
                target2.hideCommonLoading();
                // The success flag must be set before showResult, which runs right after it.
                target2.cashSuccess = true;
                target2.showResult();
                return;
            case 2:
                CustomerDetailActivity target3 = (CustomerDetailActivity) this.host;
                CustomerDetailBean customerDetailBean = (CustomerDetailBean) value;
                int i3 = CustomerDetailActivity.DEFAULT_VALUE19;
                target3.hideCommonLoading();
                // The avatar loads only for a non-empty URL, so a missing URL leaves the current
                // image in place.
                if (!TextUtils.isEmpty(target3.customerInfo.getAvatar())) {
                    ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                    builder.url = target3.customerInfo.getAvatar();
                    builder.targetView = ((AppActivityAboutCustomerManagementDetailBinding) target3.binding).ciItemCustomerListDataAvr;
                    com.tencent.liteav.beauty.g_2.g(builder);
                }
                ((AppActivityAboutCustomerManagementDetailBinding) target3.binding).tvItemCustomerDetailName.setText(customerDetailBean.getNickName());
                ((AppActivityAboutCustomerManagementDetailBinding) target3.binding).tvAppCustomerDetailNumber.setText(target3.customerInfo.getPhoneEncrypt());
                ((AppActivityAboutCustomerManagementDetailBinding) target3.binding).tvAppCustomerDetailOrderTotal.setText(target3.customerInfo.getOrderTotal() + "");
                ((AppActivityAboutCustomerManagementDetailBinding) target3.binding).tvAppCustomerDetailConsumptionTotal.setText(customerDetailBean.getAmountTotal());
                ((AppActivityAboutCustomerManagementDetailBinding) target3.binding).tvAppCustomerDetailEarningsTotal.setText(customerDetailBean.getGoldTotal());
                // A null or empty list gives the adapter an inflated empty layout instead of new
                // data. The avatar, phone and order total come from the stored customerInfo, not
                // from this response.
                if (customerDetailBean.getList() == null || customerDetailBean.getList().size() <= 0) {
                    target3.adapter.B(View.inflate(target3, R.layout.app_customer_list_empty, null));
                    return;
                } else {
                    target3.adapter.setNewData(customerDetailBean.getList());
                    return;
                }
            case 3:
                GasCardActivity target4 = (GasCardActivity) this.host;
                GasCardListBean result2 = (GasCardListBean) value;
                int i4 = GasCardActivity.DEFAULT_VALUE20;
                target4.hideCommonLoading();
                if (result2 == null || result2.getList() == null || result2.getList().size() <= 0) {
                    return;
                }
                // Only the first card in the list is shown. A null or empty list returns early and
                // leaves the views unchanged.
                GasCardListBean.GasCardBean gasCardBean = result2.getList().get(0);
                TextView textView = target4.accountText;
                String cardId = gasCardBean.getCardId();
                if (TextUtils.isEmpty(cardId)) {
                    format = "";
                } else {
                    // Inserts a tab after every group of four characters. "1234567890" becomes
                    // "1234\t5678\t90", and "12345678" becomes "1234\t5678\t" with a trailing tab.
                    format = cardId.replaceAll("(.{4})", "$1\t");
                }
                textView.setText(format);
                // The bottom label is hidden when there is no card id, and its value text is then
                // set to an empty string.
                target4.bottomAccountText.setVisibility(!TextUtils.isEmpty(gasCardBean.getCardId()) ? 0 : 8);
                TextView textView2 = target4.bottomAccountValueText;
                String cardId2 = gasCardBean.getCardId();
                textView2.setText(!TextUtils.isEmpty(cardId2) ? cardId2.replaceAll("(.{4})", "$1\t") : "");
                return;
            case 4:
                GiftCardAddDialogFragment target5 = (GiftCardAddDialogFragment) this.host;
                BaseBean baseBean = (BaseBean) value;
                int defaultValue = GiftCardAddDialogFragment.DEFAULT_VALUE;
                target5.hideLoading();
                target5.showToast(target5.getString(R.string.gift_card_bind_success));
                // The listener is optional. It is told about the bind before the dialog is
                // dismissed.
                if (target5.bindSuccessListener != null) {
                    target5.bindSuccessListener.onBindCardSuccess();
                }
                target5.dismiss();
                return;
            case 5:
                ((CashOutResultActivity) this.host).shareBean = (CommonShareBean) value;
                return;
            case 6:
                MemberChannelActivity target6 = (MemberChannelActivity) this.host;
                MemberActivitiesListBean result3 = (MemberActivitiesListBean) value;
                int i5 = MemberChannelActivity.DEFAULT_PAGE_INDEX;
                target6.hideCommonLoading();
                // Only a null list shows the empty view. An empty but non-null list still shows
                // the refresh layout with no rows, unlike the other list branches, which also
                // treat size 0 as empty.
                if (result3 == null || result3.getList() == null) {
                    target6.refreshLayout.setVisibility(8);
                    target6.emptyView.setVisibility(0);
                } else {
                    target6.refreshLayout.setVisibility(0);
                    target6.emptyView.setVisibility(8);
                    target6.activitiesList.clear();
                    target6.activitiesList.addAll(result3.getList());
                    target6.adapter.notifyDataSetChanged();
                }
                return;
            case 7:
                MinePerformanceActivity target7 = (MinePerformanceActivity) this.host;
                MinePerformanceBean data = (MinePerformanceBean) value;
                int i6 = MinePerformanceActivity.DEFAULT_VALUE21;
                target7.hideCommonLoading();
                // The root layout is revealed on the first result even when data is null.
                if (target7.rootLayout.getVisibility() != 0) {
                    target7.rootLayout.setVisibility(0);
                }
                if (data != null) {
                    if (!TextUtils.isEmpty(data.getImgUrl())) {
                        ImageLoaderOptions.Builder builder2 = new ImageLoaderOptions.Builder();
                        builder2.targetView = target7.avatarView;
                        builder2.url = data.getImgUrl();
                        com.tencent.liteav.beauty.g_2.g(builder2);
                    }
                    if (!TextUtils.isEmpty(data.getUsername())) {
                        target7.nameText.setText(data.getUsername());
                    }
                    if (!TextUtils.isEmpty(data.getUserId())) {
                        target7.idText.setText(target7.getString(R.string.mine_performance_use_id) + data.getUserId());
                    }
                    // The team card and its two figures are filled only for levels above 3. At
                    // lower levels the team views keep whatever they showed before.
                    if (data.getLevel() > 3) {
                        target7.teamCard.setVisibility(0);
                        target7.teamPText.clearSlices();
                        SpannableTextView spannableTextView = target7.teamPText;
                        // Splits the figure at its first dot so the whole part and the fraction
                        // can use different text sizes. For "123.45" the first slice is "123." and
                        // the second is "45". With no dot, indexOf gives -1, so the first slice is
                        // empty and the second holds the whole string.
                        Slice.Builder builder3 = new Slice.Builder(data.getTotalPv().substring(0, data.getTotalPv().indexOf(".") + 1));
                        builder3.textSize = (int) target7.getResources().getDimension(R.dimen.common_dp_transition_24);
                        builder3.textColor = target7.getResources().getColor(R.color.color_333333);
                        AfterMarketUtils.setSlice(builder3, spannableTextView);
                        SpannableTextView spannableTextView2 = target7.teamPText;
                        Slice.Builder builder4 = new Slice.Builder(data.getTotalPv().substring(data.getTotalPv().indexOf(".") + 1));
                        builder4.textSize = (int) target7.getResources().getDimension(R.dimen.common_dp_transition_20);
                        builder4.textColor = target7.getResources().getColor(R.color.color_333333);
                        AfterMarketUtils.setSlice(builder4, spannableTextView2);
                        target7.teamPText.applySlices();
                        target7.teamAllText.clearSlices();
                        SpannableTextView spannableTextView3 = target7.teamAllText;
                        Slice.Builder builder5 = new Slice.Builder(data.getPv().substring(0, data.getPv().indexOf(".") + 1));
                        builder5.textSize = (int) target7.getResources().getDimension(R.dimen.common_dp_transition_18);
                        builder5.textColor = target7.getResources().getColor(R.color.color_666666);
                        AfterMarketUtils.setSlice(builder5, spannableTextView3);
                        SpannableTextView spannableTextView4 = target7.teamAllText;
                        Slice.Builder builder6 = new Slice.Builder(data.getPv().substring(data.getPv().indexOf(".") + 1));
                        builder6.textSize = (int) target7.getResources().getDimension(R.dimen.common_dp_transition_16);
                        builder6.textColor = target7.getResources().getColor(R.color.color_666666);
                        AfterMarketUtils.setSlice(builder6, spannableTextView4);
                        target7.teamAllText.applySlices();
                    }
                    target7.personAllText.clearSlices();
                    SpannableTextView spannableTextView5 = target7.personAllText;
                    Slice.Builder builder7 = new Slice.Builder(data.getPpv().substring(0, data.getPpv().indexOf(".") + 1));
                    builder7.textSize = (int) target7.getResources().getDimension(R.dimen.common_dp_transition_18);
                    builder7.textColor = target7.getResources().getColor(R.color.color_666666);
                    AfterMarketUtils.setSlice(builder7, spannableTextView5);
                    SpannableTextView spannableTextView6 = target7.personAllText;
                    Slice.Builder builder8 = new Slice.Builder(data.getPpv().substring(data.getPpv().indexOf(".") + 1));
                    builder8.textSize = (int) target7.getResources().getDimension(R.dimen.common_dp_transition_16);
                    builder8.textColor = target7.getResources().getColor(R.color.color_666666);
                    AfterMarketUtils.setSlice(builder8, spannableTextView6);
                    target7.personAllText.applySlices();
                    target7.personText.clearSlices();
                    SpannableTextView spannableTextView7 = target7.personText;
                    // Unlike the other three figures, this one splits at the last dot. For
                    // "1.234.56" the slices are "1.234." and "56". For a single-dot value the
                    // result is the same as with indexOf.
                    Slice.Builder builder9 = new Slice.Builder(data.getTotalPpv().substring(0, data.getTotalPpv().lastIndexOf(".") + 1));
                    builder9.textSize = (int) target7.getResources().getDimension(R.dimen.common_dp_transition_24);
                    builder9.textColor = target7.getResources().getColor(R.color.color_333333);
                    AfterMarketUtils.setSlice(builder9, spannableTextView7);
                    SpannableTextView spannableTextView8 = target7.personText;
                    Slice.Builder builder10 = new Slice.Builder(data.getTotalPpv().substring(data.getTotalPpv().lastIndexOf(".") + 1));
                    builder10.textSize = (int) target7.getResources().getDimension(R.dimen.common_dp_transition_20);
                    builder10.textColor = target7.getResources().getColor(R.color.color_333333);
                    AfterMarketUtils.setSlice(builder10, spannableTextView8);
                    target7.personText.applySlices();
                    // A zero difference counts as up, so only a negative difference shows the down
                    // icon.
                    if (data.getPpvDiff() >= 0) {
                        target7.personStatusIcon.setImageDrawable(target7.getResources().getDrawable(R.drawable.ic_mine_performance_up));
                    } else {
                        target7.personStatusIcon.setImageDrawable(target7.getResources().getDrawable(R.drawable.ic_mine_performance_down));
                    }
                    if (data.getTotalPpvDiff() >= 0) {
                        target7.personAllStatusIcon.setImageDrawable(target7.getResources().getDrawable(R.drawable.ic_mine_performance_up));
                        return;
                    } else {
                        target7.personAllStatusIcon.setImageDrawable(target7.getResources().getDrawable(R.drawable.ic_mine_performance_down));
                        return;
                    }
                } else {
                    return;
                }
            case 8:
                GetPointDetailActivity target8 = (GetPointDetailActivity) this.host;
                GivePointDetailBean givePointDetailBean = (GivePointDetailBean) value;
                int i7 = GetPointDetailActivity.DEFAULT_VALUE22;
                if (givePointDetailBean != null) {
                    // Packet type 1 shows the type flag, and any other type hides it.
                    target8.typeFlagText.setVisibility(givePointDetailBean.getPacketType() == 1 ? 0 : 8);
                    target8.resourceText.setText(target8.getString(R.string.point_get_someone_red_packet, givePointDetailBean.getOwnerUserName()));
                    target8.tipText.setText(givePointDetailBean.getRemark());
                    ImageLoaderOptions.Builder builder11 = new ImageLoaderOptions.Builder();
                    builder11.targetView = target8.avatarView;
                    builder11.url = givePointDetailBean.getOwnerUserImg();
                    builder11.placeholderResId = R.drawable.app_ic_user_avrtar_default;
                    new ImageLoaderOptions(builder11).load();
                    GivePointDetailBean.ReceivedPacketBean receivedPacketBean = givePointDetailBean.getReceivedPacket();
                    if (receivedPacketBean != null) {
                        // The amount is formatted and its decimal part is stripped before display.
                        target8.valueText.setText(StringUtil.stripDecimalPart(StringUtil.formatAmountSpannable(
                                target8, String.valueOf(receivedPacketBean.getReceivedAmount()), 34.0f, 34.0f)
                                .toString()));
                        target8.getTimeText.setText(receivedPacketBean.getReceivedDate() + "  " + receivedPacketBean.getReceivedHour());
                        target8.sendTimeText.setText(receivedPacketBean.getCreateDate() + "  " + receivedPacketBean.getCreateHour());
                    }
                }
                // Loading is hidden after the update, and also when the bean is null.
                target8.hideCommonLoading();
                return;
            case 9:
                GivePointDetailActivity target9 = (GivePointDetailActivity) this.host;
                GivePointDetailBean detailBean = (GivePointDetailBean) value;
                int i8 = GivePointDetailActivity.DEFAULT_VALUE23;
                Objects.requireNonNull(target9);
                if (detailBean != null) {
                    ImageLoaderOptions.Builder builder12 = new ImageLoaderOptions.Builder();
                    builder12.targetView = target9.avatarView;
                    builder12.url = detailBean.getOwnerUserImg();
                    builder12.placeholderResId = R.drawable.app_ic_user_avrtar_default;
                    com.tencent.liteav.beauty.g_2.g(builder12);
                    target9.resourceText.setText(detailBean.getOwnerUserName());
                    target9.remarkText.setText(detailBean.getRemark());
                    target9.typeFlagText.setVisibility(detailBean.getPacketType() == 1 ? 0 : 8);
                    GivePointDetailBean.MyPacketBean chatMyPacketBean = detailBean.getMyPacket();
                    if (chatMyPacketBean != null) {
                        target9.valueText.setText(StringUtil.stripDecimalPart(StringUtil.formatAmountSpannable(
                                target9, String.valueOf(chatMyPacketBean.getTotalAmount()), 34.0f, 34.0f)
                                .toString()));
                        // Send type 1 shows a fixed label. Other types show received and total
                        // counts, plus the amount left only while it is above 0.
                        if (chatMyPacketBean.getSendType() == 1) {
                            target9.countText.setText(target9.getResources().getString(R.string.point_send_object));
                        } else if (chatMyPacketBean.getTotalLeftAmount() > 0) {
                            target9.countText.setText(target9.getString(R.string.point_have_get_num_of_total_num_and_left_point,
                                    Integer.valueOf(chatMyPacketBean.getReceivedNum()),
                                    Integer.valueOf(chatMyPacketBean.getPacketNum()),
                                    StringUtil.stripDecimalPart(StringUtil.formatAmountSpannable(target9,
                                            String.valueOf(chatMyPacketBean.getTotalLeftAmount()),
                                            16.0f, 16.0f).toString())));
                        } else {
                            target9.countText.setText(target9.getString(R.string.point_have_get_num_of_total_num,
                                    Integer.valueOf(chatMyPacketBean.getReceivedNum()),
                                    Integer.valueOf(chatMyPacketBean.getPacketNum())));
                        }
                        // The adapter gets the send type before the data-changed call below, so
                        // rows render with the current type.
                        target9.adapter.dateMode = (chatMyPacketBean.getSendType());
                        if (chatMyPacketBean.getList() == null || chatMyPacketBean.getList().size() <= 0) {
                            // An empty page after the first means the end of the list. The counter
                            // steps back so the next load-more asks for the same page again
                            // instead of skipping one.
                            if (target9.page > 1) {
                                target9.page--;
                                target9.refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                target9.refreshLayout.finishRefresh();
                                target9.emptyContentLayout.setVisibility(0);
                                target9.refreshLayout.setVisibility(8);
                            }
                        } else {
                            // Page 1 replaces the list and records the total count. Later pages
                            // only append, so the total from the first page is kept.
                            if (target9.page == 1) {
                                target9.packets.clear();
                                target9.totalCount = chatMyPacketBean.getTotal();
                                target9.refreshLayout.finishRefresh();
                            } else {
                                target9.refreshLayout.finishLoadMore();
                            }
                            target9.packets.addAll(chatMyPacketBean.getList());
                            target9.adapter.notifyDataSetChanged();
                            target9.emptyContentLayout.setVisibility(8);
                            target9.refreshLayout.setVisibility(0);
                        }
                    }
                }
                // Loading is hidden after the pagination handling, including when the bean or its
                // packet is null.
                target9.hideCommonLoading();
                return;
            case 10:
                PointRuleActivity target10 = (PointRuleActivity) this.host;
                PointRuleBean pointRuleBean = (PointRuleBean) value;
                int i9 = PointRuleActivity.INITIAL_PAGE;
                target10.hideCommonLoading();
                if (pointRuleBean != null) {
                    target10.contentView5.setText(pointRuleBean.getRule());
                }
                return;
            case 11:
                PointExchangeCouponListReceiveDialogFragment target11 = (PointExchangeCouponListReceiveDialogFragment) this.host;
                CustomReceiveCouponBean receiveCouponBean = (CustomReceiveCouponBean) value;
                int i10 = PointExchangeCouponListReceiveDialogFragment.DISMISS_ACTION;
                target11.hideLoading();
                if (receiveCouponBean != null) {
                    // The exchange screen reloads only when the dialog's context is that activity.
                    // The dialog updates itself in either case.
                    Context context = target11.getContext();
                    if (context instanceof PointExchangeActivity) {
                        PointExchangeActivity activity = (PointExchangeActivity) context;
                        activity.showCommonLoading();
                        activity.viewModel.loadCouponInfo(new PointExchangeFailureObserver(activity, 2));
                    }
                    // Marks the coupon as received before switching the button to its "use" label.
                    target11.alreadyReceived = (true);
                    target11.showToast("兑换成功");
                    target11.binding.confirm.setText("去使用");
                    target11.binding.titleTips.setVisibility(8);
                    target11.binding.exchangeTitleContainer.setVisibility(8);
                    target11.binding.titleContainerPre.setVisibility(0);
                    target11.binding.receiveCouponContainer.setVisibility(0);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) target11.binding.receiveCouponContainer.getLayoutParams();
                    // Animates from the current absolute top margin of the coupon to the height of
                    // the success layout, over 500 ms. The success layout is made visible just
                    // above, before its height is read.
                    ValueAnimator animator = ValueAnimator.ofInt(Math.abs(layoutParams.topMargin), target11.binding.titleContainerPre.getHeight());
                    animator.setDuration(500L);
                    animator.addUpdateListener(new CouponAnimationListener(target11, layoutParams, 2));
                    animator.start();
                    return;
                }
                return;
            case 12:
                AddSmartHomeActivity target12 = (AddSmartHomeActivity) this.host;
                int i11 = AddSmartHomeActivity.defaultValue;
                target12.finish();
                return;
            case 13:
                SmartAuthorizationActivity target13 = (SmartAuthorizationActivity) this.host;
                SmartAuthorizationApi.AppToken detailBean2 = (SmartAuthorizationApi.AppToken) value;
                int i12 = SmartAuthorizationActivity.initialValue;
                Objects.requireNonNull(target13);
                // The token is saved before it is handed to the SDK, so it is stored even when
                // setCustomToken does not return 1.
                SharedPreferencesHelper.getInstance(target13).putString("smart_authorization_app_token", detailBean2.getAppToken());
                int i13 = IFlyHome.INSTANCE.setCustomToken(detailBean2.getAppToken());
                target13.hideCommonLoading();
                // Only a return of 1 opens the smart home view and broadcasts success. Any other
                // value goes to the failure route. The activity finishes on both paths.
                if (i13 == 1) {
                    ARouter.getInstance().build("/view/smartHome")
                            .withString("smart_current_device_id", detailBean2.getDeviceId())
                            .withString("smart_home_app_token", detailBean2.getAppToken()).navigation();
                    LiveEventBus.get("smart_authorization_success").post(new Object());
                } else {
                    com.calverex.smart.android.common.scanhelper.RouteHelper.open("/view/smartAuthorizationFail");
                }
                target13.finish();
                return;
            case 14:
                AddSmartBurglarAlarmActivity target14 = (AddSmartBurglarAlarmActivity) this.host;
                int i14 = AddSmartBurglarAlarmActivity.defaultFlag;
                target14.finish();
                return;
            case 15:
                MySmartEquipmentActivity target15 = (MySmartEquipmentActivity) this.host;
                DevicesStatusBean result4 = (DevicesStatusBean) value;
                int i15 = MySmartEquipmentActivity.defaultFlag;
                target15.hideCommonLoading();
                // Status 1 opens the alarm info route, and any other status opens the add-alarm
                // route.
                if (result4.getStatus() == 1) {
                    com.calverex.smart.android.common.scanhelper.RouteHelper.open("/view/smartBurglarAlarmInfo");
                    return;
                } else {
                    com.calverex.smart.android.common.scanhelper.RouteHelper.open("/view/addSmartBurglarAlarm");
                    return;
                }
            case 16:
                SmartBurglarAlarmAuthorizationActivity target16 = (SmartBurglarAlarmAuthorizationActivity) this.host;
                BaseBean bean = (BaseBean) value;
                int i16 = SmartBurglarAlarmAuthorizationActivity.defaultFlag;
                // No loading state is hidden here. The success event is posted before the activity
                // finishes.
                target16.showToast("绑定成功");
                ARouter.getInstance().build("/view/smartBurglarAlarmInfo").navigation();
                LiveEventBus.get("smart_burglar_alarm_authorization_success").post(new Object());
                target16.finish();
                return;
            case 17:
                SmartModifyEquipmentNameActivity target17 = (SmartModifyEquipmentNameActivity) this.host;
                BaseBean bean2 = (BaseBean) value;
                int i17 = SmartModifyEquipmentNameActivity.NO_VALUE;
                target17.hideCommonLoading();
                target17.showToast("修改成功");
                // Listeners receive the new name that was entered, not a value from the response.
                LiveEventBus.get("event_key_modify_device_name_success").post(target17.newName);
                target17.finish();
                return;
            case 18:
                // Here the host is a String, which is passed as the first argument to openWebPage
                // together with the device id.
                String str1 = (String) this.host;
                UserDeviceInforBean.UserDevicesBean detailBean3 = (UserDeviceInforBean.UserDevicesBean) value;
                int i18 = SmartChatFragment.DEFAULT_VALUE;
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("deviceId", detailBean3.getDeviceId());
                IFlyHome.INSTANCE.openWebPage(str1, "dialogue", hashMap);
                return;
            case 19:
                SmartFindFragment.loadMusicGroups((SmartFindFragment) this.host, (UserDeviceInforBean.UserDevicesBean) value);
                return;
            case 20:
                SmartInfoDetailActivity target18 = (SmartInfoDetailActivity) this.host;
                UserDeviceInforBean.UserDevicesBean detailBean4 = (UserDeviceInforBean.UserDevicesBean) value;
                int i19 = SmartInfoDetailActivity.DEFAULT_FLAG;
                ((ActivitySmartHomeInfoDetailBinding) target18.binding).nameText.setText(detailBean4.getAlias());
                return;
            case 21:
                SmartSearchActivity.setHistoryTags((SmartSearchActivity) this.host, (List) value);
                return;
            case 22:
                TaskVipFragment target19 = (TaskVipFragment) this.host;
                MemberActivitiesListBean listBean0 = (MemberActivitiesListBean) value;
                int i20 = TaskVipFragment.initialTab;
                target19.hideLoading();
                // A null result or an empty list shows the placeholder layout instead of the
                // refresh layout.
                if (listBean0 == null || listBean0.getList() == null || listBean0.getList().size() <= 0) {
                    ((FragmentTaskVipBinding) target19.binding).refreshLayout.setVisibility(8);
                    ((FragmentTaskVipBinding) target19.binding).linearLayout.setVisibility(0);
                } else {
                    ((FragmentTaskVipBinding) target19.binding).refreshLayout.setVisibility(0);
                    ((FragmentTaskVipBinding) target19.binding).linearLayout.setVisibility(8);
                    target19.activities.clear();
                    target19.activities.addAll(listBean0.getList());
                    target19.activitiesAdapter.notifyDataSetChanged();
                }
                return;
            case 23:
                SmartKitchenGatewayBindActivity target20 = (SmartKitchenGatewayBindActivity) this.host;
                Long aLong = (Long) value;
                int i21 = SmartKitchenGatewayBindActivity.DEFAULT_VALUE;
                Objects.requireNonNull(target20);
                if (aLong != 45 && aLong != 30) {
                    aLong.longValue();
                }
                // Counts below 1 mark the scan as failed, refresh the view and record a tracking
                // event with the device model.
                if (aLong < 1L) {
                    target20.status = (SmartKitchenGatewayBindActivity.BindStatus.SCAN_FAILURE);
                    target20.updateView();
                    SensorsHelper sensorsHelper = new SensorsHelper();
                    sensorsHelper.add("model", target20.deviceModel);
                    sensorsHelper.add("scene", "扫描网关轮询超时");
                    sensorsHelper.track2("Aqara_Device_Bind");
                }
                return;
            case 24:
                CumRunningActivity target21 = (CumRunningActivity) this.host;
                AccTimeBean accTimeBean = (AccTimeBean) value;
                int i22 = CumRunningActivity.DEFAULT_VALUE31;
                target21.hideCommonLoading();
                if (accTimeBean != null) {
                    target21.pendingMessage = (accTimeBean.getAccRunTime());
                    target21.statusMessage = (accTimeBean.getAccRunCount());
                    // Both strings must be non-empty before any parsing. Otherwise the stored
                    // fields are updated but the hour, minute and count views keep their old text.
                    if (target21.pendingMessage != null && !target21.pendingMessage.isEmpty() &&
                            target21.statusMessage != null && !target21.statusMessage.isEmpty()) {
                        // 累计开火时间是分钟数
                        int totalMinutes = Integer.parseInt(target21.pendingMessage);
                        // The value is a count of minutes, for example "125" gives 2 hours and 5
                        // minutes.
                        int hours = totalMinutes / 60;
                        target21.hourText.setText(hours + "");
                        int minutes = totalMinutes % 60;
                        // A zero remainder is shown as 0, so "120" displays 2 hours and 0 minutes,
                        // and "30" displays 0 hours and 30 minutes.
                        CommonHelper.setTextWithPrefix(minutes > 0 ? minutes : 0, "",
                                target21.minText);
                        // 逗号分隔的次数求和
                        String str = "";
                        if (target21.statusMessage != null && !target21.statusMessage.isEmpty()) {
                            // The run count arrives as comma-separated numbers that are summed.
                            // For example, "3,4,5" shows 12. Every piece must parse as an int.
                            String[] runCountList = target21.statusMessage.split(",");
                            int sum = 0;
                            for (String e : runCountList) {
                                sum += Integer.parseInt(e);
                            }
                            str = androidx.appcompat.widget.a_2.e(sum, "");
                        }
                        target21.runCountText.setText(str);
                    }
                }
                return;
            case 25:
                OperationLogActivity target22 = (OperationLogActivity) this.host;
                OperationLogBean operationLogBeanList = (OperationLogBean) value;
                int i23 = OperationLogActivity.DEFAULT_VALUE;
                target22.hideCommonLoading();
                // Both refresh-state calls run before any data check, so a null response still
                // ends the refresh.
                target22.refreshLayout.finishRefresh();
                target22.refreshLayout.finishLoadMore();
                // The page 1 clear and the append happen only when both the response and the list
                // exist. The empty layout check below still runs either way.
                if (operationLogBeanList != null && target22.logList != null) {
                    if (target22.page == 1) {
                        target22.logList.clear();
                    }
                    target22.totalCount = operationLogBeanList.getTotal();
                    target22.logList.addAll(operationLogBeanList.getList());
                    // 按当前位置重新设置序号
                    for (int i24 = 0; i24 < target22.logList.size(); i24++) {
                        // Indexes are reassigned over the whole list after appending, so rows from
                        // later pages continue the numbering. For example, 10 existing rows plus 5
                        // new ones give indexes 0 to 14.
                        target22.logList.get(i24).setIndex(i24);
                    }
                    target22.adapter.notifyDataSetChanged();
                }
                if (target22.logList.size() == 0) {
                    target22.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    target22.emptyLayout.setVisibility(View.GONE);
                }
                return;
            case 26:
                EnvConfigActivity target23 = (EnvConfigActivity) this.host;
                BaseBean baseBean2 = (BaseBean) value;
                int i25 = EnvConfigActivity.DEFAULT_FLAG;
                target23.logoutAndExitApp();
                return;
            case 27:
                DevicePhotoPickActivity target24 = (DevicePhotoPickActivity) this.host;
                UploadImageBean uploadImageBean = (UploadImageBean) value;
                int i26 = DevicePhotoPickActivity.DEFAULT_INDEX;
                Objects.requireNonNull(target24);
                UploadImageBean.ImgTokenBean imgTokenBean = uploadImageBean.getImgToken();
                if (imgTokenBean != null) {
                    // The transfer manager is built only when a token is present. Without one,
                    // resumeReady stays as it was.
                    target24.transferManager = (UpLoadManager.createTransferManager(target24, imgTokenBean));
                    target24.resumeReady = (true);
                    // A permission check that ran before the upload token arrived left this flag
                    // set. The flag is reset first, then the check runs again now that the
                    // transfer manager exists.
                    if (target24.permissionChecked) {
                        target24.permissionChecked = (false);
                        target24.checkPermissionsAndPick();
                    }
                }
                return;
            case 28:
                GoodsRecommendFragment target25 = (GoodsRecommendFragment) this.host;
                RecommendBean result5 = (RecommendBean) value;
                int i27 = GoodsRecommendFragment.DEFAULT_MODE;
                target25.hideLoading();
                // The raw result is stored before the empty check, so it is kept even when the
                // views are hidden.
                target25.recommendData = (result5);
                // An empty first page hides both the title and the list. An empty later page keeps
                // them visible and appends nothing.
                if (target25.page == 1 && (result5 == null || result5.getList() == null || result5.getList().size() == 0)) {
                    target25.titleLayout.setVisibility(View.GONE);
                    target25.goodsRecyclerView.setVisibility(View.GONE);
                    return;
                }
                target25.goodsRecyclerView.setVisibility(View.VISIBLE);
                target25.titleLayout.setVisibility(View.VISIBLE);
                // Page 1 replaces the goods list, and later pages append to it. The adapter is
                // then pointed at the same list instance.
                if (target25.page == 1) {
                    target25.goodsList.clear();
                }
                if (result5 != null && result5.getList() != null) {
                    target25.goodsList.addAll(result5.getList());
                }
                GoodsRecommendAdapter adapter = target25.adapter;
                adapter.items = target25.goodsList;
                adapter.notifyDataSetChanged();
                return;
            default:
                RecommendFragment target26 = (RecommendFragment) this.host;
                RecommendInfo result6 = (RecommendInfo) value;
                int i28 = RecommendFragment.DEFAULT_MODE;
                target26.hideLoading();
                int size = 0;
                if (result6 != null && result6.getList() != null) {
                    size = result6.getList().size();
                }
                // The page counter advances only when rows arrived, so an empty response leaves it
                // on the same page. Page 1 replaces the adapter data, and later pages add to it.
                if (size > 0) {
                    if (target26.page == 1) {
                        target26.adapter.setNewData(result6.getList());
                    } else {
                        target26.adapter.a(result6.getList());
                    }
                    target26.page++;
                    return;
                }
                return;
        }
    }

    /**
     * The kind must match the type of host the branch expects. Any kind outside 0 to 28 falls
     * through to the RecommendFragment branch.
     */
    public ResultObserver(Object obj, int i) {
        this.kind = i;
        this.host = obj;
    }
}

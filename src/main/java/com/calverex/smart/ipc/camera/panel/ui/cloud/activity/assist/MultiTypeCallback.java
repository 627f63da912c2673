/*
 * Routes callbacks from many unrelated listener interfaces through one final class. Each instance
 * holds a target object, an extra value and an integer kind, and each interface method casts
 * target and extra to the types its branch expects. Methods with a switch use kind to choose among
 * behaviours for share sheets, after-sales pickers, payment results, points filters, music lists
 * and dialog clicks; the other methods ignore kind. Several branches forward straight to static
 * handlers on the target's class. Instances can chain: a poster-share click creates a new instance
 * whose onBitmapLoaded later builds the share sheet. Callers must pair each kind with a target and
 * extra of the matching types, or the casts throw ClassCastException.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.core.processing.CallbackAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.MultipleSelectTag;
import com.syverio.commonutilslib.BitmapUtil;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.commonutilslib.UiUtil;
import com.syverio.imageloader.callback.LoadImageBitmap;
import com.syverio.sharelib.ShareBuilder;
import com.syverio.sharelib.ShareLibManager;
import com.syverio.sharelib.bean.ShareLibBean;
import com.syverio.sharelib.callback.ShareItemClickListener;
import com.syverio.sharelib.icon.ShareViewIcons;
import com.syverio.sharelib.sns.config.SnsMediaType;
import com.calverex.smart.camera.base.callback.RecordCallback;
import com.calverex.smart.homepage.exposure.api.ItemViewReporterApi.OnExposeCallback;
import com.calverex.smart.ipc.camera.panel.ui.playback.assist.PlayBackDialogAssist;
import com.calverex.smart.ipc.camera.panel.ui.playback.assist.PlayBackDialogAssist2;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.scene.construct.effectscope.SceneEffectScopeSettingFragment;
import com.calverex.smart.scene.home.dashboard.SceneDashboardManager;
import com.calverex.smart.scene.home.exposure.SceneDashboardExposureManager;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenu;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuCreator;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.MainActivity;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.model.AfterMarketReasonBean;
import com.belnovia.belnovia.business.aftermarket.mine.ui.ApplyAfterMarketActivity;
import com.belnovia.belnovia.business.bargain.mine.ui.ContinueCutPriceActivity;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.shareposter.GoodsDetailShareHelper;
import com.belnovia.belnovia.business.goods.goodsdetail.shareposter.GoodsDetailSharePosterView;
import com.belnovia.belnovia.business.home.model.HomeBannerBean;
import com.belnovia.belnovia.business.login.ActivityJumpEventBean;
import com.belnovia.belnovia.business.login.LoginSuccessAction;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderCreatBean;
import com.belnovia.belnovia.business.order.confirmorder.ui.OrderConfirmActivity;
import com.belnovia.belnovia.business.order.confirmorder.ui.OrderDepositRemainConfirmActivity;
import com.belnovia.belnovia.business.order.orderlist.model.OrderSelectBean;
import com.belnovia.belnovia.business.pay.paycomplete.ui.PayCompleteActivity;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.business.shop.home.ui.ShopOrderListFragment;
import com.belnovia.belnovia.business.spellgroup.detail.ui.MySpellGroupDetailActivity;
import com.belnovia.belnovia.business.spellgroup.detail.ui.SpellGroupDetailCallback;
import com.belnovia.belnovia.business.usercenter.point.givepoint.ui.GivePointActivity;
import com.belnovia.belnovia.business.usercenter.point.mypoint.ui.MyPointGoodsListAdapter;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.model.PointGoodsFilterTagBean;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.ui.PointExchangeActivity;
import com.belnovia.belnovia.business.usercenter.smart.home.collect.CollectMusicListBean;
import com.belnovia.belnovia.business.usercenter.smart.home.collect.SmartCollectActivity;
import com.belnovia.belnovia.business.usercenter.smart.home.find.recommend.MusicRecommendListAdapter;
import com.belnovia.belnovia.business.usercenter.smart.home.find.recommend.MusicRecommendListBean;
import com.belnovia.belnovia.business.usercenter.smart.home.find.recommend.SmartMusicRecommendListListener;
import com.belnovia.belnovia.business.usercenter.smart.home.find.recommend.SmartMusicRecommendListActivity;
import com.belnovia.belnovia.business.usercenter.smart.home.playhistory.LatlyPlayingBean;
import com.belnovia.belnovia.business.usercenter.smart.home.playhistory.SmartLatlyPlayingActivity;
import com.belnovia.belnovia.business.usercenter.smart.home.playhistory.SmartLatlyPlayingDeleteMusicDialogFragment;
import com.belnovia.belnovia.business.usercenter.smart.home.search.SmartSearchActivity;
import com.belnovia.belnovia.business.usercenter.task.TaskIntegralFragment;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.InvitationInfoListBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.ui.SmartDeviceHomeActivity;
import com.belnovia.belnovia.business.wisdomkitchen.home.ui.SmartKitchenInvitationDialogFragment;
import com.belnovia.belnovia.business.wisdomkitchen.service.LogFileUtils;
import com.belnovia.belnovia.common.share.model.CommonShareBean;
import com.belnovia.belnovia.databinding.ActivitySmartMusicRecommendListBinding;
import com.belnovia.belnovia.databinding.FragmentTaskIntegralBinding;
import com.belnovia.belnovia.pay.PayManager;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.web.AppH5Activity;
import com.belnovia.belnovia.web.bean.AppWeChatInfo;
import com.belnovia.belnovia.web.jsapi.AppShareWeChat;
import com.belnovia.belnovia.web.jsapi.ShareBaseJsApi;
import com.belnovia.belnovia.widget.banner.listener.OnBannerListener;
import com.belnovia.belnovia.widget.dialog.BottomSelectDialogFragment;
import com.belnovia.belnovia.widget.dialog.CommonBottomSelectBean;

import com.belnovia.belnovia.business.bastpush.ui.ShareItemClickHandler;
import app.bargain.listeners.ContinueCutCallback;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;


/**
 * Shared callback for several listener types; {@link #kind} selects which behaviour a call runs.
 */
public final class MultiTypeCallback implements DialogBuilder.DialogClick, SwipeMenuCreator, ActivityResultCallback, OnExposeCallback, BaseViewModel.IServerFailureObserver, BottomSelectDialogFragment.OnClickSelectListener, LoadImageBitmap, ShareItemClickListener, GoodsDetailSharePosterView.IShareLoadBitmapSuccess, PayManager.IServerResultObserver, MultipleSelectTag.OnSelectTagListener, BaseQuickAdapter.OnItemChildClickListener, ObservableOnSubscribe, OnBannerListener, SmartKitchenInvitationDialogFragment.DismissListener, LoginSuccessAction {
    /**
     * Selects the branch inside switching methods; any value not listed in a switch falls to that
     * method's default branch, so the same number can mean different things in different methods.
     */
    public final int kind;
    /**
     * The object each branch acts on, usually an activity, fragment or helper; every method casts
     * it without checking its type first.
     */
    public final Object target;
    /**
     * Second payload for the branch, such as a bean, a list, a layout manager or a string; its
     * expected type changes with kind and with the method called.
     */
    public final Object extra;

    /**
     * Argument order is target, extra, kind, which differs from the field order; a swapped call
     * compiles because the first two parameters are Object.
     */
    public MultiTypeCallback(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onDismissed(int i) {
        // Both branches end in showInvitationDialog with the same index; they differ only in where
        // the invite list comes from.
        switch (this.kind) {
            case 24:
                SmartDeviceHomeActivity smartDeviceHomeActivity = (SmartDeviceHomeActivity) this.target;
                InvitationInfoListBean invitationInfoListBean = (InvitationInfoListBean) this.extra;
                int connectStatus = SmartDeviceHomeActivity.userRole;
                Objects.requireNonNull(smartDeviceHomeActivity);
                // For kind 24 the extra is a bean and its invite list is unwrapped, while the
                // default branch expects extra to already be the list.
                smartDeviceHomeActivity.showInvitationDialog(invitationInfoListBean.getInviteList(), i);
                return;
            default:
                SmartDeviceHomeActivity homeActivity = (SmartDeviceHomeActivity) this.target;
                List list = (List) this.extra;
                int statusCode = SmartDeviceHomeActivity.userRole;
                homeActivity.showInvitationDialog(list, i);
                return;
        }
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        // Both branches build the same three-entry icon list from these values, in this order.
        Integer firstIconId = 257;
        Integer secondIconId = 258;
        Integer thirdIconId = 265;
        switch (this.kind) {
            // Kind 8 is the instance created by onItemClick kind 7, so target is the bargain
            // activity and extra is the fresh ShareLibBean made there.
            case 8: {
                ContinueCutPriceActivity continueCutPriceActivity = (ContinueCutPriceActivity) this.target;
                ShareLibBean shareLibBean = (ShareLibBean) this.extra;
                int chooseDetail = ContinueCutPriceActivity.DEFAULT_FLAG;
                Objects.requireNonNull(continueCutPriceActivity);
                // The loaded poster bitmap fills both thumbnail and preview image before the
                // builder reads the bean, so the share sheet carries the poster.
                shareLibBean.thumbnail = bitmap;
                shareLibBean.showImage = bitmap;
                ShareViewIcons shareViewIcons = new ShareViewIcons(continueCutPriceActivity);
                ArrayList<Integer> arrayList = new ArrayList<>();
                arrayList.add(firstIconId);
                arrayList.add(secondIconId);
                arrayList.add(thirdIconId);
                shareViewIcons.buildIcons(arrayList);
                ShareBuilder shareBuilder = new ShareBuilder();
                shareBuilder.fragmentManager = continueCutPriceActivity.getSupportFragmentManager();
                shareBuilder.icons = shareViewIcons;
                shareBuilder.shareBean = shareLibBean;
                shareBuilder.mediaType = SnsMediaType.TYPE_IMAGE;
                // Share results go back to the activity through its own callback, while item
                // clicks go to the shared ShareItemClickHandler.clickInstance.
                shareBuilder.resultListener = new ContinueCutCallback(continueCutPriceActivity, 5);
                shareBuilder.itemClickListener = ShareItemClickHandler.clickInstance;
                // build is called only after every builder field is set, because the builder reads
                // fragment manager, icons, bean and media type from its fields.
                shareBuilder.build(continueCutPriceActivity);
                return;
            }
            // Reached by kind 14, the instance created by onItemClick kind 13, so target is the
            // group-buy detail activity; the steps mirror kind 8 with that activity's callback.
            default: {
                MySpellGroupDetailActivity mySpellGroupDetailActivity = (MySpellGroupDetailActivity) this.target;
                ShareLibBean shareLibBean = (ShareLibBean) this.extra;
                int spellOverDay = MySpellGroupDetailActivity.DEFAULT_VALUE;
                Objects.requireNonNull(mySpellGroupDetailActivity);
                shareLibBean.thumbnail = bitmap;
                shareLibBean.showImage = bitmap;
                ShareViewIcons shareViewIcons = new ShareViewIcons(mySpellGroupDetailActivity);
                ArrayList<Integer> arrayList = new ArrayList<>();
                arrayList.add(firstIconId);
                arrayList.add(secondIconId);
                arrayList.add(thirdIconId);
                shareViewIcons.buildIcons(arrayList);
                ShareBuilder shareBuilder = new ShareBuilder();
                shareBuilder.fragmentManager = mySpellGroupDetailActivity.getSupportFragmentManager();
                shareBuilder.icons = shareViewIcons;
                shareBuilder.shareBean = shareLibBean;
                shareBuilder.mediaType = SnsMediaType.TYPE_IMAGE;
                shareBuilder.resultListener = new SpellGroupDetailCallback(mySpellGroupDetailActivity, 3);
                shareBuilder.itemClickListener = ShareItemClickHandler.clickInstance;
                shareBuilder.build(mySpellGroupDetailActivity);
                return;
            }
        }
    }

    @Override
    public final void onLoginSuccess() {
        // Ignores kind; a login success reopens the pending jump with "home" as the source
        // argument.
        AppH5Activity appH5Activity = (AppH5Activity) this.target;
        ActivityJumpEventBean activityJumpEventBean = (ActivityJumpEventBean) this.extra;
        Objects.requireNonNull(appH5Activity);
        // A null bean or an empty URL means nothing is opened and the login simply completes.
        if (activityJumpEventBean != null && !TextUtils.isEmpty(activityJumpEventBean.getUrl())) {
            ActivityJumpProxy.startActivityByUrl(appH5Activity, activityJumpEventBean.getUrl(), "home");
        }
    }

    @Override
    public final void onSelect(int i) {
        // Kind 4 handles the goods-received picker, the default branch the return-reason picker;
        // both treat i as an index into their list, so i must be in range.
        switch (this.kind) {
            case 4:
                ApplyAfterMarketActivity applyAfterMarketActivity = (ApplyAfterMarketActivity) this.target;
                List<CommonBottomSelectBean> list = (List) this.extra;
                // The index, code and text are all stored before updateCommitButton runs, so the
                // button state is computed from the new choice.
                applyAfterMarketActivity.selectedGoodsIndex = i;
                applyAfterMarketActivity.isGoodsReceived = list.get(i).getCode();
                applyAfterMarketActivity.statusText.setText(list.get(i).getItemText());
                applyAfterMarketActivity.updateCommitButton();
                return;
            default:
                ApplyAfterMarketActivity afterMarketActivity = (ApplyAfterMarketActivity) this.target;
                AfterMarketReasonBean afterMarketReasonBean = (AfterMarketReasonBean) this.extra;
                afterMarketActivity.selectedReasonIndex = i;
                // The reason list inside the bean is indexed by the same i the bottom dialog
                // reported, so the dialog must have been built from this same list.
                afterMarketActivity.returnReason = afterMarketReasonBean.getList().get(i).getReasonCode();
                afterMarketActivity.reasonText.setText(afterMarketReasonBean.getList().get(i).getReasonName());
                afterMarketActivity.updateCommitButton();
                return;
        }
    }

    @Override
    public final void onResult(int i) {
        // paySucceeded and isLottery start true-like and are cleared below only when their
        // conditions fail.
        int paySucceeded = 1;
        boolean isLottery = true;
        switch (this.kind) {
            case 9:
                OrderConfirmActivity orderConfirmActivity = (OrderConfirmActivity) this.target;
                OrderCreatBean orderCreatBean = (OrderCreatBean) this.extra;
                // Only apiType 12 navigates anywhere; for any other apiType this branch just
                // clears the flag and closes the screen.
                if (orderConfirmActivity.apiType == 12) {
                    // Result 3 opens the order detail page with key_need_to_main set; every other
                    // result goes to the pay-finish page.
                    if (i == 3) {
                        ARouter.getInstance().build("/view/orderDetail").withString("ono", orderCreatBean.getOno()).withBoolean("key_need_to_main", true).navigation();
                    } else {
                        List<OrderConfirmBean.ShopListBean> shopList = orderConfirmActivity.confirmBean.getShopList();
                        long payEndTime = 0;
                        // The begin and end times are read from the first shop's presale remaining
                        // block; if the shop list is null or empty, or either nested object is
                        // missing, both stay 0.
                        long payBeginTime = (shopList == null || orderConfirmActivity.confirmBean.getShopList().size() <= 0 || orderConfirmActivity.confirmBean.getShopList().get(0).getDepositPresale() == null || orderConfirmActivity.confirmBean.getShopList().get(0).getDepositPresale().getRemaining() == null) ? 0L : orderConfirmActivity.confirmBean.getShopList().get(0).getDepositPresale().getRemaining().getPayBeginTime();
                        if (orderConfirmActivity.confirmBean.getShopList() != null && orderConfirmActivity.confirmBean.getShopList().size() > 0 && orderConfirmActivity.confirmBean.getShopList().get(0).getDepositPresale() != null && orderConfirmActivity.confirmBean.getShopList().get(0).getDepositPresale().getRemaining() != null) {
                            payEndTime = orderConfirmActivity.confirmBean.getShopList().get(0).getDepositPresale().getRemaining().getPayEndTime();
                        }
                        // The pay-finish route receives the order number, payStatus 1, the apiType
                        // and the two remaining-payment times computed above.
                        ARouter.getInstance().build("/view/payFinish").withString("ono", orderCreatBean.getOno()).withBoolean("is_lottery", 8 != orderConfirmActivity.apiType ? false : isLottery).withInt("payStatus", 1).withInt("apiType", orderConfirmActivity.apiType).withLong("remainingPayStartTime", payBeginTime).withLong("remainingPayEndTime", payEndTime).navigation();
                    }
                }
                // Cleared before finish so the activity state reflects that the store data is no
                // longer loaded.
                orderConfirmActivity.isStoreLoaded = false;
                orderConfirmActivity.finish();
                return;
            default:
                // Default branch handles the deposit-remainder confirmation screen, where extra is
                // the created order.
                OrderDepositRemainConfirmActivity orderDepositRemainConfirmActivity = (OrderDepositRemainConfirmActivity) this.target;
                OrderCreatBean depositOrderBean = (OrderCreatBean) this.extra;
                int noSelection = OrderDepositRemainConfirmActivity.NO_SELECTION;
                // Only result 1 counts as success; for example result 3 sets paySucceeded to 0 and
                // the screen closes without navigating.
                if (i != 1) {
                    paySucceeded = 0;
                }
                if (paySucceeded != 0) {
                    // -1 is Activity.RESULT_OK, letting the screen that started this one know the
                    // payment went through.
                    orderDepositRemainConfirmActivity.setResult(-1);
                    // is_lottery is true only when apiType is 8; with apiType 5, for example, it
                    // is sent as false.
                    if (8 != orderDepositRemainConfirmActivity.apiType) {
                        isLottery = false;
                    }
                    ARouter.getInstance().build("/view/payFinish").withString("ono", depositOrderBean.getOno()).withBoolean("is_lottery", isLottery).withInt("payStatus", 1).navigation();
                }
                // The activity finishes on success and failure alike.
                orderDepositRemainConfirmActivity.finish();
                return;
        }
    }

    @Override
    public final void onItemClick(View view, int i) {
        // Kinds 7 and 13 build a poster share, kind 11 and the default forward to static share
        // handlers; i is the clicked share item id.
        switch (this.kind) {
            case 7: {
                ContinueCutPriceActivity continueCutPriceActivity = (ContinueCutPriceActivity) this.target;
                GoodsDetailBean goodsDetailBean = (GoodsDetailBean) this.extra;
                int chooseDetail = ContinueCutPriceActivity.DEFAULT_FLAG;
                Objects.requireNonNull(continueCutPriceActivity);
                // Only item id 264 triggers the poster path; any other id in kinds 7 and 13 does
                // nothing.
                if (i == 264) {
                    ShareLibBean shareLibBean = new ShareLibBean();
                    GoodsDetailSharePosterView.Builder builder = new GoodsDetailSharePosterView.Builder();
                    builder.goodsDetail = goodsDetailBean;
                    continueCutPriceActivity.cutPriceBean.getBargainInfo().getCifPrice();
                    builder.qrCode = continueCutPriceActivity.shareBean.getMpQrcode();
                    // The poster view calls back through a new instance of kind 8, which fills the
                    // empty ShareLibBean with the poster and opens the share sheet.
                    builder.show(continueCutPriceActivity, new MultiTypeCallback(continueCutPriceActivity, shareLibBean, 8));
                }
                return;
            }
            case 11:
                // Kind 11 hands the pay-complete activity, its share bean and the clicked id to a
                // static helper.
                PayCompleteActivity.showPosterShare((PayCompleteActivity) this.target, (CommonShareBean) this.extra, i);
                return;
            case 13: {
                MySpellGroupDetailActivity mySpellGroupDetailActivity = (MySpellGroupDetailActivity) this.target;
                GoodsDetailBean goodsDetailBean = (GoodsDetailBean) this.extra;
                int spellOverDay = MySpellGroupDetailActivity.DEFAULT_VALUE;
                Objects.requireNonNull(mySpellGroupDetailActivity);
                if (i == 264) {
                    ShareLibBean shareLibBean = new ShareLibBean();
                    GoodsDetailSharePosterView.Builder builder = new GoodsDetailSharePosterView.Builder();
                    builder.goodsDetail = goodsDetailBean;
                    builder.qrCode = mySpellGroupDetailActivity.shareBean.getMpQrcode();
                    // Same flow as kind 7 without the price read; the follow-up instance uses kind
                    // 14, which onBitmapLoaded handles in its default branch.
                    builder.show(mySpellGroupDetailActivity, new MultiTypeCallback(mySpellGroupDetailActivity, shareLibBean, 14));
                }
                return;
            }
            default:
                // Default branch delegates to GivePointActivity's static share handler with the
                // clicked id.
                GivePointActivity.handleShare((GivePointActivity) this.target, (CommonShareBean) this.extra, i);
                return;
        }
    }

    @Override
    public final void onBitmapLoaded2(Bitmap bitmap) {
        // Kind 6 builds a share thumbnail, kind 16 sizes a grid image, and the default shares a
        // mini program with the loaded bitmap.
        switch (this.kind) {
            case 6:
                ShareLibBean shareLibBean = (ShareLibBean) this.target;
                GoodsDetailShareHelper goodsDetailShareHelper = (GoodsDetailShareHelper) this.extra;
                int chooseDetail = ContinueCutPriceActivity.DEFAULT_FLAG;
                // The loaded bitmap is first turned into a share poster by the helper, and only
                // the thumbnail of that poster is stored on the bean.
                shareLibBean.thumbnail = BitmapUtil.createThumbnail(goodsDetailShareHelper.createSharePoster(bitmap));
                return;
            case 16:
                MyPointGoodsListAdapter myPointGoodsListAdapter = (MyPointGoodsListAdapter) this.target;
                AppCompatImageView appCompatImageView = (AppCompatImageView) this.extra;
                Objects.requireNonNull(myPointGoodsListAdapter);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // The scale is itemWidth over the bitmap width, rounded to two places half-up
                // (legacy mode 4 is ROUND_HALF_UP); for itemWidth 300 and width 600 it is 0.50.
                float floatValue = new BigDecimal((float) myPointGoodsListAdapter.itemWidth / ((float) width)).setScale(2, 4).floatValue();
                // Scaled height: a 1000px-tall bitmap at scale 0.50 gives 500.
                int round = Math.round(((float) height) * floatValue);
                ViewGroup.LayoutParams layoutParams = appCompatImageView.getLayoutParams();
                layoutParams.width = myPointGoodsListAdapter.itemWidth;
                // Images taller than 297dp are cropped from the top
                if (round <= UiUtil.dp2px(myPointGoodsListAdapter.activity, 297.0f)) {
                    layoutParams.height = round;
                    appCompatImageView.setLayoutParams(layoutParams);
                    appCompatImageView.setImageBitmap(bitmap);
                    return;
                }
                layoutParams.height = UiUtil.dp2px(myPointGoodsListAdapter.activity, 297.0f);
                // For a 2000px-tall bitmap the scaled height 1000 exceeds 891, so the view is 891
                // high and the source is cut to round(891 / 0.50) = 1782 rows starting at y 0,
                // keeping full width.
                Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, Math.round(new BigDecimal((float) (layoutParams.height / floatValue)).setScale(2, 4).floatValue()));
                appCompatImageView.setLayoutParams(layoutParams);
                appCompatImageView.setImageBitmap(croppedBitmap);
                return;
            default:
                // Default branch: target is the WeChat share JS API and extra carries the title
                // and URL; the bitmap becomes the mini-program image.
                ShareBaseJsApi shareBaseJsApi = (AppShareWeChat) this.target;
                AppWeChatInfo appWeChatInfo = (AppWeChatInfo) this.extra;
                Objects.requireNonNull(shareBaseJsApi);
                ShareLibManager.shareMiniProgram(shareBaseJsApi.baseActivity, appWeChatInfo.getShareTitle(), appWeChatInfo.getShareUrl(), bitmap);
                return;
        }
    }

    /**
     * Kinds 17 and the default filter point goods by range, 18 and 20 handle collected and recent
     * music rows, 19 switches recommendation tabs.
     */
    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        switch (this.kind) {
            case 17: {
                PointExchangeActivity pointExchangeActivity = (PointExchangeActivity) this.target;
                ((LinearLayoutManager) this.extra).smoothScrollToPosition(pointExchangeActivity.tagRecyclerView, new RecyclerView.State(), i);
                int selectedIndex = pointExchangeActivity.selectedTagIndex;
                // Tapping the selected tag stops here, so no new request is sent; a new tag flips
                // both clicked flags and then reloads.
                if (selectedIndex != i) {
                    ((PointGoodsFilterTagBean) pointExchangeActivity.tagList.get(selectedIndex)).setClicked(false);
                    ((PointGoodsFilterTagBean) pointExchangeActivity.tagList.get(i)).setClicked(true);
                    pointExchangeActivity.selectedTagIndex = i;
                    // Each tag position maps to a points range; an end of 0 means no upper bound
                    if (i == 0) {
                        // Example: tapping tag 2 sends the range 21 to 50; an index above 5 leaves
                        // the previous range in the request.
                        pointExchangeActivity.requestBean.setPointsStart(0);
                        pointExchangeActivity.requestBean.setPointsEnd(0);
                    } else if (i == 1) {
                        pointExchangeActivity.requestBean.setPointsStart(1);
                        pointExchangeActivity.requestBean.setPointsEnd(20);
                    } else if (i == 2) {
                        pointExchangeActivity.requestBean.setPointsStart(21);
                        pointExchangeActivity.requestBean.setPointsEnd(50);
                    } else if (i == 3) {
                        pointExchangeActivity.requestBean.setPointsStart(51);
                        pointExchangeActivity.requestBean.setPointsEnd(80);
                    } else if (i == 4) {
                        pointExchangeActivity.requestBean.setPointsStart(81);
                        pointExchangeActivity.requestBean.setPointsEnd(120);
                    } else if (i == 5) {
                        pointExchangeActivity.requestBean.setPointsStart(121);
                        pointExchangeActivity.requestBean.setPointsEnd(0);
                    }
                    // The analytics event records the tapped tag's label under
                    // commodity_credits_range.
                    SensorsHelper sensorsHelper = new SensorsHelper();
                    sensorsHelper.add("commodity_credits_range", ((PointGoodsFilterTagBean) pointExchangeActivity.tagList.get(i)).getTag());
                    sensorsHelper.track2("CreditsExchangeClick");
                    pointExchangeActivity.tagAdapter.notifyDataSetChanged();
                    // Paging is reset to 1 in both the field and the request so the new range
                    // starts from its first page rather than continuing the old one.
                    pointExchangeActivity.page = 1;
                    pointExchangeActivity.requestBean.setPage(1);
                    pointExchangeActivity.showCommonLoading();
                    pointExchangeActivity.requestGoodsList();
                }
                return;
            }
            case 18: {
                SmartCollectActivity smartCollectActivity = (SmartCollectActivity) this.target;
                List musicList = (List) this.extra;
                int defaultIndex = SmartCollectActivity.DEFAULT_VALUE;
                Objects.requireNonNull(smartCollectActivity);
                int id = view.getId();
                // Taps on the point view open the delete dialog, taps on the root view play the
                // song, and any other child id is ignored.
                if (id != R.id.point) {
                    if (id == R.id.root) {
                        smartCollectActivity.playCollectedSong((CollectMusicListBean.SingleBean.CollectionsBean) musicList.get(i));
                    }
                } else {
                    CollectMusicListBean.SingleBean.CollectionsBean bean = (CollectMusicListBean.SingleBean.CollectionsBean) musicList.get(i);
                    SmartLatlyPlayingDeleteMusicDialogFragment dialogFragment = new SmartLatlyPlayingDeleteMusicDialogFragment();
                    dialogFragment.musicName = bean.getName();
                    // The delete listener is given the activity, the chosen entry and the dialog
                    // itself, so the deletion can act on that entry and close the dialog.
                    dialogFragment.deleteListener = new CallbackAdapter(smartCollectActivity, bean, dialogFragment, 9);
                    dialogFragment.show(smartCollectActivity.getSupportFragmentManager(), "delete_music");
                }
                return;
            }
            case 19: {
                SmartMusicRecommendListActivity recommendListActivity = (SmartMusicRecommendListActivity) this.target;
                Map musicMap = (Map) this.extra;
                List<MusicRecommendListBean.RecommendListItemBean> tagItems = recommendListActivity.tabAdapter.mData;
                String selectedName = "";
                // Every tab except the tapped one is deselected, and the tapped tab is marked
                // selected and its name kept for the lookup below.
                for (int index = 0; index < tagItems.size(); index++) {
                    MusicRecommendListBean.RecommendListItemBean item = tagItems.get(index);
                    if (index == i) {
                        if (item.isSelected()) {
                            // If the tapped tab is already selected the loop stops here: earlier
                            // tabs are already cleared, later tabs keep their flags and no name is
                            // recorded.
                            break;
                        }
                        item.setSelected(true);
                        selectedName = item.getName();
                    } else {
                        item.setSelected(false);
                    }
                }
                // The tab name keys the map of music lists; a missing or empty list leaves the
                // current music adapter in place.
                List musicList = (List) musicMap.get(selectedName);
                if (musicList != null && musicList.size() > 0) {
                    // A fresh adapter replaces the old one and gets its own child-click listener,
                    // since the listener is set on the adapter instance.
                    MusicRecommendListAdapter musicAdapter = recommendListActivity.musicAdapter = new MusicRecommendListAdapter(musicList);
                    ((ActivitySmartMusicRecommendListBinding) recommendListActivity.binding).recommendList.setAdapter(musicAdapter);
                    recommendListActivity.musicAdapter.onItemChildClickListener = new SmartMusicRecommendListListener(recommendListActivity, 2);
                }
                // The tab adapter is refreshed in every case so changed selection flags are
                // redrawn.
                recommendListActivity.tabAdapter.notifyDataSetChanged();
                return;
            }
            case 20: {
                // Same row handling as kind 18, but with recent-play entries and their music name
                // in the delete dialog.
                SmartLatlyPlayingActivity latlyPlayingActivity = (SmartLatlyPlayingActivity) this.target;
                List musicList = (List) this.extra;
                int defaultIndex = SmartLatlyPlayingActivity.DEFAULT_CODE;
                Objects.requireNonNull(latlyPlayingActivity);
                int id = view.getId();
                if (id != R.id.point) {
                    if (id == R.id.root) {
                        latlyPlayingActivity.playMusic((LatlyPlayingBean.ResultBean) musicList.get(i));
                    }
                } else {
                    LatlyPlayingBean.ResultBean bean = (LatlyPlayingBean.ResultBean) musicList.get(i);
                    SmartLatlyPlayingDeleteMusicDialogFragment dialogFragment = new SmartLatlyPlayingDeleteMusicDialogFragment();
                    dialogFragment.musicName = bean.getMusicName();
                    dialogFragment.deleteListener = new CallbackAdapter(latlyPlayingActivity, bean, dialogFragment, 11);
                    dialogFragment.show(latlyPlayingActivity.getSupportFragmentManager(), "delete_music");
                }
                return;
            }
            default: {
                TaskIntegralFragment taskIntegralFragment = (TaskIntegralFragment) this.target;
                LinearLayoutManager layoutManager = (LinearLayoutManager) this.extra;
                // Same flow as kind 17, applied to the fragment's tag list and request form.
                layoutManager.smoothScrollToPosition(((FragmentTaskIntegralBinding) taskIntegralFragment.binding).rvAppPointGoodsListTag, new RecyclerView.State(), i);
                int selectedIndex = taskIntegralFragment.filterIndex;
                // A repeat tap on the current tag only scrolls; a new tag triggers a reload.
                if (selectedIndex != i) {
                    ((PointGoodsFilterTagBean) taskIntegralFragment.filterTags.get(selectedIndex)).setClicked(false);
                    ((PointGoodsFilterTagBean) taskIntegralFragment.filterTags.get(i)).setClicked(true);
                    taskIntegralFragment.filterIndex = i;
                    // Each tag position maps to a points range; an end of 0 means no upper bound
                    if (i == 0) {
                        taskIntegralFragment.requestForm.setPointsStart(0);
                        taskIntegralFragment.requestForm.setPointsEnd(0);
                    } else if (i == 1) {
                        taskIntegralFragment.requestForm.setPointsStart(1);
                        taskIntegralFragment.requestForm.setPointsEnd(50);
                    } else if (i == 2) {
                        // Example: tapping tag 2 requests 51 to 100; these ranges are wider than
                        // kind 17's for the same positions.
                        taskIntegralFragment.requestForm.setPointsStart(51);
                        taskIntegralFragment.requestForm.setPointsEnd(100);
                    } else if (i == 3) {
                        taskIntegralFragment.requestForm.setPointsStart(101);
                        taskIntegralFragment.requestForm.setPointsEnd(200);
                    } else if (i == 4) {
                        taskIntegralFragment.requestForm.setPointsStart(201);
                        taskIntegralFragment.requestForm.setPointsEnd(500);
                    } else if (i == 5) {
                        taskIntegralFragment.requestForm.setPointsStart(501);
                        taskIntegralFragment.requestForm.setPointsEnd(0);
                    }
                    SensorsHelper sensorsHelper = new SensorsHelper();
                    sensorsHelper.add("commodity_credits_range", ((PointGoodsFilterTagBean) taskIntegralFragment.filterTags.get(i)).getTag());
                    sensorsHelper.track2("CreditsExchangeClick");
                    taskIntegralFragment.filterTagAdapter.notifyDataSetChanged();
                    // Page is reset to 1 before showLoading and the request so the filtered list
                    // restarts from the top.
                    taskIntegralFragment.page = 1;
                    taskIntegralFragment.requestForm.setPage(1);
                    taskIntegralFragment.showLoading();
                    taskIntegralFragment.requestGoodsList();
                }
                return;
            }
        }
    }

    @Override
    public final void onSelectChanged(List list) {
        // Ignores kind; the first selected position picks the filter code used to search the
        // visible tab.
        ShopOrderListFragment shopOrderListFragment = (ShopOrderListFragment) this.target;
        OrderSelectBean orderSelectBean = (OrderSelectBean) this.extra;
        int i = ShopOrderListFragment.DEFAULT_INDEX;
        Objects.requireNonNull(shopOrderListFragment);
        // An empty selection uses "0"; a selection such as [2] uses the code of entry 2 in the
        // bean's list, and any further selected positions are ignored.
        shopOrderListFragment.pendingKeyword = list.size() == 0 ? "0" : orderSelectBean.getList().get(((Integer) list.get(0)).intValue()).getCode();
        shopOrderListFragment.searchInTab(shopOrderListFragment.viewPager.getCurrentItem(), shopOrderListFragment.pendingKeyword);
        // The filter popup is closed only if still showing, after the search has started.
        if (shopOrderListFragment.filterPopup.isShowing()) {
            shopOrderListFragment.filterPopup.dismiss();
        }
    }

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) {
        // Ignores kind; records the search term in a newest-first history and then emits one item.
        SmartSearchActivity smartSearchActivity = (SmartSearchActivity) this.target;
        String str = (String) this.extra;
        int i = SmartSearchActivity.NO_EXTRA;
        Objects.requireNonNull(smartSearchActivity);
        // An empty or null term skips the history update but still reaches the emit below.
        if (!TextUtils.isEmpty(str)) {
            // The list is created on first use, so the code below can assume a non-null list.
            if (smartSearchActivity.historyList == null) {
                smartSearchActivity.historyList = new ArrayList<>();
            }
            // Entries containing "*" replace a plain entry with the same prefix, and the newest entry goes first
            if (str.contains("*")) {
                // Example: with history ["abc", "x"], adding "abc*1" is not present, so its prefix
                // "abc" is removed and the result is ["abc*1", "x"].
                if (smartSearchActivity.historyList.contains(str)) {
                    smartSearchActivity.historyList.remove(str);
                } else {
                    // The prefix is the text before the first "*".
                    String substring = str.substring(0, str.indexOf("*"));
                    if (smartSearchActivity.historyList.contains(substring)) {
                        smartSearchActivity.historyList.remove(substring);
                    }
                }
                smartSearchActivity.historyList.add(0, str);
            } else if (!smartSearchActivity.historyList.contains(str)) {
                ArrayList<String> arrayList = smartSearchActivity.historyList;
                int foundIndex = -1;
                int index = 0;
                while (true) {
                    if (index >= arrayList.size()) {
                        break;
                    }
                    String historyItem = arrayList.get(index);
                    // Only the first starred entry whose prefix equals the term is used.
                    if (historyItem.contains("*") && historyItem.substring(0, historyItem.indexOf("*")).equals(str)) {
                        foundIndex = index;
                        break;
                    }
                    index++;
                }
                if (foundIndex >= 0) {
                    String matchedItem = smartSearchActivity.historyList.get(foundIndex);
                    smartSearchActivity.historyList.remove(foundIndex);
                    smartSearchActivity.historyList.add(0, matchedItem);
                } else {
                    smartSearchActivity.historyList.add(0, str);
                }
            } else {
                // A plain term already present is moved to the front, so repeats never grow the
                // list.
                smartSearchActivity.historyList.remove(str);
                smartSearchActivity.historyList.add(0, str);
            }
            // Each call adds at most one entry, so removing the entry at index 10 once trims an
            // 11-entry list back to ten by dropping its oldest item.
            if (smartSearchActivity.historyList.size() > 10) {
                smartSearchActivity.historyList.remove(10);
            }
            // The saved copy passes through a LinkedHashSet, so repeated entries collapse and the
            // stored order keeps the newest-first order of the in-memory list.
            SharedPreferencesHelper.getInstance(smartSearchActivity).putStringList("smart_search_history_key", new ArrayList(new LinkedHashSet(smartSearchActivity.historyList)));
        }
        // An item is emitted in both the empty and non-empty cases, so subscribers get a signal
        // after every call.
        observableEmitter.onNext(new Object());
    }

    @Override
    public final void onFailure2(Throwable throwable, int i, String message) {
        // Ignores kind; target is the main activity and extra the network name the failed request
        // was made for.
        MainActivity mainActivity = (MainActivity) this.target;
        String ssid = (String) this.extra;
        PowerManager.WakeLock wakeLock = mainActivity.wakeLock;
        if (wakeLock != null) {
            wakeLock.isHeld();
        }
        // The toast and the log line both carry the server's message and the network name.
        mainActivity.showToast("leaveHome：" + message + "   ssid:" + ssid);
        LogFileUtils.writeLog("TAG", androidx.appcompat.widget.a_2.u(new StringBuilder(), "离家接口请求出错displayMessage：", message, "   ssid:", ssid));
    }

    @Override
    public final void onBannerClick(int i) {
        // Ignores kind; i indexes the banner list held in extra.
        BaseFragment taskIntegralFragment = (TaskIntegralFragment) this.target;
        List list = (List) this.extra;
        Objects.requireNonNull(taskIntegralFragment);
        // A null banner or an empty jump URL means the click does nothing.
        if (list.get(i) != null && !TextUtils.isEmpty(((HomeBannerBean.ListBean) list.get(i)).getJumpUrl())) {
            ActivityJumpProxy.startActivityByUrl(taskIntegralFragment.activity, ((HomeBannerBean.ListBean) list.get(i)).getJumpUrl(), "");
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Forwards to the dashboard manager's static handler; extra must be a Context.
        SceneDashboardManager.handleActivityResult((SceneDashboardManager) this.target, (Context) this.extra, (ActivityResult) obj);
    }

    @Override
    public final boolean onClick(DialogBuilder dialogBuilder, DialogBuilder.CLICK click) {
        // Kinds 0 and 1 go to cloud dialog handlers, kind 2 and any other value to the two
        // playback menu handlers; the handler's boolean is returned unchanged.
        switch (this.kind) {
            case 0:
                return CloudDialogAssist.onDownloadFinishDialogClick((CloudDialogAssist) this.target, (String) this.extra, dialogBuilder, click);
            case 1:
                return CloudDialogAssist.onDownloadCheckDialogClick((CloudDialogAssist) this.target, (CloudDialogAssist.DialogClickListener) this.extra, dialogBuilder, click);
            case 2:
                return PlayBackDialogAssist.onMorePopMenuClick((PlayBackDialogAssist) this.target, (RecordCallback) this.extra, dialogBuilder, click);
            default:
                return PlayBackDialogAssist2.onMorePopMenuClick((PlayBackDialogAssist2) this.target, (RecordCallback) this.extra, dialogBuilder, click);
        }
    }

    @Override
    public final void onCreateMenu(SwipeMenu swipeMenu, SwipeMenu swipeMenu2, int i) {
        // Ignores kind; target is the swipe recycler view and extra the fragment that builds the
        // delete menu.
        SceneEffectScopeSettingFragment.createDeleteSwipeMenu((SwipeMenuRecyclerView) this.target, (SceneEffectScopeSettingFragment) this.extra, swipeMenu, swipeMenu2, i);
    }

    @Override
    public final void onExpose(List list, List list2) {
        // Ignores kind; both exposure lists go to the static exposure handler together with the
        // recycler view held in target.
        SceneDashboardExposureManager.onExposeCallback((RecyclerView) this.target, (SceneDashboardExposureManager) this.extra, list, list2);
    }
}

/*
 * A single click listener that serves many screens, with the mode choosing which handler runs and
 * what type the target is cast to. Some handlers close a dialog or finish an activity. Others
 * route through ARouter with extras taken from the target, or open a web page. Some call into the
 * target, such as reloading a web view, toggling mute or showing a spec sheet, and the
 * credit-exchange modes also send tracking events. No state is kept between clicks; everything is
 * read from the target at click time.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.widgets.title.SearchTitleBar;
import com.syverio.commonutilslib.JsonUtil;
import com.syverio.commonutilslib.KeyboardUtil;
import com.syverio.commonutilslib.ValidateUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.bargain.mine.model.ContinueCutPriceBean;
import com.belnovia.belnovia.business.bargain.mine.ui.ContinueCutPriceRecordAdapter;
import com.belnovia.belnovia.business.classification.model.ClassificationBean;
import com.belnovia.belnovia.business.community.CommunityChoiceFragment;
import com.belnovia.belnovia.business.community.CommunityFragment;
import com.belnovia.belnovia.business.deposit.ui.DepositPreSaleActivity;
import com.belnovia.belnovia.business.goods.goodsdetail.addition.ui.CouponListDialogFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.addition.ui.ServiceExplainDialogFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.banner.VideoItemDelegate;
import com.belnovia.belnovia.business.goods.goodsdetail.bigimage.ui.BigImageViewActivity;
import com.belnovia.belnovia.business.goods.goodsdetail.bottom.ui.GoodsDetailBottomExchangeFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.bottom.ui.GoodsDetailBottomVirtualGoodsFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.dialog.GoodsDetailBottomCommonDialogFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.sensordata.GoodsDetailSensorDataHelper;
import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.bottom.TelsaTiaBaseBottomeFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.bottom.TelsaTiaBottomCliclListener;
import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.bottom.TelsaTiaExchangeBottomFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.bottom.TelsaTiaVirtualGoodsBottomFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.store.ui.GoodsDetailStoreFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.EnFloatingView;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.MapDialogActivity;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.SpellRuleDialog;
import com.belnovia.belnovia.business.goods.goodsdetail.video.VideoFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.video.VideoPlayerActivity;
import com.belnovia.belnovia.business.goods.goodslist.privilege.ui.PromotionDetailDialog;
import com.belnovia.belnovia.business.goods.goodslist.privilege.ui.PromotionFullGiftDetailDialog;
import com.belnovia.belnovia.business.goods.goodslist.ui.GoodsListActivityHeaderDelegate;
import com.belnovia.belnovia.business.health.finger.bean.FingerCheckListBean;
import com.belnovia.belnovia.business.health.finger.ui.HealthFingerCheckPreActivity;
import com.belnovia.belnovia.business.icstore.ui.IcStoreDetailActivity;
import com.belnovia.belnovia.business.icstore.ui.IcStoreFailureListener;
import com.belnovia.belnovia.business.icstore.ui.IcStoreOpenNfcDialog;
import com.belnovia.belnovia.business.icstore.ui.IcStoreWarnDialog;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

import java.util.Objects;

public final class OnClickDelegate implements View.OnClickListener {
    public final int mode;
    /**
     * Its real type depends on the mode. A target that does not match the cast in its case throws
     * ClassCastException when clicked.
     */
    public final Object target;

    public OnClickDelegate(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AfterMarketEditAddressActivity afterMarketEditAddressActivity = (AfterMarketEditAddressActivity) this.target;
                Objects.requireNonNull(afterMarketEditAddressActivity);
                // The name is checked before the phone, and the first failure toasts and returns.
                // The address is copied without any check.
                Intent intent = new Intent();
                String name = afterMarketEditAddressActivity.nameInput.getInputNum().getText().toString();
                String phone = afterMarketEditAddressActivity.phoneInput.getInputNum().getText().toString();
                if (TextUtils.isEmpty(name)) {
                    afterMarketEditAddressActivity.showToast("请输入姓名");
                    return;
                } else if (TextUtils.isEmpty(phone) || !ValidateUtil.isPhoneNumber(phone)) {
                    afterMarketEditAddressActivity.showToast(afterMarketEditAddressActivity.getResources().getString(R.string.login_phone_error_warn_message));
                    return;
                } else {
                    afterMarketEditAddressActivity.editAddressInfo.setName(name);
                    afterMarketEditAddressActivity.editAddressInfo.setMobile(phone);
                    afterMarketEditAddressActivity.editAddressInfo.setAddress(afterMarketEditAddressActivity.addressInput.getText().toString());
                    intent.putExtra("back_edit_address", afterMarketEditAddressActivity.editAddressInfo);
                    // Result code 102 with the "back_edit_address" extra returns the edited
                    // address info to the calling screen, which is then closed.
                    afterMarketEditAddressActivity.setResult(102, intent);
                    afterMarketEditAddressActivity.finish();
                    return;
                }
            case 1:
                SelectLogisticsActivity selectLogisticsActivity = (SelectLogisticsActivity) this.target;
                // Leaves search mode. Title, back and right icons become visible and the
                // search bar is removed. The query is cleared, the keyboard closed,
                // and the list reloaded with an empty query.
                SearchTitleBar searchTitleBar = selectLogisticsActivity.titleBar3;
                searchTitleBar.label.setVisibility(View.VISIBLE);
                searchTitleBar.leftIcon.setVisibility(View.VISIBLE);
                searchTitleBar.rightIcon.setVisibility(View.VISIBLE);
                searchTitleBar.searchBar.setVisibility(View.GONE);
                searchTitleBar.hideRightText();
                selectLogisticsActivity.titleBar3.searchBar.setText("");
                KeyboardUtil.hideKeyboard(selectLogisticsActivity, selectLogisticsActivity.titleBar3.searchBar.getEditext());
                selectLogisticsActivity.initData("");
                return;
            case 2:
                ContinueCutPriceBean continueCutPriceBean = (ContinueCutPriceBean) this.target;
                // Opens goods detail for the bargain's activity, passing its type and id as
                // extras.
                ARouter.getInstance().build("/view/goodsDetail").withString("activity_type", continueCutPriceBean.getBargainInfo().getActivityType()).withLong("activity_id", continueCutPriceBean.getBargainInfo().getActivityId()).navigation();
                return;
            case 3:
                WebActivityJumpProxy.openWebPage(((ContinueCutPriceRecordAdapter) this.target).context, H5Path.activityBargainUrl);
                return;
            case 4:
                ClassificationBean.ListBean.ChildBeanX childBeanX = (ClassificationBean.ListBean.ChildBeanX) this.target;
                Logger.d(childBeanX.toString());
                // Searches using the child's pid, not its own id, with sale sorting turned on.
                ARouter.getInstance().build("/view/searchResult").withInt("p_category_id", childBeanX.getPid()).withBoolean("isSaleSort", true).navigation();
                return;
            case 5:
                BaseFragment baseFragment = (CommunityChoiceFragment) this.target;
                // Opens the post-notes web page using the fragment's host activity as the context.
                WebActivityJumpProxy.openWebPage(baseFragment.activity, H5Path.notesPostUrl);
                return;
            case 6:
                CommunityFragment communityFragment = (CommunityFragment) this.target;
                // Reloads the community fragment's web view in place.
                communityFragment.reloadWebView();
                return;
            case 7:
                // Shows the pre-sale share dialog through a static helper on the activity.
                DepositPreSaleActivity.showShareDialog((DepositPreSaleActivity) this.target);
                return;
            case 8:
                CouponListDialogFragment couponListDialogFragment = (CouponListDialogFragment) this.target;
                couponListDialogFragment.dismiss();
                return;
            case 9:
                ServiceExplainDialogFragment serviceExplainDialogFragment = (ServiceExplainDialogFragment) this.target;
                serviceExplainDialogFragment.dismiss();
                return;
            case 10:
                VideoItemDelegate videoItemDelegate = (VideoItemDelegate) this.target;
                // A volume of exactly 0 counts as muted. Unmuting restores the device's current
                // level for STREAM_MUSIC, not a fixed value. The listener is optional:
                // it hears true on unmute and false on mute.
                if (videoItemDelegate.playerView.getCurrentVolume() == 0.0f) {
                    videoItemDelegate.voiceSwitch.setImageResource(R.drawable.ic_video_has_voice);
                    videoItemDelegate.playerView.setCurrentVolume(((AudioManager) videoItemDelegate.context.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));
                    VideoItemDelegate.VideoVoiseStatusChangeListener statusChangeListener = videoItemDelegate.statusChangeListener;
                    if (statusChangeListener != null) {
                        statusChangeListener.onVoiceStatusChanged(true);
                        return;
                    }
                    return;
                }
                // Here the volume was not 0, so the player is muted and the icon switches to "no
                // voice".
                videoItemDelegate.playerView.setCurrentVolume(0.0f);
                videoItemDelegate.voiceSwitch.setImageResource(R.drawable.ic_video_no_voice);
                VideoItemDelegate.VideoVoiseStatusChangeListener statusChangeListener = videoItemDelegate.statusChangeListener;
                if (statusChangeListener != null) {
                    statusChangeListener.onVoiceStatusChanged(false);
                    return;
                }
                return;
            case 11:
                BigImageViewActivity bigImageViewActivity = (BigImageViewActivity) this.target;
                bigImageViewActivity.onBackPressed();
                return;
            case 12:
                GoodsDetailBottomExchangeFragment goodsDetailBottomExchangeFragment = (GoodsDetailBottomExchangeFragment) this.target;
                // A userCredit of -1 skips the shortage check, so the exchange path runs. For
                // example, an exchange score of 500 with 300 credits goes to the task center's tab
                // 1, while the same score with -1 credits goes on to the spec sheet.
                if (goodsDetailBottomExchangeFragment.userCredit != -1 && goodsDetailBottomExchangeFragment.goodsDetailBean.getCurrGoodsSku().getExchangeScore() > goodsDetailBottomExchangeFragment.userCredit) {
                    ARouter.getInstance().build("/view/taskCenter").withInt("task_tab", 1).navigation();
                    SensorsHelper getCreditsTracker = new SensorsHelper();
                    getCreditsTracker.add("commodity_getCredits", "商详页点击赚积分");
                    getCreditsTracker.track2("Credits_Commodity_Click");
                    return;
                }
                // The buy-now event is keyed by the host activity's hashCode, so each goods-detail
                // instance is tracked separately.
                GoodsDetailSensorDataHelper.getInstance().trackBuyNow(goodsDetailBottomExchangeFragment.getActivity().hashCode());
                goodsDetailBottomExchangeFragment.showTelsaTia();
                SensorsHelper exchangeTracker = new SensorsHelper();
                exchangeTracker.add("commodity_exchange", "商详页点击兑换");
                exchangeTracker.track2("Credits_Commodity_Click");
                return;
            case 13:
                GoodsDetailBottomVirtualGoodsFragment goodsDetailBottomVirtualGoodsFragment = (GoodsDetailBottomVirtualGoodsFragment) this.target;
                Objects.requireNonNull(goodsDetailBottomVirtualGoodsFragment);
                GoodsDetailSensorDataHelper.getInstance().trackBuyNow(goodsDetailBottomVirtualGoodsFragment.getActivity().hashCode());
                goodsDetailBottomVirtualGoodsFragment.showTelsaTia();
                return;
            case 14:
                GoodsDetailBottomCommonDialogFragment goodsDetailBottomCommonDialogFragment = (GoodsDetailBottomCommonDialogFragment) this.target;
                goodsDetailBottomCommonDialogFragment.dismiss();
                return;
            case 15:
                // This repeats the credit rule of mode 12 for the spec popup, using userScore.
                // Here the confirm click and its tracking event happen only when a click listener
                // is set.
                TelsaTiaBaseBottomeFragment telsaTiaExchangeBottomFragment = (TelsaTiaExchangeBottomFragment) this.target;
                if (telsaTiaExchangeBottomFragment.userScore != -1 && telsaTiaExchangeBottomFragment.goodsDetail.getCurrGoodsSku().getExchangeScore() > telsaTiaExchangeBottomFragment.userScore) {
                    ARouter.getInstance().build("/view/taskCenter").withInt("task_tab", 1).navigation();
                    SensorsHelper getCreditsTracker = new SensorsHelper();
                    getCreditsTracker.add("commodity_specs_getCredits", "规格弹窗点击赚积分");
                    getCreditsTracker.track2("Credits_Commodity_Click");
                    return;
                }
                TelsaTiaBottomCliclListener clickListener = telsaTiaExchangeBottomFragment.clickListener;
                if (clickListener != null) {
                    clickListener.onConfirmClick();
                    SensorsHelper specsExchangeTracker = new SensorsHelper();
                    specsExchangeTracker.add("commodity_specs_exchange", "规格弹窗点击兑换");
                    specsExchangeTracker.track2("Credits_Commodity_Click");
                }
                return;
            case 16:
                TelsaTiaBaseBottomeFragment telsaTiaVirtualGoodsBottomFragment = (TelsaTiaVirtualGoodsBottomFragment) this.target;
                // The virtual-goods confirm has no credit check and no tracking. Without a
                // listener the click does nothing.
                TelsaTiaBottomCliclListener virtualGoodsClickListener = telsaTiaVirtualGoodsBottomFragment.clickListener;
                if (virtualGoodsClickListener != null) {
                    virtualGoodsClickListener.onConfirmClick();
                }
                return;
            case 17:
                GoodsDetailStoreFragment goodsDetailStoreFragment = (GoodsDetailStoreFragment) this.target;
                Objects.requireNonNull(goodsDetailStoreFragment);
                GoodsDetailSensorDataHelper.getInstance().trackShopClick(goodsDetailStoreFragment.getActivity().hashCode());
                // The shop id is turned into a string by concatenation because the route expects a
                // string extra.
                ARouter.getInstance().build("/view/shop").withString("shop_id", "" + goodsDetailStoreFragment.goodsDetail.getShopId()).navigation();
                return;
            case 18:
                EnFloatingView enFloatingView = (EnFloatingView) this.target;
                AliyunVodPlayerView aliyunVodPlayerView = enFloatingView.playerView;
                // The floating view is hidden only after its player is destroyed. If no player
                // exists, the view stays as it is.
                if (aliyunVodPlayerView != null) {
                    aliyunVodPlayerView.onDestroy();
                    enFloatingView.setVisibility(View.GONE);
                }
                return;
            case 19:
                ((MapDialogActivity) this.target).finish();
                return;
            case 20:
                ((SpellRuleDialog) this.target).dismiss();
                return;
            case 21:
                VideoFragment videoFragment = (VideoFragment) this.target;
                Objects.requireNonNull(videoFragment);
                Intent playerIntent = new Intent(videoFragment.getActivity(), VideoPlayerActivity.class);
                playerIntent.putExtra("video_player_url", videoFragment.spuVideo.getUrl());
                playerIntent.putExtra("video_player_position", videoFragment.playerPosition);
                // Request code 254 identifies the player's result. The URL and current position
                // are passed so playback can go on from there, and the cover image is the
                // shared-element transition source named "GoodsDetailActivity".
                videoFragment.startActivityForResult(playerIntent, 254, ActivityOptions.makeSceneTransitionAnimation(videoFragment.getActivity(), videoFragment.coverImage, "GoodsDetailActivity").toBundle());
                return;
            case 22:
                ((PromotionDetailDialog) this.target).dismiss();
                return;
            case 23:
                ((PromotionFullGiftDetailDialog) this.target).dismiss();
                return;
            case 24:
                GoodsListActivityHeaderDelegate.IGoodsListActivityHeaderDelegateClickLisener iGoodsListActivityHeaderDelegateClickLisener = (GoodsListActivityHeaderDelegate.IGoodsListActivityHeaderDelegateClickLisener) this.target;
                // This is the one mode that allows a null target, in which case the click does
                // nothing.
                if (iGoodsListActivityHeaderDelegateClickLisener != null) {
                    iGoodsListActivityHeaderDelegateClickLisener.onExpandClick();
                    return;
                }
                return;
            case 25:
                FingerCheckListBean.ListBean listBean = (FingerCheckListBean.ListBean) this.target;
                // The event is posted before navigating, so listeners hear of the new result page
                // before it opens.
                LiveEventBus.get("open_new_finger_check_result").post(new Object());
                ARouter.getInstance().build("/view/healthFingerCheckResult").withBoolean("from_history", true).withInt("report_id", listBean.getId()).navigation();
                return;
            case 26:
                HealthFingerCheckPreActivity.checkCameraPermission((HealthFingerCheckPreActivity) this.target);
                return;
            case 27:
                IcStoreDetailActivity icStoreDetailActivity = (IcStoreDetailActivity) this.target;
                // With NFC on, the IC store page opens with the session values and the detail bean
                // sent as JSON. Otherwise a dialog tagged "open_nfc" asks the user to turn NFC on.
                if (icStoreDetailActivity.nfcAdapter.isEnabled()) {
                    ARouter.getInstance().build("/view/icStore").withString("seq", icStoreDetailActivity.seq).withString("token", icStoreDetailActivity.token).withString("orgCode", icStoreDetailActivity.orgCode).withString("cardNo", icStoreDetailActivity.cardNo).withString("detail_bean_json", JsonUtil.toJson(icStoreDetailActivity.detailBean)).navigation();
                    return;
                }
                IcStoreOpenNfcDialog icStoreOpenNfcDialog = new IcStoreOpenNfcDialog();
                icStoreOpenNfcDialog.confirmListener = new IcStoreFailureListener(icStoreDetailActivity);
                icStoreOpenNfcDialog.show(icStoreDetailActivity.getSupportFragmentManager(), "open_nfc");
                return;
            case 28:
                ((IcStoreWarnDialog) this.target).dismiss();
                return;
            default:
                ((BottomSheetDialog) this.target).dismiss();
                return;
        }
    }
}

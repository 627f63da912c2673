/*
 * Turns one View.OnClickListener class into many different click actions across unrelated screens.
 * The constructor stores a target object and an integer type. onClick switches on the type, casts
 * target to the class that case expects, and then does one thing: dismisses a dialog or popup,
 * copies text, navigates through ARouter or a web jump, or calls a method on the target. Both
 * fields are final, so an instance repeats the same action on every click. Callers must pair each
 * type with a target of the matching class, because a mismatch throws ClassCastException only when
 * the view is clicked.
 */
package com.belnovia.belnovia.business.message.mine.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syverio.commonutilslib.ViewLogicUtils;
import com.calverex.smart.android.common.scanhelper.MultiCallbackDispatcher;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.GoodsDetailActivity;
import com.belnovia.belnovia.business.newcomers.ui.NewGoodsTagPopWindow;
import com.belnovia.belnovia.business.order.logistics.ui.OrderLogisticsDetailActivity;
import com.belnovia.belnovia.business.presale.ui.PreSaleActivity;
import com.belnovia.belnovia.business.secret.ui.SecretAddressListDialogHelper;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.business.setting.ui.LogoutAccountMobileDialogFragment;
import com.belnovia.belnovia.business.shop.home.ui.ShopClassificationFragment;
import com.belnovia.belnovia.business.shoppingcart.ui.ShoppingCartSettlementDialog;
import com.belnovia.belnovia.business.smartscale.SmartDeviceSettingActivity;
import com.belnovia.belnovia.business.spellgroup.detail.model.MySpellGroupDetailBean;
import com.belnovia.belnovia.business.spellgroup.detail.ui.MySpellGroupDetailActivity;
import com.belnovia.belnovia.business.splash.ui.SplashActivity;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.model.CashGiftCardDetailBean;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.CashGiftCardListDialogFragment;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.CashGiftCardStoreListActivity;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.CashGiftCardUseIntroduceDialogFragment;
import com.belnovia.belnovia.business.usercenter.coupon.ui.MyCouponListFragment;
import com.belnovia.belnovia.business.usercenter.customer.model.CustomerListBean;
import com.belnovia.belnovia.business.usercenter.customer.ui.CustomerManagementChangeTimeFragment;
import com.belnovia.belnovia.business.usercenter.equities.ui.VipEquitiesActivity;
import com.belnovia.belnovia.business.usercenter.giftcard.ui.GiftCardListFragment;
import com.belnovia.belnovia.business.usercenter.income.ui.CashOutCallback;
import com.belnovia.belnovia.business.usercenter.income.ui.IncomeCashOutActivity;
import com.belnovia.belnovia.business.usercenter.income.ui.MyIncomeActivity;
import com.belnovia.belnovia.business.usercenter.mine.ui.UserCenterGuideDialogFragment;
import com.belnovia.belnovia.business.usercenter.performance.ui.MinePerformanceActivity;
import com.belnovia.belnovia.business.usercenter.point.mypoint.model.GoodsRecommendBean;
import com.belnovia.belnovia.business.usercenter.smart.add.ui.AddSmartHomeActivity;
import com.belnovia.belnovia.business.usercenter.smart.add.ui.SmartAuthorizationActivity;
import com.belnovia.belnovia.business.usercenter.smart.add.ui.SmartAuthorizationFailActivity;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui.AddSmartBurglarAlarmActivity;
import com.belnovia.belnovia.databinding.AppFragmentCustomerManagementChangeTimeBinding;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

import java.util.Objects;

/**
 * Shared click listener; {@code type} selects the action performed on {@code target}.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects which branch of onClick runs; values 0 to 28 each have their own case and every
     * other value falls to the default branch.
     */
    public final int type;
    /**
     * Object the chosen branch acts on; its runtime class must match the cast that branch makes,
     * or the click throws ClassCastException.
     */
    public final Object target;

    /**
     * Every case casts target, performs one action and returns, so exactly one action runs per
     * click and nothing after the switch is reached.
     */
    @Override
    public final void onClick(View view) {
        // Fallback activity id for case 10, used when the bean's activity id string is empty.
        long defaultActivityId = 0;
        switch (this.type) {
            case 0:
                // Cases that only dismiss a dialog or popup cast target and call dismiss, changing
                // no other state.
                DialogFragment messageDialog = (MessageCenterDialogFragment) this.target;
                messageDialog.dismiss();
                return;
            case 1:
                PopupWindow popupWindow = (NewGoodsTagPopWindow) this.target;
                popupWindow.dismiss();
                return;
            case 2:
                OrderLogisticsDetailActivity orderLogisticsDetailActivity = (OrderLogisticsDetailActivity) this.target;
                // Copies only when pendingId is non-empty; an empty or null id makes the click do
                // nothing, with no toast.
                if (!TextUtils.isEmpty(orderLogisticsDetailActivity.pendingId)) {
                    ((ClipboardManager) orderLogisticsDetailActivity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("url", orderLogisticsDetailActivity.pendingId));
                    orderLogisticsDetailActivity.showToast(orderLogisticsDetailActivity.getString(R.string.logistics_list_copy_success));
                    return;
                }
                return;
            case 3:
                // A static helper on the activity opens the share dialog and takes the activity as
                // its argument.
                PreSaleActivity.showShareDialog((PreSaleActivity) this.target);
                return;
            case 4:
                ((SecretAddressListDialogHelper) this.target).dialog.dismiss();
                return;
            case 5:
                DialogFragment logoutDialog = (LogoutAccountMobileDialogFragment) this.target;
                logoutDialog.dismiss();
                return;
            case 6:
                ShopClassificationFragment fragment = (ShopClassificationFragment) this.target;
                // Throws NullPointerException for a null target before any tracking event is built
                // or sent.
                Objects.requireNonNull(fragment);
                SensorsHelper sensorsHelper = new SensorsHelper();
                // The tracking event carries the localized classification title as page_title and
                // is sent as SearchColumClick before navigation starts.
                sensorsHelper.add("page_title", fragment.getString(R.string.shop_classification_title));
                sensorsHelper.track2("SearchColumClick");
                // Opens the search route scoped to this shop through the shop_id extra.
                ARouter.getInstance().build("/view/search").withString("shop_id", fragment.shopId).navigation();
                return;
            case 7:
                DialogFragment settlementDialog = (ShoppingCartSettlementDialog) this.target;
                settlementDialog.dismiss();
                return;
            case 8:
                SmartDeviceSettingActivity.showUnbindDialog((SmartDeviceSettingActivity) this.target);
                return;
            case 9:
                // Null check only; the same target is then the context for the jump to the vip
                // equity page.
                Objects.requireNonNull((MySpellGroupDetailActivity) this.target);
                WebActivityJumpProxy.jump((MySpellGroupDetailActivity) this.target, H5Path.vipEquityUrl);
                return;
            case 10:
                MySpellGroupDetailBean mySpellGroupDetailBean = (MySpellGroupDetailBean) this.target;
                // An empty activity id falls back to 0; otherwise the string is parsed, so "123"
                // becomes 123 in the activity_id extra.
                long activityId = !TextUtils.isEmpty(mySpellGroupDetailBean.getActivityId()) ? Long.valueOf(mySpellGroupDetailBean.getActivityId()).longValue() : defaultActivityId;
                // The activity type travels unchanged as a string extra next to the numeric id.
                ARouter.getInstance().build("/view/goodsDetail").withString("activity_type", mySpellGroupDetailBean.getActivityType()).withLong("activity_id", activityId).navigation();
                return;
            case 11:
                Objects.requireNonNull((SplashActivity) this.target);
                // Jumps to main only when isFastClick returns false; a click it flags is dropped
                // without any feedback.
                if (!ViewLogicUtils.isFastClick()) {
                    ((SplashActivity) this.target).jumpToMain();
                    return;
                }
                return;
            case 12:
                DialogFragment cardListDialog = (CashGiftCardListDialogFragment) this.target;
                cardListDialog.dismiss();
                return;
            case 13:
                ((CashGiftCardStoreListActivity) this.target).noticeTipsLayout.setVisibility(View.GONE);
                return;
            case 14:
                DialogFragment introduceDialog = (CashGiftCardUseIntroduceDialogFragment) this.target;
                introduceDialog.dismiss();
                return;
            case 15:
                CashGiftCardDetailBean.ListBean listBean = (CashGiftCardDetailBean.ListBean) this.target;
                // The order detail route receives the list item's ono and osl_seq values as string
                // extras.
                ARouter.getInstance().build("/view/orderDetail").withString("ono", listBean.getOno()).withString("osl_seq", listBean.getOslSeq()).navigation();
                return;
            case 16:
                Fragment couponFragment = (MyCouponListFragment) this.target;
                // The fragment's host activity is the context for the custom page jump.
                WebActivityJumpProxy.jump(couponFragment.getActivity(), H5Path.customPageUrl);
                return;
            case 17:
                CustomerManagementChangeTimeFragment customerManagementChangeTimeFragment = (CustomerManagementChangeTimeFragment) this.target;
                // All three conditions must hold: the more toggle is checked, the filter dialog
                // exists and it is not already shown; otherwise the click does nothing.
                if (((AppFragmentCustomerManagementChangeTimeBinding) customerManagementChangeTimeFragment.binding).more.isChecked() && customerManagementChangeTimeFragment.timeFilterDialog != null && !customerManagementChangeTimeFragment.dialogShown) {
                    // Set before showTimeFilterDialog, so the flag is already true while the
                    // dialog is on screen.
                    customerManagementChangeTimeFragment.pendingRefresh = true;
                    customerManagementChangeTimeFragment.showTimeFilterDialog();
                    return;
                }
                return;
            case 18:
                // Passes the whole customer info object as a Serializable extra to the customer
                // detail route.
                ARouter.getInstance().build("/view/customerDetail").withSerializable("user_info", (CustomerListBean.CustomerInfo) this.target).navigation();
                return;
            case 19:
                VipEquitiesActivity vipEquitiesActivity = (VipEquitiesActivity) this.target;
                // Levels above 1 only get a toast; level 1 or below scrolls the list instead.
                if (vipEquitiesActivity.userLevel > 1) {
                    vipEquitiesActivity.showToast("点击分享---->");
                    return;
                } else {
                    vipEquitiesActivity.recyclerView.scrollToPosition(1);
                    // Both the RecyclerView and its layout manager scroll to position 1; the
                    // second call pins that item to the top with zero offset.
                    vipEquitiesActivity.layoutManager.scrollToPositionWithOffset(1, 0);
                    return;
                }
            case 20:
                GiftCardListFragment.showBindCardDialog((GiftCardListFragment) this.target);
                return;
            case 21:
                IncomeCashOutActivity incomeCashOutActivity = (IncomeCashOutActivity) this.target;
                long coins = incomeCashOutActivity.coins;
                // Zero coins means no amount was picked, so a prompt toast is shown and no request
                // starts.
                if (coins == 0) {
                    incomeCashOutActivity.showToast("请选择提现金额");
                    return;
                } else if (incomeCashOutActivity.usableCash < coins * 100) {
                    incomeCashOutActivity.showTipsDialog("提现金额不足", "提现金额不足，只差一点点，赶紧邀请好友赚钱吧！", "立即邀请好友赚钱", false);
                    return;
                } else {
                    incomeCashOutActivity.showCommonLoading();
                    // Loading is shown before the loadWeiXinBind request starts, and a
                    // CashOutCallback built from the activity and the value 2 receives its result.
                    incomeCashOutActivity.coinViewModel.loadWeiXinBind(new CashOutCallback(incomeCashOutActivity, 2));
                    return;
                }
            case 22:
                MyIncomeActivity myIncomeActivity = (MyIncomeActivity) this.target;
                Objects.requireNonNull(myIncomeActivity);
                // Hands totalIncome to the withdraw route under the usable_cash key.
                ARouter.getInstance().build("/view/earningsWithdraw").withLong("usable_cash", myIncomeActivity.totalIncome).navigation();
                return;
            case 23:
                DialogFragment guideDialog = (UserCenterGuideDialogFragment) this.target;
                guideDialog.dismiss();
                return;
            case 24:
                MinePerformanceActivity.showYearMonthPicker((MinePerformanceActivity) this.target);
                return;
            case 25:
                GoodsRecommendBean.ListBean recommendBean = (GoodsRecommendBean.ListBean) this.target;
                // Goods detail is started from the recommended item's event type and shop goods
                // id, with no target activity needed as context.
                GoodsDetailActivity.startByEventType(recommendBean.getEventType(), recommendBean.getShopGoodsId());
                return;
            case 26:
                // A static helper checks camera permission before scanning, taking the activity as
                // its argument.
                AddSmartHomeActivity.checkCameraPermissionAndScan((AddSmartHomeActivity) this.target);
                return;
            case 27:
                SmartAuthorizationActivity smartAuthorizationActivity = (SmartAuthorizationActivity) this.target;
                smartAuthorizationActivity.showCommonLoading();
                // The loading indicator appears before the token request; an empty string is the
                // second argument, and a MultiCallbackDispatcher built from the activity and 9
                // receives the result.
                smartAuthorizationActivity.viewModel.requestAppToken(smartAuthorizationActivity.smartAuthorizationCode, "", new MultiCallbackDispatcher(smartAuthorizationActivity, 9));
                return;
            case 28:
                SmartAuthorizationFailActivity smartAuthorizationFailActivity = (SmartAuthorizationFailActivity) this.target;
                smartAuthorizationFailActivity.finish();
                return;
            default:
                // Covers every type outside 0 to 28, so an unknown type is treated as the burglar
                // alarm scan and still needs an AddSmartBurglarAlarmActivity target.
                AddSmartBurglarAlarmActivity.startScanWithPermission((AddSmartBurglarAlarmActivity) this.target);
                return;
        }
    }

    /**
     * Argument order is target then type, the reverse of the field declaration order.
     */
    public ActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}

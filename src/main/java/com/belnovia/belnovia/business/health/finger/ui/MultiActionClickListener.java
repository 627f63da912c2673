/*
 * Routes many unrelated click actions through one View.OnClickListener. Each instance holds an int
 * type that picks a branch, plus an untyped target and payload that the branch casts to the
 * classes it needs. onClick runs exactly one action per branch. Actions include opening a web page
 * or routed screen, toggling a coupon's rule panel, submitting a coupon code, starting a share or
 * device request, and showing a bottom dialog. Callers must pair each type with matching target
 * and payload classes, because a mismatch only shows up as a ClassCastException when the view is
 * clicked.
 */
package com.belnovia.belnovia.business.health.finger.ui;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.aldetec.hanwei.common.widgets.IconEditText;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.commonutilslib.ViewLogicUtils;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.GoodsDetailActivity;
import com.belnovia.belnovia.business.health.finger.bean.FingerCheckResultReportBean;
import com.belnovia.belnovia.business.maizhenyi.index.model.ReportListBean;
import com.belnovia.belnovia.business.maizhenyi.index.ui.ReportListAdapter;
import com.belnovia.belnovia.business.map.other.OtherMapManager;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderCashGiftListBean;
import com.belnovia.belnovia.business.order.confirmorder.ui.CouponListAdapter;
import com.belnovia.belnovia.business.order.confirmorder.ui.CouponListFragment;
import com.belnovia.belnovia.business.order.confirmorder.ui.OrderCashGiftAdapter;
import com.belnovia.belnovia.business.order.confirmorder.ui.OrderConfirmAdapter;
import com.belnovia.belnovia.business.order.confirmorder.ui.OrderGoodsListDialog;
import com.belnovia.belnovia.business.pay.paycomplete.model.SpellInfoBean;
import com.belnovia.belnovia.business.pay.paycomplete.ui.PayCompleteActivity;
import com.belnovia.belnovia.business.pay.paycomplete.ui.PayCompleteShareListener;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartGoodsBean;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartListNewBean;
import com.belnovia.belnovia.business.shoppingcart.ui.ShoppingCartAdapter;
import com.belnovia.belnovia.business.shoppingcart.ui.ShoppingCartBackClickListener;
import com.belnovia.belnovia.business.smartscale.SmartScaleHomeActivity;
import com.belnovia.belnovia.business.smartscale.model.ReportBean;
import com.belnovia.belnovia.business.splash.model.SplashBean;
import com.belnovia.belnovia.business.splash.ui.SplashActivity;
import com.belnovia.belnovia.business.usercenter.smart.home.find.MusicGroupsBean;
import com.belnovia.belnovia.business.usercenter.smart.home.find.MusicListAdapter;
import com.belnovia.belnovia.business.usercenter.smart.home.find.recommend.MusicRecommendListBean;
import com.belnovia.belnovia.business.usercenter.smart.home.find.recommend.SmartMusicPlayingActivity;
import com.belnovia.belnovia.business.usercenter.smart.home.find.recommend.SmartMusicSongPlayingBean;
import com.belnovia.belnovia.business.usercenter.smart.home.information.ui.DevicesListVpAdapter;
import com.belnovia.belnovia.business.usercenter.smart.home.model.UserDeviceInforBean;
import com.belnovia.belnovia.business.usercenter.smart.home.ui.SmartHomeActivity;
import com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.model.GatewayStatusListBean;
import com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.ui.SmartKitchenGatewaySelectListActivity;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui.GasAlarmActivity;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui.GasAlarmFailureObserver;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui.GasCookerSettingActivity;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui.GasCookerSettingCallback;
import com.belnovia.belnovia.business.wisdomkitchen.gasmeter.ui.GasMeterChartActivity;
import com.belnovia.belnovia.business.wisdomkitchen.gasmeter.ui.GasMeterChartFailureObserver;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.GasAlarmBindDeviceListRequestBean;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui.SmartKitchenZijingOneKeyConfigureActivity;
import com.belnovia.belnovia.common.config.envconfig.EnvConfigActivity;
import com.belnovia.belnovia.common.recommend.model.RecommendBean;
import com.belnovia.belnovia.common.recommend.model.RecommendInfo;
import com.belnovia.belnovia.common.recommend.ui.GoodsRecommendAdapter;
import com.belnovia.belnovia.common.recommend.ui.item.RecommendGoodsProvider;
import com.belnovia.belnovia.common.recommend.ui.item.RecommendMenuProvider;
import com.belnovia.belnovia.common.recommend.ui.item.RecommendNoteProvider;
import com.belnovia.belnovia.common.recommend.ui.item.RecommendSoftArticleProvider;
import com.belnovia.belnovia.common.recommend.ui.item.RecommendVideoProvider;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;
import com.belnovia.belnovia.widget.DialogFromBottom;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Final, and it holds no state beyond its three constructor values. It keeps strong references to
 * target and payload, which are often activities, adapters or dialogs, for as long as the view
 * keeps this listener.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick. Values 0 to 16 and 18 to 27 have their own case, and
     * any other value runs the default branch.
     */
    public final int type;
    /**
     * The object acted on, usually the activity, adapter, fragment or provider that created the
     * listener. Its required class depends on type.
     */
    public final Object target;
    /**
     * The data for the action, such as a bean, a view holder, an input field or a dialog to
     * dismiss. Each branch casts it, just as it casts target.
     */
    public final Object payload;

    /**
     * Takes target and payload before type, unlike the field order. Nothing is validated here, so
     * a wrong pairing only fails on click.
     */
    public MultiActionClickListener(Object target, Object payload, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        // Each branch casts target and payload first. Most then call Objects.requireNonNull on the
        // target, so a missing owner fails with a NullPointerException before any navigation
        // starts.
        switch (type) {
            case 0:
                FingerCheckResultActivity fingerActivity = (FingerCheckResultActivity) target;
                FingerCheckResultReportBean fingerReport = (FingerCheckResultReportBean) payload;
                Objects.requireNonNull(fingerActivity);
                // Only the activity is null-checked; the report bean is dereferenced directly for
                // its jump URL.
                WebActivityJumpProxy.openWebUrl(fingerActivity, fingerReport.getJumpUrl());
                break;
            case 1:
                ReportListAdapter reportListAdapter = (ReportListAdapter) target;
                ReportListBean.ListBean reportItem = (ReportListBean.ListBean) payload;
                // The report id is appended directly to H5Path.reportDetailUrl with no separator,
                // and app_id follows after an ampersand. For example, id 42 and app id 7 give the
                // base followed by 42&app_id=7.
                WebActivityJumpProxy.openWebUrl(reportListAdapter.context, H5Path.reportDetailUrl + reportItem.getReportId() + "&app_id=" + reportItem.getAppId());
                break;
            case 2:
                OtherMapManager mapManager = (OtherMapManager) target;
                Class<?> mapClass = (Class<?>) payload;

                // Passes both casts to the static openNavigation helper; this branch does nothing
                // else.
                OtherMapManager.openNavigation(mapManager, mapClass);
                break;
            case 3:
                View.OnClickListener clickListener = (View.OnClickListener) target;
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) payload;

                // The wrapped listener is optional, but the bottom sheet is dismissed after it
                // either way. The wrapped action therefore runs while the sheet is still open.
                if (null != clickListener) {
                    clickListener.onClick(v);
                }
                bottomSheetDialog.dismiss();
                break;
            case 4:
                CouponListAdapter couponAdapter = (CouponListAdapter) target;
                CouponListAdapter.CouponViewHolder couponHolder = (CouponListAdapter.CouponViewHolder) payload;
                Objects.requireNonNull(couponAdapter);
                // Visible rules become GONE with the closed-state backgrounds and the
                // icon_font_xiajiantou glyph. Otherwise the panel becomes VISIBLE with the
                // open-state backgrounds and the icon_font_shangjiantou glyph. All three views
                // change together so they match the panel state.
                if (couponHolder.ruleLayout.getVisibility() == View.VISIBLE) {
                    couponHolder.ruleLayout.setVisibility(View.GONE);
                    couponHolder.notUseLeft.setBackground(ContextCompat.getDrawable(couponAdapter.context, R.drawable.app_coupon_can_not_use_left));
                    couponHolder.notUseRight.setBackground(ContextCompat.getDrawable(couponAdapter.context, R.drawable.app_coupon_can_not_use_right));
                    couponHolder.ruleOpenIcon.setText(couponAdapter.context.getString(R.string.icon_font_xiajiantou));
                } else {
                    couponHolder.ruleLayout.setVisibility(View.VISIBLE);
                    couponHolder.notUseLeft.setBackground(ContextCompat.getDrawable(couponAdapter.context, R.drawable.app_coupon_can_not_use_open_left));
                    couponHolder.notUseRight.setBackground(ContextCompat.getDrawable(couponAdapter.context, R.drawable.app_coupon_can_not_use_open_right));
                    couponHolder.ruleOpenIcon.setText(couponAdapter.context.getString(R.string.icon_font_shangjiantou));
                }
                break;
            case 5:
                CouponListFragment couponFragment = (CouponListFragment) target;
                AppCompatEditText couponInput = (AppCompatEditText) payload;
                Objects.requireNonNull(couponFragment);
                // The code is trimmed before the emptiness check, so input of only spaces counts
                // as empty and shows the toast. A non-empty code is dropped silently when the
                // fragment has no useCouponListener.
                String couponCode = couponInput.getText().toString().trim();
                if (TextUtils.isEmpty(couponCode)) {
                    couponFragment.showToast("请输入优惠券号码");
                } else {
                    // 使用优惠券
                    if (null != couponFragment.useCouponListener) {
                        couponFragment.useCouponListener.onUseCoupon(couponCode);
                    }
                }
                break;
            case 6:
                OrderCashGiftAdapter cashGiftAdapter = (OrderCashGiftAdapter) target;
                OrderCashGiftListBean.ListBean cashGift = (OrderCashGiftListBean.ListBean) payload;
                // Nothing happens when the adapter has no selectListener. The card sequence is
                // passed with a flag that is true only when the card type equals 3.
                if (null != cashGiftAdapter.selectListener) {
                    cashGiftAdapter.selectListener.onSelect(cashGift.getCardSeq(), cashGift.getCardType() == 3);
                }
                break;
            case 7:
                OrderConfirmAdapter confirmAdapter = (OrderConfirmAdapter) target;
                List goodsList = (List) payload;
                Objects.requireNonNull(confirmAdapter);
                // Builds a fresh dialog on each click and assigns the raw list to its field before
                // show. show then attaches the dialog through the activity's support
                // FragmentManager with an empty tag.
                OrderGoodsListDialog listDialog = new OrderGoodsListDialog();
                listDialog.goodsList = goodsList;
                listDialog.show(confirmAdapter.activity.getSupportFragmentManager(), "");
                break;
            case 8:
                PayCompleteActivity payCompleteActivity = (PayCompleteActivity) target;
                SpellInfoBean spellInfo = (SpellInfoBean) payload;
                Objects.requireNonNull(payCompleteActivity);
                // goodsInfo on the activity is overwritten before the null check. A spell info
                // without goods therefore clears any earlier value and skips the share request.
                payCompleteActivity.goodsInfo = spellInfo.getGoodsInfo();
                if (null != payCompleteActivity.goodsInfo) {
                    // 取拼团优惠价格
                    if (spellInfo.getSpellLevel() != null && spellInfo.getSpellLevel().size() >= 3) {
                        // The minimum price comes from the third spell level, index 2, and is set
                        // only when at least three levels exist. With two levels the goods keep
                        // their own min price.
                        payCompleteActivity.goodsInfo.setMinPrice(spellInfo.getSpellLevel().get(2).getPrice());
                    }
                    // 添加结束时间
                    payCompleteActivity.goodsInfo.setEndTime(spellInfo.getEndTime());

                    // Loading is shown before the share fetch, and a PayCompleteShareListener
                    // built with the activity receives the result. The request string carries only
                    // the goods id, for example shop_goods_id=123.
                    payCompleteActivity.showCommonLoading();
                    String requestParams = "shop_goods_id=" + payCompleteActivity.goodsInfo.getShopGoodsId();
                    payCompleteActivity.shareViewModel.fetchShare("goods_pindanyushou", "", requestParams, new PayCompleteShareListener(payCompleteActivity));
                }
                break;
            case 9:
                ShoppingCartListNewBean cartList = (ShoppingCartListNewBean) target;
                ShoppingCartGoodsBean.GoodListBean cartGoods = (ShoppingCartGoodsBean.GoodListBean) payload;
                // Here target is a cart list bean, not a view owner. Its marketing type and the
                // clicked goods' shop id are passed to startByActivityType.
                GoodsDetailActivity.startByActivityType(cartList.getMarketingType(), cartGoods.getShopGoodsId());
                break;
            case 10:
                ShoppingCartAdapter cartAdapter = (ShoppingCartAdapter) target;
                ShoppingCartListNewBean cartActivityBean = (ShoppingCartListNewBean) payload;
                // Inflates the activity-details sheet with no parent. The branch then fills the
                // close button, tag, description and time range before wrapping the view in a
                // DialogFromBottom.
                View bottomSheetView = View.inflate(cartAdapter.activity, R.layout.app_dialog_shopping_cart_bottom_activity, null); // 加载dialog布局
                IconFontTextView tvClose = bottomSheetView.findViewById(R.id.tv_app_shopping_cart_bottom_close);
                SuperButton tvTag = bottomSheetView.findViewById(R.id.tv_app_shopping_cart_bottom_tag);
                AppCompatTextView tvDec = (AppCompatTextView) bottomSheetView.findViewById(R.id.tv_app_shopping_cart_bottom_dec);
                AppCompatTextView tvTime = (AppCompatTextView) bottomSheetView.findViewById(R.id.tv_app_shopping_cart_bottom_time);
                // The close button gets a ShoppingCartBackClickListener bound to this adapter with
                // the value 1.
                tvClose.setOnClickListener(new ShoppingCartBackClickListener(cartAdapter, 1));
                tvDec.setText(cartActivityBean.getCopywriting());
                // An empty or null label falls back to the fixed text. Longer labels are cut to
                // four chars, so a six-char label keeps its first four.
                if (TextUtils.isEmpty(cartActivityBean.getLabelName())) {
                    tvTag.setText("满减");
                } else {
                    String tag = cartActivityBean.getLabelName();
                    if (tag.length() > 4) {
                        tag = tag.substring(0, 4);
                    }
                    tvTag.setText(tag);
                }
                // Start and end times are treated as seconds and multiplied by 1000L so format
                // receives a long millisecond value; for example, 1 becomes 1000. A new formatter
                // with the China locale is built on each click.
                SimpleDateFormat mFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA);
                String mStartTime = mFormat.format(cartActivityBean.getStartTime() * 1000L);
                String mEndTime = mFormat.format(cartActivityBean.getEndTime() * 1000L);

                tvTime.setText(mStartTime + " - " + mEndTime);

                // The new dialog is stored on the adapter, replacing any earlier reference, before
                // its content is set and it is shown.
                cartAdapter.bottomDialog = new DialogFromBottom(cartAdapter.activity);
                cartAdapter.bottomDialog.setContentView(bottomSheetView);
                cartAdapter.bottomDialog.show();
                break;
            case 11:
                SmartScaleHomeActivity scaleActivity = (SmartScaleHomeActivity) target;
                ReportBean.ListBean scaleReport = (ReportBean.ListBean) payload;
                Objects.requireNonNull(scaleActivity);
                // The report id is added as an ?id= query parameter to the weight scale report
                // base URL.
                WebActivityJumpProxy.openWebUrl(scaleActivity, H5Path.weightScaleReportDetailUrl + "?id=" + scaleReport.getId());

                break;
            case 12:
                SplashActivity splashActivity = (SplashActivity) target;
                SplashBean splashBean = (SplashBean) payload;
                Objects.requireNonNull(splashActivity);
                // When ViewLogicUtils.isFastClick reports true, the branch returns before any
                // navigation.
                if (ViewLogicUtils.isFastClick()) {
                    return;
                }
                // jumpToMain runs first, then the splash bean's jump URL is started with an empty
                // extra argument.
                splashActivity.jumpToMain();
                ActivityJumpProxy.startActivityByUrl(splashActivity, splashBean.getJumpUrl(), "");

                break;
            case 13:
                MusicListAdapter.MusicListItemListAdapter musicItemAdapter = (MusicListAdapter.MusicListItemListAdapter) target;
                MusicGroupsBean.GroupsBean.ItemsBean musicItem = (MusicGroupsBean.GroupsBean.ItemsBean) payload;
                Objects.requireNonNull(musicItemAdapter);

                // Copies six fields of the group item into a new recommend-list bean, which the
                // song list route takes under music_song_list. The adapter's userDevice goes along
                // as smart_home_device_info.
                MusicRecommendListBean.RecommendListItemBean musicListBean = new MusicRecommendListBean.RecommendListItemBean();
                musicListBean.setName(musicItem.getName());
                musicListBean.setCategoryName(musicItem.getCategoryName());
                musicListBean.setDescription(musicItem.getDescription());
                musicListBean.setId(musicItem.getId());
                musicListBean.setFrom(musicItem.getFrom());
                musicListBean.setImage(musicItem.getImage());
                ARouter.getInstance().build("/view/smartMusicSongList")
                        .withSerializable("music_song_list", musicListBean)
                        .withSerializable("smart_home_device_info", musicItemAdapter.userDevice)
                        .navigation();

                break;
            case 14:
                // Passes both casts straight to the static toggleCollect helper.
                SmartMusicPlayingActivity.toggleCollect((SmartMusicPlayingActivity) target, (SmartMusicSongPlayingBean) payload);
                break;
            case 15:
                DevicesListVpAdapter devicesAdapter = (DevicesListVpAdapter) target;
                UserDeviceInforBean.UserDevicesBean deviceBean = (UserDeviceInforBean.UserDevicesBean) payload;
                Objects.requireNonNull(devicesAdapter);
                // 取设备 ID 中第一个点号之后的部分
                String localId = deviceBean.getDeviceId().substring(deviceBean.getDeviceId().indexOf(".") + 1);
                ARouter.getInstance().build("/view/smartHome").withString("smart_current_device_id", localId).navigation();
                // 关闭当前页面
                ((SmartHomeActivity) devicesAdapter.context).finish();
                break;
            case 16:
                SmartKitchenGatewaySelectListActivity gatewayActivity = (SmartKitchenGatewaySelectListActivity) target;
                GatewayStatusListBean.GatewayStatusBean gatewayStatus = (GatewayStatusListBean.GatewayStatusBean) payload;
                // Tapping the model that is already selected does nothing. Otherwise the tapped
                // gateway's model, did and room id become the new selection, the row icons are
                // refreshed, and the next button is recoloured.
                if (!gatewayActivity.m1Selection.equals(gatewayStatus.getModel())) {
                    gatewayActivity.m1Selection = gatewayStatus.getModel();
                    gatewayActivity.m2Selection = gatewayStatus.getDid();
                    gatewayActivity.selectedGatewayId = gatewayStatus.getRoomId();

                    // 更新 ui
                    if (gatewayActivity.rootLayout.getChildCount() > 0) {
                        // Each child row is matched to the gateway at the same index. The matching
                        // row shows its icon and stores that gateway's state as
                        // selectedGatewayType; other rows use INVISIBLE, so their space stays
                        // reserved.
                        for (int i = 0; i < gatewayActivity.rootLayout.getChildCount(); i++) {
                            IconFontTextView tvIcon = gatewayActivity.rootLayout.getChildAt(i).findViewById(R.id.item_tv_gateway_select_icon);
                            if (i < gatewayActivity.gatewayStatusList.size()) {
                                if (gatewayActivity.m1Selection.equals(gatewayActivity.gatewayStatusList.get(i).getModel())) {
                                    gatewayActivity.selectedGatewayType = gatewayActivity.gatewayStatusList.get(i).getState();
                                    tvIcon.setVisibility(View.VISIBLE);
                                } else {
                                    tvIcon.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                // Rows past the end of gatewayStatusList compare against the last
                                // entry instead. With three gateways, a fourth row checks index 2,
                                // and the index expression also yields 2, because i is never below
                                // the size in this branch.
                                if (gatewayActivity.m1Selection.equals(gatewayActivity.gatewayStatusList.get(gatewayActivity.gatewayStatusList.size() - 1).getModel())) {
                                    gatewayActivity.selectedGatewayType = gatewayActivity.gatewayStatusList.get(i < gatewayActivity.gatewayStatusList.size() ? i : gatewayActivity.gatewayStatusList.size() - 1).getState();
                                    tvIcon.setVisibility(View.VISIBLE);
                                } else {
                                    tvIcon.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    }

                    // Reached only after a new selection: the next button gets the color_ffa813
                    // colour and m1Selected is set.
                    gatewayActivity.nextStepButton.setColorNormal(ContextCompat.getColor(gatewayActivity, R.color.color_ffa813));
                    gatewayActivity.m1Selected = true;
                }
                break;
            case 18:
                GasAlarmActivity gasAlarmActivity = (GasAlarmActivity) target;
                Dialog gasAlarmDialog = (Dialog) payload;
                Objects.requireNonNull(gasAlarmActivity);
                // Builds a bind-device query for the activity's single subsCode and homeId, with
                // bind type 1.
                GasAlarmBindDeviceListRequestBean requestBean = new GasAlarmBindDeviceListRequestBean();
                requestBean.setSubsCodeList(new String[]{gasAlarmActivity.subsCode});
                requestBean.setHomeId(gasAlarmActivity.homeId);
                requestBean.setBindType(1);

                gasAlarmActivity.showCommonLoading();
                // A GasAlarmFailureObserver built with value 1 receives the outcome. The dialog is
                // dismissed right after the request starts, not after it returns.
                gasAlarmActivity.homeViewModel.queryGasAlarmBindDevice(requestBean, new GasAlarmFailureObserver(gasAlarmActivity, 1));

                gasAlarmDialog.dismiss();
                break;
            case 19:
                GasCookerSettingActivity gasCookerActivity = (GasCookerSettingActivity) target;
                Dialog gasCookerDialog = (Dialog) payload;
                gasCookerActivity.showCommonLoading();
                // Removal of the activity's deviceId starts with a GasCookerSettingCallback built
                // with value 2. The dialog then closes without waiting.
                gasCookerActivity.kitchenViewModel.removeDevice(gasCookerActivity.deviceId, new GasCookerSettingCallback(gasCookerActivity, 2));
                gasCookerDialog.dismiss();
                break;
            case 20:
                GasMeterChartActivity gasMeterActivity = (GasMeterChartActivity) target;
                Dialog gasMeterDialog = (Dialog) payload;
                Objects.requireNonNull(gasMeterActivity);
                // Same request shape as the alarm branch, but the home id comes from kitchenHomeId
                // and the observer is a GasMeterChartFailureObserver built with value 4.
                GasAlarmBindDeviceListRequestBean alarmRequestBean = new GasAlarmBindDeviceListRequestBean();
                alarmRequestBean.setSubsCodeList(new String[]{gasMeterActivity.subsCode});
                alarmRequestBean.setHomeId(gasMeterActivity.kitchenHomeId);
                alarmRequestBean.setBindType(1);

                gasMeterActivity.showCommonLoading();
                gasMeterActivity.smartKitchenViewModel.queryGasAlarmBindDevice(alarmRequestBean, new GasMeterChartFailureObserver(gasMeterActivity, 4));

                gasMeterDialog.dismiss();
                break;
            case 21:
                SmartKitchenZijingOneKeyConfigureActivity zijingActivity = (SmartKitchenZijingOneKeyConfigureActivity) target;
                Dialog zijingDialog = (Dialog) payload;
                // Starts location selection on the activity, then closes the dialog. The activity
                // gets no null check here.
                zijingActivity.chooseDeviceLocation();
                zijingDialog.dismiss();
                break;
            case 22:
                EnvConfigActivity envConfigActivity = (EnvConfigActivity) target;
                IconEditText h5UrlInput = (IconEditText) payload;
                Objects.requireNonNull(envConfigActivity);
                // The input is trimmed; an empty value shows a toast. Anything else is opened as a
                // web URL with no format check here.
                String h5Url = h5UrlInput.getText().trim();
                if (TextUtils.isEmpty(h5Url)) {
                    envConfigActivity.showToast("请输入H5地址");
                } else {
                    WebActivityJumpProxy.openWebUrl(envConfigActivity, h5Url);
                }
                break;
            case 23:
                GoodsRecommendAdapter recommendAdapter = (GoodsRecommendAdapter) target;
                RecommendBean.ListBean recommendGoods = (RecommendBean.ListBean) payload;
                Objects.requireNonNull(recommendAdapter);
                // Only items whose source equals homemaking open the web goods page by spuId.
                // Every other source, including null, opens the native detail by shop goods id
                // with an empty activity type.
                if ("homemaking".equals(recommendGoods.getSource())) {
                    WebActivityJumpProxy.openWebUrl(recommendAdapter.activity, H5Path.goodsDetailUrl + recommendGoods.getSpuId());
                } else {
                    GoodsDetailActivity.startByActivityType("", recommendGoods.getShopGoodsId());
                }
                break;
            case 24:
                RecommendGoodsProvider goodsProvider = (RecommendGoodsProvider) target;
                RecommendInfo.ListBean goodsRecommend = (RecommendInfo.ListBean) payload;
                Objects.requireNonNull(goodsProvider);
                // Each recommend-provider branch records the same health_home_click event and
                // HealthHome track before reporting the item and navigating.
                SensorsHelper sensorsHelper = new SensorsHelper();
                sensorsHelper.add("health_home_click", "为你推荐");
                sensorsHelper.track2("HealthHome");
                // Reports the goods name from the meta data; the other provider branches report
                // the title.
                goodsProvider.reportFallsClick(goodsRecommend.getMetaData().getGoodsName());
                GoodsDetailActivity.startByActivityType("", goodsRecommend.getMetaData().getShopGoodsId());
                break;
            case 25:
                RecommendMenuProvider menuProvider = (RecommendMenuProvider) target;
                RecommendInfo.ListBean menuInfo = (RecommendInfo.ListBean) payload;
                Objects.requireNonNull(menuProvider);
                SensorsHelper sh = new SensorsHelper();
                sh.add("health_home_click", "为你推荐");
                sh.track2("HealthHome");
                menuProvider.reportFallsClick(menuInfo.getMetaData().getTitle());
                // Builds the detail URL by passing a one-entry map, holding the meta data id as a
                // string under id, to H5Path.appendQueryParams.
                String menuRouter = H5Path.exploreDetailUrl;
                ArrayMap<String, String> map = new ArrayMap<>();
                map.put("id", String.valueOf(menuInfo.getMetaData().getId()));
                menuRouter = H5Path.appendQueryParams(menuRouter, map);
                WebActivityJumpProxy.openWebUrl(menuProvider.context, menuRouter);
                break;
            case 26:
                RecommendNoteProvider noteProvider = (RecommendNoteProvider) target;
                RecommendInfo.ListBean noteInfo = (RecommendInfo.ListBean) payload;
                Objects.requireNonNull(noteProvider);
                SensorsHelper shl = new SensorsHelper();
                shl.add("health_home_click", "为你推荐");
                shl.track2("HealthHome");
                noteProvider.reportFallsClick(noteInfo.getMetaData().getTitle());
                // Same URL build as the menu branch, using the note's meta data id.
                String noeteRouter = H5Path.exploreDetailUrl;
                ArrayMap<String, String> mapNote = new ArrayMap<>();
                mapNote.put("id", String.valueOf(noteInfo.getMetaData().getId()));
                noeteRouter = H5Path.appendQueryParams(noeteRouter, mapNote);
                WebActivityJumpProxy.openWebUrl(noteProvider.context, noeteRouter);
                break;
            case 27:
                RecommendSoftArticleProvider softArticleProvider = (RecommendSoftArticleProvider) target;
                RecommendInfo.ListBean softArticleInfo = (RecommendInfo.ListBean) payload;
                Objects.requireNonNull(softArticleProvider);
                SensorsHelper shs = new SensorsHelper();
                shs.add("health_home_click", "为你推荐");
                shs.track2("HealthHome");
                softArticleProvider.reportFallsClick(softArticleInfo.getMetaData().getTitle());
                // Same pattern again for soft articles; only the provider class differs.
                String softarticleRouter = H5Path.exploreDetailUrl;
                ArrayMap<String, String> mapSoftarticle = new ArrayMap<>();
                mapSoftarticle.put("id", String.valueOf(softArticleInfo.getMetaData().getId()));
                softarticleRouter = H5Path.appendQueryParams(softarticleRouter, mapSoftarticle);
                WebActivityJumpProxy.openWebUrl(softArticleProvider.context, softarticleRouter);
                break;
            default:
                // Every type not matched above lands here, so target must be a
                // RecommendVideoProvider or the cast throws ClassCastException.
                RecommendVideoProvider videoProvider = (RecommendVideoProvider) target;
                RecommendInfo.ListBean videoInfo = (RecommendInfo.ListBean) payload;
                Objects.requireNonNull(videoProvider);
                SensorsHelper shds = new SensorsHelper();
                shds.add("health_home_click", "为你推荐");
                shds.track2("HealthHome");
                videoProvider.reportFallsClick(videoInfo.getMetaData().getTitle());
                // The video id from the nested video info is passed as videoComponentID to the
                // routed video product list.
                ARouter.getInstance().build("/view/videoProductList").withString("videoComponentID", videoInfo.getMetaData().getVideoInfo().getVideoId()).navigation();
                break;
        }
    }
}

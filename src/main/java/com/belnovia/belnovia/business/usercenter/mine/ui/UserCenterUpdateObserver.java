/*
 * Applies LiveData updates to UserCenterFragment's views, and kind decides what type the incoming
 * value is cast to and how it is used. Kind 0 fills the profile, points, membership level, work
 * figures and order badges from the user info bean. It also pushes user details to the Flutter
 * side and asks the home view model to fetch sign info. Kind 4 sets the sign icon and installs the
 * scroll listener. Kind 2 picks a device id from a smart device list for the fragment's
 * onSmartAuthResult, and kind 3 uses an app token to open the smart-home page or fall back to the
 * add page. Kind 1 sums unread messages, and any kind above 4 reads the cart count.
 */
package com.belnovia.belnovia.business.usercenter.mine.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.api.RequestConstant;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.iflytek.home.sdk.IFlyHome;
import com.tencent.liteav.beauty.g_2;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.model.ShopCartCountBean;
import com.belnovia.belnovia.business.home.model.SignInfoBean;
import com.belnovia.belnovia.business.message.mine.model.MessageCenterBean;
import com.belnovia.belnovia.business.usercenter.mine.model.MineCenterUserInfoBean;
import com.belnovia.belnovia.business.usercenter.smart.add.ui.SmartAuthorizationApi;
import com.belnovia.belnovia.business.usercenter.smart.add.ui.SmartDeviceListBean;
import com.belnovia.belnovia.common.nativeflutterchannel.NativeFlutterChannel;

import java.text.NumberFormat;
import java.util.List;
import java.util.Objects;

public final class UserCenterUpdateObserver implements Observer {
    /**
     * Fixed at construction. It selects the branch in onChanged and so the type the value is cast
     * to, which means each observer must be registered on data of the matching type or the cast
     * throws.
     */
    public final int kind;

    public final UserCenterFragment fragment;

    public UserCenterUpdateObserver(UserCenterFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object object) {
        // Used only by the cart branch. It stays 0 when the quantity fails to parse, which then
        // hides the cart badge.
        int cartCount = 0;
        switch (this.kind) {
            case 0: {
                UserCenterFragment fragment = this.fragment;
                MineCenterUserInfoBean mineCenterUserInfoBean = (MineCenterUserInfoBean) object;
                fragment.hideLoading();
                // hideLoading has already run above. A null bean skips every view update but still
                // reaches showGoodsRecommend at the end of this branch.
                if (mineCenterUserInfoBean != null) {
                    if (mineCenterUserInfoBean.getUserInfo() != null) {
                        MineCenterUserInfoBean.UserInfoBean userInfo = mineCenterUserInfoBean.getUserInfo();
                        fragment.avatarGasFlag.setVisibility(userInfo.getIsEmployee() == 1 ? View.VISIBLE : View.GONE);
                        // 是否显示碳集分模块 1是 其他否
                        fragment.tanJiFenEntryLayout.setVisibility(userInfo.getIsCarbon() == 1 ? View.VISIBLE : View.GONE);
                        // Loads the user's image URL into userAvatar, showing the default avatar
                        // drawable as the placeholder.
                        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                        builder.targetView = fragment.userAvatar;
                        builder.url = userInfo.getImgUrl();
                        builder.placeholderResId = R.drawable.app_ic_user_avrtar_default;
                        new ImageLoaderOptions(builder).load();
                        // Falls back to the phone number when the nickname is null or empty.
                        if (TextUtils.isEmpty(userInfo.getNickname())) {
                            fragment.userName.setText(userInfo.getPhone());
                        } else {
                            fragment.userName.setText(userInfo.getNickname());
                        }
                        // The intro is kept on the fragment, but the sign text is only overwritten
                        // when the intro is non-empty. An empty intro leaves whatever the view
                        // showed before.
                        fragment.pendingTaskTab = userInfo.getUserIntro();
                        if (!TextUtils.isEmpty(fragment.pendingTaskTab)) {
                            fragment.editSignText.setText(fragment.pendingTaskTab);
                        }
                        fragment.leftPointText.setText(String.valueOf(userInfo.getCreditNum()));
                        // The expiry popup is prepared only when some credit is about to expire. A
                        // count of 0 or less leaves any existing popup untouched.
                        if (userInfo.getAboutExpiredCredit() > 0) {
                            int aboutExpiredCredit = userInfo.getAboutExpiredCredit();
                            // The popup is built only while the field is null. Its text is set
                            // from the current expiring count on every update.
                            if (fragment.popupWindow == null) {
                                //初始化PopupWindow
                                View view = LayoutInflater.from(fragment.activity)
                                        .inflate(R.layout.app_pop_overdue, null);
                                // The final true makes the popup focusable. The popup is
                                // wrap-content sized around the inflated layout.
                                fragment.popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                            }
                            TextView tvIntegralOverdue = fragment.popupWindow.getContentView()
                                    .findViewById(R.id.tv_integral_overdue);
                            tvIntegralOverdue.setText(aboutExpiredCredit + "积分即将失效");
                            // Queues the fragment's LeftPointRunnable on the point text view's
                            // message queue, so it runs after this update returns.
                            fragment.leftPointText.post(fragment.new LeftPointRunnable());
                        }
                        fragment.topCashCardText.setText(String.valueOf(userInfo.getGiftCardNum()));

                        // 是员工,才会展示气豆
                        if (userInfo.getIsEmployee() == 1) {
                            fragment.goldCoinText.setText(String.valueOf(userInfo.getTotalCoin()));
                            fragment.goldCoinLayout.setVisibility(View.VISIBLE);
                        } else {
                            fragment.goldCoinLayout.setVisibility(View.GONE);
                        }

                        fragment.topCouponText.setText(String.valueOf(userInfo.getVoucherNum()));
                        // These red dots show only when their flag is exactly 1. Any other value
                        // hides them.
                        fragment.newCouponRedPoint.setVisibility(userInfo.getIsNewVoucher() == 1 ? View.VISIBLE :
                                View.GONE);
                        fragment.gasPointRedPoint.setVisibility(userInfo.getIsCreditNotify() == 1 ? View.VISIBLE :
                                View.GONE);
                        // Levels outside 1 to 4 leave the medal and card background as they were
                        // set before.
                        switch (userInfo.getUserLevel()) {
                            case 1:
                                fragment.userMedal.setImageResource(R.drawable.app_user_center_medal_silver_one);
                                fragment.vipCardBg.setImageResource(R.drawable.app_user_center_silver_card_bg_img);
                                break;
                            case 2:
                                fragment.userMedal.setImageResource(R.drawable.app_user_center_medal_golden_two);
                                fragment.vipCardBg.setImageResource(R.drawable.app_user_center_gold_card_bg_img);
                                break;
                            case 3:
                                fragment.userMedal.setImageResource(R.drawable.app_user_center_medal_platinum_three);
                                fragment.vipCardBg.setImageResource(R.drawable.app_user_center_platinum_card_bg_img);
                                break;
                            case 4:
                                fragment.userMedal.setImageResource(R.drawable.app_user_center_medal_diamond_four);
                                fragment.vipCardBg.setImageResource(R.drawable.app_user_center_diamond_card_bg_img);
                                break;
                        }
                        // 将用户信息同步给 Flutter 端
                        NativeFlutterChannel.notifyTokenChanged(RequestConstant.token,
                                mineCenterUserInfoBean.getUserInfo().getNickname(),
                                mineCenterUserInfoBean.getUserInfo().getImgUrl(),
                                mineCenterUserInfoBean.getUserInfo().getUserId(),
                                mineCenterUserInfoBean.getUserInfo().getPhoneUnencrypted());
                        // Sign info is requested again on every user-info update, after the
                        // Flutter sync above.
                        fragment.homeViewModel.fetchSignInfo();
                        // The work panel is shown only when isTwitter is 1 and work info is
                        // present. Otherwise it is hidden.
                        if (mineCenterUserInfoBean.getUserInfo().getIsTwitter() == 1 && mineCenterUserInfoBean.getWorkInfo() != null) {
                            fragment.workInfoRootView.setVisibility(View.VISIBLE);
                            MineCenterUserInfoBean.WorkInfo workInfo = mineCenterUserInfoBean.getWorkInfo();
                            // Uses the default locale's number format, so grouping separators
                            // count toward the six-character cut. For example, 1234567 becomes
                            // 1,234,567 (nine characters) in an English locale and is shown as
                            // 1,234,... after truncation.
                            NumberFormat numberFormat = NumberFormat.getNumberInstance();
                            String usableCoinStr = numberFormat.format(workInfo.getUsableCoin()) + "";
                            if (usableCoinStr.length() > 6) {
                                usableCoinStr = usableCoinStr.substring(0, 6) + "...";
                            }
                            fragment.todayEarningText.setText(usableCoinStr);

                            String historyCoinStr = numberFormat.format(workInfo.getHistoryCoin()) + "";
                            if (historyCoinStr.length() > 6) {
                                historyCoinStr = historyCoinStr.substring(0, 6) + "...";
                            }
                            fragment.totalEarningText.setText(historyCoinStr);
                            fragment.myCustomerText.setText(workInfo.getAibo() + "");
                        } else {
                            fragment.workInfoRootView.setVisibility(View.GONE);
                        }
                    }
                    // Missing order info leaves the shop-order badges as they were.
                    if (mineCenterUserInfoBean.getOrderInfo() != null) {
                        MineCenterUserInfoBean.OrderInfoBean orderInfo = mineCenterUserInfoBean.getOrderInfo();
                        // Badge rule shared by all seven counters below: 0 or less hides the
                        // badge, 1 to 9 shows the number on the small background, 10 to 98 shows
                        // it on the wide background, and 99 or more shows 99+. Because the test is
                        // < 99, a count of exactly 99 also shows 99+.
                        if (orderInfo.getWaitingPaid() > 0) {
                            fragment.orderNoPaymentNumText.setVisibility(View.VISIBLE);
                            // 待付款
                            if (orderInfo.getWaitingPaid() < 10) {
                                // 数字个数小于2个
                                fragment.orderNoPaymentNumText.setText(String.valueOf(orderInfo.getWaitingPaid()));
                                fragment.orderNoPaymentNumText.setBackgroundResource(R.drawable.app_goods_detail_cart_count_min_bg);
                            } else {
                                if (orderInfo.getWaitingPaid() < 99) {
                                    fragment.orderNoPaymentNumText.setText(String.valueOf(orderInfo.getWaitingPaid()));
                                    fragment.orderNoPaymentNumText.setBackgroundResource(R.drawable.app_goods_detail_cart_count_max_bg);
                                } else {
                                    fragment.orderNoPaymentNumText.setText("99+");
                                    fragment.orderNoPaymentNumText.setBackgroundResource(R.drawable.app_goods_detail_cart_count_max_bg);
                                }
                            }
                        } else {
                            fragment.orderNoPaymentNumText.setVisibility(View.GONE);
                        }
                        if (orderInfo.getWaitingDelivered() > 0) {
                            fragment.orderNoShipmentsNumText.setVisibility(View.VISIBLE);
                            // 待发货
                            if (orderInfo.getWaitingDelivered() < 10) {
                                // 数字个数小于2个
                                fragment.orderNoShipmentsNumText.setText(String.valueOf(orderInfo.getWaitingDelivered()));
                                fragment.orderNoShipmentsNumText.setBackgroundResource(R.drawable.app_goods_detail_cart_count_min_bg);
                            } else {
                                if (orderInfo.getWaitingDelivered() < 99) {
                                    fragment.orderNoShipmentsNumText.setText(String.valueOf(orderInfo.getWaitingDelivered()));
                                    fragment.orderNoShipmentsNumText.setBackgroundResource(R.drawable.app_goods_detail_cart_count_max_bg);
                                } else {
                                    fragment.orderNoShipmentsNumText.setText("99+");
                                    fragment.orderNoShipmentsNumText.setBackgroundResource(R.drawable.app_goods_detail_cart_count_max_bg);
                                }
                            }
                        } else {
                            fragment.orderNoShipmentsNumText.setVisibility(View.GONE);
                        }
                        if (orderInfo.getWaitingReceived() > 0) {
                            fragment.orderNoReceiveNumText.setVisibility(View.VISIBLE);
                            // 待收货
                            if (orderInfo.getWaitingReceived() < 10) {
                                // 数字个数小于2个
                                fragment.orderNoReceiveNumText.setText(String.valueOf(orderInfo.getWaitingReceived()));
                                fragment.orderNoReceiveNumText.setBackgroundResource(R.drawable.app_goods_detail_cart_count_min_bg);
                            } else {
                                if (orderInfo.getWaitingReceived() < 99) {
                                    fragment.orderNoReceiveNumText.setText(String.valueOf(orderInfo.getWaitingReceived()));
                                    fragment.orderNoReceiveNumText.setBackgroundResource(R.drawable.app_goods_detail_cart_count_max_bg);
                                } else {
                                    fragment.orderNoReceiveNumText.setText("99+");
                                    fragment.orderNoReceiveNumText.setBackgroundResource(R.drawable.app_goods_detail_cart_count_max_bg);
                                }
                            }
                        } else {
                            fragment.orderNoReceiveNumText.setVisibility(View.GONE);
                        }
                    }
                    // 到家订单角标
                    if (mineCenterUserInfoBean.getDaojiaOrderInfo() != null) {
                        // Same thresholds as the shop-order badges, but these use the home-service
                        // panel's own min and max backgrounds.
                        MineCenterUserInfoBean.DaoJiaOrderInfoBean daojiaOrderInfo = mineCenterUserInfoBean.getDaojiaOrderInfo();
                        if (daojiaOrderInfo.getWaitingPaid() > 0) {
                            fragment.goHomeNoPaymentNumText.setVisibility(View.VISIBLE);
                            // 待付款
                            if (daojiaOrderInfo.getWaitingPaid() < 10) {
                                // 数字个数小于2个
                                fragment.goHomeNoPaymentNumText.setText(String.valueOf(daojiaOrderInfo.getWaitingPaid()));
                                fragment.goHomeNoPaymentNumText.setBackgroundResource(R.drawable.app_user_center_dao_jia_order_count_min_bg);
                            } else {
                                if (daojiaOrderInfo.getWaitingPaid() < 99) {
                                    fragment.goHomeNoPaymentNumText.setText(String.valueOf(daojiaOrderInfo.getWaitingPaid()));
                                    fragment.goHomeNoPaymentNumText.setBackgroundResource(R.drawable.app_user_center_dao_jia_order_count_max_bg);
                                } else {
                                    fragment.goHomeNoPaymentNumText.setText("99+");
                                    fragment.goHomeNoPaymentNumText.setBackgroundResource(R.drawable.app_user_center_dao_jia_order_count_max_bg);
                                }
                            }
                        } else {
                            fragment.goHomeNoPaymentNumText.setVisibility(View.GONE);
                        }
                        if (daojiaOrderInfo.getWaitingServe() > 0) {
                            fragment.goHomeNoServiceNumText.setVisibility(View.VISIBLE);
                            // 待服务
                            if (daojiaOrderInfo.getWaitingServe() < 10) {
                                // 数字个数小于2个
                                fragment.goHomeNoServiceNumText.setText(String.valueOf(daojiaOrderInfo.getWaitingServe()));
                                fragment.goHomeNoServiceNumText.setBackgroundResource(R.drawable.app_user_center_dao_jia_order_count_min_bg);
                            } else {
                                if (daojiaOrderInfo.getWaitingServe() < 99) {
                                    fragment.goHomeNoServiceNumText.setText(String.valueOf(daojiaOrderInfo.getWaitingServe()));
                                    fragment.goHomeNoServiceNumText.setBackgroundResource(R.drawable.app_user_center_dao_jia_order_count_max_bg);
                                } else {
                                    fragment.goHomeNoServiceNumText.setText("99+");
                                    fragment.goHomeNoServiceNumText.setBackgroundResource(R.drawable.app_user_center_dao_jia_order_count_max_bg);
                                }
                            }
                        } else {
                            fragment.goHomeNoServiceNumText.setVisibility(View.GONE);
                        }
                        if (daojiaOrderInfo.getOnServe() > 0) {
                            fragment.goHomeInServiceNumText.setVisibility(View.VISIBLE);
                            // 服务中
                            if (daojiaOrderInfo.getOnServe() < 10) {
                                // 数字个数小于2个
                                fragment.goHomeInServiceNumText.setText(String.valueOf(daojiaOrderInfo.getOnServe()));
                                fragment.goHomeInServiceNumText.setBackgroundResource(R.drawable.app_user_center_dao_jia_order_count_min_bg);
                            } else {
                                if (daojiaOrderInfo.getOnServe() < 99) {
                                    fragment.goHomeInServiceNumText.setText(String.valueOf(daojiaOrderInfo.getOnServe()));
                                    fragment.goHomeInServiceNumText.setBackgroundResource(R.drawable.app_user_center_dao_jia_order_count_max_bg);
                                } else {
                                    fragment.goHomeInServiceNumText.setText("99+");
                                    fragment.goHomeInServiceNumText.setBackgroundResource(R.drawable.app_user_center_dao_jia_order_count_max_bg);
                                }
                            }
                        } else {
                            fragment.goHomeInServiceNumText.setVisibility(View.GONE);
                        }
                        if (daojiaOrderInfo.getWaitingComment() > 0) {
                            fragment.goHomeEvaluateNumText.setVisibility(View.VISIBLE);
                            // 待评论
                            if (daojiaOrderInfo.getWaitingComment() < 10) {
                                // 数字个数小于2个
                                fragment.goHomeEvaluateNumText.setText(String.valueOf(daojiaOrderInfo.getWaitingComment()));
                                fragment.goHomeEvaluateNumText.setBackgroundResource(R.drawable.app_user_center_dao_jia_order_count_min_bg);
                            } else {
                                if (daojiaOrderInfo.getWaitingComment() < 99) {
                                    fragment.goHomeEvaluateNumText.setText(String.valueOf(daojiaOrderInfo.getWaitingComment()));
                                    fragment.goHomeEvaluateNumText.setBackgroundResource(R.drawable.app_user_center_dao_jia_order_count_max_bg);
                                } else {
                                    fragment.goHomeEvaluateNumText.setText("99+");
                                    fragment.goHomeEvaluateNumText.setBackgroundResource(R.drawable.app_user_center_dao_jia_order_count_max_bg);
                                }
                            }
                        } else {
                            fragment.goHomeEvaluateNumText.setVisibility(View.GONE);
                        }
                    }
                }
                // Runs even for a null bean, so recommendations are shown after every user-info
                // update.
                fragment.showGoodsRecommend();
                return;
            }
            case 1: {
                UserCenterFragment fragment = this.fragment;
                MessageCenterBean messageCenterBean = (MessageCenterBean) object;
                Objects.requireNonNull(fragment);
                int messageTotal = 0;
                // Sums messageTotal over all list entries. A null or empty list gives a total of
                // 0.
                if (messageCenterBean.getList() != null && messageCenterBean.getList().size() > 0) {
                    for (MessageCenterBean.ListBean listBean : messageCenterBean.getList()) {
                        messageTotal += listBean.getMessageTotal();
                    }
                }
                // Any unread count shows the indicator and returns without querying the home SDK.
                if (messageTotal > 0) {
                    fragment.notificationNumButton.setVisibility(View.VISIBLE);
                    return;
                }
                fragment.notificationNumButton.setVisibility(View.INVISIBLE);
                // With no logged-in home-SDK user or an empty uid, it does not query now. Instead
                // it posts the fragment's requestMessageTask to run again after 3000 ms.
                if (ThingHomeSdk.getUserInstance().getUser() == null || TextUtils.isEmpty(ThingHomeSdk.getUserInstance().getUser().getUid())) {
                    fragment.uiHandler.postDelayed(fragment.requestMessageTask, 3000L);
                    return;
                }
                // Otherwise it requests new messages from the home SDK, and the fragment's
                // ThingMessageResultListener receives the result.
                ThingHomeSdk.getMessageInstance().requestMessageNew(fragment.new ThingMessageResultListener());
                return;
            }
            case 2: {
                UserCenterFragment fragment = this.fragment;
                SmartDeviceListBean smartDeviceListBean = (SmartDeviceListBean) object;
                fragment.hideLoading();
                // A null or empty device list skips the matching and goes to the add-smart-home
                // route at the end of this branch.
                if (smartDeviceListBean != null && smartDeviceListBean.getList() != null && smartDeviceListBean.getList().size() > 0) {
                    // Id of the last used device, read from shared preferences, or empty when none
                    // is stored.
                    String currentDeviceId =
                            SharedPreferencesHelper.getInstance(fragment.getActivity()).getStringWithDefault("smart_current_device_id", "");
                    //优先推送最近操作的账号的智能家居
                    boolean isExist = false;
                    if (!TextUtils.isEmpty(currentDeviceId)) {
                        // A null device id throws inside the loop. The catch only logs it, so
                        // isExist keeps whatever the entries before it produced.
                        try {
                            List<SmartDeviceListBean.ListBean> lists = smartDeviceListBean.getList();
                            for (SmartDeviceListBean.ListBean listBean : lists) {
                                // Compares only the part after the first dot, so "a.b.c" yields
                                // "b.c". An id with no dot gives indexOf -1 and is compared whole.
                                String deviceId = listBean.getDeviceId()
                                        .substring(listBean.getDeviceId().indexOf(".") + 1);
                                if (currentDeviceId.equals(deviceId)) {
                                    isExist = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // On a match, the stored id is passed on, which lacks the part before the dot,
                    // rather than the list entry's full id.
                    if (isExist) {
                        //上次操作的账号，有绑定的音箱
                        fragment.onSmartAuthResult(currentDeviceId);
                        return;
                    }
                    // With no match, the first device's full id is used, and an empty id routes to
                    // the add page instead.
                    SmartDeviceListBean.ListBean firstDevice = smartDeviceListBean.getList().get(0);
                    if (!TextUtils.isEmpty(firstDevice.getDeviceId())) {
                        fragment.onSmartAuthResult(firstDevice.getDeviceId());
                        return;
                    } else {
                        com.calverex.smart.android.common.scanhelper.RouteHelper.open("/view/addSmartHome");
                        return;
                    }
                }
                com.calverex.smart.android.common.scanhelper.RouteHelper.open("/view/addSmartHome");
                return;
            }
            case 3: {
                UserCenterFragment fragment = this.fragment;
                SmartAuthorizationApi.AppToken appToken = (SmartAuthorizationApi.AppToken) object;
                fragment.hideLoading();
                // An empty token, or setCustomToken returning anything but 1, routes to the add
                // page. Only a return of 1 opens the smart-home page, passing the token's device
                // id as an extra.
                if (!TextUtils.isEmpty(appToken.getAppToken())) {
                    IFlyHome iFlyHome = IFlyHome.INSTANCE;
                    if (iFlyHome.setCustomToken(appToken.getAppToken()) == 1) {
                        ARouter.getInstance().build("/view/smartHome").withString("smart_current_device_id", appToken.getDeviceId()).navigation();
                        return;
                    } else {
                        com.calverex.smart.android.common.scanhelper.RouteHelper.open("/view/addSmartHome");
                        return;
                    }
                } else {
                    com.calverex.smart.android.common.scanhelper.RouteHelper.open("/view/addSmartHome");
                    return;
                }
            }
            case 4: {
                UserCenterFragment fragment = this.fragment;
                SignInfoBean signInfoBean = (SignInfoBean) object;
                Objects.requireNonNull(fragment);
                // Both branches point a builder at signIcon with only an error drawable set,
                // signed or unsigned, and pass it to g_2.g.
                if (signInfoBean.getIsTodaySigned() == 1) {
                    ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                    builder.targetView = fragment.signIcon;
                    builder.errorResId = R.drawable.app_user_center_signed;
                    g_2.g(builder);
                } else {
                    ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                    builder.targetView = fragment.signIcon;
                    builder.errorResId = R.drawable.app_user_center_no_sign;
                    g_2.g(builder);
                }
                // The scroll listener is attached only here, so the header scroll effects start
                // once sign info has arrived. A fresh listener replaces the old one on every
                // sign-info update.
                fragment.scrollContainer.setOnScrollChangeListener(new UserCenterCallbacks(fragment, 3));
                return;
            }
            default: {
                UserCenterFragment fragment = this.fragment;
                ShopCartCountBean shopCartCountBean = (ShopCartCountBean) object;
                Objects.requireNonNull(fragment);
                // An empty quantity returns without touching the badge. A non-numeric quantity is
                // logged and counts as 0, which hides the badge, while any other value, negative
                // included, shows it.
                if (!TextUtils.isEmpty(shopCartCountBean.getQty())) {
                    try {
                        cartCount = Integer.parseInt(shopCartCountBean.getQty());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (cartCount == 0) {
                        fragment.shopNumButton.setVisibility(View.GONE);
                        return;
                    } else {
                        fragment.shopNumButton.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                return;
            }
        }
    }
}

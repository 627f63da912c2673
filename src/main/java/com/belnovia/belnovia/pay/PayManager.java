/*
 * Runs client payments for an order through Alipay or WeChat, chosen by the pay type of the
 * server's prepay result, and sends the user to a result page afterwards. startPay only reports
 * outcomes (1 for success, 0 for cancel or error). payAndNavigate and payWithWechat report 1, 3 or
 * 2 for success, cancel and error, and they can also navigate first. Their navigation goes through
 * navigateAfterPay, or to the order detail page on cancel. All of this navigation is skipped when
 * naviToCollageInfo is true, and the observer is notified either way.
 */
package com.belnovia.belnovia.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.pay.alipay.AliPay;
import com.belnovia.belnovia.pay.model.PreparePayResultBean;
import com.belnovia.belnovia.pay.model.WxPayBean;
import com.belnovia.belnovia.pay.wxpay.WxPay;

/**
 * 支付相关管理类
 */
public class PayManager {

    /**
     * 支付完跳转
     *
     * @param isGroupBuy   是否是拼团单
     * @param isPrize      是否是抽奖单
     * @param ono          订单编号
     * @param payResultCode 支付结果状态
     */
    public static void navigateAfterPay(boolean isGroupBuy,boolean isPrize,String ono,int payResultCode){


    // For group-buy orders, code 0 is remapped to 1 before it is sent as payStatus, so
    // collageDetail never receives 0; for example, success (0) becomes payStatus 1 and failure (2)
    // stays 2.
    if (isGroupBuy) {//拼团单
        if(payResultCode==0){
            payResultCode=1;
        }
        ARouter.getInstance()
                .build("/view/collageDetail")
                .withString("ono", ono)
                .withInt("payStatus", payResultCode)
                .navigation();

    } else {//非拼团
        // For other orders, code 0 opens payFinish with no payStatus extra, while any other code
        // is passed through, such as 2 after a failed payment.
        if(payResultCode==0){
            ARouter.getInstance()
                    .build("/view/payFinish")
                    .withBoolean("is_lottery", isPrize)
                    .withString("ono", ono)
                    .navigation();
        }else {
            ARouter.getInstance()
                    .build("/view/payFinish")
                    .withBoolean("is_lottery", isPrize)
                    .withInt("payStatus", payResultCode)
                    .withString("ono", ono)
                    .navigation();
        }

    }

    }




    /**
     * 微信客户端、支付宝客户端支付
     *
     * @param mContext          上下文
     * @param prepareResultInfo 服务器返回的支付信息
     * @param payResultListener 支付结果监听
     */
    public static void startPay(Context mContext, PreparePayResultBean prepareResultInfo,
                                IServerResultObserver payResultListener) {
        // Callbacks call this observer directly with no null check, so callers must pass one. When
        // the Alipay string is empty or the WeChat info is null, the method returns without any
        // callback.
        IServerResultObserver observer = payResultListener;

        //1、支付宝客户端支付
        if (prepareResultInfo.getPayType() == 48) {
            String aliPay = prepareResultInfo.getAliPay();
            if (TextUtils.isEmpty(aliPay)) {
                return;
            }
            AliPay pay = new AliPay(mContext, aliPay, new AliPay.AliPayResultCallBack() {
                @Override
                public void onSuccess() {
                    // Success is posted to the main looper with a 50 ms delay, so the observer
                    // runs on the main thread after the Alipay callback returns.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            observer.onResult(1);
                        }
                    }, 50);
                }

                // A pending (processing) result sends nothing to the observer.
                @Override
                public void onProcessing() {

                }

                @Override
                public void onCancel() {//取消支付
                    observer.onResult(0);
                }

                @Override
                public void onError() {//支付失败
                    observer.onResult(0);
                }
            });
            pay.pay();
        } else if (prepareResultInfo.getPayType() == 13) {//2、微信客户端支付
            WxPayBean wechatPayInfo = prepareResultInfo.getWechatPay();//微信支付信息
            if (wechatPayInfo == null) {
                return;
            }
            // The instance must be initialised with the context before WxPay.instance is used on
            // the next line.
            WxPay.initInstance(mContext);
            WxPay.instance.pay(wechatPayInfo, new WxPay.WxPayResultCallBack() {
                @Override
                public void onSuccess() {
                    observer.onResult(1);
                }

                @Override
                public void onCancel() {
                    observer.onResult(0);
                }

                @Override
                public void onError() {
                    observer.onResult(0);
                }
            });
        }
    }

    /**
     * 微信客户端、支付宝客户端支付
     *
     * @param mContext          上下文
     * @param prepareResultInfo 服务器返回的支付信息
     * @param ono               订单编号
     * @param isPrize           是否抽奖订单
     * @param isGroupBuy        是否拼团订单
     * @param naviToCollageInfo 为true时支付后不做结果页跳转
     * @param payResultListener 支付结果监听
     */
    public static void payAndNavigate(Context mContext, PreparePayResultBean prepareResultInfo, String ono,
                                      boolean isPrize, boolean isGroupBuy,boolean naviToCollageInfo, IServerResultObserver payResultListener) {
        IServerResultObserver observer = payResultListener;
        // A null prepay result returns with no callback or navigation. Pay types other than 48 and
        // 13 also do nothing.
        if (prepareResultInfo == null) {
            return;
        }
        if (prepareResultInfo.getPayType() == 48) {//1、支付宝客户端支付
            String aliPay = prepareResultInfo.getAliPay();
            if (TextUtils.isEmpty(aliPay)) {
                return;
            }
            AliPay pay = new AliPay(mContext, aliPay, new AliPay.AliPayResultCallBack() {
                @Override
                public void onSuccess() {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The delayed runnable navigates first, passing 0 as success, and only
                            // then tells the observer, so any UI the observer changes is done
                            // after the result page has been requested.
                            if (!naviToCollageInfo) {
                                navigateAfterPay( isGroupBuy,isPrize, ono, 0);
                            }

                            notifyObserver(observer,1);
                        }
                    }, 50);
                }

                @Override
                public void onProcessing() {

                }

                @Override
                public void onCancel() {//取消支付
                    if (!naviToCollageInfo) {
                        // A cancel opens the order detail page, not the result page, with
                        // key_need_to_main set to true.
                        ARouter.getInstance().build("/view/orderDetail")
                                .withString("ono", ono)
                                .withBoolean("key_need_to_main", true)
                                .navigation();
                    }
                    notifyObserver(observer,3);
                }

                @Override
                public void onError() {//支付失败
                    if (!naviToCollageInfo) {
                        // A failure goes through navigateAfterPay with code 2, so group buys open
                        // collageDetail and other orders open payFinish, both with payStatus 2.
                        navigateAfterPay( isGroupBuy, isPrize, ono,  2);
                    }
                    notifyObserver(observer,2);
                }
            });
            pay.pay();
        } else if (prepareResultInfo.getPayType() == 13) {//2、微信客户端支付
            WxPayBean wechatPayInfo = prepareResultInfo.getWechatPay();//微信支付信息
            // isSecondNavigate is passed as false here, so a WeChat cancel still opens order
            // detail; the null check on the WeChat info is done inside payWithWechat.
            payWithWechat(mContext, wechatPayInfo, ono, false, isPrize, isGroupBuy,naviToCollageInfo, observer);
        }
    }



    /**
     * 微信客户端支付
     *
     * @param mContext               上下文
     * @param wechatPayInfo          微信支付信息
     * @param ono                    订单号
     * @param isSecondNavigate       为true时取消支付不跳转订单详情页面
     * @param isPrize                是否是抽奖订单
     * @param isGroupBuy             是否是拼团订单
     * @param naviToCollageInfo      为true时支付后不做结果页跳转
     * @param iServerResultObserver  微信支付结果监听
     */
    public static void payWithWechat(Context mContext, WxPayBean wechatPayInfo, String ono, boolean isSecondNavigate,
                                     boolean isPrize, boolean isGroupBuy, boolean naviToCollageInfo, IServerResultObserver iServerResultObserver) {
        IServerResultObserver observer = iServerResultObserver;

        // Null WeChat info returns silently, so the observer never hears about this attempt.
        if (wechatPayInfo == null) {
            return;
        }
        WxPay.initInstance(mContext);
        WxPay.instance.pay(wechatPayInfo, new WxPay.WxPayResultCallBack() {
            @Override
            public void onSuccess() {
                // Unlike the Alipay path, success here is handled at once, with no main-looper
                // post or delay.
                if (!naviToCollageInfo) {
                    navigateAfterPay(isGroupBuy,isPrize, ono, 0);
                }
                notifyObserver(observer,1);
            }

            @Override
            public void onCancel() {
                // Order detail opens on cancel only when both naviToCollageInfo and
                // isSecondNavigate are false; either flag suppresses it.
                if (!naviToCollageInfo && !isSecondNavigate) {
                    ARouter.getInstance().build("/view/orderDetail")
                            .withString("ono", ono)
                            .withBoolean("key_need_to_main", true)
                            .navigation();
                }

                notifyObserver(observer,3);
            }

            @Override
            public void onError() {
                if (!naviToCollageInfo) {
                    navigateAfterPay(isGroupBuy,isPrize, ono, 2);
                }

                notifyObserver(observer,2);
            }
        });
    }

    /**
     * Null-safe relay used by payAndNavigate and payWithWechat, so those paths accept a null
     * observer.
     */
    public static void notifyObserver(IServerResultObserver observer, int result) {
        if (observer != null) {
            observer.onResult(result);
        }
    }


    /**
     * Receives an int result whose meaning depends on the entry point: 1/0 from startPay, and
     * 1/3/2 from the navigating methods.
     */
    public interface IServerResultObserver {
        void onResult(int serverResult);
    }
}

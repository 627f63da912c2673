/*
 * Wraps one Alipay SDK payment. The constructor stores the order string and callback and creates a
 * PayTask. pay() runs the blocking payV2 call on a new thread, then posts the result back to the
 * thread that called pay(), where the resultStatus value picks which callback method runs.
 */
package com.belnovia.belnovia.pay.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 封装支付宝支付
 */
public class AliPay {

    public AliPayResultCallBack callback;
    public PayTask payTask;
    public String orderInfo;

    /**
     * 支付宝客户端支付构造
     *
     * @param context 上下文
     * @param info   服务器返回的订单信息
     * @param callback 支付回调
     */
    public AliPay(Context context, String info, AliPayResultCallBack callback) {
        this.orderInfo = info;
        this.callback = callback;

        // The context is cast to Activity, so passing a non-Activity context throws
        // ClassCastException here.
        payTask = new PayTask((Activity)context);
    }

    /**
     * call alipay sdk pay. 调用SDK支付
     */
    public final void pay() {
        // The Handler binds to the calling thread's Looper, so pay() must be called from a thread
        // that has one, such as the main thread; callbacks then run on that thread.
        Handler handler=new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment ends, which is why it runs on a separate thread.
                final Map<String, String> result = payTask.payV2(orderInfo, true);
                //支付宝支付结果不能在子线程进行UI操作
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback drops the result, and a null result map counts as an
                        // error. A resultStatus not matched below reaches no callback.
                        if (null == callback) return;
                        if (null == result) {
                            callback.onError();
                            return;
                        }
                        String resultStatus = result.get("resultStatus");
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 支付成功
                            callback.onSuccess();
                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            // 正在处理中，支付结果未知（有可能已经得到确认发生扣款，也有可能没有扣款，最终交易是否成功以服务端异步通知为准）
                            callback.onProcessing();
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            // 用户中途取消
                            callback.onCancel();

                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            // 网络连接出错
                            callback.onError();
                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            // 支付失败
                            callback.onError();
                        }
                    }
                });

            }
        }).start();
    }

    public interface AliPayResultCallBack {
        void onSuccess();

        void onProcessing();

        void onCancel();

        void onError();
    }
}

/*
 * Inflates and drives a coupon header for the goods list. The constructor looks up the title, time
 * container and countdown widgets once. bindCoupon then fills them from a coupon or hides the
 * header, and detachRootView hands out the root so it can be re-added elsewhere. A coupon ending
 * within a day starts a countdown whose end is forwarded to the constructor's listener.
 */
package com.belnovia.belnovia.business.goods.goodslist.coupon;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldetec.hanwei.common.widgets.countdown.CountdownView;
import com.aldetec.hanwei.common.widgets.countdown.CustomerCountDownUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodslist.model.MyCouponInfoBean;

public class GoodsListCouponHeaderDelegate {

    public Context context;
    public ViewGroup rootView;
    public TextView titleView;
    public LinearLayout timeContainer;
    public CountdownView countdownView;
    public CountdownView.OnCountdownEndListener countdownEndListener;

    //初始化，在这边完成获取布局控件的初始化
    public GoodsListCouponHeaderDelegate(Context context, CountdownView.OnCountdownEndListener countdownEndListener) {
        this.context=context;
        this.countdownEndListener=countdownEndListener;
        // Inflated without a parent, so the root is free to be added wherever the caller places
        // it.
        rootView=(ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_goods_list_coupon_header, null);
        titleView=rootView.findViewById(R.id.tv_goods_List_coupon_header_title);
        timeContainer = rootView.findViewById(R.id.ll_goods_List_coupon_header_time_container);
        countdownView = rootView.findViewById(R.id.cv_goods_List_coupon_header_time);
    }

    //绑定优惠券:绑定不同的数据
    public final void bindCoupon(MyCouponInfoBean couponInfo){
        if(couponInfo!=null){
            rootView.setVisibility(View.VISIBLE);
            titleView.setText(Html.fromHtml(context.getString(R.string.goods_list_search_coupon_title_tips,couponInfo.getCondition())));
            // The difference is treated as seconds: it is compared with 86400 and multiplied by
            // 1000 for the countdown, so 3600 left gives a one-hour timer of 3,600,000 ms.
            long remainTime = couponInfo.getEndTime() - couponInfo.getNow();
            // Zero or negative time, or a full day or more, hides the timer instead.
            if (remainTime < 86400L && remainTime > 0L) {
                // 倒计时小于1天，显示
                timeContainer.setVisibility(View.VISIBLE);
                CustomerCountDownUtil.startCountDown(remainTime * 1000L, countdownView);
                // A new listener is set on each bind; it checks the outer listener for null at the
                // moment the timer ends.
                countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public final void onEnd(CountdownView cv) {
                        if(countdownEndListener!=null){
                            countdownEndListener.onEnd(cv);
                        }
                    }

                });
            } else {
                timeContainer.setVisibility(View.GONE);
            }
        }else {
            rootView.setVisibility(View.GONE);
        }
    }

    //取出分离出rootview
    public final View detachRootView(){
        //将rootview从父布局中剥离出来
        if (rootView.getParent() != null) {
            // A view can have only one parent, so removing it here lets the same header be
            // attached again; the cast expects a LinearLayout parent.
            LinearLayout viewGroup=(LinearLayout) rootView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(rootView);
            }
        }

        return rootView;
    }
}

/*
 * A LinearLayout that calls vipTipsListener for every touch event dispatched to it, before normal
 * dispatch. Down, move and up events each fire the callback, including touches that end up in
 * child views. The callback returns nothing, so it can't consume or block the event.
 */
package com.belnovia.belnovia.business.usercenter.customer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * 客户管理页面 根视图 LinearLayout
 */
public class CustomerManagementRootView extends LinearLayout {

    /**
     * 触摸时监听
     */
    public interface ICustomerVipTipsShowListener {
        void onVipTipsShow();
    }

    public CustomerManagementRootView.ICustomerVipTipsShowListener vipTipsListener;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Fires for every MotionEvent, not only the first touch, so the listener may run many
        // times per gesture.
        if (vipTipsListener != null) {
            vipTipsListener.onVipTipsShow();
        }
        // The event always continues to the children, whether or not a listener is set.
        return super.dispatchTouchEvent(event);
    }

    public CustomerManagementRootView(Context context) {
        super(context);
    }

    public CustomerManagementRootView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerManagementRootView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置触摸监听
     */
    public void setICustomerVipTipsShowListener(CustomerManagementRootView.ICustomerVipTipsShowListener vipTipsListener) {
        // Passing null stops the callbacks.
        this.vipTipsListener = vipTipsListener;
    }
}

/*
 * Shared base for goods-detail advertising fragments that need to put the screen back to portrait
 * and ask the goods-detail page to reload. The seckill listeners and refresh action call
 * resetOrientationAndRefresh when a countdown ends or a refresh runs.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.advertising;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.event.BaseEventBean;
import com.belnovia.belnovia.business.goods.goodsdetail.event.GoodsDetailEventCenter;
import com.belnovia.belnovia.business.goods.goodsdetail.provider.GoodsDetailTypeProvider;

/**
 * <p>Description: 商详一些页面的父类</p>
 */
public abstract class GoodsDetailAdvertisingBaseFragment<T extends ViewBinding> extends BaseFragment<T> {
    /**
     * Both fields are public and never set here, so subclasses or their hosts must assign them;
     * eventCenter may stay null.
     */
    public GoodsDetailTypeProvider typeProvider;
    public GoodsDetailEventCenter eventCenter;

    /**
     * 恢复竖屏并通知刷新商详数据
     */
    public final void resetOrientationAndRefresh() {
        // Portrait is requested only when currently landscape, so other orientations are left as
        // they are.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation((ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
        }
        // Without an event center the orientation reset still happens but no refresh event is
        // sent.
        if (eventCenter != null) {
            BaseEventBean eventBean = new BaseEventBean();
            //发送通知刷新
            eventCenter.triggerEvent("refresh_goods_detail_data", eventBean);
        }
    }
}

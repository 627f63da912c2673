package com.belnovia.belnovia.business.collage.ui;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.presale.model.SharePreSaleGoodsBean;
import com.belnovia.belnovia.common.share.model.CommonShareBean;

/**
 * 拼团页的分享数据监听：把取到的分享商品或分享信息存到页面上，点分享时再用。
 * kind 0：拼团专题页的分享商品；1：拼团专题页的分享信息；2：拼团详情页的分享信息。
 */
public final class CollageShareObserver implements Observer<Object> {
    public final Object activity;
    public final int kind;

    public CollageShareObserver(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
                ((CollageSpecialActivity) activity).sharePreSaleGoods = (SharePreSaleGoodsBean) value;
                break;
            case 1:
                ((CollageSpecialActivity) activity).shareBean = (CommonShareBean) value;
                break;
            default:
                ((CollageDetailActivity) activity).shareBean = (CommonShareBean) value;
                break;
        }
    }
}

package com.calverex.smart.ipc.localphotovideo.utils;

import android.view.View;

import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.shareposter.GoodsDetailShareHelper;
import com.belnovia.belnovia.business.myshare.model.MyShareGoodsBean;
import com.belnovia.belnovia.business.myshare.ui.MyShareActivity;
import com.belnovia.belnovia.common.share.model.CommonShareBean;
import com.syverio.sharelib.callback.ShareItemClickListener;

/**
 * A tap on a share icon of a goods shared from "my share": the share is logged, and the poster
 * icon (264) builds the goods poster. Everything is handed on to MyShareActivity.shareGoods with
 * the goods this share sheet was opened for.
 */
public final class MyShareGoodsClickListener implements ShareItemClickListener {
    public final MyShareActivity activity;
    public final GoodsDetailShareHelper shareHelper;
    public final CommonShareBean shareBean;
    public final MyShareGoodsBean goodsBean;
    public final GoodsDetailBean data;

    public MyShareGoodsClickListener(MyShareActivity activity, GoodsDetailShareHelper shareHelper, CommonShareBean shareBean,
               MyShareGoodsBean goodsBean, GoodsDetailBean data) {
        this.activity = activity;
        this.shareHelper = shareHelper;
        this.shareBean = shareBean;
        this.goodsBean = goodsBean;
        this.data = data;
    }

    @Override
    public void onItemClick(View view, int type) {
        MyShareActivity.shareGoods(activity, shareHelper, shareBean, goodsBean, data, type);
    }
}

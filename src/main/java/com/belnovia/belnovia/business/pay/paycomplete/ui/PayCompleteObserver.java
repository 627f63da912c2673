/*
 * LiveData observer for PayCompleteActivity whose reaction depends on type. Type 0 turns an
 * emitted CommonShareBean into a mini-program share sheet for the activity's goods. Any other type
 * turns an emitted ShoppingCardSettlementBean into a settlement dialog. Both branches hide the
 * activity's common loading indicator before anything else.
 */
package com.belnovia.belnovia.business.pay.paycomplete.ui;

import androidx.lifecycle.Observer;

import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.syverio.sharelib.ShareBuilder;
import com.syverio.sharelib.bean.ShareLibBean;
import com.syverio.sharelib.icon.ShareViewIcons;
import com.syverio.sharelib.sns.config.SnsMediaType;
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.MultiTypeCallback;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCardSettlementBean;
import com.belnovia.belnovia.business.shoppingcart.ui.ShoppingCartSettlementDialog;
import com.belnovia.belnovia.common.share.model.CommonShareBean;

import java.util.ArrayList;

public final class PayCompleteObserver implements Observer {
    public final int type;
    public final PayCompleteActivity activity;

    public PayCompleteObserver(PayCompleteActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (this.type) {
            case 0:
                PayCompleteActivity activity = this.activity;
                CommonShareBean commonShareBean = (CommonShareBean) o;
                activity.hideCommonLoading();
                ShareLibBean shareLibBeans = new ShareLibBean();
                // Title and image URL come from activity.goodsInfo, which must be set before a
                // value arrives; only the mini-program path comes from the emitted bean.
                shareLibBeans.title = activity.goodsInfo.getGoodsName();
                ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                builder.url = activity.goodsInfo.getImgUrl();
                // The loader's callback is given the same ShareLibBean object that
                // shareBuilder.shareBean later points to.
                new ImageLoaderOptions(builder).loadBitmap(new PayCompleteActivity$4(activity, shareLibBeans));
                shareLibBeans.miniProgramPath = commonShareBean.getShareUrl();
                ShareViewIcons icons = new ShareViewIcons(activity);
                // Two icon ids are collected for ShareViewIcons.buildIcons, and the resulting
                // icons object is set on the builder.
                ArrayList<Integer> integers = new ArrayList();
                integers.add(257);
                integers.add(264);
                icons.buildIcons(integers);
                ShareBuilder shareBuilder = new ShareBuilder();
                shareBuilder.mediaType = SnsMediaType.TYPE_MINI_PROGRAM;
                shareBuilder.fragmentManager = activity.getSupportFragmentManager();
                shareBuilder.icons = icons;
                shareBuilder.shareBean = shareLibBeans;
                // Share results go to PayCompleteShareListener, which toasts the returned message;
                // item clicks go to MultiTypeCallback with the share bean and type 11.
                shareBuilder.resultListener = new PayCompleteShareListener(activity);
                shareBuilder.itemClickListener = new MultiTypeCallback(activity, commonShareBean, 11);
                shareBuilder.build(activity);
                break;
            default:
                PayCompleteActivity payCompleteActivity = this.activity;
                ShoppingCardSettlementBean settlementBean = (ShoppingCardSettlementBean) o;
                payCompleteActivity.hideCommonLoading();
                // A null or empty settlement list shows nothing, although the loading indicator
                // has already been hidden.
                if (settlementBean.getList() != null && settlementBean.getList().size() > 0) {
                    ShoppingCartSettlementDialog dialog = new ShoppingCartSettlementDialog();
                    dialog.settlementBean = settlementBean;
                    // The bean is set on the dialog's field before show, and the dialog is added
                    // under the tag settle_dialog.
                    dialog.show(payCompleteActivity.getSupportFragmentManager(), "settle_dialog");
                }
        }

    }
}

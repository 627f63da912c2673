/*
 * Builds the one-button bottom bar for virtual goods: initView2 runs the base setup, finds
 * exchangeAddView, sets its label from the sold-out flag and attaches an OnClickDelegate built
 * with this fragment and 13. onDistributionRangeEnd later switches the same button between enabled
 * and disabled. Exceptions in either path go to AfterMarketUtils.navigateWithLog with route
 * /view/main and selectTab 0.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.bottom.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.aftermarket.mine.ui.OnClickDelegate;
import com.belnovia.belnovia.business.goods.goodsdetail.bottom.GoodsDetailBottomBaseFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.event.DistributionRangeEventBean;

/**
 * description : 虚拟商品底部View
 * <p>
 */
public class GoodsDetailBottomVirtualGoodsFragment extends GoodsDetailBottomBaseFragment {
    public static final int DEFAULT_FLAG = 0;

    public TextView exchangeAddView;
    public static final int defaultState = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_goods_detail_bottom_exchange;
    }

    @Override
    public final void onDistributionRangeEnd(DistributionRangeEventBean eventBean) {
        try {
            // Status 1 disables the button in color_EE8787 and status 0 enables it again in
            // color_333333; both keep the buy-now label, and any other status leaves the button as
            // it was.
            if (eventBean.getStatus() == defaultState + 1) {
                exchangeAddView.setText(getString(R.string.goods_detail_buy_now));
                exchangeAddView.setEnabled(false);
                exchangeAddView.setTextColor(getResources().getColor(R.color.color_EE8787));
            } else if (eventBean.getStatus() == defaultState) {
                exchangeAddView.setText(getString(R.string.goods_detail_buy_now));
                exchangeAddView.setEnabled(true);
                exchangeAddView.setTextColor(getResources().getColor(R.color.color_333333));
            }
        } catch (Exception e) {
            AfterMarketUtils.navigateWithLog(e.toString(), new Object[0], "/view/main", "selectTab", 0);
        }
    }

    @Override
    public final void initView2(View rootView) {
        super.initView2(rootView);
        try {
            initView(rootView);
            exchangeAddView.setOnClickListener(new OnClickDelegate(this, 13));
        } catch (Exception e) {
            AfterMarketUtils.navigateWithLog(e.toString(), new Object[0], "/view/main", "selectTab", 0);
        }
    }

    public final void initView(View rootView) {
        exchangeAddView = rootView.findViewById(R.id.tv_goods_detail_bottom_exchange_add);
        // The buy-now label is the default; the sold-out branch below overwrites it.
        exchangeAddView.setText(getString(R.string.goods_detail_buy_now));
        // goodsDetailBean must be non-null here; a null bean throws, and the exception reaches the
        // catch in initView2.
        if (goodsDetailBean.getIsSellOut() == 1) {
            exchangeAddView.setText(getString(R.string.goods_detail_goods_status_sale_out));
            exchangeAddView.setEnabled(false);
            exchangeAddView.setTextColor(Color.parseColor("#FFCE7A"));
        }
    }
}

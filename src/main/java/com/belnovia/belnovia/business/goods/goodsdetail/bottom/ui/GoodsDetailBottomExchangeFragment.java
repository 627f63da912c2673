/*
 * Drives the single-button bottom bar for exchange goods. initView2 binds the
 * add-to-exchange-order button, marks it sold out when isSellOut is 1, and attaches an
 * OnClickDelegate with code 12. onGuideShow and onDistributionRangeEnd both turn it into an
 * enabled earn-points button when the user's credit is known and below the SKU's exchange score.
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
 * @描述: 商品详情底部fragment（兑换商品）
 */
public class GoodsDetailBottomExchangeFragment extends GoodsDetailBottomBaseFragment {
    public static final int DEFAULT_FLAG = 0;

    public static final int DEFAULT_TYPE = 0;

    public TextView exchangeAddButton;

    /**
     * initView2 looks up tv_goods_detail_bottom_exchange_add in this layout, so the id must exist
     * there.
     */
    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_goods_detail_bottom_exchange;
    }

    @Override
    public final void initView2(View view) {
        super.initView2(view);
        // An exception here, such as from a null bean, is logged and swallowed; if it happens
        // before the listener line, the button keeps no click handler.
        try {
            exchangeAddButton = view.findViewById(R.id.tv_goods_detail_bottom_exchange_add); /*加入兑换订单按钮*/
            //兑换商品被售罄时
            if (goodsDetailBean.getIsSellOut() == 1) {
                exchangeAddButton.setText(getString(R.string.goods_detail_goods_status_sale_out));
                exchangeAddButton.setEnabled(false);
                exchangeAddButton.setTextColor(Color.parseColor("#FFCE7A"));
            }
            //加入兑换订单监听
            exchangeAddButton.setOnClickListener(new OnClickDelegate(this, 12));
        } catch (Exception e) {
            AfterMarketUtils.log(e.toString(), new Object[0], "/view/main", "selectTab", 0);
        }

    }

    @Override
    public final void onGuideShow() {
        // userCredit equal to -1 skips the check. Otherwise the button switches only when the
        // exchange score is strictly greater: score 500 with credit 300 switches it, while credit
        // 500 leaves it.
        if (userCredit != -1 && goodsDetailBean.getCurrGoodsSku().getExchangeScore() > userCredit) {
            //兑换积分不足
            exchangeAddButton.setText("赚积分");
            exchangeAddButton.setEnabled(true);
            exchangeAddButton.setTextColor(getResources().getColor(R.color.color_333333));
        }
    }

    @Override
    public final void onDistributionRangeEnd(DistributionRangeEventBean event) {
        try {
            // Status 1 keeps the add-to-order label but disables the button, and status 0
            // re-enables it unless the goods are sold out. Other statuses leave the range state as it was.
            if (event.getStatus() == 1) {
                //超出用户可兑换区域
                exchangeAddButton.setText(getString(R.string.goods_detail_add_exchange_order));
                exchangeAddButton.setEnabled(false);
                exchangeAddButton.setTextColor(getResources().getColor(R.color.color_EE8787));
            } else if (event.getStatus() == 0 && goodsDetailBean.getIsSellOut() != 1) {
                //返回商品可兑换区域
                exchangeAddButton.setText(getString(R.string.goods_detail_add_exchange_order));
                exchangeAddButton.setEnabled(true);
                exchangeAddButton.setTextColor(getResources().getColor(R.color.color_333333));
            }
            // The points check runs after the range branch, so with too little credit it
            // re-enables the button even after status 1 disabled it.
            if (userCredit != -1 && goodsDetailBean.getCurrGoodsSku().getExchangeScore() > userCredit) {
                //兑换积分不足
                exchangeAddButton.setText("赚积分");
                exchangeAddButton.setEnabled(true);
                exchangeAddButton.setTextColor(getResources().getColor(R.color.color_333333));
            }
        } catch (Exception e) {
            AfterMarketUtils.log(e.toString(), new Object[0], "/view/main", "selectTab", 0);
        }

    }
}

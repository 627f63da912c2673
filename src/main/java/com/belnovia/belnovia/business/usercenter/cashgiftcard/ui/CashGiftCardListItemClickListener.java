/*
 * Handles the clicks inside one card row, with bean as the row's card and type as the tapped
 * control. Types 0 and 1 open web pages built from the card's sequence. Type 2 and any type above
 * 3 forward data to the adapter's optional clickListener. Type 3 either shows a toast or routes to
 * the store list screen. All screen work goes through the adapter's activity.
 */
package com.belnovia.belnovia.business.usercenter.cashgiftcard.ui;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.model.CashGiftCardListBean;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

public final class CashGiftCardListItemClickListener implements View.OnClickListener {
    public final int type;
    public final CashGiftCardListAdapter adapter;
    public final CashGiftCardListBean.CashGiftCardBean bean;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                if (TextUtils.isEmpty(bean.getStoreIds())) {
                    adapter.activity.showToast("暂无可使用的门店");
                } else {
                    // The sequence is appended straight to cashCardCodeUrl with no separator, so
                    // that base must end just where the sequence belongs.
                    WebActivityJumpProxy.openWebPage(adapter.activity, H5Path.cashCardCodeUrl + bean.getCardSeq());
                }
                break;
            case 1:
                // The sequence is joined with "&", so customUrl is expected to carry a query
                // already; e.g. "page?id=7" becomes "page?id=7&card_seq=123".
                WebActivityJumpProxy.openWebPage(adapter.activity, bean.getCustomUrl() + "&card_seq=" + bean.getCardSeq());
                break;
            case 2:
                // With no listener set on the adapter, this tap does nothing.
                if (adapter.clickListener != null) {
                    adapter.clickListener.onIntroduceClick(bean.getDesc());
                }
                break;
            case 3:
                // The route path and the three extra keys below must match the @Route and
                // @Autowired names on CashGiftCardStoreListActivity, which reads them into cardNo,
                // validateDate and remainderAmount.
                if (bean.getCardType() == 3) {
                    //门店次卡
                    adapter.activity.showToast("暂无可用店铺");
                } else {
                    //现金类和礼品卡
                    //跳转可用门店列表页面
                    ARouter.getInstance().build("/view/giftCardStoreList")
                            .withString("gift_card_no_key", bean.getCardSeq())
                            .withString("gift_card_validate_date_key", bean.getExpiredHint())
                            .withString("gift_card_remainder_amount_key", bean.getLeftAmount())
                            .navigation();
                }
                break;
            default:
                if (adapter.clickListener != null) {
                    adapter.clickListener.onClick(bean.getCardSeq(), bean.getCardType());
                }
                break;
        }
    }

    public CashGiftCardListItemClickListener(final CashGiftCardListAdapter adapter, final CashGiftCardListBean.CashGiftCardBean bean, final int type) {
        this.type = type;
        this.adapter = adapter;
        this.bean = bean;
    }
}

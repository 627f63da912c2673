package com.belnovia.belnovia.business.goods.goodsdetail.property.ui;

import android.text.TextUtils;

import com.belnovia.belnovia.business.home.model.HomeNoticeBean;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.widget.scrolltextview.CustomerScrollTextView;

import java.util.List;

/**
 * Opens the link of a tapped notice. The list is captured when the listener is built.
 */
class GoodsDetailPropertyFragment$2 implements CustomerScrollTextView.OnItemClickListener {
    private final GoodsDetailPropertyFragment fragment;
    private final List list1;
    public GoodsDetailPropertyFragment$2(GoodsDetailPropertyFragment fragment, List list1) {
        this.fragment = fragment;
        this.list1 = list1;
    }
    @Override
    public final void onItemClick(int index) {
        // No bounds check is made, so the index must fall inside list1. Items must be ChildBean,
        // or the cast throws. Entries without a link do nothing.
        HomeNoticeBean.ListBean.ChildBean bean = (HomeNoticeBean.ListBean.ChildBean) list1.get(index);
        if (bean != null && !TextUtils.isEmpty(bean.getJumpUrl())) {
            ActivityJumpProxy.startActivityByUrl(fragment.activity, bean.getJumpUrl(), "");
        }
    }
}

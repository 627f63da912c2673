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
    private final List children;
    public GoodsDetailPropertyFragment$2(GoodsDetailPropertyFragment fragment, List children) {
        this.fragment = fragment;
        this.children = children;
    }
    @Override
    public final void onItemClick(int index) {
        // No bounds check is made, so the index must fall inside children. Items must be ChildBean,
        // or the cast throws. Entries without a link do nothing.
        HomeNoticeBean.ListBean.ChildBean bean = (HomeNoticeBean.ListBean.ChildBean) children.get(index);
        if (bean != null && !TextUtils.isEmpty(bean.getJumpUrl())) {
            ActivityJumpProxy.startActivityByUrl(fragment.activity, bean.getJumpUrl(), "");
        }
    }
}

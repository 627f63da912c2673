/*
 * Keeps the notice arrow in step with the scrolling notice. On each switch it stores the shown
 * item's link in the fragment's jumpUrl, and it shows newsArrow only when that link is non-empty.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.property.ui;

import android.text.TextUtils;
import android.view.View;

import com.belnovia.belnovia.business.home.model.HomeNoticeBean;
import com.belnovia.belnovia.widget.scrolltextview.CustomerScrollTextView;

import java.util.List;

class GoodsDetailPropertyFragment$3 implements CustomerScrollTextView.SwitchListener {
    private final GoodsDetailPropertyFragment fragment;
    private final List children;
    public GoodsDetailPropertyFragment$3(GoodsDetailPropertyFragment fragment, List children) {
        this.fragment = fragment;
        this.children = children;
    }
    @Override
    public final void onSwitch(int index) {
        // An index at or past the end of the list is ignored, so the previous link and arrow state
        // stay as they were.
        if (children.size() > index) {
            fragment.jumpUrl = ((HomeNoticeBean.ListBean.ChildBean) children.get(index)).getJumpUrl();
            fragment.newsArrow.setVisibility(TextUtils.isEmpty(fragment.jumpUrl) ? View.INVISIBLE : View.VISIBLE);
        }
    }
}

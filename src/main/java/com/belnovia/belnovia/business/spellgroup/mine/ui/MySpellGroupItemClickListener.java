/*
 * Starts sharing one group-buy list item when it is clicked. It records the item on the fragment,
 * shows loading, and requests share data for that item's apply id and the user id from the
 * fragment arguments.
 */
package com.belnovia.belnovia.business.spellgroup.mine.ui;

import android.os.BaseBundle;
import android.view.View;

import com.belnovia.belnovia.business.spellgroup.mine.model.MySpellGroupListBean;

/**
 * @Description 自定义点击监听器
 */
public final class MySpellGroupItemClickListener implements View.OnClickListener {
    public final MySpellGroupFragment.MySpellGroupAdapter adapter;
    public final MySpellGroupListBean.ListBean item;

    public MySpellGroupItemClickListener(MySpellGroupFragment.MySpellGroupAdapter adapter, MySpellGroupListBean.ListBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        MySpellGroupFragment fragment = this.adapter.fragment;
        MySpellGroupListBean.ListBean listBean = this.item;

        // Stored so that the share observer can read this item when the share data arrives, since
        // the fetch callback does not carry the item itself.
        fragment.currentBean = listBean;
        fragment.showLoading();

        // getLong returns 0 when user_id is absent from the arguments.
        BaseBundle bundle = fragment.getArguments();
        String stringBuilder = "apply_id=" + listBean.getApplyId() +
                "&user_id=" + bundle.getLong("user_id");
        //分享
        fragment.shareViewModel.fetchShare("apply_group_buying", "",
                stringBuilder, new MySpellGroupFailureObserver(fragment, 1));
    }
}

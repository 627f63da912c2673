package com.calverex.smart.ipc.localphotovideo.utils;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.business.usercenter.smart.home.information.ui.detail.SmartContentAccountBean;
import com.belnovia.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * A tap on a content platform's bind button in the smart-home content account list: the
 * platform's pages open in the smart-home web page, which takes the account as its extra. The list
 * is the one the adapter shows, so a position names the row tapped.
 */
public final class ContentAccountBindClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final List<SmartContentAccountBean.AccountsBean> accounts;

    public ContentAccountBindClickListener(List<SmartContentAccountBean.AccountsBean> accounts) {
        this.accounts = accounts;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (position < 0 || position >= accounts.size()) {
            return;
        }
        ARouter.getInstance().build("/view/smartHomeWeb")
                .withSerializable("smart_content_account", accounts.get(position))
                .navigation();
    }
}

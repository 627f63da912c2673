/*
 * One click handler whose constructor type chooses the action. Types 0 and 1 both open the address
 * list with from_order_confirm set, using request code 1 so the result returns to the fragment's
 * activity. Type 2 posts an empty shopping_cart_back event and finishes the activity. Any other
 * type dismisses the fragment's popup window.
 */
package com.belnovia.belnovia.business.shoppingcart.ui;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;

public final class ShoppingCartClickListener implements View.OnClickListener {

    public final int type;

    public final ShoppingCartFragment fragment;

    public ShoppingCartClickListener(ShoppingCartFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        switch (type) {

            case 0:
                //跳转到地址选择界面
                ARouter.getInstance().build("/view/myAddress").withBoolean("from_order_confirm", true)
                        .navigation(fragment.getActivity(), 1);
                break;

            case 1:
                //跳转到地址选择界面
                ARouter.getInstance().build("/view/myAddress").withBoolean("from_order_confirm", true)
                        .navigation(fragment.getActivity(), 1);
                break;

            case 2:
                //返回并关闭界面
                LiveEventBus.get("shopping_cart_back").post("");
                // The back event is posted before finish, so subscribers are notified before the
                // activity closes.
                fragment.activity.finish();
                break;

            default:
                //关闭弹出窗口
                fragment.popupWindow.dismiss();
                break;

        }

    }


}

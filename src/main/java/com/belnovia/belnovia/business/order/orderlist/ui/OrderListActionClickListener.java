/*
 * One listener class serves several order list actions and the search-bar toggle, chosen by
 * actionType, with owner and item cast separately in each case. Cases 0 to 4 expect an
 * OrderListAdapter and an OrderListBean.ListBean. Cases 0 and 3 show a ConfirmDialogFragment whose
 * listener carries the order number or shipping sequence. Cases 1 and 4 forward the order number
 * to confirmTakeListener, and case 2 opens a logistics route. Any other actionType expects an
 * OrderListActivity and a View.OnClickListener and turns the title bar into a search bar.
 */
package com.belnovia.belnovia.business.order.orderlist.ui;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.orderlist.model.OrderListBean;

public final class OrderListActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object owner;
    public final Object item;


    /**
     * The pairing of owner and item must match actionType, because onClick casts them per case and
     * a mismatch throws ClassCastException.
     */
    public OrderListActionClickListener(Object owner, Object item, final int actionType) {
        this.actionType = actionType;
        this.owner = owner;
        this.item = item;
    }


    @Override
    public void onClick(View v) {
        switch (actionType) {
            case 0:
                //取消订单
                OrderListAdapter orderListAdapter = (OrderListAdapter) owner;
                OrderListBean.ListBean listBean = (OrderListBean.ListBean) item;
                String ono = listBean.getOno();
                String dec = orderListAdapter.activity.getString(R.string.order_list_cancel_order_dec);
                String left = orderListAdapter.activity.getString(R.string.order_list_cancel_order_left_dec);
                // The dialog gets the content text and the left-button text.
                // OrderCancelDialogListener holds the adapter and the ono, so no cancel request is
                // sent from this click itself.
                ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                builder.content = dec;
                builder.cancelMsg = left;
                builder.setListener(new OrderCancelDialogListener(orderListAdapter, ono));
                builder.show(orderListAdapter.activity.getSupportFragmentManager());
                break;
            case 1:
                orderListAdapter = (OrderListAdapter) owner;
                listBean = (OrderListBean.ListBean) item;
                // Case 1 calls onViewDetail with the order number; a null listener makes the click
                // do nothing.
                OrderListAdapter.OnOrderConfirmTackListener confirmTakeListener = orderListAdapter.confirmTakeListener;
                if (confirmTakeListener != null) {
                    confirmTakeListener.onViewDetail(listBean.getOno());
                }
                break;
            case 2:
                //查看物流
                orderListAdapter = (OrderListAdapter) owner;
                listBean = (OrderListBean.ListBean) item;
                String ono1 = listBean.getOno();
                String oslSeq = listBean.getOslSeq();
                int deliveryPackageNumber = listBean.getDeliveryPackageNumber();
                String packageNo = listBean.getPackageNo();
                // Only a package count of exactly 2 opens the package list. Any other count, such
                // as 0, 1 or 3, opens the detail route with packageNo added.
                if (deliveryPackageNumber == 2) {
                    //跳转物流列表
                    ARouter.getInstance().build("/view/logistics")
                            .withString("logistics_ono", ono1)
                            .withString("logistics_osl_seq", oslSeq)
                            .navigation();
                } else {
                    //跳转物流详情
                    ARouter.getInstance().build("/view/logisticsDetail")
                            .withString("logistics_ono", ono1)
                            .withString("logistics_osl_seq", oslSeq)
                            .withString("logistics_package_no", packageNo)
                            .navigation();
                }
                break;
            case 3:
                //确认收货
                orderListAdapter = (OrderListAdapter) owner;
                listBean = (OrderListBean.ListBean) item;
                String oslSeq1 = listBean.getOslSeq();
                String dec1 = orderListAdapter.activity.getString(R.string.order_list_confirm_take_dec);
                // Only the content is set here, with no cancel text. The shipping sequence
                // oslSeq1, not the order number, is what OrderConfirmTakeDialogListener receives.
                ConfirmDialogFragment.Builder builder1 = new ConfirmDialogFragment.Builder();
                builder1.content = dec1;
                builder1.setListener(new OrderConfirmTakeDialogListener(orderListAdapter, oslSeq1));
                builder1.show(orderListAdapter.activity.getSupportFragmentManager());
                break;
            case 4:
                orderListAdapter = (OrderListAdapter) owner;
                listBean = (OrderListBean.ListBean) item;
                // Case 4 uses the same confirmTakeListener as case 1 but calls onViewLogistics, so
                // one listener on the adapter serves both actions.
                if(orderListAdapter.confirmTakeListener != null){
                    OrderListAdapter.OnOrderConfirmTackListener listener = (OrderListAdapter.OnOrderConfirmTackListener) orderListAdapter.confirmTakeListener;
                    listener.onViewLogistics(listBean.getOno());
                }
                break;
            default:
                //打开搜索栏
                OrderListActivity orderListActivity = (OrderListActivity) owner;
                View.OnClickListener clickListener =
                        (View.OnClickListener) item;
                // The label and both icons are hidden and the search bar is shown. The right text
                // becomes the cancel string, and its click goes to the listener passed in as item.
                orderListActivity.searchTitleBar.label.setVisibility(View.GONE);
                orderListActivity.searchTitleBar.leftIcon.setVisibility(View.GONE);
                orderListActivity.searchTitleBar.rightIcon.setVisibility(View.GONE);
                orderListActivity.searchTitleBar.searchBar.setVisibility(View.VISIBLE);
                String cancel = orderListActivity.getResources().getString(R.string.search_cancel);
                orderListActivity.searchTitleBar.rightText.setText(cancel);
                orderListActivity.searchTitleBar.setRightTextClickListener(clickListener);
                // The search bar takes focus, shows the hint and gets a search keyboard action.
                // SearchEditorActionListener, built with the activity and 0, receives that action.
                orderListActivity.searchTitleBar.searchBar.setRequestFocus(true);
                orderListActivity.searchTitleBar.searchBar.setHint(orderListActivity.getString(R.string.order_list_search_hint));
                orderListActivity.searchTitleBar.searchBar.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                orderListActivity.searchTitleBar.searchBar.setOnEditorActionListener(
                        new SearchEditorActionListener(orderListActivity, 0));
                break;
        }
    }
}

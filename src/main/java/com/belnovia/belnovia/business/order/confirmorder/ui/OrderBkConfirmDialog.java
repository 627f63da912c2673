/*
 * Bottom dialog that lists the entries of goodsList, one row each with a shop name, piece count
 * and amount, above cancel, confirm and close controls. The three controls share
 * BkConfirmDialogClickListener, told apart by the flags 0, 1 and 2. confirmListener is the outward
 * hook with its single onConfirm callback.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.orderdetail.model.BkConfirmBean;

import java.util.List;

public class OrderBkConfirmDialog extends BaseDialogFragment {
    /**
     * 对外的点击监听
     */
    public OrderBkConfirmDialog.OnClickListener confirmListener;
    /**
     * Read only once, in onContentViewCreated, so it must be assigned before the dialog's view is
     * built; later changes to the field are not shown.
     */
    public List<BkConfirmBean.ListBean> goodsList;
    public static final int NO_FLAG2 = 0;

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bk_confirm_invoice;
    }

    @Override
    public void onContentViewCreated(View view) {
        RecyclerView goodsRecycler = view.findViewById(R.id.rv_goods);
        GoodsAdapter goodsAdapter = new GoodsAdapter();
        goodsRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        goodsRecycler.setAdapter(goodsAdapter);
        // The adapter starts without data and receives goodsList here, after the layout manager
        // and adapter are attached.
        goodsAdapter.setNewData(goodsList);

        view.findViewById(R.id.tv_app_invoice_bottom_cancel_btn).setOnClickListener(new com.belnovia.belnovia.business.order.confirmorder.ui.BkConfirmDialogClickListener(this, NO_FLAG2));
        view.findViewById(R.id.tv_app_invoice_bottom_ok_btn).setOnClickListener(new com.belnovia.belnovia.business.order.confirmorder.ui.BkConfirmDialogClickListener(this, 1));
        view.findViewById(R.id.tv_app_invoice_close).setOnClickListener(new com.belnovia.belnovia.business.order.confirmorder.ui.BkConfirmDialogClickListener(this, 2));
    }

    /**
     * 点击监听
     */
    public interface OnClickListener {
        /**
         * 确认回调
         */
        void onConfirm();
    }

    public class GoodsAdapter extends BaseQuickAdapter {

        public GoodsAdapter() {
            // Starts with null data; rows arrive later through setNewData.
            super(R.layout.app_item_bk_goods_list, null);
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            // Items arrive as raw Objects and are cast, so any other type in the list throws
            // ClassCastException.
            BkConfirmBean.ListBean bean = (BkConfirmBean.ListBean) item;
            helper.setText(R.id.tv_name, bean.getShopName());
            // A quantity sum of 3 reads 共3件. The amount is shown as the bean returns it, prefixed
            // with ¥, with no unit conversion.
            helper.setText(R.id.tv_count, "共" + bean.getQtySum() + "件");
            helper.setText(R.id.tv_price, "¥" + bean.getSubTotalPay());
            helper.setGone(R.id.view_divider, helper.getLayoutPosition() != q.size() - 1);
        }
    }
}

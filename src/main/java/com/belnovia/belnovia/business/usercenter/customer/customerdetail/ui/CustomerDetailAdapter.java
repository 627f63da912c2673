/*
 * Binds each customer order to a row of app_item_customer_detail. convert looks up every child
 * view and then sets the return marker and amount text, the community badge, the no-commission
 * block, the order number, date and status. Rows with orderRelation 1 register the help icon for
 * child clicks, which the activity answers with a popup.
 */
package com.belnovia.belnovia.business.usercenter.customer.customerdetail.ui;

import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.commonutilslib.TimeUtil;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.customer.customerdetail.model.CustomerDetailBean;

public class CustomerDetailAdapter extends BaseQuickAdapter<CustomerDetailBean.CustomerOrderInfo, BaseViewHolder> {

    public CustomerDetailAdapter() {
        // Starts with no data; the activity supplies orders through setNewData.
        super(R.layout.app_item_customer_detail, null);
    }

    /**
     * Each branch sets visibility both ways because a recycled row keeps whatever state the order
     * last bound to it left behind.
     */
    @Override
    public final void convert(BaseViewHolder holder, CustomerDetailBean.CustomerOrderInfo data) {
        // 是否为更改过佣金订单
        IconFontTextView isReturn = requireView(holder.itemView, R.id.is_return);
        // 不结算佣金帮助按钮
        IconFontTextView noCommissionHelp = requireView(holder.itemView, R.id.itv_no_commission_help);
        // 不结算佣金容器
        LinearLayout llNoCommissionContainer = requireView(holder.itemView, R.id.ll_no_commission_container);
        // 订单金额以及贡献币
        TextView tvOrderAmountGold = requireView(holder.itemView, R.id.order_info);
        // 订单编号
        TextView tvOrderCode = requireView(holder.itemView, R.id.order_no);
        // 订单状态
        TextView tvOrderStatus = requireView(holder.itemView, R.id.order_status);
        // 交易时间
        TextView tvOrderTime = requireView(holder.itemView, R.id.order_time);
        // 不结算佣金按钮
        SuperButton noCommissionOrder = requireView(holder.itemView, R.id.tv_no_commission_order);
        // 社区订单
        TextView socialCommission = requireView(holder.itemView, R.id.tv_social_commission);

        if (data.getIsReturn() == 1) {
            isReturn.setVisibility(View.VISIBLE);
            // Amount and gold fill the return variant of the string resource, which is then
            // rendered as HTML.
            tvOrderAmountGold.setText(Html.fromHtml(n.getString(
                    R.string.customer_management_order_list_info_return, data.getAmount(), data.getGold())
            ));
        } else {
            isReturn.setVisibility(View.GONE);
            tvOrderAmountGold.setText(Html.fromHtml(n.getString(
                    R.string.customer_management_order_list_info, data.getAmount(), data.getGold())
            ));
        }

        /**
         * 社区订单
         */
        if (data.getOrderRelation() == 2) {
            socialCommission.setVisibility(View.VISIBLE);
        } else {
            socialCommission.setVisibility(View.GONE);
        }

        /**
         * 该订单未佣金记录
         * 1.点击问号出现提示框
         * 2.点击其他区域提示框隐藏
         */
        if (data.getOrderRelation() == 1) {
            // The help icon is registered for child clicks only here, so the activity's handler
            // fires only for relation 1 rows.
            llNoCommissionContainer.setVisibility(View.VISIBLE);
            /**
             * 点击“不结算佣金”
             */
            holder.addOnClickListener(R.id.itv_no_commission_help);
        } else {
            llNoCommissionContainer.setVisibility(View.GONE);
        }

        tvOrderCode.setText("订单编号: " + data.getOslSeq());
        tvOrderTime.setText(TimeUtil.i(TimeUtil.t(data.getCreateDate(), "yyyy-MM-dd"), "yyyy.MM.dd"));
        tvOrderStatus.setText(data.getStatusName());
    }

    /**
     * 查找必需的子视图，缺失时抛出异常
     */
    private static <T extends View> T requireView(View itemView, int id) {
        // Fails at bind time with the missing view's resource name instead of returning null, so a
        // layout mismatch names the absent view.
        T view = ViewBindings.findChildViewById(itemView, id);
        if (view == null) {
            String resourceName = itemView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }
}

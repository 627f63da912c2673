/*
 * Shows one invoice's details from a JSON string passed in under invoice_info_json. reloadData
 * parses that string into an OrderInvoiceBean.ListBean and uses the bean for everything on screen.
 * Invoice types 1, 2 and 3 each pick their own title drawable, and any other type uses the generic
 * one. The bean also supplies the status text, the key/value rows handed to InvoiceAdapter, and
 * whether the bottom buttons appear. createBinding builds the view binding by hand, and reloadData
 * casts the inherited binding field back to that type. An OrderDetailViewModel is also obtained,
 * and its deliveryInvoiceResult is observed by an OrderDetailObserver.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.commonutilslib.JsonUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.orderdetail.model.OrderInvoiceBean;
import com.belnovia.belnovia.business.order.orderdetail.viewmodel.OrderDetailViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.AppActivityOrderInvoiceDetailBinding;
import com.belnovia.belnovia.databinding.AppOrderInvoiceListItemBinding;

import java.util.List;

@Route(path = "/view/orderInvoice")
public class OrderInvoiceDetailActivity extends AppBaseActivity {
    public static final int DEFAULT_FLAG = 0;

    /**
     * 发票信息 json
     */
    @Autowired(name = "invoice_info_json")
    public String invoiceInfoJson;

    public OrderDetailViewModel viewModel;

    /**
     * 解析后的发票信息
     */
    public OrderInvoiceBean.ListBean invoiceBean;

    /**
     * 发票明细列表适配器
     */
    public InvoiceAdapter invoiceAdapter;

    @Override
    public final ViewBinding createBinding() {
        // The layout is inflated without a parent so its root becomes the binding root. That root
        // must be a RelativeLayout for the cast when the binding is built.
        View view = LayoutInflater.from(this).inflate(R.layout.app_activity_order_invoice_detail, null, false);
        // id always holds the ID of the view about to be looked up, so the exception names the
        // first missing view. For example, if the status text is absent, id is
        // tv_app_order_detail_invoice_status when the nested checks fall through.
        int id = R.id.iv_app_order_invoice_title_image;
        AppCompatImageView imageView = ViewBindings.findChildViewById(view, R.id.iv_app_order_invoice_title_image);
        if (imageView != null) {
            id = R.id.ll_invoice_detail_bottom;
            LinearLayoutCompat bottomLayout = ViewBindings.findChildViewById(view, R.id.ll_invoice_detail_bottom);
            if (bottomLayout != null) {
                id = R.id.rv_app_order_invoice_list;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.rv_app_order_invoice_list);
                if (recyclerView != null) {
                    id = R.id.tv_app_order_detail_invoice_status;
                    AppCompatTextView statusText = ViewBindings.findChildViewById(view,
                            R.id.tv_app_order_detail_invoice_status);
                    if (statusText != null) {
                        id = R.id.tv_invoice_detail_bottom_left;
                        SuperButton leftButton = ViewBindings.findChildViewById(view, R.id.tv_invoice_detail_bottom_left);
                        if (leftButton != null) {
                            id = R.id.tv_invoice_detail_bottom_right;
                            SuperButton rightButton = ViewBindings.findChildViewById(view,
                                    R.id.tv_invoice_detail_bottom_right);
                            if (rightButton != null) {
                                // This line is reached only when all six child views were found;
                                // their order here must match the binding constructor's
                                // parameters.
                                return new AppActivityOrderInvoiceDetailBinding((RelativeLayout) view, imageView,
                                        bottomLayout, recyclerView, statusText, leftButton, rightButton);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_order_invoice;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_order_invoice_detail;
    }

    @Override
    public final void reloadData() {
        // A null or empty string skips parsing and leaves invoiceBean as it was.
        if (!TextUtils.isEmpty(invoiceInfoJson)) {
            invoiceBean = JsonUtil.parseObject(invoiceInfoJson, OrderInvoiceBean.ListBean.class);
        }

        // A ViewModelProvider scoped to this activity returns the same OrderDetailViewModel
        // instance for as long as the activity's view-model store lives.
        viewModel = new ViewModelProvider(this).get(OrderDetailViewModel.class);

        ((AppActivityOrderInvoiceDetailBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no list, so getItemCount reports 0 until invoiceDetails is
        // assigned further down.
        invoiceAdapter = new InvoiceAdapter(this);
        ((AppActivityOrderInvoiceDetailBinding) binding).recyclerView.setAdapter(invoiceAdapter);

        // Delivery-invoice results posted to the view model go to an OrderDetailObserver bound to
        // this activity. It receives them only while the activity's lifecycle is at least started.
        viewModel.deliveryInvoiceResult.observe(this, new OrderDetailObserver(this, 1));

        // 按发票类型设置标题图片
        ((AppActivityOrderInvoiceDetailBinding) binding).imageView.setBackgroundDrawable(
                invoiceBean.getInvoiceType() == 1 ? ContextCompat.getDrawable(this, R.drawable.app_order_invoice_normal_electron_image) :
                        invoiceBean.getInvoiceType() == 2 ? ContextCompat.getDrawable(this, R.drawable.app_order_invoice_special_image) :
                                invoiceBean.getInvoiceType() == 3 ? ContextCompat.getDrawable(this, R.drawable.app_order_invoice_normal_paper_image) :
                                        ContextCompat.getDrawable(this, R.drawable.app_order_invoice_normal_image));
        ((AppActivityOrderInvoiceDetailBinding) binding).textView.setText(invoiceBean.getInvoiceStatusName());
        // Assigning the field does not notify the RecyclerView, so notifyDataSetChanged must
        // follow for rows to appear. A null detail list shows no rows.
        invoiceAdapter.invoiceDetails = invoiceBean.getInvoiceDetail();
        invoiceAdapter.notifyDataSetChanged();
        // 只有状态为 3 时显示底部按钮
        if (invoiceBean.getInvoiceStatus() == 3) {
            ((AppActivityOrderInvoiceDetailBinding) binding).contentLayout.setVisibility(View.VISIBLE);
            // This branch runs only for status 3. Type 1 labels the secondary button 发送邮箱 (send
            // email), and every other type gets 查看物流 (view logistics). Both buttons use
            // InvoiceActionClickListener, told apart by the 0 or 1 they receive.
            if (invoiceBean.getInvoiceType() == 1) {
                ((AppActivityOrderInvoiceDetailBinding) binding).secondaryButton.setText("发送邮箱");
            } else {
                ((AppActivityOrderInvoiceDetailBinding) binding).secondaryButton.setText("查看物流");
            }
            ((AppActivityOrderInvoiceDetailBinding) binding).secondaryButton.setOnClickListener(new InvoiceActionClickListener(this, 0));
            ((AppActivityOrderInvoiceDetailBinding) binding).primaryButton.setOnClickListener(new InvoiceActionClickListener(this, 1));
        } else {
            ((AppActivityOrderInvoiceDetailBinding) binding).contentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 发票明细列表适配器
     */
    public static class InvoiceAdapter extends RecyclerView.Adapter<InvoiceAdapter.InvoiceViewHolder> {

        /**
         * The activity is used here only as the Context for inflating item views.
         */
        public OrderInvoiceDetailActivity activity;

        public InvoiceAdapter(OrderInvoiceDetailActivity activity) {
            this.activity = activity;
        }

        @NonNull
        @Override
        public final InvoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The item is inflated against the parent for its layout params, but not attached,
            // because RecyclerView attaches item views itself.
            View view = LayoutInflater.from(activity).inflate(R.layout.app_order_invoice_list_item, parent, false);
            // This follows the same pattern as createBinding: id tracks the current lookup, so the
            // exception names whichever text view is missing.
            int id = R.id.tv_app_order_detail_invoice_left;
            AppCompatTextView firstTextView = ViewBindings.findChildViewById(view,
                    R.id.tv_app_order_detail_invoice_left);
            if (firstTextView != null) {
                id = R.id.tv_app_order_detail_invoice_right;
                AppCompatTextView secondTextView = ViewBindings.findChildViewById(view,
                        R.id.tv_app_order_detail_invoice_right);
                if (secondTextView != null) {
                    AppOrderInvoiceListItemBinding binding = new AppOrderInvoiceListItemBinding((LinearLayout) view,
                            firstTextView, secondTextView);
                    return new InvoiceViewHolder(binding);
                }
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        /**
         * The activity sets this list before calling notifyDataSetChanged. Null means no rows.
         */
        public List<OrderInvoiceBean.ListBean.InvoiceDetailBean> invoiceDetails;

        /**
         * Each row shows a detail's key in the left text view and its value in the right one.
         * position stays within the list because getItemCount reports its size.
         */
        @Override
        public final void onBindViewHolder(@NonNull InvoiceViewHolder holder, int position) {
            // key
            holder.binding.firstTextView.setText(invoiceDetails.get(position).getKey());
            // value
            holder.binding.secondTextView.setText(invoiceDetails.get(position).getValue());
        }

        @Override
        public final int getItemCount() {
            // The null check lets the adapter be attached before any data exists.
            return invoiceDetails == null ? 0 : invoiceDetails.size();
        }

        public static class InvoiceViewHolder extends RecyclerView.ViewHolder {

            public AppOrderInvoiceListItemBinding binding;

            /**
             * The holder keeps the binding, so onBindViewHolder reaches both text views directly
             * without searching the view tree.
             */
            public InvoiceViewHolder(AppOrderInvoiceListItemBinding viewbinding) {
                super(viewbinding.getRoot());
                this.binding = viewbinding;
            }
        }

    }
}

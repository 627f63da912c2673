/*
 * Lists the service orders for one order and order sub-number. Router extras fill onoKey,
 * oslSeqKey, packageNo and deliveryPackageNumber. reloadData creates the view model and an
 * OrderServerAdapter, then shows the logistics bar and divider only when deliveryPackageNumber is
 * above 0. It then shows loading and asks the view model for service data. The result arrives
 * through orderServer to an OrderDetailObserver. Child clicks on rows go to
 * ServerItemChildClickListener, and CallPhoneConfirmListener dials numbers using this activity as
 * its context.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.orderdetail.viewmodel.OrderDetailViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.AppActivityOrderServerBinding;

@Route(path = "/view/orderSever")
public class OrderServerActivity extends AppBaseActivity {
    public static final int DEFAULT_FLAG = 0;

    /**
     *  订单子号
     */
    @Autowired(name = "osl_seq_key")
    public String oslSeqKey;

    /**
     * 订单编号
     */
    @Autowired(name = "ono_key")
    public String onoKey;

    /**
     *  包裹编号
     */
    @Autowired(name = "package_no")
    public String packageNo;

    /**
     *  包裹数
     */
    @Autowired(name = "delivery_package_number")
    public int deliveryPackageNumber;

    /**
     * ViewModel
     */
    public OrderDetailViewModel viewModel;

    /**
     * 适配器
     */
    public OrderServerAdapter adapter;

    @Override
    public final ViewBinding createBinding() {
        // The layout is inflated without a parent; its root must be a RelativeLayout for the
        // binding cast.
        View view = LayoutInflater.from(this).inflate(R.layout.app_activity_order_server, null, false);
        // id tracks the view currently being looked up, so a missing one is named in the
        // exception. For example, a missing divider reports v_order_server_bottom.
        int id = R.id.ll_order_server_logistics;
        LinearLayoutCompat serverLayout = ViewBindings.findChildViewById(view, R.id.ll_order_server_logistics);
        if (serverLayout != null) {
            id = R.id.rv_app_order_server_recycler;
            RecyclerView serverRecyclerView = ViewBindings.findChildViewById(view, R.id.rv_app_order_server_recycler);
            if (serverRecyclerView != null) {
                id = R.id.sb_order_server_logistics;
                SuperButton contactButton = ViewBindings.findChildViewById(view, R.id.sb_order_server_logistics);
                if (contactButton != null) {
                    id = R.id.v_order_server_bottom;
                    View divider = ViewBindings.findChildViewById(view, R.id.v_order_server_bottom);
                    if (divider != null) {
                        return new AppActivityOrderServerBinding((RelativeLayout) view, serverLayout,
                                serverRecyclerView, contactButton, divider);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_order_server;
    }

    @Override
    public final int getLayoutId() {
        return 0;
    }

    @Override
    public final void reloadData() {
        // The view model is created before the observer and request below, which both use it.
        viewModel = new ViewModelProvider(this).get(OrderDetailViewModel.class);

        // 设置RecyclerView
        ((AppActivityOrderServerBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderServerAdapter();
        ((AppActivityOrderServerBinding) binding).recyclerView.setAdapter(adapter);
        // The adapter registers the phone text and phone icon of each row for child clicks, and
        // those clicks arrive at this listener.
        adapter.mOnItemChildClickListener = new ServerItemChildClickListener(this);

        // 设置物流栏显示状态
        if (deliveryPackageNumber > 0) {
            ((AppActivityOrderServerBinding) binding).contentLayout.setVisibility(View.VISIBLE);
            ((AppActivityOrderServerBinding) binding).view.setVisibility(View.VISIBLE);
        } else {
            ((AppActivityOrderServerBinding) binding).contentLayout.setVisibility(View.GONE);
            ((AppActivityOrderServerBinding) binding).view.setVisibility(View.GONE);
        }

        ((AppActivityOrderServerBinding) binding).button.setOnClickListener(new OrderActionClickListener(this, 6));

        // The observer is attached before the request starts, so the orderServer result is handled
        // as soon as it is posted.
        viewModel.orderServer.observe(this, new OrderDetailObserver(this, 2));

        // Loading is shown just before the request so it covers the wait for the service data.
        showCommonLoading();
        // The request is keyed by order number and order sub-number. It also receives a separate
        // ServerItemChildClickListener instance, distinct from the one set on the adapter.
        viewModel.getOrderServer(onoKey, oslSeqKey, new ServerItemChildClickListener(this));
    }
}

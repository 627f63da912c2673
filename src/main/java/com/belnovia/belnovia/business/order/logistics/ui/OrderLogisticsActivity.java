/*
 * Screen listing an order's delivery packages. reloadData binds the views, builds an
 * OrderLogisticsAdapter from the injected ono and oslSeq, observes the view model's listLiveData
 * and then starts the list request with a form built from oslSeq and userId. onResume shows a
 * prompt row only while the app's notifications are disabled. The injected fields must be set
 * before reloadData, since the adapter and form copy them there.
 */
package com.belnovia.belnovia.business.order.logistics.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.logistics.model.OrderLogisticsListForm;
import com.belnovia.belnovia.business.order.logistics.viewmodel.OrderLogisticsViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import unnamed.CallbackDispatcher;
import app.order.logistics.OrderLogisticsClickHandler;

/**
 * @Description 物流列表
 */
@Route(path = "/view/logistics")
public class OrderLogisticsActivity extends AppBaseActivity {
    public static final int DEFAULT_INT = 0;
    public static final int DEFAULT_INDEX = 0;
    /**
     * The three injected fields have no initial value, so each stays null when the intent lacks
     * its extra.
     */
    @Autowired(name = "logistics_ono")
    public String ono;
    @Autowired(name = "logistics_osl_seq")
    public String oslSeq;
    @Autowired(name = "logistics_user_id")
    public String userId;

    public OrderLogisticsViewModel viewModel;
    public RelativeLayout msgItemLayout;
    /**
     * Assigned in reloadData; onResume treats null here as setup not yet done.
     */
    public NotificationManagerCompat notificationManager;
    public TextView startView;
    public IconFontTextView closeIcon;
    public TextView packCountView;
    public LinearLayout goodsContainer;
    public HorizontalScrollView goodsScrollView;
    public RecyclerView listView;
    public OrderLogisticsAdapter adapter;

    public LinearLayout rootLayout;
    public LinearLayout noDataLayout;

    @Override
    public final void reloadData() {
        notificationManager = NotificationManagerCompat.from(this);
        // viewModel实例化
        viewModel = new ViewModelProvider(this).get(OrderLogisticsViewModel.class);
        msgItemLayout = findViewById(R.id.rl_app_order_logistics_msg_item);
        startView = findViewById(R.id.tv_app_order_logistics_start);
        closeIcon = findViewById(R.id.tv_app_order_logistics_close_icon);
        packCountView = findViewById(R.id.tv_app_order_logistics_pack_count);
        goodsScrollView = findViewById(R.id.hsv_order_logistics_goods_container);
        goodsContainer = findViewById(R.id.ll_order_logistics_goods);
        listView = findViewById(R.id.rv_app_order_logistics_list);
        // Both listeners are the same handler class, told apart by the second argument.
        startView.setOnClickListener(new OrderLogisticsClickHandler(this, 0));
        closeIcon.setOnClickListener(new OrderLogisticsClickHandler(this, 1));
        listView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps its own references to ono and oslSeq, so reassigning these fields
        // later does not reach it.
        adapter = new OrderLogisticsAdapter(this, ono, oslSeq);
        listView.setAdapter(adapter);
        //禁用嵌套滚动
        listView.setNestedScrollingEnabled(false);

        rootLayout = findViewById(R.id.ll_app_logistics_root);
        noDataLayout = findViewById(R.id.ll_app_logistics_no_data);

        // The observer is attached before the request starts, so it is in place when the view
        // model publishes the list.
        observeData();

        showCommonLoading();
        OrderLogisticsListForm listForm = new OrderLogisticsListForm();
        listForm.setOslSeq(oslSeq);
        // An empty or missing userId extra leaves the form's userId null rather than sending an
        // empty string.
        if (!TextUtils.isEmpty(userId)) {
            listForm.setUserId(userId);
        }
        viewModel.loadList(listForm, new CallbackDispatcher(this, 10));
    }

    private void observeData() {
        viewModel.listLiveData.observe(this, new com.calverex.smart.activator.activation.ui.activity.ForwardingObserver(this, 21));
    }

    //根据通知权限显示或隐藏提示栏
    @Override
    public final void onResume() {
        super.onResume();
        // Returning early also keeps msgItemLayout, looked up in the same method, from being used
        // before assignment.
        if (null == notificationManager) {
            return;
        }
        // Checked on every resume, so the row updates when the user returns after changing
        // notification settings.
        if (!notificationManager.areNotificationsEnabled()) {
            msgItemLayout.setVisibility(View.VISIBLE);
        } else {
            msgItemLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_order_logistics;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_order_logistics;
    }
}

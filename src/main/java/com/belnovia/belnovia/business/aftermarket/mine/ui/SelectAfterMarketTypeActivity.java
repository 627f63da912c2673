/*
 * Requests and lists the after-sale types available for a set of order items. reloadData builds
 * the adapter and its click listener and subscribes SelectAfterMarketTypeObserver with argument 1
 * to the view model's result. It then gathers order-item seqs, shows the loading state and calls
 * viewModel.selectAfterMarketType with oslSeq and those seqs. A second observer, with argument 0,
 * listens on the "after_market_event_bus_key" LiveEventBus channel, tied to this activity's
 * lifecycle.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.api.ConfirmReturnForm;
import com.belnovia.belnovia.business.aftermarket.mine.viewmodel.AfterMarketViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.util.ArrayList;

/**
 * 选择售后类型的表单
 */
@Route(path = "/view/selectAfterMarketType")
public class SelectAfterMarketTypeActivity extends AppBaseActivity {
    @Autowired(name = "after_sale_source")
    public int afterSaleSource;

    @Autowired(name = "osl_seq")
    public String oslSeq;

    @Autowired(name = "goods_oi_seq")
    public String goodsOiSeq;

    @Autowired(name = "goods_qyt")
    public int goodsQty;

    //创建订单的模式
    @Autowired(name = "create_mode")
    public int createMode = 0;

    public AfterMarketViewModel viewModel;
    public RecyclerView recyclerView;
    public RelativeLayout noDataLayout;

    public ArrayList<ConfirmReturnForm.ItemsBean> items;

    public SelectAfterMarketTypeAdapter adapter;

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_select_after_market_type;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_select_after_maret_type;
    }

    @Override
    public final void reloadData() {
        // ViewModelProvider scoped to this activity returns the same AfterMarketViewModel for this
        // owner while it lives.
        viewModel = new ViewModelProvider(this).get(AfterMarketViewModel.class);
        recyclerView = findViewById(R.id.rv_app_select_after_market_list);
        noDataLayout = findViewById(R.id.rl_app_after_market_select_no_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectAfterMarketTypeAdapter(this);
        recyclerView.setAdapter(adapter);

        adapter.listener = new SelectAfterMarketTypeClickListener(this);
        // The result observer is registered before the request is sent at the end of this method.
        viewModel.selectAfterMarketTypeResult.observe(this, new SelectAfterMarketTypeObserver(this, 1));
        // The "oi_seqs" extra, when present, supplies every item and takes priority over the
        // single goodsOiSeq and goodsQty pair.
        items = getIntent().getParcelableArrayListExtra("oi_seqs");
        showCommonLoading();
        // Without the list extra, one item is built from goodsOiSeq and goodsQty. If goodsOiSeq is
        // empty, the list stays empty and the request is sent with no seqs.
        if (items == null ) {
            items = new ArrayList<>();
            if (!TextUtils.isEmpty(goodsOiSeq)) {
                ConfirmReturnForm.ItemsBean itemsBean = new ConfirmReturnForm.ItemsBean();
                itemsBean.setOiSeq(goodsOiSeq);
                itemsBean.setNum(goodsQty);
                items.add(itemsBean);
            }
        }
        // Only each item's oiSeq goes into the request; the num values set above are not passed to
        // selectAfterMarketType.
        ArrayList<String> itemBeans = new ArrayList<>();
        for (ConfirmReturnForm.ItemsBean itemsBean : items) {
            itemBeans.add(itemsBean.getOiSeq());
        }
        // This call gets its own new SelectAfterMarketTypeClickListener, separate from the
        // instance stored in adapter.listener.
        viewModel.selectAfterMarketType(oslSeq, itemBeans, new SelectAfterMarketTypeClickListener(this));

        // Subscribed with this activity as lifecycle owner, so the event observer stops receiving
        // when the activity is destroyed.
        LiveEventBus.get("after_market_event_bus_key", String.class).observe(this, new SelectAfterMarketTypeObserver(this, 0));
    }
}

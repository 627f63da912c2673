/*
 * Hosts the goods-picking step of an after-sales request. reloadData wires up the list, the
 * select-all area and the confirm button, then asks AfterMarketViewModel for the goods using
 * oslSeq and returnType. Those routed fields therefore need to be injected before reloadData runs.
 * Results arrive through selectGoodsListResult, and events on after_market_event_bus_key are
 * observed for this activity's lifecycle. When the user confirms, SelectGoodsSuitConfirmListener
 * reads selectedItems and the routed fields and forwards them to the apply screen.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.api.ConfirmReturnForm;
import com.belnovia.belnovia.business.aftermarket.mine.model.SelectGoodsListBean;
import com.belnovia.belnovia.business.aftermarket.mine.viewmodel.AfterMarketViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.util.ArrayList;

/**
 * 售后申请-商品选择页面
 */
@Route(path = "/view/selectGoodsList")
public class SelectGoodsListActivity extends AppBaseActivity {

    public IconFontTextView bottomIcon;
    public LinearLayout selectAllLayout;
    public TextView confirmButton;
    public RecyclerView recyclerView;
    public SelectGoodsListAdapter adapter;

    /**
     * viewModel
     */
    public AfterMarketViewModel viewModel;

    public SelectGoodsListBean goodsListBean;

    /**
     * 选中的商品集合
     */
    public ArrayList<ConfirmReturnForm.ItemsBean> selectedItems;

    /**
     * 普通模式
     */
    public static final int DEFAULT_MODE = 0;

    /**
     * 创建展示模式
     */
    @Autowired(name = "create_mode")
    public int createMode = DEFAULT_MODE;

    /**
     * 退货类型
     */
    @Autowired(name = "return_type")
    public int returnType;

    /**
     * 当前选择的数量
     */
    public int selectCount = 0;

    /**
     * 订单编号
     */
    @Autowired(name = "parent_code")
    public String parentCode;

    /**
     * osl_seq is passed to selectGoodsList and is also forwarded to the apply screen; it is null
     * if the route supplied no extras.
     */
    @Autowired(name = "osl_seq")
    public String oslSeq;

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_select_goods_list;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_select_goods_list;
    }

    public boolean hasLoaded = false;

    @Override
    public final void reloadData() {
        // The view model is obtained first because the observers and the load call below use it.
        viewModel = new ViewModelProvider(this).get(AfterMarketViewModel.class);

        bottomIcon = findViewById(R.id.tv_app_select_goods_bottom_icon);
        selectAllLayout = findViewById(R.id.ll_app_select_goods_select_all);
        confirmButton = findViewById(R.id.tv_app_select_goods_bottom_confirm);

        recyclerView = findViewById(R.id.rv_app_select_goods_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectGoodsListAdapter(this);
        recyclerView.setAdapter(adapter);
        // Row taps go to this SelectGoodsListener; the load call below is given a separate
        // instance.
        adapter.listener = new SelectGoodsListener(this);

        // One click-listener class serves both controls, told apart by the second argument: 0 for
        // the select-all area and 1 for the confirm button.
        selectAllLayout.setOnClickListener(new SelectGoodsListClickListener(this,0));
        confirmButton.setOnClickListener(new SelectGoodsListClickListener(this,1));

        // The result observer is registered before the request starts, and the loading indicator
        // is shown just before the request.
        viewModel.selectGoodsListResult.observe(this, new SelectGoodsObserver(this,1));

        showCommonLoading();
        viewModel.selectGoodsList(oslSeq, returnType, new SelectGoodsListener(this));

        // Bus events are observed with this activity as the lifecycle owner, so delivery is bound
        // to its lifecycle.
        LiveEventBus.get("after_market_event_bus_key", String.class).observe(this, new SelectGoodsObserver(this,0));
    }


    /**
     * 是否有选中的商品
     *
     * @return 是否有选中的商品
     */
    public final boolean hasSelectedItem() {
        // Returns true at the first row whose isSelected equals 1. A null bean, a null list, an
        // empty list or a list with no marked row all give false.
        if (null != goodsListBean && null != goodsListBean.getList() && 0 != goodsListBean.getList().size()) {
            for (int i = 0; i < goodsListBean.getList().size(); i++) {
                if (1 == goodsListBean.getList().get(i).getIsSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

}

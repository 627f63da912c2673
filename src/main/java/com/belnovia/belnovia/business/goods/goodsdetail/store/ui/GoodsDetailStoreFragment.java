/*
 * Store section on the goods detail screen. After the views are bound, it asks
 * GoodsDetailStoreViewModel for the first three goods of the current goods' shop. The loaded
 * ShopGoodsListBean reaches bindShopInfo, which broadcasts it and stores it back into goodsDetail.
 * It then either hides the container or fills the icon, name and a horizontal three-wide goods
 * list. Tapping a goods cell opens GoodsDetailActivity for that item.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.store.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.widgets.CircularImageView;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.tencent.liteav.beauty.g_2;
import com.calverex.smart.activator.activation.ui.activity.ForwardingObserver;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.aftermarket.mine.ui.OnClickDelegate;
import com.belnovia.belnovia.business.goods.goodsdetail.event.BaseEventBean;
import com.belnovia.belnovia.business.goods.goodsdetail.event.GoodsDetailEventCenter;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.sensordata.GoodsDetailSensorDataHelper;
import com.belnovia.belnovia.business.goods.goodsdetail.store.model.ReqShopGoodsForm;
import com.belnovia.belnovia.business.goods.goodsdetail.store.model.ShopGoodsListBean;
import com.belnovia.belnovia.business.goods.goodsdetail.store.viewmodel.GoodsDetailStoreViewModel;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.GoodsDetailActivity;

public class GoodsDetailStoreFragment extends BaseFragment {
    public static final int DEFAULT_FLAG = 0;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Must be set before initView2 runs, or no request is made; bindShopInfo also writes the
     * loaded shop bean into it.
     */
    public GoodsDetailBean goodsDetail;
    /**
     * Optional; when null, the shop-shown event is simply not fired.
     */
    public GoodsDetailEventCenter eventCenter;
    public CircularImageView storeIcon;
    public TextView storeName;
    public RecyclerView goodsListView;
    public LinearLayout containerLayout;
    /**
     * Created on the first successful bind and reused after that, so its item list is the one from
     * that first bean.
     */
    public GoodsDetailStoreGoodsListAdapter goodsListAdapter;
    public GoodsDetailStoreViewModel viewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_goods_detail_store;
    }

    @Override
    public final void initView2(View view) {
        try {
            this.viewModel = new ViewModelProvider(this).get(GoodsDetailStoreViewModel.class);
            initView(view);
            initData();
        } catch (Exception e) {
            AfterMarketUtils.switchToMainPage(e.toString(), new Object[0], "/view/main", "selectTab", 0);
        }
    }

    public final void initData() {
        // The observer is attached, with this fragment as lifecycle owner, before the request
        // starts, so the result is not missed.
        this.viewModel.shopGoodsLiveData.observe(this, new ForwardingObserver(this, 13));
        // With no goodsDetail no request is sent, and the container keeps whatever visibility the
        // layout gives it.
        if (this.goodsDetail != null) {
            ReqShopGoodsForm reqShopGoodsForm = new ReqShopGoodsForm();
            reqShopGoodsForm.setShopId(this.goodsDetail.getShopId());
            reqShopGoodsForm.setPage(1L);
            // Three items per page matches the adapter, which sizes each cell to a third of the
            // usable width.
            reqShopGoodsForm.setPageSize(3L);
            reqShopGoodsForm.setUserCategoryId(this.goodsDetail.getFrontCategoryId());
            this.viewModel.loadShopGoods(reqShopGoodsForm, new unnamed.IndexedCallback(this, 4));
        }
    }

    /**
     * Looks up the tapped item by adapter position in the bean's goods list. Any exception, such
     * as a null list or an out-of-range position, becomes a toast rather than a crash.
     */
    public static void onShopGoodsClick(GoodsDetailStoreFragment goodsDetailStoreFragment, ShopGoodsListBean shopGoodsListBean, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        try {
            ShopGoodsListBean.GoodsListBean goodsListBean = shopGoodsListBean.getGoodsList().get(position);
            GoodsDetailActivity.startByActivityType(goodsListBean.getActivityType(), goodsListBean.getShopGoodsId());
        } catch (Exception e) {
            goodsDetailStoreFragment.showToast("系统异常,稍后再试");
        }
    }

    public static void bindShopInfo(GoodsDetailStoreFragment goodsDetailStoreFragment, ShopGoodsListBean shopGoodsListBean) {
        // The post happens before any check, so subscribers also receive null or empty beans.
        LiveEventBus.get("event_bus_key_get_shop_info").post(shopGoodsListBean);
        // The section hides for a null bean, a null or empty list, or a status other than 1.
        if (shopGoodsListBean == null || shopGoodsListBean.getGoodsList() == null || shopGoodsListBean.getGoodsList().size() <= 0 || shopGoodsListBean.getStatus() != 1) {
            goodsDetailStoreFragment.containerLayout.setVisibility(View.GONE);
        } else {
            GoodsDetailBean goodsDetailBean = goodsDetailStoreFragment.goodsDetail;
            if (goodsDetailBean != null) {
                goodsDetailBean.setShopGoodsListBean(shopGoodsListBean);
            }
            // The icon is loaded only when a small logo URL exists; otherwise the view keeps its
            // layout default.
            if (shopGoodsListBean.getLogo() != null && !TextUtils.isEmpty(shopGoodsListBean.getLogo().getSmall())) {
                ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                builder.targetView = goodsDetailStoreFragment.storeIcon;
                builder.url = shopGoodsListBean.getLogo().getSmall();
                g_2.g(builder);
            }
            // An empty name leaves the TextView's existing text unchanged.
            if (!TextUtils.isEmpty(shopGoodsListBean.getName())) {
                goodsDetailStoreFragment.storeName.setText(shopGoodsListBean.getName());
            }
            // A new horizontal layout manager is installed on every bind.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(goodsDetailStoreFragment.getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            goodsDetailStoreFragment.goodsListView.setLayoutManager(linearLayoutManager);
            if (goodsDetailStoreFragment.goodsListAdapter == null) {
                goodsDetailStoreFragment.goodsListAdapter = new GoodsDetailStoreGoodsListAdapter(shopGoodsListBean.getGoodsList());
            }
            goodsDetailStoreFragment.goodsListView.setAdapter(goodsDetailStoreFragment.goodsListAdapter);
            // The listener is replaced on each bind, so clicks look items up in the most recently
            // bound bean.
            goodsDetailStoreFragment.goodsListAdapter.onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    onShopGoodsClick(goodsDetailStoreFragment, shopGoodsListBean, baseQuickAdapter, view, position);
                }
            };
            goodsDetailStoreFragment.containerLayout.setVisibility(View.VISIBLE);
            // The shop-shown event fires only in the visible branch and only when an event center
            // was supplied.
            GoodsDetailEventCenter goodsDetailEventCenter = goodsDetailStoreFragment.eventCenter;
            if (goodsDetailEventCenter != null) {
                goodsDetailEventCenter.triggerEvent("goods_detail_shop_show", new BaseEventBean());
            }
        }
        // Runs for both the hidden and the shown outcome, keyed by the host activity's hashCode.
        GoodsDetailSensorDataHelper.getInstance().trackCommodityDetail(goodsDetailStoreFragment.getActivity().hashCode());
    }

    /**
     * Caches the views that bindShopInfo later uses; the title row gets an OnClickDelegate built
     * with this fragment and 17.
     */
    public final void initView(View view) {
        this.containerLayout = (LinearLayout) view.findViewById(R.id.ll_goods_detail_store_container);
        this.storeIcon = (CircularImageView) view.findViewById(R.id.ci_goods_detail_store_icon);
        this.storeName = (TextView) view.findViewById(R.id.tv_goods_detail_store_name);
        this.goodsListView = (RecyclerView) view.findViewById(R.id.rv_goods_detail_store_goods_list);
        view.findViewById(R.id.ll_goods_detail_store_title).setOnClickListener(new OnClickDelegate(this, 17));
    }
}

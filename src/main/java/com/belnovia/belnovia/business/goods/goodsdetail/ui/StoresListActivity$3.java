/*
 * Opens the "/view/mapDialog" route when a store's map button is tapped. It passes the store's
 * latitude, longitude, name and detail address as string extras.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.ui;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailStoresListBean;

class StoresListActivity$3 implements BaseQuickAdapter.OnItemChildClickListener {
  @Override
  public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // Other child views are ignored. Only the map button id registered by StoresCityProvider leads
    // on.
    if (view.getId() == R.id.tv_to_stores_map) {
      // position indexes the adapter's data list, and the tapped row is cast to
      // GoodsDetailStoresListBean.
      GoodsDetailStoresListBean bean = (GoodsDetailStoresListBean) adapter.data.get(position);
      ARouter.getInstance()
              .build("/view/mapDialog")
              .withString("key_lat", bean.getBean().getLat())
              .withString("key_lng", bean.getBean().getLng())
              .withString("key_name", bean.getBean().getName())
              .withString("key_address", bean.getBean().getDetailAddress())
              .navigation();
    }
  }
}

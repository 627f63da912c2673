/*
 * Supplies the list's footer row for view type 1, using a fixed load-finished layout. Binding only
 * marks the row as spanning every column of a StaggeredGridLayoutManager.
 */
package com.belnovia.belnovia.business.home.ui;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.library.adapter.base.provider.BaseItemProvider;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeGoodListBean;

/**
 * 首页 商品列表 到底下最后一个，用于显示已显示出全部数据啦
 */
public class HomeGoodsFinishItemProvider extends BaseItemProvider<HomeGoodListBean.ListBean, BaseViewHolder> {
    /**
     * The cast requires the RecyclerView to use StaggeredGridLayoutManager; with any other manager
     * it throws ClassCastException.
     */
    @Override
    public final void convert(BaseViewHolder baseViewHolder, HomeGoodListBean.ListBean listBean, int position) {
        ((StaggeredGridLayoutManager.LayoutParams) baseViewHolder.itemView.getLayoutParams()).setFullSpan(true);

    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_home_view_load_finish;
    }

    @Override
    public final int getItemViewType() {
        // Must match the value getItemType returns for footer beans, which is a needBottom of 1 in
        // HomeGoodsMultiAdapter.
        return 1;
    }
}

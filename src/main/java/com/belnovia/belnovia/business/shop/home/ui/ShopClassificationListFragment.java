/*
 * Shows one category's goods as a two-column grid with paged loading. getInstance stores the
 * category and shop id as arguments; initView2 reads them back and wires up the grid and the
 * load-more listener, and onViewCreated requests the first page. Each goodsListLiveData response
 * either replaces or extends the list and moves pageNum on, and its size decides whether more
 * pages are requested.
 */
package com.belnovia.belnovia.business.shop.home.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeGoodListBean;
import com.belnovia.belnovia.business.home.viewmodel.GoodsListViewModel;
import com.belnovia.belnovia.business.shop.home.model.ShopCategoryBean;
import com.belnovia.belnovia.widget.GridItemDecoration;

/**
 * 分类内容列表
 */
public class ShopClassificationListFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public ShopGoodsContentAdapter goodsAdapter;
    public GoodsListViewModel goodsViewModel;

    public ShopCategoryBean.ListBean category;
    public String shopId;
    /**
     * Page number of the next request: starts at 1 and goes up by one on every response, including
     * empty ones.
     */
    public int pageNum = 1;

    /**
     * 分类内容列表
     *
     * @return fragment
     */
    public static ShopClassificationListFragment getInstance(ShopCategoryBean.ListBean category, String shopId) {
        ShopClassificationListFragment classificationListFragment = new ShopClassificationListFragment();
        Bundle bundle = new Bundle();
        // Both keys must match the ones read back in initView2.
        bundle.putSerializable("classification_list_data", category);
        bundle.putString("shop_id", shopId);
        classificationListFragment.setArguments(bundle);

        return classificationListFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_classification_content_list_item;
    }

    @Override
    public void initView2(View view) {
        goodsViewModel = new ViewModelProvider(this).get(GoodsListViewModel.class);

        Bundle data = getArguments();
        // Without arguments, the whole page is hidden and nothing else is set up.
        if (null == data) {
            view.setVisibility(View.GONE);
            return;
        }

        category = (ShopCategoryBean.ListBean) data.getSerializable("classification_list_data");
        shopId = data.getString("shop_id");
        recyclerView = view.findViewById(R.id.rv_app_classification_content_list_item_content);
        goodsAdapter = new ShopGoodsContentAdapter();

        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(goodsAdapter);

        GridItemDecoration.Builder builder = new GridItemDecoration.Builder(activity);
        builder.setHorizontalSpacing(R.dimen.common_dp_transition_10);
        builder.setVerticalSpacing(R.dimen.common_dp_transition_10);
        builder.setColor(R.color.color_transparent);
        recyclerView.addItemDecoration(builder.build());


        goodsAdapter.setEmptyView(R.layout.common_empty_page, recyclerView);


        goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the page held in pageNum, which the previous response has already
                // advanced.
                goodsViewModel.loadGoodsList(pageNum, category.getId(), shopId);
            }
        }, recyclerView);


        goodsViewModel.goodsListLiveData.observe(getViewLifecycleOwner(), new Observer<HomeGoodListBean>() {
            @Override
            public void onChanged(HomeGoodListBean goodListBean) {
                // Decided before the increment: the first response sees pageNum 1, treats itself
                // as the first page and leaves pageNum at 2.
                boolean firstPage = (pageNum == 1);
                pageNum = pageNum + 1;
                int size = 0;
                if (null != goodListBean && null != goodListBean.getList()) {
                    size = goodListBean.getList().size();
                }
                if (firstPage) {
                    // The first page replaces the list, passing null instead of an empty list when
                    // no goods came; later empty pages add nothing.
                    goodsAdapter.setNewData(size == 0 ? null : goodListBean.getList());
                } else {
                    if (size > 0) {
                        goodsAdapter.addData(goodListBean.getList());
                    }
                }

                // 不足一页时视为已全部加载
                if (size < 16) {
                    // For example, 16 goods call loadMoreComplete so scrolling can ask for the
                    // next page, while 10 goods, or a null response counted as 0, end loading.
                    goodsAdapter.loadMoreEnd();
                } else {
                    goodsAdapter.loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts the first request with pageNum 1, using the category and shop id read from the
        // arguments in initView2.
        goodsViewModel.loadGoodsList(pageNum, category.getId(), shopId);
    }
}

/*
 * Shows a shop's categories as a catalog list paired with a vertical pager that holds one goods
 * page per category, plus a search box. initView2 builds the views, adapters and observers.
 * onViewCreated then watches searchKeywordData, whose value is taken as the shop id, and asks
 * ShopHomeViewModel to load categories. When categoryData arrives, the same list fills both
 * adapters with the first row selected. Tapping a catalog row moves the pager, and each page
 * selection rewrites the clicked flags so the catalog highlight follows the pager.
 */
package com.belnovia.belnovia.business.shop.home.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.widgets.verticalviewpager.VerticalViewPager;
import com.aldetec.hanwei.common.widgets.viewpager.SensitiveViewPager;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.search.viewmodel.SearchViewModel;
import com.belnovia.belnovia.business.shop.home.model.ShopCategoryBean;
import com.belnovia.belnovia.business.shop.home.viewmodel.ShopHomeViewModel;

import java.util.ArrayList;

/**
 * 店铺分类
 */
public class ShopClassificationFragment extends BaseFragment {
    public static final int DEFAULT_INDEX = 0;

    public RecyclerView catalogRecyclerView;
    public VerticalViewPager contentViewPager;
    public TextView searchTextView;
    public View indicatorView;

    public LinearLayoutManager catalogLayoutManager;

    public ShopClassificationCatalogAdapter catalogAdapter;
    public ShopClassificationContentSensitiveFragmentStatePagerAdapter contentAdapter;

    public ShopHomeViewModel shopHomeViewModel;
    public SearchViewModel searchViewModel;
    public boolean scrolling;
    public String shopId;

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_shop_classification;
    }

    @Override
    public void initView2(View view) {
        // The search model is scoped to this fragment, while ShopHomeViewModel comes from the
        // activity, so its categoryData and searchKeywordData are shared with whatever else in the
        // activity uses it.
        searchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        shopHomeViewModel = new ViewModelProvider(requireActivity()).get(ShopHomeViewModel.class);

        catalogRecyclerView = view.findViewById(R.id.rv_app_main_classification_catalog);
        contentViewPager = view.findViewById(R.id.rv_app_main_classification_content);
        indicatorView = view.findViewById(R.id.v_app_main_classification_indicator);
        searchTextView = view.findViewById(R.id.tv_search);
        view.findViewById(R.id.ll_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the shopId current at tap time; before searchKeywordData has emitted, it
                // is still null.
                ARouter.getInstance().build("/view/search").withString("shop_id", shopId).navigation(v.getContext());
            }
        });

        catalogLayoutManager = new LinearLayoutManager(getActivity());
        catalogLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        catalogAdapter = new ShopClassificationCatalogAdapter(getActivity());

        catalogRecyclerView.setLayoutManager(catalogLayoutManager);
        catalogRecyclerView.setAdapter(catalogAdapter);

        // Built with the shopId field as it is now; the searchKeywordData observer assigns
        // contentAdapter.shopId later, so pages created after that get the updated id.
        contentAdapter = new ShopClassificationContentSensitiveFragmentStatePagerAdapter(getChildFragmentManager(), shopId);

        contentViewPager.setAdapter(contentAdapter);

        shopHomeViewModel.categoryData.observe(this, new Observer<ShopCategoryBean>() {
            @Override
            public void onChanged(ShopCategoryBean shopCategoryBean) {
                // Null or empty data shows the empty state and leaves both the catalog and the
                // pager contents untouched.
                if (null == shopCategoryBean || shopCategoryBean.getList().isEmpty()) {
                    onContentEmpty();
                    return;
                }
                catalogRecyclerView.setVisibility(View.VISIBLE);
                indicatorView.setVisibility(View.VISIBLE);
                contentViewPager.setVisibility(View.VISIBLE);
                catalogAdapter.mItems.clear();
                // All flags are reset before the first is set, so only one row ends up selected
                // even if beans arrive with flags already set; for example, with 3 categories, row
                // 0 is the only selected one.
                for (ShopCategoryBean.ListBean listBean : shopCategoryBean.getList()) {
                    listBean.setClicked(false);
                }
                catalogAdapter.mItems.addAll(shopCategoryBean.getList());
                catalogAdapter.notifyDataSetChanged();

                // Index 0 exists because an empty list returned above; the flag is set after
                // notifyDataSetChanged, which only schedules rebinding, so row 0 is still drawn
                // selected.
                catalogAdapter.mItems.get(0).setClicked(true);

                // The pager gets the same objects in the same order as the catalog, so page i and
                // row i refer to the same category.
                contentAdapter.beans.clear();
                contentAdapter.beans.addAll(shopCategoryBean.getList());
                contentAdapter.notifyDataSetChanged();
            }
        });

        searchViewModel.setUnifiedSearchKeywordLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String keyword) {
                searchTextView.setText(keyword);
                searchTextView.setTextColor(getResources().getColor(R.color.color_333333));
            }
        });

        catalogAdapter.clickListener = new ShopClassificationCatalogAdapter.ClassificationCatalogItemClickListener() {
            @Override
            public void onCatalogItemClick(int position) {
                // Only moves the pager; the catalog highlight changes in onPageSelected below.
                contentViewPager.setCurrentItem(position);
            }
        };

        SensitiveViewPager viewPager = contentViewPager;
        SensitiveViewPager.OnPageChangeListener pageChangeListener = new SensitiveViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStarted() {

            }

            @Override
            public void onPageScrollFinished() {

            }

            @Override
            public void onPageSelected(int position) {
                // Scrolls the catalog to the selected page and marks only that row clicked, then
                // rebinds every row; for example, position 2 of 4 gives flags false, false, true,
                // false.
                catalogRecyclerView.smoothScrollToPosition(position);
                ShopClassificationCatalogAdapter adapter = catalogAdapter;
                for (int i = 0; i < adapter.mItems.size(); i++) {
                    if (i == position) {
                        adapter.mItems.get(i).setClicked(true);
                    } else {
                        adapter.mItems.get(i).setClicked(false);

                    }
                }

                adapter.notifyDataSetChanged();
            }
        };
        // The pager's public listener list may not exist yet, so it is created before this
        // listener is added.
        if (viewPager.pageChangeListeners == null) {
            viewPager.pageChangeListeners = new ArrayList<>();
        }
        viewPager.pageChangeListeners.add(pageChangeListener);

        catalogRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (scrolling) {
                    scrolling = false;
                }
            }
        });
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Bound to the view lifecycle. Each emission updates shopId in this fragment and in
        // contentAdapter before loading categories, and the result arrives through the
        // categoryData observer. This relies on initView2 having already set shopHomeViewModel and
        // contentAdapter.
        shopHomeViewModel.searchKeywordData.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String indexId) {
                shopId = indexId;
                contentAdapter.shopId = shopId;
                shopHomeViewModel.loadCategories(shopId);
            }
        });
    }


    /**
     * The shop has no categories: the catalog, its indicator and the goods pages are hidden.
     */
    public final void onContentEmpty() {
        catalogRecyclerView.setVisibility(View.GONE);
        indicatorView.setVisibility(View.GONE);
        contentViewPager.setVisibility(View.GONE);
    }
}

/*
 * Shows the newcomer goods page: a paged product list that can be filtered by category through a
 * horizontal tag strip or a drop-down tag popup. reloadData wires the views, adapters and two view
 * models, registers LiveData observers, then requests the description info and the first goods
 * page. The info response decides whether categories are fetched at all. The category response
 * feeds one shared list to both the strip and the popup. Either tag control ends in
 * selectCategory, which updates check flags, restores the strip scroll and reloads from page 1
 * with the new category.
 */
package com.belnovia.belnovia.business.newcomers.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.baselistpage.BaseListActivity;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.GoodsDetailActivity;
import com.belnovia.belnovia.business.home.model.HomeCategoryBean;
import com.belnovia.belnovia.business.home.viewmodel.HomeViewModel;
import com.belnovia.belnovia.business.newcomers.model.NewComerBean;
import com.belnovia.belnovia.business.newcomers.viewmodel.NewComerViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 新人专区
 *
 */
@Route(path = "/view/newCustomerGoodsList")
public class NewComersActivity extends BaseListActivity {
    /**
     * 默认商品分类ID
     */
    public static final int DEFAULT_CATEGORY_ID = NewGoodsTagPopWindow.DEFAULT_INDEX;

    public NewComerViewModel newComerViewModel;
    public HomeViewModel homeViewModel;

    /**
     * 选中的商品分类ID
     */
    public int selectedCategoryId = DEFAULT_CATEGORY_ID;

    // 标签列表
    public RecyclerView tagRecyclerView;
    // 标签列表布局
    public View tabLayout;
    // 全部标签按钮
    public View tagAllView;
    // 说明文字
    public TextView descriptionView;
    // 标签列表适配器
    public NewGoodsTagAdapter tagAdapter;
    // 显示标签弹窗
    public boolean popWindowShowing;
    // 标签弹窗
    public NewGoodsTagPopWindow tagPopWindow;
    // X轴偏移
    public int scrollOffset;
    // 标签列表滚动位置
    public int scrollPosition;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_new_comers;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_new_comers;
    }

    /**
     * Builds the whole page before loading: adapters, popup and observers exist first because the
     * responses and selectCategory write into them.
     */
    @Override
    public final void reloadData() {
        tagRecyclerView = findViewById(R.id.rv_tag);
        tabLayout = findViewById(R.id.cons_tab_ll);
        tagAllView = findViewById(R.id.ll_tag_all);

        // 标签列表
        tagAdapter = new NewGoodsTagAdapter(new ArrayList<>());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagRecyclerView.setLayoutManager(manager);
        tagRecyclerView.setAdapter(tagAdapter);
        tagAdapter.checkListener = (checkId, checkPosition) ->
                selectCategory(NewComersActivity.this, checkId);
        tagRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Saves the first visible tag's left edge and adapter position on each scroll
                // state change, e.g. left -40 at position 2, so selectCategory can put the strip
                // back there after resetting data.
                LinearLayoutManager layoutManager = (LinearLayoutManager) tagRecyclerView.getLayoutManager();
                View view = layoutManager.getChildAt(0);
                if (view != null) {
                    scrollOffset = view.getLeft();
                    scrollPosition = layoutManager.getPosition(view);
                }
            }
        });

        // 标签弹窗列表
        tagPopWindow = new NewGoodsTagPopWindow(this);
        // A popup choice may be off screen in the strip, so its index becomes the scroll target
        // with zero offset, bringing that tag to the strip's left edge; the indexes match because
        // both controls show one list.
        tagPopWindow.checkListener = (checkId, checkPosition) -> {
            scrollPosition = checkPosition;
            scrollOffset = 0;
            selectCategory(NewComersActivity.this, checkId);
        };
        tagAllView.setOnClickListener(view -> {
            // popWindowShowing records whether the next tap on this button should close or open
            // the popup.
            if (popWindowShowing) {
                popWindowShowing = false;
                tagPopWindow.dismiss();
            } else {
                popWindowShowing = true;
                tagPopWindow.showAsDropDown(tagAllView);
            }
        });

        // 上拉刷新、下拉加载
        refreshLayout = findViewById(R.id.rl_refresh);
        // 说明文字
        descriptionView = findViewById(R.id.tv_description);
        // 商品列表
        recyclerView = findViewById(R.id.rv_goods_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        List<NewComerBean.ListBean> list = new ArrayList<>();
        // Starts empty; a row tap opens goods detail for that row's shopGoodsId.
        adapter = new NewGoodsListAdapter(list);
        // item点击事件
        adapter.onItemClickListener = (adapter, position) -> GoodsDetailActivity.startByActivityType("",
                ((NewComerBean.ListBean) adapter.data.get(position)).getShopGoodsId());
        setupRecyclerView(null, layoutManager);

        // 获取ViewModel
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        newComerViewModel = new ViewModelProvider(this).get(NewComerViewModel.class);
        // 监听ViewModel获取到的商品分类返回结果
        homeViewModel.categoryLiveData.observe(this, categoryBean -> {
            List<HomeCategoryBean.ListBean> rankCategoryBeanList;
            if (categoryBean.getList() != null) {
                rankCategoryBeanList = categoryBean.getList();
            } else {
                rankCategoryBeanList = new ArrayList<>();
            }
            HomeCategoryBean.ListBean allCategory = new HomeCategoryBean.ListBean();
            allCategory.setCheck(true);
            allCategory.setName("全部");
            // The checked 全部 tag goes to index DEFAULT_CATEGORY_ID, which is 0, so it leads both
            // the strip and the popup, which receive this same list object.
            rankCategoryBeanList.add(DEFAULT_CATEGORY_ID, allCategory);
            tagAdapter.setNewData(rankCategoryBeanList);
            tagPopWindow.setTags(rankCategoryBeanList);
        });
        // 监听ViewModel获取到的商品列表返回结果
        newComerViewModel.newComerData.observe(this, bean -> {
            // 关闭页面加载中状态
            hideCommonLoading();
            // Page 1 means a fresh load such as first open or a category change; only then is
            // pull-to-refresh finished, and the same flag goes on to onDataLoaded.
            boolean isRefresh = pageIndex == 1;
            if (isRefresh) {
                refreshLayout.finishRefresh();
            }
            onDataLoaded(bean.getTotal(), isRefresh, bean.getList());
        });
        // 监听ViewModel获取到的说明信息返回结果
        newComerViewModel.newComerInfoData.observe(this, bean -> {
            if (!TextUtils.isEmpty(bean.getDescription())) {
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(bean.getDescription());
            }
            // Only the value 1 fetches categories and shows the tab layout; any other value does
            // neither.
            if (bean.getIsShowCategory() == 1) {
                // 接口获取分类数据
                homeViewModel.fetchCategories();
                tabLayout.setVisibility(View.VISIBLE);
            }
        });

        // 获取说明信息数据
        showCommonLoading();
        // The spinner shown just before is hidden by the goods success or error path, not by this
        // info request.
        newComerViewModel.loadNewComerInfo();
        // 获取商品数据
        loadData();
    }

    @Override
    public final void loadData() {
        // Success arrives through the newComerData observer; this callback only handles failure,
        // finishing the load as a fresh one when pageIndex is 1.
        newComerViewModel.loadGoodsList(pageIndex, selectedCategoryId, (throwable, errorType, errorMessage) -> {
            // 关闭页面加载中状态
            hideCommonLoading();
            finishLoading(pageIndex == 1);
        });
    }

    /**
     * 选择标签
     *
     * @param activity 当前页面
     * @param id       标签id
     */
    public static void selectCategory(NewComersActivity activity, int id) {
        // Static with the activity passed in so both tag listeners share it; it needs tagAdapter,
        // tagPopWindow and the scroll fields set up in reloadData.
        activity.selectedCategoryId = id;
        List<HomeCategoryBean.ListBean> rankCategoryBeanList = activity.tagAdapter.data;
        // Checks tags whose id equals the choice and unchecks the rest; if none matches, none is
        // checked, and the popup holds these same objects, so both views agree.
        for (HomeCategoryBean.ListBean rankCategoryBean : rankCategoryBeanList) {
            if (rankCategoryBean.getId() == id) {
                rankCategoryBean.setCheck(true);
            } else {
                rankCategoryBean.setCheck(false);
            }
        }
        if (activity.tagRecyclerView.getLayoutManager() != null) {
            ((LinearLayoutManager) activity.tagRecyclerView.getLayoutManager())
                    .scrollToPositionWithOffset(activity.scrollPosition, activity.scrollOffset);
        }
        activity.tagAdapter.setNewData(rankCategoryBeanList);
        activity.tagPopWindow.setTags(rankCategoryBeanList);
        // 显示页面加载中状态
        activity.showCommonLoading();
        // Back to page 1 so the responses take the fresh-load path in the observer and the error
        // callback.
        activity.pageIndex = 1;
        activity.loadData();
    }
}

/*
 * Drives a three-level category browser over a goods list. reloadData binds the views, adapters
 * and listeners, subscribes coded ClassificationObserver instances to the view models' LiveData,
 * and then requests the category tree. The position fields (oneLevelIndex, twoLevelIndex,
 * threeLevelIndex, selectedCategoryId) and sortType are shared state. selectOneLevel,
 * selectTwoLevel and the refresh and load-more listeners reset or advance that state before
 * requesting goods through loadGoodsList, which builds its request only from those fields.
 * Scrolling the goods list moves the third-level highlight through scrollStatusListener, while
 * scrollToCategory jumps the list and sets ignoreScrollEvent so that its own jump is not echoed
 * back.
 */
package com.belnovia.belnovia.business.classification.ui;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.theme.StatusBarCompat;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.DimensionStatus;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.AndroidBug5497Workaround;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.classification.model.ClassificationBean;
import com.belnovia.belnovia.business.classification.viewmodel.ClassificationViewModel;
import com.belnovia.belnovia.business.goods.goodsdetail.model.ReqGoodsDetailForm;
import com.belnovia.belnovia.business.goods.goodsdetail.model.ReqShopCartCountForm;
import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.SkuPickDialog;
import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.viewmodel.TelsaTiaViewModel;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.GoodsDetailActivity;
import com.belnovia.belnovia.business.goods.goodsdetail.viewmodel.GoodsDetailViewModel;
import com.belnovia.belnovia.business.goods.goodslist.model.GoodsListBean;
import com.belnovia.belnovia.business.goods.goodslist.model.ReqGoodsListFrom;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.ui.AppBarStateChangeListener;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.widget.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter at "/view/goodsCategory". ClassificationActivityNew$$ARouter$$Autowired
 * copies the "_primaryID" extra into primaryId when ARouter injects this activity.
 */
@Route(path = "/view/goodsCategory")
public class ClassificationActivityNew extends AppBaseActivity {

    @Autowired(name = "_primaryID")
    public int primaryId;

    public static final int DEFAULT_FLAG = 0;

    public ClassificationViewModel classificationViewModel;
    public GoodsDetailViewModel goodsDetailViewModel;
    public TelsaTiaViewModel telsaTiaViewModel;

    public ImageView bannerImage;
    public LinearLayout bannerLayout;

    public RecyclerView oneLevelCatalog;
    public RecyclerView twoLevelCatalog;
    public RecyclerView threeLevelCatalog;

    /**
     * threeLevelDialogAdapter is kept in step with threeLevelAdapter: every setDatas and
     * selectPosition call in this class is applied to both, so a change to one should be made to
     * the other as well.
     */
    public OneLevelClassificationAdapter oneLevelAdapter;
    public TwoLevelClassificationAdapter twoLevelAdapter;
    public ThreeLevelClassificationAdapter threeLevelAdapter;
    public ThreeLevelClassificationDialogAdapter threeLevelDialogAdapter;

    public CenterLayoutManager oneLevelLayoutManager;
    public CenterLayoutManager threeLevelLayoutManager;

    public LinearLayout emptyBlock;

    public LinearLayout oneLevelMenuBg;
    public RelativeLayout oneLevelMenuLayout;

    public TextView comprehensiveText;
    public TextView saleText;
    public TextView priceText;
    public ImageView priceImage;

    public ImageView threeLevelMoreImage;

    public PopupWindow firstPopup;
    public PopupWindow secondPopup;

    public SmartRefreshLayout refreshLayout;

    public RecyclerView goodsListRecycler;
    public GoodsCategoryNewListAdapter goodsListAdapter;

    /**
     * Backing list handed to goodsListAdapter. The child-click handler and scrollStatusListener
     * index it by adapter position, so it has to match what the adapter shows.
     */
    public ArrayList<GoodsListBean.ListBean> goodsList = new ArrayList<>();

    private ReqGoodsListFrom reqGoodsListFrom = new ReqGoodsListFrom();

    /**
     * page is sent unchanged with every request from this class; load-more moves through third-
     * and second-level categories instead of page numbers.
     */
    public int page = 1;
    public int pageSize = 100;

    // 一级分类角标
    public int oneLevelIndex = 0;

    // 二级分类角标
    public int twoLevelIndex = 0;

    // 当前选中的二级，三级类目
    public int selectedCategoryId = 0;

    // 三级类目角标
    public int threeLevelIndex = 0;

    // 排序类型 0=默认 1=综合 2=销量 31=升序 32=降序
    public int sortType = 0;
    public int zongheSortCode = 1;
    public int saleSortCode = 2;

    // 标识是否忽略滚动事件
    public boolean ignoreScrollEvent = false;

    // 标识是否下一页的加载
    public boolean isLoadingNextPage = false;

    public SkuPickDialog skuPickDialog;

    public View bottomShadeView;
    public View cartView;
    public SuperButton cartCountButton;
    /**
     * Set from the tapped item's isMorePackage just before its goods detail is requested, so it
     * holds the value from the latest add-to-cart tap on an item that is not sold out.
     */
    public int morePackageFlag;

    /**
     * Needs API 23 because it calls View.getForeground on the menu backgrounds. Views and adapters
     * are bound first, then the observers, and only then is loadSubCategories called.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public final void reloadData() {
        new AndroidBug5497Workaround(this);
        StatusBarCompat.setTransparentStatusBar(this, false);
        // ViewModelProvider(this) scopes each view model to this activity, so the same instances
        // come back across configuration changes.
        classificationViewModel = new ViewModelProvider(this).get(ClassificationViewModel.class);
        goodsDetailViewModel = new ViewModelProvider(this).get(GoodsDetailViewModel.class);
        telsaTiaViewModel = new ViewModelProvider(this).get(TelsaTiaViewModel.class);

        bannerImage = findViewById(R.id.ima_new_classification_banner);
        bannerLayout = findViewById(R.id.ll_new_classification_banner);

        comprehensiveText = findViewById(R.id.tv_new_classification_zonghe);
        saleText = findViewById(R.id.tv_new_classification_sale);

        priceText = findViewById(R.id.tv_new_classification_price);
        priceImage = findViewById(R.id.ima_new_classification_price);

        emptyBlock = findViewById(R.id.ll_new_classification_empty_block);

        oneLevelMenuBg = findViewById(R.id.ll_new_classification_one_level_menu_bg);
        oneLevelMenuLayout = findViewById(R.id.rl_new_classification_one_level_menu_bg);
        // Both foregrounds start fully transparent; this throws if the layout gives either view no
        // foreground drawable.
        oneLevelMenuBg.getForeground().setAlpha(0);
        oneLevelMenuLayout.getForeground().setAlpha(0);

        // Each ClassificationClickListener carries an integer code for its control. Codes 0 to 7
        // are each used once in this method, with 1 on the cart view further down.
        findViewById(R.id.new_classification_title_bar_normal_left_icon).setOnClickListener(new ClassificationClickListener(this, 0));
        findViewById(R.id.ll_new_classification_search).setOnClickListener(new ClassificationClickListener(this, 2));
        findViewById(R.id.ll_new_category_all).setOnClickListener(new ClassificationClickListener(this, 3));

        threeLevelMoreImage = findViewById(R.id.ima_new_classification_three_level_more);
        threeLevelMoreImage.setOnClickListener(new ClassificationClickListener(this, 4));

        findViewById(R.id.ll_new_classification_zonghe).setOnClickListener(new ClassificationClickListener(this, 5));

        findViewById(R.id.ll_new_classification_sale).setOnClickListener(new ClassificationClickListener(this, 6));

        findViewById(R.id.ll_new_classification_price).setOnClickListener(new ClassificationClickListener(this, 7));

        oneLevelCatalog = findViewById(R.id.rv_app_new_goods_classification_catalog);
        oneLevelLayoutManager = new CenterLayoutManager(this);
        oneLevelCatalog.setLayoutManager(oneLevelLayoutManager);
        oneLevelAdapter = new OneLevelClassificationAdapter(this);
        oneLevelCatalog.setAdapter(oneLevelAdapter);
        // Adapter clicks go through ClassificationCallback with codes 1, 2 and 3 for the first,
        // second and third levels. The other callback codes are 0 for the goods list, 4 for the
        // cart count, 5 for categories and 6 for goods detail.
        oneLevelAdapter.onItemClickListener = new ClassificationCallback(this, 1);

        twoLevelCatalog = findViewById(R.id.rv_app_new_classification_catalog);
        twoLevelCatalog.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        twoLevelAdapter = new TwoLevelClassificationAdapter();
        twoLevelCatalog.setAdapter(twoLevelAdapter);
        twoLevelAdapter.itemClickListener = new ClassificationCallback(this, 2);

        threeLevelCatalog = findViewById(R.id.rv_app_new_goods_three_level_classification_catalog);
        threeLevelLayoutManager = new CenterLayoutManager(this);
        threeLevelCatalog.setLayoutManager(threeLevelLayoutManager);
        threeLevelAdapter = new ThreeLevelClassificationAdapter();
        threeLevelDialogAdapter = new ThreeLevelClassificationDialogAdapter();
        threeLevelCatalog.setAdapter(threeLevelAdapter);
        threeLevelAdapter.onItemClickListener = new ClassificationCallback(this, 3);

        LinearLayout sortingMenu = findViewById(R.id.ll_new_classification_sorting_menu);

        refreshLayout = findViewById(R.id.sl_new_goods_three_level_tab_ll);

        goodsListRecycler = findViewById(R.id.app_new_goods_list_recyclerView);

        bottomShadeView = findViewById(R.id.app_bar_bottom_shade);
        AppBarLayout appBarLayout = findViewById(R.id.app_bar_layout);
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarStateChangeListener.State state) {
            }
        });

        cartCountButton = findViewById(R.id.tv_app_goods_category_goods_shop_num);
        cartView = findViewById(R.id.col_app_new_goods_cart);
        cartView.setOnClickListener(new ClassificationClickListener(this, 1));

        goodsListRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        GridItemDecoration.Builder builder = new GridItemDecoration.Builder(this);
        builder.setVerticalSpacing(R.dimen.common_dp_transition_1);
        builder.setHorizontalSpacing(R.dimen.common_dp_transition_0);
        builder.setColor(R.color.color_f8f8f8);
        GridItemDecoration gridItemDecoration = builder.build();
        goodsListRecycler.addItemDecoration(gridItemDecoration);

        goodsListAdapter = new GoodsCategoryNewListAdapter(goodsList);
        goodsListAdapter.g = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the add-to-cart button takes the cart path. A sold-out item (isSellOut ==
                // 1) stops with a toast; otherwise the package flag is saved and the goods detail
                // is requested under a loading indicator with callback code 6. Any other child
                // view opens the detail page for the same shopGoodsId.
                if (view.getId() == R.id.tv_app_goods_list_pivilege_add_chart) {
                    GoodsListBean.ListBean bean = goodsList.get(position);
                    if (bean.getIsSellOut() == 1) {
                        showToast("该商品已售罄");
                        return;
                    }
                    morePackageFlag = bean.getIsMorePackage();
                    if (goodsDetailViewModel != null) {
                        showCommonLoading();
                        ReqGoodsDetailForm goodsDetailForm = new ReqGoodsDetailForm();
                        goodsDetailForm.setShopGoodsId(bean.getShopGoodsId());
                        goodsDetailViewModel.loadGoodsDetail(goodsDetailForm, new ClassificationCallback(ClassificationActivityNew.this, 6));
                    }
                } else {
                    GoodsDetailActivity.startByActivityType("", goodsList.get(position).getShopGoodsId());
                }
            }
        };

        goodsListRecycler.setAdapter(goodsListAdapter);
        // The helper's scroll listener watches the goods list and reports items entering and
        // leaving view to scrollStatusListener.
        OnItemEnterOrExitVisibleHelper visibleHelper = new OnItemEnterOrExitVisibleHelper();
        goodsListRecycler.addOnScrollListener(visibleHelper.scrollListener);
        visibleHelper.scrollStatusListener = scrollStatusListener;

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // Pull-down walks back one second level: with twoLevelIndex 2 it calls
                // selectTwoLevel(1), which resets the third level and the sort and then reloads.
                // On the first second level it only restarts at the first third level and keeps
                // the current sortType.
                if (twoLevelIndex > 0) {
                    selectTwoLevel(twoLevelIndex - 1);
                } else {
                    threeLevelIndex = 0;
                    loadGoodsList();
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Load-more compares threeLevelIndex with the third-level count n. Below n it
                // advances selectedCategoryId and requests again. At exactly n it bumps
                // threeLevelIndex to n + 1 and ends this load without a request. Past n it moves
                // to the next second level, or reports no more data if twoLevelIndex is already
                // the last one. With n = 3, index 3 becomes 4, and the next pull switches the
                // second level.
                if (threeLevelIndex < threeLevelAdapter.datas.size()) {
                    selectedCategoryId += 1;
                    isLoadingNextPage = true;
                } else if (threeLevelIndex == threeLevelAdapter.datas.size()) {
                    threeLevelIndex++;
                    refreshLayout.finishLoadMore();
                    return;
                } else {
                    // 分页数据加载完
                    if (twoLevelIndex >= twoLevelAdapter.items.size() - 1) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    } else {
                        // 下一个二列类目的数据
                        twoLevelIndex += 1;
                        // From here the branch repeats selectTwoLevel's resets inline for the new
                        // twoLevelIndex. resetNoMoreData and setEnableLoadMore re-arm load-more,
                        // and the shared loadGoodsList below fetches the new level's first third
                        // level.
                        threeLevelIndex = 0;
                        refreshLayout.resetNoMoreData();
                        refreshLayout.setEnableLoadMore(true);
                        twoLevelAdapter.selectChild(twoLevelIndex);
                        threeLevelAdapter.setDatas(twoLevelAdapter.items.get(twoLevelIndex).getChild());
                        threeLevelDialogAdapter.setDatas(twoLevelAdapter.items.get(twoLevelIndex).getChild());
                        twoLevelAdapter.notifyDataSetChanged();
                        selectedCategoryId = 0;
                        sortType = 0;
                        resetSortColors();
                        showBanner();
                    }
                }
                // Reached by the first branch and by the next-second-level branch; the other two
                // branches return after finishing the load.
                loadGoodsList();
            }
        });

        // 头部高度设为0
        SmartRefreshLayout headerLayout = refreshLayout;
        if (headerLayout.y0.canReplaceWith(DimensionStatus.CodeExact)) {
            headerLayout.x0 = DensityUtil.b(0.0F);
            headerLayout.y0 = DimensionStatus.CodeExactUnNotify;
            RefreshInternal refreshHeader = headerLayout.G0;
            if (refreshHeader != null) {
                refreshHeader.getView().requestLayout();
            }
        }

        // 消息监听
        classificationViewModel.subCategoryLiveData.observe(this, new ClassificationObserver(this, 0));
        // Each ClassificationObserver carries its own code, from 0 for sub-categories through 4
        // for add-cart results. With this activity as owner, LiveData delivers only while it is
        // started and removes the observers on destroy.
        classificationViewModel.goodsListLiveData.observe(this, new ClassificationObserver(this, 1));
        goodsDetailViewModel.shopCartCountLiveData.observe(this, new ClassificationObserver(this, 2));
        goodsDetailViewModel.goodsDetailLiveData.observe(this, new ClassificationObserver(this, 3));
        telsaTiaViewModel.addCartResult.observe(this, new ClassificationObserver(this, 4));

        showCommonLoading();
        // The category request runs behind a loading indicator, with callback code 5.
        classificationViewModel.loadSubCategories(new ClassificationCallback(this, 5));
    }

    /**
     * Returns all three sort controls to the unselected colour and the price arrow to its neutral
     * image. Callers either set sortType to 0 alongside it or, as toggleSort does, recolour the
     * chosen control afterwards.
     */
    public final void resetSortColors() {
        comprehensiveText.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        saleText.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        priceText.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        priceImage.setBackground(getResources().getDrawable(R.drawable.app_new_classification_sorting_unchoose));
    }

    public final void loadGoodsList() {
        // Refuses to request when the indexes fall outside the loaded tree. With no first-level
        // data, size() - 1 is -1, so index 0 fails and the second check is never evaluated.
        if (oneLevelIndex > oneLevelAdapter.datas.size() - 1 || twoLevelIndex > oneLevelAdapter.datas.get(oneLevelIndex).getChild().size() - 1) {
            showToast("加载失败！");
            return;
        }

        showCommonLoading();
        ReqGoodsListFrom reqGoodsListFrom = new ReqGoodsListFrom();
        // pCategoryId is the selected first-level id; the third-level choice goes into the
        // categoryId list below.
        reqGoodsListFrom.setpCategoryId(oneLevelAdapter.datas.get(oneLevelIndex).getId());

        List<ClassificationBean.ListBean.ChildBeanX.ChildBean> childList = oneLevelAdapter.datas.get(oneLevelIndex).getChild().get(twoLevelIndex).getChild();

        // 三级类目
        ArrayList<Integer> category2s = new ArrayList<>();
        // Sends at most one third-level id: the one at threeLevelIndex, or an empty list when
        // there are no children or the index is past the end, as after load-more bumps it to n +
        // 1.
        if (childList != null && !childList.isEmpty() && threeLevelIndex < childList.size()) {
            category2s.add(childList.get(threeLevelIndex).getId());
        }
        reqGoodsListFrom.setCategoryId(category2s);
        reqGoodsListFrom.setSort(sortType);
        reqGoodsListFrom.setPage(page);
        reqGoodsListFrom.setPageSize(pageSize);
        // A fresh request is built on each call from the current indexes, sortType, page and
        // pageSize; the result returns through callback code 0.
        classificationViewModel.loadGoodsList(reqGoodsListFrom, new ClassificationCallback(this, 0));
    }

    public final void loadCartCount() {
        // Called on every onResume and from ClassificationAddCartListener after an add-to-cart
        // succeeds; the count arrives through callback code 4.
        ReqShopCartCountForm reqShopCartCountForm = new ReqShopCartCountForm();
        reqShopCartCountForm.setCartType("0");
        goodsDetailViewModel.loadShopCartCount(reqShopCartCountForm, new ClassificationCallback(this, 4));
    }

    // 选择一级类目
    public final void selectOneLevel(int position) {
        refreshLayout.resetNoMoreData();
        refreshLayout.setEnableLoadMore(true);
        // The first-level scroll and highlight change before the children check. A level with no
        // children therefore stays highlighted while the indexes and lower lists keep the previous
        // level.
        oneLevelLayoutManager.smoothScrollToPosition(oneLevelCatalog, new RecyclerView.State(), position);
        for (int i = 0; i < oneLevelAdapter.datas.size(); i++) {
            if (i == position) {
                oneLevelAdapter.datas.get(i).setClicked(true);
            } else {
                oneLevelAdapter.datas.get(i).setClicked(false);
            }
        }
        oneLevelAdapter.notifyDataSetChanged();

        if (oneLevelAdapter.datas.get(position).getChild() == null || oneLevelAdapter.datas.get(position).getChild().isEmpty() || oneLevelAdapter.datas.get(position).getChild().size() < 1) {
            showToast("加载失败！");
            return;
        }
        // 设置当前二级类目节点
        twoLevelAdapter.setDatas(oneLevelAdapter.datas.get(position).getChild());
        // The third-level list and dialog start with the first second-level item's children,
        // matching twoLevelIndex = 0 below.
        threeLevelAdapter.setDatas(oneLevelAdapter.datas.get(position).getChild().get(0).getChild());
        threeLevelDialogAdapter.setDatas(oneLevelAdapter.datas.get(position).getChild().get(0).getChild());
        oneLevelAdapter.notifyDataSetChanged();

        // The indexes are set before showBanner and loadGoodsList because both read these fields
        // rather than taking parameters.
        selectedCategoryId = 0;
        oneLevelIndex = position;
        twoLevelIndex = 0;
        threeLevelIndex = 0;
        sortType = 0;
        resetSortColors();
        showBanner();
        loadGoodsList();
    }

    // 二级类目的选择
    public final void selectTwoLevel(int position) {
        // This is also reached from onRefresh with twoLevelIndex - 1, so position must be a valid
        // index into twoLevelAdapter.items.
        refreshLayout.resetNoMoreData();
        refreshLayout.setEnableLoadMore(true);

        // Unlike selectOneLevel, this does no scroll and no empty-children check. twoLevelIndex is
        // stored before showBanner and loadGoodsList because both read it.
        twoLevelAdapter.selectChild(position);
        threeLevelAdapter.setDatas(twoLevelAdapter.items.get(position).getChild());
        threeLevelDialogAdapter.setDatas(twoLevelAdapter.items.get(position).getChild());
        twoLevelAdapter.notifyDataSetChanged();

        selectedCategoryId = 0;
        twoLevelIndex = position;
        threeLevelIndex = 0;
        sortType = 0;
        resetSortColors();
        showBanner();
        loadGoodsList();
    }

    public final void showBanner() {
        // An out-of-range index leaves the banner as it is. Past this point the banner is hidden
        // first, so a second level without a usable ad clears the previous one.
        if (twoLevelIndex > twoLevelAdapter.items.size() - 1) {
            return;
        }
        List<ClassificationBean.ListBean.ChildBeanX.AdsListBeanX> adsListBeans = twoLevelAdapter.items.get(twoLevelIndex).getAdsList();
        bannerLayout.setVisibility(View.GONE);
        if (adsListBeans == null || adsListBeans.isEmpty() || adsListBeans.size() < 1) {
            return;
        }

        // Only the first ad is shown. A missing or empty image URL keeps the banner hidden, while
        // jumpUrl is passed on as is.
        String imgUrl = adsListBeans.get(0).getImgUrl();
        String jumpUrl = adsListBeans.get(0).getJumpUrl();
        if (imgUrl == null || imgUrl.isEmpty()) {
            return;
        }

        bannerLayout.setVisibility(View.VISIBLE);
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.targetView = bannerImage;
        builder.url = imgUrl;
        com.tencent.liteav.beauty.g_2.g(builder);
        bannerImage.setOnClickListener(new com.calverex.smart.scene.condition.weather.detail.IndexedClickCallback(this, jumpUrl, 19));
    }

    // 滚动状态监听
    public OnItemEnterOrExitVisibleHelper.OnScrollStatusListener scrollStatusListener = new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
        @Override
        public final void onScrollIdle() {
        }

        // 进入item回调
        @Override
        public final void onItemEnter(int itemIndex) {
            // Only a boundary between categories changes the selection: entering item i whose
            // categoryId differs from item i + 1 selects categoryId + 1. The last item (size <= i
            // + 1, e.g. i = 9 of 10) is skipped because it has no successor. The categoryId is
            // used directly as a third-level list position.
            if (ignoreScrollEvent || goodsList.size() <= itemIndex + 1) {
                return;
            }

            if (goodsList.get(itemIndex).getCategoryId() == goodsList.get(itemIndex + 1).getCategoryId()) {
                return;
            }

            selectedCategoryId = goodsList.get(itemIndex).getCategoryId() + 1; // 下一个三级类目

            // 滚动到对应的三级目录
            threeLevelLayoutManager.smoothScrollToPosition(threeLevelCatalog, new RecyclerView.State(), selectedCategoryId);
            threeLevelAdapter.selectPosition(selectedCategoryId);
            threeLevelDialogAdapter.selectPosition(selectedCategoryId);
        }

        // 退出item回调
        @Override
        public final void onItemExit(int itemIndex) {
            if (ignoreScrollEvent) {
                return;
            }
            // Leaving item i selects that item's own categoryId, so scrolling back up restores the
            // earlier third level.
            if (goodsList.size() <= itemIndex) {
                return;
            }
            selectedCategoryId = goodsList.get(itemIndex).getCategoryId();

            // 滚动到对应的三级目录
            threeLevelLayoutManager.smoothScrollToPosition(threeLevelCatalog, new RecyclerView.State(), selectedCategoryId);
            threeLevelAdapter.selectPosition(selectedCategoryId);
            threeLevelDialogAdapter.selectPosition(selectedCategoryId);
        }
    };

    /**
     * 排序分类
     */
    public final void toggleSort(int currentIndex) {
        // Each tap resets every control and then picks the new sortType. Comprehensive toggles
        // between 0 and 1, and sales between 0 and 2. Price cycles 31 (ascending) to 32
        // (descending) to 0, and any other current value, such as 2 from sales, starts it at 31.
        // Goods are not requested here.
        resetSortColors();
        switch (currentIndex) {
            // 综合
            case 0:
                if (sortType == zongheSortCode) {
                    sortType = 0;
                    comprehensiveText.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                } else {
                    sortType = zongheSortCode;
                    comprehensiveText.setTextColor(ContextCompat.getColor(this, R.color.color_02a9f1));
                }
                break;
            // 销量
            case 1:
                if (sortType == saleSortCode) {
                    sortType = 0;
                    saleText.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                } else {
                    sortType = saleSortCode;
                    saleText.setTextColor(ContextCompat.getColor(this, R.color.color_02a9f1));
                }
                break;
            // 价格
            case 2:
                if (sortType == 31) {
                    sortType = 32;
                    priceText.setTextColor(ContextCompat.getColor(this, R.color.color_02a9f1));
                    priceImage.setBackground(getResources().getDrawable(R.drawable.app_new_classification_sorting_desc));
                } else if (sortType == 32) {
                    sortType = 0;
                    priceText.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                    priceImage.setBackground(getResources().getDrawable(R.drawable.app_new_classification_sorting_unchoose));
                } else {
                    sortType = 31;
                    priceText.setTextColor(ContextCompat.getColor(this, R.color.color_02a9f1));
                    priceImage.setBackground(getResources().getDrawable(R.drawable.app_new_classification_sorting_asc));
                }
                break;
        }
    }

    /**
     * 跳转滚动到对应的三级分类下面
     *
     * @param categoryId 三级分类id
     */
    public final void scrollToCategory(int categoryId) {
        // selectedCategoryId is set first, even when the method then stops with a toast. The loop
        // finds the first loaded item in this category.
        this.selectedCategoryId = categoryId;

        int index = -1;
        for (int i = 0; i < goodsList.size(); i++) {
            if (goodsList.get(i).getCategoryId() == categoryId) {
                index = i;
                break;
            }
        }

        // When no loaded item has this category, ids below threeLevelIndex only get a toast.
        // Otherwise loadGoodsList runs, which requests by threeLevelIndex, not by categoryId.
        if (index == -1) {
            if (categoryId < threeLevelIndex) {
                showToast("该类目没有数据！");
                return;
            }
            loadGoodsList();
        } else {
            // Mutes scrollStatusListener during the jump so its enter and exit callbacks do not
            // override the chosen category. The cast holds because reloadData sets a
            // LinearLayoutManager, and offset 0 puts the item at the top.
            ignoreScrollEvent = true;
            LinearLayoutManager layoutManager = (LinearLayoutManager) goodsListRecycler.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(index, 0);
        }

        // Both the found path and the load path move the third-level highlight and the dialog
        // selection to categoryId and refresh the banner.
        threeLevelLayoutManager.smoothScrollToPosition(threeLevelCatalog, new RecyclerView.State(), categoryId);
        showBanner();
        threeLevelAdapter.selectPosition(categoryId);
        threeLevelDialogAdapter.selectPosition(categoryId);

        // ignoreScrollEvent is cleared in a Runnable posted to the list, so it stays set until the
        // main thread reaches that message.
        goodsListRecycler.post(new Runnable() {
            @Override
            public final void run() {
                ignoreScrollEvent = false;
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The cart badge is requested again each time the activity returns to the foreground.
        loadCartCount();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_classification_new;
    }

    @Override
    public final View initTitleBar(TitleBarFactory factory) {
        return null;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_category_list;
    }
}

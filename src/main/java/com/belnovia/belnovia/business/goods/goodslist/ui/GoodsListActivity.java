/*
 * Shows the goods list screen for a search, a category, a full-reduction promotion or a coupon,
 * with the variant chosen by goodsListMode from the launch extras. reloadData binds the views,
 * wires numbered click, refresh and data listeners, fills reqGoodsListForm from the extras and
 * sends the first list and filter requests through GoodListViewModel. Sort, filter and new-keyword
 * actions all edit that one shared form and call initData again. The observers feed results into
 * goodsList or guessList, which the list and grid adapters share. When nothing is found,
 * refreshContent shows guess-you-like items in search mode, or an empty view with a mode-specific
 * fragment in the other modes.
 */
package com.belnovia.belnovia.business.goods.goodslist.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.FragmentUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.model.ReqGoodsDetailForm;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.GoodsDetailActivity;
import com.belnovia.belnovia.business.goods.goodsdetail.viewmodel.GoodsDetailViewModel;
import com.belnovia.belnovia.business.goods.goodslist.coupon.GoodsListCouponHeaderDelegate;
import com.belnovia.belnovia.business.goods.goodslist.coupon.GoodsListCouponModeFragment;
import com.belnovia.belnovia.business.goods.goodslist.model.GoodsFilterListBean;
import com.belnovia.belnovia.business.goods.goodslist.model.GoodsListBean;
import com.belnovia.belnovia.business.goods.goodslist.model.GoodsListTagBean;
import com.belnovia.belnovia.business.goods.goodslist.model.ReqGoodsListFrom;
import com.belnovia.belnovia.business.goods.goodslist.model.ReqGoodsListGuessForm;
import com.belnovia.belnovia.business.goods.goodslist.model.ReqMyCouponInfoFrom;
import com.belnovia.belnovia.business.goods.goodslist.model.ReqPromotionInfoFrom;
import com.belnovia.belnovia.business.goods.goodslist.privilege.ui.GoodListPivilegeModeFragment;
import com.belnovia.belnovia.business.goods.goodslist.viewmodel.GoodListViewModel;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.ui.AppBarStateChangeListener;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.widget.GridItemDecoration;

import app.bargain.listeners.ActionDispatcher;

import java.util.ArrayList;

/**
 * 商品列表
 */
@Route(path = "/view/goodsList")
public class GoodsListActivity extends AppBaseActivity {

    /**
     * Zero serves as the default goods list mode and as the off value for sale sort and shop
     * discount in the list request.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * Selects the screen's behaviour: 0 is plain search, where an empty result switches to
     * guess-you-like; 1 is the full-reduction promotion mode; 2 and 3 are coupon modes, and 3 also
     * shows the coupon fragment when the result is empty. Other positive values skip every mode
     * case in reloadData.
     */
    @Autowired(name = "goodsListMode")
    public int goodsListMode = DEFAULT_FLAG;
    //活动类型
    @Autowired(name = "promotions_type")
    public String promotionsType = "";
    /**
     * Sent with the list request and with the promotion info request, and used as the privilege
     * fragment's label in mode 1.
     */
    @Autowired(name = "promotions_id")
    public String promotionsId;
    @Autowired(name = "shop_id")
    public String shopId;
    /**
     * shopGoodsId and markingId are read only by requestPromotionInfo, so they matter only in mode
     * 1.
     */
    @Autowired(name = "shop_goods_id")
    public long shopGoodsId;
    /**
     * 促销id
     */
    @Autowired(name = "marking_id")
    public long markingId;

    public SmartRefreshLayout contentRefreshLayout;
    public RecyclerView tagRecyclerView;
    public RecyclerView contentRecyclerView;
    public ImageView salesPriceArrow;
    public LinearLayout emptyContainer;
    public RecyclerView guessRecyclerView;
    public SmartRefreshLayout guessRefreshLayout;
    public TextView searchText;
    public RelativeLayout salesFiltrateLayout;
    public TextView salesFiltrateText;
    public TextView salesFiltrateIcon;
    public TextView synthesizeText, salesVolumeText, salesPriceText;
    public IconFontTextView statusIcon;
    public View bottomShadeView, lineView;
    public RelativeLayout salesPriceLayout;
    /**
     * Neither header delegate is created here; when one is set, its view is handed to the list or
     * grid adapter when that adapter is first created, and onDestroy empties its root view.
     */
    public GoodsListActivityHeaderDelegate activityHeaderDelegate;
    public GoodsListCouponHeaderDelegate couponHeaderDelegate;
    /**
     * Dismissed and dropped in onDestroy and on a keyword change; on a keyword change its tag
     * adapter's categories are unselected first.
     */
    public FiltratePopupWindow filtratePopupWindow;
    public GoodListPivilegeModeFragment privilegeFragment;
    public GoodsListCouponModeFragment couponFragment;
    public GoodsListTagAdapter tagAdapter;
    public GoodsGridAdapter goodsGridAdapter;
    public GoodsListAdapter goodsListAdapter;
    public GoodsFilterListBean goodsFilterBean;
    public GoodsDetailViewModel goodsDetailViewModel;
    public GoodsGridAdapter guessGridAdapter;
    public GoodsListAdapter guessListAdapter;
    public GoodListViewModel goodListViewModel;
    /**
     * One request form is reused for every goods list load; sort, filter and keyword changes edit
     * it in place and call initData. reloadData builds it unless it is already set.
     */
    public ReqGoodsListFrom reqGoodsListForm;
    /**
     * Created lazily by refreshContent with page 1 and size 10; initGuessGridList and
     * initGuessList read its page when they first build an adapter, so it must exist by then.
     */
    public ReqGoodsListGuessForm reqGuessForm;
    /**
     * 全部分类的Id
     */
    @Autowired(name = "category_id")
    public int categoryId = 0;
    /**
     * 大类Id
     */
    @Autowired(name = "p_category_id")
    public int pCategoryId = 0;
    /**
     * 是否销量排序
     */
    @Autowired(name = "isSaleSort")
    public boolean isSaleSort;
    /**
     * Sent as the hot keyword id; on a keyword change it is replaced by the returned id parsed as
     * an int, or by 0.
     */
    @Autowired(name = "kw_id_key")
    public int kwIdKey;
    /**
     * Shown in the search box and sent with the request; a non-empty keyword also turns on
     * search-click tracking in trackAndOpenDetail.
     */
    @Autowired(name = "key_word")
    public String keyWord;
    /**
     * 关键词类型
     * -1手动输入；0热门搜索；1历史搜索；2推荐词
     */
    public int keyWordType;
    /***
     * 优惠券使用的优惠券序号
     */
    @Autowired(name = "my_coupon_seq")
    public String myCouponSeq;
    public ArrayList<GoodsListTagBean> tagList = new ArrayList<>();
    /**
     * goodsList is the one data list behind both goodsListAdapter and goodsGridAdapter, so
     * clearing or filling it changes whichever is showing; guessList plays the same role for the
     * two guess adapters.
     */
    public ArrayList<GoodsListBean.ListBean> goodsList = new ArrayList<>();
    public ArrayList<GoodsListBean.ListBean> guessList = new ArrayList<>();
    /**
     * Read by refreshContent to choose whether the empty view goes on the list adapter or on the
     * grid adapter.
     */
    public boolean isListMode = true;
    // 列表展示模式：true--列表，false--网格
    public boolean isGuessListMode = true;
    // 列表展示模式：true--列表，false--网格

    //切换到 猜你喜欢模式
    public boolean isGuessMode = false;

    //价格升序排序
    public boolean isPriceSortUp = false;

    /**
     * true while the next goods response is a further page to append; false makes it replace the
     * list (a first page, a new sort or filter).
     */
    public boolean sortReset;

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_goods_list;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_goods_list;
    }

    @Override
    public final View initTitleBar(TitleBarFactory titleBarFactory) {
        return null;
    }

    /**
     * Binds views, wires listeners and starts the first requests. goodListViewModel must exist
     * before any observe call or initData, and reqGoodsListForm must be built before initData
     * runs.
     */
    @Override
    public final void reloadData() {
        // All view lookups come first because the listeners, the adapters and initGoodsList below
        // use these fields.
        contentRefreshLayout = findViewById(R.id.srl_app_goods_list_content);//可以下拉刷新的    recycleView
        tagRecyclerView = findViewById(R.id.rv_app_goods_list_tag);
        contentRecyclerView = findViewById(R.id.rv_app_goods_list_content);
        salesFiltrateLayout = findViewById(R.id.tv_app_goods_list_sales_filtrate);
        lineView = findViewById(R.id.v_app_goods_list_line);
        synthesizeText = findViewById(R.id.tv_app_goods_list_synthesize);
        salesVolumeText = findViewById(R.id.tv_app_goods_list_sales_volume);
        salesPriceLayout = findViewById(R.id.rv_app_goods_list_sales_price);
        salesPriceText = findViewById(R.id.tv_app_goods_list_sales_price);
        statusIcon = findViewById(R.id.iftv_app_goods_list_status);
        salesPriceArrow = findViewById(R.id.iv_app_goods_list_sales_price_arr);
        emptyContainer = findViewById(R.id.ll_app_goods_list_empty_container);
        guessRecyclerView = findViewById(R.id.rv_app_goods_list_guess);
        guessRefreshLayout = findViewById(R.id.srl_app_goods_list_guess);
        searchText = findViewById(R.id.tv_app_home_search);
        LinearLayout filtratereLayout = findViewById(R.id.tv_app_goods_list_filtrate_container);
        salesFiltrateText = findViewById(R.id.tv_app_goods_list_sales_filtrate_text);
        salesFiltrateIcon = findViewById(R.id.tv_app_goods_list_sales_filtrate_icon);

        //标题底部的阴影
        bottomShadeView = findViewById(R.id.v_goods_list_bottom_shade);

        // The click, refresh and data listeners below are each built with this activity and a
        // fixed index, so one listener class serves several views and the index tells them apart.
        findViewById(R.id.common_title_bar_normal_left_icon).setOnClickListener(new GoodsListClickListener(this, 0));

        findViewById(R.id.col_app_home_search).setOnClickListener(new GoodsListClickListener(this, 1));
        // 下拉刷新和加载更多的开关
        contentRefreshLayout.B = true;
        contentRefreshLayout.setEnableLoadMore(true);

        guessRefreshLayout.B = true;
        guessRefreshLayout.setEnableLoadMore(true);

        AppBarLayout appBarLayout = findViewById(R.id.app_bar_layout);
        // The shade under the title shows only in the collapsed state; the expanded and in-between
        // offsets both hide it.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public final void onStateChanged(State state) {

                if (state == State.EXPANDED) {
                    //展开;
                    bottomShadeView.setVisibility(View.INVISIBLE);
                } else if (state == State.COLLAPSED) {
                    //折叠
                    bottomShadeView.setVisibility(View.VISIBLE);
                } else {
                    //中间
                    bottomShadeView.setVisibility(View.INVISIBLE);
                }
            }
        });

        //初始化tag布局样式适配器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Category tags scroll horizontally in one row over tagList.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagRecyclerView.setLayoutManager(linearLayoutManager);
        tagAdapter = new GoodsListTagAdapter(tagList);
        tagRecyclerView.setAdapter(tagAdapter);
        tagAdapter.g = new GoodsListEventListener(this, 6);

        // On the first run reqGoodsListForm is still null here, which is why initGoodsList
        // null-checks it before reading the page.
        initGoodsList();// 商品列表

        // Load-more and refresh handlers for the result list and the guess list use indexes 2 to
        // 5.
        contentRefreshLayout.setOnLoadMoreListener(new GoodsListEventListener(this, 2));
        contentRefreshLayout.W = new GoodsListEventListener(this, 3);
        guessRefreshLayout.setOnLoadMoreListener(new GoodsListEventListener(this, 4));
        guessRefreshLayout.W = new GoodsListEventListener(this, 5);

        // The status icon, the filter and each sort tab get their own click index.
        statusIcon.setOnClickListener(new GoodsListClickListener(this, 2));
        salesFiltrateLayout.setOnClickListener(new GoodsListClickListener(this, 3));
        synthesizeText.setOnClickListener(new GoodsListClickListener(this, 4));
        salesVolumeText.setOnClickListener(new GoodsListClickListener(this, 5));

        salesPriceLayout.setOnClickListener(new GoodsListClickListener(this, 6));

        goodListViewModel = new ViewModelProvider(this).get(GoodListViewModel.class);
        // Observed with this activity as lifecycle owner, so the event stops reaching the observer
        // once the activity is destroyed.
        LiveEventBus.get("shopping_cart_back", String.class).observe(this, new GoodsListDataObserver(this, 0));

        showCommonLoading();
        // The list observer is registered before initData sends the first request.
        goodListViewModel.goodsListData.observe(this, new GoodsListDataObserver(this, 3));
        // An existing form is kept and only reset to the values below.
        if (reqGoodsListForm == null) {
            reqGoodsListForm = new ReqGoodsListFrom();
        }

        // The first request asks for page 1 of 10 items with no sale sort or shop discount, plus
        // the category, promotion, shop and keyword values from the launch extras.
        reqGoodsListForm.setPage(1);
        reqGoodsListForm.setPageSize(10);
        reqGoodsListForm.setSaleSort(DEFAULT_FLAG);
        reqGoodsListForm.setpCategoryId(pCategoryId);
        reqGoodsListForm.setShopDiscount(DEFAULT_FLAG);

        //活动必要参数
        reqGoodsListForm.setPromotionsType(promotionsType);
        reqGoodsListForm.setPromotionsId(promotionsId);

        reqGoodsListForm.setShopId(shopId);

        // A category id of 0, the default, leaves the category list unset; a positive id such as
        // 12 is sent as the one-item list [12].
        if (categoryId > 0) {
            ArrayList<Integer> id = new ArrayList<>();
            id.add(categoryId);
            reqGoodsListForm.setCategoryId(id);//全部分类的Id
        }

        reqGoodsListForm.setHotKeyId(kwIdKey);
        reqGoodsListForm.setKeyWord(keyWord);
        searchText.setText(keyWord);
        // Must run after setSaleSort(DEFAULT_FLAG) above and before initData, so the first request
        // already sorts by sales (2) and the sales tab is highlighted.
        if (isSaleSort) { //是销量排序
            resetSortColors();
            reqGoodsListForm.setSaleSort(2);
            isPriceSortUp = false;
        }
        initData();

        // The mode extras run after the first list request; each case registers its observer
        // before starting its own request.
        if (goodsListMode > 0) {
            switch (goodsListMode) {
                //满减活动
                case 1:
                    //不显示底部阴影
                    bottomShadeView.setVisibility(View.GONE);
                    // In mode 1 the search box shows a grey full-reduction hint in place of the
                    // keyword set above.
                    searchText.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                    searchText.setText(getString(R.string.goods_list_search_full_cut_tips));
                    goodListViewModel.activityInfoData.observe(this, new GoodsListDataObserver(this, 5));
                    requestPromotionInfo();
                    // Needed for the add-cart path, because openGoodsDetail does nothing while
                    // goodsDetailViewModel is null.
                    initGoodsDetailViewModel();
                    break;

                // Coupon modes 2 and 3 share the same setup: the search hint changes and the
                // coupon is loaded by myCouponSeq.
                case 2:
                case 3:
                    //不显示底部阴影
                    bottomShadeView.setVisibility(View.GONE);
                    searchText.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                    searchText.setText(getString(R.string.goods_list_search_coupon_tips));
                    goodListViewModel.myCouponInfoData.observe(this, new GoodsListDataObserver(this, 4));
                    ReqMyCouponInfoFrom reqMyCouponInfoFrom = new ReqMyCouponInfoFrom();
                    reqMyCouponInfoFrom.setMyCouponSeq(myCouponSeq);
                    // The coupon request uses the myCouponSeq launch extra, and its response goes
                    // to the myCouponInfoData observer with index 4.
                    goodListViewModel.loadMyCouponInfo(reqMyCouponInfoFrom);
                    initGoodsDetailViewModel();
                    break;

            }
        }

        //请求筛选
        goodListViewModel.loadGoodsFilterList(reqGoodsListForm, ActionDispatcher.ACTION_10);
        // Filter results come back through the observer with index 1, and guess-you-like results
        // through index 2.
        goodListViewModel.goodsFilterListData.observe(this, new GoodsListDataObserver(this, 1));

        //猜你喜欢
        goodListViewModel.guessListData.observe(this, new GoodsListDataObserver(this, 2));

    }

    /**
     * 综合排序: back to page 1 with no sales, discount or price sort; the synthesize tab is
     * highlighted and the list reloads behind the loading view.
     */
    public final void sortByDefault() {
        reqGoodsListForm.setPage(1);
        reqGoodsListForm.setSaleSort(0);
        reqGoodsListForm.setShopDiscount(0);
        // Unlike resetFilter, this leaves page size and parent category as they are and clears
        // sortReset.
        reqGoodsListForm.setPriceSort(0);
        synthesizeText.setTextColor(ContextCompat.getColor(this, R.color.common_color_e74d4d));
        salesVolumeText.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        salesPriceText.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        salesPriceArrow.setImageResource(R.drawable.ic_good_price_default);
        contentRefreshLayout.setVisibility(View.GONE);
        sortReset = false;
        showCommonLoading();
        initData();
    }

    //重置排序颜色等
    public final void resetSortColors() {
        // Highlights the sales-volume tab in red, greys the others and puts the price arrow back
        // to neutral; the request form is not touched.
        synthesizeText.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        salesVolumeText.setTextColor(ContextCompat.getColor(this, R.color.common_color_e74d4d));
        salesPriceText.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        salesPriceArrow.setImageResource(R.drawable.ic_good_price_default);
    }

    public final void initGoodsDetailViewModel() {
        // Called only for modes 1 to 3, so goodsDetailViewModel stays null in search mode; the
        // detail result goes to the data observer with index 6.
        goodsDetailViewModel = new ViewModelProvider(this).get(GoodsDetailViewModel.class);
        goodsDetailViewModel.goodsDetailLiveData.observe(this, new GoodsListDataObserver(this, 6));
    }

    /**
     * Built from launch extras only (shop goods id, marketing id, promotion id and type); the
     * response reaches the activityInfoData observer registered for mode 1 in reloadData.
     */
    public final void requestPromotionInfo() {
        ReqPromotionInfoFrom reqFrom = new ReqPromotionInfoFrom();
        reqFrom.setShopGoodsId(shopGoodsId);
        reqFrom.setMarketingId(markingId);
        reqFrom.setPromotionsId(promotionsId);
        reqFrom.setPromotionsType(promotionsType);

        goodListViewModel.loadPromotionInfo(reqFrom);
    }


    /**
     * 在没有搜索到商品的情况下，展示猜你喜欢
     */
    public final void refreshContent() {
        // 默认搜索模式
        if (goodsListMode == 0) {
            showCommonLoading();
            // 切换猜你喜欢模式
            this.isGuessMode = true;
            // 判断当前是否是无结果模式
            if (emptyContainer.getVisibility() != View.VISIBLE) {
                // The views are swapped only on the first switch; when the empty container already
                // shows, they stay as they are.
                contentRefreshLayout.setVisibility(View.GONE);
                emptyContainer.setVisibility(View.VISIBLE);
                guessRefreshLayout.setVisibility(View.VISIBLE);
            }

            // 请求猜你喜欢数据列表
            if (reqGuessForm == null) {
                // Created once, so later calls reuse this form with whatever page it holds instead
                // of going back to page 1.
                reqGuessForm = new ReqGoodsListGuessForm();
                reqGuessForm.setPageSize(10);//每页显示的条数
                reqGuessForm.setPage(1);
            }
            goodListViewModel.loadGuessList(reqGuessForm, ActionDispatcher.ACTION_11);

        } else {
            // Outside search mode no guess list is used: status icon clicks stop, goodsList is
            // emptied and the current adapter shows an empty view instead.
            statusIcon.setEnabled(false);

            contentRefreshLayout.setVisibility(View.VISIBLE);
            // 清空当前列表
            goodsList.clear();
            // 把当前列表 设置 无结果 布局
            View emptyOrErrorView = LayoutInflater.from(this).inflate(R.layout.view_goods_list_activity_empty, null);
            TextView tvEmptyTips = emptyOrErrorView.findViewById(R.id.tv_goods_list_empty_tips);
            // Only mode 2 replaces the tip text; modes 1 and 3 keep the layout's own text.
            if (goodsListMode == 2) {
                //优惠券
                tvEmptyTips.setText("哎呀!此优惠券相关商品太抢手,已抢光了,正在补货中,请稍后再试用.给您带来的不便,敬请谅解!");
            }

            if (isListMode) {
                // Builds the adapter if needed before the empty view is set on it.
                initGoodsList();
                goodsListAdapter.setEmptyView(emptyOrErrorView);
            } else {
                initGridList();
                goodsGridAdapter.setEmptyView(emptyOrErrorView);
            }

            //满减
            if (goodsListMode == 1 && privilegeFragment == null) {
                // The privilege fragment is added once per activity; in mode 3 the same coupon
                // fragment instance is reused and replaces whatever the container holds on each
                // call.
                privilegeFragment = new GoodListPivilegeModeFragment();
                privilegeFragment.label = promotionsId;
                FragmentUtils.addFragment(getSupportFragmentManager(), privilegeFragment, R.id.fl_app_goods_list_add_cart);
            } else if (goodsListMode == 3) {
                //仅优惠券
                if (couponFragment == null) {
                    couponFragment = new GoodsListCouponModeFragment();
                }
                FragmentUtils.replace(getSupportFragmentManager(), R.id.fl_app_goods_list_add_cart, couponFragment);
            }
            // 把下拉刷新进行关闭
            contentRefreshLayout.setEnableLoadMore(false);
        }
    }

    public final void initGridList() {
        // Only page-1 results scroll back to the top; the null check covers a call made before
        // reqGoodsListForm exists.
        if (this.reqGoodsListForm != null && reqGoodsListForm.getPage() == 1) {
            contentRecyclerView.smoothScrollToPosition(0);
        }
        // The two-column layout, the spacing, the adapter and the click handling are set up once;
        // later calls only refresh.
        if (goodsGridAdapter == null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            contentRecyclerView.setLayoutManager(gridLayoutManager);

            // Spacing is added only when the view has none, so rebuilding never stacks
            // decorations; initGoodsList removes it again for the list layout.
            if (contentRecyclerView.getItemDecorationCount() <= 0) {
                GridItemDecoration.Builder builder = new GridItemDecoration.Builder(this);
                builder.setVerticalSpacing(R.dimen.common_dp_transition_10);
                builder.setHorizontalSpacing(R.dimen.common_dp_transition_10);
                builder.setColor(R.color.color_transparent);
                GridItemDecoration gridItemDecoration = builder.build();
                contentRecyclerView.addItemDecoration(gridItemDecoration);
            }

            goodsGridAdapter = new GoodsGridAdapter(goodsList, goodsListMode);
            contentRecyclerView.setAdapter(goodsGridAdapter);

            // In mode 1 the promotion header's view goes to the adapter; in the grid only mode 2
            // passes the coupon header, while initGoodsList does so for modes 2 and 3.
            if (goodsListMode != 1) {

                //优惠券
                if (goodsListMode == 2) {
                    if (couponHeaderDelegate != null) {
                        goodsGridAdapter.d(couponHeaderDelegate.detachRootView());
                    }
                }

            } else {
                if (activityHeaderDelegate != null) {
                    goodsGridAdapter.d(activityHeaderDelegate.detachFromParent());
                }
            }

            goodsGridAdapter.g = new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // On a sold-out item (getIsSellOut() == 1) the add-cart button shows a toast;
                    // otherwise it loads the goods detail. Any other child view opens the detail
                    // page with search tracking.
                    if (view.getId() == R.id.tv_app_goods_list_pivilege_add_chart) {
                        GoodsListBean.ListBean bean = goodsList.get(position);
                        if (bean.getIsSellOut() == 1) {
                            showToast("该商品已售罄");
                            return;
                        }

                        openGoodsDetail(GoodsListActivity.this, bean);


                    } else {
                        GoodsListBean.ListBean bean = goodsList.get(position);
                        trackAndOpenDetail(GoodsListActivity.this, bean, false, position);
                    }
                }

            };
        }
        // These run on every call, so calling initGridList after goodsList changes ends the
        // load-more state and redraws the grid.
        goodsGridAdapter.loadMoreComplete();
        goodsGridAdapter.notifyDataSetChanged();
    }

    public final void initGuessGridList() {
        if (guessGridAdapter == null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            guessRecyclerView.setLayoutManager(gridLayoutManager);
            // Guess adapters always use mode 0, whatever goodsListMode is.
            guessGridAdapter = new GoodsGridAdapter(guessList, 0);
            guessRecyclerView.setAdapter(guessGridAdapter);

            View headerView = View.inflate(this, R.layout.item_goods_list_empty_header, null);
            View llTitle = headerView.findViewById(R.id.ll_app_guess_list_title);
            // The guess title is hidden when the adapter is built on page 1 with no items yet;
            // this is decided only at creation, and reqGuessForm must not be null here.
            if (reqGuessForm.getPage() == 1 && guessList.size() == 0) {
                llTitle.setVisibility(View.GONE);
            }
            guessGridAdapter.d(headerView);

            guessGridAdapter.g = new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Guess clicks skip search tracking and go straight to the detail page.
                    GoodsListBean.ListBean bean = guessList.get(position);
                    trackAndOpenDetail(GoodsListActivity.this, bean, true, position);
                }
            };
        }
        guessGridAdapter.notifyDataSetChanged();
    }

    public final void initGuessList() {
        if (guessListAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            guessRecyclerView.setLayoutManager(linearLayoutManager);
            // Same setup as initGuessGridList, but with a vertical linear layout over the same
            // guessList.
            guessListAdapter = new GoodsListAdapter(guessList, 0);
            guessRecyclerView.setAdapter(guessListAdapter);

            View headerView = View.inflate(this, R.layout.item_goods_list_empty_header, null);
            View llTitle = headerView.findViewById(R.id.ll_app_guess_list_title);
            if (reqGuessForm.getPage() == 1 && guessList.size() == 0) {
                llTitle.setVisibility(View.GONE);
            }
            guessListAdapter.d(headerView);

            guessListAdapter.g = new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    GoodsListBean.ListBean bean = guessList.get(position);
                    trackAndOpenDetail(GoodsListActivity.this, bean, true, position);
                }
            };
        }
        // Runs on every call, so new guess items show.
        guessListAdapter.notifyDataSetChanged();
    }

    public final void initGoodsList() {
        if (this.reqGoodsListForm != null && reqGoodsListForm.getPage() == 1) {
            contentRecyclerView.smoothScrollToPosition(0);
        }
        if (goodsListAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            contentRecyclerView.setLayoutManager(linearLayoutManager);
            // Drops the grid spacing left by initGridList so that list rows have no grid gaps.
            if (contentRecyclerView.getItemDecorationCount() > 0) {
                contentRecyclerView.removeItemDecorationAt(0);
            }
            goodsListAdapter = new GoodsListAdapter(goodsList, goodsListMode);
            contentRecyclerView.setAdapter(goodsListAdapter);

            if (goodsListMode != 1) {
                //优惠券
                if (goodsListMode == 2 || goodsListMode == 3) {
                    if (couponHeaderDelegate != null) {
                        goodsListAdapter.d(couponHeaderDelegate.detachRootView());
                    }
                }
            } else {
                if (activityHeaderDelegate != null) {
                    goodsListAdapter.d(activityHeaderDelegate.detachFromParent());
                }
            }

            // Same click rules as the grid adapter: the sold-out check and detail load on
            // add-cart, tracked detail opening for any other view.
            goodsListAdapter.g = new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.tv_app_goods_list_pivilege_add_chart) {
                        //加入购物车
                        GoodsListBean.ListBean bean = goodsList.get(position);
                        if (bean.getIsSellOut() == 1) {
                            showToast("该商品已售罄");
                            return;
                        }

                        //点击加购物车 打开详情页
                        openGoodsDetail(GoodsListActivity.this, bean);

                    } else {
                        GoodsListBean.ListBean bean = goodsList.get(position);
                        trackAndOpenDetail(GoodsListActivity.this, bean, false, position);
                    }
                }
            };
        }
        // Every call ends the load-more state and redraws, including when the adapter already
        // existed.
        goodsListAdapter.loadMoreComplete();
        goodsListAdapter.notifyDataSetChanged();
    }

    /**
     * Puts the tabs back to the synthesize sort and resets paging, sorts, discount and parent
     * category, then reloads page 1; the keyword, the category list and the price range are kept
     * unless the caller cleared them.
     */
    public final void resetFilter() {
        synthesizeText.setTextColor(ContextCompat.getColor(this, R.color.common_color_e74d4d));
        salesVolumeText.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        salesPriceText.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        salesPriceArrow.setImageResource(R.drawable.ic_good_price_default);

        reqGoodsListForm.setPage(1);
        reqGoodsListForm.setPageSize(10);
        reqGoodsListForm.setSaleSort(DEFAULT_FLAG);
        reqGoodsListForm.setPriceSort(0);
        reqGoodsListForm.setpCategoryId(pCategoryId);
        reqGoodsListForm.setShopDiscount(DEFAULT_FLAG);

        // Clearing isPriceSortUp makes the next price sort start from the same state as on launch.
        isPriceSortUp = false;

        contentRefreshLayout.setVisibility(View.GONE);
        showCommonLoading();
        initData();
    }

    /**
     * reqGoodsListForm must not be null. On page 1 the back-to-top view is hidden before the
     * request is sent.
     */
    public final void initData() {
        if (reqGoodsListForm.getPage() == 1) {
            viewToTop.setVisibility(View.GONE);
        }

        goodListViewModel.loadGoodsList(reqGoodsListForm, new GoodsListEventListener(this, 1));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only requestCode 1 with result data is handled. The rest runs when either the old or the
        // returned keyword is non-empty, so going from no keyword to no keyword sends nothing.
        if (requestCode == 1 && data != null) {
            String keyWordTemp = data.getStringExtra("key_word");
            String keyWordKeyTemp = data.getStringExtra("kw_id_key");
            if (!TextUtils.isEmpty(keyWord) || !TextUtils.isEmpty(keyWordTemp)) {

                // 记录关键词类型
                keyWordType = data.getIntExtra("key_word_mode", -1);

                keyWord = keyWordTemp;
                // A null or non-numeric id throws here, and kwIdKey falls back to 0, as when no id
                // is passed.
                try {
                    kwIdKey = Integer.valueOf(keyWordKeyTemp);
                } catch (Exception e) {
                    kwIdKey = 0;
                    e.printStackTrace();
                }

                // The new keyword and id go into the shared form before resetFilter sends it.
                reqGoodsListForm.setKeyWord(keyWord);
                reqGoodsListForm.setHotKeyId(kwIdKey);
                searchText.setText(keyWord);


                //切换关键词要重置筛选,、

                //重置 关闭popu
                if (filtratePopupWindow != null) {
                    // Each category in the popup's tag adapter is unselected, with
                    // notifyDataChanged called once per category, before the popup is dismissed
                    // and dropped.
                    if (filtratePopupWindow.tagAdapter != null) {
                        if (filtratePopupWindow.tagAdapter.data != null) {
                            for (GoodsFilterListBean.CategoryBean bean : filtratePopupWindow.tagAdapter.data) {
                                bean.setClicked(false);
                                filtratePopupWindow.tagAdapter.notifyDataChanged();
                            }
                        }
                    }
                    filtratePopupWindow.dismiss();
                    filtratePopupWindow = null;
                }

                //如果已经价格筛选了,一并清空
                reqGoodsListForm.setStartPrice("");
                reqGoodsListForm.setEndPrice("");
                salesFiltrateText.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                salesFiltrateIcon.setTextColor(ContextCompat.getColor(this, R.color.color_333333));

                // Selections in the horizontal tag row are cleared too.
                for (GoodsListTagBean bean : tagList) {
                    bean.setClicked(false);
                }

                tagAdapter.notifyDataSetChanged();


                // The category list is emptied in place; the null check covers a form whose list
                // was never set, as when no positive categoryId was given.
                if (reqGoodsListForm.getCategoryId() != null) {
                    reqGoodsListForm.getCategoryId().clear();
                }


                // Both refresh layouts drop any open header or footer and their no-more-data
                // state, so paging can work again for the new keyword.
                contentRefreshLayout.closeHeaderOrFooter();
                contentRefreshLayout.resetNoMoreData();
                guessRefreshLayout.closeHeaderOrFooter();
                guessRefreshLayout.resetNoMoreData();

                // resetFilter sends the page-1 request for the new keyword, and then the filter
                // options are reloaded for it.
                resetFilter();
                goodListViewModel.loadGoodsFilterList(reqGoodsListForm, ActionDispatcher.ACTION_9);

            }
        }
    }


    @Override
    public final void onDestroy() {
        // The popup and the header views are released before super.onDestroy; each delegate's root
        // view is emptied and the references are nulled.
        if (filtratePopupWindow != null) {
            filtratePopupWindow.dismiss();
            filtratePopupWindow = null;
        }
        if (activityHeaderDelegate != null) {
            ViewGroup rootView = activityHeaderDelegate.rootView;
            if (rootView != null) {
                // removeAllViews detaches the header content from the delegate's root before the
                // reference is cleared.
                rootView.removeAllViews();
                activityHeaderDelegate.rootView = null;
            }
            activityHeaderDelegate = null;
        }
        if (couponHeaderDelegate != null) {
            ViewGroup rootView = couponHeaderDelegate.rootView;
            if (rootView != null) {
                rootView.removeAllViews();
                couponHeaderDelegate.rootView = null;
            }
            couponHeaderDelegate = null;
        }
        // Fragments are removed only in the mode that adds one, and only if it was created.
        if (goodsListMode == 1 && privilegeFragment != null) {
            FragmentUtils.removeAll(getSupportFragmentManager());
        } else if (goodsListMode == 3 && couponFragment != null) {
            FragmentUtils.removeAll(getSupportFragmentManager());
        }
        super.onDestroy();
    }


    //请求商品详情
    public static void openGoodsDetail(GoodsListActivity activity, GoodsListBean.ListBean bean) {
        // Works only in modes 1 to 3, where initGoodsDetailViewModel ran; in search mode the
        // add-cart click does nothing. The loaded detail reaches the observer with index 6.
        if (activity.goodsDetailViewModel != null) {
            activity.showCommonLoading();
            ReqGoodsDetailForm reqForm = new ReqGoodsDetailForm();
            reqForm.setShopGoodsId(bean.getShopGoodsId());
            activity.goodsDetailViewModel.loadGoodsDetail(reqForm, new GoodsListEventListener(activity, 0));

        }
    }

    //firstFromGuess 区分是否是猜您喜欢点击
    public static void trackAndOpenDetail(GoodsListActivity activity,
                                          GoodsListBean.ListBean bean,
                                          boolean firstFromGuess,
                                          int position) {
        // Tracking runs only for main-list clicks with a non-empty keyword; the detail page opens
        // in every case.
        if (!firstFromGuess && !TextUtils.isEmpty(activity.keyWord)) {
            // 如果是推荐的不用走打日志
            // 记录日志
            SensorsHelper sensorsHelper = new SensorsHelper();
            // The SearchRequstClick event carries the keyword, the keyword type, the position, the
            // goods id and the goods name.
            sensorsHelper.add("key_word", activity.keyWord);
            String keyWordTypeDesc = "";
            if (!TextUtils.isEmpty(activity.keyWord)) {
                // keyWordType 0, 1 and 2 map to hot, history and recommended search; any other
                // value, such as the default -1, is reported as manual input.
                switch (activity.keyWordType) {
                    case 0:
                        keyWordTypeDesc = "热门搜索";
                        break;
                    case 1:
                        keyWordTypeDesc = "历史搜索";
                        break;
                    case 2:
                        keyWordTypeDesc = "推荐词";
                        break;
                    default:
                        keyWordTypeDesc = "手动输入";
                        break;
                }
            }
            sensorsHelper.add("key_word_type", keyWordTypeDesc);
            sensorsHelper.add("position_number", position);
            sensorsHelper.add("commodity_id", bean.getShopGoodsId());
            sensorsHelper.add("commodity_name", bean.getGoodsName());
            sensorsHelper.track2("SearchRequstClick");
        }

        // Opened with an empty activity type and the item's shop goods id.
        GoodsDetailActivity.startByActivityType("", bean.getShopGoodsId());
    }

}

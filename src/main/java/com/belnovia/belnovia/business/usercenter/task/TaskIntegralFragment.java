/*
 * Builds the points-exchange tab of a task screen. It binds a layout with a collapsing app bar, a
 * banner, a marketing list, a row of filter tags and a two-column goods grid, then wires click,
 * refresh and ViewModel observers to helper classes. Each helper is built with this fragment and
 * an int selector. initView2 creates the PointExchangeViewModel, registers observers for points,
 * banner, marketing, coupon and goods results, seeds six filter tags and fills the request form
 * before calling loadData. loadData reloads the header data only when page is 1, then sends the
 * current page through the shared requestForm. The page, filterIndex, loadedCount, goodsList and
 * pointBean fields are public state held on the fragment that these helpers receive.
 */
package com.belnovia.belnovia.business.usercenter.task;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.databinding.CommonTitleBarNormalBinding;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.ui.BannerImageLoader;
import com.belnovia.belnovia.business.home.ui.homemarket.HomeMarketingAdapter;
import com.belnovia.belnovia.business.usercenter.point.mypoint.model.MyPointBean;
import com.belnovia.belnovia.business.usercenter.point.mypoint.model.PointGoodsListRequestForm;
import com.belnovia.belnovia.business.usercenter.point.mypoint.ui.MyPointGoodsListAdapter;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.model.PointGoodsFilterTagBean;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.ui.AppBarStateChangeListener;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.ui.PointExchangeCouponListDelegate;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.ui.PointExchangeFilterTagAdapter;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.viewmodel.PointExchangeViewModel;
import com.belnovia.belnovia.common.recommend.ui.StaggeredDividerItemDecoration;
import com.belnovia.belnovia.databinding.AppLayoutPointExchangeCouponBinding;
import com.belnovia.belnovia.databinding.FragmentTaskIntegralBinding;
import com.belnovia.belnovia.widget.ViewPagerIndicator;
import com.belnovia.belnovia.widget.banner.Banner;
import com.belnovia.belnovia.widget.banner.Transformer;

import java.util.ArrayList;

/**
 * 任务赚钱——积分
 */
public class TaskIntegralFragment extends BaseFragment {

    /**
     * 积分商品每页数量
     */
    private static final int TASK_INTEGRAL_PAGE_SIZE = 10;

    public static final int initialTab = 0;

    /**
     * Created in initView2 before any observer is registered; loadData and requestGoodsList
     * dereference it, so neither may run before initView2.
     */
    public PointExchangeViewModel viewModel;
    /**
     * Built in initView2 around the root view of the coupon section of the binding.
     */
    public PointExchangeCouponListDelegate couponListDelegate;

    /**
     * 积分商品分页数据
     * 默认为1
     */
    public int page = 1;
    public int lastPage;

    /**
     * One form is reused for every goods request. initView2 sets its sale number and a page size
     * of 10. loadData overwrites its page before each request, so the form always matches the page
     * field at send time.
     */
    public final PointGoodsListRequestForm requestForm = new PointGoodsListRequestForm();
    public HomeMarketingAdapter marketingAdapter;
    public MyPointGoodsListAdapter goodsAdapter;
    /**
     * Handed to MyPointGoodsListAdapter when that adapter is constructed in initView2.
     */
    public final ArrayList goodsList = new ArrayList<>();
    /**
     * Filled in initView2 with six tags, in display order, the first being the preselected "all"
     * tag.
     */
    public final ArrayList<PointGoodsFilterTagBean> filterTags = new ArrayList<>();
    public PointExchangeFilterTagAdapter filterTagAdapter;
    /**
     * Stays null until assigned outside this class. The collapsed title reads its total credit, so
     * that path checks for null first.
     */
    public MyPointBean pointBean;

    /**
     * Starts at 0, the index of the "all" tag, which initView2 marks as clicked.
     */
    public int filterIndex = 0;
    public int loadedCount = 0;

    /**
     * loadData shows the loading view only while this is true and clears it right away, so later
     * loads, such as refresh or load-more, run without that call.
     */
    public boolean firstLoad = true;

    /**
     * Keeps the title bar text and the bottom shade in step with the app bar state. It holds the
     * fragment so it can reach its binding, resources and pointBean.
     */
    private static class AppBarLayoutExpandStateChangeListener extends AppBarStateChangeListener {

        private final TaskIntegralFragment fragment;

        public AppBarLayoutExpandStateChangeListener(TaskIntegralFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onStateChanged(State state) {
            // Expanded shows the fixed page title and hides the shade. Collapsed shows a title
            // built from the total credit and shows the shade. Any other state only hides the
            // shade and leaves the title text as it was.
            if (state == State.EXPANDED) {
                ((FragmentTaskIntegralBinding) this.fragment.binding).normalTitleBar.label.setText(fragment.getResources().getString(R.string.title_app_activity_point_exchange));
                ((FragmentTaskIntegralBinding) this.fragment.binding).appBarBottomShade.setVisibility(View.INVISIBLE);
            } else if (state == State.COLLAPSED) {
                // While pointBean is null, collapsing keeps whatever title text is already set and
                // only shows the shade.
                if(null != fragment.pointBean) {
                    ((FragmentTaskIntegralBinding) this.fragment.binding).normalTitleBar.label.setText(fragment.getResources().getString(R.string.point_exchange_title, fragment.pointBean.getTotalCredit()));
                }
                ((FragmentTaskIntegralBinding) this.fragment.binding).appBarBottomShade.setVisibility(View.VISIBLE);
            } else {
                ((FragmentTaskIntegralBinding) this.fragment.binding).appBarBottomShade.setVisibility(View.INVISIBLE);
            }
        }


    }

    /**
     * Returns 0; the layout for this fragment is inflated in createViewBinding instead.
     */
    @Override
    public final int getLayoutId() {
        return 0;
    }

    /**
     * Inflates the layout without attaching it to parent, then looks up every required child in a
     * fixed order. Before each lookup, id is set to the view about to be checked, so the first
     * missing view leaves id pointing at itself. Four views (the top card, empty image, sort tab
     * and empty text) are only checked for presence and are not passed to the binding. The title
     * bar and coupon section are wrapped in their own bindings.
     */
    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.fragment_task_integral, parent, false);
        int id = R.id.app_bar_bottom_shade;
        View appBarBottomShade = ViewBindings.findChildViewById(view, R.id.app_bar_bottom_shade);
        if (appBarBottomShade != null) {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, R.id.app_bar_layout);
            if (appBarLayout != null) {
                id = R.id.app_point_goods_list_recyclerView;
                RecyclerView goodsRecyclerView = ViewBindings.findChildViewById(view, R.id.app_point_goods_list_recyclerView);
                if (goodsRecyclerView != null) {
                    id = R.id.banner_app_point_exchange;
                    Banner banner = ViewBindings.findChildViewById(view, R.id.banner_app_point_exchange);
                    if (banner != null) {
                        id = R.id.card_view_banner_point_exchange;
                        CardView bannerCard = ViewBindings.findChildViewById(view, R.id.card_view_banner_point_exchange);
                        if (bannerCard != null) {
                            id = R.id.crd_point_exchange_top_card;
                            if (ViewBindings.findChildViewById(view, R.id.crd_point_exchange_top_card) != null) {
                                id = R.id.indicator_app_point_exchange;
                                ViewPagerIndicator indicator = ViewBindings.findChildViewById(view, R.id.indicator_app_point_exchange);
                                if (indicator != null) {
                                    id = R.id.iv_app_goods_list_sales_price_arr;
                                    ImageView priceArrow = ViewBindings.findChildViewById(view, R.id.iv_app_goods_list_sales_price_arr);
                                    if (priceArrow != null) {
                                        id = R.id.iv_empty;
                                        if (ViewBindings.findChildViewById(view, R.id.iv_empty) != null) {
                                            id = R.id.ll_empty_block;
                                            LinearLayout emptyBlock = ViewBindings.findChildViewById(view, R.id.ll_empty_block);
                                            if (emptyBlock != null) {
                                                id = R.id.normal_title_bar;
                                                View titleBarView = ViewBindings.findChildViewById(view, R.id.normal_title_bar);
                                                if (titleBarView != null) {
                                                    CommonTitleBarNormalBinding titleBarBinding = CommonTitleBarNormalBinding.bind(titleBarView);
                                                    id = R.id.point_exchange_coupon;
                                                    View couponView = ViewBindings.findChildViewById(view, R.id.point_exchange_coupon);
                                                    if (couponView != null) {
                                                        AppLayoutPointExchangeCouponBinding couponBinding = AppLayoutPointExchangeCouponBinding.bind(couponView);
                                                        id = R.id.point_exchange_list_refreshLayout;
                                                        SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, R.id.point_exchange_list_refreshLayout);
                                                        if (refreshLayout != null) {
                                                            id = R.id.rl_get_point_entry;
                                                            RelativeLayout getPointEntry = ViewBindings.findChildViewById(view, R.id.rl_get_point_entry);
                                                            if (getPointEntry != null) {
                                                                id = R.id.rl_point_sort_tab;
                                                                if (ViewBindings.findChildViewById(view, R.id.rl_point_sort_tab) != null) {
                                                                    id = R.id.rv_app_home_market;
                                                                    RecyclerView homeMarketRecyclerView = ViewBindings.findChildViewById(view, R.id.rv_app_home_market);
                                                                    if (homeMarketRecyclerView != null) {
                                                                        id = R.id.rv_app_point_goods_list_tag;
                                                                        RecyclerView tagRecyclerView = ViewBindings.findChildViewById(view, R.id.rv_app_point_goods_list_tag);
                                                                        if (tagRecyclerView != null) {
                                                                            id = R.id.tv_available_point;
                                                                            TextView availablePoint = ViewBindings.findChildViewById(view, R.id.tv_available_point);
                                                                            if (availablePoint != null) {
                                                                                id = R.id.tv_empty_word;
                                                                                if (ViewBindings.findChildViewById(view, R.id.tv_empty_word) != null) {
                                                                                    id = R.id.tv_invalid_point;
                                                                                    TextView invalidPoint = ViewBindings.findChildViewById(view, R.id.tv_invalid_point);
                                                                                    if (invalidPoint != null) {
                                                                                        id = R.id.tv_point_sort_tab;
                                                                                        TextView pointSortTab = ViewBindings.findChildViewById(view, R.id.tv_point_sort_tab);
                                                                                        if (pointSortTab != null) {
                                                                                            id = R.id.tv_recommend_tab;
                                                                                            TextView recommendTab = ViewBindings.findChildViewById(view, R.id.tv_recommend_tab);
                                                                                            if (recommendTab != null) {
                                                                                                // Every lookup succeeded at this point. The root is
                                                                                                // cast to RelativeLayout, so the layout root must be
                                                                                                // one or the cast throws.
                                                                                                return new FragmentTaskIntegralBinding((RelativeLayout) view,
                                                                                                        appBarBottomShade, appBarLayout, goodsRecyclerView, banner, bannerCard,
                                                                                                        indicator, priceArrow, emptyBlock, titleBarBinding,
                                                                                                        couponBinding, refreshLayout, getPointEntry, homeMarketRecyclerView,
                                                                                                        tagRecyclerView, availablePoint, invalidPoint, pointSortTab, recommendTab);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the banner is missing, id is
        // still banner_app_point_exchange, and the exception message names that resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The order of steps matters. The ViewModel must exist before observers are attached and
     * before loadData runs. The tags and request form must also be filled before the first goods
     * request goes out.
     */
    @Override
    public final void initView2(View view) {
        viewModel = new ViewModelProvider(this).get(PointExchangeViewModel.class);
        ((FragmentTaskIntegralBinding) binding).normalTitleBar.leftIcon.setOnClickListener(new TaskIntegralClickListener(this, 0));
        ((FragmentTaskIntegralBinding) binding).normalTitleBar.rightIcon.setVisibility(View.GONE);
        ((FragmentTaskIntegralBinding) binding).tvRecommendTab.setOnClickListener(new TaskIntegralClickListener(this, 1));
        ((FragmentTaskIntegralBinding) binding).tvPointSortTab.setOnClickListener(new TaskIntegralClickListener(this, 2));
        // 标题栏展开收起
        ((FragmentTaskIntegralBinding) binding).appBarLayout.addOnOffsetChangedListener(new AppBarLayoutExpandStateChangeListener(this));
        ((FragmentTaskIntegralBinding) binding).rlGetPointEntry.setOnClickListener(new TaskIntegralClickListener(this, 3));
        // Starts with an empty list; the marketing observer supplies the modules once
        // loadMarketingModules delivers them.
        marketingAdapter = new HomeMarketingAdapter(activity, getString(R.string.title_app_activity_point_exchange), new ArrayList<>(), "exchange");
        ((FragmentTaskIntegralBinding) binding).rvAppHomeMarket.setLayoutManager(new LinearLayoutManager(activity));
        ((FragmentTaskIntegralBinding) binding).rvAppHomeMarket.setAdapter(marketingAdapter);
        ((FragmentTaskIntegralBinding) binding).appPointGoodsListRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        StaggeredDividerItemDecoration staggeredDividerItemDecoration = new StaggeredDividerItemDecoration(activity, 5);
        ((FragmentTaskIntegralBinding) binding).appPointGoodsListRecyclerView.addItemDecoration(staggeredDividerItemDecoration);
        // The grid set up just above uses two vertical columns, and this adapter draws goodsList
        // in it.
        goodsAdapter = new MyPointGoodsListAdapter(activity, goodsList);
        ((FragmentTaskIntegralBinding) binding).appPointGoodsListRecyclerView.setAdapter(goodsAdapter);

        // 刷新布局
        ((FragmentTaskIntegralBinding) binding).pointExchangeListRefreshLayout.W = new TaskIntegralRefreshListener(this, 2);
        ((FragmentTaskIntegralBinding) binding).pointExchangeListRefreshLayout.setOnLoadMoreListener(new TaskIntegralRefreshListener(this, 3));

        // 积分商品优惠券
        couponListDelegate = new PointExchangeCouponListDelegate(activity, ((FragmentTaskIntegralBinding) binding).pointExchangeCoupon.getRoot());

        // viewModel 监听
        viewModel.myPointData.observe(this, new TaskIntegralObserver(this, 1));
        // The int passed to each TaskIntegralObserver chooses which result that observer handles;
        // the same class serves all five LiveData streams and the event bus.
        viewModel.bannerListData.observe(this, new TaskIntegralObserver(this, 5));
        viewModel.marketingListData.observe(this, new TaskIntegralObserver(this, 3));
        // The coupon request goes out before its LiveData is observed. A LiveData observer still
        // receives the latest value once this fragment's lifecycle is active.
        viewModel.loadCouponInfo(new TaskIntegralRefreshListener(this, 4));
        viewModel.couponInfoData.observe(this, new TaskIntegralObserver(this, 2));
        viewModel.goodsRecommendData.observe(this, new TaskIntegralObserver(this, 0));
        // Listens on the app-wide event bus key "event_bus_seck_refresh" for Integer events, which
        // reach the observer with selector 4.
        LiveEventBus.get("event_bus_seck_refresh", Integer.class).observe(this, new TaskIntegralObserver(this, 4));

        // 初始化轮播图
        //设置样式
        ((FragmentTaskIntegralBinding) binding).bannerAppPointExchange.setBannerStyle(0);
        //设置图片加载器
        ((FragmentTaskIntegralBinding) binding).bannerAppPointExchange.setImageLoader(new BannerImageLoader(R.drawable.app_shop_home_banner_default));
        //设置允许切换动画
        ((FragmentTaskIntegralBinding) binding).bannerAppPointExchange.setNeedChangeAnimation(true);
        //设置轮播动画
        ((FragmentTaskIntegralBinding) binding).bannerAppPointExchange.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        ((FragmentTaskIntegralBinding) binding).bannerAppPointExchange.isAutoPlay(true);
        //设置轮播时间
        ((FragmentTaskIntegralBinding) binding).bannerAppPointExchange.setDelayTime(3000);
        ((FragmentTaskIntegralBinding) binding).indicatorAppPointExchange.setStartPositionOne(true);
        // 标签
        PointGoodsFilterTagBean tagBeanAll = new PointGoodsFilterTagBean();
        // The "all" tag goes first and is marked clicked, so it shows as selected before any tap,
        // matching filterIndex 0. The five tags after it follow in display order.
        tagBeanAll.setTag(getString(R.string.point_exchange_filter_all));
        tagBeanAll.setClicked(true);
        filterTags.add(tagBeanAll);
        PointGoodsFilterTagBean tagBean1 = new PointGoodsFilterTagBean();
        tagBean1.setTag("1-50");
        filterTags.add(tagBean1);
        PointGoodsFilterTagBean tagBean2 = new PointGoodsFilterTagBean();
        tagBean2.setTag("51-100");
        filterTags.add(tagBean2);
        PointGoodsFilterTagBean tagBean3 = new PointGoodsFilterTagBean();
        tagBean3.setTag("101-200");
        filterTags.add(tagBean3);
        PointGoodsFilterTagBean tagBean4 = new PointGoodsFilterTagBean();
        tagBean4.setTag("201-500");
        filterTags.add(tagBean4);
        PointGoodsFilterTagBean tagBean5 = new PointGoodsFilterTagBean();
        tagBean5.setTag("501以上");
        filterTags.add(tagBean5);
        // A horizontal linear list, so the tags scroll sideways in one row; the same layout
        // manager is handed to the tag click callback.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        ((FragmentTaskIntegralBinding) binding).rvAppPointGoodsListTag.setLayoutManager(layoutManager);
        // The adapter receives filterTags itself, so the tag objects it shows are the ones this
        // fragment keeps in that list.
        filterTagAdapter = new PointExchangeFilterTagAdapter(filterTags);
        ((FragmentTaskIntegralBinding) binding).rvAppPointGoodsListTag.setAdapter(filterTagAdapter);
        // adapter中tag点击事件
        filterTagAdapter.onItemChildClickListener = new com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.MultiTypeCallback(this, layoutManager, 22);
        // Prepares the shared form before the first request: page 1 from the page field and a page
        // size of 10.
        requestForm.setSpuSaleNumber(2);
        requestForm.setPage(page);
        requestForm.setPageSize(TASK_INTEGRAL_PAGE_SIZE);
        // 第一次进入页面
        showLoading();
        // 请求数据
        loadData();
    }

    /**
     * 加载数据
     */
    public final void loadData() {
        // Page 1 means a first load or a full refresh, so the points, banner and marketing modules
        // are fetched again. Later pages, for example page 2 after a load-more, skip these and
        // only request goods.
        if (page == 1) {
            // The points result is also returned through a TaskIntegralRefreshListener with
            // selector 0, besides the myPointData observer.
            viewModel.loadMyPoint(new TaskIntegralRefreshListener(this, 0));
            viewModel.loadExchangeBanner();
            viewModel.loadMarketingModules();
        }
        if (firstLoad) {
            showLoading();
            firstLoad = false;
        }
        // Copies the current page into the shared form on every call. For example, with page set
        // to 3 the request carries page 3 and page size 10.
        requestForm.setPage(page);
        requestGoodsList();
    }

    /**
     * 获取积分商品列表
     */
    public final void requestGoodsList() {
        // Sends the form as it stands. Unlike loadData, it neither touches the page nor reloads
        // header data, and its result returns through the refresh listener with selector 1.
        viewModel.loadGoodsRecommend(requestForm, new TaskIntegralRefreshListener(this, 1));
    }
}

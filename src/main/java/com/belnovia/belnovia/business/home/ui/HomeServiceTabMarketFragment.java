/*
 * Builds the service tab as a single recommendation list that lays items out in a two-column
 * staggered grid. Above the items sit two header views: a device-service block and a header with a
 * gradient, a banner carousel, a paged ViewPager of function entries and a marketing list.
 * initView2 sets up the widgets and adapters. It registers observers on HomeViewModel's LiveData
 * and on an event-bus key, then calls loadData last. loadData reads the site ID from shared
 * preferences and starts the requests whose results come back through those observers and through
 * HomeServiceTabCallback or HomeServiceTabObserver instances, each built with this fragment and an
 * integer tag. The public fields are state shared with companion classes:
 * ServiceDeviceChildClickListener reads selectedSubCode, and ServiceTabScrollListener writes
 * scrollOffset.
 */
package com.belnovia.belnovia.business.home.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.user.service.UserService;
import com.aldetec.hanwei.common.widgets.CommonRefreshWebPHeader;
import com.aldetec.hanwei.common.widgets.loading.SmartRefreshCustomerFooter;
import com.aldetec.hanwei.common.widgets.superbutton.ConstraintLayoutShape;
import com.aldetec.hanwei.common.widgets.timepickerdialog.LinkageWheelPickerDialog;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.LinkageDataBean;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.commonutilslib.TimeUtil;
import com.syverio.commonutilslib.UiUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.bastpush.ui.ShareItemClickHandler;
import com.belnovia.belnovia.business.home.model.HomeBannerBean;
import com.belnovia.belnovia.business.home.model.UserSubCodeBean;
import com.belnovia.belnovia.business.home.ui.homemarket.HomeMarketingAdapter;
import com.belnovia.belnovia.business.home.viewmodel.HomeViewModel;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.business.wisdomkitchen.home.ui.ServiceDeviceAdapter;
import com.belnovia.belnovia.common.recommend.model.RecommendInfo;
import com.belnovia.belnovia.common.recommend.ui.HomeStaggeredDividerItemDecoration;
import com.belnovia.belnovia.common.recommend.ui.RecommendAdapter;
import com.belnovia.belnovia.common.recommend.viewmodel.RecommendViewModel;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.widget.ViewPagerIndicator;
import com.belnovia.belnovia.widget.banner.Banner;
import com.belnovia.belnovia.widget.banner.Transformer;
import com.belnovia.belnovia.widget.banner.listener.OnBannerListener;
import com.belnovia.belnovia.widget.loadmore.HomeLoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务Tab界面 -- 营销页
 */
public class HomeServiceTabMarketFragment extends BaseFragment {

    public static final int INITIAL_VALUE = 0;

    public ArrayList<UserSubCodeBean.SubCodeBean> pendingList = new ArrayList<>();
    public ArrayList cachedList = new ArrayList();

    /**
     * 各种VM对象
     */
    public HomeViewModel homeViewModel;
    public RecommendViewModel recommendViewModel;

    /**
     * 当前页面page
     */
    public int currentPage = 1;

    /**
     * 当前选定的网点ID
     */
    public int siteId;

    /**
     * 顶部区域 --- 轮播图
     */
    public Banner bannerView;

    /**
     * 下拉刷新、上拉加载控件
     */
    public SmartRefreshLayout refreshLayout;

    /**
     * 头部渐变背景
     */
    public ConstraintLayoutShape headerShapeLayout;

    /**
     * 功能控件 - Fragment适配器
     */
    public HomeControlPagerAdapter controlPagerAdapter;

    /**
     * 功能ViewPager 控件
     */
    public ViewPager controlViewPager;

    /**
     * 功能控件小圆点
     */
    public ViewPagerIndicator controlIndicator;

    /**
     * 功能fragment List 集合
     */
    public ArrayList controlFragments;

    /**
     * 营销模块RecyclerView
     */
    public RecyclerView marketRecycler;

    /**
     * 营销模块Adapter
     */
    public HomeMarketingAdapter marketAdapter;

    /**
     * 推荐模块RecyclerView
     */
    public RecyclerView recommendRecycler;

    /**
     * 推荐列表Adapter
     */
    public com.belnovia.belnovia.common.recommend.ui.RecommendAdapter recommendAdapter;

    /**
     * recommend recycler滑动距离
     */
    public int scrollOffset;

    /**
     * 服务tab叠加View
     */
    public View scrollFadeView;

    /**
     * 服务设备列表使用的adapter
     */
    public ServiceDeviceAdapter serviceDeviceAdapter;

    /**
     * 服务设备区域布局
     */
    public RelativeLayout deviceBlockLayout;

    /**
     * 服务设备列表控件
     */
    public RecyclerView serviceDeviceRecycler;

    /**
     * 绑定Sub-code文案控件
     */
    public TextView subCodeText;

    public int selectedIndex = 0;

    /**
     * 当前选中的SubCode对象
     */
    public UserSubCodeBean.SubCodeBean selectedSubCode;

    /**
     * 联动选择dialog
     */
    public LinkageWheelPickerDialog linkageWheelDialog;

    /**
     * 联动选择dialog数据集
     */
    public ArrayList<LinkageDataBean> linkageDataList;

    /**
     * 空数据占位图区域
     */
    public FrameLayout emptyDataBlock;

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay
     * and must not take parameters.
     */
    public HomeServiceTabMarketFragment() {
    }

    /**
     * The layout must contain smart_refresh_app_home and rl_app_recommend_recycler, because
     * initView2 looks both up on the root view.
     */
    @Override
    public final int getLayoutId() {
        return R.layout.app_home_tab_market_fragment;
    }


    /**
     * Receives the inflated root view. Both view models are created before any listener that uses
     * them. loadData runs only after every observer is registered, so responses land on widgets
     * that are already configured.
     */
    @Override
    public final void initView2(View view) {
        // 创建VM实例对象
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        // Both view models are scoped to this fragment, so they outlive configuration changes and
        // are cleared together with the fragment.
        recommendViewModel = new ViewModelProvider(this).get(RecommendViewModel.class);

        // 下拉刷新、上拉加载
        refreshLayout = view.findViewById(R.id.smart_refresh_app_home);
        refreshLayout.g = 1000;
        SmartRefreshCustomerFooter smartRefreshCustomerFooter = new SmartRefreshCustomerFooter(activity);
        smartRefreshCustomerFooter.setCompleteContent(activity.getResources().getString(R.string.loading_more_loading_complete_home));
        refreshLayout.setRefreshFooter(smartRefreshCustomerFooter);
        CommonRefreshWebPHeader commonRefreshWebPHeader = new CommonRefreshWebPHeader(activity);
        // "#00000000" has alpha 00, so the refresh header is fully transparent and the gradient
        // behind it shows through.
        commonRefreshWebPHeader.setBackgroundColor(Color.parseColor("#00000000"));
        refreshLayout.setRefreshHeader(commonRefreshWebPHeader);
        refreshLayout.b0 = new SimpleMultiPurposeListener() {
            @Override
            public void i(@NonNull RefreshLayout refreshLayout) {
                // The listener attached to the refresh layout reruns the whole of loadData,
                // including banners, marketing and sub-codes, not only the recommendation feed.
                loadData();
            }

            @Override
            public void g(@NonNull RefreshLayout refreshLayout) {
            }
        };

        // header布局变量
        View headerLayout = LayoutInflater.from(activity).inflate(R.layout.app_main_service_tab_recommend_header, null);

        // 添加渐变
        headerShapeLayout = headerLayout.findViewById(R.id.service_view_color_bg);
        // The second colour has alpha 00, so the gradient fades from opaque #fcd695 at the top to
        // transparent at the bottom.
        headerShapeLayout.setShapeBackgroundColor(GradientDrawable.Orientation.TOP_BOTTOM, Color.parseColor("#fcd695"),
                Color.parseColor("#00fafafa"));

        // 轮播图banner
        bannerView = headerLayout.findViewById(R.id.banner_app_home);
        // The same drawable is used as the image loader's placeholder and as the empty-data
        // background.
        bannerView.setImageLoader(new BannerImageLoader(R.drawable.app_service_tab_banner_default));
        // 设置轮播数据为空时的背景图片
        bannerView.setBannerDefaultBackground(R.drawable.app_service_tab_banner_default);
        //设置图片切换时有动画
        bannerView.setNeedChangeAnimation(true);
        //设置图片切换时渐隐渐现的动画
        bannerView.setBannerAnimation(Transformer.FadingPage);
        //设置自动轮播
        bannerView.isAutoPlay(true);
        //设置轮播图的时间间隔
        bannerView.setDelayTime(5000);
        //设置图片集合
        bannerView.update(new ArrayList());

        // 菜单控件
        controlViewPager = headerLayout.findViewById(R.id.vp_app_home_control);
        // 菜单viewpager 小圆点指示器
        controlIndicator = headerLayout.findViewById(R.id.indicator_app_home_control);
        // fragment填充集合
        controlFragments = new ArrayList();
        // adapter实例
        controlPagerAdapter = new HomeControlPagerAdapter(getChildFragmentManager(), controlFragments);
        // The observers below clear and refill controlFragments in place and then call
        // notifyDataSetChanged on this same adapter; they never build a new adapter or a new list.
        controlViewPager.setAdapter(controlPagerAdapter);

        // 营销内容区域控件实例
        marketRecycler = headerLayout.findViewById(R.id.rv_app_home_market);
        // 营销内容Adapter对象
        marketAdapter = new HomeMarketingAdapter(this,getString(R.string.sens_service_tab_title), new ArrayList(),"0","site_home");
        // 营销内容列表布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // A plain vertical list, nested inside the recommendation adapter's header.
        marketRecycler.setLayoutManager(linearLayoutManager);
        marketRecycler.setAdapter(marketAdapter);

        // header-布局变量
        View deviceLayout = LayoutInflater.from(activity).inflate(R.layout.app_item_home_device_service, null);

        // 服务设备区域布局
        this.deviceBlockLayout = deviceLayout.findViewById(R.id.rl_service_device_block);

        // 无数据布局
        this.emptyDataBlock  = deviceLayout.findViewById(R.id.fl_empty_data_block);

        // 服务设备Recycler
        this.serviceDeviceRecycler = deviceLayout.findViewById(R.id.rv_service_device);

        // 服务设备切换
        deviceLayout.findViewById(R.id.iv_exchange_icon).setOnClickListener(new HomeGoodsPickerClickListener(this,1));
        // SuB-Code文案
        this.subCodeText = deviceLayout.findViewById(R.id.tv_sub_code);

        // 推荐结果内容区域
        recommendRecycler = view.findViewById(R.id.rl_app_recommend_recycler);
        // Two vertical columns, where items of different heights stack independently.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recommendRecycler.setLayoutManager(staggeredGridLayoutManager);
        // 添加分隔线
        HomeStaggeredDividerItemDecoration itemDecoration = new HomeStaggeredDividerItemDecoration(UiUtil.dp2px(activity, 16), UiUtil.dp2px(activity, 5));
        recommendRecycler.addItemDecoration(itemDecoration);
        // 初始化Adapter
        ArrayList dataList = new ArrayList<RecommendInfo.ListBean>();
        // Starts empty; recommendation pages are added later through the load-more flow.
        recommendAdapter = new RecommendAdapter(dataList, activity, getString(R.string.sens_service_tab_title));
        // 添加头部控件
        recommendAdapter.D(headerLayout);
        // 头部容器已有子View时替换第一个，否则添加
        ViewGroup headerContainer = recommendAdapter.k;
        if (headerContainer != null && headerContainer.getChildCount() > 0) {
            recommendAdapter.k.removeViewAt(0);
            recommendAdapter.k.addView(deviceLayout, 0);
        } else {
            recommendAdapter.c(deviceLayout, 0);
        }
        // 设置adapter
        recommendAdapter.f(recommendRecycler);
        // 加载更多
        recommendAdapter.d = new HomeLoadMoreView();
        // Each load-more request sends the "MallHome" key and the current value of currentPage,
        // which starts at 1, and is handled by the callback with tag 0.
        recommendAdapter.E(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                recommendViewModel.loadRecommendInfo("MallHome",currentPage,new HomeServiceTabCallback(HomeServiceTabMarketFragment.this, 0));
            }
        }, recommendRecycler);

        homeViewModel.iconChildrenLiveData.observe(this, new Observer<List>() {
            @Override
            public void onChanged(List list) {
                // When the entry list is null or empty, the code does not hide anything; it
                // requests the icons again for the current siteId.
                if (list == null || list.size() == 0) {

                    // 无数据时按网点ID重新请求功能入口数据
                    homeViewModel.fetchIconList(siteId,new HomeServiceTabCallback(HomeServiceTabMarketFragment.this, 1));
                }
                else {
                    controlViewPager.setVisibility(View.VISIBLE);
                    controlIndicator.setVisibility(View.VISIBLE);
                    // 获取数据长度
                    int dataSize = list.size();
                    // 清除controlFragment集合数据
                    controlFragments.clear();
                    // 如果数据只有四个或者四个以内
                    if (dataSize <= 4) {
                        // Up to 4 entries fit on one page built with flag true, and 5 to 8 entries
                        // fit on one page built with flag false. Beyond 8, the entries are split
                        // into pages of 8.
                        controlFragments.add(HomeControlFragment.newInstance(list, true, getResources().getString(R.string.sens_service_tab_title)));
                    } else if (dataSize <= 8) {
                        controlFragments.add(HomeControlFragment.newInstance(list, false, getResources().getString(R.string.sens_service_tab_title)));
                    } else {
                        // 分页数
                        int pageCount = (dataSize % 8) > 0 ? (dataSize / 8 + 1) : (dataSize / 8);
                        for (int i = 0; i < pageCount; i++) {
                            // 每页最多8个数据
                            int startIndex = 8 * i;
                            // Clamps the last page. With 19 entries, page 2 covers indexes 16 to
                            // 19 and gets 3 entries, not 8. Copying the subList into a new
                            // ArrayList gives each page its own list, detached from the LiveData
                            // list.
                            int endIndex = 8 * (i + 1) > dataSize ? dataSize : 8 * (i + 1);
                            ArrayList fiveDataList = new ArrayList<>(list.subList(startIndex, endIndex));
                            controlFragments.add(HomeControlFragment.newInstance(fiveDataList, false,getResources().getString(R.string.sens_service_tab_title)));
                        }
                    }

                    // viewpager 展示小圆点
                    if (controlFragments.size() > 1) {
                        controlIndicator.setVisibility(View.VISIBLE);
                        controlIndicator.bindViewPager(controlViewPager);
                    } else {
                        controlIndicator.setVisibility(View.GONE);
                    }

                    // 刷新fragment适配器
                    controlPagerAdapter.notifyDataSetChanged();
                    // Setting the limit to pages minus one keeps every page attached, so swiping
                    // between pages does not recreate them.
                    controlViewPager.setOffscreenPageLimit(controlFragments.size() - 1);

                    // 到达指定时间之后才展示功能入口，否则隐藏
                    if(TimeUtil.currentTimeSeconds() > 1780999200L) {
                        controlViewPager.setVisibility(View.VISIBLE);
                        controlIndicator.setVisibility(View.VISIBLE);
                    } else {
                        controlViewPager.setVisibility(View.GONE);
                        controlIndicator.setVisibility(View.GONE);
                    }
                }
            }
        });

        // 网点功能入口数据
        homeViewModel.siteControlListLiveData.observe(HomeServiceTabMarketFragment.this, new Observer<List>() {
            @Override
            public void onChanged(List list) {
                // Unlike the icon observer, an empty list here removes all pages and hides the
                // pager instead of sending a new request.
                if (list == null || list.size() == 0) {

                    // 数据为空的话，清空controlFragments
                    controlFragments.clear();
                    controlPagerAdapter.notifyDataSetChanged();
                    controlViewPager.setVisibility(View.GONE);
                    controlIndicator.setVisibility(View.GONE);
                }
                else {
                    controlViewPager.setVisibility(View.VISIBLE);
                    controlIndicator.setVisibility(View.VISIBLE);
                    // 获取数据长度
                    int dataSize = list.size();
                    // 清除controlFragment集合数据
                    controlFragments.clear();
                    // 如果数据只有四个或者四个以内
                    if (dataSize <= 4) {
                        controlFragments.add(HomeControlFragment.newGasInstance(list, true, getResources().getString(R.string.sens_service_tab_title)));
                    } else if (dataSize <= 8) {
                        controlFragments.add(HomeControlFragment.newGasInstance(list, false, getResources().getString(R.string.sens_service_tab_title)));
                    } else {
                        // 分页数
                        int pageCount = (dataSize % 8) > 0 ? (dataSize / 8 + 1) : (dataSize / 8);
                        for (int i = 0; i < pageCount; i++) {
                            // 每页最多8个数据
                            int startIndex = 8 * i;
                            int endIndex = 8 * (i + 1) > dataSize ? dataSize : 8 * (i + 1);
                            ArrayList fiveDataList = new ArrayList<>(list.subList(startIndex, endIndex));
                            controlFragments.add(HomeControlFragment.newGasInstance(fiveDataList, false,getResources().getString(R.string.sens_service_tab_title)));
                        }
                    }

                    // viewpager 展示小圆点
                    if (controlFragments.size() > 1) {
                        controlIndicator.setVisibility(View.VISIBLE);
                        controlIndicator.bindViewPager(controlViewPager);
                    } else {
                        controlIndicator.setVisibility(View.GONE);
                    }

                    // 刷新fragment适配器
                    controlPagerAdapter.notifyDataSetChanged();
                    controlViewPager.setOffscreenPageLimit(controlFragments.size() - 1);

                    // 到达指定时间之后才展示功能入口，否则隐藏
                    if(TimeUtil.currentTimeSeconds() > 1780999200L) {
                        controlViewPager.setVisibility(View.VISIBLE);
                        controlIndicator.setVisibility(View.VISIBLE);
                    } else {
                        controlViewPager.setVisibility(View.GONE);
                        controlIndicator.setVisibility(View.GONE);
                    }
                }
            }
        });

        // 顶部 轮播图
        homeViewModel.bannersLiveData.observe(this, new Observer<List>() {
            @Override
            public void onChanged(List list) {
                // A null list clears the carousel. An empty list instead goes through update with
                // no URLs, so the default background stays and no click listener is set.
                if (list == null) {
                    // 干掉轮播图
                    ShareItemClickHandler.clearBanner(bannerView);
                }
                else {
                    ArrayList<String> urlList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        // Every item must be a HomeBannerBean.ListBean, or this cast throws
                        // ClassCastException.
                        HomeBannerBean.ListBean listBean = (HomeBannerBean.ListBean) list.get(i);
                        urlList.add(listBean.getIcon());
                    }
                    bannerView.update(urlList);
                    if (urlList.size() != 0) {
                        // 设置预加载数量
                        bannerView.setOffscreenPageLimit(urlList.size());
                        // 轮播图点击事件监听
                        bannerView.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void onBannerClick(int position) {
                                // The position indexes the list captured by this onChanged call.
                                // Items that are null or have an empty jump URL are ignored
                                // entirely: nothing is tracked and nothing is opened.
                                if(list.get(position) != null && !TextUtils.isEmpty(((HomeBannerBean.ListBean)list.get(position)).getJumpUrl())) {
                                    // 添加神策-banner点击事件
                                    SensorsHelper sensorsHelper = new SensorsHelper();
                                    sensorsHelper.add("page_type", getString(R.string.sens_home_name));
                                    sensorsHelper.add("banner_area", getString(R.string.banner_clcik_area_shuffling));
                                    sensorsHelper.add("banner_type", getString(R.string.banner_clcik_type_shuffling));
                                    sensorsHelper.add("banner_name", ((HomeBannerBean.ListBean)list.get(position)).getTitle());
                                    sensorsHelper.add("banner_id", ((HomeBannerBean.ListBean) list.get(position)).getId() + "");
                                    // The rank is 1-based: position 0 is reported as "1".
                                    sensorsHelper.add("banner_rank",(position + 1) + "");
                                    // The analytics event is sent before navigating, so a click is
                                    // recorded even if opening the URL fails.
                                    sensorsHelper.track2("BannerClick");
                                    ActivityJumpProxy.startActivityByUrl(getContext(), ((HomeBannerBean.ListBean)list.get(position)).getJumpUrl(),"service");
                                }
                            }
                        });
                    }
                }
            }
        });

        // 营销内容区域数据
        homeViewModel.commonMarketLiveData.observe(this, new Observer<List>() {
            @Override
            public void onChanged(List list) {
                // setNewData replaces the whole marketing list rather than appending to it.
                marketAdapter.setNewData(list);
            }
        });

        // 秒杀刷新事件 -- 内容数据
        LiveEventBus.get("event_bus_seck_refresh", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer position) {
                // The event carries an item position. A null position, or one not below the size
                // of the adapter's list q, is ignored, so only an existing row is redrawn.
                if (position != null && marketAdapter != null) {
                    List dataList = marketAdapter.q;
                    if (dataList != null && dataList.size() > position) {
                        // 刷新单个item数据
                        marketAdapter.notifyItemChanged(position);
                    }
                }
            }
        });

        // One observer class handles both streams; tag 0 selects sub-code handling and tag 1
        // selects the device-list handling.
        homeViewModel.userSubCodeLiveData.observe(this, new HomeServiceTabObserver(this, 0));
        homeViewModel.serviceDeviceLiveData.observe(this, new HomeServiceTabObserver(this, 1));

        // 数据查询
        loadData();
    }

    /**
     * 加载数据
     */
    public final void loadData() {
        // When the key was never saved, site ID 1 is used.
        siteId = SharedPreferencesHelper.getInstance(getActivity()).getInt("mingqijia_site_id", 1);

        /**
         * 营销模块请求数据
         */
        homeViewModel.fetchBanners("0", "service_homepage", "");

        /**
         * 根据网点ID获取banner
         */
        homeViewModel.fetchFixedPosLocation(siteId, new HomeServiceTabCallback(HomeServiceTabMarketFragment.this, 2));

        homeViewModel.fetchMarketingModules("0", "service_homepage", new BaseViewModel.IServerCompleteObserver() {
            @Override
            public void onComplete() {
                //刷新或者加载完成
                refreshLayout.finishRefresh();
            }
        });

        // Ends the refresh indicator after 10000 ms anyway, in case the marketing request never
        // completes.
        refreshLayout.finishRefresh(10000);

        // 判断用户是否登录
        if (UserService.getInstance().getUserInfo(activity).getUserId() == 0L) {
            // 未登录时隐藏服务设备区域
            this.deviceBlockLayout.setVisibility(View.GONE);

        } else {
            // 加载绑定Subcode列表
            homeViewModel.fetchUserSubCode(new HomeServiceTabCallback(HomeServiceTabMarketFragment.this, 4));
        }
    }


}

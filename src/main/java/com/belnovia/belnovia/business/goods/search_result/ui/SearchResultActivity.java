/*
 * Builds the goods search result screen from fields filled by the intent injector. reloadData
 * creates the title, filter and shop list fragments, passes them the search parameters, then adds
 * extra fragments according to searchResultModel. The filter bar shares one ReqGoodsListFrom with
 * the activity and notifies the list fragments through listeners, while the title bar reports to
 * the shop list. The lists sit in a ViewPager whose page changes update the tab, the title icon
 * and the filter bar. reloadData casts the base class's binding, so the binding from createBinding
 * must be set before it runs.
 */
package com.belnovia.belnovia.business.goods.search_result.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.FragmentUtils;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodslist.model.ReqGoodsListFrom;
import com.belnovia.belnovia.business.goods.goodslist.model.ReqPromotionInfoFrom;
import com.belnovia.belnovia.business.goods.goodslist.privilege.ui.GoodListPivilegeModeFragment;
import com.belnovia.belnovia.business.shoppingcart.model.FullGiftCouponsBean;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartGoodsBean;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.AppActivitySearchResultBinding;
import com.belnovia.belnovia.databinding.AppFragmentSearchResultTitleBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品搜索结果页
 */
@Route(path = "/view/searchResult")
public class SearchResultActivity extends AppBaseActivity {
    /**
     * 搜索结果默认模式
     */
    public static final int DEFAULT_MODEL = 0;

    /**
     * 搜索结果页模式: -1 社区和商品, 0 默认, 1 活动商品, 3 领券
     */
    @Autowired(name = "search_result_model")
    public int searchResultModel = DEFAULT_MODEL;

    /**
     * 促销活动类型
     */
    @Autowired(name = "promotions_type")
    public String promotionsType = "";

    /**
     * 促销活动ID
     */
    @Autowired(name = "promotions_id")
    public String promotionsId;

    /**
     * 店铺商品ID
     */
    @Autowired(name = "shop_goods_id")
    public long shopGoodsId;

    /**
     * 营销活动ID
     */
    @Autowired(name = "marking_id")
    public long markingId;

    /**
     * 领券模式下的优惠券序号
     */
    @Autowired(name = "my_coupon_seq")
    public String myCouponSeq;

    /**
     * 关键字ID
     */
    @Autowired(name = "kw_id_key")
    public int keywordId;

    /**
     * 搜索关键字
     */
    @Autowired(name = "key_word")
    public String keyWord;

    /**
     * 搜索结果页面店铺（id）
     */
    @Autowired(name = "shop_id")
    public String shopId;

    /**
     * 父类别ID
     */
    @Autowired(name = "p_category_id")
    public int pCategoryId = 0;

    /**
     * 是否按销量排序
     */
    @Autowired(name = "isSaleSort")
    public boolean isSaleSort;

    /**
     * 商品类别ID
     */
    @Autowired(name = "category_id")
    public int categoryId = 0;

    /**
     * 是否满足满赠条件
     */
    @Autowired(name = "full_gift_meet")
    public int fullGiftMeet;

    /**
     * 用于标记 满赠优惠券集合
     */
    @Autowired(name = "full_gift_coupons")
    public ArrayList<FullGiftCouponsBean> fullGiftCoupons;

    /**
     * 用于标记 满赠商品集合
     */
    @Autowired(name = "full_gift_goods")
    public ArrayList<ShoppingCartGoodsBean.GoodListBean> fullGiftGoods;

    /**
     * 头部搜索栏
     */
    public SearchResultTitleFragment titleFragment;

    /**
     * 头部的&社区/店铺的切换Tab
     */
    public SearchResultTabFragment tabFragment;

    /**
     * 筛选栏
     */
    public SearchResultFilterFragment filterFragment;

    /**
     * 搜索结果社区tab
     */
    public SearchResultCommunityListFragment communityListFragment;

    /**
     * 搜索结果店铺tab
     */
    public SearchResultShopListFragment shopListFragment;

    /**
     * 加入购物车布局
     */
    public GoodListPivilegeModeFragment privilegeFragment;

    /**
     * 优惠券底部领取
     */
    public SearchResultGoodsListCouponBottomFragment couponBottomFragment;

    /**
     * 商品列表接口请求对象
     */
    public ReqGoodsListFrom goodsListRequest;


    /**
     * fragment的适配器,用ListContainer作为Pager,盛装多个fragment
     */
    public static class SearchResultPageAdapger extends FragmentPagerAdapter {
        /**
         * Holds its own copy of the supplied list, so adding to the caller's list later does not
         * change the pages; page order is the list order.
         */
        public ArrayList fragments;

        public SearchResultPageAdapger(@NonNull FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            (fragments = new ArrayList<Fragment>()).addAll(fragmentList);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public final Fragment getItem(int position) {
            // The cast is needed because the list is raw; position must be within 0..getCount()-1
            // or ArrayList throws IndexOutOfBoundsException.
            return (Fragment) fragments.get(position);
        }
    }

    @Override
    public final void reloadData() {
        // Page order: the community list is added first only in mode -1, and the shop list is
        // added last after the switch in every mode, so in other modes it is the single page at
        // index 0.
        List<Fragment> listFragments = new ArrayList<>();//放所有的fragment

        //商品列表请求参数
        goodsListRequest = new ReqGoodsListFrom();

        //顶部搜索框
        titleFragment = new SearchResultTitleFragment();
        titleFragment.titleMode = searchResultModel;
        titleFragment.keyWord = keyWord;
        FragmentUtils.addFragment(getSupportFragmentManager(), titleFragment, R.id.title_container);

        //请求参数attach
        goodsListRequest.setKeyWord(keyWord);
        goodsListRequest.setHotKeyId(keywordId);
        // The shop id is attached only when it is non-null and non-empty; otherwise the request
        // keeps its own value.
        if (!TextUtils.isEmpty(shopId)) {
            goodsListRequest.setShopId(shopId);
        }

        //滤镜栏
        filterFragment = new SearchResultFilterFragment();
        // The filter bar holds a reference to the same request object as goodsListRequest, so
        // anything either side writes to it is seen by both.
        filterFragment.request = goodsListRequest;

        //创建店铺列表fragment,用于展示商品列表
        shopListFragment = new SearchResultShopListFragment();
        shopListFragment.shopId = shopId;
        shopListFragment.keyWord = keyWord;
        shopListFragment.hotKeyId = keywordId;
        shopListFragment.parentCategoryId = pCategoryId;
        shopListFragment.sortEnabled = isSaleSort;//是否初始带销量排序
        shopListFragment.categoryId = categoryId;
        shopListFragment.promotionsId = promotionsId;
        shopListFragment.marketingId = markingId;
        shopListFragment.promotionsType = promotionsType;
        // Filter changes go to the shop list in every mode; mode -1 adds a second listener for the
        // community list below.
        filterFragment.filterListeners.add(new SearchFilterChangeListener(shopListFragment, 1));
        // Starts the filter bar in a state that matches sortEnabled on the shop list, because both
        // come from isSaleSort.
        filterFragment.hasInitialFilter = isSaleSort;



        // The mode picks the extra pieces: -1 adds the community page and the shop/community tab,
        // 0 only hides the tab area, 1 adds a promotion request and the add-to-cart bar, and 3
        // adds the coupon bottom bar. Any other value matches no case, so the tab area stays
        // visible with no tab fragment in it.
        switch (searchResultModel) {
            case -1:
                communityListFragment = new SearchResultCommunityListFragment();
                filterFragment.filterListeners.add(new SearchFilterChangeListener(communityListFragment, 0));
                communityListFragment.keyword = keyWord;

                //添加切换店铺&社区的Tab抬头
                tabFragment = new SearchResultTabFragment();
                FragmentUtils.addFragment(getSupportFragmentManager(), tabFragment, R.id.tab_container);

                //添加社区列表fragment到listContainer中
                listFragments.add(communityListFragment);
                break;
            // Modes 0, 1 and 3 hide frameLayoutThird; only mode -1 leaves it visible for the tab
            // fragment.
            case 0:
                ((AppActivitySearchResultBinding) binding).frameLayoutThird.setVisibility(View.GONE);//隐藏社区/店铺切换Tab
                break;
            case 1:
                ((AppActivitySearchResultBinding) binding).frameLayoutThird.setVisibility(View.GONE);//隐藏社区/店铺切换Tab
                // The promotion extras are bundled into a separate request that the shop list
                // receives through promotionRequest; the two full-gift lists may be null when
                // their extras were absent.
                ReqPromotionInfoFrom promotionInfoFrom = new ReqPromotionInfoFrom();
                promotionInfoFrom.setShopGoodsId(shopGoodsId);//商品ID
                promotionInfoFrom.setMarketingId(markingId);//营销活动id
                promotionInfoFrom.setPromotionsId(promotionsId);//促销活动ID

                promotionInfoFrom.setPromotionsType(promotionsType);
                promotionInfoFrom.setIsMeet(fullGiftMeet);//满赠标记
                promotionInfoFrom.setCouponList(fullGiftCoupons);//满赠优惠券集合
                promotionInfoFrom.setFullGiftList(fullGiftGoods);//满赠商品集合
                shopListFragment.promotionRequest = promotionInfoFrom;

                privilegeFragment = new GoodListPivilegeModeFragment();
                privilegeFragment.label = promotionsId;
                privilegeFragment.sessionTime = markingId;
                // This bar and the coupon bar in mode 3 share fl_app_goods_list_add_cart; the
                // modes are exclusive, so only one is added per call.
                FragmentUtils.addFragment(getSupportFragmentManager(), privilegeFragment, R.id.fl_app_goods_list_add_cart);
                break;
            case 3:
                ((AppActivitySearchResultBinding) binding).frameLayoutThird.setVisibility(View.GONE);//隐藏社区/店铺切换Tab
                // The shop list and the bottom bar receive the same coupon sequence.
                shopListFragment.couponSeq = myCouponSeq;

                //添加优惠底部栏
                couponBottomFragment = new SearchResultGoodsListCouponBottomFragment();
                couponBottomFragment.myCouponSeq = myCouponSeq;
                FragmentUtils.addFragment(getSupportFragmentManager(), couponBottomFragment, R.id.fl_app_goods_list_add_cart);
        }
        // Set after the switch so the shop list receives the mode in every case, including values
        // no case matches.
        shopListFragment.listMode = searchResultModel;
        listFragments.add(shopListFragment);
        //创建fragment适配器,用于映射viewpager的item
        SearchResultPageAdapger adapger = new SearchResultPageAdapger(getSupportFragmentManager(), listFragments);
        ((AppActivitySearchResultBinding) binding).viewPager.setAdapter(adapger);

        //添加滤镜栏
        FragmentUtils.addFragment(getSupportFragmentManager(), filterFragment, R.id.filter_container);

        //设置tab的点击响应
        if (tabFragment != null) {
            // tabFragment is created only in mode -1, so tab clicks are wired only in that mode.
            tabFragment.tabChangeListener = new SearchResultActivityListener(this);
        }

        //设置搜索结果栏的点击响应
        if (shopListFragment != null && titleFragment != null) {
            // Title bar actions go to the shop list, not the community list.
            titleFragment.titleListener = new ShopListCallback(shopListFragment, 1);
        }

        //viewPager滑动时的状态监听
        ((AppActivitySearchResultBinding) binding).viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int index) {
                // Index 0 is the community list only in mode -1. In other modes the shop list sits
                // at index 0 and tabFragment is null, so if that page is selected only the title
                // and filter updates in this branch run.
                if (index == 0) {
                    //滑到社区列表
                    if (tabFragment != null) {
                        tabFragment.tabStatus = TabChangeEvent.TabStatus.COMMUNITY_STATUS;
                        if (tabFragment.tabStatus == TabChangeEvent.TabStatus.SHOP_STATUS) {
                            tabFragment.highlightShopTab();
                        } else {
                            tabFragment.highlightCommunityTab();
                        }
                    }
                    if (titleFragment != null) {
                        ((AppFragmentSearchResultTitleBinding) titleFragment.binding).actionIconText.setVisibility(View.INVISIBLE);
                    }
                    if (filterFragment != null) {
                        // On every page change the filter bar is told which list type is now
                        // showing.
                        filterFragment.updateTabVisibility(TabChangeEvent.TabStatus.COMMUNITY_STATUS);
                    }
                } else {
                    //滑到店铺列表
                    if (tabFragment != null) {
                        tabFragment.tabStatus = TabChangeEvent.TabStatus.SHOP_STATUS;
                        tabFragment.highlightShopTab();
                    }
                    if (titleFragment != null) {
                        ((AppFragmentSearchResultTitleBinding) titleFragment.binding).actionIconText.setVisibility(View.VISIBLE);
                    }
                    if (filterFragment != null) {
                        filterFragment.updateTabVisibility(TabChangeEvent.TabStatus.SHOP_STATUS);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent; the root must be a LinearLayout for the cast when the binding
        // is built.
        View view = LayoutInflater.from(this).inflate(R.layout.app_activity_search_result, null, false);
        // missingId is moved on before each lookup, so when a lookup returns null it still holds
        // that view's id. The lookups run in the order app bar, filter, add-to-cart, list, tab,
        // title, and the first missing view ends the chain.
        int missingId = R.id.app_bar_layout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, R.id.app_bar_layout);
        if (appBarLayout != null) {
            missingId = R.id.filter_container;
            FrameLayout filterContainer = ViewBindings.findChildViewById(view, R.id.filter_container);
            if (filterContainer != null) {
                missingId = R.id.fl_app_goods_list_add_cart;
                FrameLayout addCartContainer = ViewBindings.findChildViewById(view, R.id.fl_app_goods_list_add_cart);
                if (addCartContainer != null) {
                    missingId = R.id.list_container;
                    ViewPager listContainer = ViewBindings.findChildViewById(view, R.id.list_container);
                    if (listContainer != null) {
                        missingId = R.id.tab_container;
                        FrameLayout tabContainer = ViewBindings.findChildViewById(view, R.id.tab_container);
                        if (tabContainer != null) {
                            missingId = R.id.title_container;
                            FrameLayout titleContainer = ViewBindings.findChildViewById(view, R.id.title_container);
                            if (titleContainer != null) {
                                return new AppActivitySearchResultBinding((LinearLayout) view, filterContainer,
                                        addCartContainer, listContainer, tabContainer, titleContainer);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; for example, a layout without filter_container fails
        // with a message that ends in that id's resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The base call runs first; then each child fragment that was created gets the same
        // result, and the community list exists only in mode -1.
        super.onActivityResult(requestCode, resultCode, data);
        if (shopListFragment != null) {
            shopListFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (titleFragment != null) {
            titleFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (filterFragment != null) {
            filterFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (communityListFragment != null) {
            communityListFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_search_result;
    }

    @Override
    public final View initTitleBar(TitleBarFactory factory) {
        // Returns no title bar view; the search bar at the top is titleFragment in
        // title_container.
        return null;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_search_result;
    }

}

/*
 * Order list shown in ShopHomeActivity's order tab: a ViewPager of four OrderListFragment pages,
 * created with status codes 0, 10, 30 and 40 and linked to a PagerSlidingTabStrip, plus a filter
 * popup. It works with the activity only through the activity-scoped ShopHomeViewModel. There,
 * tabIndexData value 1 toggles the filter popup, value 2 opens order search with the shop name,
 * and value 3 is written back after search and on each page change. onViewCreated registers
 * observers that use filterPopup and tabStrip, so initView2 must have run before they fire.
 */
package com.belnovia.belnovia.business.shop.home.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.widgets.MultipleSelectTag;
import com.aldetec.hanwei.common.widgets.PagerSlidingTabStrip;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.orderlist.ui.OrderListFragment;
import com.belnovia.belnovia.business.order.orderlist.ui.OrderListPagerAdapter;
import com.belnovia.belnovia.business.order.orderlist.viewmodel.OrderListViewModel;
import com.belnovia.belnovia.business.shop.home.viewmodel.ShopHomeViewModel;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;

public class ShopOrderListFragment extends BaseFragment {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Shop name from shopNameData, sent as the search keyword when tabIndexData becomes 2.
     */
    public String keyword;
    /**
     * Keyword that the page listener passes to searchInTab; nothing in this class assigns it.
     */
    public String pendingKeyword;
    /**
     * Starts true so the first page selection does not call searchInTab; the listener clears it.
     */
    public boolean skipNextSelect = true;
    public EasyPopup filterPopup;
    public MultipleSelectTag filterTag;
    public PagerSlidingTabStrip tabStrip;
    public ViewPager viewPager;

    public OrderListFragment allOrderFragment;
    public OrderListFragment pendingPaymentFragment;
    public OrderListFragment pendingShipmentFragment;
    public OrderListFragment pendingReceiptFragment;
    public OrderListViewModel orderListViewModel;
    public ShopHomeViewModel shopHomeViewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.app_shop_fragment_order_list;
    }

    @Override
    public final void initView2(View contentView) {
        // OrderListViewModel belongs to this fragment, while ShopHomeViewModel is shared with the
        // activity.
        orderListViewModel = new ViewModelProvider(this).get(OrderListViewModel.class);
        shopHomeViewModel =  new ViewModelProvider(requireActivity()).get(ShopHomeViewModel.class);

        // Builds the filter popup from app_popup_window_order_list_filter and stores it in
        // filterPopup.
        EasyPopup popup = new EasyPopup(activity);
        popup.d = null;
        popup.e = R.layout.app_popup_window_order_list_filter;
        popup.f = -1;
        popup.h = true;
        popup.a();
        filterPopup = popup;

        // filterTag is null when filterPopup.e() returns null.
        filterTag = (MultipleSelectTag) (filterPopup.e() != null
                ? filterPopup.e().findViewById(R.id.st_app_popup_window_order_list_filter_tag) : null);

        tabStrip = (PagerSlidingTabStrip) contentView.findViewById(R.id.stl_app_order_list_tab);

        viewPager = (ViewPager) contentView.findViewById(R.id.vp_app_order_list);

        ArrayList<Fragment> fragmentList = new ArrayList<>();

        String[] tabs = {
            getResources().getString(R.string.user_center_mine_order_all),
            getResources().getString(R.string.user_center_mine_order_no_payment),
            getResources().getString(R.string.user_center_mine_order_no_shipments),
            getResources().getString(R.string.user_center_mine_order_no_receive)
        };

        // Pages are made only while their fields are null, so a rebuilt view reuses the same page
        // fragments. List order sets tab order: 0 is all orders, then 10, 30 and 40, matching the
        // cases in searchInTab.
        if (allOrderFragment == null) {
            allOrderFragment = OrderListFragment.newInstance("", 0);
        }
        fragmentList.add(allOrderFragment);
        if (pendingPaymentFragment == null) {
            pendingPaymentFragment = OrderListFragment.newInstance("", 10);
        }
        fragmentList.add(pendingPaymentFragment);
        if (pendingShipmentFragment == null) {
            pendingShipmentFragment = OrderListFragment.newInstance("", 30);
        }
        fragmentList.add(pendingShipmentFragment);
        if (pendingReceiptFragment == null) {
            pendingReceiptFragment = OrderListFragment.newInstance("", 40);
        }
        fragmentList.add(pendingReceiptFragment);


        // Uses the child fragment manager so the pages belong to this fragment.
        OrderListPagerAdapter adapter = new OrderListPagerAdapter(getChildFragmentManager(), fragmentList, tabs);
        viewPager.setAdapter(adapter);
        // A limit of 4 with only four pages keeps every page alive.
        viewPager.setOffscreenPageLimit(4);
        //关联tabStrip与viewPager
        tabStrip.setViewPager(viewPager);

        //tabStrip与viewPager切换监听
        tabStrip.setOnPageChangeListener(new ShopOrderListFragment$3(this));

        // Filter options arrive through this LiveData; a failed load shows the server message.
        orderListViewModel.orderSelectLiveData.observe(this, bean -> OrderStatusUtil.updateFilterSelectView(filterTag, bean));
        // The load starts after the observer is attached, so its result reaches filterTag.
        orderListViewModel.loadSelectOptions((e, code, msg) -> showToast(msg));

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound to the view lifecycle, so the observers stop when the view is destroyed and are
        // added again with the next view.
        shopHomeViewModel.tabIndexData.observe(getViewLifecycleOwner(), index -> {
            if (index == 1) { //筛选
                if (filterPopup.isShowing()) {
                    filterPopup.dismiss();
                } else {
                    // Toggles: a second value of 1 while the popup is open closes it.
                    filterPopup.showAtAnchor(tabStrip, 3, 3);
                }
            }else if (index == 2) { //搜索
                ARouter.getInstance().build("/view/searchOrderList")
                        .withString("search_key_word", keyword)
                        .navigation();
                // Writing 3 right after navigating means a re-attached observer receives 3 instead
                // of 2 and does not open search again; 3 also makes ShopHomeActivity reset its
                // title bar.
                shopHomeViewModel.tabIndexData.setValue(3);
            }
        });

        shopHomeViewModel.shopNameData.observe(getViewLifecycleOwner(),name ->{
            keyword = name;
        });
    }

    /**
     * Maps a page index to its fragment; 0 and any index outside 1 to 3 refresh the all-orders
     * list. The second refreshList argument is always empty here.
     */
    public final void searchInTab(int tabIndex, String keyword) {
          switch (tabIndex){
              case 1:
                  pendingPaymentFragment.refreshList(keyword,"");
              break;
              case 2:
                  pendingShipmentFragment.refreshList(keyword,"");
                  break;
              case 3:
                  pendingReceiptFragment.refreshList(keyword,"");
                  break;
              default:
                  allOrderFragment.refreshList(keyword,"");
          }
    }

}

/*
 * Click listener shared by the mine page's menu entries, where the integer given at construction
 * picks the destination opened on each click. The static instances cover indexes 0 to 12 and hold
 * no state apart from that index, so one instance can be attached to many views. Most entries
 * navigate through RouteHelper, while the coupon and coin entries first record an analytics event
 * with SensorsHelper and then navigate through ARouter directly.
 */
package com.belnovia.belnovia.business.usercenter.mine.ui;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calverex.smart.android.common.scanhelper.RouteHelper;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;

/**
 * 文 件 名: MineMenuClickListener
 * 描    述: 用户中心，我的界面，各个菜单项的点击事件监听
 */
public final class MineMenuClickListener implements View.OnClickListener {

    /**
     * Set once at construction and never changed; it alone selects the branch taken in onClick.
     */
    public final int menuIndex;

    public final static MineMenuClickListener taskCenter = new MineMenuClickListener(0);
    public final static MineMenuClickListener messageCenter = new MineMenuClickListener(1);
    /**
     * The suffix of each order-list instance matches the tab_type it sends, not its index: index 2
     * opens tab 1, 3 opens tab 3, 4 opens tab 4 and 6 opens tab 0.
     */
    public final static MineMenuClickListener orderListTab1 = new MineMenuClickListener(2);
    public final static MineMenuClickListener orderListTab3 = new MineMenuClickListener(3);
    public final static MineMenuClickListener orderListTab4 = new MineMenuClickListener(4);
    public final static MineMenuClickListener refundAfterMarket = new MineMenuClickListener(5);
    public final static MineMenuClickListener orderListTab0 = new MineMenuClickListener(6);
    public final static MineMenuClickListener userInfo = new MineMenuClickListener(7);
    public final static MineMenuClickListener giftCardManager = new MineMenuClickListener(8);
    public final static MineMenuClickListener employeeCode = new MineMenuClickListener(9);
    public final static MineMenuClickListener myCouponList = new MineMenuClickListener(10);
    public final static MineMenuClickListener coinProfits = new MineMenuClickListener(11);
    /**
     * Index 12 has no case of its own and reaches the work bench through the default branch.
     */
    public final static MineMenuClickListener workBench = new MineMenuClickListener(12);
    /**
     * Public, so other indexes can be created; any value outside 0 to 11, including a negative
     * one, also opens the work bench.
     */
    public MineMenuClickListener(int index) {
        menuIndex = index;
    }

    @Override
    public void onClick(View v) {
        switch (menuIndex) {
            case 0:
                // 任务中心
                RouteHelper.openWithInt("/view/taskCenter", "task_tab", 0);
                break;
            case 1:
                // 消息中心
                RouteHelper.open("/view/messageCenter");
                break;
            case 2:
                // 订单列表
                RouteHelper.openWithInt("/view/orderList", "tab_type", 1);
                break;
            case 3:
                // 订单列表
                RouteHelper.openWithInt("/view/orderList", "tab_type", 3);
                break;
            case 4:
                // 订单列表
                RouteHelper.openWithInt("/view/orderList", "tab_type", 4);
                break;
            case 5:
                // 售后订单
                RouteHelper.open("/view/refundAfterMarket");
                break;
            case 6:
                // 订单列表
                RouteHelper.openWithInt("/view/orderList", "tab_type", 0);
                break;
            case 7:
                // 我的信息
                RouteHelper.open("/view/userInfo");
                break;
            case 8:
                //礼品卡管理
                RouteHelper.open("/view/giftCardManager");
                break;
            case 9:
                //员工码首页
                RouteHelper.open("/view/employeeCode");
                break;
            case 10:
                //我的优惠券
                SensorsHelper sen = new SensorsHelper();
                // Adds a fixed label under the my_coupon key, then calls track2 with
                // PersonalCenter, so the event is recorded before navigation starts.
                sen.add("my_coupon", "\u8fdb\u5165\u6211\u7684\u4f18\u60e0\u5238");
                sen.track2("PersonalCenter");
                // Navigates through ARouter directly rather than RouteHelper, with no extras.
                ARouter.getInstance().build("/view/myCouponList").navigation();
                break;
            case 11:
                //金币收益
                SensorsHelper goldProfits = new SensorsHelper();
                // Follows the same pattern as the coupon entry, using the my_gold key.
                goldProfits.add("my_gold", "\u8fdb\u5165\u6211\u7684\u91d1\u5e01");
                goldProfits.track2("PersonalCenter");
                ARouter.getInstance().build("/view/coinProfits").navigation();
                break;
            default:
                RouteHelper.open("/view/workBench");
                break;
        }
    }
}

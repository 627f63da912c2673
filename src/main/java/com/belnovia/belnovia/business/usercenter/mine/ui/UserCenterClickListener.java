/*
 * Turns a fixed integer action code into a navigation from the user center. Most codes open an H5
 * page through WebActivityJumpProxy. Some call methods on the owning UserCenterFragment, and
 * others go through ARouter or RouteHelper. Each instance holds one code, so each clickable view
 * needs its own instance.
 */
package com.belnovia.belnovia.business.usercenter.mine.ui;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.MainActivity;
import com.belnovia.belnovia.business.login.CheckLoginUtil;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

/**
 * 个人中心-点击监听
 */
public final class UserCenterClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick: 0 to 22 have explicit cases, and any other value, negatives
     * included, opens customer management.
     */
    public final int actionType;

    /**
     * Source of the Activity for every jump; some branches read its activity field while others
     * call getActivity().
     */
    public final UserCenterFragment fragment;

    public UserCenterClickListener(UserCenterFragment userCenterFragment, int actionType) {
        this.actionType = actionType;
        this.fragment = userCenterFragment;
    }

    @Override
    public void onClick(View view) {
        // The pairs 8/9, 10/11, 12/13 and 21/22 fall through to the same target, so either code of
        // a pair behaves identically.
        switch (actionType) {
            case 0:
                WebActivityJumpProxy.jump(fragment.activity, H5Path.memberCodeUrl);
                break;
            case 1:
                WebActivityJumpProxy.jump(fragment.getActivity(), H5Path.orderListNoPayUrl);
                break;
            case 2:
                WebActivityJumpProxy.jump(fragment.getActivity(), H5Path.orderListWaitServerUrl);
                break;
            case 3:
                WebActivityJumpProxy.jump(fragment.getActivity(), H5Path.orderListServingUrl);
                break;
            case 4:
                WebActivityJumpProxy.jump(fragment.getActivity(), H5Path.orderListEvaluateUrl);
                break;
            case 5:
                WebActivityJumpProxy.jump(fragment.getActivity(), H5Path.afterSaleListUrl);
                break;
            case 6:
                WebActivityJumpProxy.jump(fragment.getActivity(), H5Path.orderListAllUrl);
                break;
            case 7:
                WebActivityJumpProxy.jump(fragment.getActivity(), H5Path.servicePackageListUrl);
                break;
            case 8:
            case 9:
                fragment.goTaskCenter();
                break;
            case 10:
            case 11:
                fragment.goPointMall();
                break;
            case 12:
            case 13:
                fragment.goVipPage();
                break;
            case 14:
                WebActivityJumpProxy.jump(fragment.getActivity(), H5Path.serviceListUrl);
                break;
            // The cart route opens only when checkLogin returns true for the fragment's activity;
            // otherwise the click does nothing further here.
            case 15:
                // 购物车需要登录
                if (CheckLoginUtil.checkLogin(fragment.activity)) {
                    com.calverex.smart.android.common.scanhelper.RouteHelper.open("/view/cart");
                }
                break;
            case 16:
                WebActivityJumpProxy.jump(fragment.activity, H5Path.earnMemberUrl);
                break;
            case 17:
                // 碳账户入口埋点
                SensorsHelper carbonHelper = new SensorsHelper();
                // The carbon-account click event is tracked before the H5 page is opened, so it is
                // recorded even if the jump fails.
                carbonHelper.add("item_name", "个人中心入口");
                carbonHelper.track2("Carbon_Account_Click");
                WebActivityJumpProxy.jump(fragment.activity, H5Path.energyHomeUrl);
                break;
            // Opens the user-info editor with edit type 2 and passes the fragment's pendingTaskTab
            // as the initial content.
            case 18:
                // 编辑用户信息
                ARouter.getInstance().build("/view/userInfoEdit")
                        .withInt("_editType", 2)
                        .withString("_content", fragment.pendingTaskTab)
                        .navigation(fragment.getActivity());
                break;
            case 19:
                // 进入名气积分
                SensorsHelper sensorsHelper=new SensorsHelper();
                // The integral-card event is tracked before the H5 jump to the integral page.
                sensorsHelper.add("point_card_ck","进入名气积分");
                sensorsHelper.track2("PersonalCenter");
                WebActivityJumpProxy.jump(fragment.getActivity(), H5Path.myIntegralUrl);
                break;
            // Casts the host activity to MainActivity, so this code only works when the fragment
            // is hosted there; the permission check and scanning run in that activity.
            case 20:
                ((MainActivity) fragment.getActivity()).checkCameraPermissionAndScan();
                break;
            case 21:
            case 22:
                ARouter.getInstance().build("/view/coinProfits")
                        .navigation(fragment.activity);
                break;
            // Reached by every code outside 0 to 22.
            default:
                //跳转到客户管理
                ARouter.getInstance().build("/view/customerManagement")
                        .navigation(fragment.activity);
                break;
        }
    }

}

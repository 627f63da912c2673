/*
 * Privacy settings screen whose actions open other pages, two through router paths and two as web
 * pages whose addresses come from H5Path. The public methods taking a View fit the signature
 * Android uses for click handlers declared in layout XML.
 */
package com.belnovia.belnovia.business.secret.ui;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.base.ui.nonetwork.CommonNoNetWorkFragment;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

/**
 * 隐私管理
 */
@Route(path = "/view/secret")
public class SecretActivity extends AppBaseActivity {

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_secret;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_secret;
    }

    /**
     * Nothing on this page is loaded, so reload has no work.
     */
    @Override
    public final void reloadData() {
    }

    @Override
    public final CommonNoNetWorkFragment.OnNoNetWorkCallBack createNoNetWorkCallback() {
        // No no-network callback is supplied for this page.
        return null;
    }

    /**
     * 跳转系统权限管理
     */
    public void gotoSystemPermissionSetting(View view) {
        com.calverex.smart.android.common.scanhelper.RouteHelper.open("/view/systemPermissionManage");
    }

    /**
     * 跳转个人信息收集清单页
     */
    public void gotoUserInfoScan(View view) {
        // This path matches the @Route on SecretUserInfoScanActivity.
        com.calverex.smart.android.common.scanhelper.RouteHelper.open("/view/user_info_scan");
    }

    /**
     * 跳转隐私协议
     */
    public void gotoSecretPolicy(View view) {
        WebActivityJumpProxy.jump(this, H5Path.clauseUrl);
    }

    /**
     * 跳转个性化推荐管理
     */
    public void gotoRecommendManage(View view) {
        WebActivityJumpProxy.jump(this, H5Path.recommendRuleUrl);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}

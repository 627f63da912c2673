/*
 * Shows the user's profile fields and the app version, and opens a dialog of saved addresses when
 * asked. reloadData binds the views, observes userInfo with a mode-0 UserInfoScanObserver, shows
 * loading and starts the user-info request; on success the observer clears the loading indicator,
 * and on failure a ScanFailureObserver does. Addresses are fetched only when first asked for, and
 * the result is cached in addressList for later taps.
 */
package com.belnovia.belnovia.business.secret.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.CircularImageView;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.secret.viewmodel.SecretViewModel;
import com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.model.MyAddressBean;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.util.ArrayList;

/**
 * 个人信息收集清单
 */
@Route(path = "/view/user_info_scan")
public class SecretUserInfoScanActivity extends AppBaseActivity {
    public static final int INITIAL_STATE = 0;
    /**
     * 用户头像
     */
    public CircularImageView avatarView;
    /**
     * 用户昵称
     */
    public TextView nickView;
    /**
     * 用户手机号
     */
    public TextView mobileView;
    /**
     * 用户性别
     */
    public TextView sexView;
    /**
     * 用户生日
     */
    public TextView birthView;
    /**
     * 地址
     */
    public TextView addressView;
    /**
     * 个人签名
     */
    public TextView introduceView;
    /**
     * 版本名 versionName
     */
    public TextView versionView;

    public SecretViewModel viewModel;

    /**
     * Null until the first address response arrives; once set, it sends showMyAddressList down the
     * direct dialog path.
     */
    public ArrayList<MyAddressBean.AddressListBean> addressList;

    /**
     * Created lazily by whichever runs first, showMyAddressList or the address observer.
     */
    public SecretAddressListDialogHelper addressDialogHelper;

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_user_info_scan;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_user_info_scan;
    }

    @Override
    public final void reloadData() {
        avatarView = findViewById(R.id.iv_user_avatar);
        nickView = findViewById(R.id.tv_user_nick);
        mobileView = findViewById(R.id.tv_user_mobile);
        sexView = findViewById(R.id.tv_user_sex);
        birthView = findViewById(R.id.tv_user_birth);
        addressView = findViewById(R.id.tv_user_address);
        introduceView = findViewById(R.id.tv_user_introduce);
        RelativeLayout rlMyAddress = findViewById(R.id.rl_my_address);
        versionView = findViewById(R.id.tv_app_version);

        viewModel = new ViewModelProvider(this).get(SecretViewModel.class);
        viewModel.userInfo.observe(this, new UserInfoScanObserver(this, 0));

        // 获取个人信息
        showCommonLoading();

        ScanFailureObserver scanFailureObserver = new ScanFailureObserver(this, 1);
        viewModel.loadUserInfo(scanFailureObserver);
    }

    /**
     * 跳页-个人信息导出
     */
    public void gotoExportUserInfo(View view) {
        com.calverex.smart.android.common.scanhelper.RouteHelper.open("/view/user_info_export");
    }

    /**
     * 显示地址列表
     */
    public void showMyAddressList(View view) {
        // First tap: attach the observer once and load, and the observer then fills addressList
        // and shows the dialog. Later taps skip the request.
        if (addressList == null) {
            // The hasObservers check stops a second observer being added, which would show the
            // dialog twice per response.
            if (!viewModel.addressList.hasObservers()) {
                viewModel.addressList.observe(this, new UserInfoScanObserver(this, 1));
            }
            // When the view model already holds a list, the observer just attached receives it
            // once the activity is active, so no request is needed.
            if (viewModel.addressList.getValue() == null) {
                showCommonLoading();
                viewModel.loadAddressList(new ScanFailureObserver(this, 0));
            }
        } else {
            if (addressDialogHelper == null) {
                addressDialogHelper = new SecretAddressListDialogHelper(this);
            }
            addressDialogHelper.showAddressList(addressList);
        }
    }
}

/*
 * Shows the user's employee code card and lets them share a link or a generated poster. reloadData
 * first sets up the share button, which on first open is held back behind a one-time tip. It then
 * registers EmployeeCodeObserver instances on the employee-code and share LiveData and starts both
 * requests, with EmployeeCodeCallback handling failures. The observers write employeeCode and
 * shareBean back onto this activity's public fields. The share click and the poster callback read
 * those fields later, so sharing only works once both requests have succeeded.
 */
package com.belnovia.belnovia.business.usercenter.employeecode.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.sharelib.ShareBuilder;
import com.syverio.sharelib.bean.ShareLibBean;
import com.syverio.sharelib.icon.ShareViewIcons;
import com.syverio.sharelib.sns.config.SnsMediaType;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.api.ApiManager;
import com.belnovia.belnovia.business.usercenter.employeecode.model.EmployeeCodeBean;
import com.belnovia.belnovia.business.usercenter.employeecode.viewmodel.EmployeeCodeViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.common.share.model.CommonShareBean;
import com.belnovia.belnovia.common.share.viewmodel.ShareViewModel;
import com.belnovia.belnovia.databinding.AppActivityEmployeeCodeBinding;

import java.util.ArrayList;

/**
 * 员工码
 */
@Route(path = "/view/employeeCode")
public class EmployeeCodeActivity extends AppBaseActivity<AppActivityEmployeeCodeBinding> {

    public static final int DEFAULT_FLAG = 0;
    public EmployeeCodeViewModel employeeCodeViewModel;
    public ShareViewModel shareViewModel;

    public CommonShareBean shareBean;
    /**
     * Set by the employee observer, possibly to null. A null value makes the share click restart
     * loading instead of sharing.
     */
    public EmployeeCodeBean employeeCode;

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_employee_code;
    }

    @Override
    public final int getLayoutId() {
        return 0;
    }

    @Override
    public final AppActivityEmployeeCodeBinding createBinding() {
        return AppActivityEmployeeCodeBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public final void reloadData() {
        // 分享按钮处理方法
        View.OnClickListener shareClick = v -> {
            // With no share data yet, the click is silently dropped. With share data but no
            // employee code, reloadData runs again: it re-registers the button and observers and
            // re-sends both requests instead of opening the sheet.
            if (shareBean != null) {
                if (employeeCode == null) {
                    reloadData();
                } else {
                    ShareLibBean shareLibBean = new ShareLibBean();
                    //分享标题
                    shareLibBean.title = getString(R.string.employee_code_share_title);
                    //分享缩略图
                    Bitmap thumbnail = BitmapFactory.decodeResource(getResources(), R.drawable.app_recruit_share_small_program_kv);
                    shareLibBean.thumbnail = thumbnail;
                    //页面url地址
                    shareLibBean.miniProgramPath = shareBean.getShareUrl();

                    //分享图标样式，264 为生成海报
                    ShareViewIcons icons = new ShareViewIcons(this);
                    ArrayList<Integer> iconList = new ArrayList<>();
                    // Two share icons are offered. Per the note above, 264 builds the poster, and
                    // EmployeeCodeCallback.onItemClick handles that click.
                    iconList.add(257);
                    iconList.add(264);
                    icons.buildIcons(iconList);

                    //设置构建BaseShareDialogFragment的相关参数
                    ShareBuilder shareBuilder = new ShareBuilder();
                    //是否是小程序分享
                    if (shareBean.getShareMode() == 0) {
                        shareBuilder.mediaType = SnsMediaType.TYPE_MINI_PROGRAM;
                    } else {
                        shareBuilder.mediaType = SnsMediaType.TYPE_WEBPAGE;
                        shareLibBean.url = ApiManager.h5Url + "/#/" + shareBean.getShareUrl();
                    }
                    shareBuilder.fragmentManager = getSupportFragmentManager();
                    shareBuilder.icons = icons;
                    shareBuilder.shareBean = shareLibBean;
                    shareBuilder.resultListener = new EmployeeCodeCallback(EmployeeCodeActivity.this, 1);
                    shareBuilder.itemClickListener = new EmployeeCodeCallback(EmployeeCodeActivity.this, 2);
                    shareBuilder.build(EmployeeCodeActivity.this);
                }
            }
        };

        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(EmployeeCodeActivity.this);
        // The flag defaults to true, so the tip keeps showing until the user presses OK once,
        // which stores it as false.
        boolean isFirstOpen = helper.getBoolean("employee_code_is_first_open_current_page", true);
        if (isFirstOpen) {
            binding.groupBottomShareTips.setVisibility(View.VISIBLE);
            binding.ivEmployeeCodeShareTipsOkBtn.setOnClickListener(v -> {
                binding.groupBottomShareTips.setVisibility(View.GONE);
                helper.putBoolean("employee_code_is_first_open_current_page", false);
                // On first open the share button gets its listener only after the tip is
                // dismissed, so it does nothing while the tip is visible.
                binding.btnShareFriend.setOnClickListener(shareClick);
            });
        } else {
            binding.btnShareFriend.setOnClickListener(shareClick);
        }

        employeeCodeViewModel = ViewModelProviders.of(this).get(EmployeeCodeViewModel.class);
        employeeCodeViewModel.employeeCode.observe(EmployeeCodeActivity.this, new EmployeeCodeObserver(EmployeeCodeActivity.this, 0));
        shareViewModel = ViewModelProviders.of(EmployeeCodeActivity.this).get(ShareViewModel.class);
        // Observers are registered before the requests start. Type 0 handles employee data and
        // type 1 handles share data.
        shareViewModel.shareLiveData.observe(EmployeeCodeActivity.this, new EmployeeCodeObserver(EmployeeCodeActivity.this, 1));
        // 获取员工码信息
        showCommonLoading();
        employeeCodeViewModel.loadEmployeeCode(new EmployeeCodeCallback(EmployeeCodeActivity.this, 3));
        // 获取分享相关数据
        showCommonLoading();
        shareViewModel.fetchShare("recruit_index", "", "", new EmployeeCodeCallback(EmployeeCodeActivity.this, 0));
    }
}

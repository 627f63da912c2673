/*
 * Shows one customer's detail: reloadData builds a request from the customerInfo injected by the
 * router and asks CustomerDetailViewModel to load it. When customerDetailLiveData emits, it fills
 * the header and the order list. The loading indicator is shown before the request and hidden
 * either by the error callback or by the LiveData emission. A CustomerDetailAdapter renders the
 * orders, and its child-click handler builds the no-commission PopupWindow on first use.
 * createBinding supplies the binding that reloadData casts to the detail layout type.
 */
package com.belnovia.belnovia.business.usercenter.customer.customerdetail.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.syverio.commonutilslib.UiUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.customer.customerdetail.model.ReqCustomerDetailForm;
import com.belnovia.belnovia.business.usercenter.customer.customerdetail.viewmodel.CustomerDetailViewModel;
import com.belnovia.belnovia.business.usercenter.customer.model.CustomerListBean;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.AppActivityAboutCustomerManagementDetailBinding;

/**
 * 客户详情
 */
@Route(path = "/view/customerDetail")
public class CustomerDetailActivity extends AppBaseActivity {

    /**
     * Created in reloadData; the LiveData observer hands it each loaded order list.
     */
    public CustomerDetailAdapter adapter;

    /**
     * Compared with the trade total in reloadData; a match switches the consumption total to red
     * text.
     */
    public static final int DEFAULT_VALUE19 = 0;

    /**
     * 客户信息
     */
    @Autowired(name = "user_info")
    public CustomerListBean.CustomerInfo customerInfo;

    /**
     * Obtained through ViewModelProvider with this activity as owner, so repeated reloadData calls
     * get the same instance.
     */
    public CustomerDetailViewModel viewModel;

    /**
     * 获取布局资源
     *
     * @return 布局id
     */
    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_about_customer_management_detail;
    }

    /**
     * 获取标题资源id
     *
     * @return 标题id
     */
    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_customer_management_detail;
    }

    /**
     * 初始化页面：请求客户详情并设置订单列表
     */
    @Override
    public final void reloadData() {
        viewModel = new ViewModelProvider(this).get(CustomerDetailViewModel.class);
        showCommonLoading();
        ReqCustomerDetailForm form = new ReqCustomerDetailForm();
        // customerInfo must already be injected here; its user id and list timestamp identify the
        // customer to load.
        form.setUserId(customerInfo.getUserId());
        // 上个页面客户列表传递过来的时间戳
        form.setCreateTime(customerInfo.getCreateTime());
        // Failure path: hides the loading indicator and shows the returned message as a toast.
        viewModel.loadCustomerDetail(form, (throwable, code, msg) -> {
            hideCommonLoading();
            showToast(msg);
        });
        // Success path: each emission hides the loading indicator, and a null bean leaves the
        // screen unchanged.
        viewModel.customerDetailLiveData.observe(this, customerDetailBean -> {
            hideCommonLoading();
            if (customerDetailBean != null) {
                AppActivityAboutCustomerManagementDetailBinding binding =
                        (AppActivityAboutCustomerManagementDetailBinding) this.binding;
                // 客户头像
                ImageLoaderOptions.Builder avatarBuilder = new ImageLoaderOptions.Builder();
                // The avatar image is loaded into the header view from the bean's avatar URL.
                avatarBuilder.imageView = binding.ciItemCustomerListDataAvr;
                avatarBuilder.url = customerDetailBean.getAvatar();
                avatarBuilder.build().load();
                // 客户名
                binding.tvItemCustomerDetailName.setText(customerDetailBean.getNickName());
                // 客户手机号
                binding.tvAppCustomerDetailNumber.setText(customerDetailBean.getPhoneEncrypt());
                // 消费者消费总额，如果为0显示标红
                if (Double.parseDouble(customerDetailBean.getAmountTotal()) == DEFAULT_VALUE19) {
                    // The amount string is parsed as a double before comparing with 0, so "0.00"
                    // also turns red; a non-numeric string makes parseDouble throw
                    // NumberFormatException.
                    binding.tvAppCustomerDetailConsumptionTotal.setTextColor(getResources().getColor(R.color.app_common_red));
                    binding.tvAppCustomerDetailConsumptionTotal.setText(customerDetailBean.getAmountTotal());
                } else {
                    binding.tvAppCustomerDetailConsumptionTotal.setTextColor(getResources().getColor(R.color.app_guide_login_txt_ff4f7cff));
                    binding.tvAppCustomerDetailConsumptionTotal.setText(customerDetailBean.getAmountTotal());
                }
                // 订单个数
                binding.tvAppCustomerDetailOrderTotal.setText(String.valueOf(customerDetailBean.getList() == null ? 0 : customerDetailBean.getList().size()));
                // 收益
                binding.tvAppCustomerDetailEarningsTotal.setText(customerDetailBean.getGoldTotal());
                // setNewData replaces the rows and notifyDataSetChanged redraws them; the order
                // count above shows 0 when the list is null.
                adapter.setNewData(customerDetailBean.getList());
                adapter.notifyDataSetChanged();
            }
        });
        // A vertical linear layout stacks the order rows one per line.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ((AppActivityAboutCustomerManagementDetailBinding) binding).rvAppCustomerDetailList.setLayoutManager(layoutManager);
        adapter = new CustomerDetailAdapter();
        // Only taps on the help icon react; the adapter registers that id only for rows whose
        // orderRelation is 1.
        adapter.g = (clickedAdapter, view, position) -> {
            if (view.getId() == R.id.itv_no_commission_help) {
                // The popup is inflated once and cached in commissionPopup; later taps reuse it,
                // anchored to the icon just tapped.
                if (commissionPopup == null) {
                    LayoutInflater layoutInflater = LayoutInflater.from(CustomerDetailActivity.this);
                    View popupView = layoutInflater.inflate(R.layout.view_customer_manage_no_commission_popupwindow, null);
                    LinearLayout llNoCommissionDialog = popupView.findViewById(R.id.ll_no_commission_dialog);
                    llNoCommissionDialog.setBackgroundResource(R.drawable.app_customer_manage_detail_no_commission_dialog_bg);
                    commissionPopup = new PopupWindow(popupView);
                    commissionPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    commissionPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    commissionPopup.getContentView().setFocusable(true);
                    commissionPopup.getContentView().setFocusableInTouchMode(true);
                    // Touches outside the popup dismiss it; the dismiss listener below is empty.
                    commissionPopup.setOutsideTouchable(true);
                    commissionPopup.setOnDismissListener(() -> {
                    });
                    // Dropped below the tapped icon with no horizontal offset and lifted by 77dp.
                    commissionPopup.showAsDropDown(view, UiUtil.dp2px(this, 0), -UiUtil.dp2px(CustomerDetailActivity.this, 77));
                } else {
                    commissionPopup.showAsDropDown(view, UiUtil.dp2px(this, 0), -UiUtil.dp2px(CustomerDetailActivity.this, 77));
                }
            }
        };
        ((AppActivityAboutCustomerManagementDetailBinding) binding).rvAppCustomerDetailList.setAdapter(adapter);
    }

    /**
     * Null until the first help-icon tap creates it.
     */
    public PopupWindow commissionPopup; // 不结算佣金原因弹窗

    /**
     * binding创建方法
     *
     * @return ViewBinding对象
     */
    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent; reloadData casts the result back to this binding type.
        return AppActivityAboutCustomerManagementDetailBinding.inflate(LayoutInflater.from(this));
    }

}

/*
 * Shop screen opened through the ARouter path "/view/shop" with a shop id, with a bottom tab bar
 * that swaps fragments inside fl_content. Tab fragments are created on first selection and
 * afterwards only hidden or shown, so each keeps its state. The contact tab adds no fragment; it
 * picks between a bottom-sheet contact dialog and the Unicorn chat screen from the loaded shop
 * data. An activity-scoped ShopHomeViewModel is shared with the fragments: the activity reads
 * title and shop data from it, writes the shop id into it, and reacts when tabIndexData becomes 3.
 * reloadData calls selectTab, which dereferences searchTitleBar, so initTitleBar must have run
 * first.
 */
package com.belnovia.belnovia.business.shop.home.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.aldetec.hanwei.common.widgets.title.SearchTitleBar;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.KeyboardUtil;
import com.syverio.commonutilslib.TimeUtil;
import com.syverio.commonutilslib.theme.StatusBarCompat;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.login.CheckLoginUtil;
import com.belnovia.belnovia.business.shop.home.model.ShopHomeBean;
import com.belnovia.belnovia.business.shop.home.viewmodel.ShopHomeViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.AppActivityShopHomeBinding;

import java.util.List;

@Route(path = "/view/shop")
public class ShopHomeActivity extends AppBaseActivity<AppActivityShopHomeBinding> {
    /**
     * Filled by ShopHomeActivity$$ARouter$$Autowired from the "shop_id" extra; reloadData passes
     * it on through searchKeywordData.
     */
    @Autowired(name = "shop_id")
    public String shopId;
    /**
     * Tab selected when the screen opens; index 0 is the shop home fragment in selectTab.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Last value from titleData; updateTitleBar(true) puts it back on the label, so the label is
     * null until titleData emits.
     */
    public String title;
    public ShopHomeViewModel viewModel;
    /**
     * Last value from shopHomeData; selectTab case 2 does nothing while this is null.
     */
    public ShopHomeBean bean;
    public SearchTitleBar searchTitleBar;
    /**
     * Each tab fragment is created on its first selection and is added to fl_content at most once
     * per field lifetime.
     */
    public ShopHomeFragment homeFragment;
    public ShopClassificationFragment classificationFragment;
    public ShopOrderListFragment orderListFragment;

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_shop_home;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_shop_home;
    }

    @Override
    public final View initTitleBar(TitleBarFactory titleBarFactory) {
        // The cast assumes the factory returns a SearchTitleBar for this type code.
        searchTitleBar = (SearchTitleBar) titleBarFactory.create(514);
        // The search field starts hidden but is set up to show a search action on the keyboard.
        searchTitleBar.searchBar.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchTitleBar.searchBar.setVisibility(View.GONE);
        searchTitleBar.label.setVisibility(View.VISIBLE);
        searchTitleBar.label.setText(getResources().getString(R.string.title_app_activity_order_list));
        // ShopHomeClickListener gets the activity plus an action code, here 5 for the right icon
        // and 6 for the right text.
        searchTitleBar.setRightClickListener(new ShopHomeClickListener(this, 5));
        searchTitleBar.rightText.setText(getResources().getString(R.string.app_filter));
        searchTitleBar.setRightTextClickListener(new ShopHomeClickListener(this, 6));
        return searchTitleBar.rootView;
    }

    @Override
    public final AppActivityShopHomeBinding createBinding() {
        // Inflated without a parent. Each required child is then looked up in turn, and id always
        // holds the most recent one tried.
        View rootView = LayoutInflater.from(this).inflate(R.layout.app_activity_shop_home, null, false);
        int id = R.id.cl_tab;
        // cl_tab must exist but is not passed to the binding.
        ConstraintLayout clTab = ViewBindings.findChildViewById(rootView, id);
        if (clTab != null) {
            id = R.id.fl_content;
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent != null) {
                id = R.id.iv_tab_goods;
                AppCompatImageView ivTabGoods = ViewBindings.findChildViewById(rootView, id);
                if (ivTabGoods != null) {
                    id = R.id.iv_tab_im;
                    AppCompatImageView ivTabIm = ViewBindings.findChildViewById(rootView, id);
                    if (ivTabIm != null) {
                        id = R.id.iv_tab_order;
                        AppCompatImageView ivTabOrder = ViewBindings.findChildViewById(rootView, id);
                        if (ivTabOrder != null) {
                            id = R.id.iv_tab_shop_home;
                            AppCompatImageView ivTabShopHome = ViewBindings.findChildViewById(rootView, id);
                            if (ivTabShopHome != null) {
                                id = R.id.rl_tab_goods_container;
                                RelativeLayout rlTabGoodsContainer = ViewBindings.findChildViewById(rootView, id);
                                if (rlTabGoodsContainer != null) {
                                    id = R.id.rl_tab_im_container;
                                    RelativeLayout rlTabImContainer = ViewBindings.findChildViewById(rootView, id);
                                    if (rlTabImContainer != null) {
                                        id = R.id.rl_tab_shop_home;
                                        RelativeLayout rlTabShopHome = ViewBindings.findChildViewById(rootView, id);
                                        if (rlTabShopHome != null) {
                                            id = R.id.rl_tab_user_container;
                                            RelativeLayout rlTabUserContainer = ViewBindings.findChildViewById(rootView, id);
                                            if (rlTabUserContainer != null) {
                                                id = R.id.tv_tab_goods;
                                                AppCompatTextView tvTabGoods = ViewBindings.findChildViewById(rootView, id);
                                                if (tvTabGoods != null) {
                                                    id = R.id.tv_tab_im;
                                                    AppCompatTextView tvTabIm = ViewBindings.findChildViewById(rootView, id);
                                                    if (tvTabIm != null) {
                                                        id = R.id.tv_tab_shop_home;
                                                        AppCompatTextView tvTabShopHome = ViewBindings.findChildViewById(rootView, id);
                                                        if (tvTabShopHome != null) {
                                                            id = R.id.tv_tab_user;
                                                            AppCompatTextView tvTabUser = ViewBindings.findChildViewById(rootView, id);
                                                            if (tvTabUser != null) {
                                                                // The layout root must be a RelativeLayout for this
                                                                // cast to succeed.
                                                                return new AppActivityShopHomeBinding((RelativeLayout) rootView,
                                                                        flContent, ivTabGoods, ivTabIm, ivTabOrder, ivTabShopHome,
                                                                        rlTabGoodsContainer, rlTabImContainer, rlTabShopHome,
                                                                        rlTabUserContainer, tvTabGoods, tvTabIm, tvTabShopHome,
                                                                        tvTabUser);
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
        // Reached only when a lookup returned null, so id names the first missing view. For
        // example, a layout without iv_tab_im fails with that resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void reloadData() {
        // Scoped to this activity, so ShopOrderListFragment, which asks requireActivity() for it,
        // gets the same instance and the same LiveData.
        viewModel = new ViewModelProvider(this).get(ShopHomeViewModel.class);
        // The title is stored as well as shown so that updateTitleBar(true) can restore it after
        // the order tab replaced it.
        viewModel.titleData.observe(this, s -> {
            title = s;
            searchTitleBar.setLabel(s);
        });
        //默认选中的tab
        selectTab(DEFAULT_INDEX);
        // Hands the shop id to the shared ViewModel.
        viewModel.searchKeywordData.setValue(shopId);
        // Each tab container gets its own action code for ShopHomeClickListener.
        binding.rlTabUserContainer.setOnClickListener(new ShopHomeClickListener(this, 4));
        binding.rlTabShopHome.setOnClickListener(new ShopHomeClickListener(this, 1));
        binding.rlTabGoodsContainer.setOnClickListener(new ShopHomeClickListener(this, 2));
        binding.rlTabImContainer.setOnClickListener(new ShopHomeClickListener(this, 3));
        viewModel.shopHomeData.observe(this, shopHomeBean -> bean = shopHomeBean);

        // ShopOrderListFragment writes 3 on every page change and after opening order search; this
        // observer then resets the title bar.
        viewModel.tabIndexData.observe(this, index -> {
            if (index == 3) {
                showSearchTitleBar();
            }
        });
    }

    /**
     * 重置标题栏并收起键盘
     */
    public final void showSearchTitleBar(){
        // Leaves search mode: label and icons are shown again, the search field is hidden and
        // emptied, and the right text goes back to the filter label with action code 0.
        searchTitleBar.label.setVisibility(View.VISIBLE);
        searchTitleBar.leftIcon.setVisibility(View.VISIBLE);
        searchTitleBar.rightIcon.setVisibility(View.VISIBLE);
        searchTitleBar.searchBar.setVisibility(View.GONE);
        searchTitleBar.rightText.setText(getResources().getString(R.string.app_filter));
        searchTitleBar.setRightTextClickListener(new ShopHomeClickListener(this, 0));
        searchTitleBar.searchBar.setText("");
        // The keyboard is hidden after the field is cleared.
        KeyboardUtil.hideKeyboard(ShopHomeActivity.this, searchTitleBar.searchBar.getEditext());
    }

    /**
     * 遍历当前已添加的fragment,
     * 在事务中隐藏未隐藏的。
     */
    public final void hideAllFragments(FragmentTransaction transaction) {
        // Takes every fragment the support manager holds, not only the three tab fragments. The
        // hides are only queued and take effect when the caller commits.
        List<Fragment> existsFragmentList = getSupportFragmentManager().getFragments();
        if (!existsFragmentList.isEmpty()) {
            for (Fragment existsFragment : existsFragmentList) {
                // Skips null entries and fragments that are already hidden.
                if (existsFragment != null && !existsFragment.isHidden()) {
                    transaction.hide(existsFragment);
                }
            }
        }
    }

    //设置字体加粗
    public final void setBoldText(TextView textView, boolean bold) {
        if (bold) {
            textView.getPaint().setFakeBoldText(true);
        } else {
            textView.getPaint().setFakeBoldText(false);
        }
    }

    /**
     * 选中的tab
     */
    public final void selectTab(int index) {
        // One transaction per call. Cases 0 and 1 always commit it and case 3 commits it only when
        // logged in; case 2 and any other index never commit it.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        //重置所有tab的选中状态
        binding.ivTabShopHome.setSelected(false);
        binding.tvTabShopHome.setSelected(false);
        binding.ivTabGoods.setSelected(false);
        binding.tvTabGoods.setSelected(false);
        binding.ivTabIm.setSelected(false);
        binding.tvTabIm.setSelected(false);
        binding.ivTabOrder.setSelected(false);
        binding.tvTabUser.setSelected(false);
        setBoldText(binding.tvTabShopHome, false);
        setBoldText(binding.tvTabGoods, false);
        setBoldText(binding.tvTabIm, false);
        setBoldText(binding.tvTabUser, false);
        switch (index) {
            case 0:
                // The home tab draws under a transparent status bar with the title wrapper hidden.
                StatusBarCompat.setTransparentStatusBar(ShopHomeActivity.this, true);
                titleBarWrapper.setVisibility(View.GONE);
                updateTitleBar(true);
                hideAllFragments(transaction);
                binding.ivTabShopHome.setSelected(true);
                binding.tvTabShopHome.setSelected(true);
                setBoldText(binding.tvTabShopHome, true);
                // The first visit adds the fragment; later visits only show it, keeping its state.
                if(homeFragment == null){
                    homeFragment = new ShopHomeFragment();
                    transaction.add(R.id.fl_content, homeFragment);
                }else{
                    transaction.show(homeFragment);
                }
                // Commits even after the activity's state has been saved; that change may then be
                // lost if the activity is restored.
                transaction.commitAllowingStateLoss();
                break;
            case 1:
                StatusBarCompat.setStatusBarColorAndIconMode(ShopHomeActivity.this, -1, false);
                titleBarWrapper.setVisibility(View.VISIBLE);
                updateTitleBar(true);
                hideAllFragments(transaction);
                binding.ivTabGoods.setSelected(true);
                binding.tvTabGoods.setSelected(true);
                setBoldText(binding.tvTabGoods, true);
                if(classificationFragment == null){
                    classificationFragment = new ShopClassificationFragment();
                    transaction.add(R.id.fl_content, classificationFragment);
                }else{
                    transaction.show(classificationFragment);
                }
                transaction.commitAllowingStateLoss();
                break;
            case 2:
                //联系门店
                if (CheckLoginUtil.checkLogin(this)) {
                    if (bean != null) {
                        boolean hasIM = !TextUtils.isEmpty(bean.getImGid());
                        // A phone counts only when isShowTel is 1 and a number is present.
                        boolean hasPhone =  bean.getIsShowTel() == 1 && !TextUtils.isEmpty(bean.getCustomerServiceTelephone());
                        if (TimeUtil.currentSeconds() < 1780999200) { // 该时间戳之前总是弹出联系弹窗
                            // A missing number is replaced by the default customer service string
                            // and written back into bean, so later taps reuse it.
                            if (TextUtils.isEmpty(bean.getCustomerServiceTelephone())) {
                                bean.setCustomerServiceTelephone(getResources().getString(R.string.setting_dialog_customer_service_mobile));
                            }
                            showContactDialog(bean.getCustomerServiceTelephone(), bean.getImGname(), bean.getImGid(), false);
                        }else if(hasIM && !hasPhone) {
                            openConsultService(bean.getImGname(),bean.getImGid());
                        }else if(hasPhone) {
                            showContactDialog(bean.getCustomerServiceTelephone(), bean.getImGname(), bean.getImGid(),hasIM);
                        }
                    }
                }
                break;
            case 3:
                // The order tab is highlighted before the login check, so a logged-out user sees
                // it selected while the previous fragment stays visible.
                StatusBarCompat.setStatusBarColorAndIconMode(ShopHomeActivity.this, -1, false);
                titleBarWrapper.setVisibility(View.VISIBLE);
                binding.ivTabOrder.setSelected(true);
                binding.tvTabUser.setSelected(true);
                setBoldText(binding.tvTabUser, true);
                if (CheckLoginUtil.checkLogin(this)) {
                    // Only after login does the title bar switch to order mode and the order list
                    // fragment appear.
                    updateTitleBar(false);
                    hideAllFragments(transaction);
                    if(orderListFragment == null){
                        orderListFragment = new ShopOrderListFragment();
                        transaction.add(R.id.fl_content, orderListFragment);
                    }else{
                        transaction.show(orderListFragment);
                    }
                    transaction.commitAllowingStateLoss();
                }
                break;
        }
    }


    /**
     * 联系门店dialog
     */
    public final void showContactDialog(String telephone, String imName, String groupId, boolean hasIM) {
        // A new dialog and view are built on every call; the click lambdas capture this dialog so
        // that each can dismiss it.
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View rootView = LayoutInflater.from(this).inflate(R.layout.app_dialog_bottom_sheet_tel, null);
        //底部弹出的Dialog样式
        SuperButton phone = rootView.findViewById(R.id.tv_phone);
        SuperButton im = rootView.findViewById(R.id.tv_im);
        SuperButton cancel = rootView.findViewById(R.id.tv_bottom_cancel);
        phone.setTextColor(getResources().getColor(R.color.color_0079ff));
        im.setTextColor(getResources().getColor(R.color.color_0079ff));
        cancel.setTextColor(getResources().getColor(R.color.color_0079ff));
        // Shows the number as given, after a fixed text prefix.
        String str = "呼叫 " + telephone;
        phone.setText(str);
        phone.setVisibility(View.VISIBLE);
        // The phone button is always visible; the IM button appears only when hasIM is true.
        im.setVisibility(hasIM?View.VISIBLE:View.GONE);
        phone.setOnClickListener((View v) -> {
            dialog.dismiss();
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // The number is URI-encoded so characters such as spaces or # survive in the tel: URI.
            // ACTION_DIAL opens the dialer without placing the call.
            Uri data = Uri.parse("tel:" + Uri.encode(telephone));
            intent.setData(data);
            startActivity(intent);
        });

        im.setOnClickListener((View v) -> {
            dialog.dismiss();
            // The dialog is dismissed first, then chat opens with the shop's IM name and group id.
            openConsultService(imName,groupId);
        });

        cancel.setOnClickListener(new ShopHomeActivity$6(dialog));
        dialog.setContentView(rootView);
        dialog.show();
        // Runs after show(); clears the material bottom sheet container's background so only the
        // inflated layout's own background is seen.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
    }

    /**
     * 更新title
     *
     * @param isGoods 是否是商城显示状态
     */
    public final void updateTitleBar(boolean isGoods) {
        // Shop mode shows the stored title with the right text and search field hidden.
        if (isGoods) {
            searchTitleBar.setLabel(title);
            searchTitleBar.label.setVisibility(View.VISIBLE);
            searchTitleBar.rightText.setVisibility(View.GONE);
            searchTitleBar.searchBar.setVisibility(View.GONE);
            searchTitleBar.leftIcon.setVisibility(View.VISIBLE);
            searchTitleBar.hideRightIcon();
        } else {
            // Order mode uses a fixed label and shows the filter text, wired to action code 8.
            searchTitleBar.setLabel("我的订单");
            searchTitleBar.label.setVisibility(View.VISIBLE);
            searchTitleBar.leftIcon.setVisibility(View.VISIBLE);
            searchTitleBar.rightIcon.setVisibility(View.VISIBLE);
            searchTitleBar.searchBar.setVisibility(View.GONE);
            searchTitleBar.rightText.setVisibility(View.VISIBLE);
            searchTitleBar.rightText.setText(getResources().getString(R.string.app_filter));
            searchTitleBar.setRightTextClickListener(new ShopHomeClickListener(this, 8));
            searchTitleBar.searchBar.setText("");
        }
        // The keyboard is hidden in both modes.
        KeyboardUtil.hideKeyboard(ShopHomeActivity.this, searchTitleBar.searchBar.getEditext());
    }

    public final void openConsultService(String sellerName, String sellerUid) {
        // groupId is set only when sellerUid parses to a positive long. For example, "123" sets
        // 123, while "abc", "0" or "-5" leave the source's group unset.
        ConsultSource source = new ConsultSource("", "商品详情", "");

        if (!TextUtils.isEmpty(sellerUid)) {
            long groupId = 0;
            try {
                // A parse failure is ignored, so groupId stays 0 and is not applied.
                groupId = Long.parseLong(sellerUid);
            } catch (Exception ignored) {
            }

            if (groupId > 0) {
                source.groupId = groupId;
            }
        }

        // Opens the Unicorn customer-service screen with sellerName and the prepared source.
        Unicorn.openServiceActivity(ShopHomeActivity.this, sellerName, source);
    }
}

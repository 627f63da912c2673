/*
 * Shows the shopping cart list and its bottom bar, driving all requests through
 * ShoppingCartViewModel and MyAddressViewModel. initView2 binds the views, builds the adapter and
 * registers one ShoppingCartObserver per LiveData before the first address load. onResume and
 * onHiddenChanged reset the bar to EDIT_MODE and call refreshCart, which loads the list with the
 * shared cartListForm. The comma-joined cart seq and goods id helpers read cartListBean, so
 * select, collect and delete requests act on that stored list. editMode decides which bottom
 * layout is visible and whether updateSettleBar writes totals.
 */
package com.belnovia.belnovia.business.shoppingcart.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.aldetec.hanwei.common.widgets.superbutton.LinearLayoutShape;
import com.aldetec.hanwei.common.widgets.superbutton.RelativeLayoutShape;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.commonutilslib.NumberUtil;
import com.syverio.commonutilslib.theme.StatusBarCompat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.shoppingcart.api.ShoppingCartListForm;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartGoodsBean;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartListBean;
import com.belnovia.belnovia.business.shoppingcart.viewmodel.ShoppingCartViewModel;
import com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.viewmodel.MyAddressViewModel;
import com.belnovia.belnovia.common.recommend.ui.GoodsRecommendFragment;

import java.util.List;

/**
 * 购物车
 */
@SensorsDataFragmentTitle(title = "购物车")
public class ShoppingCartFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Fallback for fromSource when the arguments lack the from-key; only the value 1 shows the
     * back icon.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * EDIT_MODE shows completeLayout with the total price and settle button and labels the right
     * icon with the edit string; DONE_MODE shows editLayout with collect and delete instead.
     */
    private static final int EDIT_MODE = 257;
    private static final int DONE_MODE = 258;
    private static final int ALL_SELECT = 513;
    public int fromSource;
    /**
     * Holds EDIT_MODE or DONE_MODE once setEditMode has run; before that it is 0, and a tap on the
     * right icon switches to EDIT_MODE.
     */
    public int editMode;
    /**
     * Written only by updateBottomBar as ALL_SELECT or 514; onClick sends cancelCart for
     * ALL_SELECT and selectCart for any other value, including 0 before the first update.
     */
    public int bottomSelectState;
    /**
     * Set to true just before a select-all or cancel-all request is sent.
     */
    public boolean isSelectingAll;

    public LinearLayout emptyAddressBlock;
    public LinearLayoutShape addressInfoLayout;
    public TextView addressInfoView;
    public RelativeLayout bottomBar;
    public IconFontTextView selectAllIcon;
    public LinearLayout completeLayout;
    public TextView totalPriceText;
    public TextView discountText;
    public LinearLayout discountLayout;
    public SuperButton settleButton;
    public LinearLayout editLayout;
    public SuperButton collectButton;
    public SuperButton deleteButton;
    public TextView titleLabel;
    public IconFontTextView titleRightIcon;
    public IconFontTextView iconView;
    public View shadowView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public ShoppingCartViewModel viewModel;
    public ShoppingCartAdapter adapter;
    public PopupWindow popupWindow;
    public GoodsRecommendFragment goodsRecommendFragment;
    public FragmentTransaction fragmentTransaction;

    /**
     * Shared with ShoppingCartActivity, which writes province and district into it; refreshCart
     * sets the cart type to "0" before every load.
     */
    public ShoppingCartListForm cartListForm = new ShoppingCartListForm();

    public ShoppingCartListBean cartListBean;

    public MyAddressViewModel addressViewModel;

    /**
     * 为 true 时，下一次刷新购物车不显示加载框
     */
    public boolean skipReload = false;

    /**
     * 收藏时记录的购物车id
     */
    public String pendingCartSeqs;

    public boolean hasPendingUpdate;

    /**
     * 是否切换过地址
     */
    public boolean addressChanged;

    /**
     * Order matters here. The ViewModel exists before its LiveData are observed, and fromSource is
     * read before the adapter is built, because the adapter receives it. The address list is
     * requested only after its observer is attached.
     */
    @Override
    public final void initView2(View view) {
        StatusBarCompat.addStatusBarView(activity, (ViewGroup) view);
        viewModel = new ViewModelProvider(this).get(ShoppingCartViewModel.class);

        IconFontTextView titleLeftIcon = view.findViewById(R.id.common_title_bar_normal_left_icon);
        titleLabel = view.findViewById(R.id.common_title_bar_normal_label);
        titleRightIcon = view.findViewById(R.id.common_title_bar_normal_right_icon);

        titleLabel.setText(R.string.main_tab_shopping_cart_name);
        titleRightIcon.setOnClickListener(this);

        // Without arguments fromSource keeps the field default of 0, so the back icon is hidden.
        if (getArguments() != null) {
            fromSource = getArguments().getInt("shopping_cart_from_key", DEFAULT_VALUE);
        }
        if (1 == fromSource) {
            titleLeftIcon.setVisibility(View.VISIBLE);
            titleLeftIcon.setOnClickListener(new ShoppingCartClickListener(this, 2));
        } else {
            titleLeftIcon.setVisibility(View.GONE);
        }
        emptyAddressBlock = view.findViewById(R.id.ll_empty_address_block);
        addressInfoLayout = view.findViewById(R.id.ll_address_info_view);
        addressInfoLayout.setOnClickListener(new ShoppingCartClickListener(this, 0));
        addressInfoView = view.findViewById(R.id.tv_address_info);
        RelativeLayoutShape addressBtnLayout = view.findViewById(R.id.rl_add_address_button);
        addressBtnLayout.setOnClickListener(new ShoppingCartClickListener(this, 1));

        bottomBar = view.findViewById(R.id.rl_shopping_cart_bottom);
        selectAllIcon = view.findViewById(R.id.tv_shopping_cart_bottom_select_all);
        completeLayout = view.findViewById(R.id.ll_shopping_cart_bottom_complete);
        totalPriceText = view.findViewById(R.id.tv_shopping_cart_bottom_all_price);
        discountText = view.findViewById(R.id.tv_shopping_cart_bottom_discount);
        discountLayout = view.findViewById(R.id.ll_shopping_cart_bottom_discount);
        settleButton = view.findViewById(R.id.tv_shopping_cart_bottom_settle);
        editLayout = view.findViewById(R.id.ll_shopping_cart_bottom_edit);
        collectButton = view.findViewById(R.id.tv_shopping_cart_bottom_collect);
        deleteButton = view.findViewById(R.id.tv_shopping_cart_bottom_delete);
        shadowView = view.findViewById(R.id.v_shadow);

        selectAllIcon.setOnClickListener(this);
        settleButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        refreshLayout = view.findViewById(R.id.srl_shopping_cart_list_refresh);
        recyclerView = view.findViewById(R.id.rv_app_shopping_cart_list);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ShoppingCartAdapter(activity, fromSource);
        // Each adapter event goes to a ShoppingCartCallback bound to this fragment, told apart by
        // its integer code.
        adapter.selectListener = new ShoppingCartCallback(this, 9);
        adapter.changeCountListener = new ShoppingCartCallback(this, 10);
        adapter.collectListener = new ShoppingCartCallback(this, 11);
        adapter.deleteListener = new ShoppingCartCallback(this, 12);
        adapter.clearInvalidListener = new ShoppingCartCallback(this, 13);

        recyclerView.setAdapter(adapter);

        refreshLayout.W = new ShoppingCartCallback(this, 2);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new ShoppingCartCallback(this, 3));

        // Each LiveData gets its own ShoppingCartObserver code and uses this fragment as lifecycle
        // owner, so delivery stops once the fragment is destroyed.
        viewModel.cartListData.observe(this, new ShoppingCartObserver(this, 0));
        viewModel.cartItemsData.observe(this, new ShoppingCartObserver(this, 2));
        viewModel.updateCountResultData.observe(this, new ShoppingCartObserver(this, 3));
        viewModel.deleteResultData.observe(this, new ShoppingCartObserver(this, 4));
        viewModel.selectResultData.observe(this, new ShoppingCartObserver(this, 5));
        viewModel.cancelResultData.observe(this, new ShoppingCartObserver(this, 6));
        viewModel.collectResultData.observe(this, new ShoppingCartObserver(this, 7));
        viewModel.deleteGoodsResultData.observe(this, new ShoppingCartObserver(this, 8));
        viewModel.confirmOrderResultData.observe(this, new ShoppingCartObserver(this, 9));
        viewModel.settlementResultData.observe(this, new ShoppingCartObserver(this, 10));

        addressViewModel = new ViewModelProvider(this).get(MyAddressViewModel.class);
        addressViewModel.addressList.observe(this, new ShoppingCartObserver(this, 1));
        addressViewModel.loadAddressList(new ShoppingCartCallback(this, 6));
    }

    @Override
    public final void onVisibleChanged(boolean isVisibleToUser) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Coming back into view resets to EDIT_MODE without a refresh of its own, so the
            // explicit refreshCart below is the only load.
            setEditMode(EDIT_MODE, false);
            refreshCart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same reset as onHiddenChanged; passing false avoids a second cart load on top of
        // refreshCart.
        setEditMode(EDIT_MODE, false);
        refreshCart();
    }

    /**
     * Returns true only when the valid list is non-empty and every non-gift item has selected not
     * equal to 0. Gifts, and groups with null or empty goods lists, are skipped. Example: groups
     * [gift 0, item 1] and [item 1] give true, and setting either item to 0 gives false. A valid
     * list holding only gifts gives true; a null or empty valid list gives false.
     */
    public final boolean isAllSelected(ShoppingCartListBean bean) {
        if (null != bean.getValid()) {
            if (bean.getValid().size() == 0) {
                return false;
            }
            for (int i = 0; i < bean.getValid().size(); i++) {
                List<ShoppingCartGoodsBean.GoodListBean> goodsList = bean.getValid().get(i).getGoodList();
                if (null != goodsList && goodsList.size() > 0) {
                    for (int j = 0; j < goodsList.size(); j++) {
                        if (!goodsList.get(j).isGift()) {
                            if (0 == goodsList.get(j).getSelected()) {
                                return false;
                            }
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Joins the cart seq of every valid item, selected or not and gifts included; items 11 and 12
     * give "11,12" once the trailing comma is cut at lastIndexOf. Returns "" for a null or empty
     * list or when nothing was appended.
     */
    public final String getAllCartSeqs() {
        if (null == cartListBean || null == cartListBean.getValid() || cartListBean.getValid().size() == 0) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < cartListBean.getValid().size(); i++) {
            List<ShoppingCartGoodsBean.GoodListBean> goodsList = cartListBean.getValid().get(i).getGoodList();
            if (null != goodsList && goodsList.size() > 0) {
                for (int j = 0; j < goodsList.size(); j++) {
                    sb.append(goodsList.get(j).getCartSeq()).append(",");
                }
            }
        }
        if (TextUtils.isEmpty(sb.toString())) {
            return "";
        }
        return sb.toString().substring(0, sb.lastIndexOf(","));
    }

    /**
     * Same join but only for items whose selected equals 1; an empty result means nothing is
     * selected, which drives the delete guard and the bottom-bar button state.
     */
    public final String getSelectedCartSeqs() {
        if (null == cartListBean || null == cartListBean.getValid() || cartListBean.getValid().size() == 0) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < cartListBean.getValid().size(); i++) {
            List<ShoppingCartGoodsBean.GoodListBean> goodsList = cartListBean.getValid().get(i).getGoodList();
            if (null != goodsList && goodsList.size() > 0) {
                for (int j = 0; j < goodsList.size(); j++) {
                    if (1 == goodsList.get(j).getSelected()) {
                        sb.append(goodsList.get(j).getCartSeq()).append(",");
                    }
                }
            }
        }
        if (TextUtils.isEmpty(sb.toString())) {
            return "";
        }
        return sb.toString().substring(0, sb.lastIndexOf(","));
    }

    /**
     * Same filter as getSelectedCartSeqs but appends shop goods ids, so both strings list the
     * selected items in the same order.
     */
    public final String getSelectedGoodsIds() {
        if (null == cartListBean || null == cartListBean.getValid() || cartListBean.getValid().size() == 0) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < cartListBean.getValid().size(); i++) {
            List<ShoppingCartGoodsBean.GoodListBean> goodsList = cartListBean.getValid().get(i).getGoodList();
            if (null != goodsList && goodsList.size() > 0) {
                for (int j = 0; j < goodsList.size(); j++) {
                    if (1 == goodsList.get(j).getSelected()) {
                        sb.append(goodsList.get(j).getShopGoodsId()).append(",");
                    }
                }
            }
        }
        if (TextUtils.isEmpty(sb.toString())) {
            return "";
        }
        return sb.toString().substring(0, sb.lastIndexOf(","));
    }

    public final void refreshCart() {
        // skipReload is a one-shot flag: when true, this call skips the loading view and clears
        // the flag, so the next refresh shows loading again.
        if (!skipReload) {
            showLoading();
        } else {
            skipReload = false;
        }
        // Cart type "0" is set on the shared form each time, on top of whatever province and
        // district the activity last wrote.
        cartListForm.setCartType("0");
        viewModel.loadCartList(cartListForm, new ShoppingCartCallback(this, 0));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_shopping_cart_new;
    }

    /**
     * Any value other than EDIT_MODE or DONE_MODE changes nothing. Only EDIT_MODE can trigger a
     * refresh, and only when showLoadingProgress is true, as when the title toggle leaves
     * DONE_MODE.
     */
    public final void setEditMode(int i, boolean showLoadingProgress) {
        switch (i) {
            case EDIT_MODE:
                editMode = EDIT_MODE;
                titleRightIcon.setText(getString(R.string.shopping_cart_title_right_edit));
                completeLayout.setVisibility(View.VISIBLE);
                editLayout.setVisibility(View.GONE);
                if (showLoadingProgress) {
                    refreshCart();
                }
                break;
            case DONE_MODE:
                editMode = DONE_MODE;
                titleRightIcon.setText(getString(R.string.shopping_cart_title_right_complete));
                completeLayout.setVisibility(View.GONE);
                editLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * With no valid groups, the bar and the right title icon are hidden. Otherwise the select-all
     * icon follows isAllSelected, and the settle, delete and collect buttons are enabled only if
     * at least one item has selected equal to 1.
     */
    public final void updateBottomBar(ShoppingCartListBean bean) {
        boolean hasValid = null != bean && null != bean.getValid() && bean.getValid().size() > 0;
        if (hasValid) {
            bottomBar.setVisibility(View.VISIBLE);
            titleRightIcon.setVisibility(View.VISIBLE);
            if (isAllSelected(bean)) {
                selectAllIcon.setText(activity.getString(R.string.icon_font_select_solid));
                selectAllIcon.setTextColor(ContextCompat.getColor(activity, R.color.color_ffa813));
                bottomSelectState = ALL_SELECT;
            } else {
                selectAllIcon.setText(activity.getString(R.string.icon_font_unselect));
                selectAllIcon.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                // 514 is simply a state other than ALL_SELECT, so the next select-all tap sends
                // selectCart.
                bottomSelectState = 514;
            }
            if (TextUtils.isEmpty(getSelectedCartSeqs())) {
                totalPriceText.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
                settleButton.setEnabled(false);
                settleButton.setClickable(false);
                deleteButton.setEnabled(false);
                deleteButton.setClickable(false);
                collectButton.setEnabled(false);
                collectButton.setClickable(false);
                collectButton.setTextColor(ContextCompat.getColor(activity, R.color.common_color_dddddd));
            } else {
                totalPriceText.setTextColor(ContextCompat.getColor(activity, R.color.color_dc0000));
                settleButton.setEnabled(true);
                settleButton.setClickable(true);
                deleteButton.setEnabled(true);
                deleteButton.setClickable(true);
                collectButton.setEnabled(true);
                collectButton.setClickable(true);
                collectButton.setTextColor(ContextCompat.getColor(activity, R.color.color_50260a));
            }
        } else {
            bottomBar.setVisibility(View.GONE);
            titleRightIcon.setVisibility(View.GONE);
        }

        // Runs on every call, even when the bar is hidden: the recommend fragment is added once
        // and afterwards only shown, each time in a fresh child transaction.
        fragmentTransaction = getChildFragmentManager().beginTransaction();
        if (goodsRecommendFragment == null) {
            goodsRecommendFragment = GoodsRecommendFragment.newInstance(0, 0, 0, 0);
            fragmentTransaction.add(R.id.fl_app_goods_recommend_fragment, goodsRecommendFragment);
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            fragmentTransaction.show(goodsRecommendFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public final void updateSettleBar(String totalPrice, String count, String discountAmount, String couponAmount, String couponDesc) {
        // Writes nothing outside EDIT_MODE. The discount row is hidden only when both
        // discountAmount and couponAmount are empty, "0" or "0.00"; any other value of either
        // amount shows it.
        if (EDIT_MODE == editMode) {
            totalPriceText.setText(getString(R.string.order_detail_total_pay_text, totalPrice));
            settleButton.setText(getString(R.string.shopping_cart_bottom_settle, count));
            if (TextUtils.isEmpty(discountAmount) || "0".equals(discountAmount) || "0.00".equals(discountAmount)) {
                if (TextUtils.isEmpty(couponAmount) || "0".equals(couponAmount) || "0.00".equals(couponAmount)) {
                    discountLayout.setVisibility(View.GONE);
                } else {
                    discountLayout.setVisibility(View.VISIBLE);
                    // An empty amount counts as 0.0. The sum is concatenated as a double, so
                    // amounts that parse to 5.0 and 3.5 show "￥8.5", with no fixed two decimal
                    // places.
                    double discountDouble = 0.0;
                    if (!TextUtils.isEmpty(discountAmount)) {
                        discountDouble = NumberUtil.roundToTwoDecimals(discountAmount);
                    }
                    double couponDouble = 0.0;
                    if (!TextUtils.isEmpty(couponAmount)) {
                        couponDouble = NumberUtil.roundToTwoDecimals(couponAmount);
                    }
                    discountText.setText("￥" + (discountDouble + couponDouble));
                    discountLayout.setOnClickListener(new ShowPricePopupListener(this, couponDesc, couponAmount,
                            discountAmount, discountDouble + couponDouble));
                }
            } else {
                // A non-zero discountAmount takes the same computation as the coupon-only branch
                // above.
                discountLayout.setVisibility(View.VISIBLE);
                double discountDouble = 0.0;
                if (!TextUtils.isEmpty(discountAmount)) {
                    discountDouble = NumberUtil.roundToTwoDecimals(discountAmount);
                }
                double couponDouble = 0.0;
                if (!TextUtils.isEmpty(couponAmount)) {
                    couponDouble = NumberUtil.roundToTwoDecimals(couponAmount);
                }
                discountText.setText("￥" + (discountDouble + couponDouble));
                discountLayout.setOnClickListener(new ShowPricePopupListener(this, couponDesc, couponAmount,
                        discountAmount, discountDouble + couponDouble));
            }
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_title_bar_normal_right_icon) {
            // Toggles between the two modes; passing true means a switch back to EDIT_MODE reloads
            // the cart with loading shown.
            int newEditMode = EDIT_MODE == editMode ? DONE_MODE : EDIT_MODE;
            setEditMode(newEditMode, true);
        } else if (id == R.id.tv_shopping_cart_bottom_select_all) {
            // The icon is disabled before the request goes out, so repeat taps are ignored until
            // it is enabled again. Both branches send every valid cart seq, including unselected
            // items and gifts.
            selectAllIcon.setEnabled(false);
            if (bottomSelectState == ALL_SELECT) {
                String allCartSeqStr = getAllCartSeqs();
                isSelectingAll = true;
                viewModel.cancelCart(allCartSeqStr, new ShoppingCartCallback(this, 4));
            } else {
                String allCartSeqStr = getAllCartSeqs();
                isSelectingAll = true;
                viewModel.selectCart(allCartSeqStr, new ShoppingCartCallback(this, 1));
            }
        } else if (id == R.id.tv_shopping_cart_bottom_settle) {
            // Loading is shown first; the settlement request passes only a callback, not the
            // selected seqs.
            showLoading();
            viewModel.loadSettlement(new ShoppingCartCallback(this, 8));
        } else if (id == R.id.tv_shopping_cart_bottom_collect) {
            // collectCartItems records the selected cart seqs in pendingCartSeqs before sending
            // the goods ids.
            collectCartItems(getSelectedCartSeqs(), getSelectedGoodsIds());
        } else if (id == R.id.tv_shopping_cart_bottom_delete) {
            String selectedCartSeqs = getSelectedCartSeqs();
            if (TextUtils.isEmpty(selectedCartSeqs)) {
                return;
            }
            String confirmDialogContent;
            // Dialog wording: "全部" when isAllSelected holds, "这个" for one selected seq, otherwise
            // the count. For example, "11,12,13" splits into 3 parts and gives "这3个".
            if (null != cartListBean && isAllSelected(cartListBean)) {
                confirmDialogContent = getString(R.string.shopping_cart_delete_dec, "全部");
            } else {
                String[] cartSeqs = selectedCartSeqs.split(",");
                if (cartSeqs.length == 1) {
                    confirmDialogContent = getString(R.string.shopping_cart_delete_dec, "这个");
                } else {
                    confirmDialogContent = getString(R.string.shopping_cart_delete_dec, "这" + cartSeqs.length + "个");
                }
            }
            ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(confirmDialogContent, activity.getString(R.string.shopping_cart_bottom_join_collect));
            // The cancel side is labelled with the join-collect string and collects rather than
            // simply dismissing, while confirm deletes. Both read the selection again at tap time
            // instead of reusing selectedCartSeqs.
            fragment.onConfirmClickListener = new ConfirmDialogListener() {
                @Override
                public void onCancelClick() {
                    collectCartItems(getSelectedCartSeqs(), getSelectedGoodsIds());
                }

                @Override
                public void onConfirmClick() {
                    deleteCartItems(getSelectedCartSeqs());
                }
            };
            fragment.show(activity.getSupportFragmentManager(), "");
        }
    }

    /**
     * 删除购物车。
     *
     * @param cartSeqs 待删除的商品的购物车id。
     */
    public final void deleteCartItems(String cartSeqs) {
        // From the delete dialog, cartSeqs is the comma list built by getSelectedCartSeqs.
        viewModel.deleteCartShowTotal(cartSeqs, new ShoppingCartCallback(this, 5));
    }

    /**
     * 收藏购物车商品。
     *
     * @param cartSeqs 待收藏的商品的购物车id。
     * @param goodsIds 待收藏的商品的id。
     */
    public final void collectCartItems(String cartSeqs, String goodsIds) {
        // pendingCartSeqs keeps the cart ids because the collect request itself carries only goods
        // ids.
        pendingCartSeqs = cartSeqs;
        viewModel.collectGoods(goodsIds, new ShoppingCartCallback(this, 7));
    }

    /**
     * 创建优惠明细视图。
     *
     * @param totalPrice        商品总价。
     * @param discountAmount    活动优惠金额。
     * @param couponAmount      优惠券优惠金额。
     * @param totalCouponAmount 优惠合计。
     * @return 优惠明细视图。
     */
    public final View createCouponDetailView(String totalPrice, String discountAmount, String couponAmount, String totalCouponAmount) {
        // Inflated without a parent, so the caller decides where it goes. These local TextViews
        // shadow the bottom-bar fields of the same names and only touch this detail view.
        LinearLayout detailView = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_shopping_cart_coupon_detail, null);
        TextView totalPriceText = detailView.findViewById(R.id.tv_total_price);
        TextView discountText = detailView.findViewById(R.id.tv_activity_amount);
        TextView couponText = detailView.findViewById(R.id.tv_coupon_amount);
        TextView totalDiscountText = detailView.findViewById(R.id.tv_total_coupon_amount);
        // An empty argument leaves that row's layout text as it is; discounts get a "-￥" prefix
        // and the totals "￥".
        if (!TextUtils.isEmpty(totalPrice)) {
            totalPriceText.setText("￥" + totalPrice);
        }
        if (!TextUtils.isEmpty(discountAmount)) {
            discountText.setText("-￥" + discountAmount);
        }
        if (!TextUtils.isEmpty(couponAmount)) {
            couponText.setText("-￥" + couponAmount);
        }
        if (!TextUtils.isEmpty(totalCouponAmount)) {
            totalDiscountText.setText("￥" + totalCouponAmount);
        }

        IconFontTextView closeText = detailView.findViewById(R.id.tv_close_dialog);
        closeText.setOnClickListener(new ShoppingCartClickListener(this, 3));
        return detailView;
    }

    /**
     * 改变阴影的可视状态。
     *
     * @param alpha 为 1 时隐藏阴影，否则显示阴影。
     */
    public final void updateShadowVisibility(Float alpha) {
        // alpha is unboxed for this comparison, so a null argument throws NullPointerException.
        // Only exactly 1.0 hides the shadow, so 0.99 still shows it.
        if (alpha == 1.0F) {
            shadowView.setVisibility(View.GONE);
        } else {
            shadowView.setVisibility(View.VISIBLE);
        }
    }

}

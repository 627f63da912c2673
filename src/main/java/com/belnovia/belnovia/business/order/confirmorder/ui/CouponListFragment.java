/*
 * Shows one tab of coupons inside a pager. newInstance packs a tab index and the coupon list as
 * JSON into the arguments. initView2 reads them back, builds a CouponListAdapter over the parsed
 * list and wires the code-entry field and its buttons. It then chooses among a header that shows
 * the selected coupon's price, a "no coupon" header and an empty-state view. refreshCoupons
 * repeats that header choice for a new list and hands the list to the adapter. context is taken in
 * onAttach and selectListener must be assigned before initView2 runs, because both are passed to
 * the adapter when it is built.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.commonutilslib.JsonUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.health.finger.ui.MultiActionClickListener;
import com.belnovia.belnovia.business.order.confirmorder.model.MatchCouponNewBean;

import java.util.List;

/**
 * 优惠券列表
 */
public class CouponListFragment extends BaseFragment {
    /**
     * 默认的tab
     */
    public static final int DEFAULT_TAB_INDEX = 0;
    /**
     * 列表
     */
    public RecyclerView recyclerView;

    /**
     * title
     */
    public LinearLayout titleLayout;
    /**
     * 描述
     */
    public AppCompatTextView titleDesc;
    /**
     * 选中优惠券的价格
     */
    public AppCompatTextView titlePrice;
    /**
     * unselectLayout,选中不使用优惠券时显示
     */
    public RelativeLayout unselectLayout;
    /**
     * 使用按钮
     */
    public AppCompatTextView useButton;

    /**
     * input
     */
    public LinearLayout inputLayout;

    /**
     * Shown only when the list is null or empty. Every other case hides it.
     */
    public LinearLayout noDataLayout;

    /**
     * 选择优惠券的listener
     */
    public CouponListAdapter.OnSelectCouponListener selectListener;

    /**
     * 数据列表
     */
    public List<MatchCouponNewBean> coupons;

    /**
     * Built once in initView2. refreshCoupons reuses it, so it must not be called before initView2
     * has run.
     */
    public CouponListAdapter adapter;

    /**
     * use coupon listener
     */
    public OnUseCouponListener useCouponListener;

    /**
     * Declared here but never called in this code.
     */
    public OnUseBestCouponListener useBestCouponListener;

    /**
     * Only tab 0 shows the selected-coupon header and the code-entry area. Every other value hides
     * both.
     */
    public int tabType;

    /**
     * Set in onAttach, which the fragment lifecycle runs before the view is built. initView2 can
     * therefore rely on it.
     */
    public Context context;

    /**
     * The int named title is stored under coupon_tab_key and read back as tabType. Because the
     * list travels as a JSON string, the fragment works on a parsed copy. Later changes to the
     * caller's list are not seen unless they are passed to refreshCoupons.
     */
    public static CouponListFragment newInstance(int title,
                                                 List<MatchCouponNewBean> couponsData) {
        CouponListFragment couponFragment = new CouponListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("coupon_tab_key", title);
        String data = JsonUtil.toJson(couponsData);
        bundle.putString("coupon_data_key", data);
        couponFragment.setArguments(bundle);
        return couponFragment;
    }

    @Override
    public void initView2(View rootView) {
        // If there are no arguments, tabType keeps its default of 0 and coupons stays null, which
        // leads to the empty-state branch below.
        Bundle arguments = getArguments();
        if (arguments != null) {
            tabType = arguments.getInt("coupon_tab_key", DEFAULT_TAB_INDEX);
            String data = arguments.getString("coupon_data_key");
            coupons = JsonUtil.parseArray(data, MatchCouponNewBean.class);
        }

        noDataLayout = rootView.findViewById(R.id.ll_app_coupon_no_data);

        titleLayout = rootView.findViewById(R.id.ll_app_order_coupon_title);
        titleDesc = rootView.findViewById(R.id.tv_app_order_coupon_title_dec);
        titlePrice = rootView.findViewById(R.id.tv_app_order_coupon_title_price);
        unselectLayout = rootView.findViewById(R.id.rl_app_order_coupon_title_unselect);
        useButton = rootView.findViewById(R.id.tv_app_order_coupon_title_use);

        recyclerView = rootView.findViewById(R.id.rv_app_confirm_order_coupon_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter keeps the value that selectListener holds at this moment, so assigning the
        // field later has no effect on the adapter.
        adapter = new CouponListAdapter(context, selectListener);
        recyclerView.setAdapter(adapter);
        // The list is assigned after setAdapter and followed by a full refresh. A null list is
        // allowed here because the adapter counts it as zero rows.
        adapter.coupons = coupons;
        adapter.notifyDataSetChanged();

        useButton.setOnClickListener(new DialogButtonClickListener(this, 0));

        inputLayout = rootView.findViewById(R.id.ll_app_order_coupon_use_input_pwd);
        AppCompatEditText couponNumEdit = rootView.findViewById(R.id.et_app_order_coupon_input);
        IconFontTextView clearButton = rootView.findViewById(R.id.tv_app_order_coupon_input_clear);
        SuperButton confirmBtn = rootView.findViewById(R.id.tv_app_order_coupon_input_use);

        // Starts hidden because the field starts empty. The watcher below then keeps the button
        // visible only while there is text.
        clearButton.setVisibility(View.GONE);
        clearButton.setOnClickListener(new DialogButtonClickListener(couponNumEdit, 1));
        // The confirm button's listener gets the edit field itself, with action code 5, so it can
        // read the entered text when it is clicked.
        confirmBtn.setOnClickListener(new MultiActionClickListener(this, couponNumEdit, 5));

        couponNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s,
                                          int start,
                                          int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s,
                                      int start,
                                      int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including one made by the clear button, so clearing the
                // text hides the button again.
                if (android.text.TextUtils.isEmpty(s.toString())) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });

        if (coupons == null || coupons.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
            // In tab 0, a selected "no use" row takes priority. Only when none is selected does a
            // non-empty selected quota show the price header.
            if (tabType == 0) {
                inputLayout.setVisibility(View.VISIBLE);
                if (hasSelectedNoUse(coupons)) {
                    unselectLayout.setVisibility(View.VISIBLE);
                    titleLayout.setVisibility(View.GONE);
                } else {
                    unselectLayout.setVisibility(View.GONE);
                    // An empty quota, whether because nothing is selected or because the selected
                    // quota is blank, hides the header rather than showing an empty price.
                    if (android.text.TextUtils.isEmpty(getSelectedQuota(coupons))) {
                        titleLayout.setVisibility(View.GONE);
                    } else {
                        titleLayout.setVisibility(View.VISIBLE);
                        // Chooses between the "best coupon" and the plain "selected" description.
                        // The price itself is inserted into the order_detail_total_pay_text
                        // template.
                        if (hasSelectedBest(coupons)) {
                            titleDesc.setText(getString(R.string.confirm_order_coupon_is_best_dec));
                        } else {
                            titleDesc.setText(getString(R.string.confirm_order_coupon_select_dec));
                        }
                        titlePrice.setText(getString(R.string.order_detail_total_pay_text,
                                getSelectedQuota(coupons)));
                    }
                }
            } else {
                // Other tabs hide the header and the input area. The "no use" header keeps its
                // layout default here.
                titleLayout.setVisibility(View.GONE);
                inputLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_confirm_order_coupon_dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public String getSelectedQuota(List<MatchCouponNewBean> coupons) {
        // Returns the quota of the first item whose selected value is 1, or an empty string if
        // none is. For example, if rows 1 and 3 are both selected, row 1's quota wins. The list
        // must not be null.
        for (int i = 0; i < coupons.size(); i++) {
            if (coupons.get(i).getSelected() == 1) {
                return coupons.get(i).getQuota();
            }
        }
        return "";
    }

    /**
     * 获取当前列表中选中的是否是最佳优惠券
     */
    public boolean hasSelectedBest(List<MatchCouponNewBean> coupons) {
        // Only the first selected item decides the result, because break stops the loop at it. For
        // example, if the first selected item has isBest 0 and a later one has 1, the result is
        // false.
        for (int i = 0; i < coupons.size(); i++) {
            if (coupons.get(i).getSelected() == 1) {
                if (coupons.get(i).getIsBest() == 1) {
                    return true;
                } else {
                    break;
                }
            }
        }

        return false;
    }

    /**
     * 获取当前列表中是否不使用优惠券被选中
     */
    public boolean hasSelectedNoUse(List<MatchCouponNewBean> coupons) {
        // Unlike the other two checks, this one scans every item of type 0 and returns true as
        // soon as any of them is selected.
        for (int i = 0; i < coupons.size(); i++) {
            if (coupons.get(i).getItemType() == 0) {
                if (coupons.get(i).getSelected() == 1) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 刷新列表数据
     */
    public void refreshCoupons(List<MatchCouponNewBean> coupons) {
        // The list must not be null, since size is called on it directly. An empty list hides both
        // headers and shows the empty-state view.
        if (coupons.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.GONE);
            unselectLayout.setVisibility(View.GONE);
        } else {
            // Uses the same priority as initView2: tabs other than 0 hide both headers, then a
            // selected "no use" row wins, then a non-empty selected quota. This method does not
            // change the input area's visibility.
            if (tabType != 0) {
                titleLayout.setVisibility(View.GONE);
                unselectLayout.setVisibility(View.GONE);
            } else if (hasSelectedNoUse(coupons)) {
                unselectLayout.setVisibility(View.VISIBLE);
                titleLayout.setVisibility(View.GONE);
            } else {
                unselectLayout.setVisibility(View.GONE);
                if (android.text.TextUtils.isEmpty(getSelectedQuota(coupons))) {
                    titleLayout.setVisibility(View.GONE);
                } else {
                    titleLayout.setVisibility(View.VISIBLE);

                    if (hasSelectedBest(coupons)) {
                        titleDesc.setText(getString(R.string.confirm_order_coupon_is_best_dec));
                    } else {
                        titleDesc.setText(getString(R.string.confirm_order_coupon_select_dec));
                    }
                    titlePrice.setText(getString(R.string.order_detail_total_pay_text,
                            getSelectedQuota(coupons)));
                }
            }
            noDataLayout.setVisibility(View.GONE);
        }

        // The adapter takes this list itself, and the full refresh rebinds every row, including
        // its click positions.
        adapter.coupons = coupons;
        adapter.notifyDataSetChanged();
    }

    /**
     * 使用优惠券的监听
     */
    public interface OnUseCouponListener {
        /**
         * onUseCoupon
         *
         * @param couponNum 使用的优惠券码
         */
        void onUseCoupon(String couponNum);
    }

    /**
     * Callback with no arguments. It is declared here and held in useBestCouponListener, but this
     * code never invokes it.
     */
    public interface OnUseBestCouponListener {
        /**
         * use best coupon
         */
        void onUseBest();
    }
}

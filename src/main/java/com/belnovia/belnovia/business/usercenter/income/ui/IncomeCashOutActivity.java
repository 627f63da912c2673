/*
 * Shows the income cash-out screen: the withdrawable amount, a three-column grid of cash-out
 * amounts and the buttons that start a withdrawal. reloadData wires up the view models, adapter
 * and listeners, shows the loading indicator, requests the cash config and share info, and
 * registers IncomeCashOutObserver instances whose actionType selects the stream each one handles.
 * Those observers fill in the public fields cashConfigs and shareBean here and read coins, so
 * these fields are state shared between this activity and its callbacks. showTipsDialog is what
 * the observer calls when the bind check reports no bound account.
 */
package com.belnovia.belnovia.business.usercenter.income.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.LinearLayoutShape;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.commonutilslib.StringUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.message.mine.ui.ActionClickListener;
import com.belnovia.belnovia.business.usercenter.coin.viewmodel.CoinViewModel;
import com.belnovia.belnovia.business.usercenter.income.model.CashConfigBean;
import com.belnovia.belnovia.business.usercenter.income.viewmodel.IncomeViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.common.share.model.CommonShareBean;
import com.belnovia.belnovia.common.share.viewmodel.ShareViewModel;
import com.belnovia.belnovia.databinding.ActivityIncomeCashOutBinding;

import java.util.List;

import navigation.IncomeTipsHandler;

/**
 * The Autowired injector for this class copies the usable_cash extra into usableCash.
 */
@Route(path = "/view/earningsWithdraw")
public class IncomeCashOutActivity extends AppBaseActivity {

    /**
     * 标示位默认值
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * Returns 0 rather than a layout id; this screen's layout is inflated and validated in
     * createBinding.
     */
    @Override
    public final int getLayoutId() {
        return DEFAULT_FLAG;
    }

    @Override
    public final ViewBinding createBinding() {
        // No parent is passed, so the root is created detached and becomes the binding's root.
        View rootView = getLayoutInflater().inflate(R.layout.activity_income_cash_out, null, false);
        // 依次校验必需的子控件，缺失时抛出异常
        int missingId = R.id.btn_cash_out;
        SuperButton btnCashOut = (SuperButton) ViewBindings.findChildViewById(rootView, R.id.btn_cash_out);
        if (btnCashOut != null) {
            missingId = R.id.btn_cash_out_can;
            SuperButton btnCashOutCan = (SuperButton) ViewBindings.findChildViewById(rootView, R.id.btn_cash_out_can);
            if (btnCashOutCan != null) {
                missingId = R.id.income_cash_out_recycler;
                RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView,
                        R.id.income_cash_out_recycler);
                if (recycler != null) {
                    missingId = R.id.income_cash_out_total;
                    // income_cash_out_total is only checked for presence and is not passed to the
                    // binding; the same holds for wechat_icon below.
                    if (ViewBindings.findChildViewById(rootView, R.id.income_cash_out_total) != null) {
                        missingId = R.id.income_cash_out_total_price;
                        AppCompatTextView totalPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
                                R.id.income_cash_out_total_price);
                        if (totalPrice != null) {
                            missingId = R.id.line;
                            View line = ViewBindings.findChildViewById(rootView, R.id.line);
                            if (line != null) {
                                missingId = R.id.wechat_icon;
                                if ((IconFontTextView) ViewBindings.findChildViewById(rootView, R.id.wechat_icon)
                                        != null) {
                                    // The root is cast to ConstraintLayout, so the layout's root
                                    // must be of that type.
                                    return new ActivityIncomeCashOutBinding((ConstraintLayout) rootView, btnCashOut,
                                            btnCashOutCan, recycler, totalPrice, line);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form of the id for the exception
        // message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_income_cash_out;
    }

    /**
     * 可提现金额
     */
    @Autowired(name = "usable_cash")
    public long usableCash;

    /**
     * 初始化页面并请求数据
     */
    @Override
    public final void reloadData() {
        // All three view models come from a ViewModelProvider scoped to this activity, and they
        // must exist before the fetch and observe calls below.
        incomeViewModel = new ViewModelProvider(this).get(IncomeViewModel.class);
        coinViewModel = new ViewModelProvider(this).get(CoinViewModel.class);
        shareViewModel = new ViewModelProvider(this).get(ShareViewModel.class);

        // 获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(this,
                "YOUR_WECHAT_APP_ID",
                false);

        // 设置可提现金额
        ((ActivityIncomeCashOutBinding) binding).incomeCashOutTotalPrice.setText(StringUtil.centsToYuanSimple(usableCash));

        ((ActivityIncomeCashOutBinding) binding).btnCashOut.setVisibility(View.VISIBLE);
        ((ActivityIncomeCashOutBinding) binding).btnCashOutCan.setVisibility(View.GONE);
        ((ActivityIncomeCashOutBinding) binding).btnCashOutCan.setOnClickListener(new ActionClickListener(this, 21));

        ((ActivityIncomeCashOutBinding) binding).incomeCashOutRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter starts with no rows; they appear when observer type 1 passes the fetched
        // config to setNewData. At this point btnCashOut is shown and btnCashOutCan is hidden,
        // with ActionClickListener type 21 attached to the hidden one.
        cashOutAdapter = new CashOutAdapter();
        // Taps on amount rows are reported through CashOutCallback with action type 0.
        cashOutAdapter.itemClickListener = new CashOutCallback(this, 0);
        ((ActivityIncomeCashOutBinding) binding).incomeCashOutRecycler.setAdapter(cashOutAdapter);

        // 获取数据
        showCommonLoading();
        // The observer hides the loading indicator shown above in three cases: when the config
        // arrives, when an apply result arrives, or when the bind check finds no bound account.
        incomeViewModel.fetchCashConfig(new CashOutCallback(this, 1));
        // Share info is requested for a fixed page path with the other two arguments empty; the
        // resulting bean reaches shareBean through observer type 4.
        shareViewModel.fetchShare("",
                "packages/task/pages/cash/index",
                "",
                new CashOutCallback(this, 3));
        // 注册观察者
        incomeViewModel.cashConfig.observe(this, new IncomeCashOutObserver(this, 1));
        // Each observer gets its own actionType, so one IncomeCashOutObserver class handles the
        // config (1), apply result (2), bind status (3), share (4) and authorization event (0)
        // streams.
        incomeViewModel.applyCashResult.observe(this, new IncomeCashOutObserver(this, 2));
        coinViewModel.weiXinBind.observe(this, new IncomeCashOutObserver(this, 3));
        shareViewModel.shareLiveData.observe(this, new IncomeCashOutObserver(this, 4));
        // The authorization event carries a String; observer type 0 treats an empty value as a
        // failure and otherwise opens the account apply page.
        LiveEventBus
                .get("event_bus_weinxin_authorization", String.class)
                .observe(this, new IncomeCashOutObserver(this, 0));
    }

    /* viewModel */
    /**
     * 收益中心 viewModel
     */
    public IncomeViewModel incomeViewModel;

    /**
     * coin viewModel
     */
    public CoinViewModel coinViewModel;

    /**
     * 分享viewModel
     */
    public ShareViewModel shareViewModel;

    /* 适配器 */
    public CashOutAdapter cashOutAdapter;

    /**
     * Grid adapter for the cash-out amounts. Every branch of convert sets both tag visibilities,
     * the background, the border, both text colours and clickability, so a recycled holder never
     * keeps another item's styling.
     */
    public static class CashOutAdapter extends BaseQuickAdapter {

        public CashOutAdapter() {
            super(R.layout.income_cash_out_item, null);
        }

        @Override
        public final void convert(BaseViewHolder helper, Object o) {
            // Items must be CashConfigBean.CashConfigInfo, or the cast throws.
            CashConfigBean.CashConfigInfo item = (CashConfigBean.CashConfigInfo) o;
            helper.setText(R.id.tv_income_cash_out_price,
                    String.valueOf(item.getValue()));

            LinearLayoutShape layoutItem = (LinearLayoutShape) helper.getView(R.id.ll_income_cash_out);
            SuperButton tagNew = (SuperButton) helper.getView(R.id.income_cash_out_new_tag);
            SuperButton tagComplete = (SuperButton) helper.getView(R.id.income_cash_out_done_tag);
            // isAsh 1 shows the done tag, applies the pale ffd0d6 colours and makes the row
            // unclickable.
            if (item.getIsAsh() == 1) {
                tagNew.setVisibility(View.GONE);
                tagComplete.setVisibility(View.VISIBLE);

                layoutItem.setColorNormal(ContextCompat.getColor(mContext, R.color.color_ffffff));
                layoutItem.setBorderColorWidth(1,
                        ContextCompat.getColor(mContext, R.color.color_ffd0d6));

                helper.setTextColor(R.id.tv_income_cash_out_price,
                        ContextCompat.getColor(mContext, R.color.color_ffd0d6));
                helper.setTextColor(R.id.tv_income_cash_out_price_unit,
                        ContextCompat.getColor(mContext, R.color.color_ffd0d6));

                layoutItem.setClickable(false);
            } else {
                tagComplete.setVisibility(View.GONE);
                // The new tag appears only for tag 1; any other tag value hides it.
                if (item.getTag() == 1) {
                    tagNew.setVisibility(View.VISIBLE);
                } else {
                    tagNew.setVisibility(View.GONE);
                }

                // Selection is read from the item's isSelect flag rather than kept by the adapter,
                // so changing the selection means updating the items and rebinding.
                if (item.isSelect()) {
                    layoutItem.setColorNormal(ContextCompat.getColor(mContext, R.color.color_fff4f4));
                    layoutItem.setBorderColorWidth(1,
                            ContextCompat.getColor(mContext, R.color.color_ff433d));

                    helper.setTextColor(R.id.tv_income_cash_out_price,
                            ContextCompat.getColor(mContext, R.color.color_ff433d));
                    helper.setTextColor(R.id.tv_income_cash_out_price_unit,
                            ContextCompat.getColor(mContext, R.color.color_ff433d));
                } else {
                    layoutItem.setColorNormal(ContextCompat.getColor(mContext, R.color.color_ffffff));
                    layoutItem.setBorderColorWidth(1,
                            ContextCompat.getColor(mContext, R.color.color_ebebeb));

                    helper.setTextColor(R.id.tv_income_cash_out_price,
                            ContextCompat.getColor(mContext, R.color.color_333333));
                    helper.setTextColor(R.id.tv_income_cash_out_price_unit,
                            ContextCompat.getColor(mContext, R.color.color_333333));
                }

                layoutItem.setClickable(true);
                // A fresh CashItemClickListener is attached on each bind, so a click refers to the
                // item currently shown in this row.
                layoutItem.setOnClickListener(new CashItemClickListener(this, item));
            }
        }

        /**
         * The activity sets this in reloadData to a CashOutCallback of type 0.
         */
        public OnClickItemListener itemClickListener;

        public interface OnClickItemListener {
            /**
             * item点击事件
             */
            void onItemClick(CashConfigBean.CashConfigInfo item);
        }

    }

    /* 提现配置 */
    public List<CashConfigBean.CashConfigInfo> cashConfigs;

    /* 微信api */
    public IWXAPI wxApi;

    /* 提现金额 */
    public long coins;

    /* 分享信息 */
    public CommonShareBean shareBean;

    /* 展示提示弹窗 */
    public final void showTipsDialog(String title,
                               String message,
                               String buttonText,
                               boolean isSelectWeiXin) {
        // A new dialog is built on each call, and its fields are set before show because
        // IncomeTipsDialog reads them in onContentViewCreated.
        IncomeTipsDialog incomeTipsDialog = new IncomeTipsDialog();
        incomeTipsDialog.title = title;
        incomeTipsDialog.message = message;
        incomeTipsDialog.buttonText = buttonText;
        incomeTipsDialog.showIcon = isSelectWeiXin;
        // IncomeTipsHandler receives the dialog and the same flag that controls the icon.
        incomeTipsDialog.buttonListener = new IncomeTipsHandler(this, incomeTipsDialog, isSelectWeiXin);
        // Shown with an empty tag through the activity's support fragment manager.
        incomeTipsDialog.show(getSupportFragmentManager(), "");
    }

}

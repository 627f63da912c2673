/*
 * Shows the outcome of a cash withdrawal, opened through an ARouter route with a JSON string extra
 * injected into cashOutInfo. reloadData chooses a failure or success layout from whether that
 * string is empty. On success it parses the string into an ApplyCashBean, fills in the amount,
 * account and times, and starts a share fetch whose result is cached in shareBean. createBinding
 * inflates the layout and returns an ActivityCashOutResultBinding, the type reloadData casts
 * binding to.
 */
package com.belnovia.belnovia.business.usercenter.income.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.commonutilslib.JsonUtil;
import com.syverio.commonutilslib.StringUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.income.model.ApplyCashBean;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.common.share.model.CommonShareBean;
import com.belnovia.belnovia.common.share.viewmodel.ShareViewModel;
import com.belnovia.belnovia.databinding.ActivityCashOutResultBinding;

/**
 * ARouter uses this path to open the screen.
 */
@Route(path = "/view/cashOutResult")
public class CashOutResultActivity extends AppBaseActivity {

    /**
     * 默认状态
     */
    public static final int DEFAULT_STATE = 0x000000;

    /**
     * CashOutResultActivity$$ARouter$$Autowired assigns this directly from the extra of the same
     * key, so it must stay public. An empty string selects the failure page, and any other value
     * is read as ApplyCashBean JSON.
     */
    @Autowired(name = "cash_out_info_key")
    public String cashOutInfo;

    /**
     * Created in reloadData and supplies shareLiveData.
     */
    public ShareViewModel shareViewModel;

    /**
     * Holds the latest value emitted by shareLiveData and stays null until the first emission.
     */
    public CommonShareBean shareBean;

    /**
     * Set only on the success path, so it stays null on the failure page.
     */
    public ApplyCashBean applyCashBean;

    /**
     * Rebuilds the page from cashOutInfo on every call. Each branch sets both containers'
     * visibility, so a reload never leaves both shown.
     */
    @Override
    public final void reloadData() {
        // Scoped to this activity, so repeated reloadData calls get the same ShareViewModel
        // instance.
        shareViewModel = new ViewModelProvider(this).get(ShareViewModel.class);
        // The click listener is built with 0 on this branch and 1 on the success branch, which is
        // the only difference between the two.
        if (cashOutInfo.isEmpty()) {
            // 无提现结果信息，展示失败页
            ((ActivityCashOutResultBinding) binding).clCashOutFailed.setVisibility(View.VISIBLE);
            ((ActivityCashOutResultBinding) binding).clCashOutSuccess.setVisibility(View.GONE);
            ((ActivityCashOutResultBinding) binding).btnCashOut.setText("重新尝试");
            ((ActivityCashOutResultBinding) binding).btnCashOut.setOnClickListener(new CashOutResultClickListener(this, 0));
        } else {
            ((ActivityCashOutResultBinding) binding).clCashOutFailed.setVisibility(View.GONE);
            ((ActivityCashOutResultBinding) binding).clCashOutSuccess.setVisibility(View.VISIBLE);
            ((ActivityCashOutResultBinding) binding).btnCashOut.setText("邀请更多好友赚钱");
            // The amount and both times below come straight from this bean. The amount is shown
            // twice: bare in cashOutResultPrice and with a 元 suffix in tvCashOutPrice.
            applyCashBean = JsonUtil.parseObject(cashOutInfo, ApplyCashBean.class);
            ((ActivityCashOutResultBinding) binding).cashOutResultPrice.setText(StringUtil.centsToYuanSimple(applyCashBean.getAmount()));
            ((ActivityCashOutResultBinding) binding).tvCashOutPrice.setText(StringUtil.centsToYuanSimple(applyCashBean.getAmount()) + "元");
            // TextUtils.isEmpty also covers null. Without a nickname the account line keeps its
            // layout text; with nickname abc it reads 微信(abc).
            if (!TextUtils.isEmpty(applyCashBean.getWxNickName())) {
                ((ActivityCashOutResultBinding) binding).tvCashOutType.setText(new StringBuilder().append("微信(").append(applyCashBean.getWxNickName()).append(")").toString());
            }
            ((ActivityCashOutResultBinding) binding).tvCashOutSubmitTime.setText(applyCashBean.getCreateTime());
            ((ActivityCashOutResultBinding) binding).tvCashOutAccountTime.setText(applyCashBean.getAboutTime());
            ((ActivityCashOutResultBinding) binding).btnCashOut.setOnClickListener(new CashOutResultClickListener(this, 1));
            // Requests share data for the page path "packages/task/pages/cash/index", with the
            // other two arguments empty; failures go to ShareFailureListener.
            shareViewModel.fetchShare("", "packages/task/pages/cash/index", "", new ShareFailureListener(this));
            // Updates stop with this activity's lifecycle.
            shareViewModel.shareLiveData.observe(this, bean -> shareBean = bean);
        }
    }

    /**
     * Every required child is looked up before the binding is built, so a layout change that drops
     * or renames one fails here at creation and not later in reloadData.
     */
    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent; the cast in the return below requires the root to be a
        // LinearLayoutCompat.
        View root = getLayoutInflater().inflate(R.layout.activity_cash_out_result, null, false);
        // 依次校验必需的子视图，缺失时抛出首个缺失视图的资源名
        int id = R.id.btn_cash_out;
        SuperButton btnCashOut = ViewBindings.findChildViewById(root, id);
        if (btnCashOut != null) {
            id = R.id.cash_out_result_price;
            AppCompatTextView cashOutResultPrice = ViewBindings.findChildViewById(root, id);
            if (cashOutResultPrice != null) {
                id = R.id.cash_out_result_time;
                // Only the presence of this view is checked, as with ll_cash_out_result,
                // ll_result, the *_dec texts and wechat_icon; none of them is passed to the
                // binding.
                if (ViewBindings.findChildViewById(root, id) != null) {
                    id = R.id.cl_cash_out_failed;
                    ConstraintLayout clCashOutFailed = ViewBindings.findChildViewById(root, id);
                    if (clCashOutFailed != null) {
                        id = R.id.cl_cash_out_success;
                        ConstraintLayout clCashOutSuccess = ViewBindings.findChildViewById(root, id);
                        if (clCashOutSuccess != null) {
                            id = R.id.line;
                            View line = ViewBindings.findChildViewById(root, id);
                            if (line != null) {
                                id = R.id.ll_cash_out_result;
                                if (ViewBindings.findChildViewById(root, id) != null) {
                                    id = R.id.ll_result;
                                    if (ViewBindings.findChildViewById(root, id) != null) {
                                        id = R.id.tv_cash_out_account_time;
                                        AppCompatTextView tvCashOutAccountTime = ViewBindings.findChildViewById(root, id);
                                        if (tvCashOutAccountTime != null) {
                                            id = R.id.tv_cash_out_account_time_dec;
                                            if (ViewBindings.findChildViewById(root, id) != null) {
                                                id = R.id.tv_cash_out_dec;
                                                if (ViewBindings.findChildViewById(root, id) != null) {
                                                    id = R.id.tv_cash_out_price;
                                                    AppCompatTextView tvCashOutPrice = ViewBindings.findChildViewById(root, id);
                                                    if (tvCashOutPrice != null) {
                                                        id = R.id.tv_cash_out_submit_time;
                                                        AppCompatTextView tvCashOutSubmitTime = ViewBindings.findChildViewById(root, id);
                                                        if (tvCashOutSubmitTime != null) {
                                                            id = R.id.tv_cash_out_submit_time_dec;
                                                            if (ViewBindings.findChildViewById(root, id) != null) {
                                                                id = R.id.tv_cash_out_type;
                                                                AppCompatTextView tvCashOutType = ViewBindings.findChildViewById(root, id);
                                                                if (tvCashOutType != null) {
                                                                    id = R.id.tv_cash_out_type_dec;
                                                                    if (ViewBindings.findChildViewById(root, id) != null) {
                                                                        id = R.id.wechat_icon;
                                                                        if (ViewBindings.findChildViewById(root, id) != null) {
                                                                            // Only the root and these nine views are kept in the
                                                                            // binding, and they are passed in this order.
                                                                            return new ActivityCashOutResultBinding((LinearLayoutCompat) root,
                                                                                    btnCashOut, cashOutResultPrice, clCashOutFailed, clCashOutSuccess,
                                                                                    line, tvCashOutAccountTime, tvCashOutPrice, tvCashOutSubmitTime,
                                                                                    tvCashOutType);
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
                }
            }
        }
        // Reached only when a lookup returned null, and id still names that view. For example, a
        // missing tv_cash_out_price gives a message naming it, and the ids after it are never
        // checked.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_income_cash_out;
    }

    @Override
    public final int getLayoutId() {
        // Returns 0 because this class inflates R.layout.activity_cash_out_result itself in
        // createBinding.
        return 0;
    }

}

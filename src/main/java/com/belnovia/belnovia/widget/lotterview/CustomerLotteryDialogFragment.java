/*
 * A centered dialog that shows a lottery wheel built from the LotteryBean and point balance given
 * to setLotteryData, which must run before the dialog is shown so that onContentViewCreated can
 * read them. Tapping start checks the remaining free draws and points, then asks LotteryViewModel
 * to draw. The draw's result arrives through the customerResult observer, which uses up one
 * chance, finds the matching prize and spins the wheel to its slot. When the spin ends, onComplete
 * either shows a toast or dismisses this dialog and opens one of three result dialogs. On confirm,
 * each result dialog reopens this same instance with the FragmentManager saved in show.
 */
package com.belnovia.belnovia.widget.lotterview;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.pay.paycomplete.model.CustomerLotteryResultBean;
import com.belnovia.belnovia.business.pay.paycomplete.model.LotteryBean;
import com.belnovia.belnovia.business.pay.paycomplete.viewmodel.LotteryViewModel;

import java.util.List;

public class CustomerLotteryDialogFragment extends BaseDialogFragment {

    /**
     * Zero threshold used for draw counts, point costs, the no-prize type and list sizes.
     */
    public static final int defaultValue = 0;
    public ImageView backgroundImage;
    public CustomerLotteryView lotteryView;
    public TextView ruleText;
    public TextView ruleToggleView;
    public ScrollView ruleScrollView;
    public ImageView titleImage;
    public View closeView;
    public LinearLayout lotteryLayout;
    /**
     * Taken from the bean in onContentViewCreated; a prize's index in this list is the wheel slot
     * passed to startAnimation.
     */
    public List<LotteryBean.PrizeBean> prizeList;
    /**
     * Set by the result observer when a prize id matches, then read by onComplete and handed to
     * the result dialogs.
     */
    public LotteryBean.PrizeBean wonPrize;

    /**
     * 抽奖数据
     */
    public LotteryBean lotteryBean;
    /**
     * Kept locally and lowered by the point cost after each draw paid with points, so canDraw
     * reflects draws made while the dialog is open.
     */
    public int pointBalance;

    public LotteryViewModel lotteryViewModel;

    /**
     * Taken from the bean in setLotteryData; the observer changes its draw count in place, and the
     * result dialogs see that change.
     */
    public LotteryBean.ExtendBean extendBean;

    @Override
    public final int getLayoutId() {
        return R.layout.app_customer_lottery_dialog_layout;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final void onContentViewCreated(View contentView) {
        //规则
        ruleText = contentView.findViewById(R.id.tv_rule);
        //标题
        titleImage = contentView.findViewById(R.id.iv_title);
        //抽奖布局
        lotteryLayout = contentView.findViewById(R.id.ll_lottery);
        //背景
        backgroundImage = contentView.findViewById(R.id.iv_lottery_bg);
        //抽奖区域
        lotteryView = contentView.findViewById(R.id.view_customer_lottery);
        //查看规则
        ruleToggleView = contentView.findViewById(R.id.tv_lottery_to_rule);
        //规则滚动区域
        ruleScrollView = contentView.findViewById(R.id.sv_lottery_rule);
        //关闭
        closeView = contentView.findViewById(R.id.tv_lottery_close);

        // Showing the rules hides the wheel with INVISIBLE rather than GONE, so the dialog keeps
        // its size while the rule panel covers that area.
        ruleToggleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ruleScrollView.getVisibility() == View.GONE) {
                    ruleScrollView.setVisibility(View.VISIBLE);
                    backgroundImage.setVisibility(View.INVISIBLE);
                    lotteryLayout.setVisibility(View.INVISIBLE);
                    ruleToggleView.setText("收起规则");
                } else {
                    ruleScrollView.setVisibility(View.GONE);
                    ruleToggleView.setText("查看规则");
                    backgroundImage.setVisibility(View.VISIBLE);
                    lotteryLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        lotteryView.setLuckyListener(new CustomerLotteryView.LuckyListener() {
            @Override
            public void onStart() {
                // Taps are ignored when there is no bean or basic data, because the draw request
                // needs the basic id.
                if (lotteryBean != null && lotteryBean.getBasic() != null) {
                    boolean canDraw = true;
                    if (extendBean != null) {
                        // No free draws and no point price means nothing is left, e.g. drawNums 0
                        // and expendPoint 0: the dialog closes, then shows a toast if there is no
                        // miss-jump target, else result type 2.
                        if (extendBean.getDrawNums() <= defaultValue && extendBean.getExpendPoint() <= defaultValue) {
                            canDraw = false;
                            dismiss();
                            if (TextUtils.isEmpty(extendBean.getMissJump())) {
                                showToast("抽奖机会已用完!");
                            } else {
                                showResultTwo(2);
                            }
                        } else if (extendBean.getDrawNums() <= defaultValue && extendBean.getExpendPoint() > defaultValue && pointBalance < extendBean.getExpendPoint()) {
                            canDraw = false;
                            dismiss();
                            if (TextUtils.isEmpty(extendBean.getMissJump())) {
                                showToast("亲! 您的积分余额不足!");
                            } else {
                                showResultTwo(3);
                            }
                        }
                    }
                    if (canDraw) {
                        // The view model is created later in this method, which works because this
                        // callback reads the field only when the user taps start.
                        lotteryViewModel.startLottery(lotteryBean.getBasic().getId(), new BaseViewModel.IServerFailureObserver() {
                            @Override
                            public void onFailure2(Throwable e, int errorCode, String message) {
                                // Error code 56024 is handled like the no-chances case, opening
                                // result type 2. Any other failure only shows the server's
                                // message.
                                if (errorCode == 56024) {
                                    dismiss();
                                    showResultTwo(2);
                                } else {
                                    showToast(message);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onComplete() {
                // Passes the counts that the observer has just reduced, so the start control
                // reflects what is left.
                lotteryView.updateStart(extendBean, pointBalance);
                if (wonPrize != null) {
                    //有奖品
                    if (wonPrize.getPrizeType() != defaultValue) {
                        dismiss();
                        showResult(true);
                    } else { //没有奖品
                        if (extendBean != null) {
                            // Consolation points with no draws left and no jump target give only a
                            // toast, and the dialog stays open; e.g. givenPoint 5 shows the
                            // message with 5 in it.
                            if (extendBean.getGivenPoint() > defaultValue && !canDraw() && TextUtils.isEmpty(extendBean.getMissJump())) {
                                showToast(new StringBuilder().append("小编送你").append(extendBean.getGivenPoint()).append("积分，安慰一下~").toString());
                            } else {
                                if (extendBean.getGivenPoint() > defaultValue) {//赠送积分
                                    dismiss();
                                    showResult(false);
                                } else if (!TextUtils.isEmpty(extendBean.getMissJump())) {//跳转
                                    dismiss();
                                    showResultTwo(1);
                                } else {
                                    showToast("谢谢参与，换个手势再来一次吧！");
                                }
                            }
                        }
                    }
                }
            }
        });
        // Decoration, rules and prizes only apply if setLotteryData ran before the view was
        // created.
        if (lotteryBean != null) {
            //抽奖装饰数据  抽奖规则  抽奖奖品
            LotteryBean.DecorateBean decorateBean = lotteryBean.getDecorate();
            List<LotteryBean.RuleBean> ruleList = lotteryBean.getRule();
            prizeList = lotteryBean.getPrize();
            //抽奖数据
            lotteryView.setData(lotteryBean, pointBalance);

            //处理抽奖活动装饰
            if (decorateBean != null) {
                ImageLoaderOptions.Builder titleBuilder = new ImageLoaderOptions.Builder();
                titleBuilder.targetView = titleImage;
                titleBuilder.url = decorateBean.getLayerTitle();
                titleBuilder.build().load();

                ImageLoaderOptions.Builder backgroundBuilder = new ImageLoaderOptions.Builder();
                backgroundBuilder.targetView = backgroundImage;
                backgroundBuilder.url = decorateBean.getLayerBackground();
                backgroundBuilder.build().load();
                // Color.parseColor throws on null or malformed strings. The failure is swallowed,
                // and only the colors parsed from the failing string are skipped.
                try {
                    //抽奖大转盘背景色
                    int color = Color.parseColor(decorateBean.getLayerBackgroundColor());
                    backgroundImage.setBackgroundColor(color);
                } catch (Exception e) {
                }
                try {
                    //规则按钮背景色
                    ruleToggleView.setBackgroundColor(Color.parseColor(decorateBean.getRuleBackground()));
                    //规则背景色
                    ruleScrollView.setBackgroundColor(Color.parseColor(decorateBean.getRuleBackground()));
                } catch (Exception e) {
                }
            }
            // The rule toggle is shown only when rules exist and the display flag equals 1;
            // otherwise it keeps its visibility from the layout.
            if (ruleList != null && ruleList.size() > defaultValue) {
                if (decorateBean != null && decorateBean.getLayerRuleDisplay() == 1) {
                    ruleToggleView.setVisibility(View.VISIBLE);
                }
                //处理规则数据
                StringBuffer sb = new StringBuffer("");
                // Each rule becomes a title line followed by a content line.
                for (int i = 0; i < ruleList.size(); i++) {
                    sb.append(ruleList.get(i).getTitle());
                    sb.append("\n");
                    sb.append(ruleList.get(i).getContent());
                    sb.append("\n");
                }
                ruleText.setText(sb.toString());
            }
            if (prizeList != null && prizeList.size() > defaultValue) {
                //给大转盘赋值
                lotteryView.setImgIconList(prizeList);
            }
        }
        // Scoped to this fragment, and the observer is bound to its lifecycle, so results stop
        // arriving once it is destroyed.
        lotteryViewModel = new ViewModelProvider(this).get(LotteryViewModel.class);
        lotteryViewModel.customerResult.observe(this, new Observer<CustomerLotteryResultBean>() {
            @Override
            public void onChanged(CustomerLotteryResultBean customerLotteryResultBean) {
                //更新使用了的机会
                if (extendBean != null) {
                    // Free draws are used up before points, e.g. drawNums 2 becomes 1; once it is
                    // 0 with expendPoint 10, a balance of 30 becomes 20.
                    if (extendBean.getDrawNums() > defaultValue) {
                        extendBean.setDrawNums(extendBean.getDrawNums() - 1);
                    } else if (extendBean.getExpendPoint() > defaultValue) {
                        pointBalance = pointBalance - extendBean.getExpendPoint();
                    }
                }
                if (prizeList != null) {
                    for (int i = 0; i < prizeList.size(); i++) {
                        // The first prize whose id equals the result id wins, and its index picks
                        // the slot the wheel stops on. If no id matches, nothing spins.
                        if (prizeList.get(i).getId() == customerLotteryResultBean.getId()) {
                            wonPrize = prizeList.get(i);
                            wonPrize.setLotteryCouponBean(customerLotteryResultBean.getCouponInfo());
                            lotteryView.startAnimation(i);
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * 判断是否可以抽奖
     */
    public final boolean canDraw() {
        if (extendBean != null) {
            if (extendBean.getDrawNums() > defaultValue) {
                return true;
            } else if (extendBean.getExpendPoint() > defaultValue) {
                if (pointBalance >= extendBean.getExpendPoint()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 设置抽奖信息
     *
     * @param lotteryData 抽奖信息
     * @param point       用户抽奖积分余额
     */
    public final void setLotteryData(LotteryBean lotteryData, int point) {
        this.lotteryBean = lotteryData;
        if (lotteryData != null) {
            extendBean = lotteryData.getExtend();
        }
        this.pointBalance = point;
    }

    /**
     * Saved by show and used both to open the result dialogs and to reopen this dialog from them.
     */
    public FragmentManager fragmentManager;

    @Override
    public final void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        fragmentManager = manager;
    }

    /**
     * true opens the prize dialog and false opens the consolation-points dialog. Both get the won
     * prize and use canDraw to decide whether to offer the right button.
     */
    public final void showResult(boolean isCredit) {
        if (isCredit) {
            CustomerLotteryResultDialogFragment dialog = new CustomerLotteryResultDialogFragment();
            dialog.mPrize = wonPrize;
            dialog.lotteryBean = lotteryBean;
            dialog.mShowRightButton = canDraw();
            dialog.mListener = new CustomerLotteryResultDialogFragment.DialogListener() {
                @Override
                public void onConfirm() {
                    // Reopens this same instance under the tag customer, so its fields, including
                    // the reduced counts and balance, carry over to the next draw.
                    CustomerLotteryDialogFragment.this.show(fragmentManager, "customer");
                }

                @Override
                public void onDismiss() {

                }
            };
            dialog.show(fragmentManager, "");
        } else {
            CustomerLotteryResultThreeDialogFragment dialog = new CustomerLotteryResultThreeDialogFragment();
            dialog.mPrize = wonPrize;
            dialog.lotteryBean = lotteryBean;
            dialog.mShowRightButton = canDraw();
            dialog.mListener = new CustomerLotteryResultThreeDialogFragment.DialogListener() {
                @Override
                public void onConfirm() {
                    CustomerLotteryDialogFragment.this.show(fragmentManager, "customer");
                }

                @Override
                public void onDismiss() {

                }
            };
            dialog.show(fragmentManager, "");
        }

    }

    /**
     * 积分不足  抽奖机会用完 跳转
     *
     * @param type 1未中奖跳转  2抽奖机会用完  3积分不足
     */
    public final void showResultTwo(int type) {
        CustomerLotteryResultTwoDialogFragment dialog = new CustomerLotteryResultTwoDialogFragment();
        dialog.resultType = type;
        dialog.hasRightButton = canDraw();
        dialog.lotteryBean = lotteryBean;
        dialog.dialogListener = new CustomerLotteryResultTwoDialogFragment.DialogListener() {
            @Override
            public void onConfirm() {
                CustomerLotteryDialogFragment.this.show(fragmentManager, "customer");
            }

            @Override
            public void onDismiss() {

            }
        };
        dialog.show(fragmentManager, "");
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public interface DismissListener {
    }
}

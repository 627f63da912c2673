/*
 * Centered dialog announcing a sign-in reward from signResult, which is assigned from outside
 * before showing. Reward type 2 (points) hides the unit and uses the points texts and background;
 * type 3 (coupon) shows the unit, the coupon end time with a validity reminder and the gift
 * background, and turns the action button into a link to the coupon list. With any other type only
 * the value is set, with a null signResult nothing is, and the action button then just dismisses.
 */
package com.belnovia.belnovia.business.usercenter.taskcenter.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.taskcenter.model.SignResultBean;

/**
 * 任务中心
 * 签到奖励
 */
public class TaskCenterSignRewardDialogFragment extends BaseDialogFragment {

    public View closeView;
    public TextView actionView;
    public SignResultBean signResult;

    @Override
    public int getLayoutId(){
        return R.layout.app_task_center_sign_reward_dialog_layout;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onContentViewCreated(View view){
        closeView = view.findViewById(R.id.iv_close);
        actionView = view.findViewById(R.id.view_setting);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Default action is dismiss; the coupon branch below replaces this listener with one that
        // opens the coupon list first.
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView rewardValueTv = view.findViewById(R.id.tv_reward_value);
        TextView rewardInfoUinTv = view.findViewById(R.id.reward_unit);
        TextView rewardTypeTv = view.findViewById(R.id.tv_reward_type);
        TextView rewardDescTv = view.findViewById(R.id.tv_reward_desc);
        RelativeLayout rootRl = view.findViewById(R.id.root_rl);
        if (signResult != null) {
            // Set for every non-null result, before the type is checked.
            rewardValueTv.setText(signResult.getRewardTypeValue());
            // 2积分
            if (signResult.getRewardType() == 2) {
                rewardInfoUinTv.setVisibility(View.GONE);
                rewardTypeTv.setText(getResources().getString(R.string.sign_reward_type_integral));
                rewardDescTv.setText(getResources().getString(R.string.sign_reward_desc_integral));
                rootRl.setBackgroundResource(R.drawable.app_sign_in_reward_integral_bg);
                // 3优惠券
            } else if (signResult.getRewardType() == 3) {
                rewardInfoUinTv.setVisibility(View.VISIBLE);
                rewardTypeTv.setText(getResources().getString(R.string.sign_reward_type_gift));
                // The end time is shown as the bean gives it, followed on a new line by a reminder
                // to use the coupon before it expires.
                rewardDescTv.setText(signResult.getCouponEndTime() + "\n请在有效期内使用");
                rootRl.setBackgroundResource(R.drawable.app_sign_in_reward_gift_bg);
                actionView.setText(getResources().getString(R.string.sign_reward_type_gift_to_use));
                actionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.calverex.smart.android.common.scanhelper.RouteHelper.open("/view/myCouponList");
                        dismiss();
                    }
                });
            }
        }
    }
}

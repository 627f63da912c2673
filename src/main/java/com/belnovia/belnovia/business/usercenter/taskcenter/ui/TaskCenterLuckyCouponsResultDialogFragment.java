/*
 * Shows the result of a draw, taking luckyItem, rewardIntegral and confirmListener from public
 * fields that must be set before the content view is built. The close view only dismisses. The
 * setting view's text depends on rewardIntegral, and its click runs the confirm callback.
 */
package com.belnovia.belnovia.business.usercenter.taskcenter.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.taskcenter.model.LuckyItemBean;

/**
 * Describe:抽奖获得优惠券的提示框
 */
public class TaskCenterLuckyCouponsResultDialogFragment extends BaseDialogFragment {
    //获取关闭的按钮
    public TextView closeView;

    //获取配置的按钮
    public TextView settingView;

    //抽奖领取的信息
    public LuckyItemBean luckyItem;

    //确认按钮的点击回调
    public LuckyResultConfirmInterface confirmListener;

    //积分
    public int rewardIntegral;

    @Override
    public final int getLayoutId() {
        return R.layout.app_task_center_lucky_result_dialog_layout;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final void onContentViewCreated(View contentView) {
        // findViewById casts to the field type, so the iv_close and view_setting views in this
        // layout must be TextViews, or these lines throw ClassCastException.
        closeView = contentView.findViewById(R.id.iv_close);
        settingView = contentView.findViewById(R.id.view_setting);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //根据积分切换按钮文案
        if (rewardIntegral > 0) {
            settingView.setText(getResources().getString(R.string.lucky_integral_next));
        } else {
            settingView.setText(getResources().getString(R.string.lucky_coupon_btn));
        }
        //回调确认，然后关闭弹框
        settingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a null listener skips the callback, which draws again or opens the coupon
                // list. dismiss runs in every case, after the callback.
                if (confirmListener != null) {
                    confirmListener.onConfirmClick();
                }
                dismiss();
            }
        });
        TextView tvRewardNum = contentView.findViewById(R.id.tv_reward_value);
        TextView tvRewardDes = contentView.findViewById(R.id.tv_reward_desc);
        if (luckyItem != null) {
            // Appending an empty string turns the int into its decimal text, so 50 becomes 50.
            // With a null luckyItem both views keep their layout text.
            tvRewardNum.setText(luckyItem.getValue() + "");
            tvRewardDes.setText(luckyItem.getCouponEndTime());
        }
    }

}

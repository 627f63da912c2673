/*
 * Centered dialog showing a points prize from the lucky draw, with its value and a confirm button
 * whose label depends on the draws left. Confirm calls confirmListener only while remainCount is
 * positive and then dismisses; the close icon only dismisses.
 */
package com.belnovia.belnovia.business.usercenter.taskcenter.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.taskcenter.model.LuckyItemBean;

/**
 * 任务中心
 * 抽奖奖励
 */
public class TaskCenterLuckyIntegralResultDialogFragment extends BaseDialogFragment {

    public View closeView;
    public View confirmView;
    public LuckyResultConfirmInterface confirmListener;
    public LuckyItemBean luckyItem;
    /**
     * Copied from the draw dialog when this dialog is shown; it does not follow later changes
     * there.
     */
    public int remainCount;

    @Override
    public int getLayoutId(){
        return R.layout.app_task_center_lucky_integral_result_dialog_layout;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onContentViewCreated(View view){
        closeView = view.findViewById(R.id.iv_close);
        confirmView = view.findViewById(R.id.view_setting);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // confirmView and confirmTv resolve the same view_setting id, so the listener set further
        // down replaces this one.
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView rewardValueTv = view.findViewById(R.id.tv_reward_value);
        TextView confirmTv = view.findViewById(R.id.view_setting);
        // A positive count shows the next-draw label; zero or less shows the finish label.
        if (remainCount > 0) {
            confirmTv.setText(getResources().getString(R.string.lucky_integral_next));
        } else {
            confirmTv.setText(getResources().getString(R.string.lucky_integral_btn));
        }

        if (luckyItem != null) {
            rewardValueTv.setText(luckyItem.getValue() + "");
        }

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses in every case; the callback fires only with draws left, so remainCount
                // 0 just closes.
                if (confirmListener != null && remainCount > 0) {
                    confirmListener.onConfirmClick();
                }
                dismiss();
            }
        });
    }
}

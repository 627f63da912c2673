/*
 * Shows the reward earned for browsing goods, filled from a SignResultBean that is set on the
 * public field before the content view is built. onContentViewCreated wires the close view to
 * dismiss. It then picks the texts, the visible views and the right button's listener by
 * rewardType. Both buttons get BrowseRewardClickListener instances that differ only in the index
 * passed along with this fragment.
 */
package com.belnovia.belnovia.business.usercenter.taskcenter.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.taskcenter.model.SignResultBean;

/**
 * Describe:浏览商品的奖励
 */
public class TaskCenterBrowseRewardDialogFragment extends BaseDialogFragment {
    //领取奖励的信息
    public SignResultBean rewardResult;

    //点击左按钮的点击监听
    public OnLeftLister leftListener;

    public final static int defaultIndex = 0;

    public View closeView;

    @Override
    public final int getLayoutId() {
        return R.layout.app_task_center_browse_reward_dialog_layout;
    }

    @Override
    public final void onContentViewCreated(View contentView) {
        closeView = contentView.findViewById(R.id.iv_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tvRewardValue = contentView.findViewById(R.id.tv_reward_value);
        TextView tvRewardUnit = contentView.findViewById(R.id.reward_unit);
        TextView tvRewardNum = contentView.findViewById(R.id.tv_reward_num);
        TextView tvRewardType = contentView.findViewById(R.id.tv_reward_type);
        TextView tvRewardDes = contentView.findViewById(R.id.tv_reward_desc);
        SuperButton tvLeft = contentView.findViewById(R.id.tv_left);
        SuperButton tvRight = contentView.findViewById(R.id.tv_right);
        // With a null rewardResult no text is set and neither button gets a listener, so only the
        // close view responds.
        if (rewardResult != null) {
            tvRewardValue.setText(rewardResult.getRewardTypeValue());
            // Type 1 reveals the number view, sets fixed texts and passes index 0 to the right
            // button. Type 3 reveals the unit view, takes its type text from a string resource and
            // passes index 1. Any other type leaves the right button with its layout text and no
            // listener from here.
            if (rewardResult.getRewardType() == 1) {
                tvRewardNum.setVisibility(View.VISIBLE);
                tvRewardType.setText("\u731c\u8d2d\u5238");
                tvRewardDes.setText("\u731c\u8d2d\u5238\u53ef\u53c2\u4e0e\u731c\u8d2d\u6d3b\u52a8\u514d\u8d39\n\u83b7\u5f97\u4e30\u539a\u5956\u54c1");
                tvRight.setText("\u53bb\u4f7f\u7528");
                tvRight.setOnClickListener(new BrowseRewardClickListener(this, 0));
            } else if (rewardResult.getRewardType() == 3) {
                tvRewardUnit.setVisibility(View.VISIBLE);
                tvRewardType.setText(getResources().getString(R.string.sign_reward_type_gift));
                tvRewardUnit.setVisibility(View.VISIBLE);
                // String concatenation turns a null couponEndTime into the text null before the
                // fixed suffix.
                tvRewardDes.setText(rewardResult.getCouponEndTime() + "\n\u8bf7\u5728\u6709\u6548\u671f\u5185\u4f7f\u7528");
                tvRight.setOnClickListener(new BrowseRewardClickListener(this, 1));
            }
            //左按钮的点击处理
            tvLeft.setOnClickListener(new BrowseRewardClickListener(this, 2));
        }
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    public interface OnLeftLister {
        //左按钮点击事件
        void onLeftClick();
    }

}

/*
 * Shows a centred result dialog whose title text, title icon and visible button row depend on
 * resultType, and whose right button shows only when hasRightButton is set. Callers set these
 * public fields, along with dialogListener and lotteryBean, before the content view is created,
 * because onContentViewCreated reads them once while wiring the views. Any dismissal, including
 * the close view, reaches onDismiss, which forwards to the listener. The right button only reports
 * onConfirm and leaves dismissing to the listener.
 */
package com.belnovia.belnovia.widget.lotterview;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.calverex.smart.android.common.scanhelper.RouteHelper;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.pay.paycomplete.model.LotteryBean;
import com.belnovia.belnovia.router.ActivityJumpProxy;

public class CustomerLotteryResultTwoDialogFragment extends BaseDialogFragment {
    public TextView titleView;
    public SuperButton leftButton;
    public SuperButton rightButton;
    public TextView closeView;
    /**
     * Read once when the content view is built: true shows the right button and its background
     * image, false hides both, and a later change does not affect an already built dialog.
     */
    public boolean hasRightButton;
    /**
     * Picks title, icon and button row: 1 and 2 both show the first row, each with its own title
     * and icon, and every other value, including the default 0, shows the second row.
     */
    public int resultType;
    public ImageView titleIcon;
    public ImageView rightBtnBg;

    /**
     * May stay null; each place that uses it checks for null first.
     */
    public DialogListener dialogListener;
    /**
     * Read only when the left button is clicked, so it and its extend part must be non-null by
     * then.
     */
    public LotteryBean lotteryBean;
    public View operateLayout;
    public View operateLayoutTwo;
    public View operateTwo;

    @Override
    public final int getLayoutId() {
        return R.layout.app_customer_lottery_result_two_dialog_layout;
    }

    @Override
    public final void onContentViewCreated(View view) {
        titleView = view.findViewById(R.id.tv_lottery_result_title);
        leftButton = view.findViewById(R.id.tv_left);
        rightButton = view.findViewById(R.id.tv_right);
        closeView = view.findViewById(R.id.tv_lottery_close);
        titleIcon = view.findViewById(R.id.iv_lottery_result_title);
        ImageView leftBtnBg = view.findViewById(R.id.iv_lottery_result_left_btn_bg);
        rightBtnBg = view.findViewById(R.id.iv_lottery_result_right_btn_bg);

        operateLayout = view.findViewById(R.id.cons_lottery_result_operate);
        operateLayoutTwo = view.findViewById(R.id.cons_lottery_result_operate_two);
        operateTwo = view.findViewById(R.id.tv_operate_two);
        closeView.setOnClickListener(view1 -> dismiss());

        rightButton.setOnClickListener(v -> {
            if (null != dialogListener) {
                dialogListener.onConfirm();
            }
        });

        if (resultType == 1) {
            operateLayout.setVisibility(View.VISIBLE);
            operateLayoutTwo.setVisibility(View.GONE);
            titleView.setText(getResources().getString(R.string.lottery_result_no_prize_title));
            titleIcon.setImageResource(R.drawable.app_lottery_result_no_prize_title_icon);
        } else if (resultType == 2) {
            operateLayout.setVisibility(View.VISIBLE);
            operateLayoutTwo.setVisibility(View.GONE);
            titleView.setText(getResources().getString(R.string.lottery_result_no_prize_title1));
            titleIcon.setImageResource(R.drawable.app_lottery_result_no_prize_title_icon_no_chance);
        } else {
            operateLayout.setVisibility(View.GONE);
            operateLayoutTwo.setVisibility(View.VISIBLE);
            titleView.setText(getResources().getString(R.string.lottery_result_no_prize_title2));
            titleIcon.setImageResource(R.drawable.app_lottery_result_no_prize_title_icon_integral);
        }

        if (hasRightButton) {
            rightBtnBg.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);
        } else {
            rightBtnBg.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
        }

        leftButton.setOnClickListener(v -> ActivityJumpProxy.startActivityByUrl(getContext(), lotteryBean.getExtend().getMissJump(), ""));
        // Bound whatever resultType is, but the view is only visible when resultType is neither 1
        // nor 2; the click opens the task center route with the int 1 under task_tab.
        operateTwo.setOnClickListener(v ->
                RouteHelper.openWithInt("/view/taskCenter", "task_tab", 1));
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        // The base handling runs first, then the listener is told.
        super.onDismiss(dialog);
        if (null != dialogListener) {
            dialogListener.onDismiss();
        }
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    public interface DialogListener {
        void onConfirm();

        void onDismiss();
    }

}

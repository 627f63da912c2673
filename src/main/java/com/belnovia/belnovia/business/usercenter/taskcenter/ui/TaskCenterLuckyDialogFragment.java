/*
 * Shows a bottom-anchored lucky-draw wheel and runs one draw per spin while remainCount is
 * positive. Spinning calls requestLottery, which asks the view model for a prize; the view model's
 * luckyItem LiveData then feeds the observer, which stores the prize, maps its position to a wheel
 * slot, decrements remainCount and rotates the wheel. When rotation ends, the count label is
 * refreshed and a points or coupon result dialog is shown, whose confirm button can start the next
 * draw. taskId, luckyInfo and remainCount are assigned from outside before the dialog is shown.
 */
package com.belnovia.belnovia.business.usercenter.taskcenter.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.taskcenter.model.LuckyItemBean;
import com.belnovia.belnovia.business.usercenter.taskcenter.model.TaskLuckyInfoBean;
import com.belnovia.belnovia.business.usercenter.taskcenter.viewmodel.TaskCenterViewModel;
import com.belnovia.belnovia.widget.wheel.RotateListener;
import com.belnovia.belnovia.widget.wheel.view.WheelSurfView;

import java.util.List;

/**
 * 任务中心-幸运抽奖
 */
public class TaskCenterLuckyDialogFragment extends DialogFragment {
    /**
     * Scoped to this fragment in onViewCreated, so each dialog instance gets its own view model
     * and LiveData.
     */
    public TaskCenterViewModel viewModel;
    public TextView contentView;
    public WheelSurfView wheelView;
    public String taskId;
    /**
     * Supplies the wheel slots; when null or holding fewer than six items the wheel is never
     * configured and no rotate listener is attached.
     */
    public TaskLuckyInfoBean luckyInfo;
    /**
     * Latest draw result, written by the luckyItem observer and read in onRotateEnd to choose the
     * result dialog.
     */
    public LuckyItemBean luckyItem;
    /**
     * Draws left; shown in the label, decremented once per received result, and checked before
     * each request.
     */
    public int remainCount;

    // 请求转盘
    public static void requestLottery(TaskCenterLuckyDialogFragment fragment) {
        // With no draws left the call returns without contacting the view model, so no new result
        // reaches the observer.
        if (fragment.remainCount > 0) {
            fragment.viewModel.loadLuckyItem(fragment.taskId, new BaseViewModel.IServerFailureObserver() {
                @Override
                public void onFailure2(Throwable e, int errCode, String errMessage) {

                }
            });
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A transparent background lets the inflated layout define the visible shape instead of
        // the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        Window window = getDialog().getWindow();
        // Clearing the dim flag together with dimAmount 0 keeps the screen behind the dialog
        // undimmed.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM; // 设置该属性设置对话框在 y 轴方向的位置。
        layoutParams.dimAmount = 0f;  // 设置背景变暗程度，0 是完全不暗，1 是全黑。
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT; // 设置对话框的宽度为充满全屏
        window.setAttributes(layoutParams);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content view is installed, so the
        // title bar is removed here rather than in onActivityCreated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.app_task_center_lucky_dialog_layout, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(TaskCenterViewModel.class);
        View closeView = view.findViewById(R.id.tv_close);
        contentView = view.findViewById(R.id.tv_lucky_content);
        wheelView = view.findViewById(R.id.wheelSurfView);
        if (luckyInfo != null){
            contentView.setText(getResources().getString(R.string.task_center_lucky_count_remain, remainCount));
            // The wheel has exactly six slots; only the first six list items are used and any
            // extra ones are ignored.
            if (luckyInfo.getList() != null && luckyInfo.getList().size() >= 6) {
                List<LuckyItemBean> list = luckyInfo.getList();
                String[] mIconStrs = new String[6];
                String[] mDescriptions = new String[6];
                for (int i = 0; i < 6; i++) {
                    // Type "score" becomes icon key "1" with the value plus the points label, for
                    // example value 10 gives "10积分"; any other type becomes icon key "2" with the
                    // coupon label.
                    if (TextUtils.equals(list.get(i).getType(), "score")) {
                        mIconStrs[i] = "1";
                        mDescriptions[i] = list.get(i).getValue() + "积分";
                    } else {
                        mDescriptions[i] = "优惠券";
                        mIconStrs[i] = "2";
                    }
                }

                WheelSurfView.Builder builder = new WheelSurfView.Builder();
                builder.iconStrs = mIconStrs;
                builder.descriptions = mDescriptions;
                wheelView.setConfig(builder);
                wheelView.setRotateListener(new RotateListener() {
                    @Override
                    public void onRotateEnd() {
                        // remainCount was already decremented by the observer before the wheel
                        // turned, so this shows draws left after the current one; for example,
                        // starting at 1 it now shows 0 and the start label switches to the
                        // zero-count text.
                        contentView.setText(getResources().getString(R.string.task_center_lucky_count_remain, remainCount));
                        if (remainCount <= 0) {
                            String stringEnd = getResources().getString(R.string.task_center_lucky_count_zero);
                            wheelView.startLabel.setText(stringEnd);
                        }
                        //奖励弹窗
                        if (luckyItem != null) {
                            if (TextUtils.equals(luckyItem.getType(), "score")) {
                                TaskCenterLuckyIntegralResultDialogFragment integralDialogFragment = new TaskCenterLuckyIntegralResultDialogFragment();
                                integralDialogFragment.luckyItem = luckyItem;
                                integralDialogFragment.confirmListener = new LuckyResultConfirmInterface() {
                                    @Override
                                    public void onConfirmClick() {
                                        // The result dialog checks its own copy of the count as
                                        // well, so a confirm with no draws left starts nothing.
                                        if (remainCount > 0) {
                                            requestLottery(TaskCenterLuckyDialogFragment.this);
                                        }
                                    }
                                };
                                integralDialogFragment.remainCount = remainCount;
                                integralDialogFragment.show(getChildFragmentManager(), "");
                            } else {
                                TaskCenterLuckyCouponsResultDialogFragment couponsResultDialogFragment = new TaskCenterLuckyCouponsResultDialogFragment();
                                couponsResultDialogFragment.luckyItem = luckyItem;
                                couponsResultDialogFragment.confirmListener = new LuckyResultConfirmInterface() {
                                    @Override
                                    public void onConfirmClick() {
                                        // With draws left, confirm starts the next request;
                                        // otherwise it opens the coupon list route.
                                        if (remainCount > 0) {
                                            requestLottery(TaskCenterLuckyDialogFragment.this);
                                        } else {
                                            com.calverex.smart.android.common.scanhelper.RouteHelper.open("/view/myCouponList");
                                        }
                                    }
                                };
                                couponsResultDialogFragment.rewardIntegral = remainCount;
                                couponsResultDialogFragment.show(getChildFragmentManager(), "");
                            }
                        }
                    }

                    @Override
                    public void onRotating() {

                    }

                    @Override
                    public void onRotateBefore() {
                        // Each spin asks for its result just before rotating; the target slot is
                        // only set later, when the observer receives the prize.
                        requestLottery(TaskCenterLuckyDialogFragment.this);
                    }
                });
            }
        }
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The observer is bound to this dialog's view lifecycle, so it is removed when the view is
        // destroyed.
        viewModel.luckyItem.observe(getViewLifecycleOwner(), new Observer<LuckyItemBean>() {
            @Override
            public void onChanged(LuckyItemBean luckyDrawInfo) {
                // Posts an empty event under the "event_bus_lucky" key on every received draw, so
                // other subscribers to that key learn that a draw happened.
                LiveEventBus.get("event_bus_lucky").post("");
                luckyItem = luckyDrawInfo;
                int position = 0;
                // Server positions 2 to 6 map in reverse to wheel slots 6 to 2 (slot = 8 −
                // position, so 3 gives 5); 1 and any other value fall to slot 1.
                switch (luckyDrawInfo.getPosition()) {
                    case 2:
                        position = 6;
                        break;
                    case 3:
                        position = 5;
                        break;
                    case 4:
                        position = 4;
                        break;
                    case 5:
                        position = 3;
                        break;
                    case 6:
                        position = 2;
                        break;
                    default:
                        position = 1;
                        break;
                }
                // Decremented when the result arrives rather than when rotation ends, so
                // onRotateEnd and the result dialogs see the count after this draw.
                remainCount--;
                wheelView.rotateToPosition(position);
            }
        });
    }
}

/*
 * Drives the sign-in task screen. createViewBinding inflates fragment_task_sign, checks every
 * required view and fails with the missing view's resource name. initView2 wires the title bar,
 * sign-in, Q&A, clock-in and reminder controls to two fragment-scoped view models and subscribes
 * to their LiveData. onResume re-requests the clock-in groups, remind status, task centre, summary
 * and progress data each time the screen comes back, and shows the goods recommendation fragment
 * again, as onVisibleChanged also does when the screen becomes visible. The bind and load methods
 * turn loaded data into task rows, clock-in items and the header image, and openTaskTarget sends a
 * tapped task either to its share link with task parameters or to a fixed page chosen by its kind.
 */
package com.belnovia.belnovia.business.usercenter.task;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.databinding.CommonTitleBarNormalBinding;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.aldetec.hanwei.common.widgets.superbutton.LinearLayoutShape;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.commonutilslib.UiUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calverex.smart.activator.ui.kit.viewutil.DelegatingTouchListener;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.SignInfoBean;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.business.usercenter.task.model.ProgressBean;
import com.belnovia.belnovia.business.usercenter.task.viewmodel.TaskViewModel;
import com.belnovia.belnovia.business.usercenter.taskcenter.model.HealthClockInBean;
import com.belnovia.belnovia.business.usercenter.taskcenter.model.TaskCenterBean;
import com.belnovia.belnovia.business.usercenter.taskcenter.viewmodel.TaskCenterViewModel;
import com.belnovia.belnovia.common.recommend.ui.GoodsRecommendFragment;
import com.belnovia.belnovia.databinding.AppItemClockInProgressBinding;
import com.belnovia.belnovia.databinding.AppItemSignInDayBinding;
import com.belnovia.belnovia.databinding.FragmentTaskSignBinding;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

import java.util.List;

/**
 * 签到页面
 */
public class TaskSignFragment extends BaseFragment {

    public static final int STATE_DEFAULT = 0;
    public static final int REQUEST_CODE = 0;
    public static final int DEFAULT_INDEX = 0;

    /**
     * Both models are set in initView2, and every later use in this class dereferences them
     * without a null check.
     */
    public TaskCenterViewModel taskCenterViewModel;
    public TaskViewModel taskViewModel;
    //任务中心页面信息
    public TaskCenterBean taskCenterBean;
    //签到信息
    public SignInfoBean signInfoBean;
    public String luckyValue;
    public int signInDays;
    //提醒开关状态，1为已开启
    public int remindStatus;
    //上次点击提醒开关的时间
    public long lastSwitchClickTime;
    //推荐商品fragment
    public GoodsRecommendFragment goodsRecommendFragment;
    //Fragment管理器
    public FragmentTransaction fragmentTransaction;

    /**
     * 提醒开关触摸处理，已开启时弹出关闭确认框并拦截触摸
     *
     * @return 是否拦截本次触摸
     */
    public static boolean showClosePushDialog(TaskSignFragment fragment) {
        // Only status 1 (reminders on) takes the dialog path. Any other value returns false, so
        // the Switch handles the touch itself and can be turned on directly.
        int status = fragment.remindStatus;
        boolean intercepted = true;
        if (status == 1) {
            long currentTimeMillis = System.currentTimeMillis();
            //防止重复点击
            if (currentTimeMillis - fragment.lastSwitchClickTime > 500L) {
                // The time is stored before the dialog opens, so touches within the next 500 ms
                // are still consumed but open nothing. With the last click at 1000 ms, a touch at
                // 1300 ms (300 is not over 500) is swallowed and a touch at 1600 ms opens the
                // dialog again.
                fragment.lastSwitchClickTime = currentTimeMillis;
                // The title and both button labels are read through the fragment's getString, so
                // the fragment must be attached when this runs.
                ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                builder.title = fragment.getString(R.string.task_center_dialog_close_push_title);
                builder.confirmMsg = fragment.getString(R.string.task_center_dialog_push_confirm);
                builder.cancelMsg = fragment.getString(R.string.task_center_dialog_push_cancel);
                // Cancel unchecks the switch. The checked-change listener set in initView2 then
                // sees 0 differ from remindStatus 1 and sends changeRemindStatus(0). Confirm
                // leaves the switch and the status as they were.
                builder.setListener(new ConfirmDialogListener() {
                    @Override
                    public void onCancelClick() {
                        ((FragmentTaskSignBinding) fragment.binding).switchPush.setChecked(false);
                    }

                    @Override
                    public void onConfirmClick() {
                    }
                });
                // The dialog goes on the activity's fragment manager, not on this fragment's child
                // manager.
                builder.show(fragment.activity.getSupportFragmentManager());
            }
        } else {
            intercepted = false;
        }
        // True means the touch is consumed. While reminders are on, the Switch never toggles
        // itself; it is unchecked only through the dialog's cancel button.
        return intercepted;
    }

    @Override
    public final int getLayoutId() {
        // The layout is inflated in createViewBinding from R.layout.fragment_task_sign, not named
        // by an id here.
        return 0;
    }

    @SuppressLint({"NonConstantResourceId", "ClickableViewAccessibility"})
    @Override
    public final void initView2(View rootView) {
        // Both view models are scoped to this fragment, and every observer below uses this
        // fragment as lifecycle owner, so updates arrive only while it is started and stop when it
        // is destroyed. Only loadSignInfo is requested here, once; the other loads are issued from
        // onResume, so they repeat on every resume.
        taskCenterViewModel = new ViewModelProvider(this).get(TaskCenterViewModel.class);
        // The listeners and observers below come from two classes and differ only in the integer
        // code passed with this fragment. Adding a handler means picking a code and matching it in
        // those classes.
        taskViewModel = new ViewModelProvider(this).get(TaskViewModel.class);
        //导航栏
        ((FragmentTaskSignBinding) binding).normalTitleBar.leftIcon.setOnClickListener(new TaskSignClickListener(this,0));
        ((FragmentTaskSignBinding) binding).normalTitleBar.rightIcon.setVisibility(View.GONE);
        ((FragmentTaskSignBinding) binding).normalTitleBar.label.setText("签到任务");
        //签到按钮
        ((FragmentTaskSignBinding) binding).tvTaskCenterSignIn.setOnClickListener(new TaskSignClickListener(this,1));
        //提醒按钮
        ((FragmentTaskSignBinding) binding).switchPush.setOnTouchListener(new DelegatingTouchListener(this, 3));
        // A switch turned by the user (not to the status just read) sends its new state.
        ((FragmentTaskSignBinding) binding).switchPush.setOnCheckedChangeListener((button, isChecked) -> {
            // The listener fires for setChecked calls from code as well as for taps. Example: with
            // remindStatus 1, checking the switch compares 1 with 1 and sends nothing. Unchecking
            // it, as the dialog's cancel does, compares 0 with 1 and sends changeRemindStatus(0).
            if ((isChecked ? 1 : 0) != remindStatus) {
                // Only the request is sent here; remindStatus itself is left as it was.
                taskCenterViewModel.changeRemindStatus(isChecked ? 1 : 0);
            }
        });
        //健康问答
        ((FragmentTaskSignBinding) binding).tvToQa.setOnClickListener(new TaskSignClickListener(this,2));
        ((FragmentTaskSignBinding) binding).healthClock.tvTitle.setTextSize(18.0F);
        //健康打卡按钮
        ((FragmentTaskSignBinding) binding).healthClock.tvToClockIn.setOnClickListener(new TaskSignClickListener(this,3));
        ((FragmentTaskSignBinding) binding).healthClock.tvToClockIn2.setOnClickListener(new TaskSignClickListener(this,4));
        ((FragmentTaskSignBinding) binding).healthClock.tvToClockIn3.setOnClickListener(new TaskSignClickListener(this,5));
        //刷新监听
        ((FragmentTaskSignBinding) binding).refreshTaskCenter.setOnLoadMoreListener(new TaskSignLoadMoreListener(this));
        //拉取签到信息
        taskCenterViewModel.loadSignInfo();
        //提醒状态
        taskCenterViewModel.remindStatus.observe(this, new TaskSignUpdateObserver(this, 0));
        //签到信息观察者
        taskCenterViewModel.signInfo.observe(this, new TaskSignUpdateObserver(this, 2));
        //签到结果观察者
        taskCenterViewModel.signResult.observe(this, new TaskSignUpdateObserver(this, 3));
        //任务中心观察者
        taskCenterViewModel.taskCenter.observe(this, new TaskSignUpdateObserver(this, 4));
        //提现信息
        taskCenterViewModel.luckyInfo.observe(this, new TaskSignUpdateObserver(this, 5));
        //提现信息观察者
        LiveEventBus.get("event_bus_lucky", String.class).observe(this, new TaskSignUpdateObserver(this, 6));
        //健康打卡信息观察者1
        taskCenterViewModel.healthClockInGroup1.observe(this, new TaskSignUpdateObserver(this, 7));
        //健康打卡信息观察者2
        taskCenterViewModel.healthClockInGroup2.observe(this, new TaskSignUpdateObserver(this, 8));
        //任务汇总观察者
        taskViewModel.redSummary.observe(this, new TaskSignUpdateObserver(this, 9));
        //首次任务进度观察者
        taskViewModel.onceProgress.observe(this, new TaskSignUpdateObserver(this, 10));
        //每日任务进度观察者
        taskViewModel.everydayProgress.observe(this, new TaskSignUpdateObserver(this, 1));
    }

    /**
     * Works like a ViewBinding inflate written out by hand: each required id is looked up in turn.
     * The first one not found keeps its id in missingId, breaks out of the labeled block and is
     * reported by resource name in a NullPointerException.
     */
    @Override
    public final ViewBinding createViewBinding(LayoutInflater inflater, ViewGroup rootViewGroup) {
        // attachToRoot is false, so the view comes back unattached. Its root must be a
        // LinearLayoutCompat for the cast in the final return.
        View rootView = inflater.inflate(R.layout.fragment_task_sign, rootViewGroup, false);
        //逐个查找布局中的控件，缺失时抛出异常
        int missingId;
        // Any break in this block skips the return and lands on the throw below it, with missingId
        // naming the view that was missing.
        views:
        {
            missingId = R.id.cons_health_qa;
            ConstraintLayout consHealthQa = ViewBindings.findChildViewById(rootView, missingId);
            if (consHealthQa == null) {
                break views;
            }
            // Some ids, such as cos_sign_in and cv_app_task_center_sign, are only checked for
            // presence and are not handed to the binding. Removing them from the layout still
            // fails here.
            missingId = R.id.cos_sign_in;
            if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, missingId) == null) {
                break views;
            }
            missingId = R.id.cv_app_task_center_sign;
            if ((CardView) ViewBindings.findChildViewById(rootView, missingId) == null) {
                break views;
            }
            missingId = R.id.goods_recommend_fragment;
            FrameLayout goodsRecommendFragmentLayout = ViewBindings.findChildViewById(rootView, missingId);
            if (goodsRecommendFragmentLayout == null) {
                break views;
            }
            missingId = R.id.health_clock;
            // Kept as a plain View so its own children can be checked in the nested block below
            // before it is cast.
            View healthClockView = ViewBindings.findChildViewById(rootView, missingId);
            if (healthClockView == null) {
                break views;
            }

            //健康打卡布局
            AppItemClockInProgressBinding healthClock = null;
            // missingChildId records which child of the clock-in layout is absent. healthClock
            // stays null if any child is missing, and the check after the block turns that into an
            // exception.
            int missingChildId;
            healthClockViews:
            {
                missingChildId = R.id.iv_clock_in_finish;
                ImageView ivClockInFinish = ViewBindings.findChildViewById(healthClockView, missingChildId);
                if (ivClockInFinish == null) {
                    break healthClockViews;
                }
                missingChildId = R.id.iv_clock_in_finish2;
                ImageView ivClockInFinish2 = ViewBindings.findChildViewById(healthClockView, missingChildId);
                if (ivClockInFinish2 == null) {
                    break healthClockViews;
                }
                missingChildId = R.id.iv_clock_in_finish3;
                ImageView ivClockInFinish3 = ViewBindings.findChildViewById(healthClockView, missingChildId);
                if (ivClockInFinish3 == null) {
                    break healthClockViews;
                }
                missingChildId = R.id.iv_project;
                if ((ImageView) ViewBindings.findChildViewById(healthClockView, missingChildId) == null) {
                    break healthClockViews;
                }
                missingChildId = R.id.iv_project2;
                if ((ImageView) ViewBindings.findChildViewById(healthClockView, missingChildId) == null) {
                    break healthClockViews;
                }
                missingChildId = R.id.iv_project3;
                if ((ImageView) ViewBindings.findChildViewById(healthClockView, missingChildId) == null) {
                    break healthClockViews;
                }
                // The cast happens only after the first six children were found. A clock-in layout
                // whose root is another type throws ClassCastException here, not the missing-view
                // exception.
                LinearLayoutShape healthClockRoot = (LinearLayoutShape) healthClockView;
                missingChildId = R.id.ll_project;
                if ((LinearLayout) ViewBindings.findChildViewById(healthClockView, missingChildId) == null) {
                    break healthClockViews;
                }
                missingChildId = R.id.ll_project2;
                if ((LinearLayout) ViewBindings.findChildViewById(healthClockView, missingChildId) == null) {
                    break healthClockViews;
                }
                missingChildId = R.id.ll_project3;
                if ((LinearLayout) ViewBindings.findChildViewById(healthClockView, missingChildId) == null) {
                    break healthClockViews;
                }
                missingChildId = R.id.ll_to_clock_in1;
                LinearLayoutCompat llToClockIn1 = ViewBindings.findChildViewById(healthClockView, missingChildId);
                if (llToClockIn1 == null) {
                    break healthClockViews;
                }
                missingChildId = R.id.ll_to_clock_in2;
                LinearLayoutCompat llToClockIn2 = ViewBindings.findChildViewById(healthClockView, missingChildId);
                if (llToClockIn2 == null) {
                    break healthClockViews;
                }
                missingChildId = R.id.ll_to_clock_in3;
                LinearLayoutCompat llToClockIn3 = ViewBindings.findChildViewById(healthClockView, missingChildId);
                if (llToClockIn3 == null) {
                    break healthClockViews;
                }
                missingChildId = R.id.tv_clock_in_dec;
                if ((TextView) ViewBindings.findChildViewById(healthClockView, missingChildId) == null) {
                    break healthClockViews;
                }
                missingChildId = R.id.tv_clock_in_num;
                TextView tvClockInNum = ViewBindings.findChildViewById(healthClockView, missingChildId);
                if (tvClockInNum == null) {
                    break healthClockViews;
                }
                missingChildId = R.id.tv_clock_in_total;
                if ((TextView) ViewBindings.findChildViewById(healthClockView, missingChildId) == null) {
                    break healthClockViews;
                }
                missingChildId = R.id.tv_clock_sub_title;
                AppCompatTextView tvClockSubTitle = ViewBindings.findChildViewById(healthClockView, missingChildId);
                if (tvClockSubTitle == null) {
                    break healthClockViews;
                }
                missingChildId = R.id.tv_clock_sub_title2;
                AppCompatTextView tvClockSubTitle2 = ViewBindings.findChildViewById(healthClockView, missingChildId);
                if (tvClockSubTitle2 == null) {
                    break healthClockViews;
                }
                missingChildId = R.id.tv_clock_sub_title3;
                AppCompatTextView tvClockSubTitle3 = ViewBindings.findChildViewById(healthClockView, missingChildId);
                if (tvClockSubTitle3 == null) {
                    break healthClockViews;
                }
                missingChildId = R.id.tv_project_title;
                TextView tvProjectTitle = ViewBindings.findChildViewById(healthClockView, missingChildId);
                if (tvProjectTitle == null) {
                    break healthClockViews;
                }
                missingChildId = R.id.tv_project_title2;
                TextView tvProjectTitle2 = ViewBindings.findChildViewById(healthClockView, missingChildId);
                if (tvProjectTitle2 == null) {
                    break healthClockViews;
                }
                missingChildId = R.id.tv_project_title3;
                TextView tvProjectTitle3 = ViewBindings.findChildViewById(healthClockView, missingChildId);
                if (tvProjectTitle3 == null) {
                    break healthClockViews;
                }
                missingChildId = R.id.tv_task_title;
                TextView tvTaskTitle = ViewBindings.findChildViewById(healthClockView, missingChildId);
                if (tvTaskTitle == null) {
                    break healthClockViews;
                }
                missingChildId = R.id.tv_task_title2;
                TextView tvTaskTitle2 = ViewBindings.findChildViewById(healthClockView, missingChildId);
                if (tvTaskTitle2 == null) {
                    break healthClockViews;
                }
                missingChildId = R.id.tv_task_title3;
                TextView tvTaskTitle3 = ViewBindings.findChildViewById(healthClockView, missingChildId);
                if (tvTaskTitle3 == null) {
                    break healthClockViews;
                }
                missingChildId = R.id.tv_title;
                TextView tvTitle = ViewBindings.findChildViewById(healthClockView, missingChildId);
                if (tvTitle == null) {
                    break healthClockViews;
                }
                missingChildId = R.id.tv_to_clock_in;
                TextView tvToClockIn = ViewBindings.findChildViewById(healthClockView, missingChildId);
                if (tvToClockIn == null) {
                    break healthClockViews;
                }
                missingChildId = R.id.tv_to_clock_in2;
                TextView tvToClockIn2 = ViewBindings.findChildViewById(healthClockView, missingChildId);
                if (tvToClockIn2 == null) {
                    break healthClockViews;
                }
                missingChildId = R.id.tv_to_clock_in3;
                TextView tvToClockIn3 = ViewBindings.findChildViewById(healthClockView, missingChildId);
                if (tvToClockIn3 == null) {
                    break healthClockViews;
                }
                // healthClockRoot fills both the root slot and a second view slot of
                // AppItemClockInProgressBinding, and the argument order must follow that
                // constructor.
                healthClock = new AppItemClockInProgressBinding(healthClockRoot,
                        ivClockInFinish, ivClockInFinish2, ivClockInFinish3, healthClockRoot,
                        llToClockIn1, llToClockIn2, llToClockIn3, tvClockInNum,
                        tvClockSubTitle, tvClockSubTitle2, tvClockSubTitle3,
                        tvProjectTitle, tvProjectTitle2, tvProjectTitle3,
                        tvTaskTitle, tvTaskTitle2, tvTaskTitle3, tvTitle,
                        tvToClockIn, tvToClockIn2, tvToClockIn3);
            }
            // Reached by the normal end of the block or by a break. Null means a child was
            // missing, and its name is resolved from missingChildId through the clock-in view's
            // resources.
            if (healthClock == null) {
                String resourceName = healthClockView.getResources().getResourceName(missingChildId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            missingId = R.id.iv_app_task_center_title_bg;
            AppCompatImageView ivAppTaskCenterTitleBg = ViewBindings.findChildViewById(rootView, missingId);
            if (ivAppTaskCenterTitleBg == null) {
                break views;
            }
            missingId = R.id.iv_health_qa;
            if ((ImageView) ViewBindings.findChildViewById(rootView, missingId) == null) {
                break views;
            }
            missingId = R.id.iv_qa_finish;
            ImageView ivQaFinish = ViewBindings.findChildViewById(rootView, missingId);
            if (ivQaFinish == null) {
                break views;
            }
            missingId = R.id.iv_sign_in_btn_bg;
            ImageView ivSignInBtnBg = ViewBindings.findChildViewById(rootView, missingId);
            if (ivSignInBtnBg == null) {
                break views;
            }
            missingId = R.id.iv_sign_in_btn_shadow_bg;
            ImageView ivSignInBtnShadowBg = ViewBindings.findChildViewById(rootView, missingId);
            if (ivSignInBtnShadowBg == null) {
                break views;
            }
            //七天签到布局
            missingId = R.id.ll_sign_in_five;
            // The day layouts are looked up in the order five, four, one, seven, six, three, two,
            // so missingId reports whichever of them fails first in that order.
            View llSignInFive = ViewBindings.findChildViewById(rootView, missingId);
            if (llSignInFive == null) {
                break views;
            }
            // bind checks each day layout's own required children and throws if one is missing.
            // The returned day bindings are not kept, and only the week container goes into
            // FragmentTaskSignBinding.
            AppItemSignInDayBinding.bind(llSignInFive);
            missingId = R.id.ll_sign_in_four;
            View llSignInFour = ViewBindings.findChildViewById(rootView, missingId);
            if (llSignInFour == null) {
                break views;
            }
            AppItemSignInDayBinding.bind(llSignInFour);
            missingId = R.id.ll_sign_in_one;
            View llSignInOne = ViewBindings.findChildViewById(rootView, missingId);
            if (llSignInOne == null) {
                break views;
            }
            AppItemSignInDayBinding.bind(llSignInOne);
            missingId = R.id.ll_sign_in_seven;
            View llSignInSeven = ViewBindings.findChildViewById(rootView, missingId);
            if (llSignInSeven == null) {
                break views;
            }
            AppItemSignInDayBinding.bind(llSignInSeven);
            missingId = R.id.ll_sign_in_six;
            View llSignInSix = ViewBindings.findChildViewById(rootView, missingId);
            if (llSignInSix == null) {
                break views;
            }
            AppItemSignInDayBinding.bind(llSignInSix);
            missingId = R.id.ll_sign_in_three;
            View llSignInThree = ViewBindings.findChildViewById(rootView, missingId);
            if (llSignInThree == null) {
                break views;
            }
            AppItemSignInDayBinding.bind(llSignInThree);
            missingId = R.id.ll_sign_in_two;
            View llSignInTwo = ViewBindings.findChildViewById(rootView, missingId);
            if (llSignInTwo == null) {
                break views;
            }
            AppItemSignInDayBinding.bind(llSignInTwo);
            missingId = R.id.ll_sign_in_weak;
            LinearLayout llSignInWeak = ViewBindings.findChildViewById(rootView, missingId);
            if (llSignInWeak == null) {
                break views;
            }
            missingId = R.id.normal_title_bar;
            View normalTitleBarView = ViewBindings.findChildViewById(rootView, missingId);
            if (normalTitleBarView == null) {
                break views;
            }
            // The title bar gets its own binding, which gives initView2 access to leftIcon,
            // rightIcon and label.
            CommonTitleBarNormalBinding normalTitleBar = CommonTitleBarNormalBinding.bind(normalTitleBarView);
            missingId = R.id.refresh_task_center;
            SmartRefreshLayout refreshTaskCenter = ViewBindings.findChildViewById(rootView, missingId);
            if (refreshTaskCenter == null) {
                break views;
            }
            missingId = R.id.switch_push;
            Switch switchPush = ViewBindings.findChildViewById(rootView, missingId);
            if (switchPush == null) {
                break views;
            }
            missingId = R.id.task_sign_cash;
            LinearLayoutShape taskSignCash = ViewBindings.findChildViewById(rootView, missingId);
            if (taskSignCash == null) {
                break views;
            }
            missingId = R.id.task_sign_everyday;
            LinearLayoutShape taskSignEveryday = ViewBindings.findChildViewById(rootView, missingId);
            if (taskSignEveryday == null) {
                break views;
            }
            missingId = R.id.task_sign_first;
            LinearLayoutShape taskSignFirst = ViewBindings.findChildViewById(rootView, missingId);
            if (taskSignFirst == null) {
                break views;
            }
            missingId = R.id.task_sign_receive_cash;
            SuperButton taskSignReceiveCash = ViewBindings.findChildViewById(rootView, missingId);
            if (taskSignReceiveCash == null) {
                break views;
            }
            missingId = R.id.tv_health_qa_status;
            TextView tvHealthQaStatus = ViewBindings.findChildViewById(rootView, missingId);
            if (tvHealthQaStatus == null) {
                break views;
            }
            missingId = R.id.tv_health_qa_title;
            if ((TextView) ViewBindings.findChildViewById(rootView, missingId) == null) {
                break views;
            }
            missingId = R.id.tv_task_center_sign_in;
            TextView tvTaskCenterSignIn = ViewBindings.findChildViewById(rootView, missingId);
            if (tvTaskCenterSignIn == null) {
                break views;
            }
            missingId = R.id.tv_task_center_sign_in_day;
            TextView tvTaskCenterSignInDay = ViewBindings.findChildViewById(rootView, missingId);
            if (tvTaskCenterSignInDay == null) {
                break views;
            }
            missingId = R.id.tv_to_qa;
            TextView tvToQa = ViewBindings.findChildViewById(rootView, missingId);
            if (tvToQa == null) {
                break views;
            }
            // Reached only when every lookup above succeeded. The arguments must follow the
            // FragmentTaskSignBinding constructor's order, so adding a view means changing both.
            return new FragmentTaskSignBinding((LinearLayoutCompat) rootView,
                    consHealthQa, goodsRecommendFragmentLayout, healthClock, ivAppTaskCenterTitleBg,
                    ivQaFinish, ivSignInBtnBg, ivSignInBtnShadowBg, llSignInWeak,
                    normalTitleBar, refreshTaskCenter, switchPush, taskSignCash, taskSignEveryday,
                    taskSignFirst, taskSignReceiveCash, tvHealthQaStatus, tvTaskCenterSignIn,
                    tvTaskCenterSignInDay, tvToQa);
        }
        // Only reached through a break, so missingId holds the id of the first top-level view that
        // was not found.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onResume() {
        // Each resume re-requests both clock-in groups, the remind status, the task centre data,
        // the red summary and both progress lists. Results reach the screen through the observers
        // registered in initView2.
        super.onResume();
        taskCenterViewModel.loadHealthClockIn(1);
        taskCenterViewModel.loadHealthClockIn(2);
        taskCenterViewModel.loadRemindStatus();
        taskCenterViewModel.loadTaskCenter();
        taskViewModel.loadRedSummary();
        taskViewModel.loadOnceProgress();
        taskViewModel.loadEverydayProgress();
        // Runs on every resume even when the recommendation fragment already exists;
        // showGoodsRecommend then reuses it instead of adding another.
        showGoodsRecommend();
    }

    /**
     * 跳转任务对应页面
     *
     * @param progressBeans 任务列表
     * @param listBean      要跳转的任务数据
     * @param position      数据角标
     */
    public final void openTaskTarget(List<ProgressBean.ListBean> progressBeans, ProgressBean.ListBean listBean, int position) {
        //神策统计
        SensorsHelper sensorsHelper = new SensorsHelper();
        // The title, done flag and kind are read from progressBeans at position. bindProgressList
        // passes listBean as that same element, so both refer to one task.
        sensorsHelper.add("item_name", progressBeans.get(position).getTitle());
        sensorsHelper.track2("DailyTasks_Click");
        //跳转对应页面
        if (hasShareLink(listBean)) {
            // Only reached when hasShareLink is true, which has already checked that pv and share
            // exist and that the app link is not empty.
            String link = listBean.getPv().getShare().getApp();
            // A finished task opens its link unchanged; parameters are added only while the task
            // is still open.
            if (!progressBeans.get(position).isDone()) { //任务未完成
                // Built from the original link before any change, and used only for non-http
                // links.
                Uri.Builder uri = Uri.parse(link).buildUpon();
                if (link.startsWith("http")) {
                    // Inside this branch the task is not done, so done is always 0. desc is
                    // URL-encoded, while kind and duration are numbers.
                    String params = "&from=task&done=" + (progressBeans.get(position).isDone() ? "1" : "0")
                            + "&kind=" + listBean.getKind()
                            + "&duration=" + listBean.getPv().getMinTime()
                            + "&desc=" + Uri.encode(listBean.getPv().getDesc());
                    // A link that already has a query gets the string appended as is. Without one,
                    // the first & becomes ?: a link ending in /a with kind 7 and minTime 30
                    // becomes /a?from=task&done=0&kind=7&duration=30&desc=….
                    if (link.contains("?")) {
                        link = link + params;
                    } else {
                        link = link + params.replaceFirst("&", "?");
                    }
                } else {
                    // Non-http links get the task data as query parameters with other names than
                    // the http branch; appendQueryParameter encodes each value.
                    uri.appendQueryParameter("is_task", "true");
                    uri.appendQueryParameter("task_title", listBean.getPv().getDesc());
                    uri.appendQueryParameter("task_duration", listBean.getPv().getMinTime() + "");
                    uri.appendQueryParameter("task_id", listBean.getKind() + "");
                    link = uri.toString();
                }
            }
            // Every share-link task, done or not, goes through the URL router with the source
            // "task".
            ActivityJumpProxy.startActivityByUrl(activity, link, "task");
        } else {
            //根据任务类型,跳转对应页面
            switch (progressBeans.get(position).getKind()) {
                case 31:
                    WebActivityJumpProxy.startWebActivity(activity, H5Path.basicRecordPostAltUrl);
                    break;
                case 1101:
                    WebActivityJumpProxy.startWebActivity(activity, H5Path.perfectInfoUrl);
                    break;
                case 1102:
                    WebActivityJumpProxy.startWebActivity(activity, H5Path.gasBindAccountUrl);
                    break;
                case 1201:
                    WebActivityJumpProxy.startWebActivity(activity, H5Path.topicsListAltUrl);
                    break;
                // Kinds 1202, 1203 and 1204 all open the same menu sections page.
                case 1202:
                case 1203:
                case 1204:
                    WebActivityJumpProxy.startWebActivity(activity, H5Path.menuSectionsUrl);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 判断当前任务是否有分享链接
     *
     * @param listBean 当前任务
     */
    public final boolean hasShareLink(ProgressBean.ListBean listBean) {
        ProgressBean.PvBean pvBean = listBean.getPv();
        // && short-circuits, so getMinTime is never called on a null pv. Example: isKindPv true,
        // kind 1201 and minTime 30 pass this step, while minTime 0 or kind 0 fails it.
        boolean result = listBean.isKindPv()
                && pvBean != null
                && pvBean.getMinTime() > 0
                && listBean.getKind() > 0;
        if (result) {
            ProgressBean.ShareBean shareBean = pvBean.getShare();
            // A null share or an empty or null app string counts as no link, so the task falls
            // back to the kind-based icon and page.
            result = shareBean != null && !TextUtils.isEmpty(shareBean.getApp());
        }
        return result;
    }


    /**
     * 绑定健康打卡项目
     *
     * @param item            数据源
     * @param tvClockTitle    健康打卡title
     * @param tvClockNum      健康打卡数量
     * @param llToClockIn     文字和图片的外层
     * @param tvToClockIn     文字状态提醒
     * @param ivClockInFinish 图片状态提醒
     * @param tvClockSubTitle 副标题
     */
    public final void bindHealthClockItem(HealthClockInBean.ListBean item, TextView tvClockTitle, TextView tvClockNum, LinearLayoutCompat llToClockIn,
                                     TextView tvToClockIn, ImageView ivClockInFinish, AppCompatTextView tvClockSubTitle) {
        // Items without a task rate are skipped entirely, so the views passed in keep whatever
        // they showed before, including an earlier item's state.
        if (item.getTaskRate() != null) {
            // The title ends with a full-width opening parenthesis, and the done count is written
            // to a separate view right after it.
            tvClockTitle.setText(item.getTaskTitle() + "（");  //项目title
            tvClockNum.setText(String.valueOf(item.getTaskRate().getDone()));      //已完成任务数量
            //item副标题
            if (TextUtils.isEmpty(item.getSubTitle())){
                tvClockSubTitle.setVisibility(View.GONE);
            }else {
                tvClockSubTitle.setVisibility(View.VISIBLE);
                tvClockSubTitle.setText(item.getSubTitle());
            }
            // Only isDone equal to 1 counts as clocked in; any other value shows the to-do style.
            // Background, text, text colour and finish icon always switch together.
            if (item.getIsDone() == 1) {
                //任务已打卡
                llToClockIn.setBackground(getResources().getDrawable(R.drawable.app_shape_task_have_done));
                tvToClockIn.setText("已打卡");
                tvToClockIn.setTextColor(ContextCompat.getColor(activity, R.color.color_2bc25a));
                ivClockInFinish.setVisibility(View.VISIBLE);
            } else {
                //任务未打卡
                llToClockIn.setBackground(getResources().getDrawable(R.drawable.app_shape_task_to_do));
                tvToClockIn.setText("去打卡");
                tvToClockIn.setTextColor(ContextCompat.getColor(activity, R.color.color_50260a));
                ivClockInFinish.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示商品推荐fragments
     */
    public final void showGoodsRecommend() {
        // Uses the activity's fragment manager, so the recommendation fragment belongs to the
        // activity and is placed into the goods_recommend_fragment container by id. A fresh
        // transaction is begun on every call.
        fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        // When the field is null, a GoodsRecommendFragment already sitting in that container is
        // picked up again, so no duplicate is added.
        if (goodsRecommendFragment == null && activity.getSupportFragmentManager().findFragmentById(R.id.goods_recommend_fragment) instanceof GoodsRecommendFragment) {
            goodsRecommendFragment = (GoodsRecommendFragment) activity.getSupportFragmentManager().findFragmentById(R.id.goods_recommend_fragment);
        }
        if (goodsRecommendFragment == null) {
            goodsRecommendFragment = GoodsRecommendFragment.newInstance(R.drawable.app_task_center_suit_left_icon, R.drawable.app_task_center_suit_right_icon, -1, R.color.color_1d2aa5);
            fragmentTransaction.add(R.id.goods_recommend_fragment, goodsRecommendFragment);
            // commitAllowingStateLoss lets this run after the activity's state has been saved
            // without throwing IllegalStateException, at the cost that the change may not survive
            // a state restore.
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            // An existing fragment is only shown. Nothing in this class hides it, so this call
            // changes nothing when it is already visible.
            fragmentTransaction.show(goodsRecommendFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }


    /**
     * 任务栏中加载首次一次和每天一次的任务列表
     */
    public final void bindProgressList(List<ProgressBean.ListBean> progressList, LinearLayoutShape llTaskProgressList, boolean isFirstProgress) {
        //先移除之前可能的布局
        llTaskProgressList.removeAllViews();

        //设置title信息
        AppCompatTextView tvProgressListTitle = new AppCompatTextView(activity);
        // removeAllViews above makes a rebind replace the old rows instead of appending to them.
        // The header is then added first, so the container always holds one child more than
        // progressList, and an empty list shows only the header.
        if (isFirstProgress) {
            tvProgressListTitle.setText("首次任务");
        } else {
            tvProgressListTitle.setText("每日任务");
        }
        tvProgressListTitle.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
        tvProgressListTitle.setTextSize(18.0F);
        tvProgressListTitle.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        // dp2px turns the 10 dp bottom gap into pixels for the device's screen density.
        tvProgressListTitle.setPadding(0, 0, 0, UiUtil.dp2px(activity, 10.0F));
        llTaskProgressList.addView(tvProgressListTitle);

        //进度列表
        for (int i = 0; i < progressList.size(); i++) {
            ProgressBean.ListBean obj = progressList.get(i);
            // Inflated with a null parent, so layout params on the item's root are dropped and the
            // container's defaults apply when the row is added.
            View inflate = LayoutInflater.from(activity).inflate(R.layout.task_sign_progress_item, null);
            AppCompatImageView ivTaskImage = inflate.findViewById(R.id.iv_task_image);
            AppCompatTextView tvTaskTitle = inflate.findViewById(R.id.tv_task_title);
            AppCompatTextView tvTaskSubTitle = inflate.findViewById(R.id.tv_task_sub_title);
            SuperButton bntTaskHaveGo = inflate.findViewById(R.id.btn_task_have_go);
            SuperButton btnTaskGoDo = inflate.findViewById(R.id.btn_task_go_do);
            View vLine = inflate.findViewById(R.id.v_line);
            // kind and hasLink come from progressList.get(i), the same object as obj.
            int kind = progressList.get(i).getKind();
            boolean hasLink = hasShareLink(progressList.get(i));
            //带分享链接的任务使用浏览图标
            int taskImageRes = R.drawable.app_icon_task_browse_page;
            // Share-link tasks keep the browse icon whatever their kind; otherwise the kind picks
            // the icon. Example: kind 1203 without a link gets the discuss icon, 1301 or 1302 keep
            // the browse icon, and an unlisted kind such as 1201 gets the post icon.
            if (!hasLink) {
                // 根据任务类型展示任务图标
                switch (kind) {
                    case 31:
                        taskImageRes = R.drawable.app_icon_task_add_files;
                        break;
                    case 1101:
                        taskImageRes = R.drawable.app_icon_task_perfect_data;
                        break;
                    case 1102:
                        taskImageRes = R.drawable.app_icon_task_add_account;
                        break;
                    case 1301:
                    case 1302:
                        break;
                    case 1202:
                        taskImageRes = R.drawable.app_icon_task_community_support;
                        break;
                    case 1203:
                        taskImageRes = R.drawable.app_icon_task_community_discuss;
                        break;
                    case 1204:
                        taskImageRes = R.drawable.app_icon_task_community_collect;
                        break;
                    default:
                        taskImageRes = R.drawable.app_icon_task_community_post;
                        break;
                }
            }
            ivTaskImage.setImageResource(taskImageRes);
            tvTaskTitle.setText(progressList.get(i).getTitle());
            if (!TextUtils.isEmpty(progressList.get(i).getSubTitle())) {
                tvTaskSubTitle.setVisibility(View.VISIBLE);
                tvTaskSubTitle.setText(progressList.get(i).getSubTitle());
            } else {
                tvTaskSubTitle.setVisibility(View.GONE);
            }
            //是否显示分割线
            if (i < progressList.size() - 1) {
                vLine.setVisibility(View.VISIBLE);
            } else {
                vLine.setVisibility(View.GONE);
            }
            //标识当前任务是否已完成，完成 和 未完成的 显示效果不同
            //任务已完成
            if (progressList.get(i).isDone()) {
                // Exactly one of the two buttons is visible in each row.
                bntTaskHaveGo.setVisibility(View.VISIBLE);
                btnTaskGoDo.setVisibility(View.GONE);
                // A finished first-time task gets no click listener. A finished daily task gets
                // one with code 0, and an open task gets code 1 on the go-do button.
                if (isFirstProgress) {
                    bntTaskHaveGo.setText("已完成");
                } else {
                    bntTaskHaveGo.setText("明日再来");
                    bntTaskHaveGo.setOnClickListener(new TaskSignItemClickListener(this,progressList, obj, i, 0));
                }
            } else {
                //任务未完成
                bntTaskHaveGo.setVisibility(View.GONE);
                btnTaskGoDo.setVisibility(View.VISIBLE);
                //去完成
                btnTaskGoDo.setOnClickListener(new TaskSignItemClickListener(this,progressList, obj, i, 1));
            }
            // Rows are added in list order after the header.
            llTaskProgressList.addView(inflate);
        }
    }

    /**
     * 加载背景图
     */
    public final void loadBackground() {
        // Needs both the task centre data and today's sign-in state, so it does nothing until both
        // fields are set.
        if (taskCenterBean != null && signInfoBean != null) {
            //背景图
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.imageView = ((FragmentTaskSignBinding) binding).ivAppTaskCenterTitleBg;
            // isTodaySigned equal to 1 picks bgDone; any other value, such as 0 for not yet
            // signed, picks bgTodo.
            builder.url = signInfoBean.getIsTodaySigned() == 1 ? taskCenterBean.getBgDone() : taskCenterBean.getBgTodo();
            builder.placeholder = R.drawable.app_task_center_bg;
            builder.build().load();
        }
    }

    //可见状态变化
    @Override
    public final void onVisibleChanged(boolean isVisible) {
        // Only becoming visible shows the recommendation fragment again; becoming hidden leaves it
        // as it is.
        if (isVisible){
            showGoodsRecommend();
        }
    }
}

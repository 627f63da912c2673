/*
 * Task center screen: a sign-in strip, three health check-in tasks with progress bars, a points
 * area and an embedded goods recommendation fragment, with a push switch and a rules link in the
 * title bar. initView finds the views, attaches listener and observer objects that take this
 * activity as an argument, and observes the ViewModel's LiveData fields and a "event_bus_lucky"
 * event bus channel. It then calls refreshAll and starts the task info and clock-in list requests,
 * whose results go to observers built with the ViewModel and bound to its lifecycle. onResume
 * reloads both recommendation sets. The static helpers and bindTaskRate read the public fields set
 * here, so initView must run before them.
 */
package com.belnovia.belnovia.business.usercenter.taskcenter.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.aldetec.hanwei.common.widgets.superbutton.LinearLayoutShape;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.SignInfoBean;
import com.belnovia.belnovia.business.usercenter.taskcenter.model.HealthClockInBean;
import com.belnovia.belnovia.business.usercenter.taskcenter.model.TaskCenterBean;
import com.belnovia.belnovia.business.usercenter.taskcenter.viewmodel.TaskCenterViewModel;
import com.belnovia.belnovia.common.recommend.ui.GoodsRecommendFragment;
import com.belnovia.belnovia.push.TaskCenterPushDialogFragment;

import modules.base.image.loader.ImageLoader;
import modules.base.util.DisplayUtils;
import modules.outline.code.shared.SharedHelpers;
import modules.rx.scope.ScopedSubscriber;
import modules.shop.app.business.usercenter.taskcenter.listeners.BackgroundObserver;
import modules.shop.app.business.usercenter.taskcenter.listeners.HealthClockInObserver;
import modules.shop.app.business.usercenter.taskcenter.listeners.LuckyEventObserver;
import modules.shop.app.business.usercenter.taskcenter.listeners.PointsClickListener;
import modules.shop.app.business.usercenter.taskcenter.listeners.PointsObserver;
import modules.shop.app.business.usercenter.taskcenter.listeners.ProgressWidthRunnable;
import modules.shop.app.business.usercenter.taskcenter.listeners.PushHintClickListener;
import modules.shop.app.business.usercenter.taskcenter.listeners.PushSwitchCheckedListener;
import modules.shop.app.business.usercenter.taskcenter.listeners.RecommendFirstObserver;
import modules.shop.app.business.usercenter.taskcenter.listeners.RecommendSecondObserver;
import modules.shop.app.business.usercenter.taskcenter.listeners.RefreshListener;
import modules.shop.app.business.usercenter.taskcenter.listeners.SignEntryClickListener;
import modules.shop.app.business.usercenter.taskcenter.listeners.SignInfoObserver;
import modules.shop.app.business.usercenter.taskcenter.listeners.SignResultObserver;
import modules.shop.app.business.usercenter.taskcenter.listeners.TaskOneClickListener;
import modules.shop.app.business.usercenter.taskcenter.listeners.TaskThreeClickListener;
import modules.shop.app.business.usercenter.taskcenter.listeners.TaskTwoClickListener;
import modules.shop.app.business.usercenter.taskcenter.observers.ClockInResultObserver;
import modules.shop.app.business.usercenter.taskcenter.observers.TaskInfoResultObserver;
import modules.shop.app.common.utils.AppUtils;
import modules.shop.app.config.WebUrls;
import modules.ui.kit.core.view.titlebar.TitleBarFactory;
import modules.ui.kit.core.view.titlebar.TitleBarHolder;

/**
 * 功能：任务中心
 */
@Route(path = "/view/taskCenter")
public class TaskCenterActivity extends BaseActivity {
    public static final int defaultValue = 0;
    public TaskCenterViewModel viewModel;
    public SmartRefreshLayout refreshLayout;
    public TextView titleText;
    public Switch pushSwitch;
    public TextView pushHintText;
    public ImageView helpIcon;
    public ImageView closeIcon;
    public AppCompatImageView backgroundImage;
    public LinearLayout contentContainer;

    //推送开关状态
    public int switchState;
    //上次点击推送开关的时间
    public long lastClickTime;

    // 签到/补签
    public TextView signDaysText;
    public View rewardView1;
    public View rewardView2;
    public View rewardView3;
    public ImageView dayIcon1;
    public ImageView dayIcon2;
    public ImageView dayIcon3;
    public ImageView dayIcon4;
    public ImageView dayIcon5;
    public ImageView dayIcon6;
    public ImageView dayIcon7;
    public ImageView progressBar1;
    public ImageView progressBar2;
    public TextView dayCountText1;
    public TextView dayCountText2;
    public TextView dayCountText3;
    public int maxProgressWidth;   //标记ImageView容器的最大宽度
    /**
     * 健康打卡
     */
    public LinearLayoutShape taskShape1;
    public LinearLayoutShape taskShape2;
    public LinearLayoutShape taskShape3;
    public TextView taskStatusText1;
    public TextView taskStatusText2;
    public TextView taskStatusText3;
    public ImageView taskIcon1;
    public ImageView taskIcon2;
    public ImageView taskIcon3;
    /**
     * 底部
     */
    public TextView pointsText;
    public int todayCount;
    public String message;

    public TextView ruleLinkText;
    public ImageView ruleIcon;

    //底部Fragment
    public GoodsRecommendFragment recommendFragment;
    public FragmentTransaction fragmentTransaction;

    //背景信息
    public TaskCenterBean taskCenterBean;
    public SignInfoBean signInfo;

    /**
     * 通知权限未开启时弹出推送引导
     *
     * @param activity
     */
    public static void showPushDialog(TaskCenterActivity activity) {
        // The guide dialog is shown only while notifications are disabled for the app. It is added
        // under the tag "push", and nothing here checks whether one is already showing.
        if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            new TaskCenterPushDialogFragment().show(activity.getSupportFragmentManager(), "push");
        }
    }

    /**
     * 更新背景
     *
     * @param activity
     */
    public static void updateSignBackground(TaskCenterActivity activity) {
        //背景信息跟签到信息同时存在才执行
        if (activity.taskCenterBean != null && activity.signInfo != null) {
            //加载背景图
            ImageLoader.Builder builder = new ImageLoader.Builder();
            builder.imageView = activity.backgroundImage;
            // The background depends on both beans: bgDone when today's sign-in flag is 1 and
            // bgTodo for any other value. The method does nothing until both fields are non-null,
            // so it can be called after either one is assigned, and the placeholder shows until
            // the image loads.
            builder.url = activity.signInfo.getIsTodaySigned() == 1 ?
                    activity.taskCenterBean.getBgDone() : activity.taskCenterBean.getBgTodo();
            builder.placeholder = R.drawable.task_center_default_bg;
            builder.build().show();
        }
    }

    @Override
    public void initView() {
        viewModel = new ViewModelProvider(this).get(TaskCenterViewModel.class);

        //公共组件
        refreshLayout = findViewById(R.id.refresh_layout);
        titleText = findViewById(R.id.tv_title);
        pushSwitch = findViewById(R.id.btn_switch);
        pushHintText = findViewById(R.id.tv_close);
        helpIcon = findViewById(R.id.iv_help);
        closeIcon = findViewById(R.id.iv_close);
        backgroundImage = findViewById(R.id.iv_background);
        View toSign = findViewById(R.id.tv_share_tomorrow);
        toSign.setOnClickListener(new SignEntryClickListener(this));

        contentContainer = findViewById(R.id.content_container);

        pushHintText.setOnClickListener(new PushHintClickListener(this));
        // The touch listener runs before the checked-change listener can fire. While push is on it
        // consumes touches, so a switch that is on reaches PushSwitchCheckedListener only through
        // the dialog's confirm.
        pushSwitch.setOnTouchListener(new TaskCenterActivity$12(this));
        pushSwitch.setOnCheckedChangeListener(new PushSwitchCheckedListener(this));
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        //签到/补签组件
        signDaysText = findViewById(R.id.tv_day);
        // stepView is handed to ProgressWidthRunnable and posted to the view's queue instead of
        // measured here, because sizes are not known while initView runs. Until that runnable sets
        // maxProgressWidth it stays 0, and any progress width bindTaskRate computes is 0.
        View stepView = findViewById(R.id.view_step_progress);
        rewardView1 = findViewById(R.id.tv_icon1);
        rewardView2 = findViewById(R.id.tv_icon2);
        rewardView3 = findViewById(R.id.tv_icon3);
        dayIcon1 = findViewById(R.id.icon1);
        dayIcon4 = findViewById(R.id.icon4);
        dayIcon7 = findViewById(R.id.icon7);
        dayIcon2 = findViewById(R.id.icon2);
        dayIcon5 = findViewById(R.id.icon5);
        dayIcon6 = findViewById(R.id.icon6);
        dayIcon3 = findViewById(R.id.icon3);
        progressBar1 = findViewById(R.id.iv_progress1);
        progressBar2 = findViewById(R.id.iv_progress2);
        dayCountText1 = findViewById(R.id.tv_day1);
        dayCountText2 = findViewById(R.id.tv_day2);
        dayCountText3 = findViewById(R.id.tv_day3);

        //健康打卡
        taskShape1 = findViewById(R.id.layout_task1);
        taskShape2 = findViewById(R.id.layout_task2);
        taskShape3 = findViewById(R.id.layout_task3);
        taskStatusText1 = findViewById(R.id.tv_task1_status);
        taskStatusText2 = findViewById(R.id.tv_task2_status);
        taskStatusText3 = findViewById(R.id.tv_task3_status);
        taskIcon1 = findViewById(R.id.iv_task1_status);
        taskIcon2 = findViewById(R.id.iv_task2_status);
        taskIcon3 = findViewById(R.id.iv_task3_status);

        //获取签到/补签组件阶梯状进度条最大宽度
        stepView.post(new ProgressWidthRunnable(this, stepView));
        taskStatusText1.setOnClickListener(new TaskOneClickListener(this));
        taskStatusText2.setOnClickListener(new TaskTwoClickListener(this));
        taskStatusText3.setOnClickListener(new TaskThreeClickListener(this));

        //底部
        pointsText = findViewById(R.id.tv_point_number);
        ruleLinkText = findViewById(R.id.tv_rule);
        ruleIcon = findViewById(R.id.iv_rule);
        pointsText.setOnClickListener(new PointsClickListener(this));

        //商品推荐
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The fragment is first looked up by its container id, so a fragment the FragmentManager
        // already holds, for example after the activity is recreated, is shown again instead of a
        // second one being added. commitAllowingStateLoss lets the commit go through even after
        // the state has been saved.
        if (recommendFragment == null) {
            recommendFragment = (GoodsRecommendFragment) getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        }
        if (recommendFragment == null) {
            recommendFragment = GoodsRecommendFragment.newInstance(R.drawable.task_center_line, R.drawable.task_center_follow_right_icon, 0, -1, R.color.hwMainTextColor);
            fragmentTransaction.add(R.id.frame_layout, recommendFragment);
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            fragmentTransaction.show(recommendFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }


        /******  Observers 开始 ******/

        //监测页面背景实体类数据的更新
        viewModel.backgroundData.observe(this, new BackgroundObserver(this));

        /**
         * 签到/补签组件
         */
        //签到/补签信息返回
        viewModel.signInfoData.observe(this, new SignInfoObserver(this));
        //签到与补签完毕
        viewModel.signResultData.observe(this, new SignResultObserver(this));

        /**
         * 健康打卡
         */
        //返回最新任务中心的健康打卡列表数据完毕
        viewModel.healthClockInData.observe(this, new HealthClockInObserver(this));

        /**
         * 底部
         */
        //返回积分数
        viewModel.pointsData.observe(this, new PointsObserver(this));
        //监听抽奖事件
        LiveEventBus
                .get()
                .with("event_bus_lucky", String.class)
                .observe(this, new LuckyEventObserver(this));

        /**
         * 商品推荐
         */
        viewModel.recommendFirstData.observe(this, new RecommendFirstObserver(this));
        // Together with the observer above, this receives the two recommendation sets that
        // onResume requests with 1 and 2.
        viewModel.recommendSecondData.observe(this, new RecommendSecondObserver(this));

        /******  Observers 结束 ******/

        //首次拉取齐全数据
        viewModel.refreshAll();

        //请求随ViewModel生命周期解绑
        ((ScopedSubscriber) SharedHelpers.wrapObservable(SharedHelpers.applySchedulers(viewModel.apiService.getTaskInfo()))
                .bindScope(AppUtils.bindLifecycle(viewModel)))
                .subscribe(new TaskInfoResultObserver(viewModel));
        ((ScopedSubscriber) SharedHelpers.wrapObservable(SharedHelpers.applySchedulers(viewModel.apiService.getClockInList()))
                .bindScope(AppUtils.bindLifecycle(viewModel)))
                .subscribe(new ClockInResultObserver(viewModel));
    }

    @Override
    public View createTitleBar(TitleBarFactory titleBar) {
        // The factory returns the holder that supplies the title, right-side text view, click hook
        // and root view used below.
        TitleBarHolder viewHolder = (TitleBarHolder) titleBar.create(513);
        String title = getResources().getString(R.string.task_center_title);
        viewHolder.titleView.setText(title);
        // The right-side entry is shown explicitly, with fixed text, because its visibility is set
        // here rather than left to the holder.
        viewHolder.rightView.setText("规则");
        viewHolder.rightView.setVisibility(View.VISIBLE);
        viewHolder.setRightClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The rules page opens first, then the click is reported to the analytics helper,
                // which receives the clicked view.
                AppUtils.openWebPage(TaskCenterActivity.this, WebUrls.taskRuleUrl);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return viewHolder.rootView;
    }

    @Override
    public void onResume() {
        // This runs on every resume, including the first one right after initView, so the
        // recommendation requests are also sent once at startup alongside refreshAll.
        super.onResume();
        //从前一页面返回，只更新商品推荐信息
        viewModel.loadRecommendGoods(1);
        // Only the two recommendation sets are reloaded here. Sign-in, check-in and points data
        // stay as they are until a pull-to-refresh or another trigger.
        viewModel.loadRecommendGoods(2);
    }

    /**
     * 绑定健康打卡任务的数据
     *
     * @param taskBean      健康打卡任务的数据
     * @param countText     打卡完成次数
     * @param icon1         次数示意图标1
     * @param icon2         次数示意图标2
     * @param icon3         次数示意图标3
     * @param progressIcon  进度条
     * @param taskShape     任务外层布局
     * @param taskStatusTxt 任务状态文本
     * @param taskStatusIcon    任务状态图标
     */
    public final void bindTaskRate(
            HealthClockInBean.ListBean taskBean,
            TextView countText,
            ImageView icon1,
            ImageView icon2,
            ImageView icon3,
            View progressIcon,
            LinearLayoutShape taskShape,
            TextView taskStatusTxt,
            ImageView taskStatusIcon) {
        // With no task rate the method returns without touching any view, so the count, icons,
        // progress bar and styling keep whatever they showed before.
        if (taskBean.getTaskRate() != null) {
            int done = taskBean.getTaskRate().getDone();
            //设置完成次数
            SharedHelpers.setIntText(done, "", countText);
            // 设置次数图标
            boolean doneIcon1 = done >= 7;
            // The three icons mark 7, 14 and 21 check-ins. For example, done = 15 shows the first
            // two as done and the third as to-do. Only the first icon uses the larger drawables.
            boolean doneIcon2 = done >= 14;
            boolean doneIcon3 = done >= 21;
            icon1.setImageResource(doneIcon1 ? R.drawable.health_clock_in_done_icon : R.drawable.health_clock_in_todo_icon);
            icon2.setImageResource(doneIcon2 ? R.drawable.health_clock_in_done_icon_small : R.drawable.health_clock_in_todo_icon_small);
            icon3.setImageResource(doneIcon3 ? R.drawable.health_clock_in_done_icon_small : R.drawable.health_clock_in_todo_icon_small);

            // 设置进度条
            if (done > 0) {
                progressIcon.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = progressIcon.getLayoutParams();
                // The bar scales linearly with 21 check-ins as the full width. For example, done =
                // 14 with maxProgressWidth = 420 gives (14 / 21) × 420 = 280 px. A count above 21
                // gives a width larger than maxProgressWidth, since nothing caps it.
                layoutParams.width = (int) (((float) done / 21F) * (float) maxProgressWidth);
                progressIcon.setLayoutParams(layoutParams);
            } else {
                // INVISIBLE rather than GONE keeps the bar's space in the layout when there are no
                // check-ins.
                progressIcon.setVisibility(View.INVISIBLE);
            }
            //该任务当日已经打过卡
            if (taskBean.getIsDone() == 1) {
                // 设置任务框颜色
                taskShape.setBorderColorWidth(DisplayUtils.dp2px(this, 1F), Color.parseColor("#2BC25A"));
                // The border width is converted from 1 dp to pixels for the current screen
                // density. Start and end use the same color, so the fill is solid instead of a
                // gradient.
                taskShape.setColorStartAndEnd(Color.parseColor("#F3FFF3"), Color.parseColor("#F3FFF3"));
                // 设置任务状态
                taskStatusTxt.setText("已打卡");
                // Styling is applied only when isDone is 1. For any other value the task box,
                // status text and status icon are left as they were, so a view bound earlier keeps
                // its done look.
                taskStatusTxt.setTextColor(Color.parseColor("#2BC25A"));
                // 设置任务状态图标
                taskStatusIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.task_center_activity;
    }

    @Override
    public int getTitleRes() {
        return R.string.task_center_title;
    }

}

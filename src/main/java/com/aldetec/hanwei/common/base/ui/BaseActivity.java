/*
 * Base for activities whose content sits inside a shared layout with a title bar, loading view,
 * business-error page, no-network fragment and an optional timed browse task. onCreate loads the
 * saved token and site id into RequestConstant, usually locks portrait and registers the activity
 * as a UserService observer. It then inflates the shared layout, adds the subclass content from
 * createBinding or getLayoutId, and ends with updateNoNetWork, which either shows the no-network
 * fragment or calls reloadData. onDestroy unregisters the observer. When the intent marks a task,
 * onResume runs a 100 ms ticker that fills a progress bar and then calls onTaskCompleted.
 */
package com.aldetec.hanwei.common.base.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.R;
import com.aldetec.hanwei.common.api.RequestConstant;
import com.aldetec.hanwei.common.base.ui.nonetwork.CommonNoNetWorkFragment;
import com.aldetec.hanwei.common.base.ui.nonetwork.CommonNoNetWorkUtils;
import com.aldetec.hanwei.common.user.base.UserChangedObserver;
import com.aldetec.hanwei.common.user.bean.UserInfo;
import com.aldetec.hanwei.common.user.service.UserService;
import com.aldetec.hanwei.common.widgets.BusinessErrorView;
import com.aldetec.hanwei.common.widgets.CommonToast;
import com.aldetec.hanwei.common.widgets.loading.CommonLoading;
import com.aldetec.hanwei.common.widgets.title.NormalTitleBar;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.aldetec.hanwei.common.widgets.title.TitleBarWrapper;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.commonutilslib.theme.StatusBarCompat;
import com.syverio.pushlib.PushManager;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.GoodsDetailActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity implements UserChangedObserver, ScreenAutoTracker {

    /**
     * Returned by getCurrentUserId when there is no user.
     */
    public static final int DEFAULT_VALUE = 0;

    public TitleBarWrapper titleBarWrapper;
    public NormalTitleBar titleBar;
    /**
     * Set in onCreate from UserService and kept current by onUserChanged.
     */
    public UserInfo userInfo;
    public FrameLayout contentWrapper;
    public CommonLoading loadingView;
    public View contentView;
    public CommonNoNetWorkFragment noNetWorkFragment;
    public View viewToTop;
    public ProgressBar progressBar;
    public View browseTaskLayout;
    public TextView taskTitleView;
    public View taskCompleteView;

    // 是否是任务页面
    public boolean isTask;
    // 任务Id
    public int taskId;
    // 任务浏览时长（秒）
    public int taskDuration;
    // 任务标题
    public String taskTitle;
    // 任务是否完成
    public boolean taskCompleted;
    // 任务进度
    public long taskProgressTime;

    /**
     * 初始化 {@link NormalTitleBar}
     *
     * @return the root view of {@link NormalTitleBar}
     */
    @SuppressLint({})
    public View initTitleBar(TitleBarFactory mTitleBarFactory) {
        // The factory result is cast to NormalTitleBar. A title resource id of 0 or less leaves
        // the title empty. An override that returns null makes onCreate hide the title bar
        // wrapper.
        titleBar = (NormalTitleBar) mTitleBarFactory.create(513);
        String title = getTitleResId() > 0 ? getResources().getString(getTitleResId()) : "";
        titleBar.setTitle(title);
        return titleBar.rootView;
    }

    /**
     * Returns 0 before onCreate sets userInfo, or when UserService has no user.
     */
    public final long getCurrentUserId() {
        UserInfo userInfo = this.userInfo;
        if (userInfo == null) {
            return DEFAULT_VALUE;
        }
        return userInfo.getUserId();
    }

    @LayoutRes
    public abstract int getLayoutId();

    @StringRes
    public abstract int getTitleResId();

    /**
     * Injects router extras into this activity's fields and notifies the push library; onCreate
     * calls it before the layout is set.
     */
    public void initRouterAndPush() {
        ARouter.getInstance().inject(this);
        PushManager.onAppStart(this);
    }

    /**
     * Task extras are read as strings and parsed in order: duration, is_task, task_id. One failure
     * skips the rest. For example, a bad task_id leaves isTask true but taskId 0, so the banner
     * stays hidden. It also stays hidden when the intent has no extras.
     */
    public void initTaskViews() {
        progressBar = findViewById(R.id.progress_bar_task);
        browseTaskLayout = findViewById(R.id.ll_browse_task);
        taskTitleView = findViewById(R.id.tv_task_title);
        taskCompleteView = findViewById(R.id.tv_task_complete);
        if (Objects.nonNull(getIntent()) && Objects.nonNull(getIntent().getExtras())) {
            Bundle bundle = getIntent().getExtras();
            taskTitle = bundle.getString("task_title");
            String taskDurationStr = bundle.getString("task_duration");
            String isTaskStr = bundle.getString("is_task");
            String taskIdStr = bundle.getString("task_id");
            try {
                taskDuration = Integer.parseInt(taskDurationStr);
                isTask = Boolean.parseBoolean(isTaskStr);
                taskId = Integer.parseInt(taskIdStr);
            } catch (Exception ignored) {
            }
        }
        if (isTask && taskId > 0) {
            // The banner puts the duration in seconds before the task title, between fixed leading
            // and trailing text.
            taskTitleView.setText(new StringBuilder("浏览").append(taskDuration).append("s").append(taskTitle).append("即可赢奖励").toString());
            browseTaskLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 任务完成后回调
     */
    public void onTaskCompleted() {

    }

    /**
     * 是否有主体透明属性
     *
     * @return true 是 反之不是
     */
    public final boolean isTranslucentActivity() {
        // Reads the platform's Window styleable through reflection and asks
        // ActivityInfo.isTranslucentOrFloating whether this activity's theme is translucent or
        // floating. Any reflection failure returns false.
        try {
            Class styleableRClass = Class.forName("com.android.internal.R$styleable");
            Field windowField = styleableRClass.getField("Window");
            int[] windowStyleable = (int[]) windowField.get(null);
            TypedArray typedArray = this.obtainStyledAttributes(windowStyleable);
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            boolean isTranslucentActivity = (boolean) method.invoke(null, typedArray);
            typedArray.recycle();
            method.setAccessible(false);
            return isTranslucentActivity;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean needsOrientationLock() {
        // Every activity except GoodsDetailActivity has its orientation handled in onCreate.
        return !(this instanceof GoodsDetailActivity);
    }

    /**
     * 重试加载
     */
    public abstract void reloadData();

    /**
     * The no-network fragment is shown only when there is a callback and no connection. The
     * fragment is created once and then reused. Otherwise the fragment is hidden if present and
     * reloadData runs, so this also does the first load from onCreate. An override returning a
     * null callback always leads to reloadData.
     */
    public final void updateNoNetWork() {
        CommonNoNetWorkFragment.OnNoNetWorkCallBack callBack = createNoNetWorkCallback();
        if (null != callBack && !CommonNoNetWorkUtils.isNetworkConnected(this)) {
            if (noNetWorkFragment == null) {
                noNetWorkFragment = CommonNoNetWorkUtils.getInstance().resetFragment(getSupportFragmentManager(), noNetWorkFragment);
            }
            noNetWorkFragment.callBack = callBack;
            CommonNoNetWorkUtils.getInstance().showOrAddFragment(R.id.fl_common_activity_content_wrapper, getSupportFragmentManager(), noNetWorkFragment);
        } else {
            if (noNetWorkFragment != null) {
                CommonNoNetWorkUtils.getInstance().hideFragment(getSupportFragmentManager(), noNetWorkFragment);
            }
            reloadData();
        }
    }

    /**
     * 无网络页面的刷新回调
     *
     * @return {@link CommonNoNetWorkFragment.OnNoNetWorkCallBack}
     */
    public CommonNoNetWorkFragment.OnNoNetWorkCallBack createNoNetWorkCallback() {
        // A retry from the fragment runs the same check again: it reloads if connected, or keeps
        // the fragment shown.
        return () -> {
            updateNoNetWork();
        };
    }

    /**
     * 统一进行toast 提示的封装
     *
     * @param text 你的文案
     */
    public final void showToast(final String text) {
        // Null or empty text shows nothing; showToastWithTip itself has no such check.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        showToastWithTip(text, null);
    }

    public final void showToastWithTip(final String text, final String tip) {
        CommonToast commonToast = new CommonToast(this);
        commonToast.textView.setText(text);
        commonToast.setMessage(tip);
        commonToast.show();
    }

    /**
     * 禁止设置系统字体大小
     */
    @Override
    public final Resources getResources() {
        // Keeps the system font size from scaling text. A fontScale such as 1.3 is set back to 1,
        // and scaledDensity is reset to equal density. This override serves every resource lookup
        // in the activity, including the title string.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        if (config.fontScale != 1) {//非默认值
            config.fontScale = 1;
            res = createConfigurationContext(config).getResources();
            dm.scaledDensity = dm.density * config.fontScale;
        }
        return res;
    }

    /**
     * 神策无痕统计
     *
     * @return JSONObject
     * @throws JSONException
     */
    @Override
    public final JSONObject getTrackProperties() throws JSONException {
        // If the title lookup fails, for example for id 0, $title is sent as an empty string.
        JSONObject properties = new JSONObject();
        String title = "";
        try {
            title = getString(getTitleResId());
        } catch (Exception e) {
        }
        properties.put("$title", title);
        return properties;
    }

    /**
     * 神策无痕统计
     */
    @Override
    public final String getScreenUrl() {
        return null;
    }

    @Keep
    public void hideCommonLoading() {
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the loading view and shows the shared business-error page over the content.
     */
    public void showCommonError() {
        // Hides the loading view first, so loading and error are not shown together.
        hideCommonLoading();
        findViewById(R.id.view_common_activity_business_error).setVisibility(View.VISIBLE);
    }

    /**
     * Shows the business-error page with the server's message; a tap on it hides the page and runs
     * retry.
     */
    public void showCommonFailure(int code, String msg, View.OnClickListener retry) {
        BusinessErrorView errorView = findViewById(R.id.view_common_activity_business_error);
        errorView.setNetworkErrorTips(msg);
        // The page is hidden before retry runs, so retry can show loading or the error page again.
        errorView.setNetWorkErrorCallBack(() -> {
            errorView.setVisibility(View.GONE);
            retry.onClick(errorView);
        });
        showCommonError();
    }

    @Override
    @SuppressLint({})
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The token and site id are reloaded into the shared RequestConstant each time an activity
        // is created, before its requests start. The defaults are an empty token and site 1.
        RequestConstant.token = SharedPreferencesHelper
                .getInstance(this)
                .getStringWithDefault("mingqijia_user_token", "");
        RequestConstant.siteId =  SharedPreferencesHelper
                .getInstance(this)
                .getInt("mingqijia_site_id", 1);
        if (needsOrientationLock()){
            // Android 8.0 throws when a translucent activity fixes its orientation, so there the
            // orientation in its ActivityInfo is cleared by reflection instead of requesting
            // portrait.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentActivity()) {
                try {
                    Field field = Activity.class.getDeclaredField("mActivityInfo");
                    field.setAccessible(true);
                    ActivityInfo o = (ActivityInfo) field.get(this);
                    o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                    field.setAccessible(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        StatusBarCompat.setStatusBarColorAndIconMode(this, Color.WHITE, false);
        this.userInfo = UserService.getInstance().getUserInfo(this);
        UserService userService = UserService.getInstance();
        // Registration locks the list it shares with UserService, and registering the same
        // activity twice throws.
        synchronized (userService.observers) {
            if (userService.observers.contains(this)) {
                throw new IllegalStateException("Observer " + this + " is already registered.");
            }
            userService.observers.add(this);
        }
        initRouterAndPush();
        // The shared layout must be set before the findViewById calls below, including those in
        // initTaskViews.
        setContentView(R.layout.common_activity_base_layout);
        initTaskViews();
        this.viewToTop = findViewById(R.id.iv_view_to_top);
        titleBarWrapper = findViewById(R.id.ctb_common_title_bar);
        View view = initTitleBar(new TitleBarFactory(this));
        titleBarWrapper.removeAllViews();
        if (view != null) {
            titleBarWrapper.addView(view);
        }else{
            titleBarWrapper.setVisibility(View.GONE);
        }
        loadingView = findViewById(R.id.cl_common_activity_loading);
        BusinessErrorView businessErrorView = findViewById(R.id.view_common_activity_business_error);
        contentWrapper = findViewById(R.id.fl_common_activity_content_wrapper);
        // A non-null binding takes priority. When createBinding returns null, the getLayoutId
        // layout is inflated and binding stays null.
        if (createBinding() == null) {
            contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        } else {
            binding = createBinding();
            contentView = binding.getRoot();
        }
        contentWrapper.addView(contentView);
        // The network check starts the first load, through reloadData or the no-network fragment.
        updateNoNetWork();
    }

    /**
     * Stays null unless createBinding is overridden.
     */
    public T binding;

    public T createBinding() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UserService userService = UserService.getInstance();
        synchronized (userService.observers) {
            // Removing an activity that is not registered does nothing.
            int index = userService.observers.indexOf(this);
            if (index != -1) {
                userService.observers.remove(index);
            }
        }
    }


    @Override
    public final void onUserChanged(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public final void setRequestedOrientation(int requestedOrientation) {
        // On Android 8.0 every orientation request from a translucent activity is dropped.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentActivity()) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    @Keep
    public void showCommonLoading() {
        // Shows the view only when it is GONE; an INVISIBLE loading view is left as it is.
        if (loadingView != null && loadingView.getVisibility() == View.GONE) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the loading view with a message; the spinner has no text line, so the message is
     * what it announces to accessibility services.
     */
    public void showCommonLoading(CharSequence message) {
        showCommonLoading();
        if (loadingView != null) {
            loadingView.setContentDescription(message);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Does nothing once the task is complete, or when the intent did not set up a valid task.
        if (taskCompleted || !(isTask && taskId > 0)) {
            return;
        }
        // Emits one tick every 100 ms, with no delay, from taskProgressTime up to taskDuration*10.
        // AutoDispose stops it at ON_PAUSE, and the saved tick lets the count resume there. For
        // duration 15, a fresh start gives 151 ticks, 0 to 150; after pausing at 40 it gives 111
        // ticks, 40 to 150.
        Flowable.intervalRange(taskProgressTime, taskDuration * 10L + 1 - taskProgressTime, 0, 100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        taskProgressTime = aLong;
                        // Works out to tick*10/duration, so tick 75 of 15 seconds gives 50, and
                        // the last tick, 150, gives 100.
                        int progress = (int) (aLong * 100 * 100 / (taskDuration * 1000));
                        // Whole seconds left, for example 15 - 75/10 = 8 at tick 75, floored at 0.
                        int remainDuration = (int) (taskDuration - aLong / 10);
                        if (remainDuration < 0) {
                            remainDuration = 0;
                        }
                        taskTitleView.setText(new StringBuilder("浏览").append(remainDuration).append("s").append(taskTitle).append("即可赢奖励").toString());
                        progressBar.setProgress(progress);
                    }
                }).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                // Setting the flag makes later onResume calls skip the ticker.
                taskCompleted = true;
                taskTitleView.setText("任务完成，奖励已发放");
                taskCompleteView.setVisibility(View.VISIBLE);
                onTaskCompleted();
            }
        }).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_PAUSE)))
                .subscribe();
    }

}

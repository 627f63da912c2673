/*
 * Base activity for screens built on the presenter-based base class. onCreate makes the status bar
 * transparent, then either puts the subclass layout below a toolbar or uses it directly, and then
 * calls initIntent, initView and initData in that order. Toolbar back and right-button clicks go
 * to the overridable onBackButton and onRightButton and are reported to the Sensors Data tracking
 * helper. It also wraps the context for language switching, shows toasts for hints and errors, and
 * on destroy clears input method references to its views. On request it rescales display metrics
 * to a 360dp-wide screen, and it can add, show or remove fragments through the support fragment
 * manager.
 */
package it.sylera.com.commonlib.base;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quaretor.hk.member.sdk.R;
import com.lorbetra.logger.LogUtil;
import com.lorbetra.toolbar.MyToolbar;

import it.sylera.com.commonlib.mvp.BaseMVPActivity;
import it.sylera.com.commonlib.mvp.ErrorMessage;
import it.sylera.com.commonlib.mvp.IPresenter;
import it.sylera.com.commonlib.mvp.IView;
import it.sylera.com.commonlib.utils.DeviceUtil;
import it.sylera.com.commonlib.utils.MultiLanguageUtil;
import it.sylera.com.commonlib.utils.StatusBarUtil;
import it.sylera.com.commonlib.utils.ToastUtil;

import java.lang.reflect.Field;

public abstract class BaseActivity<P extends IPresenter> extends BaseMVPActivity<P> implements IView {

    /**
     * Set to this activity in onCreate, after the content view is set, and used as the context for
     * toasts; it is null before then.
     */
    public Activity mContext;

    /**
     * Time in ms of the last click that fastClick accepted; starting at 0 means the first call is
     * always accepted.
     */
    private long lastClick = 0;

    /**
     * Returns true when called within 1000 ms of the last accepted click. Only an accepted click
     * moves lastClick, so rejected taps don't extend the window: accepted at t=0, a tap at 800 is
     * rejected, one at 1001 is accepted.
     */
    public boolean fastClick() {
        long time = System.currentTimeMillis() - lastClick;
        if (time <= 1000) {
            return true;
        }
        lastClick = System.currentTimeMillis();
        return false;
    }

    /**
     * Only looked up when showTitle() is true; with the plain layout it stays null, which is why
     * initTitleButtonClick checks it.
     */
    public MyToolbar mMyToolbar;
    private RelativeLayout mLlBasetitleRoot;

    /**
     * Makes the status bar transparent and, only when lightMode is true, applies the util's light
     * mode for its icons.
     */
    public void initStatus(boolean lightMode) {
        StatusBarUtil.transparencyBar(this);
        if (lightMode) {
            //设置图标颜色
            StatusBarUtil.StatusBarLightMode(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title branch inflates activity_base_ump, which holds the toolbar, and inserts
        // getContentView() below it; the other branch uses getContentView() directly and lets
        // updateStatusBarColor() choose the status bar mode.
        if (showTitle()) {
            //修改状态栏文字、图标颜色-若是单个页面修改要在Oncreate上设置
            initStatus(true);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_base_ump);
            findView();
            addView();
            initTitleButtonClick();
        } else {
            initStatus(updateStatusBarColor());
            super.onCreate(savedInstanceState);
            setContentView(getContentView());
        }
        // Assigned only here, after setContentView, so the init hooks below can use mContext.
        this.mContext = this;

        initIntent();

        initView();

        initData();
    }

    /**
     * 初始化控件
     */
    private void findView() {
        // Both ids come from activity_base_ump; findViewById returns null if the layout lacks
        // them.
        mLlBasetitleRoot = (RelativeLayout) findViewById(R.id.ll_basetitle_root);
        mMyToolbar = (MyToolbar) findViewById(R.id.my_toolbar);
    }

    /**
     * 添加布局到 ll_basetitle_root
     */
    private void addView() {
        // The status bar is transparent, so the toolbar's top padding grows by the status bar
        // height to keep its contents clear of it.
        int statusBarHeight = DeviceUtil.getStatusBarHeight(this);
        mMyToolbar.setPadding(mMyToolbar.getPaddingLeft(),
                mMyToolbar.getPaddingTop()+statusBarHeight,
                mMyToolbar.getPaddingRight(),
                mMyToolbar.getPaddingBottom());
        // Inflated with no parent, so the subclass layout's own root layout params are dropped and
        // replaced by MATCH_PARENT params placed below the toolbar.
        View view = getLayoutInflater().inflate(getContentView(), null, false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.my_toolbar);

        // If the base root isn't found, the content view is never attached.
        if(mLlBasetitleRoot != null) {
            mLlBasetitleRoot.addView(view, layoutParams);
        }
    }


    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context through MultiLanguageUtil before the activity uses it, so
        // resources resolve with the language that util chooses.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    /**
     * 初始化页面的来源首页，有几个tab页等
     */
    public void initIntent() {

    }


    /**
     * 获取布局的id
     *
     * @return ID
     */
    public abstract int getContentView();

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    public Bundle getArguments() {
        // With an intent this returns its extras, which are null when the intent carries none;
        // only a missing intent gives an empty Bundle.
        return getIntent() == null ? new Bundle() : getIntent().getExtras();
    }

    /**
     * 初始化View
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData();


    /**
     * 标题栏按钮点击事件
     */
    private void initTitleButtonClick() {
        if(mMyToolbar!=null){
            mMyToolbar.setOnBackButtonClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The subclass hook runs first, then the click is reported to the tracking
                    // helper.
                    onBackButton(v);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            mMyToolbar.setOnRightButtonTextClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            onRightButton(view);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
        }
    }


    /**
     * By default the toolbar back button acts like the system back key.
     */
    public void onBackButton(View v){
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; any exception from the reflection is only logged, so destroy
        // can't fail because of it.
        try {
            fixInputMethod(this);
        }catch (Exception e){
            LogUtil.d(new StringBuilder().append(e.getMessage()).toString());
        }
    }

    /**
     * Reflects over every declared field of the InputMethodManager and sets to null each View
     * field whose view belongs to context, so the manager keeps no view of the destroyed screen.
     * The loop stops at the first non-null View field that belongs to another context and leaves
     * later fields as they are. Non-View fields are read and skipped, and a failure on one field
     * is printed before the loop moves on.
     */
    public static void fixInputMethod(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = null;
        try {
            imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (imm == null) {
            return;
        }
        // getDeclaredFields gives no fixed order, so which fields are visited before the break can
        // vary.
        Field[] declaredFields = imm.getClass().getDeclaredFields();
        for (Field field : declaredFields) {
            try {
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                Object obj = field.get(imm);
                if (obj != null && obj instanceof View) {
                    View view = (View) obj;
                    if (view.getContext() == context) {
                        // 被InputMethodManager持有引用的context是想要目标销毁的
                        field.set(imm, null);
                    } else {
                        // 不是想要目标销毁的，即为又进了另一层界面了，不要处理，避免影响原逻辑,也就不用继续for循环了
                        break;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public void onRightButton(View view){
        //子类根据逻辑实现
    }


    @Override
    public P getPresenter() {
        return null;
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorView(ErrorMessage errorMessage) {
        // Only type 10001 shows the server error toast; a null message or any other type shows
        // nothing.
        if (null != errorMessage) {
            if (errorMessage.getType() == 10001) {
                showShortToast(getResources().getString(R.string.common_server_error_hint));
            }
        }
    }

    @Override
    public void showHintMessage(@NonNull String message) {
        showShortToast(message);
    }

    /**
     * Resolves the string resource, then shows it as a short toast.
     */
    public void showHintMessage(@NonNull int messageId) {
        showHintMessage(getString(messageId));
    }

    public void showShortToast(String message) {
        ToastUtil.showShort(mContext, message);
    }

    public void showLongToast(String message) {
        ToastUtil.showLong(mContext, message);
    }

    /**
     * Density values read from the application's display metrics the first time setCustomDensity
     * runs; 0 means not yet read. They are static, so all activities in the process share them.
     */
    private static float sNoncompatDensity;
    private static float sNoncompatScaledDensity;



    /**
     * 首先分别获取到系统发生大小改变之后的densityDpi，density，scaledDensity。若sNoncompatDensity尚未被赋值，
     * 则将其赋值为系统变化之后的相应值，并为系统字体变化添加监听器，当系统字体发生变化时，
     * 则将sNoncompatScaledDensity赋值为变化之后的值（注意这里没有给selNoncompatDensity重新赋值）；
     * 接着会动态计算出新的density，scaledDensity,和densityDpi;并将计算出来的这三个值赋值给appDisplayMetrics，
     * 这样APP中所有以dp或sp为尺寸的元素就会随之而改变了。
     */
    public void setCustomDensity(@NonNull final Activity activity, @NonNull final Application application) {
        final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        // The base values are read and the font listener is registered only once per process. The
        // listener updates only the scaled density, so the ratio below picks up a new system font
        // scale while the base density stays as first read.
        if (sNoncompatDensity == 0) {
            sNoncompatDensity = appDisplayMetrics.density;
            sNoncompatScaledDensity = appDisplayMetrics.scaledDensity;
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration configuration) {
                    if (configuration != null && configuration.fontScale > 0) {
                        sNoncompatScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }
        // widthPixels / 360f is float division. So 1080 px gives 3.0, 1440 gives 4.0 and 1000
        // gives about 2.78.
        final float targetDensity = appDisplayMetrics.widthPixels / 360f;
        // Keeps the system font scale: with base density 3.0 and scaled density 3.3, a 1440 px
        // wide screen gives 4.0 and 4.0 * 1.1 = 4.4.
        final float targetScaledDensity = targetDensity * (sNoncompatScaledDensity / sNoncompatDensity);
        // 160 dpi is density 1.0, so 4.0 gives 640, and 2.78 gives 444 after the int cast
        // truncates 444.4.
        final int targetDensityDpi = (int)(160 * targetDensity);
        // Both the application's and the activity's metrics are overwritten, since views in the
        // activity read the activity's resources.
        appDisplayMetrics.density =  targetDensity;
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;
        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }

    private boolean isHorizontalScreen(){
        WindowManager wm = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm.getDefaultDisplay().getRotation();
        LogUtil.e("手机屏幕的 angle 是多少 " + rotation);
        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            return true;
        }
        return false;
    }

    //是否显示标题
    public boolean showTitle() {
        // Defaults to the toolbar layout; returning false uses getContentView() alone.
        return true;
    }

    /**
     * Read only when showTitle() is false; true applies the light status bar mode.
     */
    public boolean updateStatusBarColor(){
        return true;
    }

    public void closeBaseDialog(BaseDialog dialog) {
        try {
            // Dismisses only a dialog that is showing; any exception is printed and swallowed.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取得包名
     */
    public String getPackageName(Context con) {
        // Looks the package up through PackageManager and returns its name, or null if the lookup
        // throws.
        try {
            PackageManager manager = con.getPackageManager();
            PackageInfo info = manager.getPackageInfo(con.getPackageName(), 0);
            return info.packageName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Hides the navigation bar and lets content lay out behind it; with immersive sticky a swipe
     * shows the bars for a moment before they hide again.
     */
    public void hideBottomUIMenu() {
        //隐藏虚拟按键
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /*********************  -------------------- 下面是添加Fragment的方法  ----------------------------- ********************************/
    /**
     * 删除fragment
     * @param fragment 目标fragment对象
     */
    public void removeFragment(Fragment fragment) {
        if (null == fragment) {
            return;
        }
        // commitAllowingStateLoss lets this run after state is saved, at the cost that the removal
        // may not be kept if the activity is restored.
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }


    /***
     * 显示Fragment
     * @param targetFragment 目标fragment对象
     * @param currentFragmentId activity_content的fragment的Id
     */
    public void showFragment(Fragment targetFragment, @IdRes int currentFragmentId) {
        if (null == targetFragment) {
            return;
        }

        // A fragment counts as present when it is added and some fragment is found under its class
        // simple name, the tag used when adding, so any added fragment of the same class passes
        // the lookup. A present fragment is only shown; other fragments are not hidden.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // 1. 查询这个fragment
        // 2. 显示fragment
        // 如果查询不到,那么创建
        if (targetFragment.isAdded() &&
                null != getSupportFragmentManager().findFragmentByTag(targetFragment.getClass().getSimpleName())) {
            transaction.show(targetFragment);
        } else {
            // Flushes pending transactions first, so an add queued earlier is applied before this
            // one is built.
            getSupportFragmentManager().executePendingTransactions();

            // Tagged with the class simple name so the lookup above finds it; the add goes on the
            // back stack, so back removes it again.
            transaction.add(currentFragmentId, targetFragment, targetFragment.getClass().getSimpleName());
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }




}

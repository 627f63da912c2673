/*
 * Runs the splash screen's startup gate, where each check must finish before the next one starts
 * and the user can close the screen at most of them. reloadData warns about a configured HTTP
 * proxy, then about a rooted device. It then calls checkAgreement, which compares the accepted
 * privacy-policy version with the cached one. On a mismatch it shows the agreement dialog, and
 * accepting it stores the version, sets up the third-party SDKs and calls init. init counts
 * launches, may request storage and phone-state permissions, then enqueues the policy report and
 * starts loadData. viewModel is created in checkAgreement, so nothing may call init or loadData
 * before it.
 */
package com.belnovia.belnovia.business.launch.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.efs.sdk.launch.LaunchManager;
import com.aldetec.hanwei.common.base.ui.nonetwork.CommonNoNetWorkFragment;
import com.aldetec.hanwei.common.global.AppInfo;
import com.aldetec.hanwei.common.permission.PermissionUtil;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.JsonUtil;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.commonutilslib.theme.StatusBarCompat;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.syverio.pushlib.PushManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.bugly.crashreport.CrashReport;
import com.belnovia.belnovia.AppInitManager;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.guide.ui.SecretAgreementDialogFragment;
import com.belnovia.belnovia.business.launch.viewmodel.LaunchViewModel;
import com.belnovia.belnovia.business.login.CheckLoginUtil;
import com.belnovia.belnovia.business.splash.model.AgreementInfoBean;
import com.belnovia.belnovia.business.splash.viewmodel.ReportSecretPolicyWorker;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.calverex.smart.activator.activation.ui.activity.ForwardingObserver;
import com.uber.autodispose.AutoDispose;

import io.reactivex.Flowable;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 闪屏欢迎页
 */
@Route(path = "/view/launch")
public class LaunchActivity extends AppBaseActivity {

    public static final int defaultIndex = 0;
    /**
     * Assigned in checkAgreement rather than onCreate; loadData dereferences it, so checkAgreement
     * must run before init.
     */
    public LaunchViewModel viewModel;

    // 政策版本号
    public String policyVersion;
    // 政策协议
    public String policyContent;
    /**
     * HTML shown in the agreement dialog after the first decline, as a second prompt before the
     * screen closes; read from the cached agreement JSON and may be null.
     */
    public String policyAttention;
    // 政策是否被接受
    public boolean policyAccepted = false;

    /**
     * Set on the first decline, so a second decline closes the screen instead of loading the
     * attention text again.
     */
    public boolean policyDialogShown = false;

    /**
     * 初始化标题栏-可重写，可不重写
     */
    @Override
    public final View initTitleBar(TitleBarFactory titleBarFactory) {
        return null;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_launch;
    }

    /**
     * 显示界面时，初始化Router跳转和推送点击意图-可重写，可不重写
     */
    @Override
    public final void initRouterAndPush() {
    }

    /**
     * 创建无网状态的回调-可重写，可不重写
     */
    @Override
    public final CommonNoNetWorkFragment.OnNoNetWorkCallBack createNoNetWorkCallback() {
        return null;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_launch;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each lifecycle callback reports a named page event to LaunchManager; the flag passed is
        // true in all of them except onResume.
        LaunchManager.onTracePage(this, "page_onCreate", true);

        if (!isTaskRoot()) { // 判断当前activity是不是所在任务栈的根
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                // A launcher tap while the app already has a task starts a new instance that is
                // not the task root; finishing only this MAIN/LAUNCHER case returns the user to
                // the existing task instead of running the splash flow again.
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                }
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        LaunchManager.onTracePage(this, "page_onStart", true);
    }

    @Override
    public final void onResume() {
        super.onResume();

        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    @Override
    public final void onRestart() {
        super.onRestart();

        LaunchManager.onTracePage(this, "page_onReStart", true);
    }

    @Override
    public final void onStop() {
        super.onStop();

        LaunchManager.onTracePage(this, "page_onStop", true);
    }

    /**
     * 检测root
     */
    public static boolean isRooted() {
        // Treats the device as rooted when any of these directories holds a busybox file that
        // exists and is executable; the first match returns true and no match returns false.
        String[] pathPrefixes = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/", "/su/bin/"};
        for (String prefix : pathPrefixes) {
            try {
                File file = new File(prefix + "busybox");
                if (file.exists() && file.canExecute()) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // An exception from a file check stops the scan, so the remaining directories are
                // not tried and the result is false.
                break;
            }
        }
        return false;
    }

    /**
     * 显示root弹窗
     */
    public final void showRootWarning() {
        ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
        builder.title = "设备运行在root环境";
        builder.content = "设备运行在root环境可能会导致用户隐私信息泄漏，样例应用对此产生的后果予以免责";
        builder.singleButton = true;
        builder.type = 1;
        builder.confirmMsg = "立即终止";
        // The dialog cannot be dismissed by touching outside, and both buttons finish the
        // activity, so a rooted device never gets past this point.
        builder.canceledOutside = false;
        builder.setListener(new ConfirmDialogListener() {
            @Override
            public void onCancelClick() {
                LaunchActivity.this.finish();
            }

            @Override
            public void onConfirmClick() {
                LaunchActivity.this.finish();
            }
        });
        builder.show(getSupportFragmentManager());
    }

    /**
     * Runs the environment gates in order: proxy warning, root warning, then the privacy
     * agreement; each warning dialog holds back the later steps until the user answers.
     */
    @Override
    public final void reloadData() {
        // 代理检测
        String ty = System.getProperty("http.proxyHost");
        String p = System.getProperty("http.proxyPort");
        // A missing or empty port becomes 0; a non-numeric value makes parseInt throw
        // NumberFormatException out of this method.
        int port = !TextUtils.isEmpty(p) ? Integer.parseInt(p) : 0;
        // A proxy counts only when both properties are set, e.g. a host with no port gives port 0,
        // so no warning is shown.
        boolean isUseProxy = !TextUtils.isEmpty(ty) && port != 0;
        if (isUseProxy) {
            ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
            builder.title = "设备运行在代理环境";
            builder.content = "设备运行在代理环境可能会导致用户隐私信息泄漏，样例应用对此产生的后果予以免责";
            builder.cancelMsg = "立即终止";
            builder.type = 1;
            builder.canceledOutside = false;
            builder.confirmMsg = "我已知晓并继续";
            builder.setListener(new ConfirmDialogListener() {
                @Override
                public void onCancelClick() {
                    LaunchActivity.this.finish();
                }

                @Override
                public void onConfirmClick() {
                    // Continuing past the proxy warning resumes the same root-then-agreement
                    // sequence used when no proxy is set.
                    if (isRooted()) {
                        showRootWarning();
                    } else {
                        checkAgreement();
                    }
                }
            });
            builder.show(getSupportFragmentManager());
            // The remaining checks now run only from the dialog's confirm callback; without this
            // return they would run while the warning is still showing.
            return;
        }
        if (isRooted()) {
            showRootWarning();
        } else {
            checkAgreement();
        }
    }

    /**
     * 校验隐私协议
     */
    public final void checkAgreement() {
        StatusBarCompat.setTransparentStatusBar(this, true);
        // Obtained here, before either branch can reach init, because loadData needs it.
        viewModel = new ViewModelProvider(this).get(LaunchViewModel.class);

        // The cached agreement JSON fills the three policy fields; with nothing cached they stay
        // null.
        String agreementJson = SharedPreferencesHelper.getInstance(this).getStringWithDefault("agreement_info_bean_key", "");
        // 如果有缓存数据，显示缓存值
        if (!TextUtils.isEmpty(agreementJson)) {
            AgreementInfoBean agreementInfoBean = JsonUtil.parseObject(agreementJson, AgreementInfoBean.class);
            policyVersion = agreementInfoBean.getPolicyVersion();
            policyContent = agreementInfoBean.getPolicyContent();
            policyAttention = agreementInfoBean.getPolicyAttention();
        }

        // The last accepted version, falling back to the built-in default string when none was
        // saved.
        String currPolicyVersion = SharedPreferencesHelper.getInstance(this).getStringWithDefault("app_user_secret_agreement_version", "20220322.1027");
        // A null cached version never equals the stored one, so a launch with no cache shows the
        // dialog; after accepting with no cached version, both the stored and cached versions
        // become the default string, so the next launch matches and skips the dialog.
        if (!currPolicyVersion.equals(policyVersion)) {
            // 弹窗显示隐私政策弹窗
            String agreementContent = policyContent;
            SecretAgreementDialogFragment dialogFragment = new SecretAgreementDialogFragment(this);
            dialogFragment.agreementHtml = agreementContent;
            dialogFragment.listener = new SecretAgreementDialogFragment.OnClickDialogListener() {
                @Override
                public void onCancelClick() {
                    // The first decline with non-empty content swaps the dialog's web view to the
                    // attention text and marks it alreadyAgreed; a second decline, or any decline
                    // when the content is empty, dismisses the dialog and finishes the activity.
                    if (!TextUtils.isEmpty(agreementContent) && !policyDialogShown) {
                        policyDialogShown = true;
                        dialogFragment.alreadyAgreed = true;
                        dialogFragment.webView.loadDataWithBaseURL(null, policyAttention, "text/html", "utf-8", null);
                    } else {
                        dialogFragment.dismiss();
                        LaunchActivity.this.finish();
                    }
                }

                @Override
                public void onConfirmClick() {
                    // 更新版本号
                    if (TextUtils.isEmpty(policyVersion)) {
                        // Falling back to the same default read above keeps the saved version
                        // equal to what the next comparison expects.
                        policyVersion = "20220322.1027";
                    }
                    // 保存最新政策版本号
                    SharedPreferencesHelper.getInstance(LaunchActivity.this)
                            .putString("app_user_secret_agreement_version", policyVersion);

                    // 认识的隐私政策，缓存到本地
                    AgreementInfoBean agreementInfoBean = new AgreementInfoBean();
                    // The new cache entry carries only the version and replaces the earlier JSON,
                    // so the next launch's version comparison reads this value.
                    agreementInfoBean.setPolicyVersion(policyVersion);
                    // 转化为字符串
                    String agreementJsonStr = JsonUtil.toJson(agreementInfoBean);
                    SharedPreferencesHelper.getInstance(LaunchActivity.this).putString("agreement_info_bean_key", agreementJsonStr);

                    // Marks consent given in this session; enqueuePolicyReport checks it, so the
                    // path that skips the dialog never enqueues a report.
                    policyAccepted = true;

                    // 初始化涂鸦物联网SDK
                    AppInitManager.initThingSdk(LaunchActivity.this.getApplication(), false);
                    // 初始化百度地图SDK
                    AppInitManager.initBaiduMap(LaunchActivity.this.getApplication(), false);
                    // 初始化设备信息工具类
                    AppInitManager.initDeviceInfo(LaunchActivity.this, false);
                    // 初始化神策数据收集系统
                    AppInitManager.initSensorsAnalytics(LaunchActivity.this, false);
                    // 初始化一键登录
                    AppInitManager.initOneKeyLogin(LaunchActivity.this, false);
                    AppInitManager.initUmpSdk(LaunchActivity.this.getApplication(), false);
                    // bugly初始化
                    CrashReport.initCrashReport(LaunchActivity.this.getApplication(), "YOUR_BUGLY_APP_ID", false);
                    AppInitManager.initVoiceSdk(LaunchActivity.this.getApplication(), false);
                    AppInitManager.initCustomerService(LaunchActivity.this.getApplication(), false);
                    AppInitManager.initQnBle(LaunchActivity.this.getApplication(), false);
                    // 初始化推送
                    AppInitManager.initPushSdks(LaunchActivity.this.getApplication(), false);
                    // init runs last, after every SDK above has been set up from this consent
                    // callback.
                    LaunchActivity.this.init();
                }
            };
            // Nothing after this call waits for the dialog; the flow continues only from its
            // callbacks.
            dialogFragment.show(LaunchActivity.this.getSupportFragmentManager(), "secret_agreement_dialog");
        } else {
            // 清空涂鸦用户id
            SharedPreferencesHelper.getInstance(LaunchActivity.this).putString("tuya_user_id_key", "");
            // 隐私政策一致，继续后续流程
            init();
        }
    }

    /**
     * 初始化
     */
    public final void init() {
        // 路由参数注入
        ARouter.getInstance().inject(LaunchActivity.this);
        // 推送SDK统计上报
        PushManager.onAppStart(LaunchActivity.this);

        // The first three opens (stored count 0, 1 and 2) skip the permission flow. From the fourth open
        // onward, the permission flow runs first.
        boolean isFirstLaunch = SharedPreferencesHelper.getInstance(this).getBoolean("key_first_install", true);
        // The count is incremented only in the first branch below; the permission branch leaves it
        // unchanged.
        int openNum = SharedPreferencesHelper.getInstance(this).getInt("key_open_num", 0);

        // The early branch skips the permission request, initSplashLogo and reportInstall.
        if (isFirstLaunch || openNum < 3) {
            // 保存openNum
            SharedPreferencesHelper.getInstance(this).putInt("key_open_num", openNum + 1);
            enqueuePolicyReport();
            loadData();
        } else {
            String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};
            // With both permissions already granted the flow continues straight away.
            if (PermissionUtil.checkPermissions(this, permissions)) {
                initSplashLogo();
                enqueuePolicyReport();
                loadData();
                reportInstall();
            } else {
                // Set after any denial; once true, later launches stop asking and continue without
                // the permissions.
                boolean isForbid = SharedPreferencesHelper.getInstance(LaunchActivity.this).getBoolean("SP_KEY_LAUNCHER_WRITE_EXTERNAL_STORAGE_AND_READ_PHONE_STATE", false);
                if (!isForbid) {
                    // 申请权限
                    PermissionUtil.requestEachPermissions(this, new PermissionUtil.IPermissionListener() {
                        // Grants and denials are counted together, and the flow continues once
                        // when the total reaches permissions.length (2): e.g. a grant then a
                        // denial takes the count to 1 then 2, so the denial callback runs the
                        // continuation.
                        private int grantedCount = 0;

                        @Override
                        public void onGranted() {
                            grantedCount++;
                            if (grantedCount == permissions.length) {
                                initSplashLogo();
                                enqueuePolicyReport();
                                loadData();
                                reportInstall();
                            }
                        }

                        @Override
                        public void onDenied() {
                            grantedCount++;
                            if (grantedCount == permissions.length) {
                                initSplashLogo();
                                enqueuePolicyReport();
                                loadData();
                                reportInstall();
                            }
                            // Written on every denial, after the continuation check, so a single
                            // denied permission is enough to stop future requests.
                            SharedPreferencesHelper.getInstance(LaunchActivity.this).putBoolean("SP_KEY_LAUNCHER_WRITE_EXTERNAL_STORAGE_AND_READ_PHONE_STATE", true);
                        }
                    }, permissions);
                } else {
                    initSplashLogo();
                    enqueuePolicyReport();
                    loadData();
                    reportInstall();
                }
            }
        }

        // Runs on every path whenever no user is logged in, including while a permission request
        // is still pending.
        if (!CheckLoginUtil.isLoggedIn(LaunchActivity.this)) {
            // 预获取手机号码
            CheckLoginUtil.prefetchPhoneNumber();
        }
    }

    /**
     * Does nothing unless the user accepted in this session; otherwise hands the accepted version
     * to ReportSecretPolicyWorker through WorkManager input Data, so the report runs in the
     * background apart from this activity.
     */
    public final void enqueuePolicyReport() {
        if (policyAccepted) {
            // 创建 Data 并传参
            Data inputData = new Data.Builder()
                    .putString("key_secret_policy_version", policyVersion)
                    .build();
            // 定义上报任务
            OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(ReportSecretPolicyWorker.class)
                    .setInputData(inputData)
                    .build();

            WorkManager.getInstance(this)
                    .enqueue(workRequest);
        }
    }

    public final void reportInstall() {
        try {
            JSONObject object = new JSONObject();
            // The app's channel is attached as the DownloadChannel property; any exception from
            // building or tracking is printed and swallowed, so the launch flow continues.
            object.put("DownloadChannel", AppInfo.channel);
            SensorsDataAPI.sharedInstance().trackInstallation("AppInstall", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化闪屏logo
     */
    public final void initSplashLogo() {
        ImageView ivSplashLogoImg = findViewById(R.id.iv_app_splash_logo_img);
    }

    /**
     * 请求接口数据方法
     */
    public final void loadData() {
        // 每500ms发射一次，共3次
        Flowable.intervalRange(0L, 3L, 0L, 500L, TimeUnit.MILLISECONDS)
                .compose(RxSchedulersUtils.applySchedulers())
                .doOnNext(viewModel::onIntervalNext)
                .as(AutoDispose.autoDisposable(viewModel))
                .subscribe();

        // The interval above emits 0, 1 and 2, the first immediately and then every 500 ms, each
        // passed to viewModel.onIntervalNext, with AutoDispose tying the subscription to the view
        // model; launchTimeData is observed with this activity as lifecycle owner, so
        // ForwardingObserver receives values only while it is active.
        viewModel.launchTimeData.observe(this, new ForwardingObserver(this, 18));
    }
}

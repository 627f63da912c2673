/*
 * Checks whether the user is logged in, and drives the one-key login flow and logout. isLoggedIn
 * accepts either the in-memory RequestConstant.token or the stored mingqijia_user_token, and
 * checkLogin calls showLoginPage when both are empty. showLoginPage fills a ShanYanUIConfig, sets
 * it and two listeners on the object from a_2.a(), then calls i.a().g(). Those listeners log
 * analytics events and then enqueue SyLoginWorker with the returned token, show the failure
 * dialog, or open the /view/login route. The two logout methods clear the token and user info
 * before navigating.
 */
package com.belnovia.belnovia.business.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.b_2;
import com.chuanglan.shanyan_sdk.auth.a_2;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.chuanglan.shanyan_sdk.tool.i;
import com.chuanglan.shanyan_sdk.tool.l;
import com.chuanglan.shanyan_sdk.utils.f_2;
import com.chuanglan.shanyan_sdk.utils.g_2;
import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.aldetec.hanwei.common.api.RequestConstant;
import com.aldetec.hanwei.common.user.service.UserService;
import com.aldetec.hanwei.common.widgets.CommonToast;
import com.aldetec.hanwei.common.widgets.loading.WebpUtil;
import com.syverio.commonutilslib.JsonUtil;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.commonutilslib.UiUtil;
import com.iflytek.home.sdk.IFlyHome;
import com.iflytek.home.sdk.callback.IFlyHomeLogoutCallback;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.qiyukf.unicorn.api.Unicorn;
import com.belnovia.belnovia.ActivityManager;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.login.model.SyTokenBean;
import com.belnovia.belnovia.business.login.viewmodel.SyLoginWorker;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.web.H5Path;

import org.jetbrains.annotations.Nullable;

public class CheckLoginUtil {

    /**
     * 检查登录
     */
    public static boolean checkLogin(Context context) {
        // 用户未登录
        if (!isLoggedIn(context)) {
            // The login page is only started here; returning false tells the caller to skip its
            // action rather than wait for a login result.
            showLoginPage(context);
            return false;
        }
        return true;
    }

    /**
     * Sets an empty GetPhoneInfoListener on the object from a_2.a() and copies that object's
     * context and GenAuthnHelper into l.a(). When g_2.e accepts the context, each of five
     * permission names is passed to g_2.f in turn. Any exception is printed and swallowed, so the
     * caller never sees a failure.
     */
    public static void prefetchPhoneNumber() {
        OneKeyLoginManager.b();
        // The result callback is empty, so nothing in this class reacts when the phone info result
        // arrives.
        GetPhoneInfoListener getPhoneInfoListener = new GetPhoneInfoListener() {
            @Override
            public void onPhoneInfoResult() {

            }
        };
        a_2 sdkHolder = a_2.a();
        try {
            int debugFlag = b_2.a;
            sdkHolder.b = getPhoneInfoListener;
            l prefetchHelper = l.a();
            Context sdkContext = sdkHolder.l_2;
            GenAuthnHelper genAuthnHelper = sdkHolder.m;
            prefetchHelper.a = sdkContext;
            prefetchHelper.c = genAuthnHelper;
            // index drives the permission loop below and stops at 5, the length of the permissions
            // array.
            int index = 0;
            prefetchHelper.b = 0;
            // 网络可用时开始预取号，并逐个校验所需权限
            if (g_2.e(sdkContext)) {
                sdkHolder.c(2, null, SystemClock.uptimeMillis(), System.currentTimeMillis());
                String[] permissions = {"android.permission.ACCESS_NETWORK_STATE", "android.permission.ACCESS_WIFI_STATE",
                        "android.permission.CHANGE_NETWORK_STATE", "android.permission.CHANGE_WIFI_STATE",
                        "android.permission.READ_PHONE_STATE"};
                Context permissionContext = sdkHolder.l_2;
                // Checks run in array order, and the first exception from g_2.f ends the whole
                // method. For example, a throw at index 4 (READ_PHONE_STATE) comes after the first
                // four names have already passed.
                while (index < 5) {
                    try {
                        g_2.f(permissionContext, permissions[index]);
                        int checkDebugFlag = b_2.a;
                        index++;
                    } catch (Exception e) {
                        e.printStackTrace();
                        int checkDebugFlag = b_2.a;
                        return;
                    }
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            int debugFlag = b_2.a;
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike. The stored value is read only when the in-memory
     * token is empty, with "" as its default, so either non-empty token counts as logged in.
     */
    public static boolean isLoggedIn(Context context) {
        return !TextUtils.isEmpty(RequestConstant.token)
                || !TextUtils.isEmpty(SharedPreferencesHelper.getInstance(context).getStringWithDefault("mingqijia_user_token", ""));
    }

    /**
     * Clears state in this order: the Unicorn session, the in-memory token, the user info held by
     * UserService, then IFlyHome. It then posts event_bus_logout with an empty payload and opens
     * /view/main with selectTab 0.
     */
    public static void logoutToMain(Context context) {
        Unicorn.logout();
        RequestConstant.token = "";
        UserService.getInstance().clearUserInfo(context);
        // Both callbacks are empty, and the navigation below does not wait for either of them, so
        // an IFlyHome logout failure goes unnoticed.
        IFlyHome.INSTANCE.logout(new IFlyHomeLogoutCallback() {
            @Override
            public void onLogoutFailed(@Nullable Throwable throwable) {
                // 退出登录失败
            }

            @Override
            public void onLogoutSuccess() {
                // 退出登录成功
            }
        });
        LiveEventBus.get("event_bus_logout").post("");
        ARouter.getInstance().build("/view/main")
                .withInt("selectTab", 0)
                .navigation();
    }

    /**
     * Performs the same first three clearing steps as logoutToMain, but skips the IFlyHome logout
     * and the logout event. It then opens /view/login with key_to_main set to true.
     */
    public static void logoutToLogin(Context context) {
        Unicorn.logout();
        RequestConstant.token = "";
        UserService.getInstance().clearUserInfo(context);
        ARouter.getInstance().build("/view/login")
                .withBoolean("key_to_main", true)
                .navigation();
    }

    /**
     * Builds the one-key login UI config and sets it on the object from a_2.a(), then sets both
     * listeners on that same object. i.a().g() is called only when g_2.e accepts that object's
     * context; otherwise this method shows nothing. Exceptions in that last step are printed and
     * swallowed.
     */
    public static void showLoginPage(Context context) {
        OneKeyLoginManager.b();
        Drawable loginButtonDrawable = context.getResources().getDrawable(R.drawable.app_shanyan_auth_bt);
        context.getResources().getDrawable(R.drawable.app_shanyan_auth_bg);
        // 返回按钮
        Drawable backButtonDrawable = context.getResources().getDrawable(R.drawable.app_icon_back);

        // 设置协议 checkbox 图标
        Drawable checkBoxImageDrawable = context.getResources().getDrawable(R.drawable.app_ic_login_check);

        // The loading view fills its parent, starts GONE, and is handed to the builder as b0
        // further down.
        View loadingView = LayoutInflater.from(context).inflate(R.layout.common_layout_loading, null);
        SimpleDraweeView gifImageView = loadingView.findViewById(R.id.view_loading_gif);
        WebpUtil.loadWebp(gifImageView, R.drawable.common_view_refresh);
        LinearLayout.LayoutParams loadingParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        loadingView.setLayoutParams(loadingParam);
        loadingView.setVisibility(View.GONE);

        // The extra button is centred horizontally with a 346 dp top margin. Its click goes to
        // SyConfig$1, which logs an analytics event and opens the SMS login route.
        View otherLoginBtnView = LayoutInflater.from(context).inflate(R.layout.app_shan_yan_other_login_item, null);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.setMargins(0, UiUtil.dp2px(context, 346.0F), 0, 0);
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherLoginBtnView.setLayoutParams(rlp);
        otherLoginBtnView.findViewById(R.id.btn_sy_login_other_login).setOnClickListener(new SyConfig$1());

        View titleLayout = LayoutInflater.from(context).inflate(R.layout.app_shan_yan_title_item, null);

        ShanYanUIConfig.Builder builder = new ShanYanUIConfig.Builder();
        // 授权页进出动画
        builder.c0 = "shanyan_demo_fade_in_anim";
        builder.d0 = "shanyan_dmeo_fade_out_anim";
        // 导航栏
        builder.b = false;
        builder.a = false;
        builder.c = "";
        builder.d = 11;
        builder.f = 19;
        builder.e = backButtonDrawable;
        // 授权页logo设置
        builder.k = context.getResources().getDrawable(R.drawable.app_shan_yan_title_icon);
        builder.h = 70;
        builder.i = 70;
        builder.g = 115;
        builder.j = false;

        // 手机号码
        builder.m = Color.parseColor("#333333");
        builder.n = 197;
        builder.o = 18;
        builder.l = 25;

        // slogan
        builder.q = 0xff999999;
        builder.p = 230;
        builder.r = 12;

        // 一键登录按钮
        builder.t = "一键登录";
        builder.u = true;
        builder.w = 0xff333333;
        builder.x = loginButtonDrawable;
        builder.s = 17;
        builder.z = 51;
        builder.v = 270;
        builder.y = 290;

        // 协议名称与链接，任一为空时不显示
        String protocolUrl = H5Path.protocolUrl;
        if (f_2.c("用户协议") && f_2.c(protocolUrl)) {
            builder.N = "用户协议";
            builder.O = protocolUrl;
        } else {
            builder.O = "";
            builder.N = "";
        }

        // The privacy policy follows the same rule, using H5Path.clauseUrl as its link.
        String clauseUrl = H5Path.clauseUrl;
        if (f_2.c("隐私政策") && f_2.c(clauseUrl)) {
            builder.P = "隐私政策";
            builder.Q = clauseUrl;
        } else {
            builder.Q = "";
            builder.P = "";
        }

        int protocolColor = Color.parseColor("#333333");
        int privacyColor = Color.parseColor("#333333");
        builder.R = protocolColor;
        builder.S = privacyColor;

        builder.H = "登录即表示您已阅读并同意";
        builder.I = "和";
        builder.J = "、";
        builder.K = "、";
        builder.L = "并授权示例应用获取手机号\n首次登录自动注册";
        builder.D = false;
        builder.X = 0;
        builder.Y = 3;

        // 协议勾选框
        builder.T = 10;
        builder.V = 10;
        builder.U = 3;
        builder.W = 10;
        builder.A = checkBoxImageDrawable;
        builder.B = false;
        // The prompt text is written straight into the toast's textView, and setMessage then gets
        // ""; the builder receives the toast as a0.
        CommonToast commonToast = new CommonToast(context);
        commonToast.textView.setText("请先阅读并同意协议");
        commonToast.setMessage("");
        builder.a0 = commonToast;
        builder.Z = false;

        builder.E = 389;
        builder.F = 42;
        builder.C = true;
        builder.G = true;
        builder.M = 12;

        builder.b0 = loadingView;
        // 授权页自定义控件
        builder.a(otherLoginBtnView);
        builder.a(titleLayout);

        ShanYanUIConfig shanYanUIConfig = new ShanYanUIConfig(builder);
        shanYanUIConfig.toString();
        int configDebugFlag = b_2.a;
        a_2 configHolder = a_2.a();
        // The object from a_2.a() receives this config here, and the listeners at the end of this
        // method. prefetchPhoneNumber also works through a_2.a().
        configHolder.f = shanYanUIConfig;
        configHolder.h = null;
        configHolder.g = null;

        OneKeyLoginManager.b();
        // Both branches log EnterLoginPage, with login_type taken from string resources: the
        // one-key type for code 1000 and the SMS type for any other code. Only the non-1000 branch
        // navigates, to /view/login.
        OpenLoginAuthListener openLoginAuthListener = new OpenLoginAuthListener() {
            @Override
            public void onOpenLoginAuthResult(int code) {
                if (code == 1000) {
                    SensorsHelper sensorsHelper = new SensorsHelper();
                    sensorsHelper.add("login_type", context.getResources().getString(R.string.sens_login_sy));
                    sensorsHelper.track2("EnterLoginPage");

                    // 闪验成功打开
                    // 清除涂鸦的homeID和家宅id
                    SharedPreferencesHelper.getInstance(context).putLong("tuya_home_id_key", 0L);
                    SharedPreferencesHelper.getInstance(context).putString("kitchen_home_id_key", "");
                    SharedPreferencesHelper.getInstance(context).putString("tuya_user_id_key", "");
                } else {
                    // 打开授权页失败，跳转短信登录页
                    SensorsHelper sensorsHelper = new SensorsHelper();
                    sensorsHelper.add("login_type", context.getResources().getString(R.string.sens_login_sms));
                    sensorsHelper.track2("EnterLoginPage");
                    ARouter.getInstance().build("/view/login").navigation();
                }
            }
        };
        // For code 1000, a LoginButtonClick event is logged first. A non-empty result is then
        // parsed as JSON into SyTokenBean, while an empty result logs the click but starts no
        // login. Every other code calls OneKeyLoginManager.b().c(), and 1023 also tries to show
        // the failure dialog.
        OneKeyLoginListener oneKeyLoginListener = new OneKeyLoginListener() {
            @Override
            public void onOneKeyLoginResult(int code, String result) {
                if (code == 1000) {
                    SensorsHelper sensorsHelper = new SensorsHelper();
                    sensorsHelper.add("page_title", context.getResources().getString(R.string.title_app_activity_login));
                    sensorsHelper.add("login_type", context.getResources().getString(R.string.sens_login_sy));
                    sensorsHelper.track2("LoginButtonClick");
                    // Token
                    if (!TextUtils.isEmpty(result)) {
                        SyTokenBean syTokenBean = JsonUtil.parseObject(result, SyTokenBean.class);
                        // The token is the work request's only input and is stored under the key
                        // "token".
                        Data inputData = new Data.Builder()
                                .putString("token", syTokenBean.getToken())
                                .build();
                        OneTimeWorkRequest syLoginRequest = new OneTimeWorkRequest.Builder(SyLoginWorker.class)
                                .setInputData(inputData)
                                .build();
                        // enqueue returns at once, and WorkManager runs the worker later, outside
                        // this callback.
                        WorkManager.getInstance(context).enqueue(syLoginRequest);
                    }
                } else if (code == 1023) {
                    // 点击登录时不成功。弹框提示
                    OneKeyLoginManager.b().c();
                    // The dialog uses the current top activity, not the captured context; when
                    // ActivityManager has no top activity, no dialog is shown.
                    Activity topActivity = ActivityManager.getInstance().getTopActivity();
                    if (topActivity != null) {
                        showLoginFailedDialog(topActivity);
                    }
                } else {
                    // 获取token 失败
                    OneKeyLoginManager.b().c();
                }
            }
        };
        a_2 loginHolder = a_2.a();
        try {
            // The listeners are set before i.a().g() is called further down, so they are already
            // in place for whatever it reports.
            loginHolder.k_2 = false;
            loginHolder.c = openLoginAuthListener;
            loginHolder.d = oneKeyLoginListener;
            // 网络可用时拉起授权页
            if (g_2.e(loginHolder.l_2)) {
                i.a().g();
            }
        } catch (Exception e) {
            e.printStackTrace();
            int debugFlag = b_2.a;
        }
    }

    /**
     * All the work is posted to the activity's UI thread, so this method can be called from any
     * thread. It calls OneKeyLoginManager.b().c() again before building the dialog.
     */
    public static void showLoginFailedDialog(Activity activity) {
        activity.runOnUiThread(() -> {
            OneKeyLoginManager.b().c();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.app_sy_login_failer_dialog_content, null);
            TextView cancelView = view.findViewById(R.id.tv_dialog_cancel);
            TextView confirmView = view.findViewById(R.id.tv_dialog_confirm);
            builder.setView(view);
            // builder.show() creates and shows the dialog. Its window is then given a transparent
            // background and a width of 270 dp.
            AlertDialog dialog = builder.show();

            // Type 0 only dismisses the dialog; type 1 also opens /view/login, as handled in
            // DialogClickListener.
            cancelView.setOnClickListener(new DialogClickListener(dialog, 0));
            confirmView.setOnClickListener(new DialogClickListener(dialog, 1));

            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); // 消除原dialog的背景色
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = UiUtil.dp2px(activity, 270.0F);
            dialog.getWindow().setAttributes(layoutParams);
        });
    }

}

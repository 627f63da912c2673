/*
 * Logs the current app user into the ThingHomeSdk account tied to their user id, registering if
 * needed. On success it stores the returned uid, fills in a missing nickname, notifies
 * ThingWrapper and registers push for the user id. It then either posts the uid on
 * "event_key_tu_ya_login_result" or, when a kitchen home id is stored, queues
 * CreateTuYaAccountWorker with that home id and uid. On failure it clears the stored uid and home
 * id, posts an empty string on the same key and shows a toast.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.aldetec.hanwei.common.user.service.UserService;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.calverex.smart.android.user.api.IQurryDomainCallback;
import com.calverex.smart.android.user.api.IUidLoginCallback;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.wrapper.api.ThingWrapper;
import com.belnovia.belnovia.business.wisdomkitchen.home.push.TuYaPushManager;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui.CreateTuYaAccountWorker;

public class SmartHomeTuYaLogin {

    /**
     * Time of the last accepted login call in milliseconds. The starting value of -1 lets the
     * first call through, and being static it is shared by all callers in the process.
     */
    public static long lastLoginTime = -1;
    public static void loginTuYa(Context context) {
        long now = System.currentTimeMillis();
        // Calls within one second of the last accepted one are dropped without any callback. For
        // example, a second call 600 ms later returns at once.
        if (now - lastLoginTime < 1000){
            return;
        }
        lastLoginTime = now;
        ThingHomeSdk.getUserInstance().loginOrRegisterWithUid("86", "prod"
                + UserService.getInstance().getUserInfo(context).getUserId(), "Mingqijia-" + UserService.getInstance().getUserInfo(context).getUserId(), true, new IUidLoginCallback() {
            @Override
            public void onSuccess(User user, long homeId) {
                SharedPreferencesHelper.getInstance(context).putString("tuya_user_id_key", user.getUid());
                // The nickname is only pushed when the SDK account has none. The app nickname is
                // preferred and the phone number is the fallback, and the null callback means the
                // update's outcome is not handled.
                if (TextUtils.isEmpty(user.getNickName())) {
                    if (UserService.getInstance().getUserInfo(context) != null) {
                        if (TextUtils.isEmpty(UserService.getInstance().getUserInfo(context).getNickname())) {
                            ThingHomeSdk.getUserInstance().updateNickName(UserService.getInstance().getUserInfo(context).getPhone(), null);
                        } else {
                            ThingHomeSdk.getUserInstance().updateNickName(UserService.getInstance().getUserInfo(context).getNickname(), null);
                        }
                    }
                }
                user.getUid();
                // 登录成功后调用
                ThingWrapper.onLogin();
                ThingHomeSdk.getUserInstance().queryAllBizDomains(new IQurryDomainCallback() {
                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onError(String s, String s1) {

                    }
                });
                TuYaPushManager.registerPushDevice("" + UserService.getInstance().getUserInfo(context).getUserId());

                String homeIdKit = SharedPreferencesHelper.getInstance(context).getStringWithDefault("kitchen_home_id_key", "");
                // An empty stored home id sends the uid straight to event listeners. Otherwise
                // account setup for that home runs as background work with user type "T".
                if (TextUtils.isEmpty(homeIdKit)) {
                    LiveEventBus.get("event_key_tu_ya_login_result").post(user.getUid());
                } else {
                    Data inputData = new Data.Builder().putString("home_id", homeIdKit)
                            .putString("user_type", "T")
                            .putString("uid", user.getUid()).build();
                    OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(CreateTuYaAccountWorker.class).setInputData(inputData).build();
                    WorkManager.getInstance(context).enqueue(workRequest);
                }
            }
            @Override
            public void onError(String code, String error) {
                SharedPreferencesHelper.getInstance(context).putString("tuya_user_id_key", "");
                SharedPreferencesHelper.getInstance(context).putLong("tuya_home_id_key", 0L);
                LiveEventBus.get("event_key_tu_ya_login_result").post("");
                Toast.makeText(context, "code: " + code + "error:" + error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}

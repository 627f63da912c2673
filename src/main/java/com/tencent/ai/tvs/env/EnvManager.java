/*
 * Process-wide holder of the selected login environment, persisted as an enum ordinal in private
 * shared preferences. init must run before setEnv, because prefs stays null until then. init
 * restores the stored environment and routes it through setEnv, which saves it and notifies
 * registered listeners. getUserCenterBaseUrl maps the current environment to a service base URL.
 */
package com.tencent.ai.tvs.env;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.tencent.ai.tvs.base.log.DMLog;
import com.tencent.ai.tvs.base.report.NewReportManager;
import com.tencent.ai.tvs.base.util.NetworkDiagnosis;
import com.tencent.ai.tvs.base.util.Validator;

import java.util.ArrayList;
import java.util.List;

import qrom.component.config.PackageNameHolder;

public class EnvManager {
    private static final String TAG = "EnvManager";

    /**
     * The single instance is created when this holder class is first initialized, on the first
     * getInstance call, and the JVM runs that initialization only once.
     */
    public static class InstanceHolder {
        private static EnvManager instance = new EnvManager();

        public static EnvManager getInstance() {
            return instance;
        }
    }

    public static EnvManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private final List<EnvChangedListener> envChangedListeners = new ArrayList<>();

    private SharedPreferences prefs;
    private ELoginEnv env;

    private boolean initialized = false;

    /**
     * Test-only reset: clears the listeners and synchronously wipes every stored preference, so a
     * following init finds no stored value and falls back to FORMAL.
     */
    @SuppressLint("commit")
    @VisibleForTesting
    private void uninit() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
        initialized = false;
        envChangedListeners.clear();
        prefs.edit().clear().commit();
        prefs = null;
        env = null;
    }

    /**
     * Only the first call has any effect; later calls return at once, even with a different
     * context.
     */
    public void init(Context context) {
        if (initialized) {
            return;
        }

        DMLog.i(TAG, "init: context = [" + context + "]");

        initialized = true;

        context = context.getApplicationContext();

        context.getExternalCacheDir();
        PackageNameHolder.setPackageName(context.getPackageName());

        NetworkDiagnosis.getInstance().init(context);
        NewReportManager.getInstance().init(context);

        prefs = context.getSharedPreferences("netenvdata", Context.MODE_PRIVATE);

        // Keys are tried in the order loginenv, usercenterenv, ddqrenv, and the first value not
        // equal to -1 is taken; for example, if only ddqrenv holds TEST's ordinal, the result is
        // TEST.
        int login_env_ordianl = prefs.getInt("loginenv", -1);
        if(login_env_ordianl == -1) {
            login_env_ordianl= prefs.getInt("usercenterenv", -1);
        }

        if(login_env_ordianl == -1) {
            login_env_ordianl= prefs.getInt("ddqrenv", -1);
        }


        // A missing value (-1) and an unknown ordinal both end in FORMAL. Stored values are
        // ordinals, so reordering ELoginEnv constants changes what stored data means. Because env
        // is still null here, setEnv always persists and notifies, passing null as the previous
        // env.
        if (login_env_ordianl == ELoginEnv.FORMAL.ordinal() || login_env_ordianl == -1) {
            setEnv(ELoginEnv.FORMAL);
        } else if (login_env_ordianl == ELoginEnv.TEST.ordinal()) {
            setEnv(ELoginEnv.TEST);
        } else if (login_env_ordianl == ELoginEnv.EX.ordinal()) {
            setEnv(ELoginEnv.EX);
        } else if (login_env_ordianl == ELoginEnv.INNER_DEV.ordinal()) {
            setEnv(ELoginEnv.INNER_DEV);
        } else {
            DMLog.w(TAG, "init: Invalid env [" + login_env_ordianl + "], set env to FORMAL");
            setEnv(ELoginEnv.FORMAL);
        }
    }

    /**
     * FORMAL and any constant not listed fall to the same URL; before init, env is null and the
     * switch throws NullPointerException.
     */
    public String getUserCenterBaseUrl() {
        DMLog.i(TAG, "getUserCenterBaseUrl");
        ELoginEnv env = getEnv();
        String url;
        switch (env) {
            case INNER_DEV:
                url = "https://sdkdev.sparta.html5.qq.com";
                break;
            case TEST:
                url = "https://sdk.sparta.html5.qq.com";
                break;
            case EX:
                url = "https://ddsdkgray.html5.qq.com";
                break;
            default:
            case FORMAL:
                url = "https://ddsdk.html5.qq.com";
                break;
        }
        return url;
    }

    public ELoginEnv getEnv() {
        return env;
    }

    public void setEnv(@NonNull ELoginEnv env) {

        Validator.mustNotBeNull(env, "env must not be null");

        DMLog.i(TAG, "setEnv: env = [" + env + "], pre = [" + this.env + "]");

        // Setting the current value again writes nothing and fires no callbacks.
        if (this.env == env) {
            return;
        }

        ELoginEnv pre = this.env;

        this.env = env;
        prefs.edit().putInt("loginenv", this.env.ordinal()).apply();

        // Listeners are called on a copy of the list, so a listener that adds or removes listeners
        // during its callback does not disturb the loop.
        for (EnvChangedListener listener : new ArrayList<>(envChangedListeners)) {
            listener.onEnvChanged(pre, this.env);
        }
    }

    public void addEnvChangedListener(EnvChangedListener listener) {
        DMLog.i(TAG, "addEnvChangedListener: listener = [" + listener + "]");
        envChangedListeners.add(listener);
    }

    public void removeEnvChangedListener(EnvChangedListener listener) {
        DMLog.i(TAG, "removeEnvChangedListener: listener = [" + listener + "]");
        envChangedListeners.remove(listener);
    }

    public interface EnvChangedListener {
        void onEnvChanged(@Nullable ELoginEnv preEnv, @NonNull ELoginEnv currentEnv);
    }
}

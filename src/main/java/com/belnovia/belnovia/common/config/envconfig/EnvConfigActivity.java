/*
 * Environment-switch screen offering dev, numbered st sites, st3 and pre, each with a selected
 * mark and a collapsible block of four service URL fields. reloadData does all the wiring. It
 * reads sp_key_cur_env from SharedPreferences, turning an empty value into "prd" and saving it
 * back. It hands each row, each expander and the confirm button to EnvConfigClickListener with its
 * own code, then marks the current environment and fills its URL fields. Typing a site number
 * rewrites the st URLs through replaceStageNumber. onResume shows the stored site in the title
 * bar, and backing out of the last activity logs out and finishes all activities after one second.
 */
package com.belnovia.belnovia.common.config.envconfig;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.api.RequestConstant;
import com.aldetec.hanwei.common.user.service.UserService;
import com.aldetec.hanwei.common.widgets.IconEditText;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.title.NormalTitleBar;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.belnovia.belnovia.ActivityManager;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.health.finger.ui.ViewActionClickListener;
import com.belnovia.belnovia.business.setting.viewmodel.SettingViewModel;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.ResultObserver;
import com.belnovia.belnovia.common.base.AppBaseActivity;

/**
 * 环境切换
 */
@Route(path = "/view/envConfig")
public class EnvConfigActivity extends AppBaseActivity {

    public static final int DEFAULT_FLAG = 0;
    // 测试环境
    public LinearLayout devDetailWrap;
    public IconFontTextView devExtraIcon;
    public IconFontTextView devSelectedIcon;

    public static final int DEFAULT_VALUE = 0;
    /**
     * Read from sp_key_cur_env. The values "dev", "st3", "st" plus a number, and "pre" each mark a
     * row, while any other value, such as "prd", marks none.
     */
    public String currentEnv;

    public SettingViewModel settingViewModel;
    public IconEditText devPrimaryApi;
    public IconEditText devH5CommonApi;
    public IconEditText devH5Api;
    public IconEditText devGasVccApi;

    // st环境扩展
    public LinearLayout stDetailWrap;
    public IconFontTextView stExtraIcon;
    public IconFontTextView stSelectedIcon;
    public IconEditText stPrimaryApi;
    public IconEditText stH5CommonApi;
    public IconEditText stH5Api;
    public IconEditText stGasVccApi;

    // 独立的st3测试环境
    public LinearLayout st3DetailWrap;
    public IconFontTextView st3ExtraIcon;
    public IconFontTextView st3SelectedIcon;
    public IconEditText st3PrimaryApi;
    public IconEditText st3H5CommonApi;
    public IconEditText st3H5Api;
    public IconEditText st3GasVccApi;

    /**
     * Every edit of this field rewrites the four st URL fields with the new site number.
     */
    public AppCompatEditText siteNumberEdit;
    // 预发布环境
    public LinearLayout preDetailWrap;
    public IconFontTextView preExtraIcon;
    public IconFontTextView preSelectedIcon;
    public IconEditText preGasVccApi;
    public IconEditText preH5Api;
    public IconEditText preH5CommonApi;
    public IconEditText prePrimaryApi;

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_env_config;
    }

    @Override
    public final View initTitleBar(TitleBarFactory factory) {
        // onResume writes to titleBar, so it depends on this method having run before the first
        // resume.
        titleBar = (NormalTitleBar) factory.create(513);
        // 设置标题
        String pageTitle = getResources().getString(R.string.title_app_activity_env_config);
        titleBar.setTitle(pageTitle);
        // 设置返回键
        titleBar.setLeftClickListener(new EnvConfigClickListener(this, 6));

        titleBar.setRightVisibility(View.VISIBLE);
        // Placeholder text; onResume replaces it with the stored site name and id.
        titleBar.setRightText("站点切换");
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Coming back from site selection resumes this activity, which refreshes the right
                // text.
                com.calverex.smart.android.common.scanhelper.RouteHelper.open("/view/siteSelect");
            }
        });
        return titleBar.rootView;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_env_config;
    }

    @Override
    public final void reloadData() {
        // Each call creates or reuses the activity's SettingViewModel and observes its logout
        // result.
        settingViewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        settingViewModel.logoutResult.observe(this, new ResultObserver(this, 26));
        // 确认切换
        AppCompatTextView confirmTv = findViewById(R.id.tv_app_env_config_confirm_btn);
        confirmTv.setOnClickListener(new EnvConfigClickListener(this, 1));

        // 版本名称
        AppCompatTextView versionNameTv = findViewById(R.id.tv_env_config_version_name_value);
        // Version name and version type are fixed strings, not read from the build.
        versionNameTv.setText("V3.70.0");
        // 版本类型
        AppCompatTextView versionTypeTv = findViewById(R.id.tv_env_config_version_type_value);
        versionTypeTv.setText("release");
        AppCompatTextView versionEnvTv = findViewById(R.id.tv_env_config_version_env_value);
        // An empty stored value is treated as "prd" and written back, so the later read with
        // default "prd" finds a value.
        String defaultEnv = SharedPreferencesHelper.getInstance(EnvConfigActivity.this).
                getStringWithDefault("sp_key_cur_env", "");
        if (TextUtils.isEmpty(defaultEnv)) {
            defaultEnv = "prd";
        }
        // 版本环境
        versionEnvTv.setText(defaultEnv);
        SharedPreferencesHelper.getInstance(EnvConfigActivity.this).putString("sp_key_cur_env", defaultEnv);
        // 测试环境
        devSelectedIcon = findViewById(R.id.rl_env_config_dev_selected_icon);
        // st环境
        stSelectedIcon = findViewById(R.id.rl_env_config_st_selected_icon);
        // 独立的st3环境
        st3SelectedIcon = findViewById(R.id.rl_env_config_st3_selected_icon);
        // 预发布环境
        preSelectedIcon = findViewById(R.id.rl_env_config_pre_selected_icon);

        // 环境选择点击事件
        findViewById(R.id.ll_env_config_dev_wrap)
                .setOnClickListener(new EnvConfigClickListener(this, 2));
        // One listener class handles all these rows, as well as the expander rows below, each with
        // its own code.
        findViewById(R.id.ll_env_config_st_wrap)
                .setOnClickListener(new EnvConfigClickListener(this, 3));
        findViewById(R.id.ll_env_config_st3_wrap)
                .setOnClickListener(new EnvConfigClickListener(this, 4));
        findViewById(R.id.ll_env_config_pre_wrap)
                .setOnClickListener(new EnvConfigClickListener(this, 5));

        // 测试环境详细地址
        devExtraIcon = findViewById(R.id.rl_env_config_dev_extra_icon);
        devDetailWrap = findViewById(R.id.ll_env_config_dev_detail_wrap);
        // 打开
        findViewById(R.id.ll_env_config_dev_extra)
                .setOnClickListener(new EnvConfigClickListener(this, 9));
        devPrimaryApi = findViewById(R.id.et_env_config_dev_primary_api);
        devH5CommonApi = findViewById(R.id.et_env_config_dev_h5_common_api);
        devH5Api = findViewById(R.id.et_env_config_dev_h5);
        devGasVccApi = findViewById(R.id.et_env_config_dev_gas_vcc);

        // st环境详细地址
        stExtraIcon = findViewById(R.id.rl_env_config_st_extra_icon);
        stDetailWrap = findViewById(R.id.ll_env_config_st_detail_wrap);
        // 打开
        findViewById(R.id.ll_env_config_st_extra)
                .setOnClickListener(new EnvConfigClickListener(this, 8));
        stPrimaryApi = findViewById(R.id.et_env_config_st_primary_api);
        stH5CommonApi = findViewById(R.id.et_env_config_st_h5_common_api);
        stH5Api = findViewById(R.id.et_env_config_st_h5);
        stGasVccApi = findViewById(R.id.et_env_config_st_gas_vcc);
        siteNumberEdit = findViewById(R.id.et_env_config_st);
        // The watcher is attached before the st fields hold any URL and reads each field's current
        // text, so it only rewrites URLs that are already present.
        siteNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every change, including a programmatic setText, and rewrites each st
            // field from its own current text.
            @Override
            public void afterTextChanged(Editable s) {
                // 请求地址中替换站点
                stPrimaryApi.setText(replaceStageNumber(EnvConfigActivity.this, stPrimaryApi.getText(), s.toString()));
                stH5CommonApi.setText(replaceStageNumber(EnvConfigActivity.this, stH5CommonApi.getText(), s.toString()));
                stH5Api.setText(replaceStageNumber(EnvConfigActivity.this, stH5Api.getText(), s.toString()));
                stGasVccApi.setText(replaceStageNumber(EnvConfigActivity.this, stGasVccApi.getText(), s.toString()));
            }
        });

        // st3环境详细地址
        st3ExtraIcon = findViewById(R.id.rl_env_config_st3_extra_icon);
        st3DetailWrap = findViewById(R.id.ll_env_config_st3_detail_wrap);
        // 打开
        findViewById(R.id.ll_env_config_st3_extra)
                .setOnClickListener(new EnvConfigClickListener(this, 7));
        st3PrimaryApi = findViewById(R.id.et_env_config_st3_primary_api);
        st3H5CommonApi = findViewById(R.id.et_env_config_st3_h5_common_api);
        st3H5Api = findViewById(R.id.et_env_config_st3_h5);
        st3GasVccApi = findViewById(R.id.et_env_config_st3_gas_vcc);

        // pre环境详细地址
        preExtraIcon = findViewById(R.id.rl_env_config_pre_extra_icon);
        preDetailWrap = findViewById(R.id.ll_env_config_pre_detail_wrap);
        // 打开
        findViewById(R.id.ll_env_config_pre_extra)
                .setOnClickListener(new EnvConfigClickListener(this, 0));
        prePrimaryApi = findViewById(R.id.et_env_config_pre_primary_api);
        preH5CommonApi = findViewById(R.id.et_env_config_pre_h5_common_api);
        preH5Api = findViewById(R.id.et_env_config_pre_h5);
        preGasVccApi = findViewById(R.id.et_env_config_pre_gas_vcc);
        // This setText fires the watcher while the st URL fields are still empty, so they stay
        // empty. The st branch likewise sets the stored site number before it writes the stored
        // URLs, so those URLs appear unchanged.
        siteNumberEdit.setText("1");
        currentEnv = SharedPreferencesHelper.getInstance(EnvConfigActivity.this).
                getStringWithDefault("sp_key_cur_env", "prd");
        // st3 is tested before the startsWith("st") branch because "st3" also starts with "st" and
        // would otherwise be read as site 3.
        if ("dev".equals(currentEnv)) {
            devSelectedIcon.setVisibility(View.VISIBLE);
            stSelectedIcon.setVisibility(View.GONE);
            st3SelectedIcon.setVisibility(View.GONE);
            preSelectedIcon.setVisibility(View.GONE);

            devPrimaryApi.setText(SharedPreferencesHelper.getInstance(EnvConfigActivity.this).
                    getStringWithDefault("sp_key_primary_base_url", "https://mobile-api.service.example"));
            devH5CommonApi.setText(SharedPreferencesHelper.getInstance(EnvConfigActivity.this).
                    getStringWithDefault("sp_key_h5_common_url", "https://h5-common.service.example"));
            devH5Api.setText(SharedPreferencesHelper.getInstance(EnvConfigActivity.this).
                    getStringWithDefault("sp_key_h5_url", "https://h5.service.example"));
            devGasVccApi.setText(SharedPreferencesHelper.getInstance(EnvConfigActivity.this).
                    getStringWithDefault("sp_key_gas_vcc_url", "https://h5-gss.service.example"));
            // The bordered background highlights the current environment's row.
            findViewById(R.id.ll_env_config_dev_wrap)
                    .setBackgroundResource(R.drawable.common_shape_f8f8f8_solid_e74d4d_stroke_0_5_radius_2dp_bg);
        } else if ("st3".equals(currentEnv)) {
            st3SelectedIcon.setVisibility(View.VISIBLE);
            stSelectedIcon.setVisibility(View.GONE);
            devSelectedIcon.setVisibility(View.GONE);
            preSelectedIcon.setVisibility(View.GONE);

            // st3 always shows these fixed URLs rather than stored ones.
            st3PrimaryApi.setText("http://st3-api.staging.example");
            st3H5CommonApi.setText("http://st3-h5-common.staging.example");
            st3H5Api.setText("https://st3-h5.staging.example");
            st3GasVccApi.setText("https://st3-h5-gss.staging.example");

            findViewById(R.id.ll_env_config_st3_wrap)
                    .setBackgroundResource(R.drawable.common_shape_f8f8f8_solid_e74d4d_stroke_0_5_radius_2dp_bg);
        } else if (currentEnv.startsWith("st")) {
            stSelectedIcon.setVisibility(View.VISIBLE);
            st3SelectedIcon.setVisibility(View.GONE);
            devSelectedIcon.setVisibility(View.GONE);
            preSelectedIcon.setVisibility(View.GONE);

            // Everything after the "st" prefix is the site number, so "st12" gives "12" and a bare
            // "st" gives an empty field.
            String defaultSiteNumber = currentEnv.substring(2);
            siteNumberEdit.setText(defaultSiteNumber);
            stPrimaryApi.setText(SharedPreferencesHelper.getInstance(EnvConfigActivity.this).
                    getStringWithDefault("sp_key_primary_base_url", "https://mobile-api.service.example"));
            stH5CommonApi.setText(SharedPreferencesHelper.getInstance(EnvConfigActivity.this).
                    getStringWithDefault("sp_key_h5_common_url", "https://h5-common.service.example"));
            stH5Api.setText(SharedPreferencesHelper.getInstance(EnvConfigActivity.this).
                    getStringWithDefault("sp_key_h5_url", "https://h5.service.example"));
            stGasVccApi.setText(SharedPreferencesHelper.getInstance(EnvConfigActivity.this).
                    getStringWithDefault("sp_key_gas_vcc_url", "https://h5-gss.service.example"));

            findViewById(R.id.ll_env_config_st_wrap)
                    .setBackgroundResource(R.drawable.common_shape_f8f8f8_solid_e74d4d_stroke_0_5_radius_2dp_bg);
        } else if ("pre".equals(currentEnv)) {
            preSelectedIcon.setVisibility(View.VISIBLE);
            devSelectedIcon.setVisibility(View.GONE);
            stSelectedIcon.setVisibility(View.GONE);

            prePrimaryApi.setText(SharedPreferencesHelper.getInstance(EnvConfigActivity.this).
                    getStringWithDefault("sp_key_primary_base_url", "https://mobile-api.service.example"));
            preH5CommonApi.setText(SharedPreferencesHelper.getInstance(EnvConfigActivity.this).
                    getStringWithDefault("sp_key_h5_common_url", "https://h5-common.service.example"));
            preH5Api.setText(SharedPreferencesHelper.getInstance(EnvConfigActivity.this).
                    getStringWithDefault("sp_key_h5_url", "https://h5.service.example"));
            preGasVccApi.setText(SharedPreferencesHelper.getInstance(EnvConfigActivity.this).
                    getStringWithDefault("sp_key_gas_vcc_url", "https://h5-gss.service.example"));
            findViewById(R.id.ll_env_config_pre_wrap)
                    .setBackgroundResource(R.drawable.common_shape_f8f8f8_solid_e74d4d_stroke_0_5_radius_2dp_bg);
        }

        // H5调试地址
        IconEditText inputEdit = findViewById(R.id.et_h5_config_url);
        AppCompatButton jumpBtn = findViewById(R.id.btn_h5_config_jump);
        inputEdit.setHint("请输入H5地址");
        jumpBtn.setOnClickListener(new ViewActionClickListener(this, inputEdit, 22));
    }

    // 替换站点编号
    public static String replaceStageNumber(EnvConfigActivity activity, String originalUrl, String replaceNumber) {
        // Null or empty input yields an empty string, which keeps the fields blank before they are
        // filled.
        if (TextUtils.isEmpty(originalUrl)) {
            return "";
        }
        String originalStage = originalUrl.substring(originalUrl.indexOf("st"), originalUrl.indexOf("-"));
        return originalUrl.replaceAll(originalStage, "st" + replaceNumber);
    }

    @Override
    public final void onBackPressed() {
        // Logout is scheduled only when this is the last tracked activity; super.onBackPressed
        // runs in either case, so the screen closes before the delayed logout fires.
        if (ActivityManager.activities.size() == 1) {
            logoutAndExitApp();
        }
        super.onBackPressed();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Site id and site name are read again on every resume, and the id falls back to
        // RequestConstant.siteId when none is stored.
        int siteId = SharedPreferencesHelper.getInstance(this).getInt("mingqijia_site_id",
                RequestConstant.siteId);
        String siteName = SharedPreferencesHelper.getInstance(this).getString("mingqijia_site_name");
        // The right text is the name, a space, then the id; for example, name "A" and id 12 give
        // "A 12".
        titleBar.setRightText(siteName + " " + siteId);
    }

    /***
     * 退出用户登录然后清空
     */
    public final void logoutAndExitApp() {
        // 退出用户登录信息
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                UserService.getInstance().logout(EnvConfigActivity.this);
                try {
                    ActivityManager.getInstance().finishAll();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000);
    }
}

/*
 * WorkManager job that reports a privacy-policy version to the server through a blocking Retrofit
 * call. The version comes from the input key key_secret_policy_version. When that is empty, the
 * job falls back to the version inside the cached agreement JSON; with neither, it sends a form
 * whose version is null. The job reports success whether or not the request went through.
 */
package com.belnovia.belnovia.business.splash.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.commonutilslib.JsonUtil;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.splash.api.SplashApi;
import com.belnovia.belnovia.business.splash.model.AgreementInfoBean;
import com.belnovia.belnovia.business.splash.model.ReportSecretPolicyForm;

import java.io.IOException;
import java.util.Objects;

import retrofit2.Call;

public class ReportSecretPolicyWorker extends Worker{

    public ReportSecretPolicyWorker(@NonNull Context context,
                                    @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public final Result doWork() {
        // Null when the key is absent; TextUtils.isEmpty below treats null and an empty string
        // alike.
        String inputVersion = getInputData().getString("key_secret_policy_version");
        // 调用接口
        SplashApi splashApi = ApiPrimary.create(SplashApi.class);
        ReportSecretPolicyForm reportSecretPolicyForm = new ReportSecretPolicyForm();
        if (TextUtils.isEmpty(inputVersion)) {
            // 上报上次缓存的隐私版本
            String agreementInfoStr = SharedPreferencesHelper.getInstance(getApplicationContext()).getStringWithDefault(
                    "agreement_info_bean_key", "");
            // 判断是否为空
            if (!TextUtils.isEmpty(agreementInfoStr)) {
                // Only the version is taken from the parsed bean; a non-empty string that does not
                // parse into an object is not handled here.
                AgreementInfoBean agreementInfoBean = JsonUtil.parseObject(agreementInfoStr, AgreementInfoBean.class);
                reportSecretPolicyForm.setPolicyVersion(agreementInfoBean.getPolicyVersion());
            }
        } else {
            // 上报当前版本隐私政策
            reportSecretPolicyForm.setPolicyVersion(inputVersion);
        }

        Call<GeneralEntity<BaseBean>> reportSecretPolicyCall = splashApi.reportSecretPolicy(reportSecretPolicyForm);
        try {
            // execute blocks on the worker thread. An IOException is swallowed, and the response
            // body and status are not examined.
            Objects.requireNonNull(reportSecretPolicyCall.execute());
        } catch (IOException ignored) {
        }

        // Because success is returned even after a failed call, WorkManager does not rerun this
        // job.
        return Result.success();
    }
}

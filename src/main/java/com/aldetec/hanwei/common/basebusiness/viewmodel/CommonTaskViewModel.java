/*
 * ViewModel that builds a CommonTaskApi service through RetrofitExt from the shared base URL and
 * ties its request scope to the base lifecycle, so it ends on clearing.
 */
package com.aldetec.hanwei.common.basebusiness.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.basebusiness.CommonApiPrimaryHelper;
import com.aldetec.hanwei.common.basebusiness.api.CommonTaskApi;
import com.syverio.networklib.network.RetrofitExt;
import com.uber.autodispose.lifecycle.LifecycleScopes;

import io.reactivex.CompletableSource;

/**
 * @Description: 接口服务于生命周期绑定
 */
public class CommonTaskViewModel extends BaseViewModel {

    /**
     * Built during construction, so CommonApiPrimaryHelper.baseUrl must be set before the
     * ViewModel is created.
     */
    public  CommonTaskApi taskApi =  RetrofitExt.getService(CommonApiPrimaryHelper.baseUrl, CommonTaskApi.class);

    public CommonTaskViewModel(@NonNull Application application) {
        super(application);
    }

    // 生命周期绑定
    @NonNull
    @Override
    public final CompletableSource requestScope() {
        return LifecycleScopes.resolveScopeFromLifecycle(this);
    }
}

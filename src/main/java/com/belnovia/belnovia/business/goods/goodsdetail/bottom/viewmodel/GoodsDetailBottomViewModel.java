/*
 * ViewModel whose only state is a GoodsDetailApi built through ApiPrimary.create. The field
 * initializer runs when each instance is constructed. The constructor passes the Application on to
 * BaseViewModel.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.bottom.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.goods.goodsdetail.api.GoodsDetailApi;

public class GoodsDetailBottomViewModel extends BaseViewModel {
    /**
     * Field initializers run before the constructor body, so the api is ready as soon as
     * super(application) returns.
     */
    public GoodsDetailApi api = ApiPrimary.create(GoodsDetailApi.class);

    public GoodsDetailBottomViewModel(@NonNull Application application) {
        super(application);
        new MutableLiveData<>();
    }


}

/*
 * Loads the signed-in user's profile from the server and submits profile edits, exposing each
 * result through LiveData. Each request is passed through AfterMarketUtils.applyGeneralResponse,
 * then through the shared scheduler transformer, then bound with AutoDispose to this view model so
 * the subscription ends with it. A successful load is first written into the UserService copy of
 * the user and saved, and only then pushed to the userInfo LiveData. Failures are not stored
 * anywhere; they go straight to the caller's IServerFailureObserver.
 */
package com.belnovia.belnovia.business.usercenter.userinfo.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.user.bean.UserInfo;
import com.aldetec.hanwei.common.user.service.UserService;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.usercenter.userinfo.api.UserInfoApi;
import com.belnovia.belnovia.business.usercenter.userinfo.model.EditUserInfoRequestForm;
import com.belnovia.belnovia.business.usercenter.userinfo.model.UserInfoBean;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

public class UserInfoViewModel extends BaseViewModel {
    /**
     * Retrofit-style service built once in the constructor by ApiPrimary and shared by both
     * requests.
     */
    public UserInfoApi userInfoApi;
    /**
     * Receives the server bean after each successful loadUserInfo; observers see it only after the
     * local user record has been saved.
     */
    public MutableLiveData<UserInfoBean> userInfo;
    /**
     * Receives the server's reply body after each successful editUserInfo; the edited profile
     * itself is not reloaded here.
     */
    public MutableLiveData<BaseBean> saveResult;

    public UserInfoViewModel(@NonNull Application application) {
        super(application);
        userInfoApi = ApiPrimary.create(UserInfoApi.class);
        userInfo = new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        saveResult = new MutableLiveData<>();
    }

    /**
     * The observer is invoked only for failures; success is reported through the userInfo
     * LiveData, so callers need both to follow one load.
     */
    public final void loadUserInfo(IServerFailureObserver observer) {
        ((ObservableSubscribeProxy<UserInfoBean>) AfterMarketUtils.applyGeneralResponse(userInfoApi.getUserInfo())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<UserInfoBean>() {
                    @Override
                    public void handleServerSuccess(UserInfoBean userInfoBean) {
                        // Fourteen fields of the server bean overwrite the stored user's values,
                        // one by one, before the record is saved; fields not set here keep their
                        // old stored values.
                        UserInfo userInfo = UserService.getInstance().getUserInfo(context);
                        userInfo.setImgUrl(userInfoBean.getImgUrl());
                        userInfo.setIs_employee(userInfoBean.getIs_employee());
                        userInfo.setLevel(userInfoBean.getLevel());
                        userInfo.setLevelName(userInfoBean.getLevelName());
                        userInfo.setNickname(userInfoBean.getNickname());
                        userInfo.setPhone(userInfoBean.getPhone());
                        userInfo.setPhoneUnencrypted(userInfoBean.getPhoneUnencrypted());
                        userInfo.setUserId(userInfoBean.getUserId());
                        userInfo.setIsSetPayPassword(userInfoBean.getIsSetPayPassword());
                        userInfo.setIsTwitter(userInfoBean.getIsTwitter());
                        userInfo.setGender(userInfoBean.getGender());
                        userInfo.setProvince(userInfoBean.getProvince());
                        userInfo.setCity(userInfoBean.getCity());
                        userInfo.setDistrict(userInfoBean.getDistrict());
                        // Saving happens before the LiveData update, so an observer that reads
                        // UserService sees the new values.
                        UserService.getInstance().saveUserInfo(context, userInfo);
                        // The qualified name is needed because the local variable `userInfo` above
                        // shadows the field.
                        UserInfoViewModel.this.userInfo.setValue(userInfoBean);
                    }

                    @Override
                    public void handleServerFailure(Throwable th, int code, String message) {
                        observer.onFailure2(th, code, message);
                    }
                });
    }

    /**
     * Sends the form as-is; the reply goes to saveResult and failures go to the observer, with no
     * change to the stored user.
     */
    public final void editUserInfo(EditUserInfoRequestForm editUserInfoRequestForm, IServerFailureObserver observer) {
        ((ObservableSubscribeProxy<BaseBean>) AfterMarketUtils.applyGeneralResponse(userInfoApi.modifyUserInfo(editUserInfoRequestForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public void handleServerSuccess(BaseBean baseBean) {
                        saveResult.setValue(baseBean);
                    }

                    @Override
                    public void handleServerFailure(Throwable th, int code, String message) {
                        observer.onFailure2(th, code, message);
                    }
                });
    }
}

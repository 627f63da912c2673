/*
 * Loads the data for the user-center mine page and publishes each result through its own LiveData
 * for the page to observe. Every loader builds a Retrofit request from one of three API proxies,
 * unwraps it with AfterMarketUtils.applyGeneralResponse and applies the shared schedulers.
 * AutoDispose ties the subscription to this ViewModel, so it is disposed with the ViewModel's
 * scope. Only the two user-info loaders pass server failures on, to a caller-supplied observer;
 * the others ignore failures and leave their LiveData at its last value. The user-info loaders
 * also store the profile through UserService and push it to the Flutter side.
 */
package com.belnovia.belnovia.business.usercenter.mine.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.api.RequestConstant;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.user.bean.UserInfo;
import com.aldetec.hanwei.common.user.service.UserService;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.home.api.HomeApi;
import com.belnovia.belnovia.business.home.api.HomeLocationForm;
import com.belnovia.belnovia.business.home.model.HomeBannerBean;
import com.belnovia.belnovia.business.home.model.HomeMarketingModuleBean;
import com.belnovia.belnovia.business.message.mine.api.MessageCenterApi;
import com.belnovia.belnovia.business.message.mine.api.MessageCenterForm;
import com.belnovia.belnovia.business.message.mine.model.MessageCenterBean;
import com.belnovia.belnovia.business.usercenter.mine.api.UserCenterApi;
import com.belnovia.belnovia.business.usercenter.mine.model.InsuranceTokenBean;
import com.belnovia.belnovia.business.usercenter.mine.model.MineCenterUserInfoBean;
import com.belnovia.belnovia.business.usercenter.mine.model.UserCenterBannerForm;
import com.belnovia.belnovia.business.usercenter.mine.model.VipGiftBean;
import com.belnovia.belnovia.common.nativeflutterchannel.NativeFlutterChannel;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 文 件 名: UserCenterMineViewModel
 * 描    述: 用户中心-我的界面ViewModel
 */
public class UserCenterMineViewModel extends BaseViewModel {

    /**
     * The three API proxies are created once per ViewModel instance during field initialization
     * and reused by every request.
     */
    public UserCenterApi userCenterApi = ApiPrimary.create(UserCenterApi.class);// 我的API

    public MessageCenterApi messageCenterApi = ApiPrimary.create(MessageCenterApi.class);// 消息中心API

    public HomeApi homeApi = ApiPrimary.create(HomeApi.class);// 首页/金刚位API

    public MutableLiveData<MineCenterUserInfoBean> userInfoLiveData = new MutableLiveData<>();// 用户信息，LiveData

    public MutableLiveData<MineCenterUserInfoBean> userInfoRefreshLiveData = new MutableLiveData<>();// 用户信息，用来刷新用户信息

    public MutableLiveData<MessageCenterBean> messageCenterLiveData = new MutableLiveData<>();// 通知消息LiveData

    public MutableLiveData<List<HomeBannerBean.ListBean>> bannerLiveData = new MutableLiveData<>();// Banner的数据

    public MutableLiveData<VipGiftBean> vipGiftLiveData = new MutableLiveData<>();// vip会员礼包的数据

    public MutableLiveData<InsuranceTokenBean> insuranceTokenLiveData = new MutableLiveData<>();// 瑞雨保险token数据

    public MutableLiveData<List<HomeMarketingModuleBean.ListBean>> marketingModulesLiveData = new MutableLiveData<>();// 我的模块数据

    public UserCenterMineViewModel(@NonNull Application application) {
        super(application);
        // 未被使用的LiveData
        new MutableLiveData<>();
        new MutableLiveData<>();
    }

    /**
     * 接口请求用户信息
     *
     * @param observer 服务器失败额外回调Observer
     */
    public void loadUserInfo(final IServerFailureObserver observer) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(userCenterApi.fetchMineCenterUserInfo())
                .compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<MineCenterUserInfoBean>() {
            @Override
            public void handleServerSuccess(MineCenterUserInfoBean data) {
                // Copies the server profile field by field into a fresh UserInfo; any field not
                // copied here keeps UserInfo's default in this object.
                UserInfo userInfo = new UserInfo();
                userInfo.setNickname(data.getUserInfo().getNickname());
                userInfo.setImgUrl(data.getUserInfo().getImgUrl());
                userInfo.setLevel(data.getUserInfo().getUserLevel());
                userInfo.setLevelName(data.getUserInfo().getLevelName());
                userInfo.setPhone(data.getUserInfo().getPhone());
                userInfo.setUserId(data.getUserInfo().getUserId());
                userInfo.setPhoneUnencrypted(data.getUserInfo().getPhoneUnencrypted());
                userInfo.setIs_employee(data.getUserInfo().getIsEmployee());
                userInfo.setIsSetPayPassword(data.getUserInfo().getIsSetPayPassword());
                userInfo.setIsTwitter(data.getUserInfo().getIsTwitter());
                // Runs before setValue below, so the profile is stored before any observer of
                // userInfoLiveData is called.
                UserService.getInstance().saveUserInfo(UserCenterMineViewModel.this.context, userInfo);
                // Sends the current request token together with the new nickname, avatar, user id
                // and unencrypted phone to the Flutter side.
                NativeFlutterChannel.notifyTokenChanged(RequestConstant.token,userInfo.getNickname(),userInfo.getImgUrl(),
                        userInfo.getUserId(),userInfo.getPhoneUnencrypted());
                // Published last, after the profile is stored and Flutter is notified.
                userInfoLiveData.setValue(data);
            }

            @Override
            public void handleServerFailure(Throwable e, int errorCode, String errorMessage) {
                // The observer must be non-null, because it is dereferenced without a check
                // whenever the server reports a failure.
                observer.onFailure2(e, errorCode, errorMessage);
            }
        });
    }

    /**
     * 接口请求 我的-营销模块数据
     */
    public void loadMarketingModules() {
        HomeLocationForm homeLocationForm = new HomeLocationForm();
        // "member" selects the mine-page placement; loadBanners sends the same position for
        // banners.
        homeLocationForm.setPosition("member");
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(homeApi.getMarketingModules(homeLocationForm))
                .compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<HomeMarketingModuleBean>() {
            @Override
            public void handleServerSuccess(HomeMarketingModuleBean data) {
                // Publishes only the list from the response, not the wrapping bean.
                marketingModulesLiveData.setValue(data.getList());

            }
            @Override
            public void handleServerFailure(Throwable e, int errorCode, String errorMessage) {

            }
        });
    }

    /**
     * 接口请求瑞雨保险获取token数据
     */
    public void fetchInsuranceToken(final String route) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(userCenterApi.fetchInsuranceToken())
                .compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<InsuranceTokenBean>() {
            @Override
            public void handleServerSuccess(InsuranceTokenBean data) {
                // Stamps the caller's route onto the token bean, so the observer of
                // insuranceTokenLiveData knows which destination the token was requested for.
                data.setRoute(route);
                insuranceTokenLiveData.setValue(data);
            }

            @Override
            public void handleServerFailure(Throwable e, int errorCode, String errorMessage) {
            }
        });
    }

    /**
     * 接口请求 通告消息数据
     */
    public void loadMessageCenter() {
        MessageCenterForm params = new MessageCenterForm();
        // 需要查询的消息类型
        ArrayList<String> vmIds = new ArrayList<>();
        params.setMessageType(vmIds);
        // The message type codes are sent as strings: 1, 2, 7, 4 and 5.
        vmIds.add("1");
        vmIds.add("2");
        vmIds.add("7");
        vmIds.add("4");
        vmIds.add("5");

        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(messageCenterApi.fetchMessageAlert(params))
                .compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<MessageCenterBean>() {
            @Override
            public void handleServerSuccess(MessageCenterBean data) {
                messageCenterLiveData.setValue(data);
            }

            @Override
            public void handleServerFailure(Throwable e, int errorCode, String errorMessage) {

            }
        });
    }

    /**
     * 接口刷新用户信息
     *
     * @param observer 服务器失败额外回调Observer
     */
    public void refreshUserInfo(final IServerFailureObserver observer) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(userCenterApi.fetchMineCenterUserInfo())
                .compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<MineCenterUserInfoBean>() {
            // Same request and same profile copy as loadUserInfo. The differences are the target
            // LiveData, userInfoRefreshLiveData, and that the value is published before Flutter is
            // notified rather than after, so a refresh can be observed apart from the initial
            // load.
            @Override
            public void handleServerSuccess(MineCenterUserInfoBean data) {
                UserInfo userInfo = new UserInfo();
                userInfo.setNickname(data.getUserInfo().getNickname());
                userInfo.setImgUrl(data.getUserInfo().getImgUrl());
                userInfo.setLevel(data.getUserInfo().getUserLevel());
                userInfo.setLevelName(data.getUserInfo().getLevelName());
                userInfo.setPhone(data.getUserInfo().getPhone());
                userInfo.setUserId(data.getUserInfo().getUserId());
                userInfo.setPhoneUnencrypted(data.getUserInfo().getPhoneUnencrypted());
                userInfo.setIs_employee(data.getUserInfo().getIsEmployee());
                userInfo.setIsSetPayPassword(data.getUserInfo().getIsSetPayPassword());
                userInfo.setIsTwitter(data.getUserInfo().getIsTwitter());
                UserService.getInstance().saveUserInfo(UserCenterMineViewModel.this.context, userInfo);
                userInfoRefreshLiveData.setValue(data);
                NativeFlutterChannel.notifyTokenChanged(RequestConstant.token,userInfo.getNickname(),userInfo.getImgUrl(),
                        userInfo.getUserId(),userInfo.getPhoneUnencrypted());
            }

            @Override
            public void handleServerFailure(Throwable e, int errorCode, String errorMessage) {
                // Has the same non-null requirement on observer as loadUserInfo.
                observer.onFailure2(e, errorCode, errorMessage);
            }
        });
    }

    /**
     * 接口请求Banner的数据
     */
    public void loadBanners() {
        UserCenterBannerForm homeBannerForm = new UserCenterBannerForm();
        // Uses the same "member" position as loadMarketingModules, but goes through the
        // user-center API with its own form type.
        homeBannerForm.setPosition("member");
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(userCenterApi.fetchBanners(homeBannerForm))
                .compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<HomeBannerBean>() {
            @Override
            public void handleServerSuccess(HomeBannerBean data) {
                // Publishes only the banner list, not the wrapping bean.
                bannerLiveData.setValue(data.getList());
            }

            @Override
            public void handleServerFailure(Throwable e, int errorCode, String errorMessage) {

            }
        });
    }

    /**
     * 接口请求 vip会员礼包的状态
     */
    public void loadVipGift() {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(userCenterApi.fetchVipGiftStatus())
                .compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<VipGiftBean>() {
            @Override
            public void handleServerSuccess(VipGiftBean data) {
                // Publishes the whole bean, unlike the banner and module loaders, which unwrap a
                // list.
                vipGiftLiveData.setValue(data);
            }

            @Override
            public void handleServerFailure(Throwable e, int errorCode, String errorMessage) {

            }
        });
    }
}

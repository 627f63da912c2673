/*
 * Fetches message-center data from the network and publishes it through LiveData for the UI.
 * loadMessages builds a form with a fixed list of message types and sends it through the api. The
 * reply is unwrapped with AfterMarketUtils.applyGeneralResponse, given the shared schedulers, and
 * tied to this view model's lifecycle with AutoDispose. A successful reply replaces the value of
 * messages, while a failure is dropped, so messages keeps whatever it held before.
 */
package com.belnovia.belnovia.business.message.mine.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.message.mine.api.MessageCenterApi;
import com.belnovia.belnovia.business.message.mine.api.MessageCenterForm;
import com.belnovia.belnovia.business.message.mine.model.MessageCenterBean;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

import java.util.ArrayList;

/**
 * 消息中心
 */
public class MessageCenterViewModel extends BaseViewModel {
    /**
     * One api proxy is created per view model instance and reused for every load.
     */
    public MessageCenterApi api = ApiPrimary.create(MessageCenterApi.class);

    // 用于通知UI更新
    public MutableLiveData<MessageCenterBean> messages = new MutableLiveData<>();

    public MessageCenterViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 加载消息中心数据
     */
    public final void loadMessages() {
        // A fresh form and type list are built on each call, so repeated loads never share request
        // state.
        MessageCenterForm messageCenterForm = new MessageCenterForm();
        ArrayList<String> messageTypeList = new ArrayList<>();
        messageCenterForm.setMessageType(messageTypeList);
        // 需要拉取的消息类型
        messageTypeList.add("1");
        messageTypeList.add("2");
        messageTypeList.add("7");
        messageTypeList.add("4");
        messageTypeList.add("5");
        ((ObservableSubscribeProxy<MessageCenterBean>) AfterMarketUtils.applyGeneralResponse(api.fetchMessageAlert(messageCenterForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<MessageCenterBean>() {
                    @Override
                    public void handleServerSuccess(MessageCenterBean response) {
                        // LiveData.setValue must run on the main thread, and observers of messages
                        // receive the whole response object.
                        messages.setValue(response);
                    }

                    // Failures are ignored: there is no error LiveData and no retry.
                    @Override
                    public void handleServerFailure(Throwable e, int code, String msg) {
                    }
                });
    }
}

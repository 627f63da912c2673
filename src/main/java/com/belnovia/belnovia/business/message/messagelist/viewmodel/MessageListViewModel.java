/*
 * Loads a page of messages of a given type and marks one message or all messages as read by
 * posting forms to MessageListApi. Each successful response is published into its own LiveData
 * field for observers. Every request takes the same path: AfterMarketUtils.applyGeneralResponse,
 * then the scheduler transformer, then an AutoDispose binding to this ViewModel, and finally a
 * GeneralObserverSubscriber that splits success from failure. Only markAllRead forwards failures,
 * to an observer the caller supplies.
 */
package com.belnovia.belnovia.business.message.messagelist.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.message.messagelist.api.MessageAllReadForm;
import com.belnovia.belnovia.business.message.messagelist.api.MessageListApi;
import com.belnovia.belnovia.business.message.messagelist.api.MessageListForm;
import com.belnovia.belnovia.business.message.messagelist.api.MessageReadForm;
import com.belnovia.belnovia.business.message.messagelist.model.MessageListBean;
import com.belnovia.belnovia.business.message.messagelist.model.MessageReadBean;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

/**
 * 消息列表 ViewModel
 */
public class MessageListViewModel extends BaseViewModel {

    /**
     * Retrofit-style service built once per ViewModel through ApiPrimary and shared by all three
     * requests.
     */
    public MessageListApi api = ApiPrimary.create(MessageListApi.class);

    /**
     * Receives each successfully loaded page, so observers see one value per loaded page rather
     * than an accumulated list.
     */
    public MutableLiveData<MessageListBean> messageList = new MutableLiveData<>();

    /**
     * Holds the response of the latest single-message read request.
     */
    public MutableLiveData<MessageReadBean> readResult = new MutableLiveData<>();

    /**
     * Holds the response of the latest mark-all-read request, kept apart from readResult so
     * observers can tell the two apart.
     */
    public MutableLiveData<MessageReadBean> allReadResult = new MutableLiveData<>();

    public MessageListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 请求消息列表
     */
    public final void loadMessageList(int page, String messageType) {
        // Builds the request body, and the page size is fixed at 10, so asking for page 3 requests
        // the third block of ten messages.
        MessageListForm form = new MessageListForm();
        form.setMessageType(messageType);
        form.setPageSize(10);
        form.setPage(page);
        ((ObservableSubscribeProxy<MessageListBean>) AfterMarketUtils.applyGeneralResponse(api.getMessageList(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<MessageListBean>() {

                    @Override
                    public final void handleServerFailure(Throwable tr, int errCode, String errMsg) {

                    }

                    @Override
                    public final void handleServerSuccess(MessageListBean result) {
                        // setValue is the main-thread LiveData setter and notifies observers even
                        // when the new bean equals the previous one.
                        messageList.setValue(result);
                    }
                });
    }

    /**
     * 标记已读
     */
    public final void markRead(String messageId) {
        MessageReadForm form = new MessageReadForm();
        // Only one message id is sent per request, so marking several messages needs one call
        // each.
        form.setMessageId(messageId);
        ((ObservableSubscribeProxy<MessageReadBean>) AfterMarketUtils.applyGeneralResponse(api.markMessageRead(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<MessageReadBean>() {
                    @Override
                    public final void handleServerSuccess(MessageReadBean result) {
                        readResult.setValue(result);
                    }

                    @Override
                    public final void handleServerFailure(Throwable tr, int errCode, String errMsg) {

                    }
                });

    }

    /**
     * 全部标记已读
     */
    public final void markAllRead(String messageId, IServerFailureObserver observer) {
        MessageAllReadForm form = new MessageAllReadForm();
        // The argument named messageId is sent as the form's message type, so it selects which
        // group is marked as read.
        form.setMessageType(messageId);
        ((ObservableSubscribeProxy<MessageReadBean>) AfterMarketUtils.applyGeneralResponse(api.markAllRead(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<MessageReadBean>() {
                    @Override
                    public final void handleServerSuccess(MessageReadBean result) {
                        allReadResult.setValue(result);
                    }

                    @Override
                    public final void handleServerFailure(Throwable tr, int errCode, String errMsg) {
                        // Passes the throwable, error code and message through unchanged, and a
                        // null observer would throw a NullPointerException here when a failure
                        // arrives.
                        observer.onFailure2(tr,errCode,errMsg);
                    }
                });

    }

}

package com.quaretor.hk.member.sdk;

import android.content.Context;

import com.quaretor.hk.member.sdk.model.AccountBean;
import com.quaretor.hk.member.sdk.model.ThirdAuthModel;
import com.quaretor.hk.member.sdk.server.UmpServer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import it.sylera.com.commonlib.mvp.BaseResponse;
import it.sylera.com.commonlib.net.ApiClient;
import it.sylera.com.commonlib.net.BaseRequestBody;
import it.sylera.com.commonlib.utils.SPUtils;

/**
 * Entry point of the member (online inquiry) SDK: holds the application context its screens and
 * presenters use and whether instant messaging is on. The host calls {@link #init} once.
 */
public class UMPInquiryAction {

    private static volatile UMPInquiryAction instance;

    private Context context;
    private boolean openIM;

    public static UMPInquiryAction getInstance() {
        if (instance == null) {
            synchronized (UMPInquiryAction.class) {
                if (instance == null) {
                    instance = new UMPInquiryAction();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The application context given to {@link #init}; null before. */
    public Context getContext() {
        return context;
    }

    public boolean isOpenIM() {
        return openIM;
    }

    public void setOpenIM(boolean openIM) {
        this.openIM = openIM;
    }

    /**
     * Signs the third-party user in to the member service (registering them on first use) and
     * keeps the account it answers with, where {@link com.quaretor.hk.member.sdk.util.AccountInfoUtil}
     * reads it. The listener hears on the main thread.
     */
    public void setThirdAuthModel(ThirdAuthModel thirdAuthModel, final HdwyRegLoginListener listener) {
        ApiClient.getInstance().create(UmpServer.class)
                .hdwyRegOrlogin(BaseRequestBody.create(thirdAuthModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((BaseResponse<AccountBean> response) -> {
                    if (response.isSuccess() && response.getData() != null) {
                        if (context != null) {
                            SPUtils.getInstance(context).putObject("account_info", response.getData());
                        }
                        listener.success();
                    } else {
                        listener.fail(response.getMessage());
                    }
                }, throwable -> listener.fail(throwable.getMessage()));
    }
}

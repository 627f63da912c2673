package com.calverex.smart.personal.center.plug.manager;

import android.text.TextUtils;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.personal.core.PersonalCore;
import com.calverex.smart.personal.core.api.IPersonalCenterCore;
import com.calverex.smart.personal.core.bean.OnlineCustomerBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The online customer service as the cloud sets it for the app: whether it is on (its app code),
 * whether it has unread replies, and the address of its page. Each callback registered is told
 * when these are read.
 */
public class OnlineCustomerManager {

    /** Hears the service's setting and its unread state. */
    public interface IOnlineCustomerCallback {
        void updateOnlineCustomerBean(OnlineCustomerBean bean);

        void updateRedDot(boolean hasNew);
    }

    private static final OnlineCustomerManager INSTANCE = new OnlineCustomerManager();

    private final List<IOnlineCustomerCallback> mCallbacks = new CopyOnWriteArrayList<>();
    private final IPersonalCenterCore mCore = PersonalCore.newPersonalCenterCore();
    private OnlineCustomerBean mBean;

    public static OnlineCustomerManager getInstance() {
        return INSTANCE;
    }

    /** The callback hears the setting as the cloud answers it now. */
    public void registerOnlineCustomerCallback(IOnlineCustomerCallback callback) {
        mCallbacks.add(callback);
        mCore.requestOnlineCustomerSwitch(new Business.ResultListener<OnlineCustomerBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, OnlineCustomerBean bizResult, String apiName) {
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, OnlineCustomerBean bean, String apiName) {
                mBean = bean;
                for (IOnlineCustomerCallback c : mCallbacks) c.updateOnlineCustomerBean(bean);
                if (bean != null && !TextUtils.isEmpty(bean.getCsAppCode())) requestRedDot(bean.getCsAppCode());
            }
        });
    }

    public void unregisterOnlineCustomerCallback(IOnlineCustomerCallback callback) {
        mCallbacks.remove(callback);
    }

    private void requestRedDot(String csAppCode) {
        mCore.requestOnlineCustomerRedPoint(csAppCode, new Business.ResultListener<Integer>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Integer bizResult, String apiName) {
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Integer unread, String apiName) {
                for (IOnlineCustomerCallback c : mCallbacks) c.updateRedDot(unread != null && unread > 0);
            }
        });
    }

    /** The service's page, or null while the service is off or its domain unknown. */
    public String getOnlineCustomerUrl() {
        return mBean == null || TextUtils.isEmpty(mBean.getCsAppCode()) ? null : mCore.getOnlineCustomerUrl(mBean.getCsAppCode());
    }
}

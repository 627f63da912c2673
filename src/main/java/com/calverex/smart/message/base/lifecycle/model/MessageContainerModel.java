/*
 * Holds the message container screen's state as LiveData. initBeans comes from a synchronous
 * repository read, beans is filled by the repository on tab clicks, and a Boolean decides whether
 * an alarm reminder tip is shown. initData loads the initial list and then works out the tip flag.
 * onCleared cancels the repository's pending work when the ViewModel is discarded.
 */
package com.calverex.smart.message.base.lifecycle.model;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calverex.smart.message.base.bean.MessageContainerBean;
import com.calverex.smart.message.base.lifecycle.repository.MessageContainerRepository;
import com.calverex.smart.message.base.lifecycle.repository.MessageContainerRepositoryImpl;
import com.calverex.smart.message.base.model.nodisturb.ThirdIntegrationModel;
import com.calverex.smart.message.base.utils.AlarmRemindTipUtils;
import com.calverex.smart.sdk.bean.push.PushType;

import java.util.List;

public class MessageContainerModel extends ViewModel {

    public MessageContainerRepository mRepository = new MessageContainerRepositoryImpl();
    public MutableLiveData<List<MessageContainerBean>> initBeans = new MutableLiveData<>();

    public MutableLiveData<List<MessageContainerBean>> beans = new MutableLiveData<>();
    /**
     * 三方集成实现模块
     */
    private final ThirdIntegrationModel integrationModel = new ThirdIntegrationModel();

    /**
     * Private mutable source behind the read-only showAlarmRemindTip below, so only this class can
     * set the value.
     */
    private final MutableLiveData<Boolean> _showAlarmRemindTip = new MutableLiveData<>();
    public LiveData<Boolean> showAlarmRemindTip = _showAlarmRemindTip;

    /**
     * 获取三方集成实现的状态
     */
    private void getThirdIntegrationEnable() {
        // Once the tip has been closed, no push types are fetched and the flag is simply set to
        // false.
        if (!AlarmRemindTipUtils.isClosed()) {
            integrationModel.getPushTypes(this::handlePushTypes);
        } else {
            _showAlarmRemindTip.postValue(false);
        }
    }

    public void handlePushTypes(List<PushType> types) {
        // The tip shows if either phone or SMS alarm push is among the types; types must not be
        // null. postValue lets this run on a background thread.
        if (types.contains(PushType.PUSH_ALARM_PHONE) || types.contains(PushType.PUSH_ALARM_SMS)) {
            _showAlarmRemindTip.postValue(true);
        } else {
            _showAlarmRemindTip.postValue(false);
        }
    }

    public void onTabClick(Context context) {
        // The repository posts its results into beans itself rather than returning them.
        mRepository.requestMessageNew(context, beans);
    }

    public void initData(Context context) {
        List<MessageContainerBean> temp = mRepository.getMessageList(context);
        initBeans.postValue(temp);
        getThirdIntegrationEnable();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        mRepository.cancelAll();
    }
}

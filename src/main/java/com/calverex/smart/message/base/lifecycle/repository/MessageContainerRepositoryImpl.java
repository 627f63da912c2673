package com.calverex.smart.message.base.lifecycle.repository;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.MessageHasNew;
import com.calverex.smart.message.R;
import com.calverex.smart.message.base.bean.MessageContainerBean;
import com.calverex.smart.sdk.api.IThingDataCallback;

import java.util.ArrayList;
import java.util.List;

/** Tabs for alarms, home messages and notices; unread marks from the cloud. */
public class MessageContainerRepositoryImpl implements MessageContainerRepository {
    public static final int TAG_ALARM = 1;
    public static final int TAG_FAMILY = 2;
    public static final int TAG_NOTIFICATION = 3;

    /** Bumped by cancelAll, so answers of older requests are dropped. */
    private int mGeneration;

    @Override
    public List<MessageContainerBean> getMessageList(Context context) {
        List<MessageContainerBean> list = new ArrayList<>();
        list.add(new MessageContainerBean(TAG_ALARM, context.getString(R.string.message_center_tab_alarm)));
        list.add(new MessageContainerBean(TAG_FAMILY, context.getString(R.string.message_center_tab_family)));
        list.add(new MessageContainerBean(TAG_NOTIFICATION, context.getString(R.string.message_center_tab_notification)));
        return list;
    }

    @Override
    public void requestMessageNew(final Context context, final MutableLiveData<List<MessageContainerBean>> beans) {
        final int generation = mGeneration;
        ThingHomeSdk.getMessageInstance().requestMessageNew(new IThingDataCallback<MessageHasNew>() {
            @Override
            public void onSuccess(MessageHasNew result) {
                if (generation != mGeneration || result == null) {
                    return;
                }
                List<MessageContainerBean> list = getMessageList(context);
                for (MessageContainerBean bean : list) {
                    switch (bean.getFragmentTag()) {
                        case TAG_ALARM:
                            bean.setHasNew(result.isAlarm());
                            break;
                        case TAG_FAMILY:
                            bean.setHasNew(result.isFamily());
                            break;
                        case TAG_NOTIFICATION:
                            bean.setHasNew(result.isNotification());
                            break;
                        default:
                            break;
                    }
                }
                beans.postValue(list);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // The tabs keep their marks.
            }
        });
    }

    @Override
    public void cancelAll() {
        mGeneration++;
    }
}

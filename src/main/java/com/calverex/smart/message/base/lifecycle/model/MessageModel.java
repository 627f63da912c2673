package com.calverex.smart.message.base.lifecycle.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.message.MessageBean;

import java.util.ArrayList;

/**
 * The messages of one kind (and source) for a message list page: refresh() asks the cloud and posts the
 * answer, after the page's own filter, to messages; a failure goes to error.
 */
public class MessageModel extends ViewModel {
    public static final int PAGE_SIZE = 100;

    public int mType;
    public String mMsgSrcId;
    public final MutableLiveData<ArrayList<MessageBean>> messages = new MutableLiveData<>();
    public final MutableLiveData<String> error = new MutableLiveData<>();

    public void setParams(int type, String msgSrcId) {
        mType = type;
        mMsgSrcId = msgSrcId;
    }

    public void refresh() {
        ThingHomeSdk.getMessageInstance().getMessageList(mType, mMsgSrcId, 0, PAGE_SIZE, new IThingDataCallback<ArrayList<MessageBean>>() {
            @Override
            public void onSuccess(ArrayList<MessageBean> result) {
                messages.postValue(filter(result == null ? new ArrayList<>() : result));
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                error.postValue(errorMessage);
            }
        });
    }

    /** The messages the page shows of those the cloud answered; all of them here. */
    public ArrayList<MessageBean> filter(ArrayList<MessageBean> list) {
        return list;
    }
}

package com.calverex.smart.message.base.model;

import androidx.lifecycle.MutableLiveData;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.message.base.bean.SecurityFilterItemBean;
import com.calverex.smart.message.base.lifecycle.model.MessageModel;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.message.MessageBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The alarm messages with the security filters: the devices (msgSrcIds), the event kinds (msgCodes) and a
 * time span in seconds (0, 0: none). Filter rows for the filter panel go to filterData: homes (type 1), a
 * home's devices (type 2) and the event kinds of the messages loaded (type 0).
 */
public class SecurityMessageModel extends MessageModel {
    public static final int FILTER_EVENT = 0;
    public static final int FILTER_FAMILY = 1;
    public static final int FILTER_DEVICE = 2;

    public final MutableLiveData<List<SecurityFilterItemBean>> filterData = new MutableLiveData<>();

    private List<String> mMsgSrcIds;
    private List<String> mMsgCodes;
    private long mStartTime;
    private long mEndTime;
    private List<MessageBean> mLoaded = new ArrayList<>();

    public void setFilterParams(List<String> msgSrcIds, long startTime, long endTime, List<String> msgCodes) {
        mMsgSrcIds = msgSrcIds;
        mStartTime = startTime;
        mEndTime = endTime;
        mMsgCodes = msgCodes;
    }

    public void setMsgSrcIds(List<String> msgSrcIds) {
        mMsgSrcIds = msgSrcIds;
    }

    public void setMsgCodes(List<String> msgCodes) {
        mMsgCodes = msgCodes;
    }

    public void setFilterDate(long startTime, long endTime) {
        mStartTime = startTime;
        mEndTime = endTime;
    }

    @Override
    public ArrayList<MessageBean> filter(ArrayList<MessageBean> list) {
        mLoaded = new ArrayList<>(list);
        ArrayList<MessageBean> shown = new ArrayList<>();
        for (MessageBean bean : list) {
            if (mMsgSrcIds != null && !mMsgSrcIds.isEmpty() && !mMsgSrcIds.contains(bean.getMsgSrcId())) continue;
            if (mMsgCodes != null && !mMsgCodes.isEmpty() && !mMsgCodes.contains(bean.getMsgTypeContent())) continue;
            if (mStartTime != 0L && mEndTime != 0L && (bean.getTime() < mStartTime || bean.getTime() > mEndTime)) continue;
            shown.add(bean);
        }
        return shown;
    }

    /** The user's homes, as the device filter's groups. */
    public void getFamilyList() {
        ThingHomeSdk.getHomeManagerInstance().queryHomeList(new IThingGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                List<SecurityFilterItemBean> items = new ArrayList<>();
                for (HomeBean home : homeBeans) {
                    items.add(item(String.valueOf(home.getHomeId()), home.getName(), FILTER_FAMILY, null));
                }
                filterData.postValue(items);
            }

            @Override
            public void onError(String errorCode, String error) {
                SecurityMessageModel.this.error.postValue(error);
            }
        });
    }

    /** The devices of a home, shown under its group. */
    public void getDeviceListByHomeId(String homeId) {
        ThingHomeSdk.newHomeInstance(Long.parseLong(homeId)).getHomeDetail(new IThingHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                List<SecurityFilterItemBean> items = new ArrayList<>();
                if (bean.getDeviceList() != null) {
                    for (DeviceBean device : bean.getDeviceList()) {
                        items.add(item(device.getDevId(), device.getName(), FILTER_DEVICE, null));
                    }
                }
                filterData.postValue(items);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                error.postValue(errorMsg);
            }
        });
    }

    /** The event kinds of the messages loaded, each with its kind as code. */
    public void getMessageTypeList() {
        Map<String, SecurityFilterItemBean> kinds = new LinkedHashMap<>();
        for (MessageBean bean : mLoaded) {
            String kind = bean.getMsgTypeContent();
            if (kind != null && !kinds.containsKey(kind)) {
                kinds.put(kind, item(kind, kind, FILTER_EVENT, Collections.singletonList(kind)));
            }
        }
        filterData.postValue(new ArrayList<>(kinds.values()));
    }

    private static SecurityFilterItemBean item(String id, String name, int type, List<String> msgCode) {
        SecurityFilterItemBean bean = new SecurityFilterItemBean();
        bean.setId(id);
        bean.setName(name);
        bean.setType(type);
        bean.setMsgCode(msgCode);
        return bean;
    }
}

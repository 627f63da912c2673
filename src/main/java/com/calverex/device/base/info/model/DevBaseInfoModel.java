package com.calverex.device.base.info.model;

import android.content.Context;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.device.DeviceBusinessDataManager;
import com.calverex.smart.device.edit.IDeviceEditManager;
import com.calverex.smart.device.edit.bean.ProductImageBean;

import java.util.ArrayList;

/** The cloud data of the device edit page: the icons a product offers. */
public class DevBaseInfoModel {
    private final Context mContext;
    private final IDeviceEditManager mEditManager = DeviceBusinessDataManager.getInstance().getDeviceEditManager();

    public DevBaseInfoModel(Context context) {
        mContext = context;
    }

    /** The picture sets the product (productId) offers as device icons. */
    public void getIconListData(String productId, Business.ResultListener<ArrayList<ProductImageBean>> listener) {
        mEditManager.getDeviceIconListByPID(productId, listener);
    }
}

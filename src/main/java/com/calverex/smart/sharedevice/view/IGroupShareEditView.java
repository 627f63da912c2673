package com.calverex.smart.sharedevice.view;

import com.calverex.smart.device.share.bean.SharedUserInfoExtBean;

import java.util.List;

/** The page listing the accounts a device group is shared with. */
public interface IGroupShareEditView {
    void updateShareList(List<SharedUserInfoExtBean> shareUserList);
}

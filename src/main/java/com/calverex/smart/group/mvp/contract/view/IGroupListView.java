package com.calverex.smart.group.mvp.contract.view;

import com.calverex.group_usecase_api.bean.GroupDeviceDetailBean;

import java.util.List;

/**
 * The group device list screen as its presenters drive it: loading state, title, the two device
 * lists (in the group and still to add) and closing the screen.
 */
public interface IGroupListView {

    void loadStart();

    void loadFinish();

    void setGroupTitle(String title);

    void updateAddDeviceList(List<GroupDeviceDetailBean> addBeanList, List<GroupDeviceDetailBean> foundBeanList);

    List<GroupDeviceDetailBean> getAddedDeviceList();

    List<GroupDeviceDetailBean> getBeAddedDeviceList();

    void finishActivity();
}

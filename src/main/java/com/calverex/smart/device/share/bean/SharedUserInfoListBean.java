package com.calverex.smart.device.share.bean;

import java.util.ArrayList;
import java.util.List;

/** One page of the accounts a device is shared with, and the page size the cloud answered. */
public class SharedUserInfoListBean {
    private List<SharedUserInfoExtBean> list = new ArrayList<>();
    private int pageSize;

    public List<SharedUserInfoExtBean> getList() {
        return list;
    }

    public void setList(List<SharedUserInfoExtBean> list) {
        this.list = list == null ? new ArrayList<>() : list;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}

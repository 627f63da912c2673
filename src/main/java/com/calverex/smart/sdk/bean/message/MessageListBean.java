package com.calverex.smart.sdk.bean.message;

/**
 * One page of messages and how many there are in all.
 */
public class MessageListBean implements java.io.Serializable {
    private java.util.List<MessageBean> datas;
    private int totalCount;

    public java.util.List<MessageBean> getDatas() {
        return datas;
    }

    public void setDatas(java.util.List<MessageBean> datas) {
        this.datas = datas;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}

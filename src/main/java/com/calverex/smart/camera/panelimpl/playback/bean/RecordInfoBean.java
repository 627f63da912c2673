/*
 * Holds one page of recording data: a count, a total count and a list of time pieces. It has plain
 * getters and setters, and nothing ties count or totalCnt to the size of items.
 */
package com.calverex.smart.camera.panelimpl.playback.bean;

import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;

import java.util.List;

public class RecordInfoBean {
    private int count;
    private List<TimePieceBean> items;
    private long totalCnt;

    @Override
    public String toString() {
        // Prints the fields in the order count, totalCnt, items; a null items list prints as
        // "null" through StringBuilder.append(Object).
        StringBuilder sb = new StringBuilder();
        sb.append("RecordInfoBean{count=");
        sb.append(this.count);
        sb.append(", totalCnt=");
        sb.append(this.totalCnt);
        sb.append(", items=");
        sb.append(this.items);
        sb.append('}');
        return sb.toString();
    }

    public int getCount() {
        return this.count;
    }

    public List<TimePieceBean> getItems() {
        return this.items;
    }

    public long getTotalCnt() {
        return this.totalCnt;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setItems(List<TimePieceBean> items) {
        this.items = items;
    }

    public void setTotalCnt(long totalCnt) {
        this.totalCnt = totalCnt;
    }
}

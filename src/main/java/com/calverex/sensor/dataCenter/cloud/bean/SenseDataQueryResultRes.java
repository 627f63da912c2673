/*
 * Holds one page of a cloud sensor data query. It carries the readings, the model code they belong
 * to, a row key for fetching the following page, a total and a flag saying whether more pages
 * exist. The row key returned here is what callers pass back as the next request's lastRowKey,
 * which the cloud business sends as "startRowKey". The count query relies on total to learn how
 * many records match a time range.
 */
package com.calverex.sensor.dataCenter.cloud.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class SenseDataQueryResultRes {

    /**
     * Readings in the order the service returns them; the sync request always asks for sortType 1.
     */
    private List<SenseDataItemRes> dataList;
    private String modelCode;
    /**
     * Opaque cursor for the next page; the mock fills it with the next page number as text.
     */
    private String lastRowKey;
    private long total;
    private boolean hasNext;

    @JSONField(name = "dataList")
    public List<SenseDataItemRes> getDataList() {
        return dataList;
    }

    @JSONField(name = "dataList")
    public void setDataList(List<SenseDataItemRes> dataList) {
        this.dataList = dataList;
    }

    @JSONField(name = "modelCode")
    public String getModelCode() {
        return modelCode;
    }

    @JSONField(name = "modelCode")
    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    @JSONField(name = "lastRowKey")
    public String getLastRowKey() {
        return lastRowKey;
    }

    @JSONField(name = "lastRowKey")
    public void setLastRowKey(String lastRowKey) {
        this.lastRowKey = lastRowKey;
    }

    @JSONField(name = "total")
    public long getTotal() {
        return total;
    }

    @JSONField(name = "total")
    public void setTotal(long total) {
        this.total = total;
    }

    /**
     * Named with "get" rather than "is", so the annotation is what fixes the JSON key to
     * "hasNext".
     */
    @JSONField(name = "hasNext")
    public boolean getHasNext() {
        return hasNext;
    }

    @JSONField(name = "hasNext")
    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    @Override
    public String toString() {
        return "SenseDataQueryResultRes{" +
                "dataList=" + dataList +
                ", modelCode='" + modelCode + '\'' +
                ", lastRowKey='" + lastRowKey + '\'' +
                ", total=" + total +
                ", hasNext=" + hasNext +
                '}';
    }


}

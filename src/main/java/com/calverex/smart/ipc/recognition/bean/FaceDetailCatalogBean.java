package com.calverex.smart.ipc.recognition.bean;

import java.util.List;

/** The face pictures of one day (date as shown, yyyy-MM-dd). */
public class FaceDetailCatalogBean {
    private List<FaceRecordAllBean> beanList;
    private String date;

    public FaceDetailCatalogBean(List<FaceRecordAllBean> beanList, String date) {
        this.beanList = beanList;
        this.date = date;
    }

    public List<FaceRecordAllBean> getBeanList() {
        return beanList;
    }

    public void setBeanList(List<FaceRecordAllBean> beanList) {
        this.beanList = beanList;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}

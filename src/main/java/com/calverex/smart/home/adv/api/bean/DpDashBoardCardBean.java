/*
 * Serializable pairing of a card id with its DeviceDpDataPageBean pages. The constructor and
 * setter store the given list reference itself, so later changes made through that list show up
 * here.
 */
package com.calverex.smart.home.adv.api.bean;

import java.io.Serializable;
import java.util.List;

public class DpDashBoardCardBean implements Serializable {
    private long cardId;
    private List<DeviceDpDataPageBean> dataPageList;

    public DpDashBoardCardBean(long cardId, List<DeviceDpDataPageBean> dataPageList) {
        this.cardId = cardId;
        this.dataPageList = dataPageList;
    }

    public long getCardId() {
        return cardId;
    }

    public List<DeviceDpDataPageBean> getDataPageList() {
        return dataPageList;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public void setDataPageList(List<DeviceDpDataPageBean> dataPageList) {
        this.dataPageList = dataPageList;
    }
}

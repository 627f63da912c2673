/*
 * Event payload pairing an int status with a ReqStockByRegionForm. The constructor sets only the
 * status. The form stays null until setReqStockByRegionForm is called, so readers must allow for
 * null.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.event;

import com.belnovia.belnovia.business.goods.goodsdetail.model.ReqStockByRegionForm;

/**
 * <pre>
 *     desc   :商品配送范围数据
 * </pre>
 */
public class DistributionRangeEventBean extends BaseEventBean {

    private int status;
    /**
     * Null until the setter runs.
     */
    private ReqStockByRegionForm mReqStockByRegionForm;

    public DistributionRangeEventBean(int status) {
        this.status = status;
    }

    public ReqStockByRegionForm getReqStockByRegionForm() {
        return mReqStockByRegionForm;
    }

    public int getStatus() {
        return status;
    }

    public void setReqStockByRegionForm(ReqStockByRegionForm reqStockByRegionForm) {
        mReqStockByRegionForm = reqStockByRegionForm;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

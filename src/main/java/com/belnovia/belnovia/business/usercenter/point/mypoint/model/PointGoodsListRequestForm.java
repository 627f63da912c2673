/*
 * Carries the paging, point-range and sort options sent as the body of the exchange goods call,
 * with @JSONField giving each field its snake_case key. Every field is an int that starts at 0.
 * MyPointActivity sets only spuSaleNumber to 2, pageSize to 6 and page to its current pageIndex,
 * so pointsStart, pointsEnd and sortByExchangeScore stay 0 on that screen.
 */
package com.belnovia.belnovia.business.usercenter.point.mypoint.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class PointGoodsListRequestForm implements INoProguard {
    private int page;//页数
    @JSONField(name = "page_size")
    private int pageSize;//	每页显示行数
    @JSONField(name = "points_end")
    private int pointsEnd;//积分结束值
    @JSONField(name = "points_start")
    private int pointsStart;//积分开始值
    @JSONField(name = "sort_by_exchange_score")
    private int sortByExchangeScore;//按积分排序
    /**
     * The only sort option MyPointActivity sets, always to 2.
     */
    @JSONField(name = "spu_sale_number")
    private int spuSaleNumber;//按spu销量排序

    public int getPage() {
        return this.page;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public int getPointsEnd() {
        return this.pointsEnd;
    }

    public int getPointsStart() {
        return this.pointsStart;
    }

    public int getSortByExchangeScore() {
        return this.sortByExchangeScore;
    }

    public int getSpuSaleNumber() {
        return this.spuSaleNumber;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPointsEnd(int pointsEnd) {
        this.pointsEnd = pointsEnd;
    }

    public void setPointsStart(int pointsStart) {
        this.pointsStart = pointsStart;
    }

    public void setSortByExchangeScore(int sortByExchangeScore) {
        this.sortByExchangeScore = sortByExchangeScore;
    }

    public void setSpuSaleNumber(int spuSaleNumber) {
        this.spuSaleNumber = spuSaleNumber;
    }

}

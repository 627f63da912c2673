/*
 * Data holder for one entry of an assembled pre-sale list, combining an int type code and count
 * with an optional goods bean, title bean and paging fields; it only stores values and runs no
 * logic.
 */
package com.belnovia.belnovia.business.presale.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class AssemblyPreSaleListBean implements INoProguard {

    private int assemblyType;
    private int count;
    private PreSaleListGoodsBean goodsBean;
    private PreSaleListTitleBean titleBean;
    private int page;
    @JSONField(name = "page_size")
    private String pageSize;
    private int total;

    /**
     * Public no-argument constructor that a JSON deserializer needs to build the bean before
     * filling it through the setters.
     */
    public AssemblyPreSaleListBean() {
    }

    public int getAssemblyType() {
        return assemblyType;
    }

    public int getCount() {
        return count;
    }

    public PreSaleListGoodsBean getGoodsBean() {
        return goodsBean;
    }

    public int getPage() {
        return page;
    }

    public String getPageSize() {
        return pageSize;
    }

    public PreSaleListTitleBean getTitleBean() {
        return titleBean;
    }

    public int getTotal() {
        return total;
    }

    public void setAssemblyType(int assemblyType) {
        this.assemblyType = assemblyType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGoodsBean(PreSaleListGoodsBean goodsBean) {
        this.goodsBean = goodsBean;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setTitleBean(PreSaleListTitleBean titleBean) {
        this.titleBean = titleBean;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}

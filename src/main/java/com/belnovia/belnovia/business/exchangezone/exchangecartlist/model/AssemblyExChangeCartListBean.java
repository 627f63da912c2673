/*
 * Holder for one assembled exchange cart entry, made of an int cartType and slots for a cart
 * title, a valid goods item, an invalid-goods title and an invalid goods item. It is a plain bean
 * with no logic, and its setters check nothing. Which slots are filled, and how they match
 * cartType, depends entirely on the code that builds it.
 */
package com.belnovia.belnovia.business.exchangezone.exchangecartlist.model;

import com.aldetec.hanwei.common.base.INoProguard;

public class AssemblyExChangeCartListBean implements INoProguard {

    /**
     * Defaults to 0 when it is never set.
     */
    private int cartType;
    /**
     * Every bean slot stays null until it is set, so readers should null-check the one they expect
     * before using it.
     */
    private ExChangeGoodsWorkBean exChangeGoodsWorkBean;

    private ExChangeInvalidGoodsBean exChangeInvalidGoodsBean;

    private ExChangeInvalidTitleBean exChangeInvalidTitleBean;

    private ExChangeCartTitleBean titleBean;

    public int getCartType() {
        return cartType;
    }

    public ExChangeGoodsWorkBean getExChangeGoodsWorkBean() {
        return exChangeGoodsWorkBean;
    }

    public ExChangeInvalidGoodsBean getExChangeInvalidGoodsBean() {
        return exChangeInvalidGoodsBean;
    }

    public ExChangeInvalidTitleBean getExChangeInvalidTitleBean() {
        return exChangeInvalidTitleBean;
    }

    public ExChangeCartTitleBean getTitleBean() {
        return titleBean;
    }

    public void setCartType(int cartType) {
        this.cartType = cartType;
    }

    public void setExChangeGoodsWorkBean(ExChangeGoodsWorkBean exChangeGoodsWorkBean) {
        this.exChangeGoodsWorkBean = exChangeGoodsWorkBean;
    }

    public void setExChangeInvalidGoodsBean(ExChangeInvalidGoodsBean exChangeInvalidGoodsBean) {
        this.exChangeInvalidGoodsBean = exChangeInvalidGoodsBean;
    }

    public void setExChangeInvalidTitleBean(ExChangeInvalidTitleBean exChangeInvalidTitleBean) {
        this.exChangeInvalidTitleBean = exChangeInvalidTitleBean;
    }

    public void setTitleBean(ExChangeCartTitleBean titleBean) {
        this.titleBean = titleBean;
    }
}

/*
 * Event payload that carries one MyAddressBean.AddressListBean. The constructor or the setter sets
 * it, and the getter reads it back. toString embeds that entry's own toString, or "null" if none
 * is held.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.event;

import com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.model.MyAddressBean;

public class AddressEventBean extends BaseEventBean {

    @Override
    public String toString() {
        return "AddressEventBean{" +
                "mAddressListBean=" + mAddressListBean +
                '}';
    }

    /**
     * May be null if null was passed in; nothing here checks.
     */
    private MyAddressBean.AddressListBean mAddressListBean;

    public AddressEventBean(MyAddressBean.AddressListBean addressListBean) {
        mAddressListBean = addressListBean;
    }


    public MyAddressBean.AddressListBean getAddressListBean() {
        return mAddressListBean;
    }

    public void setAddressListBean(MyAddressBean.AddressListBean addressListBean) {
        mAddressListBean = addressListBean;
    }
}

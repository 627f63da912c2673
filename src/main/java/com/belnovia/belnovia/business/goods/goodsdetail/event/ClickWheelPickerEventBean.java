/*
 * Event payload with no fields; its type and key alone carry the message.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.event;

public class ClickWheelPickerEventBean extends BaseEventBean {

    public ClickWheelPickerEventBean() {
    }

}

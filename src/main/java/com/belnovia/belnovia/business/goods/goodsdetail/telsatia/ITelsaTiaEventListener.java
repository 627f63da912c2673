/*
 * Marker interface with no methods, implemented by AbsTelsaTiaEventListener.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.telsatia;

public interface ITelsaTiaEventListener {
}

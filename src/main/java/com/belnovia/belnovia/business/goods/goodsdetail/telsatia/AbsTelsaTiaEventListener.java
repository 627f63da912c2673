/*
 * Abstract base for ITelsaTiaEventListener; since that interface declares nothing, this class adds
 * nothing.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.telsatia;

public abstract class AbsTelsaTiaEventListener implements ITelsaTiaEventListener {
}

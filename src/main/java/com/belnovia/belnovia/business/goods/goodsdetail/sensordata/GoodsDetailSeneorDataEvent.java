/*
 * Package-private marker types: the outer one is implemented by the page registry, and the nested
 * Event is implemented by each per-page tracker.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.sensordata;

interface GoodsDetailSeneorDataEvent {

    interface Event {
    }

}

package com.belnovia.belnovia.business.seckill.seckilllist;

/**
 * Carries a single public boolean, show, as this event's payload.
 */
public class EventShowLoading {
    public boolean show;
}

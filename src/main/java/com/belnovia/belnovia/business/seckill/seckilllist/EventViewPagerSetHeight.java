/*
 * Holds a fixed-height flag and a height value in public fields.
 */
package com.belnovia.belnovia.business.seckill.seckilllist;

/**
 * 秒杀列表页面-viewpager设置高度通知
 */
public class EventViewPagerSetHeight {
    public boolean useFixedHeight;
    public int height;
}

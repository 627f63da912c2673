/*
 * Event payload holding one int position, given to the constructor and replaceable through the
 * setter; any int, including a negative one, is stored as given.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.event;

/**
 * <pre>
 *     desc   : 详情顶部大图的动滚到指定位置
 * </pre>
 */
public class BigImagePositionChangedEnvetBean extends BaseEventBean {

    private int mCurrentPosition;

    public BigImagePositionChangedEnvetBean(int currentPostion) {
        mCurrentPosition = currentPostion;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        mCurrentPosition = currentPosition;
    }
}

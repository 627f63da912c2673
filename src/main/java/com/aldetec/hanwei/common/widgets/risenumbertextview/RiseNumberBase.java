package com.aldetec.hanwei.common.widgets.risenumbertextview;

/**
 * Implement on TextView to Real a number-rising textview
 * 实现该接口的TExtView 可以是渐变数字TextView
 */
public interface RiseNumberBase {
}

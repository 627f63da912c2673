/*
 * Rejects repeated clicks by comparing the current time with one static timestamp that every
 * caller shares.
 */
package com.syverio.commonutilslib;

public class ViewLogicUtils {
    public static long lastClickTime;

    /**
     * 在狂点按钮操作时进行防重处理
     * 目前业务放重规则默认值为800毫秒
     *
     * @return boolean true:快速认为是重复  false:慢速，不认为是重复
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        //给lastClickTime赋新值
        lastClickTime = time;
        // The timestamp updates even on rejected calls, so taps every 500ms keep returning true.
        if (timeD < 800) {
            return true;
        }
        return false;
    }

}

/*
 * Display callbacks that the presenter's frame handler calls. It uses the reset, hide and clear
 * methods on a rejected frame, the start hint, progress and detecting methods on accepted frames,
 * and the elapsed time on every frame. It calls the result methods when 225 frames are collected.
 * Results arrive as formatted strings, and only the elapsed time is a raw double in seconds.
 */
package com.belnovia.belnovia.business.health.finger.ui;

interface IHealthFingerView {

    /**
     * 重置测量显示
     */
    void resetMeasurement();

    /**
     * 隐藏进度条
     */
    void hideProgress();

    /**
     * 清除心率识别数字
     */
    void clearHeartRateDisplay();

    /**
     * 显示开始数据读取的提示
     */
    void showStartHint();

    /**
     * 显示进度条
     */
    void showProgress();

    /**
     * 显示检测中的提示
     */
    void showDetecting();

    /**
     * 显示花费时长
     */
    void showElapsedTime(double time);

    /**
     * 显示结果页面按钮
     */
    void showResultPage();

    /**
     * 显示称重结果
     */
    void showWeightResult(String result);

    /**
     * 显示心率频率
     */
    void showHeartRate(String result);

    /**
     * 显示低压
     */
    void showLowPressure(String result);

    /**
     * 显示高压
     */
    void showHighPressure(String result);

    /**
     * 显示脂肪指数
     */
    void showBodyFat(String result);

}

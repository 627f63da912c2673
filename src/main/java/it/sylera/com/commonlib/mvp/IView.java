/*
 * Callbacks a presenter uses to drive its screen: error display, a loading indicator and short
 * hint text.
 */
package it.sylera.com.commonlib.mvp;

import androidx.annotation.NonNull;

/**
 * <最基础的View,基本所有View都要实现该接口>
 *
 */
public interface IView
{

    /**
     * 显示错误页面 或 提示框
     */
    void showErrorView(ErrorMessage message);

    /**
     * 显示加载条
     */
    void showLoading(String waiting);

    void hideLoading();

    void showHintMessage(@NonNull String hint);
}

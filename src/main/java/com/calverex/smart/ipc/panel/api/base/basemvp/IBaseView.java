package com.calverex.smart.ipc.panel.api.base.basemvp;

/** The view side of a camera MVP screen: it builds its presenter and shows loading and messages. */
public interface IBaseView {
    IBasePresenter initPresenter();

    void showLoading();

    void hideLoading();

    void showToast(int resId);
}

package com.calverex.smart.arch.clean;

/**
 * The view side of a view-presenter pair: it is handed the presenter that drives it.
 */
public interface BaseView<T> {
    void setPresenter(T presenter);
}

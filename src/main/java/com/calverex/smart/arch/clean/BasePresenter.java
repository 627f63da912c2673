package com.calverex.smart.arch.clean;

/**
 * The presenter side of a view-presenter pair: started once its view is ready.
 */
public interface BasePresenter {
    void start();
}

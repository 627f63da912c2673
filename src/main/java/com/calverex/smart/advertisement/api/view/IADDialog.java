package com.calverex.smart.advertisement.api.view;

/** An advertisement shown as a dialog over a page. */
public interface IADDialog {
    void showDialog();

    void hideDialog();
}

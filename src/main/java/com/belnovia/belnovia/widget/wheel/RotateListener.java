package com.belnovia.belnovia.widget.wheel;

/**
 * The lucky wheel's turn: the start button was pressed (before any turn), the wheel is turning,
 * the wheel has stopped on the prize.
 */
public interface RotateListener {

    void onRotateBefore();

    void onRotating();

    void onRotateEnd();
}

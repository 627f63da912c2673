package com.calverex.smart.android.mvp.view;

/** What a presenter's screen is: the views of the settings screens extend it with what they show. */
public interface IView {
}

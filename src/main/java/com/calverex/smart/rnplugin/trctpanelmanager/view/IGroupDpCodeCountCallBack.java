package com.calverex.smart.rnplugin.trctpanelmanager.view;

/** The answer to how many of a group's devices have a data point code. */
public interface IGroupDpCodeCountCallBack {
    void onSuccess(int num);

    void onError(String code, String error);
}

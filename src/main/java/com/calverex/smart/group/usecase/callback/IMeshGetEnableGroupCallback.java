package com.calverex.smart.group.usecase.callback;

/** The answer to asking for a free local group address in a mesh. */
public interface IMeshGetEnableGroupCallback {
    void onSuccess(String localId);

    void onFail(String code, String msg);
}

/*
 * Receives a request result on behalf of a LoadingController. On code 200 it cancels what the
 * owner holds and clears that reference. On any other code it updates the held object only while
 * it is showing, and it shows a network-error toast. In every case it then forwards the result,
 * cast to String, to the owner's callback if one is set.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.RequestCallbackWrapper;
import com.qiyukf.unicorn.R;

class ProgressRequestCallback extends RequestCallbackWrapper {

    public final LoadingController owner;

    public ProgressRequestCallback(LoadingController owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int code, Object result, Throwable exception) {
        String content = (String) result;
        if (code == 200 && LoadingController.b(this.owner) != null) {
            LoadingController.b(this.owner).cancel();
            LoadingController.a(this.owner, null);
        } else if (code != 200 && LoadingController.b(this.owner) != null && LoadingController.b(this.owner).isShowing()) {
            LoadingController.b(this.owner).b(true);
            LoadingController.b(this.owner).a(false);
            ToastUtil2.b(LoadingController.c(this.owner).getString(R.string.ysf_network_error));
        }

        if (LoadingController.a(this.owner) != null) {
            LoadingController.a(this.owner).onResult(code, content, exception);
        }
    }
}

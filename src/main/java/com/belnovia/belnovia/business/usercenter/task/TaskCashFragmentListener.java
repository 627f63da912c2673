/*
 * Connects the cash fragment to its web view and its download dialog: page progress turns the
 * fragment's loading indicator on and off, and closing the dialog ends the screen.
 */
package com.belnovia.belnovia.business.usercenter.task;

import android.webkit.WebView;

import com.syverio.jsbridge.BridgeWebChromeClient;

public final class TaskCashFragmentListener implements BridgeWebChromeClient.OnProgressChangedListener, DownLoadAppDialog.OnClickCloseListener {

    public final TaskCashFragment fragment;

    @Override
    public final void onProgressChanged(WebView webView, int progress) {
        // keep the loading indicator until the page has fully loaded
        if (progress < 100) {
            fragment.showLoading();
        } else {
            fragment.hideLoading();
        }
    }

    @Override
    public final void close() {
        // Closing the dialog finishes the whole host activity, not just this fragment.
        fragment.activity.finish();
    }

    public TaskCashFragmentListener(TaskCashFragment fragment) {
        this.fragment = fragment;
    }
}

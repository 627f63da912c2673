/*
 * Handles taps on the search screen's back icon, clear-input icon, search button and clear-history
 * icon. The type code given at construction picks the action, which works directly on the
 * activity's fields and binding.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.belnovia.belnovia.databinding.ActivitySmartSearchBinding;

public final class SmartSearchClickListener implements View.OnClickListener {
    // 0: back, 1: clear input, 2: search, otherwise clear the history
    public final int type;
    public final SmartSearchActivity activity;

    public SmartSearchClickListener(SmartSearchActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SmartSearchActivity smartSearchActivity = this.activity;
        switch (this.type) {
            case 0:
                smartSearchActivity.finish();
                break;
            case 1:
                ((ActivitySmartSearchBinding) smartSearchActivity.binding).searchEt.setText("");
                break;
            case 2:
                // The keyword is the trimmed text from the text watcher, so null or
                // whitespace-only input makes the tap do nothing.
                if (!TextUtils.isEmpty(smartSearchActivity.searchKeyword)) {
                    smartSearchActivity.saveSearchHistory(smartSearchActivity.searchKeyword);
                    ((ActivitySmartSearchBinding) smartSearchActivity.binding).historyContainer.setVisibility(View.GONE);
                    ((InputMethodManager) smartSearchActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    smartSearchActivity.showCommonLoading();
                    // This reset must come before searchMusic, which reads pageIndex and appends
                    // to resultList. It drops old results, re-enables load-more that an empty page
                    // may have turned off, and restarts at page 1.
                    smartSearchActivity.resultList.clear();
                    ((ActivitySmartSearchBinding) smartSearchActivity.binding).srl.setEnableLoadMore(true);
                    smartSearchActivity.pageIndex = 1;
                    smartSearchActivity.searchMusic(smartSearchActivity.searchKeyword);
                    break;
                }
                break;
            default:
                // Empties the in-memory tags, writes the empty list under the history preference
                // key, then calls saveSearchHistory with null.
                smartSearchActivity.historyList.clear();
                SharedPreferencesHelper.getInstance(smartSearchActivity).putStringList("smart_search_history_key", smartSearchActivity.historyList);
                smartSearchActivity.saveSearchHistory(null);
                break;
        }
    }
}

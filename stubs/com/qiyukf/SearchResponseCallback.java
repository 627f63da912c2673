// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the consultation scopes found for a
//   search: listed on the results tab.
package com.qiyukf;

import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.protocol.attach.model.ConsultancyItem;

import java.util.List;

class SearchResponseCallback implements RequestCallback<List<ConsultancyItem>> {
    private final ConsultationScopeDialog dialog;

    SearchResponseCallback(ConsultationScopeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(List<ConsultancyItem> items) {
        List<ConsultancyItem> results = ConsultationScopeDialog.getSearchResults(dialog);
        results.clear();
        results.addAll(items);
        show();
    }

    @Override
    public void onFailed(int code) {
        show();
    }

    @Override
    public void onException(Throwable exception) {
        show();
    }

    private void show() {
        ConsultationScopeDialog.dismissProgress(dialog);
        ConsultationScopeDialog.setSelectedTab(dialog, false);
        ConsultationScopeDialog.updateTabsOf(dialog);
        ConsultationScopeDialog.refreshListOf(dialog);
    }
}

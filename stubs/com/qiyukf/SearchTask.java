// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): searches the consultation scopes of a
//   staff session on the customer-service server for a keyword.
package com.qiyukf;

import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.protocol.attach.model.ConsultancyItem;
import com.qiyukf.unicorn.util.NamedAsyncTask;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SearchTask extends NamedAsyncTask<Void, Void, Void> {
    private final ConsultationScopeDialog dialog;
    private final String keyword;
    private final RequestCallback<List<ConsultancyItem>> callback;

    SearchTask(ConsultationScopeDialog dialog, String threadName, String keyword,
               RequestCallback<List<ConsultancyItem>> callback) {
        super(threadName);
        this.dialog = dialog;
        this.keyword = keyword;
        this.callback = callback;
    }

    @Override
    public Void doInBackground(Void[] params) {
        Map<String, String> query = new HashMap<>();
        query.put("sessionId", String.valueOf(ConsultationScopeDialog.getSessionId(dialog)));
        query.put("keyword", keyword);
        HttpClientUtils.getAsync("/webapi/sdk/consultancy/search", query, new RequestCallback<String>() {
            @Override
            public void onSuccess(String body) {
                JSONArray array = JsonHelper.parseArray(body);
                List<ConsultancyItem> items = new ArrayList<>();
                for (int i = 0; array != null && i < array.length(); i++) {
                    ConsultancyItem item = new ConsultancyItem();
                    JsonBeanParser.fill(item, JsonHelper.getObjectAt(array, i));
                    items.add(item);
                }
                UiHandler.get().post(() -> callback.onSuccess(items));
            }

            @Override
            public void onFailed(int code) {
                UiHandler.get().post(() -> callback.onFailed(code));
            }

            @Override
            public void onException(Throwable exception) {
                UiHandler.get().post(() -> callback.onException(exception));
            }
        });
        return null;
    }
}

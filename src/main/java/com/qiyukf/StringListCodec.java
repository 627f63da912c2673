/*
 * Interceptor that copies the string list from the chain's request into a new list, passes that
 * copy down the chain and returns what proceed yields; accept does nothing.
 */
package com.qiyukf;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class StringListCodec implements DnsListener {

    @Override
    public Object intercept(Listener2.Chain chain) throws Exception {
        ListChain listChain = (ListChain) chain;
        List<String> list = (List) listChain.request();
        ArrayList result = new ArrayList();
        int size = list.size();
        // Fetched once before the loop; with an empty list the null check never runs.
        AppInfo2 appInfo = DnsConfig2.getInstance().getAppInfo();
        // entries are passed on unchanged; appInfo is only checked for null
        for (int i = 0; i < size; i++) {
            String item = list.get(i);
            Objects.requireNonNull(appInfo);
            result.add(item);
        }
        return (List) listChain.proceed(result);
    }

    @Override
    public void accept(List<String> list) throws Exception {
    }
}

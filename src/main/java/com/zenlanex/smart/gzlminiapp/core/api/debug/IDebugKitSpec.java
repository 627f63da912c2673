package com.zenlanex.smart.gzlminiapp.core.api.debug;

/** The debug kit's hook into a mini app page: a script run in the page. */
public interface IDebugKitSpec {
    void evaluateScript(String script);
}

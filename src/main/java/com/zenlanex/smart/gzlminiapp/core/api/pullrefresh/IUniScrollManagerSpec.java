package com.zenlanex.smart.gzlminiapp.core.api.pullrefresh;

/** A fragment that holds mini app pages: pull-down refresh and which mini app is current. */
public interface IUniScrollManagerSpec {
    void startPullDownRefresh(String miniAppId);

    void stopPullDownRefresh(String miniAppId);

    boolean isCurrentMiniAppFragment(String miniAppId);

    boolean isCurrentMiniAppFragment(String miniAppId, String extraId);
}

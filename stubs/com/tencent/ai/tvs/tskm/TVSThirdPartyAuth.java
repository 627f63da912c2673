// Stand-in for the TVS (Tencent smart speaker) SDK's third-party auth (not served): the content-provider agents an app set, the web pages' auth calls, and the speaker's account-binding requests.
package com.tencent.ai.tvs.tskm;

import com.tencent.ai.tvs.tskm.internal.UniAccessClient;
import com.tencent.ai.tvs.tskm.thirdpartyauth.CpAuthAgent;
import com.tencent.ai.tvs.tskm.thirdpartyauth.CpConfiguration;
import com.tencent.ai.tvs.tskm.thirdpartyauth.ThirdPartyCp;
import com.tencent.ai.tvs.tskm.thirdpartyauth.internal.ThirdPartyAuthJsHandle;
import com.tencent.ai.tvs.web.TVSWeb;

import java.util.EnumMap;
import java.util.Map;

/** Binds content-provider accounts to a speaker; the agents are set by the app, one per provider. */
public class TVSThirdPartyAuth extends UniAccessClient {

    private static final Map<ThirdPartyCp, CpAuthAgent> AGENTS = new EnumMap<>(ThirdPartyCp.class);
    private static boolean webSetUp;

    public TVSThirdPartyAuth(String productId, String dsn) {
        super(productId, dsn);
    }

    /** Lets the TVS web pages ask for a provider's auth (checkCpAppInstallation, thirdPartyCpAuth); once. */
    public static synchronized void setupWithWeb() {
        if (webSetUp) return;
        TVSWeb.getConfiguration().registerJsHandle(new ThirdPartyAuthJsHandle());
        webSetUp = true;
    }

    public static synchronized void setCpAuthAgent(ThirdPartyCp cp, CpAuthAgent agent) {
        AGENTS.put(cp, agent);
    }

    /** The agent set for cp, or null (also for a null cp). */
    public static synchronized CpAuthAgent getCpAuthAgent(ThirdPartyCp cp) {
        return cp == null ? null : AGENTS.get(cp);
    }

    /** The binding settings of the agent set for cp when they are for appId, else null. */
    public static synchronized CpConfiguration getConfigurationByCp(ThirdPartyCp cp, String appId) {
        CpAuthAgent agent = getCpAuthAgent(cp);
        CpConfiguration configuration = agent == null ? null : agent.getConfiguration();
        if (configuration == null || appId == null || !appId.equals(configuration.getAppId())) return null;
        return configuration;
    }
}

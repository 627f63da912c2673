// Stand-in for the TVS (Tencent smart speaker) SDK's third-party auth (not served): how a content provider's account is bound to the speaker.
package com.tencent.ai.tvs.tskm.thirdpartyauth;

/** How a content provider's account is bound to the speaker: the provider, its app id, the skill and the account and token types. */
public class CpConfiguration {
    private final ThirdPartyCp cp;
    private final String appId;
    private final String skillId;
    private final int accountType;
    private final int tokenType;

    public CpConfiguration(ThirdPartyCp cp, String appId, String skillId, int accountType, int tokenType) {
        this.cp = cp;
        this.appId = appId;
        this.skillId = skillId;
        this.accountType = accountType;
        this.tokenType = tokenType;
    }

    public ThirdPartyCp getCp() {
        return cp;
    }

    public String getAppId() {
        return appId;
    }

    public String getSkillId() {
        return skillId;
    }

    public int getAccountType() {
        return accountType;
    }

    public int getTokenType() {
        return tokenType;
    }
}

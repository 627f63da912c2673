// Stand-in for the TVS (Tencent smart speaker) SDK's third-party auth (not served): what an app lends the SDK to sign in to a content provider's app.
package com.tencent.ai.tvs.tskm.thirdpartyauth;

/** What an app lends the SDK to sign in to a content provider (its app installed, its download, its credential). */
public abstract class CpAuthAgent {

    /** Hears the provider's credential, or the code and message of its failure. */
    public interface ThirdPartyAuthCallback {
        void onSuccess(CpCredential credential);

        void onFailure(int code, String message);
    }

    public abstract boolean checkCpAppInstallation();

    public abstract void jumpToAppDownload();

    public abstract void requestCpAuthCredential(ThirdPartyAuthCallback callback);

    /** The binding settings of the provider this agent signs in to. */
    public abstract CpConfiguration getConfiguration();
}

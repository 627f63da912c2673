// Stand-in for the social auth manager SDK (com.calverex.smart.social.auth.manager, not in the first
// commit): the answer to a Google Assistant account link request.
package com.calverex.smart.social.auth.manager.api.google;

import com.calverex.smart.social.auth.manager.api.bean.GoogleDpLinkBean;

public interface IThingGoogleFlipDpLink {

    void onSuccess(GoogleDpLinkBean googleFlipAuthCodeBean);

    void onFailure(String errorCode, String errorMsg);
}

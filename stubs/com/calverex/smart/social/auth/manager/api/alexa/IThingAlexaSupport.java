// Stand-in for the social auth manager SDK (com.calverex.smart.social.auth.manager, not in the first
// commit): the answer to an Alexa account link request.
package com.calverex.smart.social.auth.manager.api.alexa;

import com.calverex.smart.social.auth.manager.api.bean.AlexaBindResultBean;

public interface IThingAlexaSupport {

    void onSuccess(AlexaBindResultBean bindResult);

    void onFailure(String errorCode, String errorMsg);
}

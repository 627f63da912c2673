// Stand-in for the social auth manager SDK (com.calverex.smart.social.auth.manager, not in the first
// commit): the Amazon login that links the app account to Alexa through the Alexa app.
package com.calverex.smart.social.auth.manager.api.alexa;

import android.app.Activity;

public interface IThingAmazonLogin {

    void alexaBind(Activity activity, String url, String extra);
}

/*
 * Packs a token callback and two values into a Runnable so a token result can be delivered when
 * run is called. type picks a handler on AvsTokenManager$1 or AvsTokenManager$3 and decides how
 * the two values are cast.
 */
package com.calverex.smart.alexa.authoriza;

import com.calverex.smart.alexa.authoriza.bean.TokenRequest;
import com.calverex.smart.alexa.authorize.api.bean.TokenResponse;

import java.io.IOException;

import okhttp3.Response;

public final class ResponseNotifier implements Runnable {
    public final int type;
    public final AvsTokenManager.TokenResponseCallback callback;
    /**
     * first and second are untyped, and run casts them according to type. A pairing that does not
     * fit the type fails with ClassCastException only when run executes.
     */
    public final Object first;
    public final Object second;

    public ResponseNotifier(AvsTokenManager.TokenResponseCallback callback, Object first, Object second, int type) {
        this.type = type;
        this.callback = callback;
        this.first = first;
        this.second = second;
    }

    /**
     * Stores the same four fields as the other constructor. Only the parameter order and the
     * TokenResponse type of the second value differ.
     */
    public ResponseNotifier(Object first, TokenResponse response, AvsTokenManager.TokenResponseCallback callback, int type) {
        this.type = type;
        this.first = first;
        this.second = response;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // type selects the handler and how the stored values are cast
        switch (type) {
            // Types 0 to 3 treat first as a TokenRequest and go to AvsTokenManager$1.
            case 0:
                AvsTokenManager$1.handleResponse(callback, (TokenRequest) first, (Response) second);
                return;
            case 1:
                AvsTokenManager$1.notifyTokens((TokenRequest) first, (TokenResponse) second, callback);
                return;
            case 2:
                AvsTokenManager$1.notifyErrorMessage(callback, (TokenRequest) first, (String) second);
                return;
            case 3:
                AvsTokenManager$1.notifyNetworkFailure(callback, (TokenRequest) first, (IOException) second);
                return;
            // Types 4, 5 and the default treat first as a String and go to AvsTokenManager$3. Any
            // type outside 0 to 5 reports second as an Exception.
            case 4:
                AvsTokenManager$3.notifyNetworkFailure(callback, (String) first, (IOException) second);
                return;
            case 5:
                AvsTokenManager$3.notifyTokens((String) first, (TokenResponse) second, callback);
                return;
            default:
                AvsTokenManager$3.notifyException(callback, (String) first, (Exception) second);
                return;
        }
    }
}

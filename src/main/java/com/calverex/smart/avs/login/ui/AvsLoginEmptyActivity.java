/*
 * An invisible activity runs an Amazon authorization-code login for one product and device serial
 * number, using the caller's S256 code challenge, then reports a single outcome and finishes.
 * onCreate reads three intent extras, finds or creates the request context for this activity,
 * registers an AuthorizeListenerImpl on it and builds the authorize request. A granted login calls
 * User.a before reporting, and a failed profile lookup still counts as success with an empty name
 * and email. Every result path clears the main-thread handler, calls AvsLoginAuthorize and
 * finishes. A one-second timer armed on resume after a pause turns a silent return into a cancel.
 */
package com.calverex.smart.avs.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;
import com.amazon.identity.auth.device.api.authorization.AuthCancellation;
import com.amazon.identity.auth.device.api.authorization.AuthorizationManager;
import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;
import com.amazon.identity.auth.device.api.authorization.AuthorizeRequest;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;
import com.amazon.identity.auth.device.api.authorization.Scope;
import com.amazon.identity.auth.device.api.authorization.ScopeFactory;
import com.amazon.identity.auth.device.api.authorization.User;
import com.amazon.identity.auth.device.api.workflow.RequestContext;
import com.amazon.identity.auth.device.authorization.api.AuthzConstants;
import com.amazon.identity.auth.device.interactive.InteractiveAPI;
import com.amazon.identity.auth.device.interactive.InteractiveRequestMap;
import com.amazon.identity.auth.device.interactive.RequestSourceActivityWrapper;
import com.amazon.identity.auth.map.device.utils.MAPLog;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.avs.login.AvsLoginAuthorize;

import app.text.LogUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public class AvsLoginEmptyActivity extends Activity {
    private static final String TAG = "AvsLoginEmptyActivity";
    /**
     * The handler only ever carries the cancel timer. Each result path empties it, so a timer
     * still waiting cannot report a second outcome after the first.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The flag is reset in onCreate and set by every onPause. The first onResume after creation
     * therefore arms no timer, and each later resume arms a new one.
     */
    private boolean onFromOnPause = false;
    private RequestContext mRequestContext;
    /**
     * The field is volatile because AuthorizeListenerImpl.onSuccess writes it and the timer
     * runnable reads it on the main thread, whatever thread the callback runs on.
     */
    private volatile boolean authorizationSucceeded = false;

    private void onResultCancel() {
        L.d(TAG, "onResultCancel() called");
        handler.removeCallbacksAndMessages(null);
        AvsLoginAuthorize.INSTANCE.onLoginCancel();
        finish();
    }

    private void onResultError(int errorCode, String errorMsg) {
        L.d(TAG, "onResultError() called with: code = [" + errorCode + "], msg = [" + errorMsg + "]");
        handler.removeCallbacksAndMessages(null);
        AvsLoginAuthorize.INSTANCE.onLoginError(errorCode, errorMsg);
        finish();
    }

    /**
     * The name and email arrive as empty strings when the profile lookup fails.
     */
    private void onResultSuccess(String authorizationCode, String redirectUri, String clientId, String userName, String userEmail) {
        handler.removeCallbacksAndMessages(null);
        // the authorization code is a secret and is not written to the log
        L.e(TAG, "authorizationCode: ***" + "  redirectUri：" + redirectUri + "   clientId：" + clientId + "   userName：" + userName + "  userEmail：" + userEmail);
        AvsLoginAuthorize.INSTANCE.onLoginResult(authorizationCode, redirectUri, clientId, userName, userEmail);
        finish();
    }

    /**
     * Error codes used by this screen: -1 for missing extras, -2 for a null result, -3 for an SDK
     * error, and -4 for an exception thrown here. For example, serial "S1" and product "P1" give
     * the scope data {"productInstanceAttributes":{"deviceSerialNumber":"S1"},"productID":"P1"}.
     */
    public void amazonLogin(String productId, String serialNumber, String codeChallenge) {
        JSONObject scopeData = new JSONObject();
        try {
            JSONObject productInstanceAttributes = new JSONObject();
            productInstanceAttributes.put("deviceSerialNumber", serialNumber);
            scopeData.put("productInstanceAttributes", productInstanceAttributes);
            scopeData.put("productID", productId);
            // The builder uses mRequestContext, so onCreate must set that field before it calls
            // this method.
            AuthorizeRequest.Builder builder = new AuthorizeRequest.Builder(mRequestContext);
            Scope[] scopes = new Scope[1];
            scopes[0] = ScopeFactory.a(scopeData);
            Collections.addAll(builder.a.c, scopes);
            builder.a.e = AuthorizeRequest.GrantType.AUTHORIZATION_CODE;
            builder.a.f = codeChallenge;
            // Under PKCE, "S256" declares that the challenge is the SHA-256 hash of a code
            // verifier that the caller keeps.
            builder.a.g = "S256";
            builder.a.i = true;
            AuthorizationManager.a(builder.a);
        } catch (Exception e) {
            // Any exception while building the JSON or the request is reported as -4 with its
            // message, and the screen closes.
            e.printStackTrace();
            AvsLoginAuthorize.INSTANCE.onLoginError(-4, e.getLocalizedMessage());
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.i(TAG, "onCreate: ");
        // An empty View is the only content, so nothing visible is drawn.
        View view = new View(this);
        setContentView(view);
        onFromOnPause = false;
        String productId = null;
        String serialNumber = null;
        String codeChallenge = null;
        Intent intent = getIntent();
        if (intent != null) {
            productId = intent.getStringExtra("key_avs_login_product_id");
            serialNumber = intent.getStringExtra("key_avs_login_serial_number");
            codeChallenge = intent.getStringExtra("key_avs_login_code_challenge");
        }

        // An absent intent leaves all three values null, so it fails here the same way as missing
        // extras.
        if (TextUtils.isEmpty(productId) || TextUtils.isEmpty(serialNumber) || TextUtils.isEmpty(codeChallenge)) {
            onResultError(-1, "params ars missing");
            return;
        }
        RequestSourceActivityWrapper raw = new RequestSourceActivityWrapper(this);

        // The key from raw.d() looks up the shared context map. An existing context is reused, and
        // otherwise a new one is created and stored under that key.
        Object key = raw.d();
        RequestContext context = InteractiveRequestMap.a().a.get(key);
        if (context == null) {
            context = new RequestContext(raw);
            InteractiveRequestMap.a().a.put(key, context);
            MAPLog.c(RequestContext.class.getName(), "Created RequestContext " + context.a_5,
                    "requestSource=" + raw.d());
        } else {
            MAPLog.c(RequestContext.class.getName(), "Reusing RequestContext " + context.a_5,
                    "requestSource=" + raw.d());
        }
        mRequestContext = context;
        InteractiveAPI api = new AuthorizeListenerImpl();

        String mRequestType = api.getRequestType();
        MAPLog.c(RequestContext.class.getName(), "RequestContext " + context.a_5 + ": registerListener for of request type " + mRequestType,
                "listener=" + api);

        // The context's map from request type to a set of listeners is locked while the set is
        // looked up, created if absent and extended.
        synchronized (context.c) {
            Set hashSet = (Set) context.c.get(mRequestType);
            if (hashSet == null) {
                hashSet = new HashSet<>();
                context.c.put(mRequestType, hashSet);
            }
            hashSet.add(api);
        }

        // The login starts only after mRequestContext is set and the listener is registered.
        amazonLogin(productId, serialNumber, codeChallenge);

    }

    @Override
    public void onPause() {
        super.onPause();
        onFromOnPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.logBoolean(new StringBuilder("onResume() called onFromOnPause= "), onFromOnPause, TAG);
        mRequestContext.b();
        // Coming back from the login screen with no callback counts as a cancel after 1000 ms. A
        // result that arrives earlier removes or disarms this timer.
        if (onFromOnPause) {
            // Because onFromOnPause is never cleared, each resume after the first pause posts its
            // own timer.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!authorizationSucceeded) {
                        onResultCancel();
                    }
                }
            }, 1000);
        }
    }

    /**
     * Both callbacks switch to the UI thread before calling onResultSuccess, since that method
     * clears the main-thread handler and finishes the activity. A failed profile lookup therefore
     * never turns a granted code into a failed login.
     */
    private void fetchUserProfile(final String authorizationCode, final String redirectUri, final String clientId) {
        User.a(this, new Listener<User, AuthError>() {
            @Override
            public void onSuccess(User user) {
                final String name = user.b.get(AuthzConstants.PROFILE_KEY.NAME.val);
                final String email = user.b.get(AuthzConstants.PROFILE_KEY.EMAIL.val);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onResultSuccess(authorizationCode, redirectUri, clientId, name, email);
                    }
                });
            }

            @Override
            public void onError(AuthError authError) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onResultSuccess(authorizationCode, redirectUri, clientId, "", "");
                    }
                });

            }
        });
    }

    /**
     * The private constructor means only this activity creates the listener, and each callback
     * ends in exactly one result method.
     */
    public class AuthorizeListenerImpl extends AuthorizeListener {
        private AuthorizeListenerImpl() {
        }

        @Override
        public void onCancel(AuthCancellation authCancellation) {
            L.e(TAG, "onCancel: ");
            onResultCancel();
        }

        @Override
        public void onError(AuthError authError) {
            L.e(TAG, "onError: " + authError);
            // An SDK error is passed on as code -3 with the error's text.
            onResultError(-3, authError.toString());
        }

        @Override
        public void onSuccess(AuthorizeResult result) {
            L.e(TAG, "AuthorizeListenerImpl onSuccess: ");
            if (result == null) {
                // A null result is reported as error -2 rather than read.
                onResultError(-2, "authorizeResult is null");
                return;
            }
            final String authorizationCode = result.c;
            final String redirectUri = result.f;
            final String clientId = result.e;
            // The flag is set and the timer cleared before the asynchronous profile call. Without
            // this, the one-second cancel timer could fire while the profile loads and report a
            // cancel for a granted login.
            authorizationSucceeded = true;
            handler.removeCallbacksAndMessages(null);
            fetchUserProfile(authorizationCode, redirectUri, clientId);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is only passed to PushAutoTrackHelper, and the login flow is not
        // restarted.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}

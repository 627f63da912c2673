/* Stands in for the Login with Amazon SDK (Amazon download, not served): there is no Amazon sign-in service here, so no one is ever signed in. */
package com.amazon.identity.auth.device.api.authorization;

import com.amazon.identity.auth.device.api.workflow.RequestContext;

import java.util.ArrayList;
import java.util.List;

/** An authorize request: its context (a), scopes (c), grant type (e), code challenge (f) and its method (g), whether the profile is asked for (i). */
public class AuthorizeRequest {
    public enum GrantType {
        ACCESS_TOKEN, AUTHORIZATION_CODE
    }

    public final RequestContext a;
    public final List<Scope> c = new ArrayList<>();
    public GrantType e = GrantType.ACCESS_TOKEN;
    public String f;
    public String g;
    public boolean i;

    AuthorizeRequest(RequestContext context) {
        a = context;
    }

    public static class Builder {
        public final AuthorizeRequest a;

        public Builder(RequestContext context) {
            a = new AuthorizeRequest(context);
        }
    }
}

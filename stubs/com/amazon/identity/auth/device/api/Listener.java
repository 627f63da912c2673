/* Stands in for the Login with Amazon SDK (Amazon download, not served): there is no Amazon sign-in service here, so no one is ever signed in. */
package com.amazon.identity.auth.device.api;

/** Answers an SDK call with a result or an error. */
public interface Listener<T, U> {
    void onSuccess(T result);

    void onError(U error);
}

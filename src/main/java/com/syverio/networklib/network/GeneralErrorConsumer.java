/*
 * RxJava error consumer that picks one throwable from the cause chain and sends a ServerException
 * to handleServerFailure with its code and display text, and anything else to
 * handleDefaultFailure. Both hooks are empty, and handleServerFailure falls back to
 * handleDefaultFailure, so subclasses override whichever level they need.
 */
package com.syverio.networklib.network;

import androidx.annotation.Keep;

import com.syverio.networklib.exception.ServerException;

import io.reactivex.functions.Consumer;

@Keep
public class GeneralErrorConsumer implements Consumer<Throwable> {

    public void handleServerFailure(Throwable cause, int errorCode, String hint) {
        handleDefaultFailure(cause);
    }

    public void handleDefaultFailure(Throwable cause) {

    }

    @Override
    public void accept(Throwable throwable) throws Exception {

        // Walk the cause chain, stopping at the last throwable that still has a cause
        Throwable cause = throwable;
        // For A caused by B caused by C, the loop ends with cause B; a throwable with no cause is
        // used itself.
        while (throwable.getCause() != null) {
            Throwable temp = throwable;
            throwable = throwable.getCause();
            cause = temp;
        }

        if (cause instanceof ServerException) {
            ServerException temp = (ServerException) (cause);
            handleServerFailure(cause, temp.getErrorCode(), temp.getDisplayMessage());

        } else {
            handleDefaultFailure(cause);
        }
    }
}

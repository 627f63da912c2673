package com.google.firebase.inappmessaging.internal;

import io.reactivex.functions.Consumer;

/**
 * The app's merged consumer holders in this package.
 */
public final class k {

    /**
     * End of the smart-home search history save: the save runs for its side effect on the io
     * thread, so the value it passes on is not used.
     */
    public static final Consumer<Object> m = saved -> {
    };
}

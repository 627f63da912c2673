package com.belnovia.belnovia.web;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: post() hands an event to everyone subscribed to toObservable() at that time.
 */
public final class RxbusSubject {

    private static final Subject<RxBusModel> SUBJECT = PublishSubject.<RxBusModel>create().toSerialized();

    private RxbusSubject() {
    }

    public static void post(RxBusModel model) {
        SUBJECT.onNext(model);
    }

    public static Observable<RxBusModel> toObservable() {
        return SUBJECT;
    }
}

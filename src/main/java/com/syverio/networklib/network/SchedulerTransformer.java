/*
 * Used through compose, it subscribes the upstream Flowable on the RxJava io scheduler and
 * delivers every item, error and completion on the Android main thread.
 */
package com.syverio.networklib.network;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

/**
 * 统一处理线程调度：io 线程订阅，主线程观察
 */
final class SchedulerTransformer<T> implements FlowableTransformer<T, T> {

    @Override
    public final Publisher<T> apply(Flowable<T> upstream) {
        return upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

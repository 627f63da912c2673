package com.syverio.networklib.util;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

/**
 * 线程调度：io 线程订阅，主线程观察。每个方法给出同一个变换，可用于 Observable、Flowable、Single、Maybe 与 Completable 的 compose。
 */
public final class RxSchedulersUtils {

    private RxSchedulersUtils() {
    }

    public static <T> IoMainTransformer<T> applySchedulers() {
        return new IoMainTransformer<>();
    }

    public static <T> IoMainTransformer<T> applyObservableSchedulers() {
        return new IoMainTransformer<>();
    }

    public static <T> IoMainTransformer<T> applyFlowableSchedulers() {
        return new IoMainTransformer<>();
    }

    public static <T> IoMainTransformer<T> observableSchedulers() {
        return new IoMainTransformer<>();
    }

    public static <T> IoMainTransformer<T> flowableSchedulers() {
        return new IoMainTransformer<>();
    }

    public static <T> IoMainTransformer<T> observableTransformer() {
        return new IoMainTransformer<>();
    }

    public static <T> IoMainTransformer<T> flowableTransformer() {
        return new IoMainTransformer<>();
    }

    public static <T> IoMainTransformer<T> observableIoToMain() {
        return new IoMainTransformer<>();
    }

    public static <T> IoMainTransformer<T> flowableIoToMain() {
        return new IoMainTransformer<>();
    }

    public static <T> IoMainTransformer<T> ioToMain() {
        return new IoMainTransformer<>();
    }

    public static <T> IoMainTransformer<T> io_main() {
        return new IoMainTransformer<>();
    }

    public static <T> IoMainTransformer<T> b() {
        return new IoMainTransformer<>();
    }

    /**
     * subscribeOn(io) + observeOn(main) for every reactive type.
     */
    public static final class IoMainTransformer<T> implements ObservableTransformer<T, T>, FlowableTransformer<T, T>,
            SingleTransformer<T, T>, MaybeTransformer<T, T>, CompletableTransformer {

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public Publisher<T> apply(Flowable<T> upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public SingleSource<T> apply(Single<T> upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public MaybeSource<T> apply(Maybe<T> upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public CompletableSource apply(Completable upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }
}

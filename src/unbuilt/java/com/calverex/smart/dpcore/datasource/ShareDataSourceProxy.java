package com.calverex.smart.dpcore.datasource;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shares one fetch of the wrapped source among concurrent callers. The first success is cached
 * until clean() is called.
 */
public class ShareDataSourceProxy<S, F> extends AbstractCleanShareDataSource<S, F> {
    private final Object objLock = new Object();
    private final AbstractShareDataSource<S,F> IShareDataSource;
    private S data;
    private HashSet<ResultListener<S, F>> hashSet = new HashSet<>();
    private AtomicBoolean loadingState = new AtomicBoolean(false);
    public ShareDataSourceProxy(@NonNull AbstractShareDataSource<S,F> shareDataSource){
        this.IShareDataSource = shareDataSource;

    }

    /**
     * Drops the cached value and the queued listeners, so the next fetch goes to the wrapped
     * source again.
     */
    @Override
    public void clean() {
        data = null;
        loadingState.set(false);
        hashSet.clear();
    }

    @Override
    public void fetchDataSource(@NonNull ResultListener<S, F> resultListener) {

        synchronized (objLock) {
            if (data != null) {
                resultListener.onSuccess(data);
                return;
            }

            // A listener added twice is kept once in the set, so it is notified once.
            hashSet.add(resultListener);
            // Only the caller that finds no fetch running starts one. Later callers just wait in
            // the set.
            if (!loadingState.get()) {
                loadingState.set(true);
                // These callbacks do not take objLock. They run on whichever thread the wrapped
                // source calls back on.
                IShareDataSource.fetchDataSource(new ResultListener<S, F>() {
                    @Override
                    public void onFailure(F f) {
                        for (ResultListener<S, F> listener : hashSet){
                            listener.onFailure(f);
                        }
                        // A failure caches nothing, so the next fetchDataSource call starts a new
                        // inner fetch.
                        loadingState.set(false);
                        hashSet.clear();
                    }

                    @Override
                    public void onSuccess(S s) {
                        data = s;
                        for (ResultListener<S, F> listener : hashSet){
                            listener.onSuccess(s);
                        }
                        loadingState.set(false);
                        hashSet.clear();
                    }
                });
            }
        }

    }

    @Override
    @NonNull
    public S getDataSource() {
        synchronized (objLock) {
            if (data != null) {
                return data;
            }
            // The result is cached under the same lock, so later fetchDataSource calls answer from
            // it directly.
            data = IShareDataSource.getDataSource();
            return data;
        }
    }
}

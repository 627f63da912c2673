/*
 * Wraps a shared data source so that overlapping fetches share a single underlying fetch, and a
 * successful result is cached for later callers. Listeners that arrive while a fetch is running
 * wait in a set guarded by objLock. The wrapped source's callback hands them all the success value
 * or the failure and resets the loading flag. getDataSource reads synchronously through the same
 * cache, and clean drops the cached value, the flag and the waiting set.
 */
package com.calverex.smart.dpcore.datasource;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

public class ShareDataSourceProxy<S, F> extends AbstractCleanShareDataSource<S, F> {
    private final Object objLock = new Object();
    private final AbstractShareDataSource<S,F> IShareDataSource;
    private S data;
    private HashSet<ResultListener<S, F>> hashSet = new HashSet<>();
    private AtomicBoolean loadingState = new AtomicBoolean(false);
    public ShareDataSourceProxy(@NonNull AbstractShareDataSource<S,F> shareDataSource){
        this.IShareDataSource = shareDataSource;

    }

    @Override
    public void clean() {
        data = null;
        loadingState.set(false);
        hashSet.clear();
    }

    @Override
    public void fetchDataSource(@NonNull ResultListener<S, F> resultListener) {

        synchronized (objLock) {
            // A cached value answers the listener at once, on the caller's thread, while objLock
            // is still held.
            if (data != null) {
                resultListener.onSuccess(data);
                return;
            }

            // Listeners are kept in a HashSet, so adding the same listener twice during one
            // pending load notifies it only once.
            hashSet.add(resultListener);
            // Only the first caller while idle starts the wrapped fetch. Later callers just wait
            // in the set until that fetch calls back.
            if (!loadingState.get()) {
                loadingState.set(true);
                // These callbacks take objLock only to swap out the waiting listeners, and notify
                // them outside it. They run on whichever thread the wrapped source calls back on.
                IShareDataSource.fetchDataSource(new ResultListener<S, F>() {
                    @Override
                    public void onFailure(F f) {
                        HashSet<ResultListener<S, F>> waiting;
                        synchronized (objLock) {
                            // Failure caches nothing, so the next fetchDataSource call starts a
                            // new wrapped fetch.
                            waiting = new HashSet<>(hashSet);
                            loadingState.set(false);
                            hashSet.clear();
                        }
                        for (ResultListener<S, F> listener : waiting){
                            listener.onFailure(f);
                        }
                    }

                    @Override
                    public void onSuccess(S s) {
                        HashSet<ResultListener<S, F>> waiting;
                        synchronized (objLock) {
                            data = s;
                            waiting = new HashSet<>(hashSet);
                            loadingState.set(false);
                            hashSet.clear();
                        }
                        for (ResultListener<S, F> listener : waiting){
                            listener.onSuccess(s);
                        }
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
            // On a miss, the wrapped source is asked while objLock is held, so concurrent callers
            // wait for it. A null result leaves data null, and the next call asks the wrapped
            // source again.
            data = IShareDataSource.getDataSource();
            return data;
        }
    }
}

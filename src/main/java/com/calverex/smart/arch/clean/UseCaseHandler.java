package com.calverex.smart.arch.clean;

import android.os.Handler;
import android.os.Looper;

import com.calverex.smart.asynclib.schedulers.ThreadEnv;

/**
 * Runs use cases off the main thread and hands their answers back on the main thread.
 */
public class UseCaseHandler {

    private static UseCaseHandler sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static synchronized UseCaseHandler getInstance() {
        if (sInstance == null) {
            sInstance = new UseCaseHandler();
        }
        return sInstance;
    }

    public <T extends UseCase.RequestValues, R extends UseCase.ResponseValue> void execute(
            final UseCase<T, R> useCase, T values, final UseCase.UseCaseCallback<R> callback) {
        useCase.setRequestValues(values);
        useCase.setUseCaseCallback(new UseCase.UseCaseCallback<R>() {
            @Override
            public void onSuccess(final R response) {
                mMainHandler.post(() -> callback.onSuccess(response));
            }

            @Override
            public void onError(final Throwable error) {
                mMainHandler.post(() -> callback.onError(error));
            }
        });
        ThreadEnv.ioExecutor().execute(useCase::run);
    }
}

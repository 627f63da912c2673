/*
 * Base ViewModel that serves as an AutoDispose lifecycle scope. A BehaviorSubject starts at
 * CREATED and is pushed to CLEARED when the ViewModel is cleared. correspondingEvents maps CREATED
 * to CLEARED, so streams bound while CREATED end on clearing. It also keeps the Application as
 * context and declares callback interfaces for server failure and completion.
 */
package com.aldetec.hanwei.common.base.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.uber.autodispose.lifecycle.CorrespondingEventsFunction;
import com.uber.autodispose.lifecycle.LifecycleEndedException;
import com.uber.autodispose.lifecycle.LifecycleScopeProvider;
import com.uber.autodispose.lifecycle.LifecycleScopes;

import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * @Description: ViewModel基类
 */
public abstract class BaseViewModel extends AndroidViewModel implements LifecycleScopeProvider<BaseViewModel.ViewModelEvent>
{

    // viewModel 生命周期定义
    public enum ViewModelEvent {

        CREATED,
        CLEARED
    }

    /**
     * Holds CREATED from construction, so peekLifecycle has a value before any event is emitted.
     */
    public BehaviorSubject<ViewModelEvent> lifecycleSubject = BehaviorSubject.createDefault(ViewModelEvent.CREATED);
    public Context context;

    /**
     * Work bound while CREATED ends at CLEARED; binding after CLEARED ends the lifecycle.
     */
    public static final CorrespondingEventsFunction<ViewModelEvent> correspondingEvents =
            viewModelEvent -> {
                if (viewModelEvent == ViewModelEvent.CREATED) {
                    return ViewModelEvent.CLEARED;
                }
                throw new LifecycleEndedException();
            };

    @Override
    public final void onCleared()
    {
        // CLEARED is emitted before the parent's cleanup, which ends any scope resolved while
        // CREATED.
        lifecycleSubject.onNext(ViewModelEvent.CLEARED);
        super.onCleared();
    }

    public BaseViewModel (@NonNull Application application)
    {
        super(application);
        // The context is the Application, so it lives as long as the app rather than a single
        // screen.
        this.context = application;
    }

    @NonNull
    @Override
    public final Observable<ViewModelEvent> lifecycle()
    {
        return lifecycleSubject.hide();
    }

    @Override
    public final ViewModelEvent peekLifecycle()
    {
        return lifecycleSubject.getValue();
    }

    @NonNull
    @Override
    public CompletableSource requestScope()
    {
        // Resolves the end event from the current value through correspondingEvents; the
        // completable fires once the lifecycle emits CLEARED.
        return LifecycleScopes.resolveScopeFromLifecycle(this);
    }

    @NonNull
    @Override
    public final CorrespondingEventsFunction<ViewModelEvent> correspondingEvents()
    {
        return correspondingEvents;
    }

    public interface IServerFailureObserver
    {
        void onFailure2(Throwable t, int errorCode, String msg);
    }

    public interface IServerCompleteObserver
    {
        void onComplete();
    }
}

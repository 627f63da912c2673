package com.calverex.smart.asynclib;

import androidx.lifecycle.Lifecycle;

import com.calverex.smart.asynclib.rx.Attaches;
import com.calverex.smart.asynclib.rx.Observer;
import com.calverex.smart.asynclib.rx.functions.Action;
import com.calverex.smart.asynclib.rx.functions.Call;
import com.calverex.smart.asynclib.rx.observers.Finish;
import com.calverex.smart.asynclib.schedulers.Scheduler;

/**
 * One piece of work and where its result goes: the work runs on the scheduler given to actionOn
 * (the calling thread without one), the result is delivered on the scheduler given to nextOn (the
 * thread the work answered on without one). Nothing runs until finish is called.
 */
public class Async<T> {
    private final Attaches.Promise<T> work;
    private Scheduler actionScheduler;
    private Scheduler nextScheduler;
    private Lifecycle lifecycle;

    private Async(Attaches.Promise<T> work) {
        this.work = work;
    }

    public static <T> Async<T> action(final Call<T> call) {
        return new Async<>(new Attaches.Promise<T>() {
            @Override
            public void call(Resolve<T> resolve) {
                resolve.resolve(call.call());
            }
        });
    }

    public static <T> Async<T> action(final Action<T> action) {
        return new Async<>(new Attaches.Promise<T>() {
            @Override
            public void call(Resolve<T> resolve) {
                action.action();
                resolve.resolve(null);
            }
        });
    }

    public static <T> Async<T> action(Attaches.Promise<T> promise) {
        return new Async<>(promise);
    }

    public Async<T> actionOn(Scheduler scheduler) {
        this.actionScheduler = scheduler;
        return this;
    }

    public Async<T> nextOn(Scheduler scheduler) {
        this.nextScheduler = scheduler;
        return this;
    }

    /** Each result (a promise may resolve more than once, as progress does) is delivered on scheduler. */
    public Async<T> resultOn(Scheduler scheduler) {
        return nextOn(scheduler);
    }

    /** The result is delivered on the main thread. */
    public Async<T> nextOnUiThread() {
        return nextOn(com.calverex.smart.asynclib.schedulers.ThreadEnv.ui());
    }

    /** Ties the result to lifecycle: once it is destroyed, the result is no longer delivered. */
    public Async<T> lifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        return this;
    }

    private void deliver(Finish<T> finish, T result) {
        if (lifecycle != null && lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        finish.finish(result);
    }

    public void finish(final Finish<T> finish) {
        final Scheduler next = nextScheduler;
        Runnable run = () -> work.call(result -> {
            if (next == null) {
                deliver(finish, result);
            } else {
                next.execute(() -> deliver(finish, result));
            }
        });
        if (actionScheduler == null) {
            run.run();
        } else {
            actionScheduler.execute(run);
        }
    }

    /** Pushes the result to observer, as finish(Finish) delivers it. */
    public void finish(final Observer<T> observer) {
        finish(new Finish<T>() {
            @Override
            public void finish(T result) {
                observer.push(result);
            }
        });
    }
}

package com.calverex.smart.asynclib.rx;

/** Ways to attach work to an Async chain. */
public final class Attaches {
    private Attaches() {
    }

    /** Work that hands its result over later, through the Resolve it is given (e.g. from an SDK callback). */
    public abstract static class Promise<T> {
        public abstract void call(Resolve<T> resolve);

        public interface Resolve<T> {
            void resolve(T result);
        }
    }
}
